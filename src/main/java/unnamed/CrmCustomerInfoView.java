package unnamed;

import com.dorlevik.mobilefieldwork.ui.work.crm.bean.CrmCustomerInfoBean;

/**
 * Customer info screen contract: exposes the current info bean and shows or hides a loading
 * indicator.
 */
public interface CrmCustomerInfoView {

    CrmCustomerInfoBean getCustomerInfo();

    void showLoading();

    void hideLoading();
}
