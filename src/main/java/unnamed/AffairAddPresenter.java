/*
 * Collects a new to-do item's fields from an AffairAddView, packs them into an AffairAddInfoBean,
 * and sends the bean as JSON through a ViewRequestBridge built in the constructor with this
 * presenter as its callback. Replies come back through onSuccess, which hands the raw response
 * string to the view, or through onError, which only logs.
 */
package unnamed;

import android.content.Context;
import android.util.Log;

import com.dorlevik.mobilefieldwork.ui.PageCallback;
import com.dorlevik.mobilefieldwork.ui.RequestCallback;
import com.dorlevik.mobilefieldwork.ui.home.affair.bean.AffairAddInfoBean;
import com.dorlevik.rssdk.bean.RsBaseField;

/**
 * 待办新增控制层
 */
public class AffairAddPresenter implements RequestCallback
{
    private Context context = null;
    private PageCallback presenter = null;
    private AffairAddView view = null;

    public AffairAddPresenter(Context context, AffairAddView view)
    {
        this.context = context;
        this.view = view;
        // The bridge is created once here, so request() can be called again on the same presenter;
        // each call builds a fresh bean from the view's current values.
        this.presenter = new ViewRequestBridge(this.context, this);
    }

    private void logMessage(String message)
    {
        Log.d("AffairAddController", message);
    }

    @Override
    public void request()
    {
        AffairAddInfoBean info = new AffairAddInfoBean();
        info.setSendUserId(view.getSenderId());
        info.setDeptStruId(view.getDeptId());
        info.setToUserId(view.getReceiverId());
        info.setAffairFile(view.getAttachment());
        info.setTitle(view.getTitle());
        info.setFilenames(view.getFileNames());
        info.setDoTime(view.getDoTime());
        info.setContent(view.getContent());
        info.setAffairType(view.getAffairType());
        info.setWeightLevel(view.getWeightLevel());

        Log.d("debug", info.toString());

        RequestConfig.Builder builder = new RequestConfig.Builder("/DorlevikPlatform/MobileInterface/ios.mb?method=addAffairs");
        // The whole bean, serialised by GsonUtils into a JSON string, is attached as the builder's
        // tag; the endpoint path picks the operation.
        builder.setTag(GsonUtils.toJson(info));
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
        // The response text is passed on unparsed, so the view decides how to read it; on error
        // the view is not called at all.
        view.showResult(result);
    }

    @Override
    public void onFinish()
    {

    }
}
