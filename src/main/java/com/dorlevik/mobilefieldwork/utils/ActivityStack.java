/*
 * Keeps one shared stack of activities so callers can push each new activity, remove one, or
 * finish every tracked activity at once. It also holds two static flags, locked and suspended,
 * which this class only stores and reports.
 */
package com.dorlevik.mobilefieldwork.utils;

import android.app.Activity;

import java.util.Stack;

public class ActivityStack {
    private static final int[] LOCK = new int[0];
    private static ActivityStack instance = null;
    private static boolean locked = false;
    private static boolean suspended = false;

    private Stack<Activity> activities = null;

    private ActivityStack() {
        activities = new Stack<Activity>();
    }

    /**
     * The second null check inside the lock stops a thread that waited there from building another
     * instance.
     */
    public static ActivityStack getInstance() {
        if (instance == null) {
            synchronized (LOCK) {
                if (instance == null) {
                    instance = new ActivityStack();
                }
            }
        }

        return instance;
    }

    public void push(Activity activity) {
        activities.push(activity);
    }

    /**
     * Pops until empty, so nothing stays tracked after the call; null entries are skipped.
     */
    public void finishAll() {
        while (!activities.isEmpty()) {
            Activity activity = activities.pop();
            if (activity != null) {
                activity.finish();
            }
        }
    }

    public void remove(Activity activity) {
        activities.remove(activity);
    }

    public boolean isLocked() {
        return locked;
    }

    public void lock() {
        locked = true;
    }

    public void unlock() {
        locked = false;
    }

    public boolean isSuspended() {
        return suspended;
    }

    public void suspend() {
        suspended = true;
    }

    public void resume() {
        suspended = false;
    }

}
