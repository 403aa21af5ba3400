/*
 * Callback contract for a per-customer contact list that supplies the customer id, accepts added
 * beans and is told to reload.
 */
package unnamed;

import com.dorlevik.mobilefieldwork.ui.work.crm.bean.CrmCusContacterBean;

/**
 * 联系人列表view
 */
public interface ContacterListView {
    String getCustomerId();

    void addContacter(CrmCusContacterBean bean);

    void reloadList();
}
