/*
 * Fetches the next workflow activities of a task and their candidate approvers, then turns the
 * reply into two views of the same data. onSuccess builds one summary bean per activity node for
 * view.showUsers. It also fills approveGroupMap, keyed by node position, with the parsed
 * individual users of each node. The map stays on the presenter so callers can read the groups
 * through getApproveGroupMap after a reply arrives. Errors ask the view to refresh, and onFinish
 * asks it to show its empty state.
 */
package unnamed;

import android.content.Context;
import android.text.TextUtils;

import com.dorlevik.mobilefieldwork.ui.RequestCallback;
import com.dorlevik.mobilefieldwork.ui.work.workflow.bean.WFApproveUserBean;
import com.dorlevik.rssdk.bean.RsBaseField;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.json.JSONArray;
import org.json.JSONObject;

public class ApproveUserPresenter implements RequestCallback {
    private ApproveUserView view = null;
    private Context context = null;
    private ViewRequestBridge requester = null;
    /**
     * Maps each node index to the users of that node, leaving out any "ALLUSERS" entry. It is
     * rebuilt on every successful reply.
     */
    private Map<Integer, List<WFApproveUserBean>> approveGroupMap = null;

    public ApproveUserPresenter(Context context, ApproveUserView view) {
        this.context = context;
        this.view = view;

        this.requester = new ViewRequestBridge(context, this);
        this.approveGroupMap = new HashMap();
    }

    @Override
    public void request() {
        JSONObject parasm = new JSONObject();
        JsonUtils.safePut(parasm, "taskId", this.view.getKeyword());
        JsonUtils.safePut(parasm, "isThrough", this.view.getUserIds());
        JsonUtils.safePut(parasm, "detailParam",
                GsonUtils.toJson(this.view.getJumpBean().getDetailBean()));
        RequestConfig.Builder builder = new RequestConfig.Builder("/DorlevikPlatform/MobileInterface/ios.mb?method=getApprovePersonList");
        builder.setTag(parasm.toString());
        this.requester.request(builder);
    }

    @Override
    public void onError(RsBaseField field) {
        this.view.refresh();
    }

    @Override
    public void onSuccess(String response) {
        // Cleared first so groups from an earlier reply cannot survive when the new reply has
        // fewer nodes or none.
        this.approveGroupMap.clear();
        JSONObject jobj = JsonUtils.toJsonObject(response);
        JSONObject result = jobj.optJSONObject("result");
        // A missing result object or nextWfactivityList means the loop never runs, so the view
        // receives an empty node list and the map stays empty.
        JSONArray array = result != null ? result.optJSONArray("nextWfactivityList") : null;
        List<WFApproveUserBean> nodeList = new ArrayList();
        for (int i = 0; array != null && i < array.length(); i++) {
            List<WFApproveUserBean> beans = new ArrayList();
            WFApproveUserBean nodeBean = new WFApproveUserBean();
            JSONObject temp = array.optJSONObject(i);
            String defActivityId = temp.optString("defActivityId");
            String groupName = temp.optString("activityName");
            String needAllcomplete = temp.optString("needAllcomplete");
            JSONArray userArray = temp.optJSONArray("approveUserList");
            nodeBean.setDefActivityId(defActivityId);
            nodeBean.setGroupName(groupName);
            nodeBean.setNeedAllcomplete(needAllcomplete);
            nodeBean.setNoValue(false);
            for (int j = 0; userArray != null && j < userArray.length(); j++) {
                WFApproveUserBean childUserBean = null;
                JSONObject userJsonObj = userArray.optJSONObject(j);
                String userId = userJsonObj.optString("userId");
                // An "ALLUSERS" entry gets a bare bean that is tagged below but never added to
                // beans. Its only effect on the node summary is that it does not set the node's
                // userId.
                if ("ALLUSERS".equals(userId)) {
                    childUserBean = new WFApproveUserBean();
                    childUserBean.setUserId(userId);
                } else {
                    // nodeBean.userId is overwritten by each ordinary user, so it ends up holding
                    // the last one. For users [ALLUSERS, u1, u2] it becomes "u2", while beans
                    // holds u1 and u2.
                    nodeBean.setUserId(userId);
                    childUserBean = (WFApproveUserBean) GsonUtils.fromJson(userJsonObj.toString(), WFApproveUserBean.class);
                    if (childUserBean != null) {
                        beans.add(childUserBean);
                    }
                }
                if (childUserBean != null) {
                    childUserBean.setDefActivityId(defActivityId);
                    // groupId is the node's position i, the same key under which beans is stored
                    // in approveGroupMap.
                    childUserBean.setGroupId(i);
                    childUserBean.setGroupName(groupName);
                    childUserBean.setNeedAllcomplete(needAllcomplete);
                }
            }
            // noValue tells a node with no approveUserList key apart from one with an empty list;
            // an empty array leaves noValue false.
            if (userArray == null) {
                nodeBean.setNoValue(true);
            }
            // A node with no ordinary users, only "ALLUSERS" entries, or only blank ids falls back
            // to "ALLUSERS" as its summary user id.
            if (TextUtils.isEmpty(nodeBean.getUserId())) {
                nodeBean.setUserId("ALLUSERS");
            }
            RsLogger.debug("nodeBean = " + nodeBean.toString());
            nodeList.add(nodeBean);
            this.approveGroupMap.put(Integer.valueOf(i), beans);
        }
        RsLogger.debug("nodeList.size() = " + nodeList.size());
        RsLogger.debug("nodeList = " + nodeList.toString());
        RsLogger.debug("mApproveGroupDatas.size() = " + this.approveGroupMap.size());
        RsLogger.debug("mApproveGroupDatas = " + this.approveGroupMap.toString());
        this.view.showUsers(nodeList);
    }

    @Override
    public void onFinish() {
        this.view.showEmpty();
    }

    public Map<Integer, List<WFApproveUserBean>> getApproveGroupMap() {
        // Returns the field itself, so its contents change on the next successful reply.
        return this.approveGroupMap;
    }
}
