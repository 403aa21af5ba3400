/*
 * Requests a recent list for the range the InputField supplies and writes the raw response back
 * into that field. Errors are ignored, and onFinish clears the field.
 */
package unnamed;

import android.content.Context;

import com.dorlevik.mobilefieldwork.ui.RequestCallback;
import com.dorlevik.rssdk.bean.RsBaseField;

import org.json.JSONObject;

/**
 * Description:考勤记录Presenter
 */
public class KqRecordPresenter implements RequestCallback {

		private Context context = null;
		private InputField view = null;
		private ViewRequestBridge requester = null;

		public KqRecordPresenter(Context context, InputField view) {
				this.context = context;
				this.view = view;
				requester = new ViewRequestBridge(context, this);
		}

		@Override
		public void request() {
				JSONObject contentJson = new JSONObject();
				// The field's hint serves as startDate and its value as endDate; the JSON text
				// travels as the request tag.
				JsonUtils.safePut(contentJson, "startDate", view.getHint());
				JsonUtils.safePut(contentJson, "endDate", view.getValue());

				RequestConfig.Builder param = new RequestConfig.Builder(
						"/DorlevikPlatform/MobileInterface/ios.mb?method=getRecentKqList");
				param.setTag(contentJson.toString());

				requester.request(param);
		}

		@Override
		public void onError(RsBaseField baseBean) {
				//to do nothing.
		}

		@Override
		public void onSuccess(String result) {
				// No parsing happens: whatever string the server returns becomes the field's
				// value.
				view.setValue(result);
		}

		@Override
		public void onFinish() {
				view.clear();
		}
}
