/*
 * Fetches approvers for a process id taken from SuperviseCbApproveView.getKeyword() and shows them
 * grouped by activity name. request() sends the id as JSON text on the builder tag. onSuccess
 * parses the reply into a list, rebuilds the activityGroups map and hands that map to the view.
 * onFinish asks the view to show its empty state.
 */
package unnamed;

import android.content.Context;

import com.google.gson.reflect.TypeToken;
import com.dorlevik.mobilefieldwork.ui.RequestCallback;
import com.dorlevik.mobilefieldwork.ui.work.workflow.bean.WFSuperviseCbApproveBean;
import com.dorlevik.rssdk.bean.RsBaseField;
import com.dorlevik.rssdk.bean.RsBaseListField;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.json.JSONObject;

public class ApproverByProcessTask implements RequestCallback{
	private Context context = null;
	private SuperviseCbApproveView view = null;
	private ViewRequestBridge requester = null;
    /**
     * The task owns this map and reuses it across replies. The view receives this same instance,
     * not a copy, so the next successful reply clears and refills what the view holds.
     */
    private Map<String, List<WFSuperviseCbApproveBean>> activityGroups = null;

	public ApproverByProcessTask(Context context, SuperviseCbApproveView view){
		this.context = context;
		this.view = view;
		this.requester = new ViewRequestBridge(context, this);
        this.activityGroups = new HashMap<String, List<WFSuperviseCbApproveBean>>();
	}
	@Override
	public void request() {
		JSONObject params = new JSONObject();
		JsonUtils.safePut(params, "processId", view.getKeyword());
		
		RequestConfig.Builder rb = new RequestConfig.Builder("/SamplePortal/MobileInterface/ios.mb?method=queryApproveUserByProcessId");
		rb.setTag(params.toString());
		requester.request(rb);
	}

	@Override
	public void onError(RsBaseField obj) {}

	@Override
	public void onSuccess(String obj) {
		RsBaseListField<WFSuperviseCbApproveBean> rf = (RsBaseListField<WFSuperviseCbApproveBean>) GsonUtils.fromJson(
				obj, new TypeToken<RsBaseListField<WFSuperviseCbApproveBean>>(){}.getType());
        // The map is cleared before the null check, so a reply that parses to null leaves the map
        // empty without calling the view.
        activityGroups.clear();
		if(rf != null && rf.result != null){
            List<WFSuperviseCbApproveBean> list = rf.result;
            List<WFSuperviseCbApproveBean> item = null;
            // Example: names A, B, A give {A: [first, third], B: [second]}. Entries keep list
            // order within a group, while HashMap gives no order between groups.
            for(int i=0; i < list.size(); i++){
                String key = list.get(i).getActivityName();
                item = activityGroups.get(key);
                if(item == null){
                    item = new ArrayList<WFSuperviseCbApproveBean>();
                }
                item.add(list.get(i));
                activityGroups.put(key, item);
            }
			this.view.showCbApproves(activityGroups);
		}
	}
	@Override
	public void onFinish() {
		view.showEmpty();
	}
}
