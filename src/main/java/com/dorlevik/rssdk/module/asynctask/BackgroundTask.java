package com.dorlevik.rssdk.module.asynctask;

/**
 * An {@link RsAsyncTask} that takes no input.
 *
 * @param <Progress> progress type
 * @param <Result>   result type
 */
public abstract class BackgroundTask<Progress, Result> extends RsAsyncTask<Void, Progress, Result> {

    @Override
    protected abstract Result doInBackground(Void... params);
}
