/*
 * Loads the details of one to-do item. request() puts the view's affair ID into a JSON object
 * under affairId and sends it through a ViewRequestBridge. Gson parses the reply into
 * RsBaseField<AffairDetailInfoBean>, and only a non-null result is handed to showAffairDetail;
 * errors are only logged.
 */
package unnamed;

import android.content.Context;
import android.util.Log;

import com.google.gson.reflect.TypeToken;
import com.dorlevik.mobilefieldwork.ui.PageCallback;
import com.dorlevik.mobilefieldwork.ui.RequestCallback;
import com.dorlevik.mobilefieldwork.ui.home.affair.bean.AffairDetailInfoBean;
import com.dorlevik.rssdk.bean.RsBaseField;

import org.json.JSONObject;

/**
 * 待办详情控制层
 */
public class AffairDetailPresenter implements RequestCallback
{
    private Context context = null;
    private PageCallback presenter = null;
    private AffairDetailView view = null;

    public AffairDetailPresenter(Context context, AffairDetailView view)
    {
        this.context = context;
        this.view = view;
        this.presenter = new ViewRequestBridge(this.context, this);
    }

    private void logMessage(String message)
    {
        Log.d("AffairDetailController", message);
    }

    @Override
    public void request()
    {
        JSONObject json = new JSONObject();
        JsonUtils.safePut(json, "affairId", view.getAffairId());

        RequestConfig.Builder builder = new RequestConfig.Builder("/DorlevikPlatform/MobileInterface/ios.mb?method=getAffairsInBoxListInfo");
        builder.setTag(json.toString());
        // The JSON text set as the tag is the only parameter carried to the bridge.
        presenter.request(builder);
    }

    @Override
    public void onError(RsBaseField baseField)
    {
        logMessage("onError = " + baseField.toString());
    }

    @Override
    public void onSuccess(String result)
    {
        // The TypeToken subclass keeps the generic type so Gson builds an AffairDetailInfoBean for
        // result instead of a map.
        RsBaseField bean = (RsBaseField) GsonUtils.fromJson(result,
                new TypeToken<RsBaseField<AffairDetailInfoBean>>()
                {
                }.getType());
        // Nothing reaches the view when parsing yields null or the result is missing.
        if (bean != null && bean.result != null)
        {
            view.showAffairDetail((AffairDetailInfoBean) bean.result);
        }
    }

    @Override
    public void onFinish()
    {

    }
}
