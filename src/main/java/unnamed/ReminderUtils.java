/*
 * Formatting and lookup helpers for reminder screens: distance text in metres or kilometres, label
 * lookup from parallel code arrays, and the fixed list of reminder methods for a popup.
 */
package unnamed;

import android.content.Context;
import android.text.TextUtils;

import com.dorlevik.mobilefieldwork.R;
import com.dorlevik.mobilefieldwork.view.popupwindow.RemindTypePopupWindowItemBean;

import java.util.ArrayList;
import java.util.List;

public class ReminderUtils
{
    public static String emptyText = "";

    /**
     * 调整距离单位
     *
     * @param distance
     */
    public static String formatDistance(String distance)
    {
        if (TextUtils.isEmpty(distance))
        {
            return "";
        }
        // A non-numeric string makes Double.valueOf throw NumberFormatException, which is not
        // caught here.
        double dis = Double.valueOf(distance);
        if (dis < 1000)
        {
            return Math.round(dis) + "米";
        }
        // Kilometres keep one decimal: 1234 gives round(12.34) = 12, then 1.2千米; 999.6 stays below
        // 1000 and prints as 1000米.
        return (Math.round((dis / 1000) * 10)) / 10.0 + "千米";
    }

    /**
     * 遍历匹配字典值
     *
     * @param value
     */
    public static String lookupLabel(String[] alarmTypes, String[] alarmModes, String value)
    {
        if (!TextUtils.isEmpty(value))
        {
            // alarmTypes holds labels and alarmModes the matching codes by index; the loop runs
            // over alarmTypes.length, so alarmModes must be at least as long. The first match
            // wins, and no match gives an empty string.
            for (int i = 0; i < alarmTypes.length; i++)
            {
                if (alarmModes[i].equals(value))
                {
                    return alarmTypes[i];
                }
            }
        }
        return "";
    }

    /**
     * 构建提醒方式
     *
     * @param context
     */
    public static List<RemindTypePopupWindowItemBean> buildRemindTypes(Context context)
    {
        List<RemindTypePopupWindowItemBean> datas = new ArrayList<>();

        RemindTypePopupWindowItemBean marginBean = new RemindTypePopupWindowItemBean();
        marginBean.title = context.getString(R.string.ux);
        marginBean.remark = context.getString(R.string.uw);
        marginBean.ImgResId = R.drawable.ut;
        marginBean.remindMothed = "0";
        // Method "0" starts selected and force-selected; "1" and "2" keep the bean's defaults.
        marginBean.isSelected = true;
        marginBean.isForceSelected = true;
        datas.add(marginBean);

        RemindTypePopupWindowItemBean noticeBean = new RemindTypePopupWindowItemBean();
        noticeBean.title = context.getString(R.string.uz);
        noticeBean.remark = context.getString(R.string.uy);
        noticeBean.ImgResId = R.drawable.uu;
        noticeBean.remindMothed = "1";
        datas.add(noticeBean);

        RemindTypePopupWindowItemBean smsBean = new RemindTypePopupWindowItemBean();
        smsBean.title = context.getString(R.string.uv);
        smsBean.remark = context.getString(R.string.uu);
        smsBean.ImgResId = R.drawable.us;
        smsBean.remindMothed = "2";
        datas.add(smsBean);

        return datas;
    }
}
