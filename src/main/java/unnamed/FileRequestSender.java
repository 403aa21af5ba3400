/*
 * Bridges a presenter to RequestHelper: request sends the builder with this object as listener,
 * and the success, error and finish callbacks forward to the presenter.
 */
package unnamed;

import android.content.Context;

import com.dorlevik.mobilefieldwork.ui.PageCallback;
import com.dorlevik.mobilefieldwork.ui.RequestCallback;
import com.dorlevik.rssdk.bean.RsBaseField;

/**
 * Description:文件请求类
 */
public class FileRequestSender implements PageCallback, RsBaseCallback {
		private Context context = null;
		/**
		 * Receives every outcome with no null check, so it must be non-null before any callback
		 * fires.
		 */
		private RequestCallback presenter = null;

		public FileRequestSender(Context context, RequestCallback presenter) {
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
