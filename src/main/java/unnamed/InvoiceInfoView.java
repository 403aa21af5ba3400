/*
 * Callback contract supplying an invoice bean and a title string, and receiving a boolean loading
 * flag.
 */
package unnamed;

import com.dorlevik.mobilefieldwork.ui.work.crm.bean.CrmInvoiceInfoBean;

public interface InvoiceInfoView {

    void setLoading(boolean on);

    CrmInvoiceInfoBean getInvoiceInfo();

    String getInvoiceTitle();
}
