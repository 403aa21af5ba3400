package unnamed;

import android.content.Context;
import android.text.TextUtils;

import com.dorlevik.mobilefieldwork.ui.RequestCallback;
import com.dorlevik.rssdk.bean.RsBaseField;

import org.json.JSONObject;

/**
 * Description:工作时间Presenter
 */
public class WorkTimePresenter implements RequestCallback {
		private Context context = null;
		private AttendResultListener view = null;
		private WorkTimeRequestSender requester = null;

		public WorkTimePresenter(Context context, AttendResultListener view) {
				this.context = context;
				this.view = view;
				requester = new WorkTimeRequestSender(context, this);
		}

		@Override
		public void loadData() {
				// An empty object is sent, so the request carries no parameters.
				JSONObject contentJson = new JSONObject();

				RequestConfig.Builder param = new RequestConfig.Builder(
						"/DorlevikPlatform/MobileInterface/ios.mb?method=getWorkTime");
				param.setTag(contentJson.toString());

				requester.request(param);
		}

		@Override
		public void onSuccess(RsBaseField baseBean) {
				//to do nothing.
		}

		@Override
		public void onError(String result) {
				RsLogger.debug("result*******" + result);
				// A null or empty response is logged only, but onComplete still runs in onFinish.
				if (!TextUtils.isEmpty(result)) {
						view.onResult(result);
				}
		}

		@Override
		public void onFinish() {
				// Runs after every request, so the listener always learns it finished.
				view.onComplete();
		}
}
