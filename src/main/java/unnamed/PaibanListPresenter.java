/*
 * Fetches the 排班 records between the view's start and end times and turns the per-day response
 * into one flat list for showPaibans. Parsing runs in a BaseAsyncTask. The view is first given
 * null, then each day's entries are parsed, labelled with the date and week-day name and stamped
 * with that day's timestamp, and the finished list is delivered at the end. For each day the first
 * entry is the default record, which is placed ahead of that day's other entries and takes its
 * status from them. Days with no entries are left out, and an error also delivers null.
 */
package unnamed;

import android.content.Context;
import android.text.TextUtils;

import com.dorlevik.mobilefieldwork.R;
import com.dorlevik.mobilefieldwork.ui.RequestCallback;
import com.dorlevik.mobilefieldwork.ui.work.workschedule.bean.WorkAdjustPaibanBean;
import com.dorlevik.mobilefieldwork.utils.DateUtils;
import com.dorlevik.rssdk.bean.RsBaseField;
import com.dorlevik.rssdk.module.asynctask.AsyncTaskExecutor;
import com.dorlevik.rssdk.module.asynctask.BaseAsyncTask;

import java.util.ArrayList;
import java.util.Calendar;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONObject;

/**
 * [排班记录列表数据处理类]<br/>
 * 1.获取排班列表<br/>
 * 1.1.解析排班列表
 */
public class PaibanListPresenter implements RequestCallback {
    private Context context = null;
    private PaibanView view = null;
    private ViewRequestBridge requester = null;

    /**
     * Loaded once from resources and indexed by Calendar.DAY_OF_WEEK minus one, so the array needs
     * seven names, with Sunday at index 0.
     */
    private String[] weekDayNames = null;   // 周 name array

    public PaibanListPresenter(Context context, PaibanView view) {
        this.context = context;
        this.view = view;

        requester = new ViewRequestBridge(context, this);
        weekDayNames = context.getResources().getStringArray(R.array.k);
    }

    // [我的排班信息]
    @Override
    public void request() {
        JSONObject jsonObject = new JSONObject();
        JsonUtils.safePut(jsonObject, "startTime", view.getStartTime());
        JsonUtils.safePut(jsonObject, "endTime", view.getEndTime());

        String url = "/LeanLabor/MobileInterface/ios.mb?method=getPaibanList";
        RequestConfig.Builder builder = new RequestConfig.Builder(url);
        builder.setTag(jsonObject.toString());
        requester.request(builder);
    }

    @Override
    public void onSuccess(final String json) {
        // Parsing is handed to AsyncTaskExecutor, and the view is touched only in onPreExecute and
        // onPostExecute, never in doInBackground.
        AsyncTaskExecutor.execute(new BaseAsyncTask() {
            @Override
            protected void onPreExecute() {
                // Runs before parsing, so the view receives null before the parsed list arrives.
                view.showPaibans(null);
            }

            @Override
            public List<WorkAdjustPaibanBean> doInBackground(Void... voids) {
                JSONObject jsonObject = JsonUtils.toJsonObject(json);
                JSONArray array = jsonObject.optJSONArray("result");
                List<WorkAdjustPaibanBean> listData = new ArrayList<>();
                // A response with no result array yields an empty list rather than null, so
                // showPaibans then gets an empty list.
                if (array == null) {
                    return listData;
                }
                // One Calendar is reused for every day, only to read the week day.
                Calendar calendar = Calendar.getInstance();
                for (int i = 0; i < array.length(); i++) {
                    JSONObject obj = array.optJSONObject(i);
                    String dateStr = obj.optString("date");
                    JSONArray paibans = obj.optJSONArray("paibanList");
                    if (paibans == null
                            || paibans.length() == 0) {
                        continue;
                    }

                    // For example, a date that falls on a Monday gives DAY_OF_WEEK 2, so
                    // weekDayNames[1] is used in its label.
                    long currentTime = DateUtils.parseToMillis(dateStr, "yyyy-MM-dd");
                    calendar.setTimeInMillis(currentTime);
                    int weekDay = calendar.get(Calendar.DAY_OF_WEEK);

                    // 默认排班数据
                    WorkAdjustPaibanBean defaultBean = GsonUtils.fromJson(paibans.optString(0),
                            WorkAdjustPaibanBean.class);
                    // 星期
                    if (defaultBean != null) {
                        // The label is the date and the week-day name separated by two spaces. %1s
                        // and %2s are minimum widths of one and two characters, so a
                        // single-character name gets one leading space.
                        defaultBean.dateStr = String.format("%1s  %2s", dateStr, weekDayNames[weekDay - 1]);
                        defaultBean.dateTimestamp = currentTime;
                        // A default record that already has a pbId starts with its own type as its
                        // status, and the loop below may still replace that status.
                        if (!TextUtils.isEmpty(defaultBean.pbId)) {
                            defaultBean.pbStatus = defaultBean.type;
                        }
                    }

                    String netCardStates = null;    // 类型 "2" 的状态
                    String paibanStates = null;     // 类型 "1" 的状态
                    // Remembers where this day's entries begin so that the default record can be
                    // inserted in front of them after the loop.
                    int startIndex = listData.size();
                    // 排班、调班数据
                    WorkAdjustPaibanBean dataBean = null;
                    // Starts at index 1 because index 0 is the default record parsed above.
                    for (int j = 1; j < paibans.length(); j++) {
                        dataBean = GsonUtils.fromJson(paibans.optString(j), WorkAdjustPaibanBean.class);
                        if (dataBean == null) {
                            continue;
                        }
                        // Only the first entry of each type that has a pbId is recorded; later
                        // entries of the same type leave the value unchanged.
                        if (TextUtils.isEmpty(paibanStates)
                                && !TextUtils.isEmpty(dataBean.pbId) && "1".equals(dataBean.type)) {
                            paibanStates = dataBean.type;
                        }
                        if (TextUtils.isEmpty(netCardStates)
                                && !TextUtils.isEmpty(dataBean.pbId) && "2".equals(dataBean.type)) {
                            netCardStates = dataBean.type;
                        }
                        // 星期
                        dataBean.dateStr = String.format("%1s  %2s", dateStr, weekDayNames[weekDay - 1]);
                        dataBean.dateTimestamp = currentTime;

                        // 添加排班、调班数据
                        listData.add(dataBean);
                    }

                    // A default record that failed to parse is dropped, while that day's other
                    // entries are still kept.
                    if (defaultBean != null) {
                        // 默认数据的状态：类型 "1" 优先于类型 "2"
                        if (!TextUtils.isEmpty(netCardStates)) {
                            // For example, entries of types "2" and "1" first set pbStatus to "2"
                            // and then to "1", while entries of type "2" only leave it at "2".
                            // With neither type, the status set earlier stays.
                            defaultBean.pbStatus = netCardStates;
                        }
                        if (!TextUtils.isEmpty(paibanStates)) {
                            defaultBean.pbStatus = paibanStates;
                        }
                        // 添加默认排班数据
                        listData.add(startIndex, defaultBean);
                    }
                }

                return listData;
            }

            @Override
            protected void onPostExecute(Object obj) {
                // The task result arrives as Object and is cast back to the list built in
                // doInBackground.
                showList((List<WorkAdjustPaibanBean>) obj);
            }

            /*show paiban list*/
            protected void showList(List<WorkAdjustPaibanBean> listData) {
                view.showPaibans(listData);
            }
        });
    }

    @Override
    public void onError(RsBaseField field) {
        view.showPaibans(null);
    }

    @Override
    public void onFinish() {

    }
}
