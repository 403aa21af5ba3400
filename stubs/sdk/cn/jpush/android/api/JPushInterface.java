// Stand-in for cn.jpush.android.api.JPushInterface of the JPush SDK (the push service can't be had here).
package cn.jpush.android.api;

import android.content.Context;
import android.content.Intent;
import android.os.Handler;
import android.os.Looper;

import java.util.Collections;
import java.util.LinkedHashSet;
import java.util.Set;

/**
 * The JPush client: keeps this device's alias and tags, and delivers the pushes a run hands in
 * ({@link #pushNotification}) to the app's receivers as the service does: a
 * broadcast to the app's package with the ACTION_... action and the EXTRA_... extras.
 * A push addressed to an alias or tag reaches the device only while it holds that alias or tag;
 * a null address reaches every device. Nothing is delivered before init.
 */
public class JPushInterface {

    public static final String ACTION_NOTIFICATION_RECEIVED = "cn.jpush.android.intent.NOTIFICATION_RECEIVED";

    public static final String EXTRA_TITLE = "cn.jpush.android.TITLE";
    public static final String EXTRA_MESSAGE = "cn.jpush.android.MESSAGE";
    public static final String EXTRA_EXTRA = "cn.jpush.android.EXTRA";
    public static final String EXTRA_NOTIFICATION_TITLE = "cn.jpush.android.NOTIFICATION_CONTENT_TITLE";
    public static final String EXTRA_ALERT = "cn.jpush.android.ALERT";

    private static final Handler mainHandler = new Handler(Looper.getMainLooper());

    private static boolean debugMode = false;
    private static boolean started = false;
    private static boolean resumed = false;
    private static String alias = null;
    private static Set<String> tags = new LinkedHashSet<String>();

    public static void setDebugMode(boolean debug) {
        debugMode = debug;
    }

    public static void init(Context context) {
        started = true;
    }

    public static void onResume(Context context) {
        resumed = true;
    }

    public static void onPause(Context context) {
        resumed = false;
    }

    /**
     * Sets the alias and the tags; a null alias or null tags leave that part as it was, an empty
     * alias clears it.
     */
    public static void setAliasAndTags(Context context, String alias, Set<String> tags) {
        setAliasAndTags(context, alias, tags, null);
    }

    public static void setAlias(Context context, String alias, TagAliasCallback callback) {
        setAliasAndTags(context, alias, null, callback);
    }

    private static void setAliasAndTags(Context context, String newAlias, Set<String> newTags, final TagAliasCallback callback) {
        synchronized (JPushInterface.class) {
            if (newAlias != null) {
                alias = newAlias.length() == 0 ? null : newAlias;
            }
            if (newTags != null) {
                tags = new LinkedHashSet<String>(newTags);
            }
        }
        if (callback != null) {
            final String resultAlias = alias;
            final Set<String> resultTags = Collections.unmodifiableSet(new LinkedHashSet<String>(tags));
            mainHandler.post(new Runnable() {
                @Override
                public void run() {
                    callback.gotResult(0, resultAlias, resultTags);
                }
            });
        }
    }

    // =============================================================================================
    // Entry points for runs (the push service's side)

    /**
     * Pushes a notification: the app's receivers get ACTION_NOTIFICATION_RECEIVED with
     * EXTRA_NOTIFICATION_TITLE, EXTRA_ALERT and EXTRA_EXTRA (a JSON string).
     *
     * @param alias the alias addressed, or null for every device
     * @return whether this device was addressed and the broadcast sent
     */
    public static boolean pushNotification(Context context, String alias, String title, String alert, String extras) {
        if (!addressed(alias)) {
            return false;
        }
        Intent intent = new Intent(ACTION_NOTIFICATION_RECEIVED);
        intent.putExtra(EXTRA_NOTIFICATION_TITLE, title);
        intent.putExtra(EXTRA_ALERT, alert);
        intent.putExtra(EXTRA_EXTRA, extras);
        send(context, intent);
        return true;
    }

    private static synchronized boolean addressed(String target) {
        return started && (target == null || target.equals(alias) || tags.contains(target));
    }

    private static void send(Context context, Intent intent) {
        intent.setPackage(context.getPackageName());
        context.sendBroadcast(intent);
    }
}
