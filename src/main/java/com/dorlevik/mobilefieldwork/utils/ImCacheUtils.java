/*
 * Wraps the RongCloud IM SDK for this app: opening private, group and discussion chats, setting
 * notification status, removing conversations and connecting with a server-issued token. Its state
 * lives in the private wqb_rongim SharedPreferences file, which holds the token response, a token
 * retry counter, the contact and group lists as JSON and a chatId-to-userId map. Connecting runs
 * as a loop: connectRongIM needs a stored response with a non-empty result.token, otherwise it
 * calls requestToken, whose success saves the response and calls connectRongIM again. Contact
 * lookups deserialize the stored list on every call, and updates write the whole list back.
 */
package com.dorlevik.mobilefieldwork.utils;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.net.Uri;
import android.text.TextUtils;

import com.google.gson.reflect.TypeToken;
import com.dorlevik.mobilefieldwork.ui.im.ImMessageListener;
import com.dorlevik.mobilefieldwork.ui.msg.bean.MsgIMContactsUserBean;
import com.dorlevik.mobilefieldwork.ui.msg.bean.MsgMyGroupsBean;
import com.dorlevik.rssdk.bean.RsBaseListField;

import io.rong.imkit.RongContext;
import io.rong.imkit.RongIM;
import io.rong.imkit.widget.provider.CameraInputProvider;
import io.rong.imkit.widget.provider.ImageInputProvider;
import io.rong.imkit.widget.provider.InputProvider;
import io.rong.imlib.RongIMClient;
import io.rong.imlib.model.Conversation;
import io.rong.imlib.model.MessageContent;
import io.rong.imlib.model.UserInfo;

import java.util.List;

import org.json.JSONObject;

import unnamed.GetTokenRequest;
import unnamed.GetTokenView;
import unnamed.GsonUtils;
import unnamed.JsonUtils;
import unnamed.RongImManager;
import unnamed.RsLogger;
import unnamed.UserSession;

public class ImCacheUtils {

    public static String sessionToken = null;

    // =============================================================================================

    private static SharedPreferences getImPrefs(Context context) {
        return context.getSharedPreferences("wqb_rongim", Context.MODE_PRIVATE);
    }

    /**
     * 打开私聊会话
     *
     * @param context
     * @param targetId 私聊用户id
     * @param title    会话标题. 有title-直接显示title; 无title-会话标题为对方名字
     */
    public static void openPrivateChat(Context context, String targetId, String title) {
        // An empty targetId is ignored without any error; a missing title is normalised to the
        // empty string before being passed on.
        if (!TextUtils.isEmpty(targetId)) {
            if (TextUtils.isEmpty(title)) {
                title = "";
            }
            RongImManager.startPrivateChat2(context, targetId, title);
        }
    }

    /**
     * 打开多人群聊会话
     *
     * @param context
     * @param targetId 群id
     * @param title    标题. 有title-直接显示title; 无title-会话标题为群名
     */
    public static void openConversation(Context context, String targetId, String title) {
        if (TextUtils.isEmpty(title)) {
            title = "";
        }
        startGroupConversation(context, targetId, title, null);
    }

    /**
     * 启动群会话
     *
     * @param title 标题. 有title-直接显示title; 无title-会话标题为群名
     */
    public static void startGroupConversation(Context context, String targetId, String title, MsgMyGroupsBean groupEntity) {
        if (TextUtils.isEmpty(title)) {
            title = "";
        }
        // Requires a non-null context, a non-empty group id and an initialised RongContext, and
        // throws instead of opening anything when one is missing.
        if (context == null || TextUtils.isEmpty(targetId)) {
            throw new IllegalArgumentException();
        }
        if (RongContext.getInstance() == null) {
            throw new ExceptionInInitializerError("RongCloud SDK not init");
        }
        Uri uri = Uri.parse("rong://" + context.getApplicationInfo().packageName).buildUpon().appendPath("conversation")
                .appendPath(Conversation.ConversationType.GROUP.getName().toLowerCase())
                .appendQueryParameter("targetId", targetId).appendQueryParameter("title", title).build();
        // The context must be an Activity because of the cast below, and the result comes back to
        // it with request code 4112; the optional group bean travels as the im_group_info extra.
        Intent intent = new Intent("android.intent.action.VIEW", uri);
        if (groupEntity != null) {
            intent.putExtra("im_group_info", groupEntity);
        }
        ((Activity) context).startActivityForResult(intent, 4112);
    }

    /**
     * 设置讨论组标题
     */
    public static void setConversationTitle(Context context, String targetId, String title) {
        if (TextUtils.isEmpty(title)) {
            title = "";
        }
        RongImManager.startDiscussionChat2(context, targetId, title);
    }

    /**
     * 会话免打扰
     */
    public static void setConversationNotification(Conversation.ConversationType conversationType, String targetId,
                                                   Conversation.ConversationNotificationStatus status, RongImManager.OperationCallback callback) {
        RongImManager.setNotificationStatus(conversationType, targetId, status, callback);
    }

    /**
     * 获取会话信息
     *
     * @param conversationType
     * @param targetId         chatId
     * @param callback         回调
     */
    public static void getConversationInfo(Conversation.ConversationType conversationType, String targetId,
                                           RongImManager.OperationCallback callback) {
        RongImManager.getNotificationStatus(conversationType, targetId, callback);
    }

    public static void sendImageMessage2(Conversation.ConversationType conversationType, String targetId,
                                         MessageContent msg, String pushContent, String pushData,
                                         RongIMClient.SendImageMessageCallback callback) {
        RongIM.getInstance().getRongIMClient().sendImageMessage(conversationType, targetId, msg, pushContent, pushData, callback);
    }

    /**
     * 移除会话
     */
    public static void removeConversation(Conversation.ConversationType conversationType, String targetId,
                                          RongImManager.OperationCallback callback) {
        RongImManager.removeConversation2(conversationType, targetId, callback);
    }

    // =============================================================================================

    /**
     * 连接融云服务器
     */
    public static void connectRongIM(final Context context) {
        // Does nothing when UserSession has no user id for this context.
        if (!TextUtils.isEmpty(UserSession.getInstance(context).getUserId())) {
            String tokenStr = getToken(context);
            if (TextUtils.isEmpty(tokenStr)) {
                requestToken(context);
            } else {
                // The stored value is the raw token response; if it is empty, has no result object
                // or result has no token, a fresh token is requested instead of connecting.
                JSONObject jsonObj = JsonUtils.toJsonObject(tokenStr).optJSONObject("result");
                if (jsonObj == null) {
                    requestToken(context);
                } else {
                    String token = jsonObj.optString("token");

                    if (TextUtils.isEmpty(token)) {
                        requestToken(context);
                    } else {
                        RsLogger.debug("[connectRongIM] connect is called.");

                        try {
                            // Exceptions thrown while starting the connection are logged and not
                            // rethrown. Later failures reach onError2, which only logs and does not retry.
                            RongImManager.getInstance(context).connect(token, new RongImManager.ConnectCallback() {
                                @Override
                                public void onSuccess2(String userId) {
                                    RsLogger.debug("[connectRongIM] connect success = " + userId);

                                    // On success the message listener singleton is created with
                                    // this context, and private and group chats both get the same
                                    // image and camera input extension array.
                                    ImMessageListener.getInstance(context);

                                    InputProvider.ExtendProvider[] provider = {
                                            new ImageInputProvider(RongContext.getInstance()),
                                            new CameraInputProvider(RongContext.getInstance()),
                                    };
                                    RongIM.resetInputExtensionProvider(Conversation.ConversationType.PRIVATE, provider);
                                    RongIM.resetInputExtensionProvider(Conversation.ConversationType.GROUP, provider);
                                }

                                @Override
                                public void onError2(RongIMClient.ErrorCode errorCode) {
                                    RsLogger.debug("[connectRongIM] onError = " + errorCode);
                                }
                            });
                        } catch (Exception e) {
                            RsLogger.debug("[connectRongIM] connect failed = " + e);
                        }
                    }
                }
            }
        }
    }

    /**
     * 断开聊天连接
     */
    public static void disconnectRongIM(Context context) {
        RongImManager.getInstance(context).init();
    }

    /**
     * 保存请求返回的Token
     *
     * @param token
     */
    public static void saveToken(Context context, String token) {
        // apply() updates the in-memory value at once and writes to disk in the background, so a
        // following getToken already sees the new response.
        getImPrefs(context).edit().putString("get_token", token).apply();
    }

    /**
     * 获取请求返回的token
     */
    public static String getToken(Context context) {
        // Returns the empty string when nothing is stored, which connectRongIM treats as a reason
        // to request a token.
        return getImPrefs(context).getString("get_token", "");
    }

    /**
     * 保存Token请求次数
     *
     * @param count 请求Token失败次数
     */
    public static void saveTokenRequestCount(Context context, int count) {
        getImPrefs(context).edit().putInt("token_request_count", count).apply();
    }

    /**
     * 获取Token请求次数
     */
    public static int getTokenRequestCount(Context context) {
        return getImPrefs(context).getInt("token_request_count", 0);
    }

    // =============================================================================================

    /**
     * 请求服务器Token
     */
    private static void requestToken(final Context context) {
        RsLogger.debug("requestToken is called.");
        GetTokenRequest request = new GetTokenRequest(context, new GetTokenView() {
            @Override
            public void setToken(String tokenResult) {
                // Empty results raise the stored counter and request again while it is below 5:
                // stored counts 0 to 4 each become one higher with another request, and a stored 5
                // becomes 0 with no further request until connectRongIM runs again.
                int count = -1;
                if (TextUtils.isEmpty(tokenResult)) {
                    count = getTokenRequestCount(context);
                    if (count < 5) {
                        count++;
                        //重新获取
                        requestToken(context);
                    } else {
                        // 达到上限后计数归零
                        count = 0;
                    }

                    saveTokenRequestCount(context, count);
                } else {
                    RsLogger.debug("getToken success");
                    // The response is stored unchanged so connectRongIM can read result.token from
                    // it; if that token is missing, connectRongIM requests once more.
                    saveToken(context, tokenResult);
                    saveTokenRequestCount(context, 0);//重置计数器
                    connectRongIM(context);//请求完成后再连接
                }
            }

            @Override
            public String getUserId2() {
                // GetTokenRequest reads the user id through this view, taken from UserSession at
                // the moment it asks.
                return UserSession.getInstance(context).getUserId();
            }
        });
        request.request();
    }

    // =============================================================================================

    /**
     * 获取联系人列表
     */
    public static List<MsgIMContactsUserBean> getContacts(Context context) {
        // The stored JSON is expected to be an RsBaseListField wrapper with the list under result;
        // null is returned rather than an empty list when the parse gives nothing or has no result
        // list.
        String contactsStr = getImPrefs(context).getString("im_contacts", "");
        RsBaseListField<MsgIMContactsUserBean> field = null;

        field = (RsBaseListField<MsgIMContactsUserBean>) GsonUtils.fromJson(contactsStr, new TypeToken<RsBaseListField<MsgIMContactsUserBean>>() {
        }.getType());

        if (field == null || field.result == null) {
            return null;
        } else {
            return field.result;
        }
    }

    /**
     * 保存联系人列表
     */
    public static void saveContacts(Context context, String contactsStr) {
        getImPrefs(context).edit().putString("im_contacts", contactsStr).apply();
    }

    /**
     * 根据chatid匹配用户头像和名字
     */
    public static MsgIMContactsUserBean findContactByChatId(Context context, String chatId) {
        // Each call deserializes the whole stored list again, and the first contact whose chat id
        // equals chatId is returned.
        List<MsgIMContactsUserBean> users = getContacts(context);
        if (users == null) {
            return null;
        }

        for (MsgIMContactsUserBean user : users) {
            if (user.getChatId().equals(chatId)) {
                return user;
            }
        }

        return null;
    }

    /**
     * 根据chatId查userId
     */
    public static String getUserIdByChatId(Context context, String userChatId) {
        String userId = null;
        // Prefers the contact list; otherwise it reads the chatId-keyed map, parses the stored
        // value as JSON and takes result.userId, giving null when there is no result object.
        MsgIMContactsUserBean user = findContactByChatId(context, userChatId);
        if (user != null) {
            userId = user.getUserId();
        } else {
            JSONObject userinfoObj = JsonUtils.toJsonObject(getUserInfoField(context, userChatId)).optJSONObject("result");
            userId = userinfoObj == null ? null : userinfoObj.optString("userId");
        }
        return userId;
    }

    /**
     * 刷新用户头像
     */
    public static void updateUserPhoto(Context context, String userId, String userPhoto) {
        List<MsgIMContactsUserBean> users = ImCacheUtils.getContacts(context);
        // Nothing is written back when the stored list is missing or empty.
        if (users == null || users.size() == 0) {
            return;
        }

        for (MsgIMContactsUserBean user : users) {
            // Only the first contact with a matching user id is changed, and RongIM's user cache
            // is refreshed with that contact's chat id, name and new photo URI.
            if (user.getUserId().equals(userId)) {
                user.setUserPhoto(userPhoto);
                UserInfo userInfo = new UserInfo(user.getChatId(), user.getUserName(), Uri.parse(user.getUserPhoto()));
                RongIM.getInstance().refreshUserInfoCache(userInfo);// 更新缓存
                break;
            }
        }

        // The whole list is wrapped again and saved, replacing the stored JSON even when no
        // contact matched.
        RsBaseListField<MsgIMContactsUserBean> baseListField = new RsBaseListField<>();
        baseListField.result = users;
        String contactsJson = GsonUtils.toJson(baseListField);
        saveContacts(context, contactsJson);
    }

    /**
     * 保存用户
     *
     * @param userId 用户id
     * @param chatId 对应chatid
     */
    public static void saveUserInfo(Context context, String userId, String chatId) {
        SharedPreferences imPrefs = getImPrefs(context);
        // Read-modify-write of a single JSON object keyed by chatId, so saving the same chatId
        // again overwrites its earlier userId.
        JSONObject jObj = JsonUtils.toJsonObject(imPrefs.getString("userinfo_by_chatId", ""));
        JsonUtils.safePut(jObj, chatId, userId);//保存userId
        imPrefs.edit().putString("userinfo_by_chatId", jObj.toString()).apply();
    }

    /**
     * @param context
     * @param chatId
     * @return 返回chatId对应的数据
     */
    public static String getUserInfoField(Context context, String chatId) {
        JSONObject jObj = JsonUtils.toJsonObject(getImPrefs(context).getString("userinfo_by_chatId", ""));
        // optString gives the empty string when chatId has no entry.
        String jStr = jObj.optString(chatId);
        return jStr;
    }

    /**
     * 获取群组列表
     */
    public static List<MsgMyGroupsBean> getGroups(Context context) {
        SharedPreferences imPrefs = getImPrefs(context);
        // Groups use the same wrapper shape as contacts; a missing entry or one without a result
        // list gives null.
        String contactsStr = imPrefs.getString("im_groups", "");
        RsBaseListField<MsgMyGroupsBean> field = null;

        field = (RsBaseListField<MsgMyGroupsBean>) GsonUtils.fromJson(contactsStr, new TypeToken<RsBaseListField<MsgMyGroupsBean>>() {
        }.getType());

        if (field == null || field.result == null) {
            return null;
        } else {
            return field.result;
        }
    }

    /**
     * 保存群组列表
     */
    public static void saveGroups(Context context, String groupsJson) {
        getImPrefs(context).edit().putString("im_groups", groupsJson).apply();
    }

    /**
     * 清空融云配置信息.
     *
     * @param context
     */
    public static void clearImPrefs(Context context) {
        // Removes every key in the wqb_rongim file: token response, retry counter, contacts,
        // groups and the chatId map.
        getImPrefs(context).edit().clear().apply();
    }

}
