/*
 * Keeps a per-key list of past entries for an AutoCompleteTextView in SharedPreferences, stored as
 * one comma-separated string with a trailing comma. attach loads the list into a drop-down while
 * the field is empty and installs a click handler that wipes the stored list when the clear entry
 * is picked. saveHistory appends the field's current text unless that text is already stored.
 */
package com.dorlevik.mobilefieldwork.view;

import android.content.Context;
import android.content.SharedPreferences;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;
import android.widget.AutoCompleteTextView;
import android.widget.TextView;

import com.dorlevik.mobilefieldwork.R;

import java.util.ArrayList;
import java.util.List;

public class InputHistory {
    private Context context;
    private AutoCompleteTextView input;
    private ArrayAdapter<String> adapter;
    /**
     * Null until loadHistory runs; when anything is stored, its last element is the clear entry.
     */
    public List<String> history;
    private SharedPreferences prefs;
    private String key;

    public InputHistory(Context context, AutoCompleteTextView input, SharedPreferences prefs, String key) {
        this.context = context;
        this.input = input;
        this.prefs = prefs;
        this.key = key;

    }

    private void clearHistory() {
        prefs.edit().remove(this.key).apply();
    }

    private void loadHistory() {
        String histString = prefs.getString(this.key, "");
        // "a,b," splits to [a, b] because split drops trailing empty strings, while an empty
        // string splits to one empty element, hence the check below.
        String[] hist = histString.split(",");
        this.history = new ArrayList<String>();

        if (!histString.equals("")) {
            for (int i = 0; i < hist.length; i++) {
                this.history.add(hist[i]);
            }
            this.history.add("清空记录");
        }

        this.adapter = new ArrayAdapter<String>(context, R.layout.eb, this.history) {
            @Override
            public View getDropDownView(int position, View convertView, ViewGroup parent) {
                if (convertView == null) {
                    convertView = LayoutInflater.from(context).inflate(R.layout.eb, null);
                }

                String item = history.get(position);
                TextView txtItem = (TextView) convertView.findViewById(R.id.xf);
                txtItem.setText(item);

                return convertView;
            }
        };

        this.input.setAdapter(this.adapter);
    }

    public void attach() {
        // History is loaded only while the field is blank; otherwise history and the adapter stay
        // as they were.
        if (this.input.getText().toString().trim().equals("")) {
            loadHistory();

            // The clear entry alone counts as one, so the drop-down opens only when real entries
            // exist.
            if (this.history.size() > 1) {
                this.input.showDropDown();
            }
        }

        this.input.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> adapter, View view, int position, long id) {
                // 点击清空按钮
                if (input.getText().toString().trim().equals("清空记录")) {
                    clearHistory();
                    input.getText().clear();
                }
            }
        });

    }

    public void saveHistory() {
        String text = this.input.getText().toString().trim();
        if (text == null || "".equals(text)) return;

        String original = prefs.getString(this.key, "");
        String[] hist = original.split(",");

        // 检查已存在的记录
        for (int i = 0; i < hist.length; i++) {
            if (hist[i].equals(text)) {
                return;
            }
        }

        // 保存新的搜索记录
        StringBuilder builder = new StringBuilder(original);
        // The trailing comma keeps the format that loadHistory splits: "a," plus b gives "a,b,".
        builder.append(text + ",");
        prefs.edit().putString(this.key, builder.toString()).apply();
    }

}
