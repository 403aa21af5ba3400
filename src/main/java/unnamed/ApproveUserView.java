/*
 * Getters return String user ids and keyword plus a WFIntentJumpBean; outcomes come back through
 * showUsers with a WFApproveUserBean list, through showEmpty, or through refresh.
 */
package unnamed;

import com.dorlevik.mobilefieldwork.ui.work.workflow.bean.WFApproveUserBean;
import com.dorlevik.mobilefieldwork.ui.work.workflow.bean.WFIntentJumpBean;

import java.util.List;

public interface ApproveUserView {
    String getUserIds();

    WFIntentJumpBean getJumpBean();

    void showEmpty();

    void refresh();

    void showUsers(List<WFApproveUserBean> approveUserBeen);

    String getKeyword();
}
