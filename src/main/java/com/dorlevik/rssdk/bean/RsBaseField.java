package com.dorlevik.rssdk.bean;

/**
 * The server's reply to one request: {@code state} is "1" for success, {@code meg} the message
 * to show, {@code statusCode} the client-side error code (0 when the server answered) and
 * {@code result} the payload. Read from JSON with Gson.
 *
 * @param <T> type of the payload
 */
public class RsBaseField<T> implements RsJsonTag {

    /** "1" for success, anything else for failure. */
    public String state;

    /** The message of the reply. */
    public String meg;

    /** Error code set by the client when a request failed before or in transport. */
    public int statusCode;

    /** The payload. */
    public T result;

    @Override
    public String toString() {
        return "RsBaseField{state='" + state + '\'' +
                ", meg='" + meg + '\'' +
                ", statusCode=" + statusCode +
                ", result=" + result + '}';
    }
}
