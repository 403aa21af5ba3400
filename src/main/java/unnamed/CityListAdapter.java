/*
 * Binds CityBean items to a sticky-header list: each row shows a city name, and rows are grouped
 * under a header showing the bean's pyFirstStr. Items come from the AdapterCallback passed to the
 * base adapter. Both view methods reuse convertView and cache their TextView in a holder stored as
 * the view's tag.
 */
package unnamed;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.dorlevik.mobilefieldwork.R;
import com.dorlevik.mobilefieldwork.ui.work.workflow.bean.CityBean;
import com.dorlevik.mobilefieldwork.utils.LegacyBridge;
import com.dorlevik.rssdk.app.adapter.AdapterCallback;
import com.dorlevik.rssdk.app.adapter.BaseListAdapter;
import com.dorlevik.rssdk.view.stickylistheaders.StickyListHeadersAdapter;

public class CityListAdapter extends BaseListAdapter<CityBean> implements StickyListHeadersAdapter {

    private Context context = null;

    public CityListAdapter(Context context, LayoutInflater inflater, AdapterCallback<CityBean> source) {
        super(inflater, source);
        this.context = context;
    }

    @Override
    public long getHeaderId(int position) {
        // The header id is the numeric code of the first character, so "B" gives 66 and every item
        // starting with that character shares one header. pyFirstStr must be non-empty or
        // charAt(0) throws, and items should be ordered by it so each group stays contiguous.
        return (long) getItem(position).pyFirstStr.charAt(0);
    }

    @Override
    public View getHeaderView(int position, View convertView, ViewGroup parent) {
        HeaderHolder holder;
        // Inflation and the TextView lookup happen only for a new view. A recycled view brings its
        // holder back through the tag set here.
        if (convertView == null) {
            holder = new HeaderHolder();
            convertView = layoutInflater.inflate(R.layout.f4, null);

            holder.titleView = (TextView) LegacyBridge.findView(convertView, Integer.valueOf(R.id.zu));
            convertView.setTag(holder);
        } else {
            holder = (HeaderHolder) convertView.getTag();
        }
        // The header shows the whole pyFirstStr, while grouping uses only its first character.
        holder.titleView.setText(getItem(position).pyFirstStr);
        return convertView;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        ItemHolder holder;
        if (convertView == null) {
            holder = new ItemHolder();
            convertView = layoutInflater.inflate(R.layout.aw, null);
            holder.nameView = (TextView) LegacyBridge.findView(convertView, Integer.valueOf(R.id.j1));
            convertView.setTag(holder);
        } else {
            holder = (ItemHolder) convertView.getTag();
        }
        holder.nameView.setText(getItem(position).name);
        return convertView;
    }

    class ItemHolder {
        TextView nameView;
    }

    class HeaderHolder {
        TextView titleView;
    }
}
