package com.dorlevik.rssdk.module.asynctask;

import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;
import java.util.concurrent.ThreadFactory;
import java.util.concurrent.atomic.AtomicInteger;

/**
 * Runs {@link RsAsyncTask}s on a shared pool of background threads.
 */
public class AsyncTaskExecutor {

    private static final AtomicInteger threadCount = new AtomicInteger(1);

    private static final ExecutorService executor = Executors.newCachedThreadPool(new ThreadFactory() {
        @Override
        public Thread newThread(Runnable r) {
            Thread thread = new Thread(r, "RsAsyncTask #" + threadCount.getAndIncrement());
            thread.setDaemon(true);
            return thread;
        }
    });

    /**
     * Starts the task: onPreExecute now, doInBackground on a pool thread, onPostExecute on the
     * main thread.
     */
    @SafeVarargs
    public static <P> void execute(RsAsyncTask<P, ?, ?> task, P... params) {
        task.start(executor, params);
    }
}
