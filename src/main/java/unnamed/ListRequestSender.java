/*
 * Forwards request builders to RequestHelper and, registered as their listener, echoes every
 * callback to the presenter without changing the data.
 */
package unnamed;

import android.content.Context;

import com.dorlevik.mobilefieldwork.ui.PageCallback;
import com.dorlevik.mobilefieldwork.ui.RequestCallback;
import com.dorlevik.rssdk.bean.RsBaseField;

public class ListRequestSender implements PageCallback, RsBaseCallback {
		private Context context = null;
		/**
		 * Target of all three forwarded callbacks; the same instance serves every request sent
		 * through this object.
		 */
		private RequestCallback presenter = null;

		public ListRequestSender(Context context, RequestCallback presenter) {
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
				RequestHelper.sendRequestWithListener(context, builder, this);
		}

		@Override
		public void onSuccess(String responseString) {
				presenter.onSuccess(responseString);
		}
}
