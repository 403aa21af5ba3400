package unnamed;

/**
 * Log输出工具类 of the app screens: the same output as AppLogger (whose methods it inherits),
 * plus fatal for uncaught exceptions.
 */
public class RsLogger extends AppLogger {

    public static int fatal(String msg, Throwable throwable) {
        return println(android.util.Log.ASSERT, null, msg, throwable);
    }
}
