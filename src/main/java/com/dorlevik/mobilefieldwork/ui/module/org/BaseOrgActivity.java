/*
 * Base for the organization picker screens: finish wipes the temporary selection kept in
 * OrgTreeStore, and returnSelectedResult hands the stored users and departments back to the caller
 * before finishing.
 */
package com.dorlevik.mobilefieldwork.ui.module.org;

import android.content.Intent;

import com.dorlevik.mobilefieldwork.ui.BaseActivity;
import com.dorlevik.mobilefieldwork.ui.module.org.bean.OrgDeptBean;
import com.dorlevik.mobilefieldwork.ui.module.org.bean.OrgUserBean;
import com.dorlevik.mobilefieldwork.utils.EXTRA;

import java.io.Serializable;
import java.util.List;

import unnamed.OrgTreeStore;

public class BaseOrgActivity extends BaseActivity {
    @Override
    public void finish() {
        //销毁 清空存储临时数据
        OrgTreeStore.clearTemp(this);
        super.finish();
    }

    public void returnSelectedResult() {
        List<OrgUserBean> selectedUserList = OrgTreeStore.getSelectedUsers(this);
        List<OrgDeptBean> selectedDeptList = OrgTreeStore.getSelectedDepts(this);

        // The lists are read before finish() runs, because finish() clears the temporary store.
        Intent intent = new Intent();
        intent.putExtra(EXTRA.EXTRA_DATA, (Serializable) selectedUserList);
        intent.putExtra("extra_data1", (Serializable) selectedDeptList);
        setResult(RESULT_OK, intent);
        finish();
    }
}
