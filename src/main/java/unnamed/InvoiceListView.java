/*
 * Callback contract supplying owner, relate and contact ids for an invoice query and receiving the
 * resulting invoice list.
 */
package unnamed;

import com.dorlevik.mobilefieldwork.ui.work.crm.bean.CrmInvoiceInfoBean;

import java.util.List;

public interface InvoiceListView {
    String getOwnerId();

    String getRelateId();

    String getContactId();

    void showInvoiceList(List<CrmInvoiceInfoBean> list);
}
