/*
 * Shows one meeting's details. onCreateView keeps the inflater and inflates the layout, and
 * onViewCreated finds the seven text rows and the attachment container. showMeeting then fills
 * these from a meeting bean and adds one row per attachment URL. The bean is kept in a field so
 * that onSaveState can serialize it and onRestoreState can redraw from it. showMeeting and
 * addAttachment use the views and the inflater set in those callbacks, so they must run after
 * onViewCreated.
 */
package unnamed;

import android.graphics.Bitmap;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import com.dorlevik.mobilefieldwork.R;
import com.dorlevik.mobilefieldwork.ui.work.sitemanage.bean.WorkMeetingFileBean;
import com.dorlevik.mobilefieldwork.ui.work.sitemanage.bean.WorkMeetingListItemBean;
import com.dorlevik.mobilefieldwork.utils.BitmapUtils;
import com.dorlevik.mobilefieldwork.utils.DateUtils;
import com.dorlevik.mobilefieldwork.utils.EXTRA;
import com.dorlevik.mobilefieldwork.utils.Navigator;
import com.dorlevik.mobilefieldwork.view.SingleEditLayout;

import java.util.ArrayList;
import java.util.List;

/**
 * 会议管理 会议列表 会议详情
 */

public class MeetingDetailFragment extends BaseFragment {

    private LayoutInflater inflater = null;
    private SingleEditLayout themeLayout = null;
    private SingleEditLayout keysLayout = null;
    private SingleEditLayout placeLayout = null;
    private SingleEditLayout timeLayout = null;
    private SingleEditLayout procedureLayout = null;
    private SingleEditLayout contentLayout = null;
    private SingleEditLayout userLayout = null;
    private ViewGroup attachmentContainer = null;

    private ImageLoaderHelper imageLoader = null;
    private WorkMeetingListItemBean meetingBean = null;

    /**
     * Only a non-null bean is written, so a later restore may read null, which showMeeting
     * ignores.
     */
    @Override
    protected void onSaveState(Bundle outState) {
        super.onSaveState(outState);

        if (meetingBean != null) {
            outState.putSerializable(EXTRA.DATA, meetingBean);
        }
    }

    /**
     * A null bean leaves both the screen and the stored bean unchanged.
     */
    public void showMeeting(WorkMeetingListItemBean meetingBean) {
        if (meetingBean != null) {
            this.meetingBean = meetingBean;

            themeLayout.setText(meetingBean.meetingTheme);
            keysLayout.setText(meetingBean.meetingKeys);
            placeLayout.setText(meetingBean.meetingPlace);
            // Start and end are each formatted with DateUtils.getTimeHm and joined with a hyphen
            // into a single row.
            timeLayout.setText(DateUtils.getTimeHm(meetingBean.startDate)
                    + "-"
                    + DateUtils.getTimeHm(meetingBean.endDate));
            procedureLayout.setText(meetingBean.meetingProcedure);
            contentLayout.setText(meetingBean.meetingContent);
            userLayout.setText(meetingBean.accUserName);

            // 附件
            if (meetingBean.fileList != null && meetingBean.fileList.size() > 0) {
                // Rows are appended without clearing the container, so each call adds one row per
                // file. Blank hrefUrl values are skipped inside addAttachment.
                for (WorkMeetingFileBean fileBean : meetingBean.fileList) {
                    addAttachment(fileBean.hrefUrl);
                }
            }

        }
    }

    /**
     * Builds one attachment row with a thumbnail and a file-name label, then appends it to the
     * attachment container. Empty or null URLs add nothing.
     */
    protected void addAttachment(final String url) {
        if (!TextUtils.isEmpty(url)) {
            // The row is inflated without a parent and attached only at the end through addView.
            View itemView = inflater.inflate(R.layout.bl, null);
            ImageView imgImageView = (ImageView) ViewFinder.findView(itemView, R.id.n3);
            TextView pathTextView = (TextView) ViewFinder.findView(itemView, R.id.n4);
            ImageView cancleImageView = (ImageView) ViewFinder.findView(itemView, R.id.n5);

            // Tapping the row opens the photo browser on a one-element list that contains this
            // URL, starting at index 0.
            itemView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    List<String> saveList = new ArrayList<String>();
                    saveList.add(url);
                    Navigator.startPhotoBrowser(getActivity(), saveList, 0);
                }
            });

            // The remove icon is always hidden in this screen.
            cancleImageView.setVisibility(View.GONE);
            // The label is the text after the last slash, for example dir/photo.jpg gives
            // photo.jpg. Without a slash the label keeps its layout default.
            int lastSlash = url.lastIndexOf("/");
            if (-1 != lastSlash) {
                pathTextView.setText(url.substring(lastSlash + 1));
            }
            // A URL that contains http anywhere goes through the shared image loader. Anything
            // else is treated as a local file path and decoded with 50 by 50 bounds. A null bitmap
            // leaves the image view empty.
            if (url.contains("http")) {
                imageLoader.display(url, imgImageView);
            } else {
                Bitmap bitmap = BitmapUtils.decodeBitmap(url, 50, 50);
                if (bitmap != null) {
                    imgImageView.setImageBitmap(bitmap);
                }
            }
            attachmentContainer.addView(itemView);
        }
    }

    @Override
    protected void onRestoreState(Bundle savedInstanceState) {
        super.onRestoreState(savedInstanceState);

        // Reads the bean written by onSaveState, which may be null, and redraws through
        // showMeeting. The attachment rows are appended again.
        meetingBean = (WorkMeetingListItemBean) savedInstanceState.getSerializable(EXTRA.DATA);
        showMeeting(meetingBean);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // Kept so that addAttachment can inflate rows after creation.
        this.inflater = inflater;

        return inflater.inflate(R.layout.lq, null);
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);

        imageLoader = ImageLoaderHelper.getInstance();

        themeLayout = (SingleEditLayout) ViewFinder.findView(view, R.id.aoh);
        keysLayout = (SingleEditLayout) ViewFinder.findView(view, R.id.aok);
        placeLayout = (SingleEditLayout) ViewFinder.findView(view, R.id.aoj);
        timeLayout = (SingleEditLayout) ViewFinder.findView(view, R.id.aoi);
        procedureLayout = (SingleEditLayout) ViewFinder.findView(view, R.id.aol);
        contentLayout = (SingleEditLayout) ViewFinder.findView(view, R.id.aom);
        userLayout = (SingleEditLayout) ViewFinder.findView(view, R.id.aon);
        attachmentContainer = (ViewGroup) ViewFinder.findView(view, R.id.n8);

        TextView attachmentTitle = (TextView) ViewFinder.findView(view, R.id.n7);
        // The attachment section title is always hidden.
        attachmentTitle.setVisibility(View.GONE);
    }
}
