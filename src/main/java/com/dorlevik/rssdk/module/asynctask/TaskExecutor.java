package com.dorlevik.rssdk.module.asynctask;

/**
 * The task runner {@link AsyncTaskExecutor} under the name some screens use.
 */
public class TaskExecutor extends AsyncTaskExecutor {
}
