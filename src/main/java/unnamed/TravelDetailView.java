package unnamed;

import com.dorlevik.mobilefieldwork.ui.work.workflow.bean.WorkFlowTravelDetailBean;

/**
 * TravelDetailPresenter sends getTripId and calls showDetail, or showEmpty on onCancel.
 */
public interface TravelDetailView {
    String getTripId();

    void showDetail(WorkFlowTravelDetailBean travelDetailBean);

    void showEmpty();
}
