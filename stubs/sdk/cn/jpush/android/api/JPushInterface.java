// Stand-in for cn.jpush.android.api.JPushInterface of the JPush SDK (the push service can't be had here).
package cn.jpush.android.api;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;

import java.util.Collections;
import java.util.LinkedHashSet;
import java.util.Set;

/**
 * The JPush client: keeps this device's alias and tags and tells the callback what it holds. The
 * app's JPush receiver (RsJpushReceiver) handles nothing, so no push is delivered here; the
 * EXTRA_... keys are the ones the app reads from the other push service's messages.
 */
public class JPushInterface {

    public static final String EXTRA_TITLE = "cn.jpush.android.TITLE";
    public static final String EXTRA_MESSAGE = "cn.jpush.android.MESSAGE";
    public static final String EXTRA_EXTRA = "cn.jpush.android.EXTRA";

    private static final Handler mainHandler = new Handler(Looper.getMainLooper());

    private static String alias = null;
    private static Set<String> tags = new LinkedHashSet<String>();

    public static void setDebugMode(boolean debug) {
    }

    public static void init(Context context) {
    }

    public static void onResume(Context context) {
    }

    public static void onPause(Context context) {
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
}
