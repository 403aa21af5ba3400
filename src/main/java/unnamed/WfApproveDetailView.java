/*
 * Gives a String form id; showDetails takes a WFApproveDetailListBeanBean list, and showEmpty is
 * the other outcome.
 */
package unnamed;

import com.dorlevik.mobilefieldwork.ui.work.workflow.bean.WFApproveDetailListBeanBean;

import java.util.List;

/**
 * 审批流详情接口
 */
public interface WfApproveDetailView {
    String getFormId();

    void showDetails(List<WFApproveDetailListBeanBean> approveDetailListBeen);

    void showEmpty();
}
