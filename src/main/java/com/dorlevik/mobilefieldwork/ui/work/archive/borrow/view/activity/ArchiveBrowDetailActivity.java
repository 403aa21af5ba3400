/*
 * Shows one borrowing, passed in as an ArchiveBrowListBean, through two presenters that start
 * together in onCreate. The approval presenter fills the summary text and the reply list through
 * this activity's ApproveDetailView callbacks. The staff type presenter fills the type list
 * through the inner staffTypeView. Both presenters get the borrow id, and the staff type one also
 * the staff id, from the same borrow field, so that field must be set before either request. A
 * click on a type row opens ArchiveContentActivity for that type, that staff and that borrowing.
 */
package com.dorlevik.mobilefieldwork.ui.work.archive.borrow.view.activity;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;
import android.widget.ListView;
import android.widget.TextView;

import com.dorlevik.mobilefieldwork.R;
import com.dorlevik.mobilefieldwork.ui.BaseActivity;
import com.dorlevik.mobilefieldwork.ui.work.archive.borrow.bean.ArchiveApproveDetailBean;
import com.dorlevik.mobilefieldwork.ui.work.archive.borrow.bean.ArchiveApproveReplyBean;
import com.dorlevik.mobilefieldwork.ui.work.archive.borrow.bean.ArchiveBrowDetailBean;
import com.dorlevik.mobilefieldwork.ui.work.archive.borrow.bean.ArchiveBrowListBean;
import com.dorlevik.mobilefieldwork.ui.work.archive.manager.bean.ArchiveMgrDetailBean;
import com.dorlevik.mobilefieldwork.ui.work.archive.manager.view.activity.ArchiveContentActivity;
import com.dorlevik.mobilefieldwork.utils.EXTRA;

import java.util.ArrayList;
import java.util.List;

import unnamed.ApproveDetailPresenter;
import unnamed.ApproveDetailView;
import unnamed.ApproveStatusMapper;
import unnamed.BorrowDetailView;
import unnamed.BorrowStaffTypePresenter;
import unnamed.ViewFinder;

/**
 * 借阅详情：the borrowing under EXTRA.DATA with its state and the approvers' replies, and its
 * types of the borrowed staff; a click on one of those shows its files.
 */
public class ArchiveBrowDetailActivity extends BaseActivity implements ApproveDetailView {

    /**
     * Both presenters are built in onCreate only after the adapters exist, since their callbacks
     * write into those adapters.
     */
    private ApproveDetailPresenter presenter = null;
    private BorrowStaffTypePresenter staffTypePresenter = null;

    private TextView infoText = null;
    private ArrayAdapter<String> replyAdapter = null;
    private ArrayAdapter<String> staffTypeAdapter = null;

    /**
     * Read from EXTRA.DATA in onCreate and required: the id getters here call it without a null
     * check.
     */
    private ArchiveBrowListBean borrow = null;
    /**
     * Replaced by each loaded list and indexed by row position in the click listener, so it must
     * keep the same order as the rows of staffTypeAdapter.
     */
    private List<ArchiveBrowDetailBean> staffTypes = new ArrayList<>();

    /**
     * The borrowed types of the borrowing's staff.
     */
    private final BorrowDetailView staffTypeView = new BorrowDetailView() {

        @Override
        public String getStaffId() {
            return borrow.getStaffId();
        }

        @Override
        public void onListLoaded(List<ArchiveBrowDetailBean> listBean) {
            // Kept as the very list the rows are built from, one row per bean in the same order,
            // so a clicked position maps to its bean.
            staffTypes = listBean;
            staffTypeAdapter.clear();
            for (ArchiveBrowDetailBean bean : listBean) {
                // The row text is the type name followed by its file count, e.g. a type named
                // Contracts with file count 3 shows "Contracts (3)".
                staffTypeAdapter.add(bean.getFi_name() + " (" + bean.getFileNum() + ")");
            }
            staffTypeAdapter.notifyDataSetChanged();
        }

        @Override
        public String getBorrowId() {
            return borrow.getBorrowId();
        }

        // A failed type load keeps the previous rows and leaves the loading indicator alone.
        @Override
        public void onError() {
        }
    };

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.g_borrow_detail);
        setTitleResource(R.string.g_borrow_detail);

        borrow = (ArchiveBrowListBean) getIntent().getSerializableExtra(EXTRA.DATA);
        infoText = ViewFinder.findView(this, R.id.g_borrow_info);
        ListView replyList = ViewFinder.findView(this, R.id.g_borrow_replies);
        replyAdapter = new ArrayAdapter<>(this, android.R.layout.simple_list_item_1);
        replyList.setAdapter(replyAdapter);
        ListView staffTypeList = ViewFinder.findView(this, R.id.g_borrow_staff_types);
        staffTypeAdapter = new ArrayAdapter<>(this, android.R.layout.simple_list_item_1);
        staffTypeList.setAdapter(staffTypeAdapter);
        staffTypeList.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                // Only the type id and name are copied. ArchiveContentActivity reads the name for
                // its title and the id for its query, and the counts stay unset.
                ArchiveMgrDetailBean type = new ArchiveMgrDetailBean();
                type.setFi_type_id(staffTypes.get(position).getFi_type_id());
                type.setFi_name(staffTypes.get(position).getFi_name());
                Intent intent = new Intent(ArchiveBrowDetailActivity.this, ArchiveContentActivity.class);
                intent.putExtra(EXTRA.DATA, type);
                intent.putExtra("extra_data1", borrow.getStaffId());
                // A value of 1 makes ArchiveContentActivity report a nonzero count to its
                // presenter, which is the borrowed-reading case, and the borrow id follows as its
                // keyword.
                intent.putExtra("extra_data2", 1);
                intent.putExtra("extra_data3", borrow.getBorrowId());
                startActivity(intent);
            }
        });

        presenter = new ApproveDetailPresenter(this, this);
        staffTypePresenter = new BorrowStaffTypePresenter(this, staffTypeView);
        // One loading indicator covers both requests, but only the detail callbacks,
        // onDetailLoaded and onError, hide it.
        showLoading();
        presenter.request();
        staffTypePresenter.request();
    }

    @Override
    public String getBorrowId() {
        return borrow.getBorrowId();
    }

    @Override
    public void onDetailLoaded(ArchiveApproveDetailBean bean) {
        hideLoading();
        // The seven format arguments must follow the order of the placeholders in
        // R.string.g_borrow_info; ApproveStatusMapper turns the status code into a label.
        infoText.setText(getString(R.string.g_borrow_info, bean.getApplicantName(), bean.getApplyTime(), bean.getStaffNames(),
                bean.getTypeNames(), bean.getBorrowText(), bean.getEndTime(), ApproveStatusMapper.getStatusLabel(bean.getBorrowStatus())));
        // The adapter is cleared first so that a repeated load replaces the replies instead of
        // appending to them; each row reads "person status: opinion".
        replyAdapter.clear();
        for (ArchiveApproveReplyBean reply : bean.getmListReply()) {
            replyAdapter.add(reply.getHandlePersonName() + " " + ApproveStatusMapper.getStatusLabel(reply.getHandleStatus()) + ": "
                    + reply.getHandleOpinion());
        }
        replyAdapter.notifyDataSetChanged();
    }

    @Override
    public void onError() {
        hideLoading();
    }
}
