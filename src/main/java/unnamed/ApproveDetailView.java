/*
 * Supplies the borrow id to load and receives the loaded detail or an error.
 */
package unnamed;

import com.dorlevik.mobilefieldwork.ui.work.archive.borrow.bean.ArchiveApproveDetailBean;

public interface ApproveDetailView {

    public String getBorrowId();

    public void onDetailLoaded(ArchiveApproveDetailBean bean);

    public void onError();
}
