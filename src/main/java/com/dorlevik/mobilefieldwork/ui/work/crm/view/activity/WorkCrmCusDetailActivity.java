/*
 * Shows one customer's detail with a header of four action buttons and three pages that the base
 * activity hosts: a work circle feed, the customer's fields and its related records. initData
 * reads the customer id from EXTRA.DATA, sets up the popup menu, two confirm dialogs and three
 * requests, then loads the detail. showDetail fills the header and builds the pages on the first
 * load only. Edits such as a new manager, share list or share type are written into
 * customerDetail.custInfo and saved, and onSaveSuccess then closes or reloads. Most handlers read
 * customerDetail, so they expect a detail to have loaded.
 */
package com.dorlevik.mobilefieldwork.ui.work.crm.view.activity;

import android.content.Intent;
import android.graphics.Bitmap;
import android.support.v4.app.Fragment;
import android.text.TextUtils;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;
import android.widget.LinearLayout;

import com.nostra13.universalimageloader.core.assist.FailReason;
import com.dorlevik.mobilefieldwork.R;
import com.dorlevik.mobilefieldwork.ui.RequestCallback;
import com.dorlevik.mobilefieldwork.ui.module.org.bean.OrgUserBean;
import com.dorlevik.mobilefieldwork.ui.work.crm.bean.CrmCustomerDetailBean;
import com.dorlevik.mobilefieldwork.ui.work.crm.bean.CrmCustomerInfoBean;
import com.dorlevik.mobilefieldwork.ui.work.crm.schedule.CrmScheduleRemarkEditActivity;
import com.dorlevik.mobilefieldwork.utils.DeviceUtils;
import com.dorlevik.mobilefieldwork.utils.EXTRA;
import com.dorlevik.mobilefieldwork.utils.Navigator;
import com.dorlevik.mobilefieldwork.view.popupwindow.BasePopupWindow;
import com.dorlevik.mobilefieldwork.view.popupwindow.BasePopupWindowBean;
import com.dorlevik.mobilefieldwork.view.popupwindow.ImagePopupWindow;

import java.util.ArrayList;
import java.util.List;

import unnamed.TitledConfirmDialog;
import unnamed.CrmCustomerDetailView;
import unnamed.CrmCustomerInfoView;
import unnamed.CrmRelateListFragment;
import unnamed.CustDetailRequest;
import unnamed.CustomerDetailFragment;
import unnamed.DeleteCustInfoRequest;
import com.nostra13.universalimageloader.core.listener.ImageLoadingListener;
import unnamed.ImageLoaderHelper;
import unnamed.ReminderUtils;
import unnamed.SaveCustInfoRequest;
import unnamed.ScheduleActionsView;
import unnamed.ViewFinder;
import unnamed.WorkCircleFragment;

public class WorkCrmCusDetailActivity extends CrmDetailBaseActivity implements View.OnClickListener, BasePopupWindow.OnPopupItemClickListener,
        ScheduleActionsView, CrmCustomerDetailView,CrmCustomerInfoView{
    /**
     * Parallel arrays from R.array.as and R.array.au, which ReminderUtils.lookupLabel uses to turn
     * the nowPhase code into the status label.
     */
    private String[] phaseLabels;
    private String[] phaseCodes;

    private ImageLoaderHelper imageLoader = null;
    private CrmCustomerDetailBean customerDetail = null;
    /**
     * All three requests take this activity as their view. savePresenter sends custInfo,
     * loadPresenter fetches the detail shown by showDetail, and relatedPresenter runs when the
     * first dialog is confirmed.
     */
    private SaveCustInfoRequest savePresenter = null;
    private RequestCallback loadPresenter = null;
    private DeleteCustInfoRequest relatedPresenter = null;
    private ImagePopupWindow popupMenu = null;
    private TitledConfirmDialog confirmSheet = null;
    private TitledConfirmDialog shareSheet = null;
    /**
     * Popup entries of types 0 and 1 for the first two pages, and of types 2 to 7 for the
     * related-records page. onPageSelected swaps between the two lists.
     */
    private List<BasePopupWindowBean> primaryMenuItems = null;
    private List<BasePopupWindowBean> secondaryMenuItems = null;
    /**
     * Customer id from the EXTRA.DATA extra, used to create the pages and returned by
     * getCustomerId. When it is null or empty, nothing is loaded.
     */
    private String entryId = "";

    /**
     * Stays true until the first detail arrives. After that, showDetail no longer rebuilds the
     * pages and only refreshes the detail page.
     */
    private boolean firstLoad = true;

    /**
     * Callers change customerDetail.custInfo first. save(true) then sends that state, and
     * onSaveSuccess decides whether to close or reload.
     */
    private void saveAndReload() {
        showLoading();
        savePresenter.save(true);
    }

    /**
     * onItemSelected switches on each entry's type, not its list position, so the types within a
     * list must stay distinct.
     */
    private void initMenuItems() {
        primaryMenuItems = new ArrayList<BasePopupWindowBean>();
        BasePopupWindowBean item = new BasePopupWindowBean();
        item.imgId = R.drawable.ui;
        item.type = 0;
        item.name = getString(R.string.nw);
        primaryMenuItems.add(item);

        item = new BasePopupWindowBean();
        item.imgId = R.drawable.ux;
        item.type = 1;
        item.name = getString(R.string.oc);
        primaryMenuItems.add(item);

        secondaryMenuItems = new ArrayList<BasePopupWindowBean>();
        item = new BasePopupWindowBean();
        item.type = 2;
        item.imgId = R.drawable.un;
        item.name = getString(R.string.sz);
        secondaryMenuItems.add(item);

        item = new BasePopupWindowBean();
        item.type = 3;
        item.imgId = R.drawable.tv;
        item.name = getString(R.string.tm);
        secondaryMenuItems.add(item);

        item = new BasePopupWindowBean();
        item.type = 4;
        item.imgId = R.drawable.gt;
        item.name = getString(R.string.vh);
        secondaryMenuItems.add(item);

        item = new BasePopupWindowBean();
        item.type = 5;
        item.imgId = R.drawable.uj;
        item.name = getString(R.string.nj);
        secondaryMenuItems.add(item);

        item = new BasePopupWindowBean();
        item.type = 6;
        item.imgId = R.drawable.gr;
        item.name = "备注";
        secondaryMenuItems.add(item);

        item = new BasePopupWindowBean();
        item.type = 7;
        item.imgId = R.drawable.tx;
        item.name = getString(R.string.tp);
        secondaryMenuItems.add(item);
    }

    /**
     * The customer id doubles as the schedule id, which needs customerDetail to be loaded.
     */
    @Override
    public String getScheduleId() {
        return customerDetail.custInfo.customerId;
    }

    @Override
    public void onScheduleAccepted() {
        // After acceptance the screen reports RESULT_OK to its caller and closes.
        showToast(R.string.a55);
        setResult(RESULT_OK);
        finish();
    }

    @Override
    public void onScheduleRejected() {
        hideLoading();
    }

    @Override
    public void showDetail(CrmCustomerDetailBean detail) {
        // The new detail replaces the old one, so later saves and menu actions act on the latest
        // loaded state.
        customerDetail = detail;

        getTitleView().setText(detail.custInfo.customerName);
        getSubtitleView().setText("负责人  " + detail.custInfo.customerManagerName);
        getStatusView().setText(ReminderUtils.lookupLabel(phaseLabels, phaseCodes, detail.custInfo.nowPhase));
        // The default icon is set first and stays if the photo URL is empty or loading fails. Only
        // a completed load swaps in the bitmap.
        getIconView().setImageResource(R.drawable.home_tab_icon_work_crm_customer);

        if(!TextUtils.isEmpty(detail.custInfo.customerPhoto)){
            imageLoader.display(detail.custInfo.customerPhoto, getIconView(), new ImageLoadingListener() {
                @Override
                public void onLoadingStarted(String imageUri, View view) {
                }

                @Override
                public void onLoadingComplete(String imageUri, View view, Bitmap loadedImage) {
                    getIconView().setImageBitmap(loadedImage);
                }

                @Override
                public void onLoadingFailed(String imageUri, View view, FailReason failReason) {
                }

                @Override
                public void onLoadingCancelled(String imageUri, View view) {
                }
            });
        }

        // The pages need custInfo, so they are built only once the first detail exists. The
        // pager's views and the fragment list are cleared first so that these three pages replace
        // whatever was there. The add order sets the tab order: work circle, customer detail,
        // related list.
        if (firstLoad) {
            firstLoad = false;
            getViewPager().removeAllViews();
            getFragments().clear();
            getFragments().add(WorkCircleFragment.newInstance("1",entryId));
            getFragments().add(CustomerDetailFragment.newInstance(customerDetail == null ? null : customerDetail.custInfo));
            getFragments().add(CrmRelateListFragment.newInstance("1",entryId));
            getViewPager().setAdapter(getPagerAdapter());
            getPagerAdapter().notifyDataSetChanged();
        } else {
            // On later loads only a CustomerDetailFragment on the current page gets the new
            // detail; other pages keep what they showed.
            Fragment fragment = getFragments().get(getViewPager().getCurrentItem());

            if ((fragment instanceof CustomerDetailFragment)) {
                ((CustomerDetailFragment) fragment).setDetail(customerDetail);
            }
        }
    }

    @Override
    public void onItemSelected(BasePopupWindow popupWindow, int position) {
        // The type is read from the popup's own adapter, so the lookup follows whichever list
        // onPageSelected last set. For example, on the related-records page position 0 is type 2,
        // which opens the business add screen for this customer.
        switch (((BasePopupWindowBean)popupMenu.getAdapter().getItem(position)).type){
            case  0:
                confirmSheet.show();
                break;

            case 1://共享
                shareSheet.show();
                break;

            case 2://新增商机
                Navigator.startCrmBusinessAdd(this,customerDetail.custInfo.customerId,customerDetail.custInfo.customerName);
                break;

            case 3://关联人
                Navigator.startCrmContactAdd(this, customerDetail.custInfo.customerId, customerDetail.custInfo.customerName);
                break;

            case 4://拜访
                Navigator.startCrmVisitAdd(this, customerDetail.custInfo);
                break;

            case 5://文件
                // Cases 5 and 6 use request code 257. onActivityResult has no case of its own for
                // it, so only the current page's fragment receives that result.
                startActivityForResult(new Intent(this, CrmRelateFileAddActivity.class).putExtra(EXTRA.DATA, customerDetail.custInfo), 257);
                break;

            case  6://备注
                Intent remarkEdit = new Intent(this, CrmScheduleRemarkEditActivity.class);
                // The remark editor receives the current time in milliseconds under EXTRA.DATA and
                // the customer info under "cusinfo".
                remarkEdit.putExtra(EXTRA.DATA, System.currentTimeMillis());
                remarkEdit.putExtra("cusinfo", customerDetail.custInfo);
                startActivityForResult(remarkEdit, 257);
                break;

            case 7://合同
                Navigator.startCrmContractAdd(this,customerDetail.custInfo.customerId,customerDetail.custInfo.customerName);
                break;
        }
    }

    @Override
    protected View createHeaderView() {
        // All four header buttons report to onClick in this activity.
        LinearLayout headView = (LinearLayout) getLayoutInflater().inflate(R.layout.j2, null);
        ViewFinder.findViewOnClick(headView, R.id.aam, this);
        ViewFinder.findViewOnClick(headView, R.id.aan, this);
        ViewFinder.findViewOnClick(headView, R.id.aao, this);
        ViewFinder.findViewOnClick(headView, R.id.aap, this);

        return headView;
    }

    @Override
    protected void initData() {
        if (getIntent() != null) {
            entryId = getIntent().getStringExtra(EXTRA.DATA);
        }

        phaseLabels = getResources().getStringArray(R.array.as);
        phaseCodes = getResources().getStringArray(R.array.au);

        initMenuItems();
        popupMenu = new ImagePopupWindow(this);
        popupMenu.setData(primaryMenuItems);
        popupMenu.setListener(this);

        imageLoader = ImageLoaderHelper.getInstance();

        // Confirming shows loading and runs relatedPresenter's request.
        confirmSheet = new TitledConfirmDialog(this, new TitledConfirmDialog.Listener() {
            @Override
            public void onConfirm() {
                showLoading();
                relatedPresenter.request();
            }
        });

        // Setting shareType to "0" before the save makes onSaveSuccess close the screen with
        // RESULT_OK instead of reloading.
        shareSheet = new TitledConfirmDialog(this, new TitledConfirmDialog.Listener() {
            @Override
            public void onConfirm() {
                customerDetail.custInfo.shareType = "0";
                saveAndReload();
            }
        });
        shareSheet.setTitle(R.string.oj);
        shareSheet.setMessage(R.string.oi);

        loadPresenter = new CustDetailRequest(this, this);
        savePresenter = new SaveCustInfoRequest(this, this);
        relatedPresenter = new DeleteCustInfoRequest(this, this);

        // Without an id no detail arrives, so showDetail never runs and no pages are built.
        if (entryId != null && !TextUtils.isEmpty(entryId)) {
            showLoading();
            loadPresenter.request();
        }
    }

    @Override
    protected String[] getTabTitles() {
        return getResources().getStringArray(R.array.bd);
    }

    @Override
    public CrmCustomerInfoBean getCustomerInfo() {
        return customerDetail.custInfo;
    }

    @Override
    protected void onActivityResult(final int requestCode, final int resultCode, final Intent data) {
        // Every result, whatever its code, also goes to the fragment on the current page before
        // this screen's own handling.
        super.onActivityResult(requestCode, resultCode, data);
        (getFragments().get(getViewPager().getCurrentItem())).onActivityResult(requestCode, resultCode, data);

        // These cases act only on RESULT_OK. For 258 a missing intent counts as operate 1, which
        // reloads the detail, while operate 2 closes the screen with RESULT_OK.
        if (RESULT_OK == resultCode) {
            switch (requestCode) {
                case 258:
                    int operate = 1;

                    if (data != null) {
                        operate = data.getIntExtra("extra_data1", 1);
                    }

                    if (2 == operate) {
                        setResult(RESULT_OK);
                        finish();
                    } else {
                        showLoading();
                        loadPresenter.request();
                    }
                    break;

                // Code 4102 comes from the single-choice user tree started in onClick. Only the
                // first chosen user becomes the manager, and the change is saved at once.
                case 4102:
                    if (data != null) {
                        List<OrgUserBean> orgUsers = (List<OrgUserBean>) data.getSerializableExtra(EXTRA.DATA);


                        if (orgUsers != null && orgUsers.size() > 0) {
                            customerDetail.custInfo.customerManager = orgUsers.get(0).userId;
                            customerDetail.custInfo.customerManagerName = orgUsers.get(0).userName;
                            saveAndReload();
                        }
                    }
                    break;

                // Code 4103 comes from the multi-choice tree. Index 3 of the parsed result is
                // stored as sharePeople and saved.
                case 4103:
                    if (data != null) {
                        String[] result = DeviceUtils.parseOrgSelectResult(data);
                        String sharePeople = result[3];
                        customerDetail.custInfo.sharePeople = sharePeople;
                        saveAndReload();
                    }
                    break;

                default:
                    break;
            }
        }
    }

    @Override
    public void onClick(View view) {
        if(view.getId() == R.id.aam){//负责人选取
            Navigator.startOrgUserTree(this, false, 4102);
        }else if(view.getId() == R.id.aan){//共享人选取
            Navigator.startOrgUserTree(this, true, 4103);
        }else if(view.getId() == R.id.aao){//编辑
            // Edit, like the location menu action, is skipped until a detail with custInfo has
            // loaded.
            if (customerDetail != null && customerDetail.custInfo != null) {
                Navigator.startCrmCustomerEdit(this,customerDetail.custInfo);
            }
        }else if(view.getId() == R.id.aap){//菜单
            popupMenu.show(getWindow().getDecorView());
        }
    }

    @Override
    public void onSaveSuccess() {
        showToast(R.string.a5a);

        // A shareType of "0" is set by the share dialog, and in that case the screen closes with
        // RESULT_OK. Otherwise the detail reloads to show the saved state.
        if ("0".equals(customerDetail.custInfo.shareType)) {
            setResult(RESULT_OK);
            finish();
        } else {
            showLoading();
            loadPresenter.request();
        }
    }

    @Override
    public void hideLoading() {
        super.hideLoading();
    }

    @Override
    public String getCustomerId() {
        return entryId;
    }

    @Override
    public void refresh() {
        // This only clears the loading state and starts no reload.
        hideLoading();
    }

    @Override
    public boolean onCreateOptionsMenu(final Menu menu) {
        obtainMenuInflater().inflate(R.menu.g, menu);

        return super.onCreateOptionsMenu(menu);
    }

    @Override
    public boolean onOptionsItemSelected(final MenuItem item) {
        if (item.getItemId() == R.id.v) {
            if (customerDetail != null && customerDetail.custInfo != null) {
                Navigator.startCrmCustomerLocation(this, customerDetail.custInfo);
            }
        } else if (item.getItemId() == android.R.id.home) {
            setResult(RESULT_OK);
            finish();
            return true;
        }

        return super.onOptionsItemSelected(item);
    }

    @Override
    public void onPageSelected(int position) {
        super.onPageSelected(position);

        // The related-records page gets the add actions of types 2 to 7, and every other page gets
        // types 0 and 1.
        if (getFragments().get(position) instanceof CrmRelateListFragment) {
            popupMenu.setData(secondaryMenuItems);
        } else {
            popupMenu.setData(primaryMenuItems);
        }
    }
}
