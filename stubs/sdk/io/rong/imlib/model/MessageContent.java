// Stand-in for io.rong.imlib.model.MessageContent of the RongCloud IM SDK (the IM cloud can't be had here).
package io.rong.imlib.model;

import io.rong.imlib.MessageTag;

import org.json.JSONException;
import org.json.JSONObject;

import java.nio.charset.Charset;

/**
 * Base of every message body. A body travels as the UTF-8 JSON that encode() gives, and each
 * subclass is rebuilt from those bytes by its (byte[]) constructor.
 */
public abstract class MessageContent {

    static final Charset UTF8 = Charset.forName("UTF-8");

    /**
     * The body as UTF-8 JSON bytes.
     */
    public abstract byte[] encode();

    /**
     * Writes a JSON object as the encoded bytes.
     */
    protected static byte[] toBytes(JSONObject json) {
        return json.toString().getBytes(UTF8);
    }

    /**
     * Reads encoded bytes back into a JSON object; bad or empty bytes give an empty object.
     */
    protected static JSONObject toJson(byte[] data) {
        try {
            return new JSONObject(new String(data, UTF8));
        } catch (JSONException | RuntimeException e) {
            return new JSONObject();
        }
    }

    /**
     * Puts a value when it is not null.
     */
    protected static void put(JSONObject json, String key, Object value) {
        if (value != null) {
            try {
                json.put(key, value);
            } catch (JSONException e) {
                // a non-null key never fails
            }
        }
    }

    /**
     * Reads a string value, or null when the key is absent.
     */
    protected static String opt(JSONObject json, String key) {
        return json.has(key) && !json.isNull(key) ? json.optString(key) : null;
    }

    /**
     * The object name from the class's MessageTag.
     */
    static String objectNameOf(MessageContent content) {
        MessageTag tag = content == null ? null : content.getClass().getAnnotation(MessageTag.class);
        return tag == null ? null : tag.value();
    }

    /**
     * Rebuilds a body of the named class from its encoded bytes.
     */
    static MessageContent decode(String className, byte[] data) {
        try {
            return (MessageContent) Class.forName(className).getConstructor(byte[].class).newInstance((Object) data);
        } catch (Exception e) {
            throw new IllegalStateException("cannot decode " + className, e);
        }
    }

    @Override
    public String toString() {
        return getClass().getSimpleName() + new String(encode(), UTF8);
    }
}
