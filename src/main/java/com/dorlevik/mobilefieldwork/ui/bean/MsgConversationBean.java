/*
 * Data for one row of the message list, for any of the entry kinds named in MsgType. It carries
 * the IM chat id and conversation type from the IM library, a local icon given as an int or a
 * remote avatar URL, a title and content, a display time string with a separate numeric timestamp,
 * an unread count with matching text, and an optional push payload. Apart from toString, which
 * prints every field, it holds no logic and checks nothing.
 */
package com.dorlevik.mobilefieldwork.ui.bean;

import com.dorlevik.mobilefieldwork.push.bean.PushDataBean;
import com.dorlevik.rssdk.bean.RsJsonTag;

import io.rong.imlib.model.Conversation;

/**
 * 消息列表item实体对象
 */
public class MsgConversationBean implements RsJsonTag {
    /**
     * Public and also exposed through a getter and setter; both paths read and write this same
     * field.
     */
    public MsgType msgType;            // 类型
    private String chatId;            // IM会话ID
    private Conversation.ConversationType conversationType; // 会话类型

    /**
     * Holds an int rather than a file path; the field comment marks it as the local icon.
     */
    private int imgFilePath;    // 本地图标
    private String imgUrl;        // 网络头像
    private String title;            // 标题
    private String content;            // 内容
    private String time;            // 展示用时间
    /**
     * Independent of time: each setter changes only its own field, so a caller must set both to
     * keep them in step.
     */
    private long timestamp;            // 时间戳
    private int unReadMsgCount;    // 数量红点标识
    /**
     * Text form of the unread badge; it is not derived from unReadMsgCount, so both must be set.
     */
    private String unReadMsg;
    /**
     * Public with no accessor; left null unless a caller assigns it, and toString prints it
     * through its own toString.
     */
    public PushDataBean pushDataBean;

    public String getChatId () {
        return chatId ;
    }

    public String getContent () {
        return content ;
    }

    public Conversation.ConversationType getConversationType () {
        return conversationType ;
    }

    public int getImgFilePath () {
        return imgFilePath ;
    }

    public String getImgUrl () {
        return imgUrl ;
    }

    public MsgType getMsgType () {
        return msgType ;
    }

    public String getTime () {
        return time ;
    }

    public long getTimestamp () {
        return timestamp ;
    }

    public String getTitle () {
        return title ;
    }

    public String getUnReadMsg () {
        return unReadMsg ;
    }

    public int getUnReadMsgCount () {
        return unReadMsgCount ;
    }

    public void setChatId (String chatId) {
        this.chatId = chatId ;
    }

    public void setContent (String content) {
        this.content = content ;
    }

    public void setConversationType (Conversation.ConversationType conversationType) {
        this.conversationType = conversationType ;
    }

    public void setImgFilePath (int imgFilePath) {
        this.imgFilePath = imgFilePath ;
    }

    public void setImgUrl (String imgUrl) {
        this.imgUrl = imgUrl ;
    }

    public void setMsgType (MsgType msgType) {
        this.msgType = msgType ;
    }

    public void setTime (String time) {
        this.time = time ;
    }

    public void setTimestamp (long timestamp) {
        this.timestamp = timestamp ;
    }

    public void setTitle (String title) {
        this.title = title ;
    }

    public void setUnReadMsg (String unReadMsg) {
        this.unReadMsg = unReadMsg ;
    }

    public void setUnReadMsgCount (int unReadMsgCount) {
        this.unReadMsgCount = unReadMsgCount ;
    }

    @Override
    public String toString () {
        return "MsgConversationBean{" +
                "msgType=" + msgType +
                ", chatId='" + chatId + '\'' +
                ", conversationType=" + conversationType +
                ", imgFilePath=" + imgFilePath +
                ", imgUrl='" + imgUrl + '\'' +
                ", title='" + title + '\'' +
                ", content='" + content + '\'' +
                ", time='" + time + '\'' +
                ", timestamp=" + timestamp +
                ", unReadMsgCount=" + unReadMsgCount +
                ", unReadMsg='" + unReadMsg + '\'' +
                ", pushDataBean=" + pushDataBean +
                '}';
    }

    /**
     * 消息类型
     */
    public enum MsgType {
        /**
         * Kinds of list entry; inserting a constant shifts the ordinal of every constant after it.
         */
        AFFAIR, APPROVE, DAILY, WORKFLOW, NOTICE, GROUP_LIST, IM, PUSH
    }
}
