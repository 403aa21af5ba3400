/*
 * Supplies a trip's title, addresses, times and coordinates as strings, and receives the add
 * result and a request to close the form.
 */
package unnamed;

import com.dorlevik.mobilefieldwork.ui.work.workflow.bean.WorkFlowTravelAddBean;

/**
 * 出差申请表单：TravelAddPresenter reads the trip and shows the add result.
 */
public interface TravelAddView {
    String getTripTitle();

    String getFromAddr();

    String getToAddr();

    String getStartTime();

    String getEndTime();

    String getFromLongitude();

    String getFromLatitude();

    String getToLongitude();

    String getToLatitude();

    void showAddResult(WorkFlowTravelAddBean bean);

    void close();
}
