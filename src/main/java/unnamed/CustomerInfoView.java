/*
 * Callback contract exposing the business, customer and file-upload beans a screen holds, and
 * receiving a boolean loading flag.
 */
package unnamed;

import com.dorlevik.mobilefieldwork.ui.bean.FileUploadBean;
import com.dorlevik.mobilefieldwork.ui.work.crm.bean.CrmCusBussinessBean;
import com.dorlevik.mobilefieldwork.ui.work.crm.bean.CrmCustomerInfoBean;

public interface CustomerInfoView {
    CrmCusBussinessBean getBusinessInfo();

    CrmCustomerInfoBean getCustomerInfo();

    FileUploadBean getFileUpload();

    void setLoading(boolean on);
}
