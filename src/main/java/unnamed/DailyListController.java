/*
 * Loads the daily reports for one user and date from the getDailyList method and hands them to a
 * DailyWeekView. request() sends userId and date as a JSON tag through a ViewRequestBridge that
 * has this controller as callback. onSuccess parses the reply into RsBaseField<WorkDailyListBean>
 * and passes today's, tomorrow's and feedback lists to showDailyLists. onFinish tells the view
 * that loading has ended.
 */
package unnamed;

import android.content.Context;

import com.google.gson.reflect.TypeToken;
import com.dorlevik.mobilefieldwork.ui.PageCallback;
import com.dorlevik.mobilefieldwork.ui.RequestCallback;
import com.dorlevik.mobilefieldwork.ui.work.dailyweek.daily.beans.WorkDailyFeedbackItemBean;
import com.dorlevik.mobilefieldwork.ui.work.dailyweek.daily.beans.WorkDailyItemBean;
import com.dorlevik.mobilefieldwork.ui.work.dailyweek.daily.beans.WorkDailyListBean;
import com.dorlevik.rssdk.bean.RsBaseField;

import java.lang.reflect.Type;
import java.util.ArrayList;

import org.json.JSONObject;

public class DailyListController implements RequestCallback {
    private Context context = null;
    private PageCallback requester = null;

    private DailyWeekView view = null;

    public DailyListController(Context context, DailyWeekView view) {
        this.context = context;
        this.view = view;

        initRequester(context);
    }

    private void initRequester(Context context) {
        requester = new ViewRequestBridge(context, this);
    }

    @Override
    public void request() {
        JSONObject jsonObj = new JSONObject();
        JsonUtils.safePut(jsonObj, "userId", view.getUserId());
        JsonUtils.safePut(jsonObj, "date", view.getDate());

        RequestConfig.Builder requestBuilder = new RequestConfig.Builder("/DorlevikPlatform/MobileInterface/ios.mb?method=getDailyList");
        requestBuilder.setTag(jsonObj.toString());
        requester.request(requestBuilder);

        RsLogger.debug("startHttpRequest = " + jsonObj.toString());
    }


    @Override
    public void onFinish() {
        view.onLoadFinished();
    }

    @Override
    public void onError(RsBaseField baseField) {
        // Errors are only logged; this controller gives the view no error callback.
        RsLogger.debug("onError = " + baseField.toString());
    }

    @Override
    public void onSuccess(String tip) {
        RsLogger.debug("onCrmContactListSuccess = " + tip);

        // The anonymous TypeToken subclass keeps the generic argument at runtime, so Gson can
        // build the nested WorkDailyListBean instead of a raw map.
        Type type = new TypeToken<RsBaseField<WorkDailyListBean>>(){}.getType();
        RsBaseField<WorkDailyListBean> result = GsonUtils.fromJson(tip, type);

        // If the reply fails to parse or has no result body, showDailyLists is not called and the
        // view's lists stay as they were.
        if (result != null && result.result != null) {
            // The casts require each list field to hold an ArrayList at runtime; any other List
            // implementation would throw ClassCastException here.
            view.showDailyLists((ArrayList<WorkDailyItemBean>)result.result.todayDaily,
                    (ArrayList<WorkDailyItemBean>)result.result.tomorrowDaily,
                    (ArrayList<WorkDailyFeedbackItemBean>)result.result.feekbackList);
        }
    }

}
