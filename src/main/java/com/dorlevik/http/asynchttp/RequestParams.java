package com.dorlevik.http.asynchttp;

import java.io.File;
import java.io.FileNotFoundException;
import java.util.LinkedHashMap;
import java.util.Map;

/**
 * The text fields and files of a multipart upload sent by {@link a}. A key put again replaces
 * its earlier value.
 */
public class RequestParams {

    /**
     * A file to upload with the content type it is sent as.
     */
    static class FileWrapper {
        final File file;
        final String contentType;

        FileWrapper(File file, String contentType) {
            this.file = file;
            this.contentType = contentType;
        }
    }

    final Map<String, String> stringParams = new LinkedHashMap<String, String>();
    final Map<String, FileWrapper> fileParams = new LinkedHashMap<String, FileWrapper>();

    public void put(String key, String value) {
        if (key != null && value != null) {
            stringParams.put(key, value);
        }
    }

    /**
     * Adds a file part; the file must exist.
     */
    public void put(String key, File file, String contentType) throws FileNotFoundException {
        if (file == null || !file.exists()) {
            throw new FileNotFoundException(file != null ? file.getAbsolutePath() : "null");
        }
        if (key != null) {
            fileParams.put(key, new FileWrapper(file, contentType));
        }
    }

    @Override
    public String toString() {
        StringBuilder sb = new StringBuilder();
        for (Map.Entry<String, String> entry : stringParams.entrySet()) {
            if (sb.length() > 0) {
                sb.append("&");
            }
            sb.append(entry.getKey()).append("=").append(entry.getValue());
        }
        for (Map.Entry<String, FileWrapper> entry : fileParams.entrySet()) {
            if (sb.length() > 0) {
                sb.append("&");
            }
            sb.append(entry.getKey()).append("=FILE");
        }
        return sb.toString();
    }
}
