/*
 * Connects a presenter to RequestHelper: request sends the config with this bridge as the
 * listener, and the three callbacks pass straight through to the presenter given at construction.
 */
package unnamed;

import android.content.Context;

import com.dorlevik.mobilefieldwork.ui.PageCallback;
import com.dorlevik.mobilefieldwork.ui.RequestPresenter;
import com.dorlevik.rssdk.bean.RsBaseField;

/**
 * Presenter与请求之间的桥梁
 * 
 */
public class ViewRequestBridge implements PageCallback, RsBaseCallback {

	private Context context = null;
	private RequestPresenter view = null;

	public ViewRequestBridge(Context context, RequestPresenter view) {
		super();
		this.context = context;
		this.view = view;
	}

	@Override
	public void onFinish() {
		view.onFinish();
	}

	@Override
	public void onError(RsBaseField errorField) {
		view.onError(errorField);
	}

	@Override
	public void onSuccess(String json) {
		view.onSuccess(json);
	}

	@Override
	public void request(RequestConfig.Builder config) {
		// Passing this routes responses back through the methods above to the presenter.
		RequestHelper.sendRequestWithListener(context, config, this);
	}

}
