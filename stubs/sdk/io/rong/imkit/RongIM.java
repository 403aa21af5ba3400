// Stand-in for io.rong.imkit.RongIM of the RongCloud IM SDK (the IM cloud can't be had here).
package io.rong.imkit;

import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.view.View;

import io.rong.imkit.widget.provider.InputProvider;
import io.rong.imlib.RongIMClient;
import io.rong.imlib.model.Conversation;
import io.rong.imlib.model.Discussion;
import io.rong.imlib.model.Message;
import io.rong.imlib.model.MessageContent;
import io.rong.imlib.model.UserInfo;

import java.util.HashMap;
import java.util.Map;

/**
 * The IM kit: initialisation, connection, the app's listeners, and the chat screens, which open
 * through a rong://PACKAGE/conversation/TYPE?targetId=&title= VIEW intent as the kit's do.
 * {@link #sendMessage} is what the chat screen's send button does: the app's send listener sees
 * the message before (onSend) and after (onSent) the cloud takes it.
 */
public class RongIM {

    private static final RongIM instance = new RongIM();

    private static ConversationBehaviorListener conversationBehaviorListener = null;
    private static UserInfoProvider userInfoProvider = null;
    private static boolean userInfoCached = false;
    private static final Map<Conversation.ConversationType, InputProvider.ExtendProvider[]> extendProviders =
            new HashMap<Conversation.ConversationType, InputProvider.ExtendProvider[]>();

    private OnSendMessageListener sendMessageListener = null;
    private final Map<String, UserInfo> userInfoCache = new HashMap<String, UserInfo>();
    private final Map<String, Discussion> discussionCache = new HashMap<String, Discussion>();

    private RongIM() {
    }

    public static RongIM getInstance() {
        return instance;
    }

    public static void init(Context context) {
        RongContext.init(context);
    }

    public static void init(Context context, String appKey) {
        RongContext.init(context);
    }

    public static void connect(String token, RongIMClient.ConnectCallback callback) {
        RongIMClient.connect(token, callback);
    }

    public static void setConversationBehaviorListener(ConversationBehaviorListener listener) {
        conversationBehaviorListener = listener;
    }

    public static void setOnReceiveMessageListener(RongIMClient.OnReceiveMessageListener listener) {
        RongIMClient.setOnReceiveMessageListener(listener);
    }

    /**
     * @param isCacheUserInfo whether the kit keeps what the provider gives
     */
    public static void setUserInfoProvider(UserInfoProvider provider, boolean isCacheUserInfo) {
        userInfoProvider = provider;
        userInfoCached = isCacheUserInfo;
    }

    /**
     * Sets the entries of the input bar's extension panel for one conversation type.
     */
    public static void resetInputExtensionProvider(Conversation.ConversationType type, InputProvider.ExtendProvider[] providers) {
        extendProviders.put(type, providers);
    }

    public void setSendMessageListener(OnSendMessageListener listener) {
        this.sendMessageListener = listener;
    }

    public RongIMClient getRongIMClient() {
        return RongIMClient.getInstance();
    }

    public void refreshUserInfoCache(UserInfo userInfo) {
        userInfoCache.put(userInfo.getUserId(), userInfo);
    }

    public void refreshDiscussionCache(Discussion discussion) {
        discussionCache.put(discussion.getId(), discussion);
    }

    public void startPrivateChat(Context context, String targetId, String title) {
        startConversation(context, Conversation.ConversationType.PRIVATE, targetId, title);
    }

    public void startDiscussionChat(Context context, String targetId, String title) {
        startConversation(context, Conversation.ConversationType.DISCUSSION, targetId, title);
    }

    private void startConversation(Context context, Conversation.ConversationType type, String targetId, String title) {
        Uri uri = Uri.parse("rong://" + context.getApplicationInfo().packageName).buildUpon().appendPath("conversation")
                .appendPath(type.getName()).appendQueryParameter("targetId", targetId)
                .appendQueryParameter("title", title).build();
        context.startActivity(new Intent(Intent.ACTION_VIEW, uri));
    }

    /**
     * Sends a message from the connected user, as the chat screen does: onSend may replace or
     * (with null) drop it; onSent reports it SENT, or FAILED when nobody is connected.
     *
     * @return the message as sent, or null when onSend dropped it
     */
    public Message sendMessage(Conversation.ConversationType type, String targetId, MessageContent content) {
        Message message = new Message(type, targetId, 0, Message.MessageDirection.SEND,
                RongIMClient.getCurrentUserId(), System.currentTimeMillis(), content);
        OnSendMessageListener listener = sendMessageListener;
        if (listener != null) {
            message = listener.onSend(message);
            if (message == null) {
                return null;
            }
        }
        Message sent = RongIMClient.send(message.getConversationType(), message.getTargetId(), message.getContent());
        if (sent == null) {
            message.setSentStatus(Message.SentStatus.FAILED);
            sent = message;
        }
        if (listener != null) {
            listener.onSent(sent, null);
        }
        return sent;
    }

    /**
     * What the chat screen does when a message is tapped: the app's behaviour listener decides.
     *
     * @return whether the listener handled the tap
     */
    public boolean clickMessage(Context context, View view, Message message) {
        ConversationBehaviorListener listener = conversationBehaviorListener;
        return listener != null && listener.onMessageClick(context, view, message);
    }

    /**
     * What the chat screen does when a user's portrait is tapped: the user's info comes from the
     * kit's cache or the app's provider, then the app's behaviour listener decides.
     *
     * @return whether the listener handled the tap
     */
    public boolean clickUserPortrait(Context context, Conversation.ConversationType type, String userId) {
        UserInfo userInfo = userInfoCache.get(userId);
        if (userInfo == null && userInfoProvider != null) {
            userInfo = userInfoProvider.getUserInfo(userId);
            if (userInfo != null && userInfoCached) {
                userInfoCache.put(userId, userInfo);
            }
        }
        if (userInfo == null) {
            userInfo = new UserInfo(userId, null, null);
        }
        ConversationBehaviorListener listener = conversationBehaviorListener;
        return listener != null && listener.onUserPortraitClick(context, type, userInfo);
    }

    /**
     * 发送消息失败的原因
     */
    public enum SentMessageErrorCode {
        NOT_IN_DISCUSSION,
        NOT_IN_GROUP,
        NOT_IN_CHATROOM,
        REJECTED_BY_BLACKLIST
    }

    /**
     * 会话界面操作的监听器
     */
    public interface ConversationBehaviorListener {
        boolean onUserPortraitClick(Context context, Conversation.ConversationType conversationType, UserInfo user);

        boolean onUserPortraitLongClick(Context context, Conversation.ConversationType conversationType, UserInfo user);

        boolean onMessageClick(Context context, View view, Message message);

        boolean onMessageLinkClick(Context context, String link);

        boolean onMessageLongClick(Context context, View view, Message message);
    }

    /**
     * 发送消息的监听器
     */
    public interface OnSendMessageListener {
        Message onSend(Message message);

        boolean onSent(Message message, SentMessageErrorCode errorCode);
    }

    /**
     * 用户信息提供者
     */
    public interface UserInfoProvider {
        UserInfo getUserInfo(String userId);
    }
}
