/*
 * Supplies string paging and filter values for the message query and receives the list or null.
 */
package unnamed;

import com.dorlevik.mobilefieldwork.ui.msg.bean.SysMsgRemindListBean;

import java.util.List;

public interface SysMessagesView {
    String getPage();

    String getPageSize();

    String getSubTypes();

    String getMsgType();

    String getState();

    void setMessages(List<SysMsgRemindListBean> messages);
}
