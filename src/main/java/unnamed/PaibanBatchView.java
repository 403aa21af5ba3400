package unnamed;

import com.dorlevik.mobilefieldwork.ui.work.workschedule.bean.PaibanListBatchBean;

import java.util.List;

/**
 * Supplies a date range and paging, and receives batch schedule rows.
 */
public interface PaibanBatchView {

    void showBatches(List<PaibanListBatchBean> paibans);

    String getStartTime();

    String getEndTime();

    int getPage();

    int getPageSize();
}
