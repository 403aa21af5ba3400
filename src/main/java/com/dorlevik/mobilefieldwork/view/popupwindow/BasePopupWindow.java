/*
 * Shows a list as a popup at the bottom of the screen, in a white ListView built in code. The
 * anonymous adapter reads from dataList and asks the subclass's createItemView for each row.
 * setData refills that list and redraws it. A tap passes from onItemClick to onItemClicked, which
 * by default notifies the listener and then dismisses; subclasses can override it to change that.
 */
package com.dorlevik.mobilefieldwork.view.popupwindow;

import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.BaseAdapter;
import android.widget.ListView;
import android.widget.PopupWindow;

import java.util.ArrayList;
import java.util.List;

/**
 * 弹窗基类：底部弹出的列表，点击一项交给onItemClicked。
 * <p>
 * The list and its rows are built in code; a subclass makes the row view of one item.
 */
public abstract class BasePopupWindow<T> extends PopupWindow implements AdapterView.OnItemClickListener {

    /**
     * 弹窗列表项点击
     */
    public interface OnPopupItemClickListener {
        void onItemSelected(BasePopupWindow popupWindow, int position);
    }

    private Context context = null;
    private OnPopupItemClickListener listener = null;
    private final List<T> dataList = new ArrayList<T>();
    /**
     * getView ignores convertView, so createItemView builds a new row view for every call,
     * including rows scrolled back into view.
     */
    private final BaseAdapter adapter = new BaseAdapter() {
        @Override
        public int getCount() {
            return dataList.size();
        }

        @Override
        public Object getItem(int position) {
            return dataList.get(position);
        }

        @Override
        public long getItemId(int position) {
            // The id is just the position, so ids follow list order rather than item identity.
            return position;
        }

        @Override
        public View getView(int position, View convertView, ViewGroup parent) {
            return createItemView(position, dataList.get(position));
        }
    };

    public BasePopupWindow(Context context) {
        super(context);
        this.context = context;
        ListView listView = new ListView(context);
        listView.setBackgroundColor(Color.WHITE);
        listView.setAdapter(adapter);
        listView.setOnItemClickListener(this);
        setContentView(listView);
        // The popup spans the full width and is only as tall as its rows.
        setWidth(ViewGroup.LayoutParams.MATCH_PARENT);
        setHeight(ViewGroup.LayoutParams.WRAP_CONTENT);
        setFocusable(true);
        // Focusable plus outside-touchable, with the background drawable set below, lets a tap
        // outside the popup or the back key close it.
        setOutsideTouchable(true);
        // Translucent black fills any part of the popup window that the list does not cover.
        setBackgroundDrawable(new ColorDrawable(0x80000000));
    }

    /**
     * 一项的视图
     */
    protected abstract View createItemView(int position, T item);

    protected Context getContext() {
        return context;
    }

    public void setListener(OnPopupItemClickListener listener) {
        this.listener = listener;
    }

    /**
     * setData keeps the same list object and copies the elements into it. A null argument leaves
     * the list empty, and the notify call redraws the rows.
     */
    public void setData(List<T> data) {
        dataList.clear();
        if (data != null) {
            dataList.addAll(data);
        }
        adapter.notifyDataSetChanged();
    }

    /**
     * This returns the live list, not a copy. Changes to it appear only after notifyDataSetChanged
     * on getAdapter(), which is how RemindTypePopupWindow uses it.
     */
    public List<T> getDataList() {
        return dataList;
    }

    public BaseAdapter getAdapter() {
        return adapter;
    }

    /**
     * 在界面底部弹出
     */
    public void show(View parent) {
        showAtLocation(parent, Gravity.BOTTOM, 0, 0);
    }

    @Override
    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
        onItemClicked(position);
    }

    /**
     * 默认：通知监听者并关闭
     */
    protected void onItemClicked(int position) {
        // With no listener set, a tap only closes the popup.
        if (listener != null) {
            listener.onItemSelected(this, position);
        }
        dismiss();
    }
}
