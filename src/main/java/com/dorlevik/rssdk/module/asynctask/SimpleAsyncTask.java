package com.dorlevik.rssdk.module.asynctask;

/**
 * An {@link RsAsyncTask} that takes no input.
 */
public abstract class SimpleAsyncTask<Params, Progress, Result> extends RsAsyncTask<Void, Progress, Result> {

    @Override
    protected abstract Result doInBackground(Void... params);
}
