/*
 * Runs a keyword search over customers and contacts in one request and lists each result group
 * under a clickable title. A tap on the search button shows the spinner and asks
 * CrmRelateSearchLoader to make the request; the loader was given this activity as both its
 * context and its view. The getters below supply the request's values through the
 * CrmRelateSearchView interface. Results come back through showSearchResults, which rebuilds the
 * result layout, and search() hides the spinner.
 */
package com.dorlevik.mobilefieldwork.ui.work.crm.view.activity;

import android.os.Bundle;
import android.view.View;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.dorlevik.mobilefieldwork.R;
import com.dorlevik.mobilefieldwork.ui.BaseActivity;
import com.dorlevik.mobilefieldwork.ui.work.crm.bean.CrmCusContacterBean;
import com.dorlevik.mobilefieldwork.ui.work.crm.bean.WorkCrmRelateSearchBean;
import com.dorlevik.mobilefieldwork.ui.work.crm.bean.WorkCrmRelateSearchItemBean;
import com.dorlevik.mobilefieldwork.utils.Navigator;

import java.util.List;

import unnamed.CrmRelateSearchLoader;
import unnamed.CrmRelateSearchView;
import unnamed.ReminderUtils;
import unnamed.ViewFinder;

/**
 * 关联搜索：按关键字同时搜索客户与联系人，每类显示前几条；点类别标题进入该类的搜索
 * (WorkCrmRelateSingleSearchActivity)，点一条打开客户或联系人详情。
 */
public class WorkCrmRelateSearchActivity extends BaseActivity implements CrmRelateSearchView, View.OnClickListener {

    private EditText keywordEdit = null;
    private LinearLayout resultLayout = null;
    private CrmRelateSearchLoader presenter = null;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.e2_crm_relate_search);
        keywordEdit = ViewFinder.findView(this, R.id.e2_search_key);
        resultLayout = ViewFinder.findView(this, R.id.e2_search_results);
        ViewFinder.findViewOnClick(this, R.id.e2_search, this);
        presenter = new CrmRelateSearchLoader(this, this);
    }

    /**
     * Only the search button has this listener, so any click starts a search, and an empty keyword
     * is sent as it is.
     */
    @Override
    public void onClick(View v) {
        showLoading();
        presenter.request();
    }

    @Override
    public String getKeyword() {
        // Trimmed, so a keyword of only spaces becomes an empty string.
        return keywordEdit.getText().toString().trim();
    }

    /**
     * 全部类别
     */
    @Override
    public String getType() {
        return "";
    }

    @Override
    public String getSearchOwnerId() {
        return "1";
    }

    /**
     * 每类显示的条数
     */
    @Override
    public String getSearchRegion() {
        return "3";
    }

    @Override
    public String getSortType() {
        return ReminderUtils.emptyText;
    }

    @Override
    public void search() {
        // Called back through the view interface; it only hides the spinner shown in onClick.
        hideLoading();
    }

    @Override
    public void showSearchResults(List<WorkCrmRelateSearchBean> beanList) {
        // Cleared first so a new search replaces the old groups instead of adding below them.
        resultLayout.removeAllViews();
        for (final WorkCrmRelateSearchBean group : beanList) {
            TextView title = new TextView(this);
            title.setText(group.title);
            title.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // The whole group is handed on, so the single-type search starts from this
                    // group's data.
                    Navigator.startCrmRelateSingleSearch(WorkCrmRelateSearchActivity.this, group);
                }
            });
            resultLayout.addView(title);
            // A group without items still shows its title, so its single-type search stays
            // reachable.
            if (group.relateList == null) {
                continue;
            }
            for (final WorkCrmRelateSearchItemBean item : group.relateList) {
                TextView row = new TextView(this);
                row.setText(item.linkTitle);
                row.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        // Type "1" opens the customer detail and "2" the contact detail, by the
                        // item's relateDataId; a row of any other type does nothing on click.
                        if ("1".equals(group.type)) {
                            Navigator.startCrmCustomerDetail(WorkCrmRelateSearchActivity.this, item.relateDataId);
                        } else if ("2".equals(group.type)) {
                            // No contact bean is at hand, so null is passed, cast so the call
                            // resolves to the CrmCusContacterBean parameter, and the id identifies
                            // the contact.
                            Navigator.startCrmContactDetail(WorkCrmRelateSearchActivity.this, (CrmCusContacterBean) null, item.relateDataId);
                        }
                    }
                });
                resultLayout.addView(row);
            }
        }
    }
}
