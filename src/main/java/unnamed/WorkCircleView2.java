package unnamed;

import com.dorlevik.mobilefieldwork.ui.work.workingcircle.bean.WorkCircleItemBean;

import java.util.List;

/**
 * Work circle screen contract: supplies user, content, image and time fields and displays item
 * lists.
 */
public interface WorkCircleView2 {

    void showWorkCircleItems(List<WorkCircleItemBean> itemBeanList);

    String getUserId();
    String getContent();
    String getImageUrl();
    String getCreateTime();

    void refresh();
}
