package com.dorlevik.rssdk.app.adapter;

import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.ViewGroup;

import java.util.ArrayList;
import java.util.List;

/**
 * RecyclerView adapter that holds the data list and hands view creation and binding to a
 * {@link RecyclerViewItemDelegate}. Header views come before the items and footer views after
 * them; positions given to the delegate and the listeners are adapter positions, while
 * {@link #getItem(int)} takes an index into the data. Item clicks, long clicks and remove clicks
 * go to the listeners that are set.
 *
 * @param <T> item data type
 * @param <V> view holder type
 */
public class RecyclerViewCommonAdapter<T, V extends RecyclerView.ViewHolder> extends RecyclerView.Adapter<RecyclerView.ViewHolder> {

    private static final int TYPE_HEADER_BASE = -0x10000;
    private static final int TYPE_FOOTER_BASE = -0x20000;

    private RecyclerViewItemDelegate<T, V> delegate = null;
    private List<T> dataList = new ArrayList<T>();
    private final List<View> headerViews = new ArrayList<View>();
    private final List<View> footerViews = new ArrayList<View>();

    private RecyclerItemListener.OnItemClickListener itemClickListener = null;
    private RecyclerItemListener.OnItemLongClickListener itemLongClickListener = null;
    private RecyclerViewListeners.OnItemRemoveListener itemRemoveListener = null;

    public RecyclerViewCommonAdapter(RecyclerViewItemDelegate<T, V> delegate) {
        this.delegate = delegate;
    }

    /**
     * Holds a header or footer view.
     */
    static class FixedViewHolder extends RecyclerView.ViewHolder {
        FixedViewHolder(View itemView) {
            super(itemView);
        }
    }

    @Override
    public int getItemViewType(int position) {
        if (position < headerViews.size()) {
            return TYPE_HEADER_BASE - position;
        }
        int footerIndex = position - headerViews.size() - dataList.size();
        if (footerIndex >= 0) {
            return TYPE_FOOTER_BASE - footerIndex;
        }
        return super.getItemViewType(position);
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        if (viewType <= TYPE_HEADER_BASE && viewType > TYPE_FOOTER_BASE) {
            return new FixedViewHolder(headerViews.get(TYPE_HEADER_BASE - viewType));
        }
        if (viewType <= TYPE_FOOTER_BASE && viewType > TYPE_FOOTER_BASE - footerViews.size()) {
            return new FixedViewHolder(footerViews.get(TYPE_FOOTER_BASE - viewType));
        }
        return delegate.onCreateViewHolder(parent, viewType);
    }

    @SuppressWarnings("unchecked")
    @Override
    public void onBindViewHolder(final RecyclerView.ViewHolder holder, int position) {
        if (holder instanceof FixedViewHolder) {
            return;
        }
        delegate.onBindViewHolder((V) holder, position, holder.getItemViewType(), getItem(position - headerViews.size()));

        // The position is read when the click happens, so rows moved since binding report
        // where they are now.
        if (itemClickListener != null || itemRemoveListener != null) {
            holder.itemView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    int pos = holder.getAdapterPosition();
                    if (pos == RecyclerView.NO_POSITION) {
                        return;
                    }
                    if (itemClickListener != null) {
                        itemClickListener.onItemClick(v, pos);
                    }
                    if (itemRemoveListener != null) {
                        itemRemoveListener.onItemRemove(v, pos);
                    }
                }
            });
        }
        if (itemLongClickListener != null) {
            holder.itemView.setOnLongClickListener(new View.OnLongClickListener() {
                @Override
                public boolean onLongClick(View v) {
                    int pos = holder.getAdapterPosition();
                    return pos != RecyclerView.NO_POSITION && itemLongClickListener.onItemLongClick(v, pos);
                }
            });
        }
    }

    @Override
    public int getItemCount() {
        return headerViews.size() + dataList.size() + footerViews.size();
    }

    /**
     * The item at the index into the data (header views not counted).
     */
    public T getItem(int position) {
        return dataList.get(position);
    }

    /**
     * Number of data items, header and footer views not counted.
     */
    public int getDataCount() {
        return dataList.size();
    }

    public void addHeaderView(View view) {
        headerViews.add(view);
        notifyDataSetChanged();
    }

    public void addFooterView(View view) {
        footerViews.add(view);
        notifyDataSetChanged();
    }

    /**
     * Rebinds the row at the adapter position.
     */
    public void updateItem(int position) {
        notifyItemChanged(position);
    }

    /**
     * Replaces the data; null leaves the list empty.
     */
    public void setData(List<T> data) {
        dataList = new ArrayList<T>();
        if (data != null) {
            dataList.addAll(data);
        }
    }

    public void setDataList(List<T> data) {
        setData(data);
    }

    public void setList(List<T> data) {
        setData(data);
    }

    /**
     * Takes the given list itself as the data, so later changes to it show in the adapter.
     */
    public void setItemList(List<T> data) {
        dataList = data != null ? data : new ArrayList<T>();
    }

    public void addData(List<T> data) {
        if (data != null) {
            dataList.addAll(data);
        }
    }

    public void addDataList(List<T> data) {
        addData(data);
    }

    public void addItem(T item) {
        dataList.add(item);
    }

    public void insertItem(int position, T item) {
        dataList.add(position, item);
    }

    public void removeItem(int position) {
        dataList.remove(position);
    }

    public void clearData() {
        dataList.clear();
    }

    public List<T> getData() {
        return dataList;
    }

    public List<T> getItemList() {
        return dataList;
    }

    public List<T> getDataList() {
        return dataList;
    }

    public void setOnItemClickListener(RecyclerItemListener.OnItemClickListener listener) {
        itemClickListener = listener;
    }

    public void setOnItemLongClickListener(RecyclerItemListener.OnItemLongClickListener listener) {
        itemLongClickListener = listener;
    }

    public void setOnItemRemoveListener(RecyclerViewListeners.OnItemRemoveListener listener) {
        itemRemoveListener = listener;
    }
}
