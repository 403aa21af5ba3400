/*
 * Receives a page of WorkAdjustPlaceBean rows, or null on error, and supplies the paging values.
 */
package unnamed;

import com.dorlevik.mobilefieldwork.ui.work.workschedule.bean.WorkAdjustPlaceBean;

import java.util.List;

public interface PlaceView {

    void showPlaces(List<WorkAdjustPlaceBean> list);

    int getPage();

    int getPageSize();
}
