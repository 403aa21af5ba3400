package unnamed;

/**
 * Log输出工具类 under the name some screens use; the output is AppLogger's, whose methods it
 * inherits.
 */
public class ErrorLog extends AppLogger {
}
