/*
 * Receives whether a save succeeded and supplies the PaibanListBatchBean people that were chosen.
 */
package unnamed;

import com.dorlevik.mobilefieldwork.ui.work.workschedule.bean.PaibanListBatchBean;

import java.util.List;

public interface PeopleSelectView {

    void onSaveResult(boolean isSuccess);

    List<PaibanListBatchBean> getSelectedPeople();
}
