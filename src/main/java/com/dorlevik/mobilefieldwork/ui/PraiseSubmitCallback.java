/*
 * Hooks for a submission's start (by tag), finish, failure result and trigger.
 */
package com.dorlevik.mobilefieldwork.ui;

import com.dorlevik.rssdk.bean.RsBaseField;

public interface PraiseSubmitCallback {
    void onStart(String tag);

    void onFinish();

    void onFailure(RsBaseField result);

    void submitPraise();
}
