/*
 * Collects static UI and data helpers: view visibility toggles, a styled label, file Uri creation,
 * a bottom popup, relative time text, version lookup, comma list conversion, a Wi-Fi check and
 * current time formatting. The only shared state is the static mPopupWindow. showPopupWindow sets
 * it and dismissPopwindow closes it, so a popup must have been shown before it can be dismissed
 * from elsewhere.
 */
package com.welrarex.util;

import android.app.Activity;
import android.content.Context;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.graphics.drawable.ColorDrawable;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.net.Uri;
import android.os.Build;
import android.support.v4.content.FileProvider;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.PopupWindow;
import android.widget.TextView;

import com.welrarex.database.R;

import java.io.File;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.List;
import java.util.Locale;

public class Util {

    //显隐
    public static void switchView(View view) {
        // VISIBLE becomes GONE, so the view also frees its layout space. Any other state,
        // including INVISIBLE, becomes VISIBLE.
        if (view.getVisibility() == View.VISIBLE) {
            view.setVisibility(View.GONE);
        } else {
            view.setVisibility(View.VISIBLE);
        }

    }
    //填充view显隐
    public static void setViewState(View view, Boolean visibility) {
        // visibility is unboxed here, so it must not be null; false hides with GONE rather than
        // INVISIBLE.
        if (visibility)
            view.setVisibility(View.VISIBLE);
        else
            view.setVisibility(View.GONE);
    }

    //使用java代码添加控件
    public static TextView createTextViewByJava(Context context, String text) {
        TextView tv = new TextView(context);
        tv.setLayoutParams(new ViewGroup.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT));
        tv.setText(text);
        tv.setTextColor(context.getResources().getColor(R.color.white));
        tv.setBackgroundDrawable(context.getResources().getDrawable(R.drawable.round_bg_lemon_yellow_style));
        // setTextSize without a unit takes scaled pixels, so the label is 12sp.
        tv.setTextSize(12);
        return tv;
    }

    //根据context获取填充器
    public static LayoutInflater getInflaterByContext(Context context) {
        return (LayoutInflater) context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
    }

    public static Uri getUriForFile(Context context, File file) {
        if (context == null || file == null) {
            throw new NullPointerException();
        }
        Uri uri;
        if (android.os.Build.VERSION.SDK_INT >= 24) {
            uri = FileProvider.getUriForFile(context.getApplicationContext(), "com.welrarex.database.fileprovider", file);
        } else {
            uri = Uri.fromFile(file);
        }
        return uri;
    }


    /**
     * Holds the popup most recently shown; each showPopupWindow call replaces the reference
     * without dismissing the previous popup.
     */
    public static PopupWindow mPopupWindow;

    //显示popupwindow
    public static void showPopupWindow(
            final Activity context, View rootView,
            View.OnClickListener onAddPhotoListener, int which) {
        View bottomPopupWindow = getInflaterByContext(
                context).inflate(
                R.layout.bottom_popwindow, null);
        Button btnCam = (Button) bottomPopupWindow.findViewById(R.id.btn_cam);
        Button btnPhoto = (Button) bottomPopupWindow.findViewById(R.id.btn_photo);
        Button btnCancel = (Button) bottomPopupWindow.findViewById(R.id.btn_cancel);
        // which picks the variant. USER_BOOK_POP relabels the three buttons for calling, texting
        // and adding to the phone contacts. USER_CENTER_POP keeps the layout's labels. Any other
        // value keeps the labels, sets no background and leaves cancel without a listener.
        if (which == USER_BOOK_POP) {
            btnCam.setText("给他拨打电话");
            btnPhoto.setText("给他发送短信");
            btnCancel.setText("添加到手机通讯录");
        }
        // The final true makes the popup focusable, so it takes key and touch input while shown.
        mPopupWindow = new PopupWindow(bottomPopupWindow,
                ViewGroup.LayoutParams.FILL_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT, true);
        if (which == USER_CENTER_POP)
            mPopupWindow.setBackgroundDrawable(new ColorDrawable(0x00000fff));
        else if (which == USER_BOOK_POP) {
            // The cast requires the cancel button's parent in bottom_popwindow to be a
            // LinearLayout. Zeroing its top margin places the contacts button directly under the
            // other two.
            LinearLayout.LayoutParams params = (LinearLayout.LayoutParams) btnCancel.getLayoutParams();
            params.topMargin = 0;
            btnCancel.setLayoutParams(params);
            mPopupWindow.setBackgroundDrawable(new ColorDrawable((int) 0x00000000));
        }
        mPopupWindow.showAtLocation(rootView, Gravity.BOTTOM | Gravity.CENTER_HORIZONTAL, 0, 0);
        // Both upper buttons share the caller's listener, which tells them apart by view id
        // (btn_cam, btn_photo).
        btnCam.setOnClickListener(onAddPhotoListener);
        btnPhoto.setOnClickListener(onAddPhotoListener);
        // In the center variant cancel just closes the popup. In the book variant the caller's
        // listener receives it too, so the caller handles the contacts action and any dismissal,
        // for example through dismissPopwindow.
        if (which == USER_CENTER_POP)
            btnCancel.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    mPopupWindow.dismiss();
                }
            });
        else if (which == USER_BOOK_POP)
            btnCancel.setOnClickListener(onAddPhotoListener);
    }

    /**
     * Values for the which argument of showPopupWindow.
     */
    public static final int USER_CENTER_POP = 0;
    public static final int USER_BOOK_POP = 1;

    public static void dismissPopwindow() {
        if (mPopupWindow != null)
            mPopupWindow.dismiss();
    }

    //动态设置时间
    public static String getTime(String time) {

        //对传入的时间进行分析
        String[] strings = time.split(" ")[0].split("-");
        // The input must be a dash-separated date, a space, then a colon-separated time. A missing
        // space throws ArrayIndexOutOfBoundsException, and a non-numeric part throws
        // NumberFormatException.
        String[] hms = time.split(" ")[1].split(":");
        List<Integer> value = new ArrayList<>();
        for (int i = 0;i<strings.length;i++){
            Integer num = new Integer(strings[i]);
            value.add(num);
        }
        for (int i = 0; i < hms.length; i++) {
            Integer num = new Integer(hms[i]);
            value.add(num);
        }
        //对现在的时间进行分析
        Date date = new Date();
        // The current time uses dashes in its time part as well, so both halves split on a dash.
        // This yields the same six fields, in the same order, as value.
        SimpleDateFormat formatter = new SimpleDateFormat("yyyy-MM-dd HH-mm-ss");
        String dateString = formatter.format(date);
        System.out.println(dateString);
        String[] s1 = dateString.split(" ")[0].split("-");
        String[] s_hms = dateString.split(" ")[1].split("-");
        List<Integer> now_value = new ArrayList<>();
        for (int i = 0;i<s1.length;i++){
            Integer num = new Integer(s1[i]);
            now_value.add(num);
        }
        for (int i = 0;i<s_hms.length;i++){
            Integer num = new Integer(s_hms[i]);
            now_value.add(num);
        }
        // Fields are compared from year down to second, and the first one that differs decides the
        // text. With equal year and month, day 5 posted against day 7 now gives 发表于2日前, whatever
        // the hours are. A field larger than now, at or before the first difference, returns the
        // correction message; six equal fields return 刚刚.
        for (int i = 0;i<value.size();i++){
            if(value.get(i) > now_value.get(i))
                return "请校正系统时间";
            if (!value.get(i).equals(now_value.get(i))){
                if(i == 0){
                    return "发表于"+(now_value.get(i) - value.get(i)) +"年前";
                }
                else if(i == 1)
                    return "发表于"+(now_value.get(i)-value.get(i))  +"月前";
                else if(i == 2)
                    return "发表于"+(now_value.get(i)-value.get(i)) + "日前";
                else if(i == 3)
                    return "发表于"+(now_value.get(i)-value.get(i))+ "小时前";
                else if(i == 4)
                    return "发表于"+(now_value.get(i)-value.get(i))+ "分钟前";
                else if(i == 5)
                    return "发表于"+(now_value.get(i)-value.get(i))+ "秒前";
            }

        }
        return "刚刚";
    }

    //获取当前app版本
    public static String getCurrentVersion(Context context) {
        // Falls back to the empty string when the package lookup fails.
        String vName = "";
        try {
            PackageInfo info = context.getPackageManager().getPackageInfo(context.getPackageName(), 0);
            vName = info.versionName;
        } catch (PackageManager.NameNotFoundException e) {
            e.printStackTrace();
        }
        return vName;
    }

    //List<String>lessonType转String
    public static String lessonType2String(List<String> lessonType) {
        StringBuilder builder = new StringBuilder();
        // Joins with commas and no spaces, so [a, b, c] becomes a,b,c. A null or empty list gives
        // the empty string.
        if (lessonType != null && lessonType.size() != 0) {
            for (int i = 0; i < lessonType.size(); i++) {
                if (i != lessonType.size() - 1)
                    builder.append(lessonType.get(i) + ",");
                else
                    builder.append(lessonType.get(i));
            }
        }
        return builder.toString();

    }

    //String转List<String>lessonType
    public static List<String> String2LessonType(String s) {
        List<String> value = new ArrayList<>();
        // Reverses lessonType2String, so a,b becomes [a, b]. split drops trailing empty pieces, so
        // a,b, also gives two items, while a,,b keeps an empty middle item. Items that contained
        // commas come back split.
        if (s != null && s.length() != 0) {
            String[] arr = s.split(",");
            for (String item : arr) {
                value.add(item);
            }
        }
        return value;
    }

    //判断wifi是否连接
    public static boolean isWifiConnected(Context context) {
        if (context != null) {
            ConnectivityManager mConnectivityManager = (ConnectivityManager) context
                    .getSystemService(Context.CONNECTIVITY_SERVICE);
            NetworkInfo mWiFiNetworkInfo = mConnectivityManager
                    .getNetworkInfo(ConnectivityManager.TYPE_WIFI);
            // Whether the Wi-Fi link is actually connected is checked, not just availability.
            if (mWiFiNetworkInfo != null) {
                return mWiFiNetworkInfo.isConnected();
            }
        }
        return false;
    }

    //获得当前时间
    public static String getCurrentTime() {
        // Minute-precision text with slashes, a different format from the one getTime parses.
        return new SimpleDateFormat("yyyy/MM/dd HH:mm", Locale.CHINA).format(System.currentTimeMillis());
    }
}
