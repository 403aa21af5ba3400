/*
 * Contract between WorkCircleListPresenter and its screen: it supplies the user and paging values
 * and receives either the list or a failure notice.
 */
package unnamed;

import com.dorlevik.mobilefieldwork.ui.work.workingcircle.bean.WorkCircleItemBean;

import java.util.List;

/**
 * 类描述：工作圈列表
 */
public interface WorkCircleView {

	String getShareUserId();

	int getPage();

	int getPageSize();

	void onLoadFailed();

	void showList(List<WorkCircleItemBean> list);
}
