/*
 * Loads a user's leader plan for a date and fills a WeekPlanView. request sends the user id and
 * date as a JSON tag through a ViewRequestBridge. onSuccess parses the reply with Gson into an
 * RsBaseField of WorkWeekListBean, then passes the plan id and three lists to the view: the
 * project list, the next project list and the feedback list. onError only logs the failure.
 */
package unnamed;

import android.content.Context;

import com.google.gson.reflect.TypeToken;
import com.dorlevik.mobilefieldwork.ui.PageCallback;
import com.dorlevik.mobilefieldwork.ui.RequestCallback;
import com.dorlevik.mobilefieldwork.ui.work.dailyweek.daily.beans.WorkDailyFeedbackItemBean;
import com.dorlevik.mobilefieldwork.ui.work.dailyweek.week.bean.WorkWeekItemBean;
import com.dorlevik.mobilefieldwork.ui.work.dailyweek.week.bean.WorkWeekListBean;
import com.dorlevik.rssdk.bean.RsBaseField;

import java.util.ArrayList;

import org.json.JSONObject;

public class WeekPlanListController implements RequestCallback {

    private Context context = null;
    private PageCallback request = null;
    private WeekPlanView view = null;

    public WeekPlanListController(Context context, WeekPlanView view) {
        this.context = context;
        this.view = view;
        request = new ViewRequestBridge(context, this);
    }

    @Override
    public void request() {
        JSONObject obj = new JSONObject();
        // The user id and date are read from the view when request runs.
        JsonUtils.safePut(obj, "userId", view.getUserId());
        JsonUtils.safePut(obj, "date", view.getDate());

        RequestConfig.Builder builder = new RequestConfig.Builder("/DemoServer/MobileInterface/ios.mb?method=getLeaderPlanList");
        builder.setTag(obj.toString());
        request.request(builder);
        RsLogger.debug("startHttpRequest = " + obj.toString());
    }

    @Override
    public void onFinish() {
        view.showError();
    }

    @Override
    public void onSuccess(String response) {
        RsLogger.debug("onCrmContactListSuccess = " + response);
        RsBaseField<WorkWeekListBean> field = (RsBaseField<WorkWeekListBean>) GsonUtils.fromJson(response, new TypeToken<RsBaseField<WorkWeekListBean>>() {
        }.getType());
        // If parsing gives null or no result, nothing is set and the view keeps its current data.
        if (field != null && field.result != null) {
            view.setLeaderPlanId(field.result.leaderPlanId);
            // The casts hold because Gson builds List fields as ArrayList. A list missing from the
            // reply arrives as null and is passed on as null.
            view.setPlanLists((ArrayList<WorkWeekItemBean>) field.result.projectList,
                    (ArrayList<WorkWeekItemBean>) field.result.nextProjectList,
                    (ArrayList<WorkDailyFeedbackItemBean>) field.result.feekbackList);
        }
    }

    @Override
    public void onError(RsBaseField field) {
        // Only logged; the view keeps whatever lists it already showed.
        RsLogger.debug("onError = " + field.toString());
    }

}
