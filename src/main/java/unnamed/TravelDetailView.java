package unnamed;

import com.dorlevik.mobilefieldwork.ui.work.workflow.bean.WorkFlowTravelDetailBean;

/**
 * TravelDetailPresenter sends getTripId and calls showDetail, then showEmpty when the request
 * finishes, whatever its outcome.
 */
public interface TravelDetailView {
    String getTripId();

    void showDetail(WorkFlowTravelDetailBean travelDetailBean);

    void showEmpty();
}
