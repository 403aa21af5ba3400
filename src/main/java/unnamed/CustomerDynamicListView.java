package unnamed;

import com.dorlevik.mobilefieldwork.ui.work.workingcircle.bean.WorkCircleItemBean;

import java.util.List;

/**
 * The screen CustomerDynamicListRequest serves. Its getters supply the request's userId
 * (getContent), customerInfoId (getUserId), page (getImageUrl) and pageSize (getCreateTime); the
 * entries come back as work-circle items.
 */
public interface CustomerDynamicListView {

    void showWorkCircleItems(List<WorkCircleItemBean> itemBeanList);

    String getUserId();
    String getContent();
    String getImageUrl();
    String getCreateTime();

    void refresh();
}
