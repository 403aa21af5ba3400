/*
 * Receives the list of customer type items to display.
 */
package unnamed;

import com.dorlevik.mobilefieldwork.ui.work.crm.bean.CrmCustomerTypeItemBean;

import java.util.List;

public interface CrmCustomerTypeCallback {

    void showCustomerTypes(List<CrmCustomerTypeItemBean> list);
}
