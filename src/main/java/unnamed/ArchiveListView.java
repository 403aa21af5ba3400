package unnamed;

import com.dorlevik.mobilefieldwork.ui.work.archive.manager.bean.ArchiveMgrListBean;

import java.util.List;

/**
 * ArchiveListPresenter sends each getter's result as a request parameter, so page number and size
 * stay strings.
 */
public interface ArchiveListView {
    /**
     * 获取人员名称
     *
     * @return 人员名称
     */
    String getStaffName();

    /**
     * 获取机构树
     *
     * @return 机构树
     */
    String getStruTreeCode();

    /**
     * 取当前页码
     *
     * @return 页码
     */
    String getPageNo();

    /**
     * 取返回列表条数
     *
     * @return 条数
     */
    String getPageSize();

    /**
     * 显示档案列表
     *
     * @param list 档案数据
     */
    void showArchiveList(List<ArchiveMgrListBean> list);

    /**
     * 取消加载等待
     */
    void hideLoading2();
}
