/*
 * Static navigation helpers that turn durations, distances and arrival times into Chinese display
 * text, read the last known position from the location SDK, check coordinates, estimate planar
 * distance, convert dp and screen sizes, and capture or round bitmaps. The number formatters are
 * paired with unit getters that use the same thresholds, so callers take the number from one and
 * the unit from the other. Throttling checks keep their state in mutable static timestamp fields.
 * Screen dimensions are cached in static fields that initScreenSize fills lazily, normalized so
 * width is the shorter side.
 */
package navi.util;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.PorterDuff;
import android.graphics.PorterDuffXfermode;
import android.graphics.Rect;
import android.graphics.RectF;
import android.graphics.drawable.BitmapDrawable;
import android.graphics.drawable.Drawable;
import android.net.Uri;
import android.os.Build;
import android.os.SystemClock;
import android.text.TextUtils;
import android.util.DisplayMetrics;
import android.view.View;
import android.view.WindowMetrics;
import android.widget.ImageView;

import com.didi.hawaii.utils.DisplayUtils;
import com.didi.map.outer.model.LatLng;
import com.didi.nav.sdk.common.R;
import com.didichuxing.apollo.sdk.Apollo;
import com.didichuxing.apollo.sdk.IToggle;
import com.didichuxing.bigdata.dp.locsdk.DIDILocBusinessHelper;
import com.didichuxing.bigdata.dp.locsdk.DIDILocation;
import com.didichuxing.bigdata.dp.locsdk.DIDILocationListener;
import com.didichuxing.bigdata.dp.locsdk.DIDILocationManager;
import com.didichuxing.bigdata.dp.locsdk.DIDILocationUpdateOption;

import app.display.RomUtils;
import navigation.data.VoiceEvent;

import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.Date;
import java.util.Locale;

/**
 * 导航工具类
 */
public final class NaviUtils {
    public static final String kilometerUnit = "公里";

    public static final String meterUnit = "米";

    public static final String hourUnit = "小时";

    public static final String minuteUnit = "分钟";

    public static final String minuteShortUnit = "分";

    public static final String TAG = "UtilsFunction";

    /**
     * SystemClock.elapsedRealtime of the last time isRecentlyShown returned false; starts at 0, so
     * the first call returns true unless uptime already exceeds 8 seconds.
     */
    public static long lastShownTime = 0;

    /**
     * Last value passed to isSameAsLast, widened from int to long.
     */
    public static long lastViewHash = 0;

    /**
     * elapsedRealtime timestamp shared by isSameAsLast and isRecentlyChecked, so a call to either
     * one moves the window the other measures against.
     */
    public static long lastCheckTime = 0;

    /**
     * Cached short side in pixels; 0 until initScreenSize runs, which is what triggers lazy
     * initialization in getScreenWidth.
     */
    public static int screenWidth; /* 屏幕宽像素 Pixel */

    /**
     * Cached long side in pixels, filled together with screenWidth.
     */
    public static int screenHeight; /* 屏幕高像素 Pixel */

    public static final double PI = 3.141592653589793;

    /**
     * Shared formatter for the clock part of estimated arrival text, using the default locale and
     * time zone.
     */
    public static SimpleDateFormat timeFormat = new SimpleDateFormat("HH:mm");

    /**
     * Does nothing but log when view is null; otherwise the remote toggle decides whether any
     * re-layout happens at all.
     */
    public static void forceInvalidate(View view) {
        if (view != null) {
            IToggle toggle = Apollo.sevenftmxepisp("gray_map_navi_fix_view_not_show");
            // The flag is set only when the toggle object exists and is enabled, which is what
            // lets the later toggle.sevenzuthmfa() call skip its own null check.
            boolean isFixFeatureOpen = false;
            if (toggle != null && toggle.sevengrvhr()) {
                isFixFeatureOpen = true;
            }
            long delayTimeInMills = 0L;
            if (isFixFeatureOpen) {
                // Reads the delay parameter from the toggle's configuration with a default of 0,
                // so a missing parameter means no second refresh.
                delayTimeInMills = toggle.sevenzuthmfa().sevenvcclib("delayTimeInMills", 0).intValue();
            }
            AppLog.info(TAG, "forceInvalidate view=" + view + " isApolloOpen=" + isFixFeatureOpen + " delayTimeInMills=" + delayTimeInMills);
            if (isFixFeatureOpen) {
                // requestLayout before invalidate so the redraw happens after a new measure and
                // layout pass, not with stale bounds.
                view.requestLayout();
                view.invalidate();
                if (delayTimeInMills > 0) {
                    // 延迟后再刷新一次
                    view.postDelayed(new Runnable() {
                        @Override
                        public void run() {
                            if (view == null) {
                                AppLog.warn(TAG, "forceInvalidate post delay VIEW IS NULL!!!");
                                return;
                            }
                            // By the time the delayed task runs the view may have been removed, so
                            // the second refresh is done only while it is still attached to a
                            // window.
                            if (view.isAttachedToWindow()) {
                                view.requestLayout();
                                view.invalidate();
                            } else {
                                AppLog.warn(TAG, "forceInvalidate post delay but view is not attached");
                            }
                        }
                    }, delayTimeInMills);
                }
            }
        } else {
            AppLog.warn(TAG, "forceInvalidate BUT VIEW IS NULL!!!");
        }
    }

    /**
     * 1秒内传入相同的值时返回true
     *
     * @param value
     * @return
     */
    public static boolean isSameAsLast(int value) {
        // Returns true only when the value equals the previous one and at most 1000 ms have passed
        // since the window began. lastCheckTime is not moved on a true result, so the window runs
        // from the first sighting. Example with the same value: t=0 false, t=500 true, t=1200
        // false (window restarts at 1200), t=1800 true. A different value always returns false and
        // restarts the window.
        long currTime = value;
        if (lastViewHash != currTime) {
            lastViewHash = currTime;
            lastCheckTime = SystemClock.elapsedRealtime();
            return false;
        } else {
            long currCheckTime = SystemClock.elapsedRealtime();
            long diff = currCheckTime - lastCheckTime;
            if (diff > 1000) {
                lastCheckTime = currCheckTime;
                return false;
            }
        }
        return true;
    }

    /**
     * 判断时间是否为今天
     *
     * @param time
     * @return
     */
    public static boolean isToday(long time) {
        // Compares year, month and day-of-month through Date's getters, which use the default time
        // zone.
        Date date = new Date(time);
        Date currentDate = new Date();
        if (date.getYear() == currentDate.getYear() && (date.getMonth() == currentDate.getMonth()) && (date.getDate() == currentDate.getDate())) {
            return true;
        }
        return false;
    }

    /**
     * 秒转分钟
     *
     * @param dtime
     * @return
     */
    public static int toRoundedMinutes(long dtime) {
        // Negative input and the Integer.MAX_VALUE sentinel both map to 0 minutes.
        if ((dtime < 0) || (dtime == Integer.MAX_VALUE)) {
            return (int) 0;
        }

        // Integer division plus a carry when the remainder is 30 or more rounds to the nearest
        // minute: 89 s gives 1, 90 s gives 2.
        int minutes = (int) dtime / 60;
        if (dtime % 60 >= 30) {
            minutes += 1;
        }
        return minutes;
    }

    /**
     * 根据分钟数获取单位
     *
     * @param minutesTime
     * @param mixConvert
     * @return
     */
    public static String getTimeUnit(Context context, int minutesTime, boolean mixConvert) {
        // Gives the unit that matches formatTimeNumber for the same arguments. Above 60 minutes,
        // mixConvert means the number shown is the leftover minutes, otherwise whole hours; at 60
        // or below it is always minutes. A null context falls back to the built-in Chinese
        // constants instead of resources.
        String director;
        if (minutesTime > 60) {
            if (mixConvert) {
                if (context == null) {
                    director = minuteUnit;
                } else {
                    director = context.getString(R.string.nav_common_minute);
                }
            } else {
                if (context == null) {
                    director = hourUnit;
                } else {
                    director = context.getString(R.string.nav_common_hour);
                }
            }
        } else {
            if (context == null) {
                director = minuteUnit;
            } else {
                director = context.getString(R.string.nav_common_minute);
            }
        }

        return director;
    }

    /**
     * Threshold 120 matches formatTimeValue, which switches to hours above 120 minutes.
     */
    public static String getTimeUnitByMinutes(int minutesTime) {
        String director = minuteUnit;
        if (minutesTime > 120) {
            director = hourUnit;
        }
        return director;
    }

    /**
     * Same branching as getTimeUnit, but the mixed case uses the short minute string.
     */
    public static String getTimeUnitSingle(Context context, int minutesTime, boolean mixConverse) {
        String directorSingle = minuteShortUnit;
        if (minutesTime > 60) {
            if (mixConverse) {
                if (context == null) {
                    directorSingle = minuteShortUnit;
                } else {
                    directorSingle = context.getString(R.string.nav_common_minute_single);
                }
            } else {
                if (context == null) {
                    directorSingle = hourUnit;
                } else {
                    directorSingle = context.getString(R.string.nav_common_hour);
                }
            }
        } else {
            if (context == null) {
                directorSingle = minuteUnit;
            } else {
                directorSingle = context.getString(R.string.nav_common_minute);
            }
        }
        return directorSingle;
    }

    /**
     * Example with 125 minutes: mixConverse gives "5" (125 % 60), otherwise "2" (125 / 60).
     * Exactly 60 stays "60", and 0 or negative becomes "1", so a remaining time never reads as
     * zero.
     */
    public static String formatTimeNumber(int time, boolean mixConverse) {
        String formatTime = "";
        if (time > 60) {
            if (mixConverse) {
                int surplusTime = time % 60;
                formatTime = String.valueOf(surplusTime);

            } else {
                int integral = time / 60;
                formatTime = String.valueOf(integral);
            }
        } else if (time >= 1) {
            formatTime = String.valueOf(time);
        } else {
            time = 1;
            formatTime = String.valueOf(time);
        }

        return formatTime;
    }

    /**
     * Returns the prefix "预计" in slot 0, possibly with a day word added, and the HH:mm arrival
     * time in slot 1; s is seconds from now.
     */
    public static String[] getEstimatedTimeArray(int s) {
        return buildEstimatedArrival("预计", s);
    }

    /**
     * Uses the cached location without an age check; toLatLng returns null when the SDK marks the
     * fix invalid.
     */
    public static LatLng getCurrentLocationOld(Context context) {
        DIDILocationManager didiLocationManager = DIDILocationManager.getInstance(context);
        DIDILocation location = didiLocationManager.getLastKnownLocation();
        AppLog.info(TAG, "getCurrentLocationOld location:" + location);
        if (location != null) {
            return toLatLng(location);
        }
        return null;
    }

    public static void startLocationUpdates(Context context, DIDILocationUpdateOption.IntervalMode mode, DIDILocationListener locationListener) {
        DIDILocationManager didiLocationManager = DIDILocationManager.getInstance(context);
        if (didiLocationManager != null) {
            DIDILocationUpdateOption body = didiLocationManager.getDefaultLocationUpdateOption();
            // The default option is changed in place with this module key and the requested
            // interval mode before it is passed to requestLocationUpdates.
            body.setModuleKey("mapRouter.sdk");
            body.setIntervalMode(mode);

            // 先移除同一监听器，再重新注册
            didiLocationManager.removeLocationUpdates(locationListener);

            // 开始定位
            didiLocationManager.requestLocationUpdates(locationListener, body);
        }
    }

    public static void removeLocationListener(Context context, DIDILocationListener listener) {
        DIDILocationManager didiLocationManager = DIDILocationManager.getInstance(context);
        if (didiLocationManager != null) {
            didiLocationManager.removeLocationUpdates(listener);
        }
    }

    /**
     * Accepts the cached fix only if its age in milliseconds is within
     * LocationConfig.getLocationTimeout(), taken as seconds and multiplied by 1000. Each outcome
     * is logged with the provider and "true" or "false".
     */
    public static LatLng getCurrentLocationNew(Context context) {
        DIDILocation location = DIDILocationManager.getInstance(context).getLastKnownLocation();
        if (location != null) {
            if (System.currentTimeMillis() - location.getTime() <= LocationConfig.getLocationTimeout() * 1000) {
                // 表示位置有效
                LocationLogger.recordLocation(location.getProvider(), "true");
                AppLog.info(TAG, "getCurrentLocationNew location is effect:" + location);
                return new LatLng(location.getLatitude(), location.getLongitude());
            } else {
                AppLog.info(TAG, "getCurrentLocationNew location is not effect:" + location);
                LocationLogger.recordLocation(location.getProvider(), "false");
            }
        }
        return null;
    }

    /**
     * LocationConfig picks between the age-checked path and the older path that only checks
     * validity.
     */
    public static LatLng getCurrentLocation(Context context) {
        if (LocationConfig.isCurrentLocationEnabled()) {
            return getCurrentLocationNew(context);
        } else {
            return getCurrentLocationOld(context);
        }
    }

    /**
     * 获取缓存数据
     *
     * @param context
     * @return
     */
    public static LatLng getValidLocation(Context context) {
        // No age check here; the fix is rejected only when isInvalidLatLng finds it outside range
        // or at exactly (0, 0).
        DIDILocation didiLocation = DIDILocationManager.getInstance(context).getLastKnownLocation();
        if (didiLocation != null) {
            LatLng latLng = new LatLng(didiLocation.getLatitude(), didiLocation.getLongitude());
            if (!isInvalidLatLng(latLng)) {
                return latLng;
            }
        }
        return null;
    }

    /**
     * 两点之间的距离
     *
     * @param did_page1
     * @param did_page2
     * @return
     */
    public static double getDistance(LatLng did_page1, LatLng did_page2) {
        // Callers must pass two non-null points; the result is in metres, from planarDistance.
        double lon1 = did_page1.longitude;
        double lat1 = did_page1.latitude;

        double lon2 = did_page2.longitude;
        double lat2 = did_page2.latitude;

        double distance = 0.0;
        distance = planarDistance(lon1, lat1, lon2, lat2);

        return distance;
    }

    /**
     * 平面距离计算
     *
     * @param lon1
     * @param lat1
     * @param lon2
     * @param lat2
     * @return
     */
    public static double planarDistance(double lon1, double lat1, double lon2, double lat2) {
        // Flat-earth approximation: the radius runs linearly from 6378137 m at latitude 0 to
        // 6356725 m at latitude 90, using the first point's latitude. The longitude span is shrunk
        // by cos(lat1). Example: two points on the equator 0.001 degrees apart in longitude give
        // about 0.001 × π/180 × 6378137 ≈ 111.3 m.
        double calcLon = (lon2 * PI / 180 - lon1 * PI / 180);
        double calcLat = (lat2 * PI / 180 - lat1 * PI / 180);
        double radius = (90 - lat1) * 21412.0 / 90 + 6356725;
        calcLon = calcLon * (Math.cos((lat1) * PI / 180) * radius);
        calcLat = calcLat * radius;
        return Math.sqrt(calcLon * calcLon + calcLat * calcLat);
    }

    /**
     * 检查数据有效性
     *
     * @param latLng
     * @return
     */
    public static boolean isValidLatLng(LatLng latLng) {
        // Field access means a null latLng throws; isNonNullValidLatLng adds the null check.
        // Exactly (0, 0) counts as invalid, as does anything outside ±90 latitude or ±180
        // longitude.
        boolean isValidLatLng = true;

        if (Double.compare(latLng.latitude, 0.0) == 0 && Double.compare(latLng.longitude, 0.0) == 0) {
            isValidLatLng = false;
        }

        if (latLng.longitude > 180.0) {
            isValidLatLng = false;
        }
        if (latLng.latitude > 90.0) {
            isValidLatLng = false;
        }
        if (latLng.longitude < -180.0) {
            isValidLatLng = false;
        }
        if (latLng.latitude < -90.0) {
            isValidLatLng = false;
        }

        if (!isValidLatLng) {
            return false;
        }

        return true;
    }

    /**
     * 非空且有效
     *
     * @param latLng
     * @return
     */
    public static boolean isNonNullValidLatLng(LatLng latLng) {
        return latLng != null && isValidLatLng(latLng);
    }

    /**
     * Null counts as invalid; otherwise it defers to isValidCoordinate, which tests for (0, 0)
     * with DoubleUtils.isEqual instead of an exact compare.
     */
    public static boolean isInvalidLatLng(LatLng latLng) {

        if (latLng == null) {
            return true;
        }
        return !isValidCoordinate(latLng.latitude, latLng.longitude);
    }

    public static boolean isValidCoordinate(double lat, double lng) {
        boolean isValidLatLng = true;
        if (DoubleUtils.isEqual(lat, 0.0) && DoubleUtils.isEqual(lng, 0.0)) {
            isValidLatLng = false;
        }
        if (lng > 180.0) {
            isValidLatLng = false;
        }
        if (lat > 90.0) {
            isValidLatLng = false;
        }
        if (lng < -180.0) {
            isValidLatLng = false;
        }
        if (lat < -90.0) {
            isValidLatLng = false;
        }
        return isValidLatLng;
    }


    /**
     * DIDILocation转LatLng
     *
     * @param didiLocation
     * @return
     */
    public static LatLng toLatLng(DIDILocation didiLocation) {
        // Returns null both for a null location and for one that isValid() rejects.
        if (didiLocation != null && didiLocation.isValid()) {
            return new LatLng(didiLocation.getLatitude(), didiLocation.getLongitude());
        }
        return null;
    }

    /**
     * 当前时间，单位毫秒
     *
     * @return
     */
    public static long getNormalizedTime() {
        // Any value below 100000000000 is taken as seconds and scaled by 1000, so the result is
        // always in milliseconds.
        long timeMilli = System.currentTimeMillis();
        if (timeMilli < 100000000000L) {
            timeMilli = timeMilli * 1000;
        }
        return timeMilli;
    }

    /**
     * 获取图标资源
     *
     * @param valheicle
     * @param toEntrance
     * @return
     */
    public static int getHighwayIconRes(boolean valheicle, boolean toEntrance) {
        int result;

        // valheicle selects the "fast" icon variants; toEntrance selects entrance over exit.
        if (valheicle) {
            if (toEntrance) {
                result = R.drawable.nav_high_way_entrance_icon_fast;
            } else {
                result = R.drawable.nav_high_way_exit_icon_fast;
            }
        } else {
            if (toEntrance) {
                result = R.drawable.nav_high_way_entrance_icon;
            } else {
                result = R.drawable.nav_high_way_exit_icon;
            }
        }

        return result;
    }

    /**
     * 1秒内重复检查默认值时返回true
     *
     * @return
     */
    public static boolean isStateUnchanged() {
        // Shares value 0 with isSameView(null), so those two calls fall into the same one-second
        // window.
        return isSameAsLast(0);
    }

    /**
     * 8秒内已触发过时返回true
     *
     * @return
     */
    public static boolean isRecentlyShown() {
        // Returns false and restarts the 8-second window only after more than 8000 ms; calls
        // inside the window return true without extending it.
        long currTime = SystemClock.elapsedRealtime();
        if ((currTime - lastShownTime) > 8000) {
            lastShownTime = currTime;
            return false;
        }
        return true;
    }

    /**
     * 2秒内已触发过时返回true
     *
     * @return
     */
    public static boolean isRecentlyChecked() {
        // Same pattern with a 2000 ms window, but on lastCheckTime, which isSameAsLast also
        // rewrites.
        long currTime = SystemClock.elapsedRealtime();
        if ((currTime - lastCheckTime) > 2000) {
            lastCheckTime = currTime;
            return false;
        }
        return true;
    }

    /**
     * 分钟数转化为几小时或者几分钟
     *
     * @param time
     * @return 将时间分为两份， 0为小时，1为分钟
     */
    public static int[] splitMinutes(int time) {
        // Example: 135 gives {2, 15}. Zero or negative input gives {0, 1}, so at least one minute
        // is shown.
        int[] split = new int[2];
        if (time <= 0) {
            split[1] = 1;
            return split;
        }
        split[0] = time / 60;
        split[1] = time % 60;
        return split;
    }

    /**
     * 根据文本创建VoiceEvent
     *
     * @param content
     * @return
     */
    public static VoiceEvent createVoiceTip(String content) {
        return new VoiceEvent(content);
    }

    /**
     * 创建startNav的VoiceEvent
     *
     * @return
     */
    public static VoiceEvent createNavStartEvent() {
        // Builds the event that plays the bundled navi/nav_start.wav asset instead of speaking
        // text.
        return new VoiceEvent(0, " ", "navi/nav_start.wav", "");
    }

    /**
     * 获取背景的BitmapDrawable
     *
     * @param targetView
     */
    public static BitmapDrawable getBitmapDrawable(ImageView targetView) {
        // Only a BitmapDrawable background is returned; any other background type gives null.
        if (targetView == null) {
            return null;
        }
        BitmapDrawable bitmapDrawable = null;
        Drawable drawable = targetView.getBackground();
        if (drawable != null) {
            if (drawable instanceof BitmapDrawable) {
                bitmapDrawable = (BitmapDrawable) drawable;

            }
        }
        return bitmapDrawable;
    }

    /**
     * 回收背景资源
     *
     * @param targetView
     */
    public static void recycleBackgroundBitmap(ImageView targetView) {
        if (targetView == null) {
            return;
        }
        Drawable drawable = targetView.getBackground();
        if (drawable != null) {
            if (drawable instanceof BitmapDrawable) {
                BitmapDrawable bitmapDrawable = (BitmapDrawable) drawable;

                // The background is detached before its bitmap is recycled, so the view never
                // draws a recycled bitmap on its next frame.
                targetView.setBackgroundDrawable(null);

                Bitmap bitmap = bitmapDrawable.getBitmap();
                if (bitmap != null) {
                    if (!bitmap.isRecycled()) {
                        bitmap.recycle();
                    }
                }
            }
        }
    }

    /**
     * Negative values and the Integer.MAX_VALUE sentinel become 0. The number is paired with
     * getDistanceUnit, which switches to kilometres at the same 1000 m threshold.
     */
    public static String formatDistance(int distance) {
        if (distance < 0) {
            distance = 0;
        }
        if (distance == Integer.MAX_VALUE) {
            distance = 0;
        }
        String ret_val;
        if (distance < 1000) {
            ret_val = "" + distance;
        } else {

            // num is the distance in hundreds of metres and the digit is the tenths of a
            // kilometre, truncated rather than rounded. Examples: 1234 gives num 12, digit 2, so
            // "1.2"; 5000 gives "5"; 123456 gives num 1234, and because 123 is at least 100 the
            // decimal is dropped, so "123".
            int num = distance / 100;
            distance = num % 10;

            if (distance == 0) {
                ret_val = "" + num / 10;
            } else {
                ret_val = (num / 10 >= 100) ? ("" + num / 10) : ((num / 10) + "." + distance);
            }
        }

        return ret_val;
    }

    public static String[] buildEstimatedArrival(String baseText, int timeInSeconds) {
        String[] arrivalTimeText = new String[2];
        arrivalTimeText[0] = baseText;
        Calendar currTime = Calendar.getInstance();
        currTime.add(Calendar.SECOND, (timeInSeconds));
        arrivalTimeText[1] = timeFormat.format(currTime.getTime());

        // todayCal marks 23:59:59 today. An arrival after it but no later than the same time
        // tomorrow gets "明天"; anything later gets the weekday name instead of a date.
        Calendar todayCal = Calendar.getInstance();
        todayCal.set(Calendar.SECOND, 59);
        todayCal.set(Calendar.MINUTE, 59);
        todayCal.set(Calendar.HOUR_OF_DAY, 23);
        if (currTime.after(todayCal)) {
            todayCal.add(Calendar.DAY_OF_YEAR, 1);
            if (!currTime.after(todayCal)) {
                arrivalTimeText[0] = arrivalTimeText[0] + "明天";
            } else {
                switch (currTime.get(Calendar.DAY_OF_WEEK)) {
                    case Calendar.SUNDAY:
                        arrivalTimeText[0] = arrivalTimeText[0] + "周日";
                        break;
                    case Calendar.MONDAY:
                        arrivalTimeText[0] = arrivalTimeText[0] + "周一";
                        break;
                    case Calendar.TUESDAY:
                        arrivalTimeText[0] = arrivalTimeText[0] + "周二";
                        break;
                    case Calendar.WEDNESDAY:
                        arrivalTimeText[0] = arrivalTimeText[0] + "周三";
                        break;
                    case Calendar.THURSDAY:
                        arrivalTimeText[0] = arrivalTimeText[0] + "周四";
                        break;
                    case Calendar.FRIDAY:
                        arrivalTimeText[0] = arrivalTimeText[0] + "周五";
                        break;
                    case Calendar.SATURDAY:
                        arrivalTimeText[0] = arrivalTimeText[0] + "周六";
                        break;
                }
            }
        }
        return arrivalTimeText;
    }

    public static Bitmap drawableToBitmap(Context context, Drawable drawable) {
        // The bitmap is screen width by 197 dp; the drawable's bounds are overwritten so it
        // stretches to fill that area. ARGB_4444 trades colour depth for memory.
        int minLength = getScreenWidth(context); //宽取屏幕宽，高取197dp
        int maxLength = dpToPx(context, 197);
        Bitmap bitmap = Bitmap.createBitmap(minLength, maxLength, Bitmap.Config.ARGB_4444); //建立对应bitmap
        Canvas canvas = new Canvas(bitmap); //建立对应bitmap的画布
        drawable.setBounds(0, 0, minLength, maxLength);
        drawable.draw(canvas);      //把drawable内容画到画布中
        return bitmap;
    }

    public static int dpToPx(Context context, int iValue) {
        // Truncates toward zero: 10 dp at density 2.75 gives 27 px, not 28.
        return (int) (iValue * context.getResources().getDisplayMetrics().density);
    }

    public static int dpFloatToPx(Context context, float iValue) {
        return (int) (iValue * context.getResources().getDisplayMetrics().density);
    }

    public static int getPanelHeight(Context context, float ratio) {
        // Panel height is a header of 56 dp plus a body whose height comes from the aspect ratio
        // of the width minus 20 dp. Example: 1020 px of width at ratio 1.5 gives a body of 680 px,
        // rounded by adding 0.5 before the cast.
        int width = getScreenWidth(context) - DisplayUtils.dip2px(context, 20.0F);
        int topHéight = DisplayUtils.dip2px(context, 56.0F);
        int bottom = (int) ((width / ratio) + 0.5F);
        return bottom + topHéight;
    }

    public static float getNormalScaleFactor(Context context) {
        // Long screens get the smaller factor in both scale getters.
        return isLongPhone(context) ? 1.2F : 1.4F;
    }

    public static float getLargeScaleFactor(Context context) {
        return isLongPhone(context) ? 1.4F : 1.6F;
    }

    public static boolean isLongPhone(Context context) {
        // Because initScreenSize swaps the sides, this is short side over long side. 1080×2340
        // gives about 0.46 and counts as long; 1080×1920 gives 0.5625 and does not. It returns
        // false while either size is still 0.
        int w = getScreenWidth(context);
        int h = getScreenHeight(context);
        if (w > 0 && h > 0) {
            float s = w * 1.0F / h;
            AppLog.info(TAG, "isLongPhone:w:" + w + ", h:" + h + ", s:" + s + "|0.54");
            if (s < 0.54F) {
                return true;
            }
        }
        return false;
    }

    public static int getScreenWidth(Context context) {
        // The size is re-queried on every call when RomUtils.getBrand() equals the hard-coded
        // brand string; otherwise it is read once when the cache is 0 and a context is available.
        if (RomUtils.getBrand().equals("huawei") || (screenWidth == 0 && context != null)) {
            initScreenSize(context);
        }
        return screenWidth;
    }

    public static int getScreenHeight(Context context) {
        if (RomUtils.getBrand().equals("huawei") || (screenHeight == 0 && context != null)) {
            initScreenSize(context);
        }
        return screenHeight;
    }

    public static void initScreenSize(Context context) {
        if (context instanceof Activity) {
            // From API 31 the maximum window bounds are used; before that the display's real
            // metrics, which include system bars. A non-Activity context falls back to resource
            // display metrics.
            if (Build.VERSION.SDK_INT >= 31) {
                WindowMetrics metrics = ((Activity) context).getWindowManager().getMaximumWindowMetrics();
                screenWidth = metrics.getBounds().width();
                screenHeight = metrics.getBounds().height();
            } else {
                DisplayMetrics metrics = new DisplayMetrics();
                ((Activity) context).getWindowManager().getDefaultDisplay().getRealMetrics(metrics);
                screenWidth = metrics.widthPixels;
                screenHeight = metrics.heightPixels;
            }
        } else {
            DisplayMetrics dm = context.getResources().getDisplayMetrics();
            if (dm != null) {
                screenWidth = dm.widthPixels;
                screenHeight = dm.heightPixels;
            }
        }
        // Swapping here makes screenWidth always the shorter side, whatever the orientation at the
        // time of the call.
        if (screenWidth > screenHeight) {
            int temp = screenWidth;
            screenWidth = screenHeight;
            screenHeight = temp;
        }
    }

    public static Bitmap captureView(View view) {
        // The view must already have a non-zero width and height; createBitmap rejects zero sizes.
        Bitmap bitmap = Bitmap.createBitmap(view.getWidth(), view.getHeight(), Bitmap.Config.ARGB_4444);
        Canvas canvas = new Canvas(bitmap);
        int l = view.getLeft(), t = view.getTop(), r = view.getRight(), b = view.getBottom();
        // The view is laid out again at its current bounds before drawing; a missing background is
        // replaced by a white fill.
        view.layout(l, t, r, b);
        Drawable drawable = view.getBackground();
        if (drawable != null) {
            drawable.draw(canvas);
        } else {
            canvas.drawColor(Color.WHITE);
        }
        view.draw(canvas);
        return bitmap;
    }

    public static Bitmap roundBitmap(Bitmap bitmap, int pixels) {
        int width = bitmap.getWidth();
        int height = bitmap.getHeight();
        // A soft-edged opaque rounded rectangle is drawn as a mask. SRC_IN then keeps source
        // pixels only where the mask has alpha, so the corners outside the radius stay
        // transparent.
        Bitmap output = Bitmap.createBitmap(width, height, Bitmap.Config.ARGB_4444);
        Canvas canvas = new Canvas(output);
        final int color = 0xff000000;
        final Paint paint = new Paint();
        final Rect rect = new Rect(0, 0, width, height);
        final RectF rectF = new RectF(0, 0, bitmap.getWidth(), bitmap.getHeight());
        final float roundPx = pixels;
        paint.setAntiAlias(true);
        canvas.drawARGB(0, 0, 0, 0);
        paint.setColor(color);
        canvas.drawRoundRect(rectF, roundPx, roundPx, paint);
        paint.setXfermode(new PorterDuffXfermode(PorterDuff.Mode.SRC_IN));
        canvas.drawBitmap(bitmap, rect, rect, paint);
        return output;
    }

    public static Bitmap roundTopCorners(Bitmap bitmap, int pixels) {
        int width = bitmap.getWidth();
        int height = bitmap.getHeight();
        // Same masking steps as roundBitmap, but an extra rectangle is added to the mask before
        // the source is drawn.
        Bitmap output = Bitmap.createBitmap(width, height, Bitmap.Config.ARGB_4444);
        Canvas canvas = new Canvas(output);
        final int color = 0xff000000;
        final Paint paint = new Paint();

        final RectF rectF = new RectF(0, 0, bitmap.getWidth(), bitmap.getHeight());
        final float roundPx = pixels;
        paint.setAntiAlias(true);
        canvas.drawARGB(0, 0, 0, 0);
        paint.setColor(color);
        canvas.drawRoundRect(rectF, roundPx, roundPx, paint);
        // This fills the band of height pixels along the bottom edge, which squares off the two
        // corners there. Only the upper corners keep the rounding from drawRoundRect.
        canvas.drawRect(new Rect(0, height - pixels, bitmap.getWidth(), height), paint);
        final Rect rect = new Rect(0, 0, width, height);
        paint.setXfermode(new PorterDuffXfermode(PorterDuff.Mode.SRC_IN));
        canvas.drawBitmap(bitmap, rect, rect, paint);
        return output;
    }

    public static double getDistanceBetween(LatLng a, LatLng b) {
        double a_x = Math.toRadians(a.latitude);
        double a_y = Math.toRadians(a.longitude);
        double b_x = Math.toRadians(b.latitude);
        double b_y = Math.toRadians(b.longitude);
        // Same model as planarDistance, written with Math.toRadians: the radius is interpolated
        // from the first point's latitude and the east-west span is scaled by cos of that
        // latitude.
        double R = 6356725 + 21412 * (90 - a.latitude) / 90;
        double derta_x = (b_y - a_y) * (Math.cos(a_x) * R);
        double derta_y = R * (b_x - a_x);
        return Math.sqrt(derta_x * derta_x + derta_y * derta_y);
    }

    /**
     * 格式化分钟数：不超过120分钟时返回分钟数，否则返回保留一位小数的小时数
     *
     * @param seconds
     * @return
     */
    public static String formatTimeValue(int seconds) {
        // Despite the parameter name, the value is treated as minutes. Up to 120 it is returned as
        // is, with 0 or negative raised to 1.
        if (seconds <= 120) {
            if (seconds <= 0) {
                seconds = 1;
            }
            return String.valueOf(seconds);
        } else {
            // Adding 3 minutes (half of a tenth of an hour) rounds to the nearest tenth when the
            // float is truncated. Example: 150 becomes 153/60 = 2.55, truncated to 25, so "2.5"; a
            // zero tenth digit is dropped, so 180 gives "3".
            seconds = seconds + 3;
            float dur = 1.0F * seconds / 60;

            int intValue = (int) (dur * 10);

            int decimalValue = intValue % 10;
            int integerValue = intValue / 10;

            StringBuilder builder = new StringBuilder();
            builder.append(integerValue);

            if (decimalValue > 0) {
                builder.append(".").append(decimalValue);
            }
            return builder.toString();
        }
    }

    public static boolean isSameView(View view) {
        // A null view maps to 0, the same key isStateUnchanged uses; hash codes can collide, so
        // distinct views may look the same.
        return NaviUtils.isSameAsLast(view == null ? 0 : view.hashCode());
    }

    /**
     * 按指定格式格式化时间
     *
     * @param millis
     * @return
     */
    public static String formatTimeWithPattern(long millis, String pattern) {
        // An empty or null pattern returns an empty string instead of a formatter error;
        // formatting uses the default locale and time zone.
        if (TextUtils.isEmpty(pattern)) {
            return "";
        }
        Date data = new Date(millis);
        SimpleDateFormat format = new SimpleDateFormat(pattern);
        return format.format(data);
    }

    /**
     * 格式化当前时间。
     *
     * @return
     */
    public static String formatNow(String pattern) {
        // Uses getNormalizedTime so the input is always in milliseconds.
        return formatTimeWithPattern(getNormalizedTime(), pattern);
    }

    /**
     * 指定format格式，获取string
     *
     * @param time
     * @return
     */
    public static String formatDateTime(Date time) {
        // A new formatter on each call, with a fixed pattern and Locale.CHINA, so the output does
        // not depend on the device language.
        SimpleDateFormat format = new SimpleDateFormat("yyyyMMdd HH:mm:ss", Locale.CHINA);
        return format.format(time);
    }

    public static String getDistanceUnit(int distance) {
        return distance < 1000 ? meterUnit : kilometerUnit;
    }

    /**
     * 打开付款码页面
     */
    public static void openPaymentPage(Context context) {
        // Opens a fixed custom-scheme URI that wraps a web page; the given context must be able to
        // start an activity.
        Intent intent = new Intent(Intent.ACTION_VIEW);
        intent.setData(
                Uri.parse(
                        "unidriver://web?url=https://pay.example/qrcode/index.html?scene_id=S002&utmSource=driver_app&utmMedium=utmmedia_map&utmCampaign=paymentcode"
                )
        );
        context.startActivity(intent);
    }
}
