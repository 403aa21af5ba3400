/*
 * Loads one page of to-do items for an AffairListView. request() builds JSON parameters from the
 * view, picks one of two list endpoints by the view's list type, and sends them through a
 * ViewRequestBridge. Gson parses the reply into RsBaseListField<AffairInfoBean>, and its result
 * list goes to showList. showList receives null both on error and when parsing yields nothing, so
 * the view must accept null.
 */
package unnamed;

import android.content.Context;
import android.text.TextUtils;

import com.google.gson.reflect.TypeToken;
import com.dorlevik.mobilefieldwork.ui.PageCallback;
import com.dorlevik.mobilefieldwork.ui.RequestCallback;
import com.dorlevik.mobilefieldwork.ui.home.affair.bean.AffairInfoBean;
import com.dorlevik.rssdk.bean.RsBaseField;
import com.dorlevik.rssdk.bean.RsBaseListField;

import org.json.JSONObject;

/**
 * 待办列表控制层
 */
public class AffairListPresenter implements RequestCallback
{
    private Context context = null;
    private PageCallback presenter = null;
    private AffairListView view = null;

    public AffairListPresenter(Context context, AffairListView view)
    {
        this.context = context;
        this.view = view;
        this.presenter = new ViewRequestBridge(this.context, this);
    }

    private void logInfo(String info)
    {
        RsLogger.debug(info);
    }

    @Override
    public void request()
    {
        JSONObject json = new JSONObject();
        // The title key is left out entirely when the keyword is null or empty, rather than being
        // sent as an empty string.
        if (!TextUtils.isEmpty(view.getKeyword()))
        {
            JsonUtils.safePut(json, "title", view.getKeyword());
        }
        JsonUtils.safePut(json, "page", view.getUnreadCount());
        JsonUtils.safePut(json, "pageSize", view.getReadCount());

        RequestConfig.Builder builder;
        // List type 0 selects the first endpoint; any other value, such as 1 or -1, selects the
        // second.
        if (view.getListType() == 0)
        {
            builder = new RequestConfig.Builder("/DorlevikPlatform/MobileInterface/ios.mb?method=getAffairsInBoxListNew");
        } else
        {
            builder = new RequestConfig.Builder("/DorlevikPlatform/MobileInterface/ios.mb?method=getAffairsOutBoxListNew");
        }

        // All parameters reach the bridge as the JSON text in the builder's tag.
        builder.setTag(json.toString());
        presenter.request(builder);
    }

    @Override
    public void onError(RsBaseField baseField)
    {
        // An error is reported to the view as a null list, the same signal as a reply that parses
        // to nothing.
        view.showList(null);
    }

    @Override
    public void onSuccess(String result)
    {
        logInfo("onCrmContactListSuccess = " + result);
        RsBaseListField<AffairInfoBean> info = (RsBaseListField<AffairInfoBean>) GsonUtils.fromJson(result,
                new TypeToken<RsBaseListField<AffairInfoBean>>()
                {
                }.getType());
        // The view gets null when Gson returns null; otherwise it gets the result field as parsed,
        // which may itself be null.
        view.showList(info == null ? null : info.result);
    }

    @Override
    public void onFinish()
    {

    }
}
