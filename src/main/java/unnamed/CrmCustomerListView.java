/*
 * Screen contract that supplies the customer-list query inputs (search key, sort, ids, owner, date
 * range, region) and displays the returned customer info beans.
 */
package unnamed;

import com.dorlevik.mobilefieldwork.ui.work.crm.bean.CrmCustomerInfoBean;

import java.util.List;

public interface CrmCustomerListView {

    String getSearchKey();
    String getSortType();
    String getCustomerId();
    String getCustomerName();
    String getOwnerId();
    String getStartDate();
    String getEndDate();
    String getRegion();

    void refresh();

    void showCustomers(List<CrmCustomerInfoBean> infoBeanList);
}
