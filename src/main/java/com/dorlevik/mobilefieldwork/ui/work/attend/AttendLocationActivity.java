package com.dorlevik.mobilefieldwork.ui.work.attend;

import com.dorlevik.mobilefieldwork.ui.BaseActivity;

/**
 * Screen started by class from AttendDakaMainActivity.
 */
public class AttendLocationActivity extends BaseActivity {
}
