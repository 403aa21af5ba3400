// Stand-in for io.rong.message.InformationNotificationMessage of the RongCloud IM SDK (the IM cloud can't be had here).
package io.rong.message;

import io.rong.imlib.MessageTag;
import io.rong.imlib.model.MessageContent;
import org.json.JSONObject;

/**
 * 小灰条消息: a one-line notice.
 * Built from, and encoded as, UTF-8 JSON with the keys message, extra.
 */
@MessageTag("RC:InfoNtf")
public class InformationNotificationMessage extends MessageContent {

    private String message;
    private String extra;

    public InformationNotificationMessage(byte[] data) {
        JSONObject json = toJson(data);
        message = opt(json, "message");
        extra = opt(json, "extra");
    }

    @Override
    public byte[] encode() {
        JSONObject json = new JSONObject();
        put(json, "message", message);
        put(json, "extra", extra);
        return toBytes(json);
    }

    public String getMessage() {
        return message;
    }
}
