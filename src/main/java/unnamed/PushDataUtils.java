/*
 * Caches push messages per user as a JSON array string in a SharedPreferences file named after the
 * current user id. savePushData keeps only message types "6", "5" and "10", holds at most one
 * message per type with the newest first, and broadcasts each saved message. getPushDatas parses
 * the cache back, removePushData deletes by type, and clearPushDatas empties the file.
 */
package unnamed;

import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.text.TextUtils;

import com.dorlevik.mobilefieldwork.push.bean.PushDataBean;
import com.dorlevik.mobilefieldwork.utils.BroadcastActions;
import com.dorlevik.mobilefieldwork.utils.EXTRA;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONArray;

public class PushDataUtils {

	/**
	 * 获取推送缓存数据
	 * @param context
	 * @return
	 */
	public static List<PushDataBean> getPushDatas(Context context){
		// Returns an empty list when nothing is cached; entries parsed before an exception are
		// kept.
		List<PushDataBean> dataList = new ArrayList<PushDataBean>();
		
		String pushDataStr = getPushPreferences(context).getString("push_datas", "");
		if(! TextUtils.isEmpty(pushDataStr)){
			try {
				JSONArray dataArray = new JSONArray(pushDataStr);
				for(int i=0;i< dataArray.length();i++){
					PushDataBean pushData = GsonUtils.fromJson(dataArray.optJSONObject(i).toString(), PushDataBean.class);
					if(pushData != null) {
						dataList.add(pushData);
					}
				}
			} catch (Exception e) {
				LogUtils.warn("getPushDatas is error.", e);
			}
			LogUtils.debug("list.size() = "+dataList.size());
		}
		return dataList;
	}
	
	/**
	 * 缓存推送消息
	 * @param context
	 * @param pushData
	 */
	public static void savePushData(Context context,PushDataBean pushData){
		if(pushData == null){
			return;
		}

		// 只缓存MsgNativeType为6、5、10的消息，其他消息不缓存
		if("6".equals(pushData.getMsgNativeType())){
		}else if("5".equals(pushData.getMsgNativeType())){
		}else if("10".equals(pushData.getMsgNativeType())){
		}else{
			// Reached for any type other than 6, 5 or 10, so such messages are neither cached nor
			// broadcast.
			return;
		}

		// Removing the existing entry of the same type keeps one message per type.
		List<PushDataBean> dataList = getPushDatas(context);
		if(dataList != null){
			for(PushDataBean pd : dataList){
				if(pushData.getMsgNativeType().equals(pd.getMsgNativeType())){
                    // 如果拥有此类推送则删除原有的那一条
					dataList.remove(pd);
					// Breaking right after remove stops the for-each before it touches the
					// modified list, which would throw ConcurrentModificationException.
					break;
				}
			}
		}else{
			dataList = new ArrayList<PushDataBean>();
		}

		// 插入最新的一条
        dataList.add(0, pushData);

		SharedPreferences sp = getPushPreferences(context);
		String pushDatasStr = GsonUtils.toJson(dataList);
		LogUtils.debug("cache push data = " + pushDatasStr);
		sp.edit().putString("push_datas", pushDatasStr).apply();

		// 通知有新推送
		Intent intent = new Intent();
		intent.setAction(BroadcastActions.PUSH_RECEIVED);
		intent.putExtra(EXTRA.PUSH_DATA, pushData);
		// The broadcast carries the new message itself, so receivers need not reread the cache.
		context.sendBroadcast(intent);

	}
	
	public static void clearPushDatas(Context context){
		// Empties the whole preferences file of the current user.
		getPushPreferences(context).edit().clear().apply();
	}
	
	public static void removePushData(Context context,PushDataBean pushData){
		if(pushData == null){
			return;
		}
		List<PushDataBean> dataList = getPushDatas(context);
		
		if(dataList != null){
			for(PushDataBean pd : dataList){
				if(pushData.getMsgNativeType().equals(pd.getMsgNativeType())){
					// Only the first entry of the same type is dropped; the rest are written back
					// in order.
					dataList.remove(pd);
					break;
				}
			}
			
			SharedPreferences sp = getPushPreferences(context);
			String pushDatasStr = GsonUtils.toJson(dataList);
			LogUtils.debug("cache push data = " + pushDatasStr);
			sp.edit().putString("push_datas", pushDatasStr).apply();
		}
	}
	
	private static SharedPreferences getPushPreferences(Context context){
		// Each user id maps to its own file, so switching users switches caches.
		return context.getSharedPreferences("push_utils_" + UserSession.getInstance(context).getUserId(), Context.MODE_PRIVATE);
	}
}
