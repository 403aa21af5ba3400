/*
 * Shows a list picker whose entries come from two string-array resources passed by the caller. The
 * display array id arrives under EXTRA.DATA and the value array id under "extra_data1". Tapping
 * row n returns valueItems[n] under EXTRA.DATA and displayItems[n] under "extra_data1" with
 * RESULT_OK, then closes. The arrays are matched by position, so they must be in the same order,
 * and the value array must be at least as long as the display one.
 */
package com.dorlevik.mobilefieldwork.ui;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;
import android.widget.ListView;

import com.dorlevik.mobilefieldwork.R;
import com.dorlevik.mobilefieldwork.utils.EXTRA;

/**
 * 功能：选择类型Activity
 */
public class SelectTypeActivity extends BaseActivity {

    private ListView listView;
    private int titleResId;
    private int valuesResId;
    private String[] displayItems;
    private String[] valueItems;
    private ArrayAdapter<String> adapter;
    private String selectedValue;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        setContentView(R.layout.d9);

        // 获取参数
        titleResId = (int) getIntent().getExtras().get(EXTRA.DATA);
        valuesResId = (int) getIntent().getExtras().get("extra_data1");

        initViews();
        setupItemClick();
    }

    /**
     * 初始化view
     */
    private void initViews() {
        listView = (ListView) findViewById(R.id.tp);

        displayItems = getResources().getStringArray(titleResId);
        valueItems = getResources().getStringArray(valuesResId);

        // Each row inflates layout d_ and writes the string into its tq text view.
        adapter = new ArrayAdapter<String>(this, R.layout.d_, R.id.tq, displayItems);
        listView.setAdapter(adapter);
    }

    /**
     * 给item设置点击监听
     */
    private void setupItemClick() {
        listView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                // The row position indexes both arrays.
                selectedValue = valueItems[position];
                Intent intent = new Intent();
                intent.putExtra(EXTRA.DATA, selectedValue);
                intent.putExtra("extra_data1", displayItems[position]);
                // The result is set before finish so the caller gets it in onActivityResult.
                setResult(RESULT_OK, intent);
                finish();
            }
        });
    }
}
