/*
 * Callback contract supplying owner and relate ids for a file query and receiving the resulting
 * file list.
 */
package unnamed;

import com.dorlevik.mobilefieldwork.ui.work.crm.bean.CrmRelateFileBean;

import java.util.List;

public interface RelateFileListView {
    void showFileList(List<CrmRelateFileBean> list);

    String getOwnerId();

    String getRelateId();
}
