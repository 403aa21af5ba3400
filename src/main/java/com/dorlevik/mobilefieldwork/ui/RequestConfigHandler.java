/*
 * Single callback that hands a RequestConfig.Builder to the implementer.
 */
package com.dorlevik.mobilefieldwork.ui;

import unnamed.RequestConfig;

public interface RequestConfigHandler {
    void handleResult(RequestConfig.Builder builder);
}
