/*
 * Asks the server for the work time and passes the response text to a StringResultCallback,
 * signalling completion through onComplete. Errors produce no call of their own.
 */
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
		private StringResultCallback view = null;
		private ViewRequestBridge requester = null;

		public WorkTimePresenter(Context context, StringResultCallback view) {
				this.context = context;
				this.view = view;
				requester = new ViewRequestBridge(context, this);
		}

		@Override
		public void request() {
				// No parameters are needed, so the tag is the text of an empty JSON object.
				JSONObject contentJson = new JSONObject();

				RequestConfig.Builder param = new RequestConfig.Builder(
						"/DorlevikPlatform/MobileInterface/ios.mb?method=getWorkTime");
				param.setTag(contentJson.toString());

				requester.request(param);
		}

		@Override
		public void onError(RsBaseField baseBean) {
				//to do nothing.
		}

		@Override
		public void onSuccess(String result) {
				RsLogger.debug("result*******" + result);
				// Empty or null responses are skipped, so onResult only ever receives non-empty
				// text.
				if (!TextUtils.isEmpty(result)) {
						view.onResult(result);
				}
		}

		@Override
		public void onFinish() {
				view.onComplete();
		}
}
