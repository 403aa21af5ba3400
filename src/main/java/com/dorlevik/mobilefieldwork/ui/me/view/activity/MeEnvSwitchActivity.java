/*
 * Lets the user point the app at a different server. Six preset URLs label the radio buttons, and
 * the button for the current server is pre-checked, while a text field accepts any other address.
 * Choosing a different preset or pressing the custom button calls switchEnvironment. That method
 * adds an http scheme when none is present, stores and applies the host, clears the stored login
 * and restarts the login screen. The radio group's children must follow the order of envUrls,
 * because child index i maps to envUrls[i] in both directions.
 */
package com.dorlevik.mobilefieldwork.ui.me.view.activity;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.TextView;

import com.dorlevik.mobilefieldwork.R;
import com.dorlevik.mobilefieldwork.ui.BaseActivity;
import com.dorlevik.mobilefieldwork.ui.login.ui.LoginActivity;
import com.dorlevik.mobilefieldwork.utils.HostConfig;
import com.dorlevik.mobilefieldwork.utils.ServerConfig;

import unnamed.LoginStorage;
import unnamed.ViewFinder;

public class MeEnvSwitchActivity extends BaseActivity {

    /**
     * Read from the extra_boolean intent extra; the parent login redirect runs only when it is
     * true.
     */
    private boolean fromLogin = false;

    /**
     * Id of the pre-checked preset, or 0 when the current server matches no preset; a check event
     * for this id is ignored.
     */
    private int checkedEnvId;
    private String selectedEnvUrl;
    private final String[] envUrls = new String[] {
            "http://office.example",
            "http://203.0.113.10:8299",
            "http://192.168.101.186:6092",
            "http://192.168.101.186:8299",
            "http://192.168.101.186:8399",
            "http://192.168.101.69:8080"
    };

    @Override
    protected void redirectToLoginIfNeeded() {
        if (fromLogin) {
            super.redirectToLoginIfNeeded();
        }
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.ee);

        if (null != getIntent()) {
            fromLogin = getIntent().getBooleanExtra("extra_boolean", false);
        }

        initEnvViews();
    }

    private void initEnvViews() {
        ((TextView) findViewById(R.id.xs)).setText(ServerConfig.SERVER_URL);

        RadioButton radio_online_ProduceEnv = (RadioButton) ViewFinder.findView(this, R.id.xu);
        RadioButton radio_online_ProduceEnv1 = (RadioButton) ViewFinder.findView(this, R.id.xv);
        RadioButton radio_online_TestEnv = (RadioButton) ViewFinder.findView(this, R.id.xw);
        RadioButton radio_online_TestEnv2 = (RadioButton) ViewFinder.findView(this, R.id.xx);
        RadioButton radio_online_TestEnv3 = (RadioButton) ViewFinder.findView(this, R.id.xy);
        RadioButton radio_offline_DevEnv = (RadioButton) ViewFinder.findView(this, R.id.xz);

        // Each label is a format string filled with the URL at the same index.
        radio_online_ProduceEnv.setText(getString(R.string.jq, envUrls[0]));
        radio_online_ProduceEnv1.setText(getString(R.string.jh, envUrls[1]));
        radio_online_TestEnv.setText(getString(R.string.jp, envUrls[2]));
        radio_online_TestEnv2.setText(getString(R.string.ju, envUrls[3]));
        radio_online_TestEnv3.setText(getString(R.string.jk, envUrls[4]));
        radio_offline_DevEnv.setText(getString(R.string.jj, envUrls[5]));

        final EditText customUrlInput = (EditText) findViewById(R.id.y0);
        Button customBtn = (Button) findViewById(R.id.y1);
        customBtn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                selectedEnvUrl = customUrlInput.getText().toString().trim();
                switchEnvironment(selectedEnvUrl);
            }
        });

        final RadioGroup group = (RadioGroup) findViewById(R.id.xt);

        // Matching uses exact string equality, so a trailing slash or a different scheme leaves no
        // button checked.
        for (int i = 0; i < envUrls.length; i++) {
            if (envUrls[i].equals(ServerConfig.SERVER_URL)) {
                RadioButton button = (RadioButton) group.getChildAt(i);
                button.setChecked(true);
                checkedEnvId = group.getCheckedRadioButtonId();
                break;
            }
        }

        // Attached after the pre-check, so the initial setChecked does not trigger a switch.
        group.setOnCheckedChangeListener(new RadioGroup.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(RadioGroup radioGroup, int checkedId) {
                // Re-checking the active preset does nothing; any other preset switches the server
                // and finishes this screen.
                if (checkedEnvId != checkedId) {
                    for (int i = 0; i < envUrls.length; i++) {
                        if (checkedId == ((RadioButton) group.getChildAt(i)).getId()) {
                            switchEnvironment(envUrls[i]);
                            return;
                        }
                    }
                }
            }
        });

    }

    private void switchEnvironment(String url) {
        if (!url.contains("http://") && !url.contains("https://")) {
            selectedEnvUrl = "http://" + url;
        } else {
            selectedEnvUrl = url;
        }

        // The host is stored first and then applied, so it is active before the login screen
        // opens.
        HostConfig.setDebugHost(this, this.selectedEnvUrl);
        HostConfig.applyHostConfig(this);

        // 清除用户登录信息
        LoginStorage.logout(this);

        // Opens a fresh login screen and finishes this one, after the stored login was cleared
        // above.
        Intent intent = new Intent();
        intent.setClass(this, LoginActivity.class);
        startActivity(intent);
        finish();
    }

}
