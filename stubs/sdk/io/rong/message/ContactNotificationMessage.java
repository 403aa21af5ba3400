// Stand-in for io.rong.message.ContactNotificationMessage of the RongCloud IM SDK (the IM cloud can't be had here).
package io.rong.message;

import io.rong.imlib.MessageTag;
import io.rong.imlib.model.MessageContent;
import org.json.JSONObject;

/**
 * 联系人通知: an operation between two users, with a message and an extra string.
 * Built from, and encoded as, UTF-8 JSON with the keys operation, sourceUserId, targetUserId, message, extra.
 */
@MessageTag("RC:ContactNtf")
public class ContactNotificationMessage extends MessageContent {

    private String operation;
    private String sourceUserId;
    private String targetUserId;
    private String message;
    private String extra;

    public ContactNotificationMessage(byte[] data) {
        JSONObject json = toJson(data);
        operation = opt(json, "operation");
        sourceUserId = opt(json, "sourceUserId");
        targetUserId = opt(json, "targetUserId");
        message = opt(json, "message");
        extra = opt(json, "extra");
    }

    @Override
    public byte[] encode() {
        JSONObject json = new JSONObject();
        put(json, "operation", operation);
        put(json, "sourceUserId", sourceUserId);
        put(json, "targetUserId", targetUserId);
        put(json, "message", message);
        put(json, "extra", extra);
        return toBytes(json);
    }

    public String getMessage() {
        return message;
    }

    public String getExtra() {
        return extra;
    }
}
