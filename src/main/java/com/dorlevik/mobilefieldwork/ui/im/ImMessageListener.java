/*
 * A single process-wide object that connects the app to the RongIM SDK as its conversation click
 * listener, receive and send listeners, and user info provider. User info comes from the local
 * contact cache, looked up by chat id. A tapped attachment is downloaded and opened, and a tapped
 * image opens IMPhotoActivity. Received messages of known types are broadcast as IM_MSG_RECEIVED,
 * except when their target matches ImCacheUtils.sessionToken. Every outgoing message is broadcast
 * as IM_MSG_SEND. A portrait tap opens the contact detail screen, using the cached user id or else
 * one fetched from the server.
 */
package com.dorlevik.mobilefieldwork.ui.im;

import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.text.TextUtils;
import android.view.View;
import android.widget.Toast;

import com.dorlevik.mobilefieldwork.R;
import com.dorlevik.mobilefieldwork.ui.contacts.ContactDetailActivity;
import com.dorlevik.mobilefieldwork.ui.msg.bean.MsgIMContactsUserBean;
import com.dorlevik.mobilefieldwork.utils.BroadcastActions;
import com.dorlevik.mobilefieldwork.utils.EXTRA;
import com.dorlevik.mobilefieldwork.utils.ImCacheUtils;
import com.dorlevik.mobilefieldwork.utils.Navigator;
import com.dorlevik.mobilefieldwork.utils.DeviceUtils;
import com.dorlevik.rssdk.bean.RsBaseField;

import io.rong.imkit.RongIM;
import io.rong.imlib.RongIMClient;
import io.rong.imlib.model.Conversation;
import io.rong.imlib.model.Discussion;
import io.rong.imlib.model.Message;
import io.rong.imlib.model.MessageContent;
import io.rong.imlib.model.UserInfo;
import io.rong.message.ContactNotificationMessage;
import io.rong.message.DiscussionNotificationMessage;
import io.rong.message.ImageMessage;
import io.rong.message.InformationNotificationMessage;
import io.rong.message.LocationMessage;
import io.rong.message.PublicServiceMultiRichContentMessage;
import io.rong.message.PublicServiceRichContentMessage;
import io.rong.message.RichContentMessage;
import io.rong.message.TextMessage;
import io.rong.message.VoiceMessage;

import org.json.JSONObject;

import unnamed.DownloadListener;
import unnamed.JsonUtils;
import unnamed.LoadingDialog;
import unnamed.RequestConfig;
import unnamed.RequestHelper;
import unnamed.RsBaseCallback;
import unnamed.RsLogger;

public class ImMessageListener implements RongIM.ConversationBehaviorListener, RongIM.OnSendMessageListener, RongIM.UserInfoProvider, RongIMClient.OnReceiveMessageListener {

    /**
     * An empty array used only as the monitor object for creating the singleton.
     */
    private static final int[] sLock = new int[]{};
    private static ImMessageListener sInstance = null;
    /**
     * Holds the context from the first getInstance call. It is used later for broadcasts and cache
     * lookups.
     */
    private Context context = null;

    private ImMessageListener(Context context) {
        this.context = context;

        registerListeners();
    }

    /**
     * Double-checked creation. Only the first call's context is kept, and the contexts passed by
     * later calls are ignored.
     */
    public static ImMessageListener getInstance(Context context) {
        if (sInstance == null) {
            synchronized (sLock) {
                if (sInstance == null) {
                    // Construction registers this object with RongIM, so registration happens
                    // once, when the singleton is first built.
                    sInstance = new ImMessageListener(context);
                }
            }
        }
        return sInstance;
    }

    private void registerListeners() {
        RongIM.setConversationBehaviorListener(this);        //设置会话界面操作的监听器。
        RongIM.setOnReceiveMessageListener(this);        //设置接收消息的监听器。
        RongIM.setUserInfoProvider(this, true);        //设置用户信息提供者。

        //设置发送消息的监听
        RongIM.getInstance().setSendMessageListener(this);
    }

    /**
     * 用户信息
     *
     * @param userId 需要设置头像和昵称的用户的 Id
     */
    @Override
    public UserInfo getUserInfo(String userId) {
        RsLogger.debug("[getUserInfo] userId = " + userId);

        UserInfo userInfo = null;
        // A chat id with no cached contact gives a null UserInfo.
        MsgIMContactsUserBean userBean = ImCacheUtils.findContactByChatId(context, userId);
        if (userBean != null) {
            RsLogger.debug("[getUserInfo] userBean = " + userBean.toString());
            // Maps the contact to the SDK's UserInfo, with the chat id as id, the user name as
            // display name and the parsed photo string as portrait.
            userInfo = new UserInfo(userBean.getChatId(), userBean.getUserName(), Uri.parse(userBean.getUserPhoto()));
        }

        return userInfo;
    }

    /**
     * <p/>
     * 消息点击时的监听回调。
     *
     * @param context 应用当前上下文
     * @param view    触发点击的 view
     * @param message 被点击的消息
     * @return true, 如果开发者处理了此点击事件，则 return true，后续开发者无法收到后续的事件；
     * false，如果开发者没有处理此事件，则 return false，此时，开发者的 SDK 也可以接受到 click 事件。
     */
    @Override
    public boolean onMessageClick(final Context context, View view, Message message) {
        RsLogger.debug("[onMessageClick] message = " + message);

        MessageContent content = message.getContent();
        // Location messages are only logged and fall through to return false, so the SDK handles
        // the click itself.
        if (content instanceof LocationMessage) {
            RsLogger.debug("[onMessageClick][LocationMessage] location = " + message.getContent());
        } else if (content instanceof RichContentMessage) {
            //点击的是附件消息，则打开附件
            RichContentMessage richContentMessage = (RichContentMessage) message.getContent();
            RsLogger.debug("[onMessageClick][RichContentMessage] extra = " + richContentMessage.getExtra());
            RsLogger.debug("[onMessageClick][RichContentMessage] url = " + richContentMessage.getUrl());

            // The dialog stays up for the whole download and is dismissed in onFinish.
            final LoadingDialog loadingDialog = new LoadingDialog(context);
            loadingDialog.show();

            RequestConfig.Builder builder = new RequestConfig.Builder(richContentMessage.getUrl());
            // Downloads the attachment URL into the default download directory.
            RequestHelper.downloadToDefaultDir(context, builder, new DownloadListener() {
                @Override
                public void onProgress(long total, long current) {
                }

                @Override
                public void onSuccess(String savePath) {
                    // Opens the saved file with the path reported by the download.
                    DeviceUtils.openFile(context, savePath);
                }

                @Override
                public void onFinish() {
                    RsLogger.debug("onFinish.");
                    loadingDialog.dismiss();
                }

                @Override
                public void onFailure(Throwable e) {
                    // The literal duration 1 equals Toast.LENGTH_LONG.
                    Toast.makeText(context, R.string.iu,1).show();
                }
            });

            // Returning true marks the click as handled, so the SDK's default action for this
            // message is skipped.
            return true;
        } else if (content instanceof ImageMessage) {
            ImageMessage imageMessage = (ImageMessage) content;
            Uri photoStr;
            // Prefers the local copy of the image and uses the remote URI only when no local one
            // exists.
            if (imageMessage.getLocalUri() == null) {
                photoStr = imageMessage.getRemoteUri();
            } else {
                photoStr = imageMessage.getLocalUri();
            }

            RsLogger.debug("[onMessageClick][ImageMessage] photoStr = " + photoStr.toString());

            Intent intent = new Intent(context, IMPhotoActivity.class);
            // IMPhotoActivity receives the image under "photo" and, when there is one, the
            // thumbnail under "thumbnail".
            intent.putExtra("photo", photoStr);
            if (imageMessage.getThumUri() != null) {
                intent.putExtra("thumbnail", imageMessage.getThumUri());
            }
            context.startActivity(intent);
            return true;
        } else if (message.getContent() instanceof PublicServiceMultiRichContentMessage) {
            RsLogger.debug("[onMessageClick] ----PublicServiceMultiRichContentMessage-------");
        } else if (message.getContent() instanceof PublicServiceRichContentMessage) {
            RsLogger.debug("[onMessageClick] ----PublicServiceRichContentMessage-------");
        }

        return false;
    }

    @Override
    public boolean onMessageLinkClick(Context context, String link) {
        RsLogger.debug("[onMessageLinkClick] link = " + link);
        return false;
    }

    @Override
    public boolean onMessageLongClick(Context context, View view, Message message) {
        RsLogger.debug("[onMessageLongClick] message = " + message);
        return false;
    }

    @Override
    public boolean onReceived(Message message, int left) {
        RsLogger.debug("[onReceived] message = " + message + ", left = " + left);


        // Every message type listed below keeps notification on. Only types outside the list turn
        // it off.
        boolean needNotify = true;
        MessageContent content = message.getContent();
        if (content instanceof TextMessage) {// 文本消息
            TextMessage textMessage = (TextMessage) content;
            // Read but not used.
            String extra = textMessage.getExtra();
            RsLogger.debug("[onReceived] onReceived-TextMessage:" + textMessage.getContent());
        } else if (content instanceof ImageMessage) {// 图片消息
            ImageMessage imageMessage = (ImageMessage) content;
            RsLogger.debug("[onReceived] onReceived-ImageMessage:" + imageMessage.getRemoteUri());
        } else if (content instanceof VoiceMessage) {// 语音消息
            VoiceMessage voiceMessage = (VoiceMessage) content;
            RsLogger.debug("[onReceived] onReceived-voiceMessage:" + voiceMessage.getUri().toString());
        } else if (content instanceof RichContentMessage) {// 图文消息
            RichContentMessage richContentMessage = (RichContentMessage) content;
            RsLogger.debug("[onReceived] onReceived-RichContentMessage:" + richContentMessage.getContent());
        } else if (content instanceof InformationNotificationMessage) {// 小灰条消息
            InformationNotificationMessage informationNotificationMessage = (InformationNotificationMessage) content;
            RsLogger.debug("[onReceived] onReceived-informationNotificationMessage:" + informationNotificationMessage.getMessage());
        } else if (content instanceof ContactNotificationMessage) {
            ContactNotificationMessage contactContentMessage = (ContactNotificationMessage) content;
            RsLogger.debug("[onReceived] onReceived-ContactNotificationMessage:getExtra;" + contactContentMessage.getExtra());
            RsLogger.debug("[onReceived] onReceived-ContactNotificationMessage:+getmessage:" + contactContentMessage.getMessage().toString());
        } else if (content instanceof DiscussionNotificationMessage) {
            DiscussionNotificationMessage discussionNotificationMessage = (DiscussionNotificationMessage) content;
            RsLogger.debug("[onReceived] onReceived-discussionNotificationMessage:getExtra;" + discussionNotificationMessage.getOperator());
            // Discussion notifications also reload that discussion into the SDK cache, so changes
            // such as a new name show up.
            refreshDiscussion(message.getTargetId());
        } else {
            needNotify = false;
            RsLogger.debug("[onReceived] onReceived-其他消息，自己来判断处理");
        }

        // Suppresses the broadcast for the conversation whose target id equals the non-empty
        // sessionToken. For example, with sessionToken "g1", a message whose target is "g1" is not
        // broadcast, while one from "g2" is.
        if (needNotify && !TextUtils.isEmpty(ImCacheUtils.sessionToken) && ImCacheUtils.sessionToken.equals(message.getTargetId())) {
            needNotify = false;
        }

        // 来信提醒
        if(needNotify){
            Intent intent = new Intent();
            intent.setAction(BroadcastActions.IM_MSG_RECEIVED);
            // The receivers get the whole Message under EXTRA.DATA and the SDK's left count under
            // "extra_data1".
            intent.putExtra(EXTRA.DATA,message);
            intent.putExtra("extra_data1",left);

            context.sendBroadcast(intent);
        }

        // Always returns false.
        return false;
    }

    /**
     * 要发送的消息
     *
     * @param message 发送的消息实体。
     * @return 返回的消息实体，可以还是传入的消息实体。
     */
    @Override
    public Message onSend(Message message) {
        RsLogger.debug("[onSend]");

        MessageContent content = message.getContent();
        if (content instanceof TextMessage) {
            TextMessage textMessage = (TextMessage)content;
            RsLogger.debug("[onSend] content = " + textMessage.getContent() + ", extra=" + message.getExtra());
        }

        // Broadcast for every outgoing message, whatever its type. Logging is the only part
        // limited to text messages.
        Intent intent = new Intent();
        intent.setAction(BroadcastActions.IM_MSG_SEND);
        intent.putExtra(EXTRA.DATA,message);

        context.sendBroadcast(intent);

        // Returns the message unchanged, so it is sent exactly as the SDK built it.
        return message;
    }

    /**
     * 发送消息到服务器后回调
     *
     * @param message 发送的消息实体。
     * @param errorCode         发送消息失败的状态码。
     */
    @Override
    public boolean onSent(Message message, RongIM.SentMessageErrorCode errorCode) {
        RsLogger.debug("[onSent] message objectName = " + message.getObjectName() + ", extra=" + message.getExtra());

        // Error codes are logged only when the send failed, and only these four cases. Other codes
        // pass silently.
        if (message.getSentStatus() == Message.SentStatus.FAILED) {
            if (errorCode == RongIM.SentMessageErrorCode.NOT_IN_CHATROOM) {
                RsLogger.debug("[onSent] NOT_IN_CHATROOM.");
            } else if (errorCode == RongIM.SentMessageErrorCode.NOT_IN_DISCUSSION) {
                RsLogger.debug("[onSent] NOT_IN_DISCUSSION.");
            } else if (errorCode == RongIM.SentMessageErrorCode.NOT_IN_GROUP) {
                RsLogger.debug("[onSent] NOT_IN_GROUP.");
            } else if (errorCode == RongIM.SentMessageErrorCode.REJECTED_BY_BLACKLIST) {
                RsLogger.debug("[onSent] REJECTED_BY_BLACKLIST.");
            }
        }

        // These branches only log, by type. Nothing here changes the message or its delivery.
        MessageContent content = message.getContent();
        if (content instanceof TextMessage) {// 文本消息
            TextMessage textMessage = (TextMessage) content;
            RsLogger.debug("[onSent] onSent-TextMessage:" + textMessage.getContent());
        } else if (content instanceof ImageMessage) {// 图片信息
            ImageMessage imageMessage = (ImageMessage) content;
            RsLogger.debug("[onSent] onSent-ImageMessage:" + imageMessage.getRemoteUri());
        } else if (content instanceof VoiceMessage) {// 语音消息
            VoiceMessage voiceMessage = (VoiceMessage) content;
            RsLogger.debug("[onSent] onSent-voiceMessage:" + voiceMessage.getUri().toString());
        } else if (content instanceof RichContentMessage) {// 图文消息
            RichContentMessage richContentMessage = (RichContentMessage) content;
            RsLogger.debug("[onSent] onSent-RichContentMessage:" + richContentMessage.getContent());
        } else {
            RsLogger.debug("[onSent] onSent-其他消息，自己来判断处理");
        }

        // Always returns false.
        return false;
    }

    /**
     * 用户头像被点击
     *
     * @param context          应用当前上下文。
     * @param conversationType 会话类型。
     * @param userInfo         被点击的用户的信息。
     * @return 如果用户自己处理了点击之后的逻辑处理，则返回 true， 否则返回 false, false 走融云默认处理方式。
     */
    @Override
    public boolean onUserPortraitClick(final Context context, Conversation.ConversationType conversationType, final UserInfo userInfo) {
        RsLogger.debug("[onUserPortraitClick] conversationType = " + conversationType.toString() + ", userInfo = " + userInfo.toString());

        // Converts the SDK chat id into the app's own user id through the local cache. An empty
        // result means the contact is not cached.
        String userId = ImCacheUtils.getUserIdByChatId(context, userInfo.getUserId());
        if (!TextUtils.isEmpty(userId)){
            Intent intent = new Intent(context, ContactDetailActivity.class);
            intent.putExtra(EXTRA.DATA, userId);
            context.startActivity(intent);
        }else{
            RsLogger.debug("[onUserPortraitClick] userId is null,get it from network.");
            // Asks the server for the user by chat id. The JSON body with the chatId is carried as
            // the request tag.
            RequestConfig.Builder builder = new RequestConfig.Builder("/ExamplePlatform/MobileInterface/ios.mb?method=getUserInfoByChatId");
            JSONObject json = new JSONObject();
            JsonUtils.safePut(json, "chatId", userInfo.getUserId());
            builder.setTag(json.toString());
            RequestHelper.sendRequestWithListener(context, builder, new RsBaseCallback() {
                @Override
                public void onFinish() {

                }

                @Override
                public void onError(RsBaseField value) {
                    RsLogger.debug("[onUserPortraitClick] get user info failed.");
                    Toast.makeText(context, "获取用户信息失败", Toast.LENGTH_SHORT).show();
                }

                @Override
                public void onSuccess(String errorDesc) {
                    // The raw response is cached against the chat id before it is parsed, so it is
                    // stored even when it has no "result" object.
                    ImCacheUtils.saveUserInfo(context,errorDesc,userInfo.getUserId());
                    JSONObject result = JsonUtils.toJsonObject(errorDesc).optJSONObject("result");
                    if (result == null) {
                        Toast.makeText(context, "获取用户信息失败", Toast.LENGTH_SHORT).show();
                        return;
                    }
                    // optString gives an empty string when "userId" is missing, and that empty
                    // value is still passed to startContactDetail.
                    String loginId = result.optString("userId");
                    Navigator.startContactDetail(context,loginId);
                }
            });

        }

        // Always returns true, both in the cached case and while the network lookup is pending, so
        // the SDK's default portrait handling never runs.
        return true;
    }

    /**
     * 用户头像被长按
     *
     * @param context          应用当前上下文。
     * @param conversationType 会话类型。
     * @param userInfo         被长按的用户的信息。
     * @return 如果用户自己处理了长按之后的逻辑处理，则返回 true， 否则返回 false, false 走融云默认处理方式。
     */
    @Override
    public boolean onUserPortraitLongClick(Context context, Conversation.ConversationType conversationType, UserInfo userInfo) {
        RsLogger.debug("[onUserPortraitLongClick] conversationType = " + conversationType.toString() + ", userInfo = " + userInfo.toString());
        // Returns false, so the SDK applies its default long-press behaviour.
        return false;
    }

    /**
     * Fetches the discussion's current data and replaces the SDK's cached copy with it.
     */
    private void refreshDiscussion(String discussionId) {
        // Skips the refresh when the IM instance or its client is not yet available.
        if (RongIM.getInstance() != null && RongIM.getInstance().getRongIMClient() != null) {
            RongIM.getInstance().getRongIMClient().getDiscussion(discussionId, new RongIMClient.ResultCallback<Discussion>() {
                @Override
                public void onSuccess(Discussion discussion) {
                    // Updates the SDK cache only on success. The onError callback below ignores
                    // failures, so the old cached discussion stays in place.
                    RongIM.getInstance().refreshDiscussionCache(discussion);
                    RsLogger.info("[setDiscussionName] ------discussion.getName---" + discussion.getName());
                }

                @Override
                public void onError(RongIMClient.ErrorCode errorCode) {

                }
            });
        }
    }

}
