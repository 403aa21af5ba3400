// Stand-in for io.rong.message.VoiceMessage of the RongCloud IM SDK (the IM cloud can't be had here).
package io.rong.message;

import android.net.Uri;
import io.rong.imlib.MessageTag;
import io.rong.imlib.model.MessageContent;
import org.json.JSONObject;

/**
 * 语音消息: the voice clip's Uri and its length in seconds.
 * Built from, and encoded as, UTF-8 JSON with the keys uri, duration, extra.
 */
@MessageTag("RC:VcMsg")
public class VoiceMessage extends MessageContent {

    private String uri;
    private String duration;
    private String extra;

    public VoiceMessage(byte[] data) {
        JSONObject json = toJson(data);
        uri = opt(json, "uri");
        duration = opt(json, "duration");
        extra = opt(json, "extra");
    }

    @Override
    public byte[] encode() {
        JSONObject json = new JSONObject();
        put(json, "uri", uri);
        put(json, "duration", duration);
        put(json, "extra", extra);
        return toBytes(json);
    }

    public Uri getUri() {
        return uri == null ? null : Uri.parse(uri);
    }
}
