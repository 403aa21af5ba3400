package unnamed;

import com.dorlevik.mobilefieldwork.ui.module.org.bean.OrgUserBean;

import java.util.List;

/**
 * 
 * 查询部门人员列表的回调接口
 *
 */
public interface OrgUserListCallback {
    /**
     * 当部门人员列表加载完毕
     */
    public void onUsersLoaded(List<OrgUserBean> list);
    
    /**
     * 返回关键字
     */
    public String getKeyword();
}
