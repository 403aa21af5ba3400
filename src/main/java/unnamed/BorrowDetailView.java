/*
 * Supplies a staff id and a borrow id for a request and receives the resulting detail list or an
 * error signal.
 */
package unnamed;

import com.dorlevik.mobilefieldwork.ui.work.archive.borrow.bean.ArchiveBrowDetailBean;

import java.util.List;

public interface BorrowDetailView {

    public String getStaffId();

    public void onListLoaded(List<ArchiveBrowDetailBean> listBean);

    public String getBorrowId();

    public void onError();
}
