/*
 * Serves user, session and workflow identifiers and a file download through one shared instance.
 * getInstance creates that instance lazily under a class lock, and the user getters fetch
 * UserSession on first use and keep it in mOAUser. getStaffId prefers a staff id set through
 * setStaffId over the session's. exitsWF clears the static workflow values and the instance, so
 * the next getInstance starts with no cached session or staff id. fileDown saves files only under
 * the default storage directory.
 */
package com.dorlevik.mobilefieldwork.ui.work.workflow.bean;

import android.app.Activity;
import android.content.Context;
import android.text.TextUtils;
import android.widget.Toast;

import com.dorlevik.mobilefieldwork.R;
import com.dorlevik.mobilefieldwork.utils.ServerConfig;
import com.dorlevik.mobilefieldwork.utils.DeviceUtils;
import com.dorlevik.rssdk.bean.RsJSTag;

import java.io.File;
import java.io.IOException;

import unnamed.StorageUtils;
import unnamed.RequestConfig;
import unnamed.RsLogger;
import unnamed.DownloadListener;
import unnamed.RequestHelper;
import unnamed.UserSession;

/**
 * 移动办公JS
 */
public class WorkComplexFlowWvJs implements RsJSTag{
	public static String WF_MSGTYPE_END = "wf_end" ;
	public static String WF_MSGTYPE_WAITTING = "wf_waitting" ;
	public static String WF_MSGTYPE_COM = "wf_completed" ;
	public static String WF_MSGTYPE_CS = "wf_cs" ;
	
	public static String WF_MsgType = null ;
	public static String WF_FkId 	= null ;
	
	public static WorkComplexFlowWvJs mInstance = null ;
	private UserSession mOAUser 		= null ;
	private String 	mStaffId 			= null ;
	private WorkComplexFlowWvJs(){}
	
	/**
	 * The second null check inside the lock stops two threads that both saw null from each
	 * creating an instance.
	 */
	public static WorkComplexFlowWvJs getInstance(){
		if(mInstance == null){
			synchronized (WorkComplexFlowWvJs.class) {
				if(mInstance == null){
					mInstance = new WorkComplexFlowWvJs();
				}
			}
		}
		return mInstance;
	}
	
	/**
	 * 退出
	 */
	public void exitsWF(Context context){
		// The context must be an Activity, since the cast below throws ClassCastException
		// otherwise; clearing mInstance drops the cached session along with it.
		RsLogger.debug("exitsWF.");
		WF_FkId 	= null ;
		WF_MsgType 	= null ;
		mStaffId 	= null ;
		mInstance 	= null ;
		((Activity)context).finish();
	}
	
	public void setStaffId(String staffId){
		mStaffId = staffId ;
	}
	
	public String getUserName(Context context){
		if(mOAUser == null){
			mOAUser = UserSession.getInstance(context);
		}
		return mOAUser.getUserName();
	}
	
	public String getStaffId(Context context){
		if(mOAUser == null){
			mOAUser = UserSession.getInstance(context);
		}
		// An unset or empty override falls back to the session: after setStaffId(""), the
		// session's staff id is returned.
		return TextUtils.isEmpty(mStaffId) ? mOAUser.getStaffId() :  mStaffId;
	}
	/**
	 * 用户ID
	 */
	public String getUserId(Context context){
		if(mOAUser == null){
			mOAUser = UserSession.getInstance(context);
		}
		RsLogger.debug("WF_MsgType = "+WF_MsgType+", WF_FkId = "+WF_FkId);
		return mOAUser.getUserId();
	}
	
	/**
	 * 用户所在部门名称
	 */
	public String getDeptName(Context context){
		if(mOAUser == null){
			mOAUser = UserSession.getInstance(context);
		}
		return mOAUser.getDeptName();
	}
	
	public String getHostUrl(){
		return ServerConfig.SERVER_URL;
	}
	
	public String getFkId(){
		return WF_FkId ;
	}
	
	public String getMsgType(){
		return WF_MsgType ;
	}
	/**
	 * 附件下载
	 * @param fileUrl
	 * @param fileName
	 */
	public void fileDown(final Context context, String fileUrl, String fileName){
		RsLogger.debug("fileName = "+fileName+"\nfileUrl = "+fileUrl);
		File baseDir = StorageUtils.getDefaultDir(context);
		String strFilePath = baseDir.getAbsolutePath() + File.separator + fileName ;
		// Rejects names that resolve outside baseDir, such as ../x, with a toast and no download.
		if(!isInsideDir(baseDir, new File(strFilePath))){
			Toast.makeText(context, R.string.iu, Toast.LENGTH_LONG).show();
			return;
		}
		RequestHelper.downloadFile(context, new RequestConfig.Builder(fileUrl), strFilePath, new DownloadListener() {

			@Override
			public void onSuccess(String strData) {
				RsLogger.debug("response = "+strData);
				DeviceUtils.showResponse(context, strData);
			}
			
			@Override
			public void onProgress(long total, long current) {
				
			}
			
			@Override
			public void onFinish() {
				RsLogger.debug("onFinish.");
			}
			
			@Override
			public void onFailure(Throwable ex) {
				Toast.makeText(context, R.string.iu, Toast.LENGTH_LONG).show();
			}
		});
	}

	/**
	 * Compares canonical paths with a separator appended to the base. With base /data/files, a
	 * file /data/filesX/a is rejected while /data/files/a passes. A canonical path equal to the
	 * base itself also fails, and any IOException counts as outside.
	 */
	private static boolean isInsideDir(File dir, File file){
		try {
			String base = dir.getCanonicalPath();
			String prefix = base.endsWith(File.separator) ? base : base + File.separator;
			return file.getCanonicalPath().startsWith(prefix);
		} catch (IOException e) {
			return false;
		}
	}
}
