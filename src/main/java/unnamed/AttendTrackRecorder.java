/*
 * Turns each location fix into stored track records and uploads pending ones. handleLocation
 * compares the fix with the two newest stored points. It then inserts a first record, changes
 * nothing in storage, closes the last point and starts a new segment, extends a stay at the last
 * point, or appends a moving point after speed checks. The distance, speed and point fields are
 * scratch state written by handleLocation and kept between calls. uploadTrackList sends records
 * not yet uploaded and marks them only after the server reports success.
 */
package unnamed;

import android.content.Context;
import android.text.TextUtils;

import com.baidu.location.BDLocation;
import com.dorlevik.mobilefieldwork.ui.work.attend.bean.AttendTrackBean;
import com.dorlevik.mobilefieldwork.ui.work.attend.bean.AttendTrackBean.AttendAddrType;
import com.dorlevik.mobilefieldwork.ui.work.attend.bean.AttendTrackBean.AttendSpeedType;
import com.dorlevik.mobilefieldwork.utils.DateUtils;
import com.dorlevik.rssdk.bean.RsBaseField;

import java.util.List;

import org.json.JSONObject;

public class AttendTrackRecorder {

		private Context context = null;
		private double averageSpeed = 0;
		private double segmentSpeed = 0;
		/**
		 * Not reset when the previous point has an empty arrive time, so it can carry an earlier
		 * call's value into the stay test.
		 */
		private double nextDistance = 0;
		private double lastDistance = 0;
		private double segmentDistance = 0;

		private TrackDao trackStore = null;

		// 新定位点
		private AttendTrackBean newPoint = null;
		// 上一点：数据库最前面
		private AttendTrackBean lastPoint = null;
		// 上上点：数据库里面前一条
		private AttendTrackBean previousPoint = null;


		public AttendTrackRecorder(Context context) {
				this.context = context;
				trackStore = TrackDao.getInstance(context);
		}

		/**
		 * 计算两轨迹点之间的距离，单位米
		 *
		 * @param from 前一轨迹点
		 * @param to   后一轨迹点
		 * @return 距离，单位米
		 */
		private double distanceBetween(AttendTrackBean from, AttendTrackBean to) {
				double lat1 = from.getLatitude();
				double lng1 = from.getLongitude();
				double lat2 = to.getLatitude();
				double lng2 = to.getLongitude();

				return TrackUtils.haversineDistance(lat1, lng1, lat2, lng2);
		}

		/**
		 * 计算两个轨迹点时间的时间差，单位秒
		 *
		 * @param t1 时间点1
		 * @param t2 时间点2
		 * @return 时间差，单位秒
		 */
		private int secondsBetween(String t1, String t2) {
				long d1 = DateUtils.parseToMillis(t1, "yyyy-MM-dd HH:mm:ss");
				long d2 = DateUtils.parseToMillis(t2, "yyyy-MM-dd HH:mm:ss");

				// Seconds are truncated toward zero, and the absolute value makes argument order
				// irrelevant: fixes 90,500 ms apart give 90 either way.
				return Math.abs((int) ((d1 - d2) / 1000));
		}

		/**
		 * Maps m/s to a category with exclusive upper bounds: 2.0 is BIKE, not STEP, and 33 or
		 * more is RAIL.
		 */
		private AttendSpeedType speedTypeOf(double speed) {
				AttendSpeedType speedType = AttendSpeedType.STAY;
				if (speed < 0.1){ // 0.1m/s
						speedType = AttendSpeedType.STAY;
				} else if (speed < 2) { // 7.2km/h
						speedType = AttendSpeedType.STEP;
				} else if (speed < 5) { // 18km/h
						speedType = AttendSpeedType.BIKE;
				} else if (speed < 8) { // 28.8km/h
						speedType = AttendSpeedType.EV;
				} else if (speed < 16) { // 57.6km/h
						speedType = AttendSpeedType.BUS;
				} else if (speed < 33) { // 118.8km/h
						speedType = AttendSpeedType.CAR;
				} else {
						speedType = AttendSpeedType.RAIL;
				}
				return speedType;
		}

		private String effectiveTime(AttendTrackBean point) {
				String useTime;
				if (TextUtils.isEmpty(point.getLeave_time())) {
						useTime = point.getArrive_time();
				} else {
						useTime = point.getLeave_time();
				}

				return useTime;
		}

		/**
		 * Builds a fresh record that starts a segment. The location time serves as both arrive
		 * time and kq_data_id, and the point starts as STAY of type TRACK; callers overwrite
		 * fields as needed.
		 */
		public static AttendTrackBean fromLocation(BDLocation location) {

				AttendTrackBean bean = new AttendTrackBean();

				bean.setArrive_time(location.getTime());
				bean.setAddress(location.getAddrStr());
				bean.setKq_data_id(location.getTime());
				bean.setLatitude(location.getLatitude());
				bean.setLoc_type(String.valueOf(TrackUtils.mapLocType(location.getLocType())));
				bean.setLongitude(location.getLongitude());
				// 停留
				bean.setStopLocus(AttendSpeedType.STAY.ordinal());

				bean.setAddr_type(String.valueOf(AttendAddrType.TRACK.ordinal()));

				return bean;
		}


		/**
		 * Folds the fix point into the stay at otherPoint. The result keeps otherPoint's id,
		 * position and address, so updateTrack rewrites that row. It runs from otherPoint's
		 * arrival to point's arrival and is flagged a stop past 600 s. Example: fixes 900 s and 50
		 * m apart give speed about 0.056, type STAY, stopLocus 1.
		 */
		private AttendTrackBean mergeStay(AttendTrackBean point, AttendTrackBean otherPoint) {

				String leaveTime = otherPoint.getArrive_time();
				String arriveTime = point.getArrive_time();

				int seconds = secondsBetween(otherPoint.getArrive_time(), point.getArrive_time());
				double distance = distanceBetween(point, otherPoint);
				double speed = distance / seconds;

				// With seconds at 0 the double division above gives Infinity or NaN rather than
				// throwing, so the speed is forced to 0 afterwards.
				if (seconds <= 0) {
						speed = 0;
				}

				AttendTrackBean bean = new AttendTrackBean();

				bean.setId(otherPoint.getId());
				bean.setArrive_time(leaveTime);
				bean.setLeave_time(arriveTime);
				bean.setKeep_time(seconds);
				bean.setLatitude(otherPoint.getLatitude());
				bean.setLongitude(otherPoint.getLongitude());
				bean.setStreetNum(otherPoint.getStreetNum());
				bean.setStopLocus(seconds > 600 ? 1 : 0);
				bean.setAddress(otherPoint.getAddress());
				bean.setSpeed(String.valueOf(speed));
				bean.setDistince(String.valueOf(distance));
				bean.setSpeed_type(String.valueOf(speedTypeOf(speed).ordinal()));

				return bean;
		}


		private AttendTrackBean fromLocationWithStreet(BDLocation location) {

				AttendTrackBean bean = new AttendTrackBean();

				bean.setLatitude(location.getLatitude());
				bean.setLongitude(location.getLongitude());
				bean.setArrive_time(location.getTime());
				bean.setStreetNum(location.getStreetNumber());
				bean.setAddress(location.getAddrStr());
				bean.setStopLocus(0);
				return bean;
		}

		public void uploadTrackList() {
				final List<AttendTrackBean> tracks = trackStore.getUnuploadedTracks();
				if (null == tracks || tracks.size() == 0) {
						return;
				}

				RsLogger.debug("uploadLocationData.");

				JSONObject contentJson = new JSONObject();
				// The whole list travels as one JSON string under "trackList" inside the body
				// passed as the request tag.
				JsonUtils.safePut(contentJson, "trackList", GsonUtils.objectToJson(tracks));

				RequestConfig.Builder param = new RequestConfig.Builder(
						"/DorlevikPlatform/MobileInterface/ios.mb?method=insertTrackList");
				param.setTag(contentJson.toString());
				RequestHelper.sendRequestWithListener(context, param, new RsBaseCallback() {
						@Override
						public void onFinish() {
						}

						@Override
						public void onError(RsBaseField couponObj) {
						}

						@Override
						public void onSuccess(String result) {
								RsLogger.debug("uploadLocationData -- onCrmContactListSuccess.");
								TrackUtils.setUploadTime(context, 0L);

								// Marks exactly the list that was sent; when no success arrives,
								// nothing here marks them.
								trackStore.markUploaded(tracks);
						}
				});
		}

		public void handleLocation(BDLocation location) {

				RsLogger.debug("handleLocation.");

				List<AttendTrackBean> tracks = trackStore.getRecentTracks();

				double floatVal = 0.0;
				lastPoint = tracks.size() > 0 ? tracks.get(0) : null;
				// With no stored track the fix becomes the first record; the in-memory lastPoint
				// built here is not written.
				if (lastPoint == null) {
						lastPoint = new AttendTrackBean();
						lastPoint.setLatitude(location.getLatitude());
						lastPoint.setLongitude(location.getLongitude());
						lastPoint.setArrive_time(location.getTime());
						lastPoint.setStreetNum(location.getStreetNumber());
						lastPoint.setAddress(location.getAddrStr());

						lastPoint.setStopLocus(AttendSpeedType.STAY.ordinal());
						lastPoint.setAddr_type(String.valueOf(AttendAddrType.TRACK.ordinal()));

						trackStore.insertTrack(fromLocation(location));
				} else {
						newPoint = new AttendTrackBean();
						newPoint.setLatitude(location.getLatitude());
						newPoint.setLongitude(location.getLongitude());
						newPoint.setArrive_time(location.getTime());
						newPoint.setStreetNum(location.getStreetNumber());
						newPoint.setAddress(location.getAddrStr());

						// 距离
						lastDistance = distanceBetween(newPoint, lastPoint);

						// 轨迹起始到新定位的时间间隔
						int secondDiff;
						if (newPoint.getKeep_time() > 0) {
								secondDiff = secondsBetween(newPoint.getArrive_time(), lastPoint.getArrive_time()) - newPoint.getKeep_time();
						} else {
								secondDiff = secondsBetween(newPoint.getArrive_time(), lastPoint.getArrive_time());
						}

						// 平均速度（新定位点和起始点）
						if (secondDiff != 0) {
								// Average speed from the last point to the fix: 300 m over 60 s
								// gives 5, or 0 when the timestamps coincide.
								averageSpeed = lastDistance / secondDiff;
						} else {
								averageSpeed = 0;
						}

						// 上一轨迹点
						this.previousPoint = tracks.size() > 1 ? tracks.get(1) : null;
						// 上一段行进的时间间隔
						int segmentSeconds;
						// Without a second stored point all segment values are zeroed, which keeps
						// nextDistance at 0 so the stay test below cannot pass.
						if (this.previousPoint == null) {
								this.segmentDistance = 0;
								segmentSeconds = 0;
								this.segmentSpeed = 0;
								this.nextDistance = 0;
						} else {
								// 起始两点距离
								this.segmentDistance = distanceBetween(lastPoint, this.previousPoint);

								// The segment runs from the previous point's arrival to the last
								// point's leave time, or to its arrival when it has none.
								segmentSeconds = secondsBetween(effectiveTime(lastPoint), previousPoint.getArrive_time());

								// 上一段行进的速度
								if (segmentSeconds != 0) {
										segmentSpeed = segmentDistance / segmentSeconds;
								} else {
										segmentSpeed = 0;
								}

								// 下一段两点的距离
								if (!TextUtils.isEmpty(previousPoint.getArrive_time())) {
										nextDistance = distanceBetween(newPoint, previousPoint);
								}
						}

						// Taken when the fix lies within 200 m of the previous point, under 600 s
						// after the last point, and the last point has been held under 100 s.
						// nextDistance above 0 implies a previous point exists, so it can be
						// dereferenced inside. No record is written on this path.
						if (nextDistance < 200 && nextDistance > 0
								&& secondDiff > 0 && secondDiff < 600
								&& lastPoint.getKeep_time() < 100) {// 还在新定位点
								trackStore.queryById(lastPoint.getId());

								if (!TextUtils.isEmpty(previousPoint.getArrive_time())) {
										lastPoint.setLatitude(previousPoint.getLatitude());
										lastPoint.setLongitude(previousPoint.getLongitude());
										lastPoint.setArrive_time(previousPoint.getArrive_time());

										//更新时间和平均速度
										averageSpeed = nextDistance / secondsBetween(newPoint.getArrive_time(), previousPoint.getArrive_time());
								}

						} else { // 不再新定位点了，去向别处
								// The gap excludes time already counted as a stop. With stopLocus
								// 1 and keep_time 700, a secondDiff of 900 leaves 200, under 600.
								// With stopLocus 0 the full 900 exceeds 600 and a new segment
								// starts.
								if (secondDiff - (lastPoint.getStopLocus() == 1 ? lastPoint.getKeep_time() : 0) > 600) {   // 重新开始一段轨迹记录
										// 标志切换轨迹
										TrackSync.markSynced();
										// 停留时长
										int stayDuration = secondDiff
												- (lastPoint.getStopLocus() == 1 ? lastPoint.getKeep_time() : 0);

										// 停留点存入的时间
										String mlastTime = "";
										if (TextUtils.isEmpty(lastPoint.getLeave_time())) {
												mlastTime = lastPoint.getArrive_time();
										} else {
												mlastTime = lastPoint.getLeave_time();
										}

										// The last point is closed with the gap as its keep time
										// and its leave time set to its own effective time; then
										// the fix starts a new segment.
										lastPoint.setKeep_time(stayDuration);
										lastPoint.setLeave_time(mlastTime);
										trackStore.updateTrack(lastPoint);

										// 重新开始一段记录轨迹
										trackStore.insertTrack(fromLocation(location));

								} else {// 返回依然在停留点

										// Within 200 m of the last point, the fix extends that
										// stay by rewriting the last point's row through mergeStay
										// instead of adding a point.
										if (lastDistance < 200) {// 找到停留点
												// 此时并不一定停留，有可能就在停留点的边缘处
												AttendTrackBean trackPoint = fromLocationWithStreet(location);

												//停留在同一停留点的更新
												trackPoint = mergeStay(trackPoint, lastPoint);

												trackStore.updateTrack(trackPoint);

										} else {// 轨迹跟着往前走了，还要判断是否超速
												// Fixes with an average speed of 55 or more are
												// dropped without any write.
												if (averageSpeed < 55) {// 速度正常
														int timeDiff = secondDiff - segmentSeconds;
														floatVal = 0;
														if (timeDiff != 0) {
																// Change between the two speeds per second of time
																// difference. averageSpeed 10, segmentSpeed 4,
																// secondDiff 60 and segmentSeconds 30 give 6/30 =
																// 0.2, which passes. A zero time difference leaves
																// 0, which also passes; 9.8 or more drops the fix.
																floatVal = Math.abs((averageSpeed - segmentSpeed) / timeDiff);
														}
														if (floatVal < 9.8) {
																// 插入一段轨迹
																int stayTime = DateUtils.getSecondsBetween(lastPoint.getArrive_time(), location.getTime());

																lastPoint.setKeep_time(stayTime);
																lastPoint.setSpeed(String.valueOf(averageSpeed));

																lastPoint.setLeave_time(location.getTime());
																// The last point gets its time from arrival to this
																// fix and is marked a stop once that exceeds 600 s.
																lastPoint.setStopLocus(stayTime > 600 ? 1 : 0);

																trackStore.updateTrack(lastPoint);

																// 新轨迹点
																AttendTrackBean trackPoint = fromLocation(location);
																trackPoint.setSpeed(String.valueOf(averageSpeed));
																trackPoint.setSpeed_type(String.valueOf(speedTypeOf(averageSpeed).ordinal()));
																trackPoint.setDistince(String.valueOf(lastDistance));
																// secondDiff can exceed 600 here only when the last
																// point was a stop whose keep time brought the gap
																// under 600.
																trackPoint.setStopLocus(secondDiff > 600 ? 1 : 0);

																trackStore.insertTrack(trackPoint);
														}

												}
										}
								}
						}
				}
		}
}
