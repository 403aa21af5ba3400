/*
 * Sends a prepared request and relays each outcome unchanged to the RequestCallback it was built
 * with, acting as the listener itself.
 */
package unnamed;

import android.content.Context;

import com.dorlevik.mobilefieldwork.ui.PageCallback;
import com.dorlevik.mobilefieldwork.ui.RequestCallback;
import com.dorlevik.rssdk.bean.RsBaseField;

public class DetailRequestSender implements PageCallback, RsBaseCallback {
		private Context context = null;
		private RequestCallback presenter = null;

		public DetailRequestSender(Context context, RequestCallback presenter) {
				this.context = context;
				this.presenter = presenter;
		}

		@Override
		public void onFinish() {
				presenter.onFinish();
		}

		@Override
		public void onError(RsBaseField rsBaseBean) {
				presenter.onError(rsBaseBean);
		}

		@Override
		public void request(RequestConfig.Builder builder) {
				// Passing this as listener routes success, error and finish back through this
				// class's methods to the presenter.
				RequestHelper.sendRequestWithListener(context, builder, this);
		}

		@Override
		public void onSuccess(String responseString) {
				presenter.onSuccess(responseString);
		}
}
