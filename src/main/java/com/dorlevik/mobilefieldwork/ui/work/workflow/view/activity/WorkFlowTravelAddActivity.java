/*
 * Collects a business trip application and, once it is saved, starts its process. Two presenters
 * take this activity as their view. CityListPresenter reports the city list through load when it
 * fails and through onLoaded with the JSON. TravelAddPresenter reads the fields through the
 * TravelAddView getters and reports back through showAddResult and close. After the trip is saved,
 * its id and the title go to ProcessStarter, which was built from the process passed in under
 * EXTRA.data.
 */
package com.dorlevik.mobilefieldwork.ui.work.workflow.view.activity;

import android.os.Bundle;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.AdapterView;
import android.widget.EditText;

import com.google.gson.reflect.TypeToken;
import com.dorlevik.mobilefieldwork.R;
import com.dorlevik.mobilefieldwork.ui.BaseActivity;
import com.dorlevik.mobilefieldwork.ui.work.workflow.bean.CityBean;
import com.dorlevik.mobilefieldwork.ui.work.workflow.bean.WorkFlowProcessListBean;
import com.dorlevik.mobilefieldwork.ui.work.workflow.bean.WorkFlowTravelAddBean;
import com.dorlevik.mobilefieldwork.utils.EXTRA;
import com.dorlevik.rssdk.app.adapter.AdapterCallback;
import com.dorlevik.rssdk.bean.RsBaseListField;
import com.dorlevik.rssdk.view.stickylistheaders.ExpandableStickyListHeadersListView;

import unnamed.CityListAdapter;
import unnamed.CityListPresenter;
import unnamed.GsonUtils;
import unnamed.LoadableView;
import unnamed.TravelAddPresenter;
import unnamed.TravelAddView;
import unnamed.ViewFinder;

/**
 * 出差申请: title, from and to cities (picked from the city list: the first pick is the place
 * of departure, the next the destination), from and to dates; the trip is saved, then its
 * process (EXTRA.data, from the form list) is started for it.
 */
public class WorkFlowTravelAddActivity extends BaseActivity implements TravelAddView, LoadableView {

    private TravelAddPresenter presenter = null;
    private ProcessStarter processStarter = null;
    private CityListAdapter cityAdapter = null;
    private EditText titleEdit = null;
    private EditText fromEdit = null;
    private EditText toEdit = null;
    private EditText startEdit = null;
    private EditText endEdit = null;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.d2_wf_travel_add);
        titleEdit = ViewFinder.findView(this, R.id.d2_title);
        fromEdit = ViewFinder.findView(this, R.id.d2_from);
        toEdit = ViewFinder.findView(this, R.id.d2_to);
        startEdit = ViewFinder.findView(this, R.id.d2_start);
        endEdit = ViewFinder.findView(this, R.id.d2_end);
        presenter = new TravelAddPresenter(this, this);
        processStarter = new ProcessStarter(this, (WorkFlowProcessListBean) getIntent().getSerializableExtra(EXTRA.data));

        // The callback builds no row view and binds nothing of its own.
        cityAdapter = new CityListAdapter(this, LayoutInflater.from(this), new AdapterCallback<CityBean>() {
            @Override
            public View createView(LayoutInflater inflater, int position, CityBean item) {
                return null;
            }

            @Override
            public void bindView(View view, int position, CityBean item) {
            }
        });
        ExpandableStickyListHeadersListView cityList = ViewFinder.findView(this, R.id.d2_cities);
        cityList.setAdapter(cityAdapter);
        cityList.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                // While the departure box is empty the city goes there; otherwise it goes into the
                // destination box. Picks A, B and C give from A and to C, because the third pick
                // overwrites the second. Clearing the departure box makes the next pick fill it
                // again.
                String city = cityAdapter.getItem(position).name;
                (TextUtils.isEmpty(fromEdit.getText()) ? fromEdit : toEdit).setText(city);
            }
        });
        // The city list is requested once, on create; until onLoaded fills it, there is no city to
        // pick.
        new CityListPresenter(this, this).request();

        ViewFinder.findViewOnClick(this, R.id.d2_submit, new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Checked in the order title, cities, dates; the first gap shows its toast and
                // nothing is sent.
                if (TextUtils.isEmpty(getTripTitle())) {
                    showToast(R.string.d2_title_empty);
                } else if (TextUtils.isEmpty(getFromAddr()) || TextUtils.isEmpty(getToAddr())) {
                    showToast(R.string.d2_city_empty);
                } else if (TextUtils.isEmpty(getStartTime()) || TextUtils.isEmpty(getEndTime())) {
                    showToast(R.string.d2_date_empty);
                } else {
                    showLoading();
                    presenter.request();
                }
            }
        });
    }

    /**
     * The city list did not load.
     */
    @Override
    public void load() {
        showToast(R.string.d2_city_failed);
    }

    @Override
    public void onLoaded(String json) {
        // The TypeToken keeps the generic type RsBaseListField<CityBean>, which a plain class
        // literal would lose, so Gson can build CityBean items.
        RsBaseListField<CityBean> field = (RsBaseListField<CityBean>) GsonUtils.fromJson(json,
                new TypeToken<RsBaseListField<CityBean>>() {
                }.getType());
        // JSON that cannot be parsed, or a missing result, leaves the adapter's current cities in
        // place.
        if (field != null && field.result != null) {
            cityAdapter.setData(field.result);
            cityAdapter.notifyDataSetChanged();
        }
    }

    @Override
    public String getTripTitle() {
        return titleEdit.getText().toString().trim();
    }

    @Override
    public String getFromAddr() {
        return fromEdit.getText().toString().trim();
    }

    @Override
    public String getToAddr() {
        return toEdit.getText().toString().trim();
    }

    @Override
    public String getStartTime() {
        return startEdit.getText().toString().trim();
    }

    @Override
    public String getEndTime() {
        return endEdit.getText().toString().trim();
    }

    /**
     * The cities come without a map position.
     */
    @Override
    public String getFromLongitude() {
        return "";
    }

    @Override
    public String getFromLatitude() {
        return "";
    }

    @Override
    public String getToLongitude() {
        return "";
    }

    @Override
    public String getToLatitude() {
        return "";
    }

    @Override
    public void showAddResult(WorkFlowTravelAddBean bean) {
        // Sends the saved trip's id with the title as it reads now.
        processStarter.start(bean.getTripId(), getTripTitle());
    }

    @Override
    public void close() {
        // Hides the loading shown on submit.
        hideLoading();
    }
}
