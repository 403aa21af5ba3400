/*
 * Wraps the RongIM chat SDK behind a lazily created singleton that keeps the first Context it is
 * given. The static initFlags bitmask records progress. init sets 0x01 when it runs in the process
 * named after the package or in the io.rong.push process. A successful connect, attempted only in
 * the package-named process, sets 0x02. The two chat starters open a conversation only when both
 * bits are set, so init must run and connect must succeed first; otherwise they return without
 * effect. The notification-status and conversation-removal helpers forward to RongIMClient and
 * relay its results to an OperationCallback.
 */
package unnamed;

import android.app.ActivityManager;
import android.content.Context;
import android.text.TextUtils;
import android.util.Log;

import io.rong.imkit.RongIM;
import io.rong.imlib.RongIMClient;
import io.rong.imlib.model.Conversation;

public class RongImManager {
    private static RongImManager instance;
    /**
     * Shared by all callers; only bits 0x01 and 0x02 are ever set, so the largest value is 3.
     */
    private static int initFlags = 0;
    private Context context;

    // 单例实现方式
    private static final int[] lock = new int[0];
    private RongImManager(Context app){
        context = app;
    }

    /**
     * Double-checked creation; once an instance exists, the Context passed on later calls is
     * ignored.
     */
    public static RongImManager getInstance(Context app){
        if(null == instance){
            synchronized (lock) {
                if(null == instance){
                    instance = new RongImManager(app);
                }
            }
        }

        return instance;
    }

    public void init(){
        // Delegates with a null key, which init(String) treats like an empty one and so
        // initialises RongIM without a key.
        init((String)null);
    }

    /**
     * * 根据AppKey初始化融云SDK。
     *
     * @param appKey  appKey。
     */
    public void init(String appKey) {
        // 只在主进程或 io.rong.push 进程执行初始化
        if(context.getApplicationInfo().packageName.equals(getProcessName(context.getApplicationContext())) ||
                "io.rong.push".equals(getProcessName(context.getApplicationContext()))){

            if (TextUtils.isEmpty(appKey)){
                RongIM.init(context);
            }else
                RongIM.init(context, appKey);

            // Set only when one of the process checks passed; in any other process the flag stays
            // clear and the chat starters stay disabled.
            initFlags |= 0x01;
        }
    }

    public static void startPrivateChat2(Context context, String targetId, String title){
        // 0x01 | 0x02 is 3; after init but before a successful connect, initFlags is 1, so 1 != 3
        // and the call does nothing.
        int startChartFlags = 0x01 | 0x02;

        if(initFlags == startChartFlags)
            RongIM.getInstance().startPrivateChat(context, targetId, title);
    }

    /**
     * Same readiness check as startPrivateChat2.
     */
    public static void startDiscussionChat2(Context context, String targetId, String title){
        int startChartFlags = 0x01 | 0x02;

        if(initFlags == startChartFlags)
            RongIM.getInstance().startDiscussionChat(context, targetId, title);
    }

    /**
     * 连接服务器
     *
     * @param imToken  连接用的 token
     */
    public void connect(String imToken, final ConnectCallback callback) {
        /**
         * 建立与服务器的连接
         */
        // 只在主进程执行
        if(context.getApplicationInfo().packageName.equals(getProcessName(context.getApplicationContext()))){
            // Outside the package-named process nothing happens and callback is never invoked;
            // callback must not be null.
            RongIM.connect(imToken, new RongIMClient.ConnectCallback() {
                /**
                 * Token 错误
                 */
                @Override
                public void onTokenIncorrect() {
                    // An incorrect token is logged and reported to the caller through onError2.
                    Log.d("LoginActivity", "--onTokenIncorrect");
                    callback.onError2(RongIMClient.ErrorCode.RC_CONN_USER_OR_PASSWD_ERROR);
                }

                /**
                 * 连接融云成功
                 *
                 * @param userId 当前 token 对应的用户 id
                 */
                @Override
                public void onSuccess(String userId) {
                    Log.d("LoginActivity", "--onSuccess" + userId);
                    // The flag is set before onSuccess2 runs, so the callback can already start a
                    // chat.
                    initFlags |= 0x02;
                    callback.onSuccess2(userId);
                }

                /**
                 * 连接融云失败
                 *
                 * @param errorCode 错误码
                 */
                @Override
                public void onError(RongIMClient.ErrorCode errorCode) {
                    Log.d("LoginActivity", "--onError" + errorCode);
                    callback.onError2(errorCode);
                }
            });
        }
    }

    public static void getNotificationStatus(Conversation.ConversationType conversationType, String targetId, final OperationCallback callback){
        // Invalid arguments or an unavailable client return silently, so callback may never hear
        // back.
        if(conversationType == null || TextUtils.isEmpty(targetId))
            return;

        if(RongIM.getInstance() != null && RongIM.getInstance().getRongIMClient() != null){
            RongIM.getInstance().getRongIMClient().getConversationNotificationStatus(conversationType
                    , targetId, new RongIMClient.ResultCallback<Conversation.ConversationNotificationStatus>(){

                    @Override
                    public void onSuccess(Conversation.ConversationNotificationStatus conversationNotificationStatus) {
                        callback.onSuccess3(conversationNotificationStatus);
                    }

                    @Override
                    public void onError(RongIMClient.ErrorCode e) {
                       callback.onError3(e);
                    }
            });
        }
    }

    public static void setNotificationStatus(final Conversation.ConversationType conversationType, final String targetId, final Conversation.ConversationNotificationStatus status, final OperationCallback callback){
        // Same silent early return as getNotificationStatus when the type or id is missing.
        if(conversationType == null || TextUtils.isEmpty(targetId))
            return;

        if(RongIM.getInstance() != null && RongIM.getInstance().getRongIMClient() != null){
            RongIM.getInstance().getRongIMClient().setConversationNotificationStatus(conversationType
                    , targetId
                    , status
                    , new RongIMClient.ResultCallback<Conversation.ConversationNotificationStatus>(){

                        @Override
                        public void onSuccess(Conversation.ConversationNotificationStatus conversationNotificationStatus) {
                            callback.onSuccess3(conversationNotificationStatus);
                        }

                        @Override
                        public void onError(RongIMClient.ErrorCode e) {
                            callback.onError3(e);
                        }
                    });
        }
    }

    public static void removeConversation2(Conversation.ConversationType conversationType, String targetId, final OperationCallback callback){
        if(RongIM.getInstance() != null && RongIM.getInstance().getRongIMClient() != null){
            // A null callback selects the removeConversation overload without a result callback,
            // so no result is reported; unlike the notification helpers, arguments are not checked
            // here.
            if(callback == null)
                RongIM.getInstance().getRongIMClient().removeConversation(conversationType, targetId);
            else
                RongIM.getInstance().getRongIMClient().removeConversation(conversationType, targetId, new RongIMClient.ResultCallback<Boolean>() {
                    @Override
                    public void onSuccess(Boolean aBoolean) {
                        callback.onSuccess3(aBoolean);
                    }

                    @Override
                    public void onError(RongIMClient.ErrorCode e) {
                        callback.onError3(e);
                    }
                });
        }
    }

    public interface ConnectCallback {
        void onSuccess2(String userId);
        void onError2(RongIMClient.ErrorCode errorCode);
    }

    /**
     * Generic result callback; the helpers above take it raw and pass a
     * ConversationNotificationStatus or a Boolean as T.
     */
    public interface OperationCallback<T> {
        void onSuccess3(T r);
        void onError3(RongIMClient.ErrorCode errorCode);
    }

    /**
     * 获得当前进程的名字
     * @param context 上下文
     * @return 进程名称
     */
    public String getProcessName(Context context) {
        // Scans the running processes for this pid and returns null when none matches, which makes
        // the package-name comparisons in init and connect fail.
        int p = android.os.Process.myPid();
        String processName = null;
        ActivityManager am = (ActivityManager) context.getSystemService(Context.ACTIVITY_SERVICE);
        for (ActivityManager.RunningAppProcessInfo processInfo : am.getRunningAppProcesses()) {
            if (processInfo.pid == p) {
                processName = processInfo.processName;
                break;
            }
        }
        return processName;
    }
}
