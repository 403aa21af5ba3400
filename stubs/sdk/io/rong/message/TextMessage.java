// Stand-in for io.rong.message.TextMessage of the RongCloud IM SDK (the IM cloud can't be had here).
package io.rong.message;

import io.rong.imlib.MessageTag;
import io.rong.imlib.model.MessageContent;
import org.json.JSONObject;

/**
 * 文本消息: its text and an extra string.
 * Built from, and encoded as, UTF-8 JSON with the keys content, extra.
 */
@MessageTag("RC:TxtMsg")
public class TextMessage extends MessageContent {

    private String content;
    private String extra;

    public TextMessage(byte[] data) {
        JSONObject json = toJson(data);
        content = opt(json, "content");
        extra = opt(json, "extra");
    }

    @Override
    public byte[] encode() {
        JSONObject json = new JSONObject();
        put(json, "content", content);
        put(json, "extra", extra);
        return toBytes(json);
    }

    public String getContent() {
        return content;
    }

    public String getExtra() {
        return extra;
    }
}
