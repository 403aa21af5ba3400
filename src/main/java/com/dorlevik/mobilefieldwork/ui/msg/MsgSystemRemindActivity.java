package com.dorlevik.mobilefieldwork.ui.msg;

import android.graphics.Typeface;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ListView;
import android.widget.TextView;

import com.dorlevik.mobilefieldwork.R;
import com.dorlevik.mobilefieldwork.ui.BaseActivity;
import com.dorlevik.mobilefieldwork.ui.RequestCallback;
import com.dorlevik.mobilefieldwork.ui.msg.bean.SysMsgRemindListBean;
import com.dorlevik.rssdk.app.adapter.BaseListAdapter;
import com.dorlevik.rssdk.app.adapter.ListAdapterDelegate;

import java.util.List;

import unnamed.GetSysMessagesRequest;
import unnamed.ReadMessageRequest;
import unnamed.ReadMessageView;
import unnamed.SysMessagesView;
import unnamed.ViewFinder;

/**
 * 系统消息提醒: the current user's system messages, unread ones in bold. Tapping an unread
 * message marks it read.
 */
public class MsgSystemRemindActivity extends BaseActivity implements SysMessagesView, ReadMessageView, AdapterView.OnItemClickListener {

    private ListView listView = null;
    private TextView emptyView = null;
    private BaseListAdapter<SysMsgRemindListBean> adapter = null;
    private SysMsgRemindListBean readingMessage = null;

    private RequestCallback loader = null;
    private RequestCallback reader = null;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.bc_msg_remind);
        listView = ViewFinder.findView(this, R.id.bc_remind_list);
        emptyView = ViewFinder.findView(this, R.id.bc_remind_empty);
        listView.setEmptyView(emptyView);
        adapter = new BaseListAdapter<SysMsgRemindListBean>(getLayoutInflater(), new MessageItem());
        listView.setAdapter(adapter);
        listView.setOnItemClickListener(this);

        loader = new GetSysMessagesRequest(this, this);
        reader = new ReadMessageRequest(this, this);
        showLoading();
        loader.request();
    }

    @Override
    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
        SysMsgRemindListBean message = adapter.getItem(position);
        if (!"1".equals(message.getState())) {
            readingMessage = message;
            reader.request();
        }
    }

    // ---- 消息列表 ----

    @Override
    public String getPage() {
        return "1";
    }

    @Override
    public String getPageSize() {
        return "100";
    }

    @Override
    public String getSubTypes() {
        return "";
    }

    @Override
    public String getMsgType() {
        return "";
    }

    @Override
    public String getState() {
        return "";
    }

    @Override
    public void setMessages(List<SysMsgRemindListBean> list) {
        hideLoading();
        adapter.setData(list);
        adapter.notifyDataSetChanged();
    }

    // ---- 标记已读 ----

    @Override
    public String getFkId() {
        return readingMessage.getFkId();
    }

    @Override
    public String getReceive() {
        return dataManager.getUserId();
    }

    @Override
    public void setReadSuccess(boolean success) {
        if (success) {
            readingMessage.setState("1");
            adapter.notifyDataSetChanged();
        }
    }

    /**
     * 消息条目: the message in bold while unread, its sender and time below.
     */
    class MessageItem extends ListAdapterDelegate<SysMsgRemindListBean> {
        @Override
        public View createView(LayoutInflater inflater, int position, SysMsgRemindListBean item) {
            return inflater.inflate(R.layout.bc_msg_remind_item, listView, false);
        }

        @Override
        public void bindView(View view, int position, SysMsgRemindListBean message) {
            TextView contentText = ViewFinder.findView(view, R.id.bc_remind_content);
            TextView infoText = ViewFinder.findView(view, R.id.bc_remind_info);
            contentText.setText(message.getContent());
            contentText.setTypeface(null, "1".equals(message.getState()) ? Typeface.NORMAL : Typeface.BOLD);
            infoText.setText((message.getSenderUserName() == null ? "" : message.getSenderUserName() + "  ")
                    + (message.getCreateTime() == null ? "" : message.getCreateTime()));
        }
    }
}
