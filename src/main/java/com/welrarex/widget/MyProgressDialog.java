/*
 * Builds an indeterminate loading dialog entirely in code: a rounded translucent panel holding a
 * spinner and an optional message line, in a title-less window with a transparent background. The
 * constructor is private, so createLoadingDialog is the only way to obtain one. The caller shows
 * and dismisses the dialog.
 */
package com.welrarex.widget;

import android.app.Dialog;
import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.graphics.drawable.GradientDrawable;
import android.text.TextUtils;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

/**
 * 加载中对话框：转圈进度条和一行提示文字（文字为空时不显示）
 */
public class MyProgressDialog extends Dialog {

    private MyProgressDialog(Context context) {
        super(context);
    }

    /**
     * 创建加载对话框
     *
     * @param context 上下文
     * @param msg     提示文字，可为空
     */
    public static MyProgressDialog createLoadingDialog(Context context, String msg) {
        MyProgressDialog dialog = new MyProgressDialog(context);
        // requestWindowFeature must run before setContentView, otherwise the framework throws.
        dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
        int padding = dp(context, 20);

        LinearLayout root = new LinearLayout(context);
        root.setOrientation(LinearLayout.VERTICAL);
        root.setGravity(Gravity.CENTER);
        root.setPadding(padding, padding, padding, padding);
        // Keeps a panel that holds only the spinner at least 100dp wide.
        root.setMinimumWidth(dp(context, 100));
        GradientDrawable bg = new GradientDrawable();
        bg.setColor(0xcc000000);
        bg.setCornerRadius(dp(context, 8));
        root.setBackgroundDrawable(bg);

        ProgressBar progressBar = new ProgressBar(context);
        progressBar.setIndeterminate(true);
        root.addView(progressBar, new LinearLayout.LayoutParams(
                ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT));

        TextView tipText = new TextView(context);
        tipText.setText(msg);
        tipText.setTextColor(Color.WHITE);
        tipText.setTextSize(TypedValue.COMPLEX_UNIT_SP, 14);
        tipText.setPadding(0, dp(context, 10), 0, 0);
        // A null or empty msg hides the line with GONE, so it takes no space and the panel holds
        // just the spinner.
        tipText.setVisibility(TextUtils.isEmpty(msg) ? View.GONE : View.VISIBLE);
        root.addView(tipText, new LinearLayout.LayoutParams(
                ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT));

        dialog.setContentView(root);
        Window window = dialog.getWindow();
        if (window != null) {
            // The transparent window background lets the panel's rounded corners show instead of
            // the default dialog frame.
            window.setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
            // Sizes the window to the panel rather than to the default dialog width.
            window.setLayout(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT);
        }
        // Taps outside do not dismiss the dialog, but cancelable is left unchanged, so the back
        // key still can.
        dialog.setCanceledOnTouchOutside(false);
        return dialog;
    }

    private static int dp(Context context, float value) {
        // Converts dp to pixels for the screen density and truncates the result. At density 2,
        // 20dp gives 40px.
        return (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, value,
                context.getResources().getDisplayMetrics());
    }
}
