package com.dorlevik.http.asynchttp;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.HttpURLConnection;

import cz.msebera.android.httpclient.Header;

/**
 * Response handler of {@link a} that saves the response body into a file.
 */
public abstract class g extends c {

    private final File file;

    public g(File file) {
        this.file = file;
    }

    /**
     * The body was saved in the file.
     */
    public abstract void a(int statusCode, Header[] headers, File response);

    /**
     * The download failed; the file holds whatever was saved.
     */
    public abstract void a(int statusCode, Header[] headers, Throwable error, File response);

    @Override
    public final void a(int statusCode, Header[] headers, byte[] responseBody) {
        a(statusCode, headers, file);
    }

    @Override
    public final void a(int statusCode, Header[] headers, byte[] responseBody, Throwable error) {
        a(statusCode, headers, error, file);
    }

    @Override
    void readResponse(int statusCode, Header[] headers, HttpURLConnection connection) throws IOException {
        if (statusCode >= 300) {
            super.readResponse(statusCode, headers, connection);
            return;
        }
        File parent = file.getAbsoluteFile().getParentFile();
        if (parent != null && !parent.exists()) {
            parent.mkdirs();
        }
        long total = connection.getContentLength();
        InputStream in = connection.getInputStream();
        OutputStream out = new FileOutputStream(file);
        try {
            byte[] buffer = new byte[4096];
            long count = 0;
            int read;
            while ((read = in.read(buffer)) != -1) {
                out.write(buffer, 0, read);
                count += read;
                sendProgress(count, total);
            }
        } finally {
            out.close();
            in.close();
        }
        sendSuccess(statusCode, headers, null);
    }
}
