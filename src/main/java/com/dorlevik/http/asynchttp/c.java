package com.dorlevik.http.asynchttp;

import android.os.Handler;
import android.os.Looper;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.net.HttpURLConnection;

import cz.msebera.android.httpclient.Header;

/**
 * Response handler of {@link a}: receives progress, then success or failure, then finish. The
 * calls arrive on the thread that created the handler (the main thread when it has no looper).
 */
public abstract class c {

    private final Handler handler;

    public c() {
        Looper looper = Looper.myLooper();
        handler = new Handler(looper != null ? looper : Looper.getMainLooper());
    }

    /**
     * Called last, after success or failure.
     */
    public void e() {
    }

    /**
     * Bytes sent (upload) or received (download) so far, of the total; total is -1 if unknown.
     */
    public void a(long progress, long total) {
    }

    /**
     * The request succeeded (status below 300) with this body.
     */
    public abstract void a(int statusCode, Header[] headers, byte[] responseBody);

    /**
     * The request failed; statusCode is 0 when no response came.
     */
    public abstract void a(int statusCode, Header[] headers, byte[] responseBody, Throwable error);

    /**
     * Reads the response body; subclasses may store it elsewhere.
     */
    void readResponse(int statusCode, Header[] headers, HttpURLConnection connection) throws IOException {
        InputStream in = statusCode >= 400 ? connection.getErrorStream() : connection.getInputStream();
        byte[] body = readBody(in, connection.getContentLength());
        if (statusCode >= 300) {
            sendFailure(statusCode, headers, body, new cz.msebera.android.httpclient.client.HttpResponseException(statusCode, connection.getResponseMessage()));
        } else {
            sendSuccess(statusCode, headers, body);
        }
    }

    private byte[] readBody(InputStream in, long total) throws IOException {
        if (in == null) {
            return null;
        }
        ByteArrayOutputStream out = new ByteArrayOutputStream();
        byte[] buffer = new byte[4096];
        long count = 0;
        int read;
        try {
            while ((read = in.read(buffer)) != -1) {
                out.write(buffer, 0, read);
                count += read;
                sendProgress(count, total);
            }
        } finally {
            in.close();
        }
        return out.toByteArray();
    }

    final void post(Runnable runnable) {
        handler.post(runnable);
    }

    final void sendProgress(final long progress, final long total) {
        post(new Runnable() {
            @Override
            public void run() {
                a(progress, total);
            }
        });
    }

    final void sendSuccess(final int statusCode, final Header[] headers, final byte[] body) {
        post(new Runnable() {
            @Override
            public void run() {
                a(statusCode, headers, body);
            }
        });
    }

    void sendFailure(final int statusCode, final Header[] headers, final byte[] body, final Throwable error) {
        post(new Runnable() {
            @Override
            public void run() {
                a(statusCode, headers, body, error);
            }
        });
    }

    final void sendFinish() {
        post(new Runnable() {
            @Override
            public void run() {
                e();
            }
        });
    }
}
