package com.dorlevik.rssdk.module.asynctask;

import android.os.Handler;
import android.os.Looper;

import java.util.concurrent.Executor;

/**
 * A task that runs {@link #doInBackground(Object[])} on a background thread and hands its result
 * to {@link #onPostExecute(Object)} on the main thread. If the background work throws, the task
 * ends in {@link #onCancelled()} on the main thread instead. Started through
 * {@link AsyncTaskExecutor#execute(RsAsyncTask, Object[])}.
 *
 * @param <Params>   background input type
 * @param <Progress> progress type
 * @param <Result>   result type
 */
public abstract class RsAsyncTask<Params, Progress, Result> {

    private static Handler mainHandler = null;

    private static synchronized Handler getMainHandler() {
        if (mainHandler == null) {
            mainHandler = new Handler(Looper.getMainLooper());
        }
        return mainHandler;
    }

    /**
     * Runs on the calling thread before the background work starts.
     */
    protected void onPreExecute() {
    }

    /**
     * The background work.
     */
    protected abstract Result doInBackground(Params... params);

    /**
     * Receives the result on the main thread.
     */
    protected void onPostExecute(Result result) {
    }

    /**
     * Runs on the main thread when the background work failed and there is no result.
     */
    protected void onCancelled() {
    }

    /**
     * Runs on the main thread last, after {@link #onPostExecute(Object)} or {@link #onCancelled()}.
     */
    protected void onFinish() {
    }

    /**
     * Starts the task on the executor.
     */
    final void start(Executor executor, Params... params) {
        // No input is handed on as null rather than as an empty array: the array made for an
        // empty call need not be of the type a subclass's doInBackground(Void...) takes.
        final Params[] input = params != null && params.length == 0 ? null : params;
        onPreExecute();
        executor.execute(new Runnable() {
            @Override
            public void run() {
                Result result = null;
                Throwable failure = null;
                try {
                    result = doInBackground(input);
                } catch (Throwable e) {
                    failure = e;
                    e.printStackTrace();
                }
                final Result taskResult = result;
                final boolean failed = failure != null;
                getMainHandler().post(new Runnable() {
                    @Override
                    public void run() {
                        if (failed) {
                            onCancelled();
                        } else {
                            onPostExecute(taskResult);
                        }
                        onFinish();
                    }
                });
            }
        });
    }
}
