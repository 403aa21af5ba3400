/*
 * Callback contract for a per-customer business list that supplies the customer id, accepts added
 * beans and is told to reload.
 */
package unnamed;

import com.dorlevik.mobilefieldwork.ui.work.crm.bean.CrmCusBussinessBean;

/**
 * 商机列表view
 */
public interface BusinessListView {
    void addBusiness(CrmCusBussinessBean bean);
    void reloadList();

    String getCustomerId();
}
