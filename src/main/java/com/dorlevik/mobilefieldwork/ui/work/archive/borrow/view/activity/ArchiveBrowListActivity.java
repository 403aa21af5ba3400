/*
 * Runs three presenters from one screen. The list presenter loads the user's borrowings into a
 * flat list. The type presenter loads the unit's two-level type tree, which typeView flattens into
 * the sticky-header list. The insert presenter sends a new request. All request data is collected
 * in the form object and read back through the BorrowFormView getters: onCreate sets the applicant
 * and handler, the staff pick sets the borrowed users, and the submit click sets the types and
 * texts just before sending. A successful insert reloads the borrowing list.
 */
package com.dorlevik.mobilefieldwork.ui.work.archive.borrow.view.activity;

import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;
import android.widget.EditText;
import android.widget.ListView;
import android.widget.TextView;

import com.dorlevik.mobilefieldwork.R;
import com.dorlevik.mobilefieldwork.ui.BaseActivity;
import com.dorlevik.mobilefieldwork.ui.module.org.bean.OrgUserBean;
import com.dorlevik.mobilefieldwork.ui.work.archive.borrow.bean.ArchiveBrowAddActivity;
import com.dorlevik.mobilefieldwork.ui.work.archive.borrow.bean.ArchiveBrowContentBean;
import com.dorlevik.mobilefieldwork.ui.work.archive.borrow.bean.ArchiveBrowListBean;
import com.dorlevik.mobilefieldwork.utils.EXTRA;
import com.dorlevik.mobilefieldwork.utils.Navigator;
import com.dorlevik.rssdk.view.stickylistheaders.ExpandableStickyListHeadersListView;

import java.util.ArrayList;
import java.util.List;

import unnamed.ArchiveBrowAdapter;
import unnamed.BorrowContentView;
import unnamed.BorrowFormView;
import unnamed.BorrowInsertPresenter;
import unnamed.BorrowListPresenter;
import unnamed.BorrowListView;
import unnamed.FiTypeOrgPresenter;
import unnamed.ViewFinder;

/**
 * 档案借阅：the user's borrowings; a new one is asked for with its purpose, return date, the staff
 * picked from the organisation and the archive types ticked in the list of the unit's types; a
 * click on a borrowing opens its detail.
 */
public class ArchiveBrowListActivity extends BaseActivity implements BorrowListView, BorrowFormView,
        View.OnClickListener {

    /**
     * listPresenter and insertPresenter call back into this activity, while typePresenter calls
     * back into typeView.
     */
    private BorrowListPresenter listPresenter = null;
    private BorrowInsertPresenter insertPresenter = null;
    private FiTypeOrgPresenter typePresenter = null;

    private ArrayAdapter<String> borrowAdapter = null;
    private ArchiveBrowAdapter typeAdapter = null;
    private EditText textEdit = null;
    private EditText endEdit = null;
    private TextView usersText = null;

    /**
     * Each list is indexed by row position in its click listener, so it must match its adapter's
     * rows in order.
     */
    private List<ArchiveBrowListBean> borrows = new ArrayList<>();
    private List<ArchiveBrowContentBean> types = new ArrayList<>();
    /**
     * The pending request, kept for the whole screen. Values set by earlier steps stay in it until
     * they are overwritten.
     */
    private ArchiveBrowAddActivity form = new ArchiveBrowAddActivity();

    /**
     * The unit's archive types, as the type presenter hands them: each sub type is listed under
     * its type's header.
     */
    private final BorrowContentView typeView = new BorrowContentView() {

        @Override
        public String getStruId() {
            // Read from the form, so the form's unit id must be set before typePresenter.request;
            // onCreate sets it first.
            return form.getBelongUnitStruId();
        }

        @Override
        public void onListLoaded(List<ArchiveBrowContentBean> list) {
            // A fresh list is built on each load, so earlier ticks are dropped. Only sub types are
            // added, and a parent whose typeList is null adds nothing. E.g. parent A with sub
            // types a1 and a2 plus parent B with none give [a1, a2], both carrying the name A.
            types = new ArrayList<>();
            for (ArchiveBrowContentBean parent : list) {
                for (int i = 0; parent.getTypeList() != null && i < parent.getTypeList().size(); i++) {
                    ArchiveBrowContentBean type = parent.getTypeList().get(i);
                    type.pyFirstStr = parent.getFi_name();
                    type.parent_fi_name = parent.getFi_name();
                    types.add(type);
                }
            }
            typeAdapter.setData(types);
            typeAdapter.notifyDataSetChanged();
        }

        // A failed type load leaves the previous types and their ticks in place.
        @Override
        public void onError() {
        }
    };

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.g_borrow_list);
        setTitleResource(R.string.rz);

        ListView borrowList = ViewFinder.findView(this, R.id.g_borrow_list);
        borrowAdapter = new ArrayAdapter<>(this, android.R.layout.simple_list_item_1);
        borrowList.setAdapter(borrowAdapter);
        borrowList.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                Intent intent = new Intent(ArchiveBrowListActivity.this, ArchiveBrowDetailActivity.class);
                intent.putExtra(EXTRA.DATA, borrows.get(position));
                startActivity(intent);
            }
        });

        ExpandableStickyListHeadersListView typeList = ViewFinder.findView(this, R.id.g_borrow_types);
        typeAdapter = new ArchiveBrowAdapter(getLayoutInflater(), null);
        typeList.setAdapter(typeAdapter);
        typeList.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                // A click toggles the tick on the sub type in that row; submit later collects
                // every ticked one.
                types.get(position).isSelected = !types.get(position).isSelected;
                typeAdapter.notifyDataSetChanged();
            }
        });
        textEdit = ViewFinder.findView(this, R.id.g_borrow_text);
        endEdit = ViewFinder.findView(this, R.id.g_borrow_end);
        usersText = ViewFinder.findViewOnClick(this, R.id.g_borrow_users, this);
        ViewFinder.findViewOnClick(this, R.id.g_borrow_submit, this);

        listPresenter = new BorrowListPresenter(this, this);
        insertPresenter = new BorrowInsertPresenter(this, this);
        typePresenter = new FiTypeOrgPresenter(this, typeView);

        // The signed-in user is both applicant and handler, and these values stay the same for
        // every request sent from this screen.
        form.setApplicantId(dataManager.getUserId());
        form.setApplicantName(dataManager.getUserName());
        form.setApplicantDeptName(dataManager.getDeptName());
        form.setBelongUnitStruId(dataManager.getBelongUnitStruId());
        form.setHandlerPerson(dataManager.getUserId());
        form.setHandlerPersonName(dataManager.getUserName());
        form.setHandlePersonDeptName(dataManager.getDeptName());

        // onListLoaded or onError hides this indicator; typeView's callbacks never do.
        showLoading();
        listPresenter.request();
        typePresenter.request();
    }

    @Override
    public void onClick(View v) {
        if (v.getId() == R.id.g_borrow_users) {
            Navigator.startOrgUserList(this, true);
        } else if (v.getId() == R.id.g_borrow_submit) {
            // Ticked ids and names are joined with commas in list order, e.g. ticked ids 3 and 7
            // give "3,7"; if nothing is ticked the result is an empty string.
            StringBuilder ids = new StringBuilder();
            StringBuilder names = new StringBuilder();
            for (ArchiveBrowContentBean type : types) {
                if (type.isSelected) {
                    ids.append(ids.length() == 0 ? "" : ",").append(type.getFi_type_id());
                    names.append(names.length() == 0 ? "" : ",").append(type.getFi_name());
                }
            }
            form.setBorrowTypes(ids.toString());
            form.setBorrowTypesName(names.toString());
            // The purpose and end date are trimmed but not checked; only the types and users are
            // required.
            form.setBorrowText(textEdit.getText().toString().trim());
            form.setEndTime(endEdit.getText().toString().trim());
            // The users stay empty until a staff pick has returned, so submitting before that
            // shows the incomplete toast.
            if (TextUtils.isEmpty(form.getBorrowTypes()) || TextUtils.isEmpty(form.getBorrowUsers())) {
                showToast(R.string.g_borrow_incomplete);
                return;
            }
            showLoading();
            // onInsertFinish hides the indicator. onInsertResult also clears the purpose text and
            // reloads the list, leaving the ticks, end date and users as they were.
            insertPresenter.request();
        }
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Only a successful result with request code 258 that carries data is read as the picked
        // staff; any other result leaves the form unchanged.
        if (RESULT_OK == resultCode && 258 == requestCode && data != null) {
            List<OrgUserBean> users = (List<OrgUserBean>) data.getSerializableExtra(EXTRA.EXTRA_DATA);
            StringBuilder ids = new StringBuilder();
            StringBuilder names = new StringBuilder();
            // A null user list gives empty ids and names; e.g. users u1 and u2 give ids "u1,u2".
            for (int i = 0; users != null && i < users.size(); i++) {
                ids.append(i == 0 ? "" : ",").append(users.get(i).userId);
                names.append(i == 0 ? "" : ",").append(users.get(i).userName);
            }
            form.setBorrowUsers(ids.toString());
            form.setBorrowUsersName(names.toString());
            // The staff id is the id of the first picked user, or empty when none were picked.
            form.setStaffId(users == null || users.isEmpty() ? "" : users.get(0).userId);
            usersText.setText(names);
        }
    }

    @Override
    public String getHandleStatus() {
        // This screen passes an empty handle status to the list presenter.
        return "";
    }

    @Override
    public void onListLoaded(List<ArchiveBrowListBean> list) {
        hideLoading();
        // Kept as received so a clicked row position picks its borrowing; each row shows users,
        // types and end date separated by " · ".
        borrows = list;
        borrowAdapter.clear();
        for (ArchiveBrowListBean bean : list) {
            borrowAdapter.add(bean.getBorrowUsersName() + " · " + bean.getBorrowTypesName() + " · " + bean.getEndTime());
        }
        borrowAdapter.notifyDataSetChanged();
    }

    @Override
    public String getPageNo() {
        // The list always asks for page 1 with page size 100, and this screen asks for no further
        // pages.
        return "1";
    }

    @Override
    public String getPageSize() {
        return "100";
    }

    @Override
    public void onError() {
        hideLoading();
    }

    /**
     * These BorrowFormView getters only read the form, so they return what onCreate, the last
     * staff pick and the last submit click stored.
     */
    @Override
    public String getBorrowText() {
        return form.getBorrowText();
    }

    @Override
    public String getEndTime() {
        return form.getEndTime();
    }

    @Override
    public String getBelongUnitStruId() {
        return form.getBelongUnitStruId();
    }

    @Override
    public String getApplicantId() {
        return form.getApplicantId();
    }

    @Override
    public String getApplicantName() {
        return form.getApplicantName();
    }

    @Override
    public String getApplicantDeptName() {
        return form.getApplicantDeptName();
    }

    @Override
    public String getBorrowTypes() {
        return form.getBorrowTypes();
    }

    @Override
    public String getBorrowTypesName() {
        return form.getBorrowTypesName();
    }

    @Override
    public String getBorrowUsers() {
        return form.getBorrowUsers();
    }

    @Override
    public String getBorrowUsersName() {
        return form.getBorrowUsersName();
    }

    @Override
    public String getHandlerPerson() {
        return form.getHandlerPerson();
    }

    @Override
    public String getHandlerPersonName() {
        return form.getHandlerPersonName();
    }

    @Override
    public String getHandlePersonDeptName() {
        return form.getHandlePersonDeptName();
    }

    @Override
    public String getStaffId() {
        return form.getStaffId();
    }

    @Override
    public void onInsertResult(String result) {
        textEdit.setText("");
        listPresenter.request();
    }

    @Override
    public void onInsertFinish() {
        hideLoading();
    }

}
