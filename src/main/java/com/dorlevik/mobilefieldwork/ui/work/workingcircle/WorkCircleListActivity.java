/*
 * Shows the work circle and lets the user post to it. The post box gathers text, an optional place
 * from the location screen and pictures from PhotoGridView. When there are pictures, sending first
 * uploads them through FileUploader and only then asks SharePresenter to post; SharePresenter
 * reads the fields through PostView. On success the box is cleared and the circle's list is
 * refreshed so that the new post shows.
 */
package com.dorlevik.mobilefieldwork.ui.work.workingcircle;

import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.TextView;

import com.dorlevik.mobilefieldwork.R;
import com.dorlevik.mobilefieldwork.ui.BaseActivity;
import com.dorlevik.mobilefieldwork.ui.RequestCallback;
import com.dorlevik.mobilefieldwork.ui.bean.FileUploadBean;
import com.dorlevik.mobilefieldwork.utils.EXTRA;
import com.dorlevik.mobilefieldwork.utils.FileUploader;
import com.dorlevik.mobilefieldwork.utils.Navigator;
import com.dorlevik.mobilefieldwork.view.PhotoGridView;
import com.dorlevik.mobilefieldwork.view.emotions.EmotionShareView;
import com.dorlevik.mobilefieldwork.view.emotions.MentionsEditText;
import com.dorlevik.rssdk.view.pulltorefresh.PullToRefreshListView;

import java.util.List;

import unnamed.SharePresenter;
import unnamed.ShareView;
import unnamed.ViewFinder;
import unnamed.WorkCircleFragment;

/**
 * 工作圈: the whole circle, {@link WorkCircleFragment}'s list of every colleague's posts (newest
 * first, with their comments and likes), under the box where a new post is written, with an
 * optional place from {@link WqbLocationActivity} and pictures, uploaded before the post is sent.
 */
public class WorkCircleListActivity extends BaseActivity implements View.OnClickListener, FileUploader.UploadListener {

    private MentionsEditText shareInput = null;
    private TextView locationText = null;
    private PhotoGridView photoGrid = null;
    private RequestCallback shareRequest = null;
    private FileUploader fileUploader = null;

    /**
     * The address, coordinates and picture addresses of the post being written; PostView reads
     * them when SharePresenter asks.
     */
    private String shareAddr = "";
    private double shareLatitude = 0;
    private double shareLongitude = 0;
    /**
     * Set to "" before a post without pictures and to the upload's address list after an upload,
     * so each send carries only its own upload's addresses.
     */
    private String sharePhoto = "";

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.bc_work_circle);

        shareInput = ViewFinder.findView(this, R.id.bc_share_input);
        ((EmotionShareView) ViewFinder.findView(this, R.id.bc_share_emotion)).setEditText(shareInput);
        locationText = ViewFinder.findViewOnClick(this, R.id.bc_share_location, this);
        ViewFinder.findViewOnClick(this, R.id.bc_share_send, this);
        photoGrid = ViewFinder.findView(this, R.id.bc_share_photos);

        shareRequest = new SharePresenter(this, new PostView());
        fileUploader = new FileUploader(this, this);
        // type "0": the whole circle, of no one user
        getSupportFragmentManager().beginTransaction().replace(R.id.bc_circle_list, WorkCircleFragment.newInstance("0", "")).commit();
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // 4103 is the code passed to Navigator.startLocationForResult in onClick. The place comes
        // back as text under EXTRA.data, with the latitude under extra_data1 and the longitude
        // under extra_data2, each 0 when absent.
        if (requestCode == 4103 && resultCode == RESULT_OK && data != null) {
            shareAddr = data.getStringExtra(EXTRA.data);
            shareLatitude = data.getDoubleExtra("extra_data1", 0);
            shareLongitude = data.getDoubleExtra("extra_data2", 0);
            // getStringExtra gives null when the address is missing, hence the check before
            // showing it.
            locationText.setText(TextUtils.isEmpty(shareAddr) ? "" : shareAddr);
        } else if (17 == requestCode || 18 == requestCode || 261 == requestCode) {
            // the photo grid's picker and browser
            photoGrid.onActivityResult(requestCode, resultCode, data);
        }
    }

    @Override
    public void onClick(View v) {
        int id = v.getId();
        if (id == R.id.bc_share_location) {
            Navigator.startLocationForResult(this, 4103, shareAddr);
        } else if (id == R.id.bc_share_send) {
            // Empty or blank text only shows the toast; pictures or a place alone are not enough
            // to post.
            if (TextUtils.isEmpty(shareInput.getText().toString().trim())) {
                showToast(R.string.m9);
            } else {
                showLoading();
                // With pictures, the post waits for onUploadSuccess; without them, it goes out at
                // once.
                if (photoGrid.getCount() > 0) {
                    fileUploader.upload(photoGrid.getDatas());
                } else {
                    sharePhoto = "";
                    shareRequest.request();
                }
            }
        }
    }

    @Override
    public void onUploadSuccess(FileUploadBean uploadEntity) {
        // The pictures' addresses, comma separated, as the circle shows a post's photoImage.
        sharePhoto = uploadEntity.hrefUrl;
        shareRequest.request();
    }

    @Override
    public void onUploadFailed(int code) {
        // The post is not sent when the upload fails; the text, the place and the pictures stay
        // for another try.
        hideLoading();
        showToast(R.string.a5j);
    }

    /**
     * 发布动态: the new post's fields as SharePresenter asks for them.
     */
    class PostView implements ShareView {

        @Override
        public String getShareContent() {
            return shareInput.getText().toString().trim();
        }

        @Override
        public String getShareLocType() {
            // "1" with a place, "0" without.
            return TextUtils.isEmpty(shareAddr) ? "0" : "1";
        }

        @Override
        public String getShareLongitude() {
            // Coordinates are sent only along with a place, so coordinates left over after the
            // place was cleared are not sent.
            return TextUtils.isEmpty(shareAddr) ? "" : String.valueOf(shareLongitude);
        }

        @Override
        public String getShareLatitude() {
            return TextUtils.isEmpty(shareAddr) ? "" : String.valueOf(shareLatitude);
        }

        @Override
        public String getShareAddr() {
            // shareAddr can be null after a location result without an address, so "" is sent
            // instead.
            return shareAddr == null ? "" : shareAddr;
        }

        @Override
        public String getSharePhoto() {
            return sharePhoto;
        }

        @Override
        public void setLoading(boolean isSuccess) {
            hideLoading();
            // Only a successful post clears the text, the place and the pictures; after a failure
            // they stay as written.
            if (isSuccess) {
                shareInput.setText("");
                shareAddr = "";
                locationText.setText("");
                photoGrid.setDatas((List<String>) null);
                // The circle reloads its first page, where the new post is first.
                ((PullToRefreshListView) ViewFinder.findView(WorkCircleListActivity.this, R.id.a4k)).setRefreshing();
            }
        }
    }
}
