/*
 * Lets a presenter read a struId and hand back a loaded list or an error.
 */
package unnamed;

import com.dorlevik.mobilefieldwork.ui.work.archive.borrow.bean.ArchiveBrowContentBean;

import java.util.List;

public interface BorrowContentView {

    public String getStruId();

    public void onListLoaded(List<ArchiveBrowContentBean> list);

    public void onError();
}
