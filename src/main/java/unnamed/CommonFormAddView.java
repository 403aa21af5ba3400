/*
 * Every add-request value comes out as a String (title, form id, remark, form data, attachments,
 * submitter), and showAddResult takes a WorkFlowCommonFormAddOutputBean back.
 */
package unnamed;

import com.dorlevik.mobilefieldwork.ui.work.workflow.bean.WorkFlowCommonFormAddOutputBean;

public interface CommonFormAddView {
    String getTitle();

    void showAddResult(WorkFlowCommonFormAddOutputBean workFlowCommonFormAddOutput);

    String getFormId();

    String getRemark();

    String getFormData();

    String getAttachments();

    String getSubmitter();

    void showProgress();
}
