/*
 * Shows one shift-takeover record as a list with a header (name, status, hand-over person and
 * time), one row per check item and, only while status is 0, a confirm footer. The detail comes
 * either from the intent's serializable extra or, when only a duty id is given, from
 * takeoverPresenter, which answers in onDetailLoaded. Confirming runs a chain: uploadNextPicture
 * uploads one item's pictures, onUploadSuccess rewrites that item's receivePicPath as id#path
 * pairs and calls back into uploadNextPicture, and when no item is left collectReceiveData builds
 * three strings and fires checkPresenter. The interface getters hand out dutyId and those strings,
 * and setSelected closes the screen with RESULT_OK on success.
 */
package com.dorlevik.mobilefieldwork.ui.work.sitemanage.ui.activity;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Rect;
import android.os.Bundle;
import android.support.v7.widget.RecyclerView;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.dorlevik.mobilefieldwork.R;
import com.dorlevik.mobilefieldwork.ui.BaseRecyclerActivity;
import com.dorlevik.mobilefieldwork.ui.bean.FileUploadBean;
import com.dorlevik.mobilefieldwork.ui.work.sitemanage.bean.WorkShiftsDetailBean;
import com.dorlevik.mobilefieldwork.ui.work.sitemanage.bean.WorkShiftsDetailItemBean;
import com.dorlevik.mobilefieldwork.utils.DateUtils;
import com.dorlevik.mobilefieldwork.utils.EXTRA;
import com.dorlevik.mobilefieldwork.utils.FileUploader;
import com.dorlevik.mobilefieldwork.utils.ImageLoaderHelper;
import com.dorlevik.mobilefieldwork.view.PhotoGridView;
import com.dorlevik.rssdk.view.pulltorefresh.PullToRefreshBase;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONObject;

import unnamed.ChangeShiftsDetailRequest;
import unnamed.ChangeShiftsDetailView;
import unnamed.ItemSelectable;
import unnamed.JsonUtils;
import unnamed.RsLogger;
import unnamed.ShiftInsertRequest;
import unnamed.ViewFinder;

/**
 * 功能：班组交接班-接班详情&交接班签字页面
 */

public class WorkShiftsTakeoverActivity extends BaseRecyclerActivity<WorkShiftsDetailItemBean, unnamed.ItemViewHolder> implements FileUploader.UploadListener, ChangeShiftsDetailView, ItemSelectable {

    /**
     * Views of one check-item row; receiveWatcher is kept on the holder so that rebinding a
     * recycled row reuses one listener instead of stacking another on the same EditText.
     */
    class TakeoverViewHolder extends unnamed.ItemViewHolder {
        TextView titleView = null;// 标题
        TextView descriptionView = null;// 交接班说明
        ImageView handOverPhotoView = null;// 交班人头像
        TextView handOverNameView = null;// 交班人名称
        TextView contentView = null;// 交接班内容
        ImageView qualifiedToggle = null;// 是否合格
        PhotoGridView shiftingPicGrid = null;// 交班内容图片
        RelativeLayout receiveLayout = null;// 接班容器
        ImageView receiveAvatarView = null;// 接班人头像
        TextView receiverNameView = null;// 接班人名字
        EditText receiveContentEdit = null;// 接班情况内容
        PhotoGridView receivePicGrid = null;// 上传图片
        TextWatcher receiveWatcher = null;// 接班情况内容监听

        public TakeoverViewHolder(View itemView) {
            super(itemView);
            titleView = ViewFinder.findView(itemView, R.id.arl);
            descriptionView = ViewFinder.findView(itemView, R.id.arm);
            qualifiedToggle = ViewFinder.findView(itemView, R.id.ark);
            handOverPhotoView = ViewFinder.findView(itemView, R.id.arn);
            handOverNameView = ViewFinder.findView(itemView, R.id.arp);
            contentView = ViewFinder.findView(itemView, R.id.arq);
            shiftingPicGrid = ViewFinder.findView(itemView, R.id.arr);
            receiveLayout = ViewFinder.findView(itemView, R.id.ars);
            receiveAvatarView = ViewFinder.findView(itemView, R.id.art);
            receiverNameView = ViewFinder.findView(itemView, R.id.arv);
            receiveContentEdit = ViewFinder.findView(itemView, R.id.arw);
            receivePicGrid = ViewFinder.findView(itemView, R.id.arx);
        }
    }

    /**
     * Loads the detail when only a duty id is known; its result arrives in onDetailLoaded.
     */
    private ChangeShiftsDetailRequest      takeoverPresenter   = null;// 取
    /**
     * Sent last, by collectReceiveData, once every picture upload has finished.
     */
    private ShiftInsertRequest             checkPresenter      = null;// 接班
    private ImageLoaderHelper              appConfig           = null;
    private FileUploader                   fileUploader        = null;
    /**
     * Status labels indexed directly by detailBean.status.
     */
    private String[]                       statusNames         = null;

    private WorkShiftsDetailBean           detailBean          = null;// 接班数据详情
    /**
     * Starts as the intent's "extra_data1" value and is replaced by the detail's shiftingDutyId
     * whenever a detail is present.
     */
    private String                         dutyId              = null;

    /**
     * Adapter position (header counted) of the row whose picture grid was last clicked; the data
     * index is addPicPosition - 1, and -1 means no pick is pending.
     */
    private int                            addPicPosition      = -1;// 用于本页多次使用添加图片
    /**
     * Data index of the item whose pictures are being uploaded; it advances in onUploadSuccess as
     * the chain moves through the list.
     */
    private int                            currentPicIndex     = 0;// 当前索引相片（步需全部上传，只传有效的）

    /**
     * These three are built by collectReceiveData and stay null until it runs; the getters below
     * return them.
     */
    private String                         receiveContentsJson;
    private String                         checkResults;
    private String                         receiveFilesJson;

    /**
     * A detail passed in the intent is shown at once; otherwise a non-empty duty id starts a load.
     * With neither, the list stays empty.
     */
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        if (getIntent() != null) {
            detailBean = (WorkShiftsDetailBean) getIntent().getSerializableExtra(
                    EXTRA.DATA);
            dutyId = getIntent().getStringExtra("extra_data1");
        }

        // The helpers must exist before bindHeaderViews runs, since it reads statusNames and the
        // rows use appConfig.
        statusNames = getResources().getStringArray(R.array.cd);
        takeoverPresenter = new ChangeShiftsDetailRequest(this, this);
        checkPresenter = new ShiftInsertRequest(this, this);
        appConfig = ImageLoaderHelper.getInstance(this);
        fileUploader = new FileUploader(this, this);

        if (null != detailBean) {
            dutyId = detailBean.shiftingDutyId;
            bindHeaderViews();
        } else if (!TextUtils.isEmpty(dutyId)) {
            showLoading();// 等待
            takeoverPresenter.request();// 获取详情
        }
    }

    /**
     * Runs from onCreate or onDetailLoaded; the header is inflated against the list without being
     * attached, so its layout params are kept while the adapter owns its placement.
     */
    private void bindHeaderViews() {
        if (null != detailBean) {
            View headerView = LayoutInflater.from(this).inflate(R.layout.mh, getRecyclerView().getRefreshableView(), false);
            TextView titleView = ViewFinder.findView(headerView, R.id.arg);
            TextView statusView = ViewFinder.findView(headerView, R.id.arh);
            TextView handOverNameView = ViewFinder.findView(headerView, R.id.ari);
            TextView takeOverTimeView = ViewFinder.findView(headerView, R.id.arj);

            titleView.setText(detailBean.bcName);
            // Guards the array index: with three labels, a status of 3 leaves the label blank
            // instead of throwing.
            if (detailBean.status < statusNames.length) {
                statusView.setText(statusNames[detailBean.status]);
            }

            // The name is prefixed with three spaces before being formatted into the label string.
            handOverNameView.setText(getString(R.string.a06, "   " + detailBean.handOverPeopleName));
            takeOverTimeView.setText(getString(R.string.a07, "   " + DateUtils.getMonthDayTime(detailBean.shiftingDutyDate)));

            getAdapter().addHeaderView(headerView);

            // 状态为0时添加确认按钮
            if (detailBean.status == 0) {
                // The same status-0 rule also makes each row's qualified toggle clickable, so rows
                // are only editable when this button exists.
                View footerView = LayoutInflater.from(this).inflate(R.layout.m_, getRecyclerView().getRefreshableView(), false);
                TextView confirmButton = ViewFinder.findView(footerView, R.id.aqh);
                confirmButton.setText(R.string.m8);
                confirmButton.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        // 所有数据汇集
                        if (getAdapter().getDataList() != null) {
                            // Loading stays shown until onUploadFailed or setSelected hides it.
                            showLoading();
                            uploadNextPicture();
                        }
                    }
                });
                getAdapter().addFooterView(footerView);
            }

            // Rows are set only when there is at least one item; an empty list shows just the
            // header and footer.
            if (detailBean.itemList != null && detailBean.itemList.size() > 0) {
                setListData(detailBean.itemList);
            }
        }
    }

    @Override
    protected unnamed.ItemViewHolder createViewHolder(ViewGroup parent, int viewType) {
        return createItemViewHolder(parent, viewType);
    }

    /**
     * Every adapter position gets a 32px bottom gap except the last one, which is the footer when
     * present or else the last row; the header at position 0 also gets the gap.
     */
    @Override
    protected void applyItemOffsets(Rect outRect, View itemView, RecyclerView parent, RecyclerView.State state) {
        int position = parent.getChildAdapterPosition(itemView);
        int lastPosition = parent.getAdapter().getItemCount() - 1;// 最后一个位置

        if (position == lastPosition) {
            outRect.set(0, 0, 0, 0);
        } else {
            outRect.set(0, 0, 0, 32);
        }
    }

    /**
     * dataPosition counts the header, so the item behind it is at data index dataPosition - 1.
     */
    protected void bindItemView(final TakeoverViewHolder holder, final int dataPosition, final int position, final WorkShiftsDetailItemBean item) {
        // 标题&说明&签字&合格&不合格
        holder.titleView.setText(item.checkItemName);
        holder.handOverNameView.setText(item.handOverPeopleName);
        holder.descriptionView.setText(getString(R.string.a05, item.descriptions));

        // A tap flips isQualified and rebinds the row, which shows or hides the receive area
        // below.
        holder.qualifiedToggle.setBackgroundResource(item.isQualified ? R.drawable.pl : R.drawable.pk);
        holder.qualifiedToggle.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                item.isQualified = !item.isQualified;
                refreshItem(dataPosition);
            }
        });
        // The toggle only reacts while the record is still at status 0.
        holder.qualifiedToggle.setClickable(detailBean.status == 0);

        // 交接班内容
        holder.contentView.setText(item.shiftingContent);
        holder.shiftingPicGrid.setIsBrowse(true);
        if (!TextUtils.isEmpty(item.shiftingPicPath)) {
            holder.shiftingPicGrid.setVisibility(View.VISIBLE);
            // shiftingPicPath is a comma list, e.g. "a.jpg,b.jpg" gives two pictures; the copy
            // turns the fixed-size Arrays.asList view into a resizable ArrayList.
            List<String> picPathList = Arrays.asList(item.shiftingPicPath.split(","));
            holder.shiftingPicGrid.setDatas(new ArrayList<String>(picPathList));
        } else {
            holder.shiftingPicGrid.setVisibility(View.GONE);
        }

        // 交班人要显示头像
        appConfig.displayImage(holder.handOverPhotoView, item.handOverPeoplePhoto, detailBean.handOverPeopleName);

        // 接班各项内容区
        holder.receiverNameView.setText(dataManager.getUserName());
        if (!item.isQualified) {
            // 不合格才用显示
            holder.receiveLayout.setVisibility(View.VISIBLE);
            // The watcher reads the tag when the text changes instead of capturing the position,
            // so the edit goes to the row the recycled holder is bound to at that moment. The tag
            // is the adapter position (dataPosition here), one past the item behind the header.
            holder.receiveContentEdit.setTag(dataPosition);
            if (holder.receiveWatcher == null) {
                holder.receiveWatcher = new TextWatcher() {
                    @Override
                    public void onTextChanged(CharSequence s, int start, int before, int count) {
                    }

                    @Override
                    public void beforeTextChanged(CharSequence s, int start, int count, int after) {
                    }

                    @Override
                    public void afterTextChanged(Editable s) {
                        // The tag is read on each change, so it must be set before setText below,
                        // which itself fires this callback and writes the same text back.
                        int pos = (int) holder.receiveContentEdit.getTag();
                        getAdapter().getItem(pos - 1).receiveContent = s.toString();
                    }
                };
                holder.receiveContentEdit.addTextChangedListener(holder.receiveWatcher);
            }
            // Restores the item's saved text into the reused EditText; the watcher then stores it
            // unchanged.
            holder.receiveContentEdit.setText(item.receiveContent);

            if (!TextUtils.isEmpty(item.receivePicPath)) {
                List<String> picPathList = Arrays.asList(item.receivePicPath.split(","));
                holder.receivePicGrid.setDatas(new ArrayList<String>(picPathList));
            } else {
                // Clears the grid so a recycled holder does not show another row's pictures.
                holder.receivePicGrid.setDatas((List<String>) null);
            }
            appConfig.displayImage(holder.receiveAvatarView, dataManager.getImageUrl(),
                    dataManager.getUserName());
        } else {
            // 合格就直接隐掉
            holder.receiveLayout.setVisibility(View.GONE);
        }
        // Set for every row, including qualified rows whose grid is hidden.
        holder.receivePicGrid.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                RsLogger.debug("position = " + dataPosition);
                // Saves the row's current adapter position so onActivityResult can find it, then
                // forwards the click to the grid itself.
                addPicPosition = holder.getAdapterPosition();
                holder.receivePicGrid.onItemClick(parent, view, position, id);
            }
        });
    }

    /**
     * 汇集数据
     */
    private void collectReceiveData() {
        // Builds one content entry, one file entry and one result flag per item, in list order.
        // Example: item 0 qualified with no text, item 1 not qualified with "leak" gives contents
        // [{"content":""},{"content":"leak"}] and results "0,1".
        JSONArray contentArray = new JSONArray();
        JSONArray fileArray = new JSONArray();
        StringBuffer resSb = new StringBuffer();
        for (WorkShiftsDetailItemBean entity : getAdapter().getDataList()) {
            JSONObject contentJson = new JSONObject();
            JsonUtils.safePut(contentJson, "content", TextUtils.isEmpty(entity.receiveContent) ? "" : entity.receiveContent);
            contentArray.put(contentJson);

            JSONObject picJson = new JSONObject();
            JsonUtils.safePut(picJson, "file", TextUtils.isEmpty(entity.receivePicPath) ? "" : entity.receivePicPath);
            fileArray.put(picJson);

            resSb.append(entity.isQualified ? "0" : "1");
            resSb.append(",");
        }

        if (contentArray.length() > 0) {
            receiveContentsJson = contentArray.toString();
        }

        if (resSb.length() > 0) {
            // Drops the trailing comma left by the loop.
            checkResults = resSb.substring(0, resSb.length() - 1);
        }

        if (fileArray.length() > 0) {
            receiveFilesJson = fileArray.toString();
        }

        // 开始网络请求
        checkPresenter.request();
    }

    /**
     * The cast holds because createItemViewHolder only builds TakeoverViewHolder rows.
     */
    @Override
    protected void bindViewHolder(unnamed.ItemViewHolder itemHolder, int dataPosition, int position,
            WorkShiftsDetailItemBean data) {
        bindItemView((TakeoverViewHolder) itemHolder, dataPosition, position, data);
    }

    @Override
    protected PullToRefreshBase.Mode getRefreshMode() {
        // Pull-to-refresh is off, so the list changes only through setListData and item updates.
        return PullToRefreshBase.Mode.DISABLED;
    }

    protected TakeoverViewHolder createItemViewHolder(ViewGroup parent, int viewType) {
        View itemView = LayoutInflater.from(parent.getContext())
                .inflate(R.layout.mi, null);
        return new TakeoverViewHolder(itemView);
    }

    /**
     * Scans from currentPicIndex for the first item with a non-empty receivePicPath, uploads it
     * and returns; onUploadSuccess continues the chain. Example: three items with pictures only on
     * item 1, so item 1 is uploaded, the index becomes 2, the next scan finds nothing and the data
     * is collected.
     */
    private void uploadNextPicture() {
        // 条目索引图片都还放在文件里，要取出来处理一下，默认传第一个
        if (currentPicIndex < getAdapter().getDataCount()) {
            for (int i = currentPicIndex; i < getAdapter().getDataCount(); i++) {
                if (!TextUtils.isEmpty(getAdapter().getItem(i).receivePicPath)) {
                    currentPicIndex = i;
                    List<String> pair = Arrays
                            .asList(getAdapter().getItem(i).receivePicPath
                                    .split(","));
                    // Uploads all of one item's comma-separated paths in a single call.
                    fileUploader.upload(pair);
                    return;
                }
            }
            // 汇集数据
            collectReceiveData();
        } else {
            // 汇集数据
            collectReceiveData();
        }
    }
    /**
     * fileId and savePath are comma lists in the same order, zipped into "id#path" pairs. Example:
     * fileId "7,8" with savePath "p/a,p/b" gives "7#p/a,8#p/b". When the counts differ, the item's
     * pictures are cleared.
     */
    @Override
    public void onUploadSuccess(FileUploadBean uploadEntity) {
        if (currentPicIndex < getAdapter().getDataCount()) {
            // 这里处理filedId的结构
            String[] fileIdList = uploadEntity.fileId.split(",");
            String[] fileSavePathList = uploadEntity.savePath.split(",");
            if (fileIdList.length == fileSavePathList.length) {
                StringBuffer fileSb = new StringBuffer();
                for (int i = 0; i < fileIdList.length; i++) {
                    fileSb.append(fileIdList[i]);
                    fileSb.append("#");
                    fileSb.append(fileSavePathList[i]);
                    fileSb.append(",");
                }
                if (fileSb.length() > 0) {
                    getAdapter().getItem(currentPicIndex).receivePicPath = fileSb
                            .substring(0, fileSb.length() - 1);
                } else {
                    getAdapter().getItem(currentPicIndex).receivePicPath = "";
                }
            } else {
                // 数量不一致时置空
                getAdapter().getItem(currentPicIndex).receivePicPath = "";
            }
            // Moves past the item just done, so the next scan does not upload it again.
            currentPicIndex++;
            uploadNextPicture();
        } else {
            // 汇集数据
            collectReceiveData();
        }
    }

    /**
     * Ends the chain; currentPicIndex still points at the failed item, so a new confirm starts the
     * scan there.
     */
    @Override
    public void onUploadFailed(int code) {
        hideLoading();
        showToast(R.string.a5j);
    }

    /**
     * A null result only hides loading and leaves the screen empty.
     */
    @Override
    public void onDetailLoaded(WorkShiftsDetailBean entity) {
        hideLoading();
        if (null != entity) {
            this.detailBean = entity;
            bindHeaderViews();
        }
    }

    /**
     * True means the submission succeeded and the caller gets RESULT_OK; false only hides loading
     * so the user can retry.
     */
    @Override
    public void setSelected(boolean entity) {
        hideLoading();
        if (entity) {
            setResult(Activity.RESULT_OK);
            finish();
        }
    }

    /**
     * Both this and getName return the same duty id.
     */
    @Override
    public String getShiftingDutyId() {
        return dutyId;
    }

    @Override
    public String getName() {
        return dutyId;
    }

    /**
     * Returns the comma list of 0/1 results from collectReceiveData.
     */
    @Override
    public String getSubtitle() {
        return checkResults;
    }

    /**
     * Returns the JSON array of receive contents.
     */
    @Override
    public String getPath() {
        return receiveContentsJson;
    }

    /**
     * Returns the JSON array of uploaded file entries.
     */
    @Override
    public String getDate() {
        return receiveFilesJson;
    }

    /**
     * Picker results for request codes 17, 18 and 261 go to the grid of the row saved in
     * addPicPosition. The grid's list is then joined with commas into that item's receivePicPath,
     * and the row is rebound.
     */
    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        if (Activity.RESULT_OK == resultCode) {
            if ((requestCode == 17)
                    || (requestCode == 18)
                    || (requestCode == 261)) {
                if (-1 != addPicPosition) {
                    // If the row has scrolled away and has no holder, the result is dropped and
                    // only the pending position is reset.
                    TakeoverViewHolder holder = (TakeoverViewHolder) getRecyclerView().getRefreshableView().findViewHolderForAdapterPosition(addPicPosition);
                    if (holder != null && holder.receivePicGrid != null) {
                        holder.receivePicGrid.onActivityResult(requestCode, resultCode, data);

                        StringBuffer picSb = new StringBuffer();
                        for (String path : holder.receivePicGrid.getDatas()) {
                            picSb.append(path);
                            picSb.append(",");
                        }

                        if (picSb.length() > 0) {
                            // Subtracting one maps the saved adapter position to the data index
                            // behind the header.
                            getAdapter().getItem(addPicPosition - 1)
                                    .receivePicPath = picSb.substring(0, picSb.length() - 1);
                        } else {
                            getAdapter().getItem(addPicPosition - 1)
                                    .receivePicPath = "";
                        }

                        RsLogger.debug("mPos4AddPic = " + addPicPosition);
                        RsLogger.debug("shiftingFiles = " + getAdapter().getItem(addPicPosition - 1)
                                .receivePicPath);
                        getAdapter().updateItem(addPicPosition);
                        // Reset so a later result with no clicked row is ignored.
                        addPicPosition = -1;
                    } else {
                        addPicPosition = -1;
                    }
                }
            }
        }
    }
}
