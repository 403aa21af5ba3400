package com.dorlevik.mobilefieldwork.ui;

import unnamed.RequestConfig;

/**
 * Sends a request for a page; the outcome comes back to the presenter the sender was made for.
 */
public interface PageCallback {

    /**
     * Sends the request that the builder describes.
     * @param builder url, parameters and tag of the request
     */
    void request(RequestConfig.Builder builder);
}
