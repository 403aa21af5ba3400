package unnamed;

import com.dorlevik.mobilefieldwork.ui.module.org.bean.OrgUserBean;

import java.util.List;

/**
 * 查询部门人员列表的回调接口
 */
public interface OrgUserDataCallback {
    /**
     * 人员列表加载完毕
     * 
     * @param list 员工列表
     */
    public void onUsersLoaded(List<OrgUserBean> list);
}
