package com.dorlevik.mobilefieldwork.utils;

import android.app.Activity;
import android.content.ActivityNotFoundException;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.graphics.Bitmap;
import android.graphics.BitmapShader;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.Shader;
import android.location.LocationManager;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.net.Uri;
import android.os.Build;
import android.provider.Settings;
import android.text.TextUtils;
import android.util.DisplayMetrics;
import android.view.View;
import android.view.inputmethod.InputMethodManager;
import android.widget.Toast;

import com.dorlevik.mobilefieldwork.R;
import com.dorlevik.mobilefieldwork.ui.module.org.bean.OrgDeptBean;
import com.dorlevik.mobilefieldwork.ui.module.org.bean.OrgUserBean;

import java.io.File;
import java.util.List;

/**
 * 设备工具类: screen sizes, app version, soft keyboard, network and GPS state, calls, mail, SMS,
 * opening files and links, round bitmaps and the result of the organisation pickers.
 */
public class DeviceUtils {

    // ------------------------------------------------------------[ 屏幕 ]

    /**
     * 屏幕宽度（像素）
     */
    public static int getScreenWidth(Context context) {
        DisplayMetrics dm = context.getResources().getDisplayMetrics();
        return dm.widthPixels;
    }

    /**
     * dp转px
     */
    public static int dpToPx(Context context, float dp) {
        return (int) (dp * context.getResources().getDisplayMetrics().density + 0.5f);
    }

    /**
     * dp转px, as dpToPx
     */
    public static int dp2px(Context context, float dp) {
        return dpToPx(context, dp);
    }

    /**
     * dip转px, as dpToPx
     */
    public static int dip2px(Context context, float dp) {
        return dpToPx(context, dp);
    }

    // ------------------------------------------------------------[ 版本 ]

    private static PackageInfo getPackageInfo(Context context) {
        try {
            return context.getPackageManager().getPackageInfo(context.getPackageName(), 0);
        } catch (PackageManager.NameNotFoundException e) {
            return null;
        }
    }

    /**
     * 当前版本名, "" when unknown
     */
    public static String getVersionName(Context context) {
        PackageInfo info = getPackageInfo(context);
        return info == null || info.versionName == null ? "" : info.versionName;
    }

    /**
     * 当前版本号, 0 when unknown
     */
    public static int getVersionCode(Context context) {
        PackageInfo info = getPackageInfo(context);
        return info == null ? 0 : info.versionCode;
    }

    /**
     * 头像缓存标识: the app's version code, so that the cached avatars are dropped once a version
     * first runs.
     */
    public static int getHeadPortraitId(Context context) {
        return getVersionCode(context);
    }

    /**
     * 手机型号, e.g. "Xiaomi MI 6"
     */
    public static String getMobileType(Context context) {
        return Build.MANUFACTURER + " " + Build.MODEL;
    }

    // ------------------------------------------------------------[ 软键盘 ]

    /**
     * 显示软键盘
     */
    public static void showSoftInput(Context context, View view) {
        view.requestFocus();
        InputMethodManager imm = (InputMethodManager) context.getSystemService(Context.INPUT_METHOD_SERVICE);
        imm.showSoftInput(view, InputMethodManager.SHOW_IMPLICIT);
    }

    /**
     * 隐藏软键盘
     */
    public static void hideSoftInput(Context context, View view) {
        InputMethodManager imm = (InputMethodManager) context.getSystemService(Context.INPUT_METHOD_SERVICE);
        imm.hideSoftInputFromWindow(view.getWindowToken(), 0);
    }

    /**
     * 隐藏软键盘, as hideSoftInput
     */
    public static void hideKeyboard(Context context, View view) {
        hideSoftInput(context, view);
    }

    /**
     * 弹出软键盘 for an input shown over the view (e.g. the reply dialog over the reply list): the
     * keyboard is forced open, as the view itself takes no text.
     */
    public static void shareView(Context context, View view) {
        InputMethodManager imm = (InputMethodManager) context.getSystemService(Context.INPUT_METHOD_SERVICE);
        imm.toggleSoftInput(InputMethodManager.SHOW_FORCED, 0);
    }

    // ------------------------------------------------------------[ 网络与定位 ]

    /**
     * 网络是否可用
     */
    public static boolean isNetworkAvailable(Context context) {
        ConnectivityManager cm = (ConnectivityManager) context.getSystemService(Context.CONNECTIVITY_SERVICE);
        NetworkInfo info = cm == null ? null : cm.getActiveNetworkInfo();
        return info != null && info.isConnected();
    }

    /**
     * GPS是否打开
     */
    public static boolean isGpsEnabled(Context context) {
        LocationManager lm = (LocationManager) context.getSystemService(Context.LOCATION_SERVICE);
        return lm != null && lm.isProviderEnabled(LocationManager.GPS_PROVIDER);
    }

    /**
     * 打开网络设置
     */
    public static void openNetworkSettings(Context context) {
        startActivity(context, new Intent(Settings.ACTION_WIRELESS_SETTINGS));
    }

    /**
     * 打开GPS设置
     */
    public static void openGpsSettings(Context context) {
        startActivity(context, new Intent(Settings.ACTION_LOCATION_SOURCE_SETTINGS));
    }

    // ------------------------------------------------------------[ 电话、短信、邮件、网页 ]

    /**
     * 拨打电话: opens the dialer with the number filled in.
     */
    public static void callPhone(Context context, String phone) {
        startActivity(context, new Intent(Intent.ACTION_DIAL, Uri.parse("tel:" + phone)));
    }

    /**
     * 拨号, as callPhone
     */
    public static void dialPhone(Context context, String phone) {
        callPhone(context, phone);
    }

    /**
     * 拨号, as callPhone
     */
    public static void dial(Context context, String phone) {
        callPhone(context, phone);
    }

    /**
     * 发短信
     */
    public static void sendSms(Context context, String phone) {
        startActivity(context, new Intent(Intent.ACTION_SENDTO, Uri.parse("smsto:" + phone)));
    }

    /**
     * 发邮件
     */
    public static void sendEmail(Context context, String email) {
        startActivity(context, new Intent(Intent.ACTION_SENDTO, Uri.parse("mailto:" + email)));
    }

    /**
     * 打开链接
     */
    public static void openUrl(Context context, String url) {
        startActivity(context, new Intent(Intent.ACTION_VIEW, Uri.parse(url)));
    }

    /**
     * 打开网站, as openUrl
     */
    public static void openWebsite(Context context, String url) {
        openUrl(context, url);
    }

    /**
     * 是否为网络地址
     */
    public static boolean isRemoteUrl(String url) {
        return url != null && (url.startsWith("http://") || url.startsWith("https://"));
    }

    // ------------------------------------------------------------[ 文件 ]

    /**
     * 打开文件: with the app the system has for its MIME type.
     */
    public static void openFile(Context context, String path) {
        Intent intent = new Intent(Intent.ACTION_VIEW);
        intent.setDataAndType(Uri.fromFile(new File(path)), FileUtils.getMimeType(path));
        startActivity(context, intent);
    }

    /**
     * 下载完成: opens the file downloaded to path.
     */
    public static void showResponse(Context context, String path) {
        openFile(context, path);
    }

    private static void startActivity(Context context, Intent intent) {
        if (!(context instanceof Activity)) {
            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        }
        try {
            context.startActivity(intent);
        } catch (ActivityNotFoundException e) {
            Toast.makeText(context, R.string.s_no_app_to_open, Toast.LENGTH_SHORT).show();
        }
    }

    // ------------------------------------------------------------[ 图片 ]

    /**
     * 圆形图片: the centre square of the bitmap cut to a circle.
     */
    public static Bitmap toRoundBitmap(Bitmap bitmap) {
        int size = Math.min(bitmap.getWidth(), bitmap.getHeight());
        Bitmap output = Bitmap.createBitmap(size, size, Bitmap.Config.ARGB_8888);
        Canvas canvas = new Canvas(output);
        Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
        BitmapShader shader = new BitmapShader(bitmap, Shader.TileMode.CLAMP, Shader.TileMode.CLAMP);
        android.graphics.Matrix matrix = new android.graphics.Matrix();
        matrix.setTranslate(-(bitmap.getWidth() - size) / 2f, -(bitmap.getHeight() - size) / 2f);
        shader.setLocalMatrix(matrix);
        paint.setShader(shader);
        canvas.drawCircle(size / 2f, size / 2f, size / 2f, paint);
        return output;
    }

    /**
     * 头像处理: the loaded avatar as a round bitmap.
     */
    public static Bitmap processBitmap(Bitmap bitmap) {
        return toRoundBitmap(bitmap);
    }

    // ------------------------------------------------------------[ 格式化 ]

    /**
     * 日期文字, month 1-based: (2016, 3, 5) gives "2016-03-05".
     */
    public static String formatDate(int year, int month, int day) {
        return String.format("%04d-%02d-%02d", year, month, day);
    }

    /**
     * 数量文字: the count as a whole number, "0" when empty or not a number.
     */
    public static String formatNumber(String number) {
        try {
            return String.valueOf(Integer.parseInt(number.trim()));
        } catch (Exception e) {
            return "0";
        }
    }

    /**
     * 代码对应的名称: the entry of names at the index where codes holds code, "" when none does.
     */
    public static String getNameByCode(String[] names, String[] codes, String code) {
        if (names == null || codes == null) {
            return "";
        }
        for (int i = 0; i < codes.length && i < names.length; i++) {
            if (codes[i].equals(code)) {
                return names[i];
            }
        }
        return "";
    }

    // ------------------------------------------------------------[ 组织架构选择结果 ]

    /**
     * 解析人员选择结果: the users picked (EXTRA.EXTRA_DATA) and departments picked ("extra_data1")
     * as comma-joined texts: [0] user ids, [1] department ids, [2] department names, [3] user
     * names.
     */
    @SuppressWarnings("unchecked")
    public static String[] parseSelectedUser(Intent data) {
        StringBuilder userIds = new StringBuilder();
        StringBuilder userNames = new StringBuilder();
        StringBuilder deptIds = new StringBuilder();
        StringBuilder deptNames = new StringBuilder();

        List<OrgUserBean> users = (List<OrgUserBean>) data.getSerializableExtra(EXTRA.EXTRA_DATA);
        if (users != null) {
            for (OrgUserBean user : users) {
                append(userIds, user.userId);
                append(userNames, user.userName);
            }
        }
        List<OrgDeptBean> depts = (List<OrgDeptBean>) data.getSerializableExtra("extra_data1");
        if (depts != null) {
            for (OrgDeptBean dept : depts) {
                append(deptIds, dept.deptId);
                append(deptNames, dept.struName);
            }
        }
        return new String[]{userIds.toString(), deptIds.toString(), deptNames.toString(), userNames.toString()};
    }

    /**
     * 解析组织架构选择结果, as parseSelectedUser
     */
    public static String[] parseOrgSelectResult(Intent data) {
        return parseSelectedUser(data);
    }

    private static void append(StringBuilder sb, String value) {
        if (TextUtils.isEmpty(value)) {
            return;
        }
        if (sb.length() > 0) {
            sb.append(",");
        }
        sb.append(value);
    }
}
