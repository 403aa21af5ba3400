/*
 * Binds borrowable archive items into a sticky-header list, with each item as a child row and its
 * parent archive shown in a header. Items whose pyFirstStr begins with the same character share a
 * header id. getHeaderView reads the parent name and parent selection from whichever item the list
 * passes by position. Rows and headers both reuse recycled views through holders kept in the view
 * tag, and they reset text and checkbox state on every bind.
 */
package unnamed;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckBox;
import android.widget.TextView;

import com.dorlevik.mobilefieldwork.R;
import com.dorlevik.mobilefieldwork.ui.work.archive.borrow.bean.ArchiveBrowContentBean;
import com.dorlevik.rssdk.app.adapter.AdapterListener;
import com.dorlevik.rssdk.app.adapter.BaseListAdapter;
import com.dorlevik.rssdk.view.stickylistheaders.StickyListHeadersAdapter;

/**
 * 档案借阅查看Adapter
 */
public class ArchiveBrowAdapter extends BaseListAdapter<ArchiveBrowContentBean> implements StickyListHeadersAdapter {

    /**
     * The inflater and listener go straight to BaseListAdapter, whose inherited getItem supplies
     * the items bound below.
     */
    public ArchiveBrowAdapter(LayoutInflater inflater,
                              AdapterListener<ArchiveBrowContentBean> listener) {
        super(inflater, listener);
    }

    /**
     * 获取拼音首字母，作为分组索引
     */
    @Override
    public long getHeaderId(int position) {
        ArchiveBrowContentBean archiveBrowContentBean = getItem(position);
        String str = archiveBrowContentBean.pyFirstStr;
        // The char widens to a long, so a pyFirstStr of "B" yields id 66. pyFirstStr must be
        // non-null and non-empty, since charAt(0) throws on an empty string.
        return str.charAt(0);
    }

    /**
     * 获取档案父节点View
     */
    @Override
    public View getHeaderView(int position, View convertView, ViewGroup parent) {
        HeaderHolder headerHolder;
        // A null convertView means there is nothing to recycle, so a fresh header layout is
        // inflated and its holder is stored in the view's tag for later reuse.
        if (convertView == null) {
            headerHolder = new HeaderHolder();
            convertView = layoutInflater.inflate(R.layout.archive_brow_header_item, null);
            headerHolder.titleView = (TextView) convertView.findViewById(R.id.archive_brow_header_title);
            headerHolder.checkBox = (CheckBox) convertView.findViewById(R.id.archive_brow_header_checkbox);
            convertView.setTag(headerHolder);
        } else {
            headerHolder = (HeaderHolder) convertView.getTag();
        }
        final ArchiveBrowContentBean archiveBrowContentBean = getItem(position);
        headerHolder.titleView.setText(archiveBrowContentBean.parent_fi_name);
        // The checkbox is set on every bind because a recycled header would otherwise still show
        // the state of the item it last displayed.
        headerHolder.checkBox.setChecked(archiveBrowContentBean.isParentSelected);

        return convertView;
    }

    /**
     * 获取档案子档案View
     */
    @Override
    public View getView(final int position, View convertListView, ViewGroup parent) {
        ItemHolder itemHolder = null;
        // Same holder pattern as the header: inflate and tag only when there is no view to reuse.
        if (convertListView == null) {
            itemHolder = new ItemHolder();
            convertListView = layoutInflater.inflate(R.layout.archive_brow_content_item, null);
            itemHolder.titleView = (TextView) ViewFinder.findView(convertListView, R.id.archive_brow_item_title);
            itemHolder.checkBox = (CheckBox) ViewFinder.findView(convertListView, R.id.archive_brow_item_checkbox);
            convertListView.setTag(itemHolder);
        } else {
            itemHolder = (ItemHolder) convertListView.getTag();
        }
        final ArchiveBrowContentBean archiveBrowContentBean = getItem(position);
        itemHolder.titleView.setText(archiveBrowContentBean.getFi_name());
        // The child row uses the item's own isSelected flag, while the header uses
        // isParentSelected from the same bean.
        itemHolder.checkBox.setChecked(archiveBrowContentBean.isSelected);

        return convertListView;
    }

    /**
     * 子项
     */
    class ItemHolder {
        TextView titleView;
        CheckBox checkBox;
    }

    /**
     * 父项
     */
    class HeaderHolder {
        TextView titleView;
        CheckBox checkBox;
    }

}
