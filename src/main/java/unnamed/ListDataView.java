/*
 * UI contract for the notice list: it supplies the query filters and paging, and receives the
 * parsed notices, or null on failure.
 */
package unnamed;

import com.dorlevik.mobilefieldwork.ui.work.notice.bean.NoticeListBean;

import java.util.ArrayList;

/**
 * 通知公告
 */
public interface ListDataView {
    public int getNoticeType();

    public String getPage();

    public String getPageSize();

    public String getTitle();

    public void setNotices(ArrayList<NoticeListBean> lists);

}
