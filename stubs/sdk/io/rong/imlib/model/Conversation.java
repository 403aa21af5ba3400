// Stand-in for io.rong.imlib.model.Conversation of the RongCloud IM SDK (the IM cloud can't be had here).
package io.rong.imlib.model;

/**
 * One conversation of the signed-in user as the IM cloud keeps it: its type, target, title and
 * latest message.
 */
public class Conversation {

    private ConversationType conversationType;
    private String targetId;
    private String conversationTitle;
    private MessageContent latestMessage;
    private long sentTime;

    public Conversation(ConversationType conversationType, String targetId, String conversationTitle) {
        this.conversationType = conversationType;
        this.targetId = targetId;
        this.conversationTitle = conversationTitle;
    }

    /**
     * Makes a message the latest of this conversation.
     */
    public void setLatest(Message message) {
        this.latestMessage = message.getContent();
        this.sentTime = message.getSentTime();
    }

    public ConversationType getConversationType() {
        return conversationType;
    }

    public String getTargetId() {
        return targetId;
    }

    public String getConversationTitle() {
        return conversationTitle;
    }

    public MessageContent getLatestMessage() {
        return latestMessage;
    }

    public long getSentTime() {
        return sentTime;
    }

    /**
     * 会话类型
     */
    public enum ConversationType {
        PRIVATE(1, "private"),
        DISCUSSION(2, "discussion"),
        GROUP(3, "group");

        private int value;
        private String name;

        ConversationType(int value, String name) {
            this.value = value;
            this.name = name;
        }

        public int getValue() {
            return value;
        }

        public String getName() {
            return name;
        }
    }

    /**
     * 会话通知状态: 提醒
     */
    public enum ConversationNotificationStatus {
        NOTIFY
    }
}
