/*
 * Screen contract supplying a customer's name, phone, address and type, and displaying the
 * resulting customer info bean.
 */
package unnamed;

import com.dorlevik.mobilefieldwork.ui.work.crm.bean.CrmCustomerInfoBean;

public interface CrmCustomerInfoCallback {

    String getName();
    String getPhone();
    String getAddress();
    String getType();

    void showCustomerInfo(CrmCustomerInfoBean infoBean);

    void refresh();
}
