/*
 * Callback contract for a per-customer contract list that supplies the customer id, accepts added
 * beans and is told to reload.
 */
package unnamed;

import com.dorlevik.mobilefieldwork.ui.work.crm.bean.CrmCusContractBean;

/**
 * 合同列表view
 */
public interface ContractListView {
    void addContract(CrmCusContractBean bean);

    void reloadList();

    String getCustomerId();
}
