/*
 * Formats and writes Android log lines at debug, info, warn and error levels, and every overload
 * ends in println. The message body is "[appcore]", an optional sub-tag, the text, a newline and
 * the stack trace of any throwable. The Log tag is not "appcore" but the caller's location from
 * getCallerInfo, or an empty string when includeCaller is false. The static fields are shared
 * process-wide, so changing includeCaller affects later calls from every thread.
 */
package unnamed;

import android.text.TextUtils;
import android.util.Log;

/**
 * Log输出工具类
 */

public class AppLogger {
    /**
     * Bracketed prefix at the start of every message body; it is not the Log tag.
     */
    private static String tag = "appcore";

    public static boolean enabled = true;
    public static boolean includeCaller = true; // 是否输出日志时自动带上调用函数的信息

    public static int println(int logLevel, String subTag, String msg, Throwable throwable){
        StringBuilder str = new StringBuilder();
        str.append("[");
        str.append(tag);
        str.append("]");
        // A sub-tag containing "[" is appended verbatim; otherwise it is wrapped, so subTag "net"
        // with msg "hi" gives "[appcore][net]hi".
        if(!TextUtils.isEmpty(subTag)) {
            if (subTag.contains("[")) {
                str.append(subTag);
            } else {
                str.append("[");
                str.append(subTag);
                str.append("]");
            }
        }
        // Log.getStackTraceString gives an empty string for a null throwable, so such a body ends
        // with the newline.
        str.append(msg).append("\n").append(Log.getStackTraceString(throwable));

        return Log.println(logLevel, includeCaller ? getCallerInfo() : "", str.toString());
    }

    public static int debug(String msg){
        return debug(null, msg, null);
    }

    public static int debug(String subTag, String msg){
        return debug(subTag, msg, null);
    }

    public static int debug(String subTag, String msg, Throwable throwable){
        return println(Log.DEBUG, subTag, msg, throwable);
    }

    public static int debug(String msg, Throwable throwable){
        return debug(null, msg, throwable);
    }

    /**
     * Returns "File.method(File.java:line)" for the first frame outside this class, e.g.
     * "MainActivity.onCreate(MainActivity.java:42)"; on any exception it returns whatever was
     * appended so far.
     */
    private static String getCallerInfo(){
        StringBuilder sb = new StringBuilder();
        try{
            // The caller is the first frame after this class's own frames, however many
            // overloads sit between the caller and this method.
            StackTraceElement[] stack = Thread.currentThread().getStackTrace();
            int i = 0;
            while (!stack[i].getClassName().equals(AppLogger.class.getName())) i++;
            while (stack[i].getClassName().equals(AppLogger.class.getName())) i++;
            StackTraceElement callerStack = stack[i];
            String callerName = callerStack.toString();
            String fileName = callerStack.getFileName();
            sb.append(fileName.substring(0, fileName.lastIndexOf(".") + 1));
            sb.append(callerStack.getMethodName());
            sb.append(callerName.substring(callerName.lastIndexOf("("), callerName.length()));
        }catch(Exception e){}

        return sb.toString();
    }

    public static int info(String msg){
        return info(null, msg, null);
    }

    public static int warn(String subTag, String msg){
        return warn(subTag, msg, null);
    }

    public static int info(String subTag, String msg, Throwable throwable){
        return println(Log.INFO, subTag, msg, throwable);
    }

    public static int warn(String msg, Throwable throwable){
        return warn(null, msg, throwable);
    }

    public static int warn(String msg){
        return warn(null, msg,  null);
    }

    public static int warn(String subTag, String msg, Throwable throwable){
        return println(Log.WARN, subTag, msg, throwable);
    }

    public static int error(String msg, Throwable throwable){
        return error(null, msg, throwable);
    }

    public static int error(String subTag, String msg, Throwable throwable){
        return println(Log.ERROR, subTag, msg, throwable);
    }
}
