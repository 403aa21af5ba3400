package unnamed;

import com.dorlevik.mobilefieldwork.ui.module.org.bean.OrgDeptTreeAndUsersBean;

import java.util.List;

/**
 * 
 * 部门树的回调接口
 *
 */
public interface OrgDeptTreeCallback {
    /**
     * 当部门树加载齐时回调
     */
    public void onDeptTreeLoaded(List<OrgDeptTreeAndUsersBean> list);

    /**
     * 返回请求的URL地址
     */
    public String getUrl();
}
