// Stand-in for io.rong.imkit.RongContext of the RongCloud IM SDK (the IM cloud can't be had here).
package io.rong.imkit;

import android.content.Context;
import android.content.ContextWrapper;

/**
 * The IM kit's context: the application context, made when RongIM is initialised. Null before.
 */
public class RongContext extends ContextWrapper {

    private static RongContext instance = null;

    RongContext(Context base) {
        super(base);
    }

    static void init(Context context) {
        instance = new RongContext(context.getApplicationContext());
    }

    public static RongContext getInstance() {
        return instance;
    }
}
