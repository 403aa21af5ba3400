/*
 * Supplies the notice id, reply body and mode (1 for detail, otherwise reply), and receives the
 * detail or the reply response.
 */
package unnamed;

import com.dorlevik.mobilefieldwork.ui.work.notice.bean.NoticeDetailBean;

/**
 * 通知公告
 */
public interface NoticeDetailView {

    public String getId();

    public String getBody();

    public int getMode();

    public void setDetail(NoticeDetailBean bean);

    public void onReplySuccess(String response);

}
