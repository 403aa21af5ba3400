/*
 * Shows one contact's profile, loaded through ContactDetailPresenter for the user id passed in the
 * launching intent. onCreate binds the views, creates the image loader and the presenter, then
 * shows loading and starts the request. The result arrives in showDetail, which fills the views
 * and stores the bean. The chat, call and signature actions check that stored bean and do nothing
 * until it is set. A toggle shows or hides the post, boss and email rows together.
 */
package com.dorlevik.mobilefieldwork.ui.contacts;

import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import com.dorlevik.mobilefieldwork.R;
import com.dorlevik.mobilefieldwork.ui.BaseActivity;
import com.dorlevik.mobilefieldwork.ui.contacts.bean.ContactDetailBean;
import com.dorlevik.mobilefieldwork.utils.DeviceUtils;
import com.dorlevik.mobilefieldwork.utils.EXTRA;
import com.dorlevik.mobilefieldwork.utils.ImCacheUtils;
import com.dorlevik.mobilefieldwork.utils.ImageLoaderHelper;
import com.dorlevik.mobilefieldwork.utils.Navigator;
import com.dorlevik.mobilefieldwork.view.SingleEditLayout;

import unnamed.ContactDetailPresenter;
import unnamed.ContactDetailView;
import unnamed.OrgTreeStore;
import unnamed.ViewFinder;

/**
 * 联系人详情
 */
public class ContactDetailActivity extends BaseActivity implements View.OnClickListener , ContactDetailView {
    private ImageView avatarView = null ;
    private TextView nameView = null ;
    private TextView signatureView = null ;
    private TextView expandButton = null ;
    private SingleEditLayout unitView = null ;
    private SingleEditLayout signatureLayout = null ;
    private SingleEditLayout mobileLayout = null ;
    private SingleEditLayout postLayout = null ;
    private SingleEditLayout bossLayout = null ;
    private SingleEditLayout emailLayout = null ;
    private ImageLoaderHelper imageLoader = null ;

    private ContactDetailPresenter presenter = null ;
    private String contactId = null ;
    private ContactDetailBean contactBean = null ;

    /**
     * Binds the views; jb, jd and je get this activity as their click listener and are told apart
     * by id in onClick.
     */
    private void initViews() {
        avatarView = (ImageView) ViewFinder.findView(this , R.id.j3) ;
        nameView = (TextView) ViewFinder.findView(this , R.id.j4) ;
        signatureView = (TextView) ViewFinder.findView(this , R.id.j5) ;

        expandButton = (TextView) ViewFinder.findViewOnClick(this , R.id.jb , this) ;
        ViewFinder.findViewOnClick(this , R.id.jd , this) ;
        ViewFinder.findViewOnClick(this , R.id.je , this) ;

        unitView = (SingleEditLayout) ViewFinder.findView(this , R.id.j6) ;
        signatureLayout = (SingleEditLayout) ViewFinder.findView(this , R.id.j7) ;
        mobileLayout = (SingleEditLayout) ViewFinder.findView(this , R.id.j8) ;
        postLayout = (SingleEditLayout) ViewFinder.findView(this , R.id.j9) ;
        bossLayout = (SingleEditLayout) ViewFinder.findView(this , R.id.j_) ;
        emailLayout = (SingleEditLayout) ViewFinder.findView(this , R.id.ja) ;

        // Opens the contact's share list with their user id and signature; ignored until
        // showDetail has stored a bean.
        signatureLayout.setOnSelectListener(new SingleEditLayout.OnSelectListener() {
            @Override
            public void onSelect(EditText editText) {
                if(contactBean != null) {
                    Navigator.startContactShareList(ContactDetailActivity.this , contactBean.getUserId() ,contactBean.getSignature());
                }
            }
        });
    }

    @Override
    public void showDetail(ContactDetailBean bean) {
        // Loading is hidden even for a null bean, which leaves the views unfilled and contactBean
        // unchanged, so the actions stay inert.
        hideLoading() ;
        if(bean != null) {
            // Updates the cached photo for this user in both the IM cache and the org tree store
            // before the avatar is shown.
            ImCacheUtils.updateUserPhoto(this , bean.getUserId() ,bean.getUserPhoto());
            OrgTreeStore.updateUserPhoto(this , bean.getUserId() , bean.getUserPhoto());

            contactBean = bean ;
            imageLoader.displayImage(avatarView , bean.getUserPhoto() , bean.getUserName()) ;
            nameView.setText(bean.getUserName());
            signatureView.setText(bean.getSignature());

            unitView.setText(bean.getBelongUnitOrgName());
            // The row shows R.string.dd formatted with the user's name, not the signature text
            // itself.
            signatureLayout.setText(getString(R.string.dd , bean.getUserName()));
            mobileLayout.setText(bean.getMobile());
            postLayout.setText(bean.getPostName());
            bossLayout.setText(bean.getBossName());
            emailLayout.setText(bean.geteMail());
        }
    }

    @Override
    public String getOtherUserId() {
        return contactId ;
    }

    @Override
    public void onClick(View v) {
        int id = v.getId() ;
        if(id == R.id.jb) {
            // The three rows toggle together, keyed on postLayout: if it is gone all three become
            // visible and the button shows R.string.d7; otherwise all three are hidden and it
            // shows R.string.db.
            int visibilty = View.GONE ;
            if(View.GONE == postLayout.getVisibility()) {
                visibilty = View.VISIBLE ;
                expandButton.setText(R.string.d7) ;
            } else {
                expandButton.setText(R.string.db) ;
            }

            postLayout.setVisibility(visibilty);
            bossLayout.setVisibility(visibilty);
            emailLayout.setVisibility(visibilty);
        } else if(id == R.id.jd) {
            // Opens a private chat with the contact's chat id and name; nothing happens before the
            // details load.
            if(contactBean != null) {
                ImCacheUtils.openPrivateChat(this , contactBean.getChatId() , contactBean.getUserName());
            }
        } else if(id == R.id.je) {
            if(contactBean != null) {
                // A null or empty mobile number shows a toast instead of dialing.
                if(TextUtils.isEmpty(contactBean.getMobile())) {
                    showToast(R.string.d9) ;
                } else {
                    DeviceUtils.callPhone(context , contactBean.getMobile());
                }
            }
        }
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        setContentView(R.layout.ax);

        if(getIntent() != null) {
            contactId = getIntent().getStringExtra(EXTRA.DATA) ;
        }

        initViews() ;

        // The loader and the presenter are created after initViews and before the request, so
        // showDetail finds both the views and the loader ready.
        imageLoader = ImageLoaderHelper.getInstance(this);
        presenter = new ContactDetailPresenter(this , this);
        showLoading();
        presenter.request();
    }
}
