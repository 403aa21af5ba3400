package unnamed;

import android.content.Context;

import com.dorlevik.mobilefieldwork.ui.PageCallback;
import com.dorlevik.mobilefieldwork.ui.RequestCallback;
import com.dorlevik.mobilefieldwork.ui.work.dailyweek.week.bean.WorkWeekItemBean;
import com.dorlevik.rssdk.bean.RsBaseField;

/**
 * 周计划项目
 */
public class WeekPlanAddController implements RequestCallback {

    private Context context = null;
    private PageCallback request = null;
    private WeekPlanItemView view = null;

    /**
     * The wrapper reports results back to this controller, so onSuccess and onError answer the
     * request sent by request.
     */
    public WeekPlanAddController(Context context, WeekPlanItemView view) {
        this.context = context;
        this.view = view;
        request = new ViewRequestBridge(context, this);
    }

    @Override
    public void request() {
        // The bean is filled from the view when request runs, so it carries whatever the view
        // holds at that moment.
        WorkWeekItemBean bean = new WorkWeekItemBean();
        bean.title = view.getTitle();
        bean.planText = view.getPlanText();
        bean.summary = view.getSummary();
        bean.finishDate = view.getFinishDate();
        bean.toUserId = view.getToUserId();
        bean.date = view.getDate();
        bean.leaderProjectId = view.getLeaderProjectId();

        /*「添加计划项目」*/
        RequestConfig.Builder builder = new RequestConfig.Builder("/DemoServer/MobileInterface/ios.mb?method=addLeaderPlanProject");
        // The bean is serialized to JSON and sent as the builder's tag.
        builder.setTag(GsonUtils.toJson(bean));
        request.request(builder);
        RsLogger.debug("startHttpRequest = " + bean.toString());
    }

    @Override
    public void onFinish() {
    }

    @Override
    public void onSuccess(String response) {
        RsLogger.debug("onCrmContactListSuccess " + response);
        // Only success refreshes the view. Errors are only logged.
        view.refreshList();
    }

    @Override
    public void onError(RsBaseField field) {
        RsLogger.debug("onError = " + field.toString());
    }
}
