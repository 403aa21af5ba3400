/*
 * Binds contact beans to a sticky-header list, where each row shows a contact's name, avatar and
 * selection checkbox. Rows are grouped under headers keyed by the first character of the contact's
 * pinyin string. Items come from the base adapter through getItem. Both getView and getHeaderView
 * keep a holder in the view's tag, so a recycled view skips the findView lookups.
 */
package unnamed;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckBox;
import android.widget.ImageView;
import android.widget.TextView;

import com.dorlevik.mobilefieldwork.R;
import com.dorlevik.mobilefieldwork.ui.msg.bean.MsgIMContactsUserBean;
import com.dorlevik.mobilefieldwork.utils.ImageLoaderHelper;
import com.dorlevik.mobilefieldwork.utils.LegacyBridge;
import com.dorlevik.rssdk.app.adapter.AdapterItemHandler;
import com.dorlevik.rssdk.app.adapter.BaseListAdapter;
import com.dorlevik.rssdk.view.stickylistheaders.StickyListHeadersAdapter;

public class ContactsAdapter extends BaseListAdapter<MsgIMContactsUserBean> implements StickyListHeadersAdapter {

    private Context context = null;

    private ImageLoaderHelper imageLoader = null;

    public ContactsAdapter(Context context, LayoutInflater inflater, AdapterItemHandler<MsgIMContactsUserBean> beans) {
        super(inflater, beans);

        this.context = context;

        // The loader is fetched once per adapter, so each bind reuses it instead of looking it up
        // per row.
        this.imageLoader = ImageLoaderHelper.getInstance(context);
    }

    @Override
    public long getHeaderId(int position) {
        // The header id is the char code of the pinyin string's first character. For example,
        // "Zhang" gives 'Z' = 90, so rows starting with the same character share one header. The
        // string must be non-empty or charAt(0) throws.
        return getItem(position).getPinyinStr().charAt(0);
    }

    @Override
    public View getHeaderView(int position, View convertView, ViewGroup parent) {
        HeaderHolder holder = null;
        if (convertView == null) {
            holder = new HeaderHolder();
            convertView = layoutInflater.inflate(R.layout.f4, null);
            holder.label = (TextView) LegacyBridge.findView(convertView, Integer.valueOf(R.id.zu));
            convertView.setTag(holder);
        } else {
            holder = (HeaderHolder) convertView.getTag();
        }
        // The label shows the whole pinyin string of the row at this position, not only its first
        // character.
        holder.label.setText(getItem(position).getPinyinStr());
        return convertView;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        ContactHolder holder = null;
        if (convertView == null) {
            holder = new ContactHolder();
            convertView = layoutInflater.inflate(R.layout.f5, null);
            holder.avatar = (ImageView) LegacyBridge.findView(convertView, Integer.valueOf(R.id.zv));
            holder.name = (TextView) LegacyBridge.findView(convertView, Integer.valueOf(R.id.zx));
            holder.extra = (TextView) LegacyBridge.findView(convertView, Integer.valueOf(R.id.zy));
            holder.checkBox = (CheckBox) LegacyBridge.findView(convertView, Integer.valueOf(R.id.zw));
            convertView.setTag(holder);
        } else {
            holder = (ContactHolder) convertView.getTag();
        }

        // 具体数据
        MsgIMContactsUserBean userBean = getItem(position);

        holder.name.setText(userBean.getUserName());
        // Hidden on every bind, since a recycled row could otherwise keep the state it had for an
        // earlier contact.
        holder.extra.setVisibility(View.GONE);

        imageLoader.displayImage(holder.avatar, userBean.getUserPhoto(), userBean.getUserName());

        // Set on every bind from the bean's own flag, so a reused checkbox never carries a
        // previous row's tick.
        holder.checkBox.setChecked(userBean.isSelected());

        return convertView;
    }

    class HeaderHolder {
        TextView label;
    }

    class ContactHolder {
        ImageView avatar;
        TextView name;
        TextView extra;
        CheckBox checkBox;
    }

}
