/*
 * Keeps splash-ad data in the private preferences file "wqb_splash": the raw JSON list under
 * splash_data and the time of the last fetch under splash_time. getActiveSplashAds parses the
 * stored JSON and keeps ads of the requested type whose campaign range and today's daily show
 * window both contain the current time. clearSplashCache deletes every image file listed in the
 * beans' comma-joined file paths, then wipes both keys.
 */
package com.dorlevik.mobilefieldwork.ui.splash;

import android.content.Context;
import android.content.SharedPreferences;
import android.text.TextUtils;

import com.google.gson.reflect.TypeToken;
import com.dorlevik.mobilefieldwork.ui.splash.bean.SplashADBean;
import com.dorlevik.mobilefieldwork.utils.DateUtils;
import com.dorlevik.rssdk.bean.RsBaseListField;

import java.io.File;
import java.util.ArrayList;
import java.util.List;

import unnamed.GsonUtils;
import unnamed.RsLogger;

/**
 * <p>
 * 类描述：闪屏特有功能的缓存
 * </p>
 */
public class SplashADCache {

	/**
	 * 获取类型匹配、且当前时间处于投放时间段和展示时间段内的闪屏广告
	 */
	public static List<SplashADBean> getActiveSplashAds(Context context,
			String type) {
		String splashDataJson = SplashADCache.getSplashData(context);
		if (TextUtils.isEmpty(splashDataJson)) {
			// Null means no usable data, while an empty list means data existed but nothing
			// matched.
			return null;
		}

		RsBaseListField<SplashADBean> field = GsonUtils.fromJson(
				splashDataJson,
				new TypeToken<RsBaseListField<SplashADBean>>() {
				}.getType());

		if (field == null || field.result == null) {
			return null;
		}

		List<SplashADBean> result = field.result;
		long curTime = System.currentTimeMillis(); // 今天此时的时间
		List<SplashADBean> splashADList = new ArrayList<SplashADBean>();
		long stime, etime, sctime, ectime;
		String dateStr, sctimeStr, ectimeStr;

		for (SplashADBean splashADBean : result) {
			// type is dereferenced, so it must not be null.
			if (type.equals(splashADBean.getChar2())) {
				stime = DateUtils
						.parseToMillis(splashADBean.getStartTime(),
								"yyyy-MM-dd HH:mm:ss");
				etime = DateUtils.parseToMillis(splashADBean.getEndTime(),
						"yyyy-MM-dd HH:mm:ss");
				// Strict comparisons exclude the exact start and end milliseconds.
				if (curTime > stime && curTime < etime) { // 投放时间段允许显示
					dateStr = DateUtils.formatMillis(curTime, "yyyy-MM-dd");
					// Builds today's full timestamps from HH:mm show times. For example, a show
					// start of "08:30" becomes "<today> 08:30:00".
					sctimeStr = dateStr + " " + splashADBean.getShowStartTime()
							+ ":00";
					ectimeStr = dateStr + " " + splashADBean.getShowEndTime()
							+ ":00";

					RsLogger.debug("showSTimeStr = " + sctimeStr
							+ ", showETimeStr = " + ectimeStr);

					sctime = DateUtils.parseToMillis(sctimeStr,
							"yyyy-MM-dd HH:mm:ss");
					ectime = DateUtils.parseToMillis(ectimeStr,
							"yyyy-MM-dd HH:mm:ss");
					// Both ranges must hold. For example, a running campaign with shows from 08:00
					// to 20:00 is skipped at 21:00.
					if (curTime > sctime && curTime < ectime) { // 时间段允许显示
						RsLogger.debug("splashADBean = "
								+ splashADList.toString());
						splashADList.add(splashADBean); // 添加到集合中
					}
				}
			}
		}

		return splashADList;
	}

	/**
	 * 保存上次获取数据的时间
	 */
	public static void saveSplashTime(Context context) {
		// apply writes asynchronously; the in-memory value is visible to later reads at once.
		getPreferences(context).edit()
				.putLong("splash_time", System.currentTimeMillis()).apply();
	}

	/**
	 * 保存后台获取到的广告数据（json），本地数据中还会存放广告图片路径
	 */
	public static void saveSplashData(Context context, String adJSON) {
		getPreferences(context).edit().putString("splash_data", adJSON)
				.apply();
	}

	/**
	 * 获取上次获取数据的时间
	 */
	public static long getSplashTime(Context context) {
		return getPreferences(context).getLong("splash_time", 0);
	}

	/**
	 * 获取广告数据
	 */
	public static String getSplashData(Context context) {
		// Returns an empty string when nothing has been stored.
		return getPreferences(context).getString("splash_data", "");
	}

	/**
	 * 删除缓存的闪屏图片文件
	 */
	public static void clearSplashCache(Context context) {
		String oldStr = getSplashData(context);
		if (!TextUtils.isEmpty(oldStr)) {
			RsBaseListField<SplashADBean> oldField = GsonUtils.fromJson(oldStr,
					new TypeToken<RsBaseListField<SplashADBean>>() {
					}.getType());

			if (oldField != null && oldField.result != null) {
				List<SplashADBean> oldList = oldField.result;
				String IMG_PATH;

				for (SplashADBean wqbSplashADBean : oldList) {
					IMG_PATH = wqbSplashADBean.getFilePath();

					if (!TextUtils.isEmpty(IMG_PATH)) {
						// A bean's file path may join several local paths with commas, as written
						// by the download service.
						for (String onePath : IMG_PATH.split(",")) {
							File file = new File(onePath);
							if (file.exists()) {
								file.delete(); // 删除文件
							}
						}
					}
				}
			}

			// Runs only when data existed, and clears both keys, so getSplashTime then returns 0.
			getPreferences(context).edit().clear().apply();
		}
	}

	/**
	 * 获取应用的配置文件
	 */
	private static SharedPreferences getPreferences(Context context) {
		return context.getSharedPreferences("wqb_splash",
				Context.MODE_PRIVATE);
	}
}
