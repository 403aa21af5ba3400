package unnamed;

import com.dorlevik.mobilefieldwork.ui.work.archive.manager.bean.ArchiveContentBean;

import java.util.List;

/**
 * Contract for a screen of archive contents; getCount sets the page size, and getKeyword filters
 * the entries.
 */
public interface ArchiveContentView {
    /**
     * 获取档案类型ID
     *
     * @return 档案类型ID
     */
    String getArchiveId();

    /**
     * 获取档案名称
     *
     * @return 档案名称
     */
    String getArchiveName();

    /**
     * 展示档案内容列表
     *
     * @param list 档案内容列表
     */
    void showContents(List<ArchiveContentBean> list);

    /**
     * 一页显示数目
     *
     * @return 一页显示数目
     */
    int getCount();

    /**
     * 获取关键字
     *
     * @return 关键字
     */
    String getKeyword();

    /**
     * 关闭刷新
     */
    void hideLoading();
}
