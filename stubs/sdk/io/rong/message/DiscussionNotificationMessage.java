// Stand-in for io.rong.message.DiscussionNotificationMessage of the RongCloud IM SDK (the IM cloud can't be had here).
package io.rong.message;

import io.rong.imlib.MessageTag;
import io.rong.imlib.model.MessageContent;
import org.json.JSONObject;

/**
 * 讨论组通知: what happened to a discussion and who did it.
 * Built from, and encoded as, UTF-8 JSON with the keys type, extension, operator.
 */
@MessageTag("RC:DizNtf")
public class DiscussionNotificationMessage extends MessageContent {

    private String type;
    private String extension;
    private String operator;

    public DiscussionNotificationMessage(byte[] data) {
        JSONObject json = toJson(data);
        type = opt(json, "type");
        extension = opt(json, "extension");
        operator = opt(json, "operator");
    }

    @Override
    public byte[] encode() {
        JSONObject json = new JSONObject();
        put(json, "type", type);
        put(json, "extension", extension);
        put(json, "operator", operator);
        return toBytes(json);
    }

    public String getOperator() {
        return operator;
    }
}
