package com.dorlevik.mobilefieldwork.ui.msg;

import android.os.Bundle;
import android.view.Menu;
import android.view.MenuItem;

import com.dorlevik.mobilefieldwork.R;
import com.dorlevik.mobilefieldwork.ui.BaseActivity;
import com.dorlevik.mobilefieldwork.ui.msg.fragment.MsgSelectUserFragment;
import com.dorlevik.mobilefieldwork.utils.EXTRA;

/**
 * 选择IM联系人: hosts MsgSelectUserFragment in the mode passed under EXTRA.DATA (MULTI when
 * absent). The picked users come back under EXTRA.DATA; in MULTI mode the menu item confirms.
 */
public class MsgSelectUserActivity extends BaseActivity {
    private MsgSelectUserFragment.MsgSelectMode selectMode = MsgSelectUserFragment.MsgSelectMode.MULTI;
    private MsgSelectUserFragment contentFragment = null;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.f2);
        if (getIntent() != null && getIntent().getSerializableExtra(EXTRA.DATA) != null) {
            selectMode = (MsgSelectUserFragment.MsgSelectMode) getIntent().getSerializableExtra(EXTRA.DATA);
        }
        contentFragment = (MsgSelectUserFragment) MsgSelectUserFragment.newInstance(selectMode);
        getSupportFragmentManager().beginTransaction().replace(R.id.zr, contentFragment).commit();
    }

    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        // Only a multi-select needs a confirm action; single-select returns on the first tap.
        if (selectMode == MsgSelectUserFragment.MsgSelectMode.MULTI) {
            obtainMenuInflater().inflate(R.menu.k, menu);
        }
        return super.onCreateOptionsMenu(menu);
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        if (item.getItemId() == R.id.y) {
            contentFragment.confirmSelection();
            return true;
        }
        return super.onOptionsItemSelected(item);
    }
}
