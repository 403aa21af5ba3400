package unnamed;

import com.dorlevik.mobilefieldwork.ui.work.workflow.bean.WFDelegateSetListBean;

/**
 * 委托设置编辑表单：edit mode 0 inserts a new setting, other values update the one named by getDelegateId.
 */
public interface SaveDelegateSetView {
    String getPackageId();

    String getDefProcessId();

    String getProcessName();

    String getStartTime();

    String getEndTime();

    String getToUserId();

    String getToUserName();

    String getDescription();

    String getType();

    int getEditMode();

    String getDelegateId();

    void showSaveResult(String result);

    void showUpdateResult(WFDelegateSetListBean bean);

    void finishLoading();
}
