/*
 * Interface that gives a String form id and takes detail data either whole, through showDetail, or
 * piece by piece through six String setters; files arrive separately.
 */
package unnamed;

import com.dorlevik.mobilefieldwork.ui.work.workflow.bean.WorkFlowCommonFormDetailBean;
import com.dorlevik.mobilefieldwork.ui.work.workflow.bean.WorkFlowCommonFormFileItemBean;

import java.util.ArrayList;

public interface CommonFormDetailView {
    String getFormId();

    /**
     * Declared as ArrayList, so a caller holding a plain List must convert it first.
     */
    void showFiles(ArrayList<WorkFlowCommonFormFileItemBean> fileItemBeen);

    void showDetail(WorkFlowCommonFormDetailBean workFlowCommonFormDetailBean);

    void showEmpty();

    void setTitle(String title);

    void setFormId(String formId);

    void setRemark(String remark);

    void setDate(String formAddTime);

    void setStatus(String formStatus);

    void setSubmitter(String formAddName);
}
