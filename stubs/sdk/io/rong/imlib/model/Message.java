// Stand-in for io.rong.imlib.model.Message of the RongCloud IM SDK (the IM cloud can't be had here).
package io.rong.imlib.model;

import android.os.Parcel;
import android.os.Parcelable;

/**
 * One message of a conversation: where it belongs, who sent it, which way it went, its status and
 * its body. Parcelable, so it can ride in an Intent; the body travels as its class name and
 * encoded bytes.
 */
public class Message implements Parcelable {

    private Conversation.ConversationType conversationType;
    private String targetId;
    private int messageId;
    private MessageDirection messageDirection;
    private String senderUserId;
    private SentStatus sentStatus;
    private long sentTime;
    private String objectName;
    private MessageContent content;
    private String extra;

    public Message(Conversation.ConversationType conversationType, String targetId, int messageId,
                   MessageDirection messageDirection, String senderUserId, long sentTime, MessageContent content) {
        this.conversationType = conversationType;
        this.targetId = targetId;
        this.messageId = messageId;
        this.messageDirection = messageDirection;
        this.senderUserId = senderUserId;
        this.sentTime = sentTime;
        this.content = content;
        this.objectName = MessageContent.objectNameOf(content);
        this.sentStatus = SentStatus.SENDING;
    }

    public Conversation.ConversationType getConversationType() {
        return conversationType;
    }

    public String getTargetId() {
        return targetId;
    }

    public MessageDirection getMessageDirection() {
        return messageDirection;
    }

    public SentStatus getSentStatus() {
        return sentStatus;
    }

    public void setSentStatus(SentStatus sentStatus) {
        this.sentStatus = sentStatus;
    }

    public long getSentTime() {
        return sentTime;
    }

    public String getObjectName() {
        return objectName;
    }

    public MessageContent getContent() {
        return content;
    }

    public String getExtra() {
        return extra;
    }

    @Override
    public String toString() {
        return "Message{" + conversationType + ":" + targetId + ", id=" + messageId + ", " + messageDirection
                + ", sender=" + senderUserId + ", " + sentStatus + ", " + objectName + ", content=" + content + "}";
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(conversationType == null ? null : conversationType.name());
        dest.writeString(targetId);
        dest.writeInt(messageId);
        dest.writeString(messageDirection == null ? null : messageDirection.name());
        dest.writeString(senderUserId);
        dest.writeString(sentStatus == null ? null : sentStatus.name());
        dest.writeLong(sentTime);
        dest.writeString(content == null ? null : content.getClass().getName());
        dest.writeByteArray(content == null ? null : content.encode());
        dest.writeString(extra);
    }

    public static final Creator<Message> CREATOR = new Creator<Message>() {
        @Override
        public Message createFromParcel(Parcel in) {
            String type = in.readString();
            String targetId = in.readString();
            int messageId = in.readInt();
            String direction = in.readString();
            String sender = in.readString();
            String status = in.readString();
            long sentTime = in.readLong();
            String contentClass = in.readString();
            byte[] data = in.createByteArray();
            MessageContent content = contentClass == null ? null : MessageContent.decode(contentClass, data);
            Message message = new Message(type == null ? null : Conversation.ConversationType.valueOf(type), targetId,
                    messageId, direction == null ? null : MessageDirection.valueOf(direction), sender, sentTime, content);
            message.sentStatus = status == null ? null : SentStatus.valueOf(status);
            message.extra = in.readString();
            return message;
        }

        @Override
        public Message[] newArray(int size) {
            return new Message[size];
        }
    };

    /**
     * 消息方向: 发送 / 接收
     */
    public enum MessageDirection {
        SEND,
        RECEIVE
    }

    /**
     * 发送状态
     */
    public enum SentStatus {
        SENDING,
        FAILED,
        SENT
    }
}
