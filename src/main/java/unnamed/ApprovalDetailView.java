/*
 * Supplies a document id and receives its loaded approval detail.
 */
package unnamed;

import com.dorlevik.mobilefieldwork.ui.home.approval.beans.ApprovalDetailBean;

public interface ApprovalDetailView {

    public String getDocuId();

    public void showDetail(ApprovalDetailBean result);
}
