/*
 * Declares the callback that receives filtered users and supplies the current search keyword.
 */
package unnamed;

import com.dorlevik.mobilefieldwork.ui.module.org.bean.OrgUserBean;

import java.util.List;

/**
 * 过滤用户列表
 */
public interface OrgUserSelectCallback {
    /**
     * 人员列表加载完毕
     * 
     * @param list 人员列表
     */
    void onUserListLoaded(List<OrgUserBean> list);
    
    String getKeyword();
}
