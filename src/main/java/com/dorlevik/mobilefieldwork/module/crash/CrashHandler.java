/*
 * Catches uncaught exceptions for the whole process and writes crash reports. init must be called
 * once to save the previous default handler and register this singleton in its place. On a crash,
 * uncaughtException logs the throwable, and handleException collects app version and Build fields
 * into deviceInfo and writes them with the stack traces to a timestamped file. It then shows a
 * toast on a new looper thread, waits three seconds, notifies analytics, finishes the tracked
 * activities and kills the process. handleException returns true for every non-null throwable, so
 * the saved handler is reached only for a null one.
 */
package com.dorlevik.mobilefieldwork.module.crash;

import android.content.Context;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.os.Build;
import android.os.Environment;
import android.os.Looper;
import android.widget.Toast;

import com.dorlevik.mobilefieldwork.R;
import com.dorlevik.mobilefieldwork.utils.ActivityStack;
import com.dorlevik.mobilefieldwork.utils.DateUtils;
import com.dorlevik.rssdk.bean.RsJsonTag;
import com.umeng.analytics.MobclickAgent;

import java.io.File;
import java.io.FileOutputStream;
import java.io.PrintWriter;
import java.io.StringWriter;
import java.lang.reflect.Field;
import java.util.HashMap;
import java.util.Map;

import unnamed.RsLogger;
import unnamed.StorageUtils;

/**
 * 处理崩溃回调：UncaughtExceptionHandler
 */
public class CrashHandler implements Thread.UncaughtExceptionHandler {
    /**
     * Created lazily by getInstance; only the first caller's context is kept.
     */
    private static CrashHandler instance = null;
    /**
     * An empty array serves only as the monitor object for getInstance.
     */
    private static final int[] lock = new int[]{};

    private Context context = null;
    /**
     * The default handler that was installed before init, kept as a fallback.
     */
    private Thread.UncaughtExceptionHandler defaultHandler = null;
    /**
     * Shared across crashes; a repeated key overwrites its earlier value.
     */
    private Map<String, String> deviceInfo = new HashMap<>();

    private CrashHandler(Context context) {
        this.context = context;
    }

    /**
     * Double-checked creation: the lock is taken only while instance is still null. A context
     * passed after the first call is ignored.
     */
    public static CrashHandler getInstance(Context context) {
        if (instance == null) {
            synchronized (lock) {
                if (instance == null)
                    instance = new CrashHandler(context);
            }
        }
        return instance;
    }

    /**
     * 保存崩溃信息至文件
     *
     * @param throwable 异常
     */
    private void saveCrashInfo2File(Throwable throwable) {

        // The file starts with one key=value line per collected field, each ending in CRLF,
        // followed by the traces.
        StringBuffer sb = new StringBuffer();
        // 写入设备信息
        for (Map.Entry<String, String> entry : deviceInfo.entrySet()) {
            sb.append(entry.getKey() + "=" + entry.getValue() + "\r\n");
        }

        StringWriter writer = new StringWriter();
        PrintWriter printWriter = new PrintWriter(writer);
        // The full trace of the throwable is printed first; the loop then prints each cause on its
        // own, so every cause's frames appear again after the main trace.
        throwable.printStackTrace(printWriter);

        Throwable cause = throwable.getCause();

        while (cause != null) {
            cause.printStackTrace(printWriter);
            cause = cause.getCause();
        }
        printWriter.close();
        String result = writer.toString();
        sb.append(result);
        // If external storage is not mounted, nothing is written and the report exists only in the
        // log.
        if (Environment.getExternalStorageState().equals(
                Environment.MEDIA_MOUNTED)) {
            try {
                // The time part uses hyphens in place of colons, so the file name contains no
                // colon characters.
                String fileName = "crash_log_" + DateUtils.formatMillis(System.currentTimeMillis(), "yyyy-MM-dd HH-mm-ss") + ".txt";

                File file = new File(StorageUtils.getDirectory(context, "crash"), fileName);
                FileOutputStream fos = new FileOutputStream(file);
                // getBytes uses the platform default charset.
                fos.write(sb.toString().getBytes());
                fos.close();
            } catch (Exception e) {
                // A write failure is logged and swallowed, so the shutdown steps in
                // uncaughtException still run.
                RsLogger.error("saveCrashInfo2File is error.", e);
            }
        }
    }

    /**
     * 初使化类
     */
    public void init() {
        // The current default is read before this handler replaces it; reversing the two steps
        // would store this handler as its own fallback.
        defaultHandler = Thread.getDefaultUncaughtExceptionHandler();
        Thread.setDefaultUncaughtExceptionHandler(this);
    }

    /**
     * 是否处理异常
     */
    public boolean handleException(Throwable throwable) {
        // Returning false for null is the only path that lets uncaughtException fall through to
        // the saved handler.
        if (throwable == null) return false;

        /*
         * 采集设备信息
         */
        collectDeviceInfo();

        /*
         * 保存崩溃日志至文件
         */
        saveCrashInfo2File(throwable);

        return true;
    }

    public void collectDeviceInfo() {
        try {
            PackageManager pm = context.getPackageManager();
            // If the package lookup fails, the version keys are skipped and the Build fields are
            // still collected.
            PackageInfo pi = pm.getPackageInfo(context.getPackageName(),
                    PackageManager.GET_ACTIVITIES);
            if (pi != null) {
                // A missing versionName is stored as the text "null", so the key is always present
                // when package info is found.
                String versionName = pi.versionName == null ? "null"
                        : pi.versionName;
                String versionCode = pi.versionCode + "";
                deviceInfo.put("versionName", versionName);
                deviceInfo.put("versionCode", versionCode);
            }
        } catch (PackageManager.NameNotFoundException e) {
            e.printStackTrace();
        }
        // Build's fields are static, so the argument passed to field.get is not used as a
        // receiver; each value is stored under the field's own name.
        Field[] fields = Build.class.getDeclaredFields();
        for (Field field : fields) {
            try {
                field.setAccessible(true);
                deviceInfo.put(field.getName(), field.get("").toString());
            } catch (IllegalArgumentException e) {
                e.printStackTrace();
            } catch (IllegalAccessException e) {
                e.printStackTrace();
            }
        }
    }

    /**
     * 崩溃回调方法
     */
    @Override
    public void uncaughtException(Thread thread, Throwable ex) {
        // Logged first, so the throwable is recorded even if the file write fails.
        RsLogger.fatal("uncaughtException.", ex);
        if (!handleException(ex) && defaultHandler != null) {
            RsLogger.debug("defaultUncaughtExceptionHandler.");
            defaultHandler.uncaughtException(thread, ex);
        } else {
            // The toast needs a thread with a Looper, and the crashing thread may be the main
            // thread, whose loop can no longer run. This thread prepares its own Looper, and
            // Looper.loop blocks it until the process is killed.
            new Thread() {
                @Override
                public void run() {
                    Looper.prepare();
                    Toast.makeText(context, R.string.dm, Toast.LENGTH_SHORT)
                            .show();
                    Looper.loop();
                }
            }.start();
            try {
                // Three seconds gives the toast time to appear before the process ends.
                Thread.sleep(3000);
            } catch (InterruptedException e) {
                e.printStackTrace();
            }
            // Analytics is told about the kill first so it can save its state; activities are
            // finished before the process is killed.
            MobclickAgent.onKillProcess(context);
            ActivityStack.getInstance().finishAll();

            android.os.Process.killProcess(android.os.Process.myPid());
        }
    }

    /**
     * Holds a time and a count; toString prints them as CrashBean{time=..., count=...}.
     */
    class CrashBean implements RsJsonTag {
        public long time;
        public int count;

        @Override
        public String toString() {
            return "CrashBean{" +
                    "time=" + time +
                    ", count=" + count +
                    '}';
        }
    }
}
