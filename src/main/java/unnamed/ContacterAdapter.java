/*
 * Binds contact beans into a list whose rows are grouped under sticky headers. Each row shows the
 * name, post, customer and mobile number, an avatar drawn from the contact name, and a call
 * button. Grouping uses the first character of each bean's pyFirstStr, and the header shows that
 * whole string upper-cased. Both row and header views are recycled through holder objects kept in
 * the view tag, while the item list and inflater come from BaseListAdapter.
 */
package unnamed;

import android.content.Context;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.Toast;

import com.dorlevik.mobilefieldwork.R;
import com.dorlevik.mobilefieldwork.ui.work.crm.bean.CrmCusContacterBean;
import com.dorlevik.mobilefieldwork.utils.DeviceUtils;
import com.dorlevik.mobilefieldwork.utils.ImageLoaderHelper;
import com.dorlevik.mobilefieldwork.utils.LegacyBridge;
import com.dorlevik.rssdk.app.adapter.BaseListAdapter;
import com.dorlevik.rssdk.app.adapter.ItemViewHelper;
import com.dorlevik.rssdk.view.stickylistheaders.StickyListHeadersAdapter;

import java.util.List;

public class ContacterAdapter extends BaseListAdapter<CrmCusContacterBean> implements StickyListHeadersAdapter {
	/**
	 * The click handler on each call button needs this context to dial or to show the toast.
	 */
	private Context context = null;
	private ImageLoaderHelper avatarLoader = null;
	
	public ContacterAdapter(Context context, LayoutInflater inflater, ItemViewHelper<CrmCusContacterBean> listener) {
		super(inflater, listener);

		this.context = context;
		// One loader is fetched when the adapter is built and then reused for every row's avatar.
		avatarLoader = ImageLoaderHelper.getInstance(this.context);
	}

	@Override
	public long getHeaderId(int position) {
		// The header id is the char code of the first character, so two items whose strings both
		// start with 'z' both get 122 and share one header. This requires every item's pyFirstStr
		// to be non-empty.
		return getItem(position).pyFirstStr.charAt(0);
	}

	@Override
	public View getHeaderView(int position, View convertView, ViewGroup parent) {
		HeaderHolder holder;
		if (convertView == null) {
			holder = new HeaderHolder();
			convertView = layoutInflater.inflate(R.layout.f4, null);
			holder.headerText = (TextView) LegacyBridge.findView(convertView, R.id.zu);
			// The holder goes into the tag so a recycled view can skip the findView lookups.
			convertView.setTag(holder);
		} else {
			holder = (HeaderHolder) convertView.getTag();
		}
		//将该行对应的 摘要 填充到 该行 头条目对应的显示位置
		holder.headerText.setText(getItem(position).pyFirstStr.toUpperCase());

		return convertView;
	}

	public void setHeaders(List<String> headers) {
		
	}

	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		ContacterHolder holder;
		if(convertView == null) {
			holder = new ContacterHolder();
			convertView = layoutInflater.inflate(R.layout.in, null);
			holder.avatarView = (ImageView) LegacyBridge.findView(convertView, R.id.a83);
			holder.nameText = (TextView) LegacyBridge.findView(convertView, R.id.a84);
			holder.postText = (TextView) LegacyBridge.findView(convertView, R.id.a85);
			holder.customerText = (TextView) LegacyBridge.findView(convertView, R.id.a8_);
			holder.phoneText = (TextView) LegacyBridge.findView(convertView, R.id.a89);
			holder.callButton = (ImageView) LegacyBridge.findView(convertView, R.id.a87);
			convertView.setTag(holder);
		}else {
			holder = (ContacterHolder) convertView.getTag();
		}
		
		final CrmCusContacterBean contacter = getItem(position);
		holder.nameText.setText(contacter.contacterName);
		holder.postText.setText(contacter.contacterPost);
		holder.customerText.setText(contacter.customerName);
		holder.phoneText.setText(contacter.contacterMobilephone);
		
		avatarLoader.displayImage(holder.avatarView, "", contacter.contacterName);
		
		// The listener is replaced on every bind because a recycled view may now show a different
		// contact. The anonymous class captures this row's final contacter.
		holder.callButton.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				// A null or empty number shows a toast instead of dialing.
				if (!TextUtils.isEmpty(contacter.contacterMobilephone)) {
					DeviceUtils.dial(context, contacter.contacterMobilephone);
				}else {
					Toast.makeText(context, context.getString(R.string.te), Toast.LENGTH_SHORT).show();
				}
			}
		});

		return convertView;
	}
	
	class HeaderHolder {
		TextView headerText;
	}
	
	class ContacterHolder {
		ImageView avatarView;
		TextView nameText;
		TextView postText;
		TextView customerText;
		TextView phoneText;
		ImageView callButton;
	}
}
