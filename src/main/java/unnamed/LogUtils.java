package unnamed;

/**
 * Log输出工具类 under the name some classes use; the output is AppLogger's, whose methods it
 * inherits.
 */
public class LogUtils extends AppLogger {
}
