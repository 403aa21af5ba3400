/*
 * Declares the callback that receives a loaded department list and supplies the department request
 * path.
 */
package unnamed;

import com.dorlevik.mobilefieldwork.ui.module.org.bean.OrgDeptBean;

import java.util.List;

/**
 * 部门列表的回调接口
 */
public interface OrgDeptListCallback {
    /**
     * 组织架构数据加载完毕
     * 
     * @param depts 部门列表
     */
    void onDeptsLoaded(List<OrgDeptBean> depts);
    
    String getDeptUrl();
}
