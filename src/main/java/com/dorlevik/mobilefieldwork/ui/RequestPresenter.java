package com.dorlevik.mobilefieldwork.ui;

import unnamed.RsBaseCallback;

/**
 * The receiver behind a {@link unnamed.ViewRequestBridge}: it hears the outcome of the requests
 * that the bridge sends for it (onSuccess with the reply text, onError with the error field,
 * onFinish after either).
 */
public interface RequestPresenter extends RsBaseCallback {
}
