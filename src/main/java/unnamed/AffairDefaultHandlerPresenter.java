/*
 * Fetches the default handler for a user. request() reads the user ID from an
 * AffairDefaultHandlerView, puts it in a JSON object under the key userId, and sends it through a
 * ViewRequestBridge. Gson parses the reply into RsBaseField<AffairDefaultHandlerBean>, and only a
 * parsed object with a non-null result reaches showDefaultHandler; errors are only logged.
 */
package unnamed;

import android.content.Context;
import android.util.Log;

import com.google.gson.reflect.TypeToken;
import com.dorlevik.mobilefieldwork.ui.PageCallback;
import com.dorlevik.mobilefieldwork.ui.RequestCallback;
import com.dorlevik.mobilefieldwork.ui.home.affair.bean.AffairDefaultHandlerBean;
import com.dorlevik.rssdk.bean.RsBaseField;

import org.json.JSONObject;

/**
 *  待办默认人控制层
 */
public class AffairDefaultHandlerPresenter implements RequestCallback
{
    private Context context = null;
    private PageCallback presenter = null;
    private AffairDefaultHandlerView view;

    public AffairDefaultHandlerPresenter(Context context, AffairDefaultHandlerView view)
    {
        this.context = context;
        this.view = view;
        // Requests go through the bridge, and results come back to this class.
        this.presenter = new ViewRequestBridge(this.context, this);
    }

    private void logMessage(String message)
    {
        Log.d("HandlerController", message);
    }

    @Override
    public void request()
    {
        JSONObject json = new JSONObject();
        JsonUtils.safePut(json, "userId", view.getUserId());

        RequestConfig.Builder builder = new RequestConfig.Builder("/DorlevikPlatform/MobileInterface/ios.mb?method=getDefaultHandler");
        // The parameters travel as the JSON text set as the builder's tag, not as the JSONObject
        // itself.
        builder.setTag(json.toString());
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
        // The anonymous TypeToken subclass keeps the generic argument at runtime, so Gson fills
        // result as an AffairDefaultHandlerBean rather than a generic map.
        RsBaseField bean = (RsBaseField) GsonUtils.fromJson(result,
                new TypeToken<RsBaseField<AffairDefaultHandlerBean>>()
                {
                }.getType());
        // A reply that fails to parse or carries no result leaves the view untouched.
        if (bean != null && bean.result != null)
        {
            view.showDefaultHandler((AffairDefaultHandlerBean) bean.result);
        }
    }

    @Override
    public void onFinish()
    {

    }
}
