package com.dorlevik.mobilefieldwork.ui.me.view.activity;

import android.os.Bundle;

import com.dorlevik.mobilefieldwork.R;
import com.dorlevik.mobilefieldwork.ui.BaseActivity;

/**
 * Screen started by class from MeFragment; the first commit holds no parts of its own for it.
 */
public class MePasswordEditActivity extends BaseActivity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.a_me_page);
        setTitleResource(R.string.a_me_password_title);
    }
}
