/*
 * Form screen for adding or editing one payment-collection section of a contract. The launching
 * intent supplies the contract id, an existing section, an edit flag and the contract total. The
 * flag picks the title, the menu and the request endpoint, and decides whether the actual-amount
 * and actual-date fields are shown. Saving validates the form, copies the fields into the section
 * bean and posts it as JSON. Deleting asks for confirmation first, then posts the section and
 * contract ids. Either success returns the section with an operation code (0 added, 1 updated, 2
 * deleted) through setResult and closes the screen.
 */
package com.dorlevik.mobilefieldwork.ui.work.crm.view.activity;

import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;
import android.widget.SeekBar;
import android.widget.TextView;

import com.dorlevik.mobilefieldwork.R;
import com.dorlevik.mobilefieldwork.ui.BaseActivity;
import com.dorlevik.mobilefieldwork.ui.work.crm.bean.CrmCusBackSectionBean;
import com.dorlevik.mobilefieldwork.utils.DateTimeDialog;
import com.dorlevik.mobilefieldwork.utils.DateUtils;
import com.dorlevik.mobilefieldwork.utils.DeviceUtils;
import com.dorlevik.mobilefieldwork.utils.EXTRA;
import com.dorlevik.mobilefieldwork.view.EmsEditTextLayout;
import com.dorlevik.rssdk.bean.RsBaseField;

import org.json.JSONObject;

import unnamed.TitledConfirmDialog;
import unnamed.GsonUtils;
import unnamed.JsonUtils;
import unnamed.RequestConfig;
import unnamed.RequestHelper;
import unnamed.RsBaseCallback;
import unnamed.ViewFinder;

/**
 * 功能： 回款分段Activity
 */
public class CrmBackSectionActivity extends BaseActivity implements SeekBar.OnSeekBarChangeListener {

    private EmsEditTextLayout totalMoneyLayout = null;

    private EmsEditTextLayout backDateLayout = null;
    private EmsEditTextLayout backPeriodLayout = null;

    private EmsEditTextLayout actBackDateLayout = null;

    private EmsEditTextLayout actBackMoneyLayout = null;
    private TextView progressText = null;
    private EmsEditTextLayout backMoneyLayout = null;
    private EmsEditTextLayout backDescLayout = null;

    private TitledConfirmDialog actionSheet = null;

    private String contractId = "";
    /**
     * Null in add mode until save creates a bean; in edit mode it is the section passed in by the
     * caller.
     */
    private CrmCusBackSectionBean backSection = null;
    private boolean editMode = false; // true=编辑模式，false=新增模式
    /**
     * Kept as a string; it is shown in the total field and parsed in onProgressChanged.
     */
    private String totalMoney;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.j1);

        // Extras are read before any view set-up because the title, field visibility and form
        // contents depend on them. A missing extra yields null for the strings and the section,
        // and false for the flag, which means add mode.
        if (getIntent() != null) {
            this.contractId = getIntent().getStringExtra(EXTRA.DATA);
            this.backSection = (CrmCusBackSectionBean) getIntent().getSerializableExtra("extra_data1");
            this.editMode = getIntent().getBooleanExtra("extra_boolean", false);
            this.totalMoney = getIntent().getStringExtra("extra_double");
        }

        this.setTitleResource(this.editMode ? R.string.nm : R.string.nl);

        this.totalMoneyLayout = (EmsEditTextLayout) ViewFinder.findView(this, R.id.aaf);

        this.backDateLayout = (EmsEditTextLayout) ViewFinder.findView(this, R.id.aai);
        this.backPeriodLayout = (EmsEditTextLayout) ViewFinder.findView(this, R.id.aag);

        this.actBackDateLayout = (EmsEditTextLayout) ViewFinder.findView(this, R.id.aak);

        this.actBackMoneyLayout = (EmsEditTextLayout) ViewFinder.findView(this, R.id.aaj);
        this.backMoneyLayout = (EmsEditTextLayout) ViewFinder.findView(this, R.id.aah);
        this.backDescLayout = (EmsEditTextLayout) ViewFinder.findView(this, R.id.aal);

        this.totalMoneyLayout.setContent(this.totalMoney);

        // Actual amount and date are hidden in add mode, and save and validate skip them there
        // too.
        this.actBackMoneyLayout.setVisibility(this.editMode ? View.VISIBLE : View.GONE);
        this.actBackDateLayout.setVisibility(this.editMode ? View.VISIBLE : View.GONE);

        this.backDateLayout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                DateTimeDialog.open(CrmBackSectionActivity.this, new DateTimeDialog.DateCallback() {
                    @Override
                    public void onDateSet(int year, int month, int day) {
                        // The picked date replaces the field text in the format
                        // DeviceUtils.formatDate produces.
                        backDateLayout.setContent(DeviceUtils.formatDate(year, month, day));
                    }
                });
            }
        });

        this.actBackDateLayout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                DateTimeDialog.open(CrmBackSectionActivity.this, new DateTimeDialog.DateCallback() {
                    @Override
                    public void onDateSet(int year, int month, int day) {
                        actBackDateLayout.setContent(DeviceUtils.formatDate(year, month, day));
                    }
                });
            }
        });

        // 删除
        this.actionSheet = new TitledConfirmDialog(this, new TitledConfirmDialog.Listener() {
            @Override
            public void onConfirm() {
                // delete runs only after the user confirms in this dialog.
                delete();
            }
        });
        this.actionSheet.setMessage(R.string.a34);

        // Must run after the views are found and their visibility is set, since it writes into
        // those fields.
        this.fillForm();
    }

    /**
     * The section bean goes under EXTRA.DATA and the operation code under "extra_data1", the same
     * key that carried the input bean. For a delete, the bean is the one passed in, unchanged.
     */
    private void finishWithResult(int operating) {
        Intent intent = new Intent();
        intent.putExtra(EXTRA.DATA, this.backSection);
        intent.putExtra("extra_data1", operating);
        this.setResult(RESULT_OK, intent);
        this.finish();
    }

    private void fillForm() {
        // Add mode pre-fills only the planned date, with today in yyyy-MM-dd format. Edit mode
        // with no section passed leaves the form empty.
        if (this.editMode == false) {// 新建状态下，显示默认当前日期
            this.backDateLayout.setContent(DateUtils.getCurrentDate("yyyy-MM-dd"));
        } else {
            if (this.backSection != null) {
                this.backPeriodLayout.setContent(this.backSection.backPeroid);
                this.backDateLayout.setContent(this.backSection.backDate);
                this.backDescLayout.setText(this.backSection.backDesc);

                if (this.editMode == true) {
                    this.actBackMoneyLayout.setContent(this.backSection.actBackMoney);
                    this.backMoneyLayout.setContent(this.backSection.backMoney);
                    // An empty actual date defaults to today, so the field starts filled.
                    this.actBackDateLayout.setContent(TextUtils.isEmpty(this.backSection.actBackDate) ? DateUtils.getCurrentDate("yyyy-MM-dd") : this.backSection.actBackDate);
                }
            }
        }
    }

    private void save() {
        if (this.validate()) {
            this.showLoading();
            // Add mode has no bean yet, so one is created here. Edit mode updates the passed bean
            // in place, which keeps backId and any other fields not on this form.
            if (this.backSection == null) {
                this.backSection = new CrmCusBackSectionBean();
            }

            this.backSection.contractId = this.contractId;
            this.backSection.backMoney = this.backMoneyLayout.getContent();
            this.backSection.backPeroid = this.backPeriodLayout.getContent();
            this.backSection.backDate = this.backDateLayout.getContent();
            this.backSection.backDesc = this.backDescLayout.getContent();

            if (this.editMode) {
                this.backSection.actBackMoney = this.actBackMoneyLayout.getContent();
                this.backSection.actBackDate = this.actBackDateLayout.getContent();
            }

            // The edit flag chooses update versus add, and Gson serializes the whole bean as the
            // request body tag.
            RequestConfig.Builder builder = new RequestConfig.Builder(this.editMode ? "/SamplePlatform/MobileInterface/ios.mb?method=updateBackSection" : "/SamplePlatform/MobileInterface/ios.mb?method=addBackSection");
            builder.setTag(GsonUtils.toJson(this.backSection));

            RequestHelper.sendRequestWithListener(this, builder, new RsBaseCallback() {
                @Override
                public void onError(RsBaseField rsBaseField) {
                }

                @Override
                public void onSuccess(String result) {
                    // 0 marks an add and 1 an update for the caller reading the result.
                    int operating = 0;
                    if (!CrmBackSectionActivity.this.editMode) {
                        showToast(R.string.a33);
                        operating = 0;
                    } else {
                        showToast(R.string.a36);
                        operating = 1;
                    }

                    finishWithResult(operating);
                }

                @Override
                public void onFinish() {
                    hideLoading();
                }
            });
        }
    }

    private void delete() {
        this.showLoading();

        JSONObject postObj = new JSONObject();
        // Reads backSection directly, so a section must have been passed in; with none, this
        // throws NullPointerException before anything is sent.
        JsonUtils.safePut(postObj, "backId", this.backSection.backId);
        JsonUtils.safePut(postObj, "contractId", this.backSection.contractId);

        RequestConfig.Builder builder = new RequestConfig.Builder("/SamplePlatform/MobileInterface/ios.mb?method=delBackSection");
        builder.setTag(postObj.toString());

        RequestHelper.sendRequestWithListener(this, builder, new RsBaseCallback() {
            @Override
            public void onError(RsBaseField rsBaseField) {
            }

            @Override
            public void onSuccess(String result) {
                JSONObject obj = JsonUtils.toJsonObject(result);
                // Only a result field equal to "0" counts as deleted. Any other reply leaves the
                // screen open once onFinish hides the loading indicator.
                if ("0".equals(obj.optString("result"))) {
                    showToast(R.string.a55);
                    finishWithResult(2);
                }
            }

            @Override
            public void onFinish() {
                hideLoading();
            }
        });
    }

    /**
     * Checks run in a fixed order and stop at the first empty field, showing that field's toast.
     * The order is period, then planned amount, then, in edit mode, actual amount and actual date.
     * Returns true only when every required field is filled.
     */
    private boolean validate() {
        boolean isValidate = false;

        if (TextUtils.isEmpty(this.backPeriodLayout.getContent())) {
            this.showToast(R.string.a3a);
        } else if (TextUtils.isEmpty(this.backMoneyLayout.getContent())) {
            this.showToast(R.string.a39);
        } else {
            isValidate = true;
            if (this.editMode) {
                if (TextUtils.isEmpty(this.backMoneyLayout.getContent())) {
                    isValidate = false;
                    this.showToast(R.string.a39);
                    return isValidate;
                }

                if (TextUtils.isEmpty(this.actBackMoneyLayout.getContent())) {
                    isValidate = false;
                    this.showToast(R.string.a2z);
                    return isValidate;
                }

                if (TextUtils.isEmpty(this.actBackDateLayout.getContent())) {
                    isValidate = false;
                    this.showToast(R.string.a31);
                    return isValidate;
                }
            }
        }
        return isValidate;
    }

    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        // The edit flag picks which of two menu resources is inflated; onOptionsItemSelected
        // handles a save item and a delete item.
        if (this.editMode) {
            this.obtainMenuInflater().inflate(R.menu.d, menu);
        } else {
            this.obtainMenuInflater().inflate(R.menu.k, menu);
        }

        return super.onCreateOptionsMenu(menu);
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        if (item.getItemId() == R.id.y) { // 保存
            this.save();
        } else if (item.getItemId() == R.id.t) { // 删除
            // Delete only shows the confirmation dialog; the request is sent from its onConfirm.
            this.actionSheet.show();
        }
        return super.onOptionsItemSelected(item);
    }

    @Override
    public void onProgressChanged(SeekBar seekBar, int progress, boolean fromUser) {
        // A progress of 25 shows "25%".
        this.progressText.setText(String.format("%s", progress + "%"));
        try {
            // The planned amount is the total scaled by the bar: a total of "2000" at progress 25
            // gives 2000*25/100 = 500.0, written as "500.0". A null or non-numeric total makes
            // Double.valueOf throw, and the catch leaves the amount field unchanged.
            double total = Double.valueOf(this.totalMoney);
            this.backMoneyLayout.setText(String.format("%1$s", (total * progress) / 100));
        } catch (Exception e) {
        }
    }

    @Override
    public void onStartTrackingTouch(SeekBar seekBar) {
    }

    @Override
    public void onStopTrackingTouch(SeekBar seekBar) {
    }
}
