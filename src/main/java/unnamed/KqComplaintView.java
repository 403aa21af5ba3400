/*
 * Takes a WFKqComplaintBean ArrayList through showComplaints and also has five String setters for
 * single fields; only the keyword is read back.
 */
package unnamed;

import com.dorlevik.mobilefieldwork.ui.work.workflow.bean.WFKqComplaintBean;

import java.util.ArrayList;

public interface KqComplaintView {
    String getKeyword();

    void showComplaints(ArrayList<WFKqComplaintBean> kqComplaintBeen);

    void showEmpty();

    void setTitle(String title);

    void setContent(String depictions);

    void setDate(String dateAdd);

    void setStatus(String status);

    void setRemark(String remark);
}
