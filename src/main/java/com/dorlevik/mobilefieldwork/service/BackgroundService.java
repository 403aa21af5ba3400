/*
 * Base for started services that handle each start intent on one background thread, one at a time,
 * in arrival order. onStartCommand hands the intent and its startId to onStart, which queues them
 * on a Handler bound to that thread's Looper. The handler calls the subclass's onHandleIntent and
 * then stops the service for that startId unless shouldStopSelf says to keep running.
 */
package com.dorlevik.mobilefieldwork.service;

import android.app.Service;
import android.content.Intent;
import android.os.Handler;
import android.os.HandlerThread;
import android.os.IBinder;
import android.os.Looper;
import android.os.Message;

/**
 * 服务基类
 */
public abstract class BackgroundService extends Service {

    private volatile Looper looper;
    private volatile ServiceHandler serviceHandler;
    private String threadName;
    /**
     * Refreshed from shouldStopSelf on the worker thread just before each intent is handled.
     */
    private boolean stopSelfAfterHandle = true;
    private boolean redeliver;

    public BackgroundService(String name) {
        super();
        threadName = name;
    }

    protected void stopSelfIfDone(int startId) {
        if (!stopSelfAfterHandle) {
            stopSelf(startId);
        }
    }

    protected abstract void onHandleIntent(Intent intent, int startId);

    /**
     * A subclass can override this to keep the service alive after an intent. The base returns
     * true, so each handled intent ends with stopSelf.
     */
    public boolean shouldStopSelf() {
        return true;
    }

    @Override
    public IBinder onBind(Intent intent) {
        // Returning null means clients cannot bind; the service is only started.
        return null;
    }

    @Override
    public void onCreate() {
        super.onCreate();
        // One HandlerThread per service instance, so onHandleIntent calls never overlap.
        HandlerThread thread = new HandlerThread("IntentService[" + threadName + "]");
        thread.start();

        looper = thread.getLooper();
        serviceHandler = new ServiceHandler(looper);
    }

    @Override
    public void onDestroy() {
        // Looper.quit ends the worker thread and discards any messages still queued.
        looper.quit();
    }

    @Override
    public void onStart(Intent intent, int startId) {
        Message msg = serviceHandler.obtainMessage();
        // The startId rides in arg1 so the handler can pass it to stopSelf after the work is done.
        msg.arg1 = startId;
        msg.obj = intent;
        serviceHandler.sendMessage(msg);
    }

    @Override
    public int onStartCommand(Intent intent, int flags, int startId) {
        onStart(intent, startId);
        // START_REDELIVER_INTENT asks the system to resend the last intent if the process is
        // killed. START_NOT_STICKY lets the service stay stopped instead.
        return redeliver ? START_REDELIVER_INTENT : START_NOT_STICKY;
    }

    private final class ServiceHandler extends Handler {

        public ServiceHandler(Looper looper) {
            super(looper);
        }

        public void handleMessage(Message msg) {
            stopSelfAfterHandle = shouldStopSelf();
            onHandleIntent((Intent) msg.obj, msg.arg1);
            // stopSelf(startId) only stops when startId is the most recent start, so a newer
            // queued intent keeps the service running.
            if (stopSelfAfterHandle) stopSelf(msg.arg1);
        }

    }

}
