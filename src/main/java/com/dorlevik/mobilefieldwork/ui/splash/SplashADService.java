/*
 * Background service that keeps splash-ad images cached on disk for SplashADCache readers.
 * onHandleIntent fetches a fresh list when the last fetch was not today, and otherwise reuses the
 * stored JSON. A successful fetch first deletes files of expired ads, then stores the time and
 * JSON. buildAdList splits each ad's comma-separated URLs into one entry per image. downloadNextAd
 * and downloadAdFile walk that list one entry at a time through the shared downloadIndex, skipping
 * entries whose char2 is not "1" and reusing files already on disk. After the last entry,
 * saveAdFilePaths writes each ad's local paths back into the stored JSON.
 */
package com.dorlevik.mobilefieldwork.ui.splash;

import android.content.Intent;
import android.text.TextUtils;

import com.google.gson.reflect.TypeToken;
import com.dorlevik.mobilefieldwork.service.BackgroundService;
import com.dorlevik.mobilefieldwork.ui.splash.bean.SplashADBean;
import com.dorlevik.mobilefieldwork.utils.DateUtils;
import com.dorlevik.rssdk.bean.RsBaseField;
import com.dorlevik.rssdk.bean.RsBaseListField;

import java.io.File;
import java.util.ArrayList;
import java.util.List;

import unnamed.DownloadListener;
import unnamed.GsonUtils;
import unnamed.RequestConfig;
import unnamed.RequestHelper;
import unnamed.RsBaseCallback;
import unnamed.RsLogger;
import unnamed.StorageUtils;

/**
 * <p>
 * 类描述：后台闪屏广告缓存服务
 * </p>
 */
public class SplashADService extends BackgroundService {

	/** 下载文件总数量 **/
	private int adCount = 0;
	/** 当前下载到第几步的集合索引 **/
	private int downloadIndex = 0;
	/** 要下载的闪屏广告Bean **/
	private List<SplashADBean> adList = null;

	public SplashADService() {
		super(SplashADService.class.getSimpleName());
	}

	/**
	 * 删除失效的闪屏图片文件(在每次请求网络时调用)
	 */
	private void deleteExpiredAdFiles() {
		String oldStr = SplashADCache.getSplashData(getBaseContext());
		if (!TextUtils.isEmpty(oldStr)) {
			RsBaseListField<SplashADBean> oldField = GsonUtils.fromJson(oldStr,
					new TypeToken<RsBaseListField<SplashADBean>>() {
					}.getType());

			if (oldField != null && oldField.result != null) {

				List<SplashADBean> oldList = oldField.result;

				long curTime = System.currentTimeMillis();

				String IMG_PATH = null;

				for (SplashADBean splashADBean : oldList) {

					// Only the campaign end time decides expiry; ads still running keep their
					// files.
					long endTime = DateUtils.parseToMillis(
							splashADBean.getEndTime(),
							"yyyy-MM-dd HH:mm:ss");

					if (endTime < curTime) {
						IMG_PATH = splashADBean.getFilePath();
						// 已过期的
						if (!TextUtils.isEmpty(IMG_PATH)) {

							for (String onePath : IMG_PATH.split(",")) {
								File file = new File(onePath);
								if (file.exists()) {
									file.delete();
								}
							}
						}
					}
				}
			}
		}
	}

	/**
	 * 下载单个图片
	 */
	private void downloadAdFile(final SplashADBean splashBean) {
		// 获取文件名
		File file;
		// The file name is the part after the last "/". For example, ".../img/a.jpg" becomes
		// "a.jpg" in the ad directory. With no slash, the target is the ad directory itself.
		int index = splashBean.getUrl().lastIndexOf("/");
		if (-1 == index) {
			file = StorageUtils.getAdDir(getBaseContext());
		} else {
			String fileName = splashBean.getUrl().substring(index + 1,
					splashBean.getUrl().length());

			file = new File(StorageUtils.getAdDir(getBaseContext()), fileName);
			// An existing file is reused without a request, and the chain advances exactly as a
			// finished download would.
			if (file.exists()) {
				RsLogger.debug("file(" + downloadIndex + ").exists(). = "
						+ file.getAbsolutePath());
				splashBean.setFilePath(file.getAbsolutePath());

				downloadIndex++;// 下载完成
				if (downloadIndex < adCount) {
					downloadNextAd(); // 循环下载
				} else {
					saveAdFilePaths();
				}
				return;
			}
		}

		RsLogger.debug("start download. pos = " + downloadIndex);
		// 下载的网址
		RequestConfig.Builder config = new RequestConfig.Builder(
				splashBean.getUrl());

		RequestHelper.downloadFile(getBaseContext(), config,
				file.getAbsolutePath(), new DownloadListener() {

					@Override
					public void onSuccess(String path) {
						RsLogger.debug("download  result = " + path);
						// The path is recorded only here, so an image that never succeeds keeps no
						// path and saveAdFilePaths leaves it out.
						splashBean.setFilePath(path);
					}

					@Override
					public void onProgress(long total, long current) {
					}

					@Override
					public void onFinish() {
						RsLogger.debug("download finish. pos = "
								+ downloadIndex);

						// The chain advances from onFinish, so the next download starts only from
						// this callback.
						downloadIndex++;// 一个图下载完成
						if (downloadIndex < adCount) {
							downloadNextAd(); // 循环下载
						} else {
							saveAdFilePaths();
						}
					}

					@Override
					public void onFailure(Throwable arg0) {
					}
				});
	}

	/**
	 * 构造待下载的广告集合
	 */
	private void buildAdList(final RsBaseListField<SplashADBean> field) {

		// 构造待下载的文件
		adList = new ArrayList<SplashADBean>();
		for (SplashADBean beanInfo : field.result) {

			if (!TextUtils.isEmpty(beanInfo.getUrl())) {
				String[] urlArray = beanInfo.getUrl().split(",");

				for (int i = 0; i < urlArray.length; i++) {

					// Copies only the id, char2 and one URL; the file path is filled during
					// download.
					SplashADBean oneAdBean = new SplashADBean();
					oneAdBean.setStartPageId(beanInfo.getStartPageId());
					oneAdBean.setChar2(beanInfo.getChar2());
					oneAdBean.setUrl(urlArray[i]);
					adList.add(oneAdBean);
				}
			}
		}

		// Resetting the index lets each run start from the first entry.
		adCount = adList.size();
		downloadIndex = 0;
		RsLogger.debug("mSize = " + adCount);

		// 立刻下载第一个
		downloadNextAd();
	}

	/**
	 * 网络请求的接口，用来获取闪屏图片的Url
	 */
	private void fetchSplashAds() {

		RequestConfig.Builder builder = new RequestConfig.Builder(
				"/ServicePlatform/MobileInterface/ios.mb?method=getStartPageList");
		RequestHelper.sendRequestWithListener(getBaseContext(), builder,
				new RsBaseCallback() {

					@Override
					public void onError(RsBaseField field) {
						RsLogger.debug("[onError] result = " + field.toString());
					}

					@Override
					public void onFinish() {
					}

					@Override
					public void onSuccess(String resultJson) {
						RsLogger.debug("[getSplashADData] result = "
								+ resultJson);

						// Runs before the stored JSON is overwritten, because the old JSON is the
						// only record of the old file paths.
						deleteExpiredAdFiles();

						// 存储新的数据
						RsBaseListField<SplashADBean> field = GsonUtils
								.fromJson(
										resultJson,
										new TypeToken<RsBaseListField<SplashADBean>>() {
										}.getType());

						// The time and data are stored only for a parsable list, so after a bad
						// response the same-day check still asks for a new fetch.
						if (field != null && field.result != null) {
							// 存储上次获取数据的时间
							SplashADCache
									.saveSplashTime(getBaseContext());
							SplashADCache.saveSplashData(getBaseContext(),
									resultJson);

							buildAdList(field);
						}
					}
				});
	}

	/**
	 * 循环下载网络图片
	 */
	private void downloadNextAd() {

		// Skips entries whose char2 is not "1" by advancing downloadIndex, and starts at most one
		// download before breaking; its callback continues the loop.
		for (int i = downloadIndex; i < adList.size(); i++) {
			RsLogger.debug("downloadADPic mCurCount = " + downloadIndex);

			if ("1".equals(adList.get(i).getChar2())) {
				// 开始下载
				downloadAdFile(adList.get(i));
				break;
			} else {
				downloadIndex++;
			}
		}
		// The entries left were none to download: the paths are saved here, as after the last download.
		if (downloadIndex >= adCount) {
			saveAdFilePaths();
		}
	}

	/**
	 * 下载完成，存储文件路径
	 */
	private void saveAdFilePaths() {
		String resultJson = SplashADCache.getSplashData(getBaseContext());

		// 读取缓存的数据
		RsBaseListField<SplashADBean> saveField = GsonUtils.fromJson(
				resultJson, new TypeToken<RsBaseListField<SplashADBean>>() {
				}.getType());
		List<SplashADBean> saveList;

		if (saveField != null && saveField.result != null) {
			saveList = saveField.result;

			RsLogger.debug("splash data in cache = " + resultJson);
			// 循环给每一个SplashADBean添加图片路径信息
			StringBuffer buffer;
			// Collects, for each stored ad, the local paths of the list entries with the same id.
			// For example, id 7 with images saved to p1 and p2 gets "p1,p2".
			for (SplashADBean splashADBean : saveList) {
				buffer = new StringBuffer();
				// 多个图片的本地文件路径
				for (SplashADBean oneAdBean : adList) {

					if (!TextUtils.isEmpty(oneAdBean.getFilePath())) {

						if (splashADBean.getStartPageId().equals(
								oneAdBean.getStartPageId())) {

							buffer.append(oneAdBean.getFilePath());
							buffer.append(",");
						}
					}
				}

				// Ads with no downloaded path keep whatever file path the stored JSON already had.
				if (buffer.length() > 0) {

					// Drops the trailing comma.
					splashADBean.setFilePath(buffer.substring(0,
							buffer.length() - 1));
				}
			}

			String newSplashData = GsonUtils.toJson(saveField);

			RsLogger.debug("new splash data = " + newSplashData);

			// Replaces only splash_data; splash_time stays as set by the fetch.
			SplashADCache.saveSplashData(getBaseContext(), newSplashData);
		}
	}

	@Override
	protected void onHandleIntent(Intent intent, int startId) {
		RsLogger.debug("onHandleIntent.");
		// 比较时间
		long lastSpTime = SplashADCache.getSplashTime(getBaseContext());

		boolean isSameDay = DateUtils.isSameDay(lastSpTime);

		RsLogger.debug("last = " + lastSpTime);
		RsLogger.debug("isSameDay = " + isSameDay);

		// A fetch happens when the stored time is not the same day.
		if (!isSameDay) {// 缓存不是同一天的，重新请求数据
			fetchSplashAds();
		} else {
			RsBaseListField<SplashADBean> saveField = GsonUtils
					.fromJson(
							SplashADCache.getSplashData(getBaseContext()),
							new TypeToken<RsBaseListField<SplashADBean>>() {
							}.getType());

			if (saveField != null && saveField.result != null) {
				// The same-day path reruns the download chain over the stored list; images already
				// on disk are found by file name and not fetched again.
				buildAdList(saveField);
			}
		}
	}

}
