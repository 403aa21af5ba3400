package com.dorlevik.mobilefieldwork.ui.work.workflow.view.activity;

import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.TextView;

import com.dorlevik.mobilefieldwork.R;
import com.dorlevik.mobilefieldwork.ui.BaseActivity;
import com.dorlevik.mobilefieldwork.ui.work.workflow.bean.WFIntentJumpBean;
import com.dorlevik.mobilefieldwork.utils.Navigator;

import unnamed.ViewFinder;

/**
 * What the workflow detail screens share: the item they are opened for ("extra_data2", from a
 * workflow list), the loading while its detail is requested, its fields shown one a line, and for
 * a waiting task the approve button that opens the approve screen with the loaded detail.
 */
public class WorkFlowDetailHost extends BaseActivity {

    protected WFIntentJumpBean jumpBean = null;
    private TextView detailText = null;
    private View approveButton = null;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.d2_wf_detail);
        jumpBean = (WFIntentJumpBean) getIntent().getSerializableExtra("extra_data2");
        if (jumpBean == null) {
            jumpBean = new WFIntentJumpBean();
        }
        detailText = ViewFinder.findView(this, R.id.d2_detail);
        approveButton = ViewFinder.findViewOnClick(this, R.id.d2_approve, new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Navigator.startWorkFlowApprove(WorkFlowDetailHost.this, jumpBean, 4097);
            }
        });
        showLoading();
    }

    /**
     * Shows the loaded record, a field a line (empty ones left out); a waiting task can then be
     * approved with it as its detail.
     */
    protected void showLines(Object detail, String... lines) {
        StringBuilder text = new StringBuilder();
        for (String line : lines) {
            if (!TextUtils.isEmpty(line)) {
                text.append(line).append('\n');
            }
        }
        detailText.setText(text.toString().trim());
        jumpBean.setDetailBean(detail);
        approveButton.setVisibility("WAITING".equals(jumpBean.getType()) ? View.VISIBLE : View.GONE);
    }

    /**
     * The detail request is over: the loading closes. It answers showEmpty of each screen's view.
     */
    public void showEmpty() {
        hideLoading();
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        if (requestCode == 4097 && resultCode == RESULT_OK) {
            setResult(RESULT_OK);
            finish();
        }
    }
}
