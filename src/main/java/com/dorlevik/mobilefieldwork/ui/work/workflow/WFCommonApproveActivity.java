package com.dorlevik.mobilefieldwork.ui.work.workflow;

import com.dorlevik.mobilefieldwork.ui.BaseActivity;

/**
 * Screen started by class from Navigator.
 */
public class WFCommonApproveActivity extends BaseActivity {
}
