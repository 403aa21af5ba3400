// Stand-in for io.rong.imlib.RongIMClient of the RongCloud IM SDK (the IM cloud can't be had here).
package io.rong.imlib;

import android.os.Handler;
import android.os.Looper;

import io.rong.imlib.model.Conversation;
import io.rong.imlib.model.Discussion;
import io.rong.imlib.model.Message;
import io.rong.imlib.model.MessageContent;

import org.json.JSONException;
import org.json.JSONObject;

import java.util.ArrayList;
import java.util.Collections;
import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.LinkedList;
import java.util.List;
import java.util.Map;

/**
 * The IM client, and the IM cloud it talks to, kept in memory for this process.
 * <p/>
 * The cloud issues tokens ({@link #issueToken}), keeps each user's conversations and messages, the
 * members of groups and discussions ({@link #registerGroup}), and per-conversation notification
 * status. A message sent by the connected user is stored in the sender's conversation and in each
 * recipient's; a recipient who is the connected user gets it at once through the receive
 * listener, others get it when they connect. A run hands in a message from someone else with
 * {@link #receiveMessage}. Results reach callbacks on the main thread, as the SDK delivers them.
 */
public class RongIMClient {

    private static final RongIMClient instance = new RongIMClient();
    private static final Handler mainHandler = new Handler(Looper.getMainLooper());

    // ---- the cloud ---------------------------------------------------------------------------
    private static final Map<String, String> tokens = new HashMap<String, String>();
    private static final Map<String, Map<String, Conversation>> conversations = new HashMap<String, Map<String, Conversation>>();
    private static final Map<String, LinkedList<Message>> undelivered = new HashMap<String, LinkedList<Message>>();
    private static final Map<String, Conversation.ConversationNotificationStatus> notificationStatus = new HashMap<String, Conversation.ConversationNotificationStatus>();
    private static final Map<String, String> groupNames = new HashMap<String, String>();
    private static final Map<String, List<String>> groupMembers = new HashMap<String, List<String>>();
    private static int nextMessageId = 1;
    private static int nextToken = 1;

    // ---- this client -------------------------------------------------------------------------
    private static String currentUserId = null;
    private static OnReceiveMessageListener receiveMessageListener = null;

    private RongIMClient() {
    }

    public static RongIMClient getInstance() {
        return instance;
    }

    // =============================================================================================
    // Entry points for runs (the cloud's server side)

    /**
     * Issues a connect token for a user, as the IM cloud's server API does for the app server.
     */
    public static synchronized String issueToken(String userId) {
        String token = "im-token-" + (nextToken++) + "-" + userId;
        tokens.put(token, userId);
        return token;
    }

    /**
     * Records the name and members of a group or discussion, as the app server tells the cloud.
     */
    public static synchronized void registerGroup(String targetId, String name, List<String> memberIds) {
        groupNames.put(targetId, name);
        groupMembers.put(targetId, new ArrayList<String>(memberIds));
    }

    /**
     * Hands in a message that another user sent: it is stored in the conversations of the sender
     * and of every recipient, and reaches the connected user's receive listener if they are one.
     *
     * @param targetId for a private message the recipient's user id, else the group/discussion id
     */
    public static Message receiveMessage(String senderUserId, Conversation.ConversationType type, String targetId,
                                         MessageContent content) {
        return post(senderUserId, type, targetId, content);
    }

    // =============================================================================================
    // Connection (called by RongIM)

    /**
     * Connects with a token: a token the cloud issued signs its user in, and the messages that
     * reached them while away are delivered, the remaining count going down to 0.
     */
    public static void connect(final String token, final ConnectCallback callback) {
        final String userId;
        final List<Message> pending = new ArrayList<Message>();
        synchronized (RongIMClient.class) {
            userId = tokens.get(token);
            if (userId != null) {
                currentUserId = userId;
                LinkedList<Message> queue = undelivered.remove(userId);
                if (queue != null) {
                    pending.addAll(queue);
                }
            }
        }
        mainHandler.post(new Runnable() {
            @Override
            public void run() {
                if (userId == null) {
                    if (callback != null) {
                        callback.onTokenIncorrect();
                    }
                    return;
                }
                if (callback != null) {
                    callback.onSuccess(userId);
                }
                for (int i = 0; i < pending.size(); i++) {
                    deliver(pending.get(i), pending.size() - 1 - i);
                }
            }
        });
    }

    public static void setOnReceiveMessageListener(OnReceiveMessageListener listener) {
        receiveMessageListener = listener;
    }

    /**
     * The user this client is connected as, or null.
     */
    public static synchronized String getCurrentUserId() {
        return currentUserId;
    }

    // =============================================================================================
    // Messages

    /**
     * Sends a message from the connected user; the cloud stores it and passes it on to the
     * recipients. Returns null when nobody is connected.
     */
    public static Message send(Conversation.ConversationType type, String targetId, MessageContent content) {
        String sender = getCurrentUserId();
        if (sender == null) {
            return null;
        }
        return post(sender, type, targetId, content);
    }

    /**
     * Sends an image: the picture stays where it is, its local Uri serving as the remote one.
     */
    public void sendImageMessage(Conversation.ConversationType type, String targetId, MessageContent content,
                                 String pushContent, String pushData, final SendImageMessageCallback callback) {
        final MessageContent uploaded = withRemoteUri(content);
        final Message message = send(type, targetId, uploaded);
        mainHandler.post(new Runnable() {
            @Override
            public void run() {
                if (callback == null) {
                    return;
                }
                if (message == null) {
                    callback.onError(null, ErrorCode.NOT_CONNECTED);
                } else {
                    callback.onAttached(message);
                    callback.onProgress(message, 100);
                    callback.onSuccess(message);
                }
            }
        });
    }

    private static MessageContent withRemoteUri(MessageContent content) {
        try {
            JSONObject json = new JSONObject(new String(content.encode(), "UTF-8"));
            if (!json.has("imageUri") && json.has("localUri")) {
                json.put("imageUri", json.getString("localUri"));
                return content.getClass().getConstructor(byte[].class).newInstance((Object) json.toString().getBytes("UTF-8"));
            }
        } catch (JSONException e) {
            // not JSON: sent as it is
        } catch (Exception e) {
            throw new IllegalStateException(e);
        }
        return content;
    }

    private static Message post(String sender, Conversation.ConversationType type, String targetId, MessageContent content) {
        Message sent;
        Message toConnected = null;
        synchronized (RongIMClient.class) {
            long now = System.currentTimeMillis();
            sent = new Message(type, targetId, nextMessageId++, Message.MessageDirection.SEND, sender, now, content);
            sent.setSentStatus(Message.SentStatus.SENT);
            store(sender, sent);

            List<String> recipients = new ArrayList<String>();
            if (type == Conversation.ConversationType.PRIVATE) {
                recipients.add(targetId);
            } else if (groupMembers.containsKey(targetId)) {
                recipients.addAll(groupMembers.get(targetId));
            }
            for (String recipient : recipients) {
                if (recipient.equals(sender) && type != Conversation.ConversationType.PRIVATE) {
                    continue;
                }
                // a private message is filed under the other party; group messages under the group
                String convTarget = type == Conversation.ConversationType.PRIVATE ? sender : targetId;
                Message received = new Message(type, convTarget, nextMessageId++, Message.MessageDirection.RECEIVE,
                        sender, now, content);
                received.setSentStatus(Message.SentStatus.SENT);
                store(recipient, received);
                if (recipient.equals(currentUserId)) {
                    toConnected = received;
                } else {
                    LinkedList<Message> queue = undelivered.get(recipient);
                    if (queue == null) {
                        queue = new LinkedList<Message>();
                        undelivered.put(recipient, queue);
                    }
                    queue.add(received);
                }
            }
        }
        if (toConnected != null) {
            final Message message = toConnected;
            mainHandler.post(new Runnable() {
                @Override
                public void run() {
                    deliver(message, 0);
                }
            });
        }
        return sent;
    }

    private static void deliver(Message message, int left) {
        OnReceiveMessageListener listener = receiveMessageListener;
        if (listener != null) {
            listener.onReceived(message, left);
        }
    }

    private static void store(String userId, Message message) {
        String key = key(message.getConversationType(), message.getTargetId());
        Map<String, Conversation> list = conversations.get(userId);
        if (list == null) {
            list = new LinkedHashMap<String, Conversation>();
            conversations.put(userId, list);
        }
        Conversation conversation = list.remove(key);
        if (conversation == null) {
            conversation = new Conversation(message.getConversationType(), message.getTargetId(),
                    groupNames.containsKey(message.getTargetId()) ? groupNames.get(message.getTargetId()) : "");
        }
        conversation.setLatest(message);
        list.put(key, conversation);
    }

    private static String key(Conversation.ConversationType type, String targetId) {
        return type.getName() + ":" + targetId;
    }

    // =============================================================================================
    // Conversations

    /**
     * The connected user's conversations, the most recent first; null when nobody is connected.
     */
    public List<Conversation> getConversationList() {
        synchronized (RongIMClient.class) {
            if (currentUserId == null) {
                return null;
            }
            Map<String, Conversation> list = conversations.get(currentUserId);
            List<Conversation> result = new ArrayList<Conversation>();
            if (list != null) {
                result.addAll(list.values());
            }
            Collections.reverse(result);
            return result;
        }
    }

    public boolean removeConversation(Conversation.ConversationType type, String targetId) {
        synchronized (RongIMClient.class) {
            Map<String, Conversation> list = currentUserId == null ? null : conversations.get(currentUserId);
            return list != null && list.remove(key(type, targetId)) != null;
        }
    }

    public void removeConversation(Conversation.ConversationType type, String targetId, ResultCallback<Boolean> callback) {
        if (getCurrentUserId() == null) {
            fail(callback, ErrorCode.NOT_CONNECTED);
        } else {
            succeed(callback, removeConversation(type, targetId));
        }
    }

    public void getConversationNotificationStatus(Conversation.ConversationType type, String targetId,
                                                  ResultCallback<Conversation.ConversationNotificationStatus> callback) {
        Conversation.ConversationNotificationStatus status;
        synchronized (RongIMClient.class) {
            if (currentUserId == null) {
                status = null;
            } else {
                status = notificationStatus.get(currentUserId + "/" + key(type, targetId));
                if (status == null) {
                    status = Conversation.ConversationNotificationStatus.NOTIFY;
                }
            }
        }
        if (status == null) {
            fail(callback, ErrorCode.NOT_CONNECTED);
        } else {
            succeed(callback, status);
        }
    }

    public void setConversationNotificationStatus(Conversation.ConversationType type, String targetId,
                                                  Conversation.ConversationNotificationStatus status,
                                                  ResultCallback<Conversation.ConversationNotificationStatus> callback) {
        boolean connected;
        synchronized (RongIMClient.class) {
            connected = currentUserId != null;
            if (connected) {
                notificationStatus.put(currentUserId + "/" + key(type, targetId), status);
            }
        }
        if (connected) {
            succeed(callback, status);
        } else {
            fail(callback, ErrorCode.NOT_CONNECTED);
        }
    }

    public void getDiscussion(String discussionId, ResultCallback<Discussion> callback) {
        Discussion discussion = null;
        synchronized (RongIMClient.class) {
            if (groupMembers.containsKey(discussionId)) {
                discussion = new Discussion(discussionId, groupNames.get(discussionId), groupMembers.get(discussionId));
            }
        }
        if (discussion == null) {
            fail(callback, ErrorCode.NOT_IN_DISCUSSION);
        } else {
            succeed(callback, discussion);
        }
    }

    private static <T> void succeed(final ResultCallback<T> callback, final T value) {
        mainHandler.post(new Runnable() {
            @Override
            public void run() {
                callback.onSuccess(value);
            }
        });
    }

    private static void fail(final ResultCallback<?> callback, final ErrorCode code) {
        mainHandler.post(new Runnable() {
            @Override
            public void run() {
                callback.onError(code);
            }
        });
    }

    // =============================================================================================

    /**
     * 错误码
     */
    public enum ErrorCode {
        NOT_CONNECTED,
        NOT_IN_DISCUSSION,
        RC_CONN_USER_OR_PASSWD_ERROR
    }

    /**
     * 操作结果回调
     */
    public static abstract class ResultCallback<T> {
        public abstract void onSuccess(T t);

        public abstract void onError(ErrorCode e);
    }

    /**
     * 连接回调
     */
    public static abstract class ConnectCallback {
        public abstract void onTokenIncorrect();

        public abstract void onSuccess(String userId);

        public abstract void onError(ErrorCode errorCode);
    }

    /**
     * 发送图片消息回调
     */
    public static abstract class SendImageMessageCallback {
        public abstract void onAttached(Message message);

        public abstract void onError(Message message, ErrorCode code);

        public abstract void onSuccess(Message message);

        public abstract void onProgress(Message message, int progress);
    }

    /**
     * 接收消息的监听器
     */
    public interface OnReceiveMessageListener {
        /**
         * @param message the message received
         * @param left    how many more are still to come in this batch
         */
        boolean onReceived(Message message, int left);
    }
}
