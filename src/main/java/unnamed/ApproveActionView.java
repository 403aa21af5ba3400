/*
 * Interface with three groups of members: String getters for approval input such as user ids,
 * opinion, signature, keyword, title, url, form status and form type; calls that take results
 * back; and show/hide pairs for progress and submit, plus showError and clearInput.
 */
package unnamed;

import com.dorlevik.mobilefieldwork.ui.work.workflow.bean.WFApproveUserBean;
import com.dorlevik.mobilefieldwork.ui.work.workflow.bean.WFIntentJumpBean;
import com.dorlevik.mobilefieldwork.ui.work.workflow.bean.WFSaveApproveInfoBean;
import com.dorlevik.rssdk.bean.RsBaseField;

import java.util.List;

public interface ApproveActionView {
    String getUserIds();

    WFIntentJumpBean getJumpBean();

    void showSaveResult(WFSaveApproveInfoBean wfSaveApproveInfoBeen);

    /**
     * onResult takes a decoded RsBaseField, while onResponse takes raw String text.
     */
    void onResult(RsBaseField rsBaseField);

    void onResponse(String result);

    String getOpinion();

    String getSignature();

    List<WFApproveUserBean> getUsers();

    String getKeyword();

    String getTitle();

    String getUrl();

    void showProgress();

    void hideProgress();

    void showSubmit();

    void hideSubmit();

    String getFormStatus();

    String getFormType();

    void showError();

    void clearInput();
}
