package com.dorlevik.mobilefieldwork.ui;

/**
 * A presenter (controller, loader, task) that builds its request from its view, sends it through
 * a bridge and hears the outcome.
 */
public interface RequestCallback extends RequestPresenter {

    /**
     * Builds the request from the view and sends it.
     */
    void request();
}
