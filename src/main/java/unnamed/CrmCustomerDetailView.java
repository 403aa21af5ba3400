/*
 * Screen contract that supplies a customer id and displays the loaded detail bean.
 */
package unnamed;

import com.dorlevik.mobilefieldwork.ui.work.crm.bean.CrmCustomerDetailBean;

public interface CrmCustomerDetailView {

    String getCustomerId();

    void showDetail(CrmCustomerDetailBean detailBean);

    void refresh();
}
