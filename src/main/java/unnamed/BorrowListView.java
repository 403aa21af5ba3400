/*
 * Supplies status and paging values for the borrow list request and receives its rows or an error.
 */
package unnamed;

import com.dorlevik.mobilefieldwork.ui.work.archive.borrow.bean.ArchiveBrowListBean;

import java.util.List;

/**
 * 档案借阅
 */
public interface BorrowListView {

    public String getHandleStatus();

    public void onListLoaded(List<ArchiveBrowListBean> list);

    public String getPageNo();

    public String getPageSize();

    public void onError();
}
