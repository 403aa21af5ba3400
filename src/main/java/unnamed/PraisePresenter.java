/*
 * Sends a praise update for one share through ViewRequestBridge and reports the outcome to a
 * PraiseView.
 */
package unnamed;

import android.content.Context;

import com.dorlevik.mobilefieldwork.ui.RequestCallback;
import com.dorlevik.rssdk.bean.RsBaseField;

import org.json.JSONObject;

/**
 * Sends updatePraise for the view's share id. Only onSuccess and onError change the loading state.
 */
public class PraisePresenter implements RequestCallback {

    private Context           context   = null;
    private PraiseView       view      = null;
    private ViewRequestBridge requester = null;

    /**
     * The bridge is built with this presenter as its callback, so results of request() come back
     * to onSuccess or onError here.
     */
    public PraisePresenter(Context context, PraiseView view) {
        this.context = context;
        this.view = view;
        requester = new ViewRequestBridge(context, this);
    }

    @Override
    public void request() {
        // The JSON body holds only shareId, read from the view at call time. It travels to the
        // bridge as the config's tag string.
        JSONObject json = new JSONObject();
        JsonUtils.safePut(json, "shareId", view.getShareId());

        RequestConfig.Builder config = new RequestConfig.Builder("/DorlevikPlatform/MobileInterface/ios.mb?method=updatePraise");
        config.setTag(json.toString());

        requester.request(config);
    }

    @Override
    public void onSuccess(String method) {
        view.setLoading(true);
    }

    @Override
    public void onError(RsBaseField error) {
        view.setLoading(false);

    }

    @Override
    public void onFinish() {
    }

}
