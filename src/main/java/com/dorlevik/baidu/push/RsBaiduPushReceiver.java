package com.dorlevik.baidu.push;

import com.baidu.android.pushservice.PushMessageReceiver;

/**
 * Base of the app's Baidu push receiver: the push service's callbacks come through
 * {@link PushMessageReceiver}; subclasses log under its TAG.
 */
public abstract class RsBaiduPushReceiver extends PushMessageReceiver {
}
