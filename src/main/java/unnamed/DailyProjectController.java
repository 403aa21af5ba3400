/*
 * Fetches the project items for a daily report from getDailyProject and pushes them into a
 * DailyProjectView. request() sends the view's title under the key date as the JSON tag, through a
 * ViewRequestBridge that has this controller as callback. onSuccess parses the reply as
 * RsBaseListField<WorkDailyProjectItemBean> and hands the list to setProjectItems. Messages go to
 * logcat under a fixed tag.
 */
package unnamed;

import android.content.Context;
import android.util.Log;

import com.google.gson.reflect.TypeToken;
import com.dorlevik.mobilefieldwork.ui.PageCallback;
import com.dorlevik.mobilefieldwork.ui.RequestCallback;
import com.dorlevik.mobilefieldwork.ui.work.dailyweek.daily.beans.WorkDailyProjectItemBean;
import com.dorlevik.rssdk.bean.RsBaseField;
import com.dorlevik.rssdk.bean.RsBaseListField;

import java.lang.reflect.Type;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.Map;

import org.json.JSONObject;

public class DailyProjectController implements RequestCallback {
    private Context context = null;
    private PageCallback requester = null;

    private DailyProjectView view = null;

    public DailyProjectController(Context context, DailyProjectView view) {
        this.context = context;
        this.view = view;

        initRequester(context);
    }

    private void initRequester(Context context) {
        requester = new ViewRequestBridge(context, this);
    }

    @Override
    public void request() {
        Map<String, String> param = new HashMap<>();
        JSONObject jsonObj = new JSONObject();
        JsonUtils.safePut(jsonObj, "date", view.getTitle());

        RequestConfig.Builder requestBuilder = new RequestConfig.Builder("/DorlevikPlatform/MobileInterface/ios.mb?method=getDailyProject");
        requestBuilder.setTag(jsonObj.toString());
        requester.request(requestBuilder);

        logMessage("startHttpRequest = " + param.toString());
    }

    /**
     * Does nothing when a request ends, so no view state is reset on either outcome.
     */
    @Override
    public void onFinish() {

    }

    @Override
    public void onError(RsBaseField baseField) {
        logMessage("onError = " + baseField.toString());
    }

    @Override
    public void onSuccess(String tip) {
        logMessage("onCrmContactListSuccess = " + tip);

        Type type = new TypeToken<RsBaseListField<WorkDailyProjectItemBean>>(){}.getType();
        RsBaseListField<WorkDailyProjectItemBean> result = GsonUtils.fromJson(tip, type);

        // Only a null parse result is skipped; a reply whose result list is null still reaches
        // setProjectItems as null.
        if (result != null) {
            // The cast requires result.result to be an ArrayList at runtime.
            view.setProjectItems((ArrayList<WorkDailyProjectItemBean>)result.result);
        }
    }

    private void logMessage(String text) {
        // Every message from this class is written with Log.d under this one literal tag.
        Log.d("WorkDailyListController", text);
    }
}
