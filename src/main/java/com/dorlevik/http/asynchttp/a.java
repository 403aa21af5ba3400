package com.dorlevik.http.asynchttp;

import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.FileInputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.HttpURLConnection;
import java.net.URL;
import java.util.ArrayList;
import java.util.List;
import java.util.Map;
import java.util.UUID;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

import cz.msebera.android.httpclient.Header;
import cz.msebera.android.httpclient.message.BasicHeader;

/**
 * Asynchronous HTTP client for uploads (multipart POST) and downloads (GET into a file). Each
 * request runs on a background thread and reports to its response handler. It goes through
 * {@link HttpURLConnection}, so the JVM's proxy settings apply.
 */
public class a {

    private static final int TIMEOUT = 30 * 1000;
    private static final String LINE_END = "\r\n";

    private final ExecutorService executor = Executors.newCachedThreadPool();

    /**
     * Posts the params to the url as multipart/form-data.
     */
    public void a(final String url, final RequestParams params, final c handler) {
        send(url, params != null ? params : new RequestParams(), handler);
    }

    /**
     * Gets the url; a file handler saves the body in its file.
     */
    public void a(final String url, final c handler) {
        send(url, null, handler);
    }

    /**
     * Posts the params, or with none gets the url, on a background thread.
     */
    private void send(final String url, final RequestParams params, final c handler) {
        executor.execute(new Runnable() {
            @Override
            public void run() {
                HttpURLConnection connection = null;
                try {
                    connection = (HttpURLConnection) new URL(url).openConnection();
                    connection.setConnectTimeout(TIMEOUT);
                    connection.setReadTimeout(TIMEOUT);
                    if (params == null) {
                        connection.setRequestMethod("GET");
                    } else {
                        connection.setRequestMethod("POST");
                        connection.setDoOutput(true);
                        connection.setUseCaches(false);
                        String boundary = "----" + UUID.randomUUID().toString().replace("-", "");
                        connection.setRequestProperty("Content-Type", "multipart/form-data; boundary=" + boundary);
                        writeMultipart(connection, boundary, params, handler);
                    }
                    respond(connection, handler);
                } catch (Throwable e) {
                    handler.sendFailure(0, null, null, e);
                } finally {
                    if (connection != null) {
                        connection.disconnect();
                    }
                    handler.sendFinish();
                }
            }
        });
    }

    private void respond(HttpURLConnection connection, c handler) throws IOException {
        int statusCode = connection.getResponseCode();
        handler.readResponse(statusCode, toHeaders(connection), connection);
    }

    private static Header[] toHeaders(HttpURLConnection connection) {
        List<Header> headers = new ArrayList<Header>();
        for (Map.Entry<String, List<String>> entry : connection.getHeaderFields().entrySet()) {
            if (entry.getKey() == null) {
                continue;
            }
            for (String value : entry.getValue()) {
                headers.add(new BasicHeader(entry.getKey(), value));
            }
        }
        return headers.toArray(new Header[headers.size()]);
    }

    /**
     * Writes the text fields, then the files, reporting the bytes sent.
     */
    private void writeMultipart(HttpURLConnection connection, String boundary, RequestParams params, c handler) throws IOException {
        ByteArrayOutputStream textParts = new ByteArrayOutputStream();
        for (Map.Entry<String, String> entry : params.stringParams.entrySet()) {
            textParts.write(("--" + boundary + LINE_END).getBytes("UTF-8"));
            textParts.write(("Content-Disposition: form-data; name=\"" + entry.getKey() + "\"" + LINE_END).getBytes("UTF-8"));
            textParts.write(("Content-Type: text/plain; charset=UTF-8" + LINE_END + LINE_END).getBytes("UTF-8"));
            textParts.write(entry.getValue().getBytes("UTF-8"));
            textParts.write(LINE_END.getBytes("UTF-8"));
        }

        List<byte[]> fileHeads = new ArrayList<byte[]>();
        List<File> files = new ArrayList<File>();
        long total = textParts.size();
        for (Map.Entry<String, RequestParams.FileWrapper> entry : params.fileParams.entrySet()) {
            RequestParams.FileWrapper wrapper = entry.getValue();
            String contentType = wrapper.contentType != null ? wrapper.contentType : "application/octet-stream";
            byte[] head = ("--" + boundary + LINE_END
                    + "Content-Disposition: form-data; name=\"" + entry.getKey() + "\"; filename=\"" + wrapper.file.getName() + "\"" + LINE_END
                    + "Content-Type: " + contentType + LINE_END
                    + "Content-Transfer-Encoding: binary" + LINE_END + LINE_END).getBytes("UTF-8");
            fileHeads.add(head);
            files.add(wrapper.file);
            total += head.length + wrapper.file.length() + LINE_END.length();
        }
        byte[] tail = ("--" + boundary + "--" + LINE_END).getBytes("UTF-8");
        total += tail.length;

        connection.setFixedLengthStreamingMode((int) total);
        OutputStream out = connection.getOutputStream();
        long sent = 0;
        try {
            textParts.writeTo(out);
            sent += textParts.size();
            handler.sendProgress(sent, total);
            byte[] buffer = new byte[4096];
            for (int i = 0; i < files.size(); i++) {
                out.write(fileHeads.get(i));
                sent += fileHeads.get(i).length;
                InputStream in = new FileInputStream(files.get(i));
                try {
                    int read;
                    while ((read = in.read(buffer)) != -1) {
                        out.write(buffer, 0, read);
                        sent += read;
                        handler.sendProgress(sent, total);
                    }
                } finally {
                    in.close();
                }
                out.write(LINE_END.getBytes("UTF-8"));
                sent += LINE_END.length();
            }
            out.write(tail);
            sent += tail.length;
            handler.sendProgress(sent, total);
            out.flush();
        } finally {
            out.close();
        }
    }
}
