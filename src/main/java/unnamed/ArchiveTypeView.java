package unnamed;

import com.dorlevik.mobilefieldwork.ui.work.archive.manager.bean.ArchiveMgrTypeBean;

import java.util.List;

/**
 * ArchiveTypePresenter sends getStruId as the struId parameter.
 */
public interface ArchiveTypeView {
    /**
     * 获取构id
     *
     * @return id
     */
    String getStruId();

    /**
     * 展示档案类型
     *
     * @param types 档案类型
     */
    void showTypes(List<ArchiveMgrTypeBean> types);

    /**
     * 关闭刷新
     */
    void hideLoading();
}
