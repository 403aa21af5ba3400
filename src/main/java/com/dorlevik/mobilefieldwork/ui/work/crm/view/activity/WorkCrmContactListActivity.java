/*
 * Shows one customer's contacts in a list grouped under the lowercased pinyin of each name's first
 * character, with a letter bar that jumps to a group. onCreate reads the mode and customer id from
 * the intent, wires the adapter and listeners, and then starts the contact request. Results come
 * back through showContacters, which groups them off the main thread and fills the adapter when
 * grouping ends. In mode 4 a tap opens the contact's detail screen, and its result edits or
 * removes the row at selectedPosition. In mode 3 a tap returns the tapped contact to the caller
 * and closes.
 */
package com.dorlevik.mobilefieldwork.ui.work.crm.view.activity;

import android.content.Intent;
import android.os.Bundle;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;
import android.widget.AdapterView;

import com.dorlevik.mobilefieldwork.R;
import com.dorlevik.mobilefieldwork.ui.BaseActivity;
import com.dorlevik.mobilefieldwork.ui.RequestCallback;
import com.dorlevik.mobilefieldwork.ui.work.crm.bean.CrmCusContacterBean;
import com.dorlevik.mobilefieldwork.utils.EXTRA;
import com.dorlevik.mobilefieldwork.utils.Navigator;
import com.dorlevik.mobilefieldwork.view.BladeView;
import com.dorlevik.rssdk.module.asynctask.AsyncTaskRunner;
import com.dorlevik.rssdk.module.asynctask.SimpleAsyncTask;
import com.dorlevik.rssdk.view.stickylistheaders.ExpandableStickyListHeadersListView;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.Collections;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import unnamed.ContacterAdapter;
import unnamed.ContacterListFragmentView;
import unnamed.CustContacterListRequest;
import unnamed.PinyinConverter;
import unnamed.ReminderUtils;
import unnamed.ViewFinder;

public class WorkCrmContactListActivity extends BaseActivity implements ContacterListFragmentView {
    private ExpandableStickyListHeadersListView listView = null;
    private ContacterAdapter adapter = null;
    private BladeView letterBar = null;
    private RequestCallback presenter = null;

    /**
     * Maps each group key to the adapter index of that group's first contact. The map is replaced
     * as a whole when grouping finishes and is empty while grouping runs, so letter taps in that
     * window do nothing.
     */
    private Map<String, Integer> letterPositions = null;
    private CrmCusContacterBean selectedContacter = null;
    /**
     * Mode read from the EXTRA.DATA extra, defaulting to 4. In mode 4 the screen shows the add and
     * search menu and opens a contact's detail on tap. In mode 3 it returns the tapped contact as
     * its result. Any other value shows no menu and only records the tapped position.
     */
    private int actionType = 4;
    /**
     * Adapter position of the last tapped row, used by onActivityResult to know which row the
     * detail screen changed.
     */
    private int selectedPosition;
    /**
     * Customer whose contacts are listed, taken from the extra_data1 extra and exposed through
     * getOwnerIdText. It becomes null if the intent lacks that extra.
     */
    private String customerId = "";

    @Override
    protected void onCreate(final Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.io);

        if (getIntent() != null) {
            actionType = getIntent().getIntExtra(EXTRA.DATA, 4);
            customerId = getIntent().getStringExtra("extra_data1");
        }

        // The request is built before loadData runs at the end of onCreate. It takes this activity
        // as its view, the same object that exposes the page values below and receives
        // showContacters and reloadList.
        presenter = new CustContacterListRequest(this, this);
        adapter = new ContacterAdapter(this, getLayoutInflater(), null);

        letterBar = (BladeView) ViewFinder.findView(this, R.id.a8b);
        listView = (ExpandableStickyListHeadersListView) ViewFinder.findView(this, R.id.a8a);
        listView.setAdapter(adapter);

        setListeners();
        loadData();
    }

    @Override
    public boolean onCreateOptionsMenu(final Menu menu) {
        // Only browse mode offers the add and search actions.
        if (actionType == 4) {
            obtainMenuInflater().inflate(R.menu.b, menu);
        }

        return super.onCreateOptionsMenu(menu);
    }

    @Override
    public boolean onOptionsItemSelected(final MenuItem item) {
        if (item.getItemId() == R.id.r) {
            Navigator.startCrmContactAdd(this, "", "");
        } else if (item.getItemId() == R.id.z) {
            Navigator.startCrmRelateSearch(this);
        }

        return super.onOptionsItemSelected(item);
    }

    @Override
    public void showContacters(List<CrmCusContacterBean> datas) {
        groupByLetter(datas);
    }

    /* 拼音排序 */
    private void groupByLetter(final List<CrmCusContacterBean> contacters) {
        // Buckets contacts by key, sorts the keys, and concatenates the buckets in key order while
        // noting where each bucket starts. For names whose keys are w, l, l, the sorted keys are l
        // and w, so positions holds l→0 and w→2. The data list is then the two l contacts followed
        // by the w one, each bucket keeping its incoming order.
        letterPositions = new HashMap<String, Integer>();
        final Map<String, Integer> positions = new HashMap<String, Integer>();
        final List<CrmCusContacterBean> tempDataList = new ArrayList<CrmCusContacterBean>();

        // doInBackground writes only to locals and to the captured positions and tempDataList.
        // Nothing in the activity is assigned until onPostExecute runs on the main thread.
        AsyncTaskRunner.execute(new SimpleAsyncTask<Void, Void, List<String>>() {
            @Override
            public List<String> doInBackground(Void... params) {
                List<String> letters = new ArrayList<String>();
                Map<String, List<CrmCusContacterBean>> tmpMap = new HashMap<String, List<CrmCusContacterBean>>();
                PinyinConverter converter = PinyinConverter.getInstance(WorkCrmContactListActivity.this);

                for (int i = 0; i < contacters.size(); i++) {
                    // contacterName must be non-empty, because substring(0, 1) needs one
                    // character. The key is the converter's output lowercased, and it is also
                    // stored on the contact in pyFirstStr.
                    String letter = converter.toPinyin(contacters.get(i).contacterName.substring(0, 1)).toLowerCase();
                    contacters.get(i).pyFirstStr = letter;

                    if (!letters.contains(letter)) {
                        letters.add(letter);
                    }

                    if (tmpMap.containsKey(letter)) {
                        tmpMap.get(letter).add(contacters.get(i));
                    } else {
                        List<CrmCusContacterBean> tmpList = new ArrayList<CrmCusContacterBean>();
                        tmpList.add(contacters.get(i));
                        tmpMap.put(letter, tmpList);
                    }
                }

                //排序
                Collections.sort(letters);

                // A key's start index is the size of tempDataList before its bucket is appended,
                // which is why put comes before addAll.
                for (int i = 0; i < letters.size(); i++) {
                    positions.put(letters.get(i), tempDataList.size());
                    tempDataList.addAll(tmpMap.get(letters.get(i)));
                }

                // The data, the header list and the refresh follow in onPostExecute, once
                // grouping has finished.
                return letters;
            }

            @Override
            protected void onPostExecute(List<String> results) {
                // The new positions are swapped in only here, so the letter bar never points into
                // data the adapter does not yet hold.
                letterPositions = positions;
                adapter.setData(tempDataList);
                adapter.setHeaders(results);
                adapter.notifyDataSetChanged();
                hideLoading();
            }
        });
    }

    //获得用户id
    @Override
    public String getUserId2() {
        // The user id is the shared ReminderUtils.emptyText rather than any id held by this
        // screen.
        return ReminderUtils.emptyText;
    }

    @Override
    public String getOwnerIdText() {
        return customerId;
    }

    //当前页
    @Override
    public String getPageText() {
        // The page number is fixed at 1, and getKeyword below returns the string "1000", which its
        // existing comment names the page size.
        return "1";
    }

    //每页条数
    @Override
    public String getKeyword() {
        return "" + 1000;
    }

    private void loadData() {
        // Turns on the loading state; it is cleared in onPostExecute or reloadList.
        showLoading();
        presenter.request();
    }

    private void setListeners() {
        letterBar.setOnItemClickListener(new BladeView.OnLetterChangedListener() {
            @Override
            public void onLetterChanged(String s) {
                // "#" jumps to the top. A letter with no contacts is ignored, because its lookup
                // returns null.
                if ("#".equals(s)) {
                    listView.setSelection(0);
                } else if (letterPositions.get(s) != null) {
                    listView.setSelection(letterPositions.get(s));
                }
            }
        });

        listView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                selectedPosition = position;

                // Mode 4 opens the detail screen. Mode 3 puts the tapped contact in EXTRA.DATA as
                // a Serializable, sets RESULT_OK and closes.
                if (actionType == 4) {
                    Navigator.startCrmContactDetail(context, adapter.getItem(position), "");
                } else if (actionType == 3) {
                    Intent data = new Intent();
                    data.putExtra(EXTRA.DATA, (Serializable) adapter.getItem(position));
                    setResult(RESULT_OK, data);
                    finish();
                }
            }
        });
    }

    @Override
    public void reloadList() {
        hideLoading();
    }

    @Override
    protected void onActivityResult(final int requestCode, final int resultCode, final Intent data) {
        super.onActivityResult(requestCode, resultCode, data);

        // Only successful results act. Code 257 reloads the whole list. Code 258 applies the
        // outcome in extra_data1 to the row at selectedPosition: 2 removes that row and 1 replaces
        // it with the contact in EXTRA.DATA.
        if (RESULT_OK == resultCode) {
            switch (requestCode) {
                case 257:
                    loadData();
                    break;

                case 258:
                    if (null != data) {
                        int operate = data.getIntExtra("extra_data1", -1);
                        if (2 == operate) {
                            adapter.getData().remove(selectedPosition);
                            adapter.notifyDataSetChanged();
                        } else if (1 == operate) {
                            CrmCusContacterBean data1 = (CrmCusContacterBean) data.getSerializableExtra(EXTRA.DATA);
                            adapter.getData().remove(selectedPosition);
                            adapter.getData().add(selectedPosition, data1);

                            adapter.notifyDataSetChanged();
                            // Regrouping after a replace recomputes keys and positions, since an
                            // edited name can move the contact into another group.
                            showContacters(adapter.getData());
                        }
                    }
                    break;

                default:
                    break;
            }
        }
    }
}
