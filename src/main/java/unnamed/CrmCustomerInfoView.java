package unnamed;

import com.dorlevik.mobilefieldwork.ui.work.crm.bean.CrmCustomerInfoBean;

/**
 * Customer info screen contract: exposes the current info bean, is told when a save succeeds and
 * hides the loading indicator when the request ends.
 */
public interface CrmCustomerInfoView {

    CrmCustomerInfoBean getCustomerInfo();

    void onSaveSuccess();

    void hideLoading();
}
