/*
 * showCbApproves takes WFSuperviseCbApproveBean lists grouped under String keys in a Map, not one
 * flat list.
 */
package unnamed;

import com.dorlevik.mobilefieldwork.ui.work.workflow.bean.WFSuperviseCbApproveBean;

import java.util.List;
import java.util.Map;

public interface SuperviseCbApproveView {
    String getKeyword();

    void showCbApproves(Map<String, List<WFSuperviseCbApproveBean>> wfSuperviseCbApproveBeen);

    void showEmpty();
}
