/*
 * Builds a plain dialog in code: a white rounded panel with an optional bold title, the message,
 * an optional extra view, a thin rule, and a row of up to two buttons. Builder stores the texts
 * and listeners; create makes the dialog, and fill lays everything out, sizes the window and
 * connects each button to its listener.
 */
package com.welrarex.widget;

import android.app.Dialog;
import android.content.Context;
import android.content.DialogInterface;
import android.graphics.Color;
import android.graphics.Typeface;
import android.graphics.drawable.ColorDrawable;
import android.graphics.drawable.GradientDrawable;
import android.text.TextUtils;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.widget.LinearLayout;
import android.widget.TextView;

/**
 * 自定义提示对话框：标题、提示内容和左右两个按钮（左为positive，右为negative），由Builder创建。
 * 按钮点击后只回调监听器，是否关闭对话框由监听器决定。
 */
public class CustomDialog extends Dialog {

    public CustomDialog(Context context) {
        super(context);
    }

    /**
     * Each setter returns the builder for chaining; nothing is checked until fill runs.
     */
    public static class Builder {
        private Context context;
        private String title;
        private String message;
        private String positiveButtonText;
        private String negativeButtonText;
        private DialogInterface.OnClickListener positiveButtonClickListener;
        private DialogInterface.OnClickListener negativeButtonClickListener;

        public Builder(Context context) {
            this.context = context;
        }

        public Builder setTitle(String title) {
            this.title = title;
            return this;
        }

        public Builder setMessage(String message) {
            this.message = message;
            return this;
        }

        /**
         * A null text means no button on that side; a null listener keeps the button, but tapping
         * it does nothing.
         */
        public Builder setPositiveButton(String positiveButtonText,
                DialogInterface.OnClickListener listener) {
            this.positiveButtonText = positiveButtonText;
            this.positiveButtonClickListener = listener;
            return this;
        }

        public Builder setNegativeButton(String negativeButtonText,
                DialogInterface.OnClickListener listener) {
            this.negativeButtonText = negativeButtonText;
            this.negativeButtonClickListener = listener;
            return this;
        }

        public CustomDialog create() {
            CustomDialog dialog = new CustomDialog(context);
            // No extra view is passed, so the message keeps the full 16 dp of bottom padding.
            fill(dialog, null);
            return dialog;
        }

        /** Lays out the title, the message, an optional view under it and the buttons in the dialog. */
        protected void fill(final Dialog dialog, View below) {
            // This has to run before setContentView below, because a window feature can't be
            // requested once content is set.
            dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);

            LinearLayout root = new LinearLayout(context);
            root.setOrientation(LinearLayout.VERTICAL);
            GradientDrawable bg = new GradientDrawable();
            bg.setColor(Color.WHITE);
            bg.setCornerRadius(dp(8));
            // The corners only show as rounded because the window background is made transparent
            // further down.
            root.setBackgroundDrawable(bg);

            // A null or empty title leaves the title view out entirely; the message view is always
            // added, even when it has no text.
            if (!TextUtils.isEmpty(title)) {
                TextView titleView = new TextView(context);
                titleView.setText(title);
                titleView.setTextColor(Color.BLACK);
                titleView.setTextSize(TypedValue.COMPLEX_UNIT_SP, 18);
                titleView.setTypeface(Typeface.DEFAULT_BOLD);
                titleView.setGravity(Gravity.CENTER);
                titleView.setPadding(dp(16), dp(16), dp(16), 0);
                root.addView(titleView, new LinearLayout.LayoutParams(
                        ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT));
            }

            TextView messageView = new TextView(context);
            messageView.setText(message);
            messageView.setTextColor(Color.DKGRAY);
            messageView.setTextSize(TypedValue.COMPLEX_UNIT_SP, 16);
            messageView.setGravity(Gravity.CENTER);
            // With a view below it, the message keeps only 8 dp at the bottom, and the view adds
            // its own 16 dp margin underneath.
            messageView.setPadding(dp(16), dp(16), dp(16), below == null ? dp(16) : dp(8));
            root.addView(messageView, new LinearLayout.LayoutParams(
                    ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT));
            if (below != null) {
                LinearLayout.LayoutParams belowParams = new LinearLayout.LayoutParams(
                        ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
                belowParams.setMargins(dp(16), 0, dp(16), dp(16));
                root.addView(below, belowParams);
            }

            View line = new View(context);
            line.setBackgroundColor(0xffdddddd);
            // The rule is 1 pixel tall, not 1 dp, so it stays a hairline at every density.
            root.addView(line, new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, 1));

            LinearLayout buttons = new LinearLayout(context);
            buttons.setOrientation(LinearLayout.HORIZONTAL);
            if (positiveButtonText != null) {
                // A width of 0 with weight 1 makes two buttons share the row equally, or lets a
                // single button take all of it.
                buttons.addView(createButton(positiveButtonText, new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        // The listener field is read at tap time, so a listener set on the builder
                        // after create still takes effect.
                        if (positiveButtonClickListener != null) {
                            positiveButtonClickListener.onClick(dialog, DialogInterface.BUTTON_POSITIVE);
                        }
                    }
                }), new LinearLayout.LayoutParams(0, dp(48), 1));
            }
            // The vertical divider is added only when both buttons exist.
            if (positiveButtonText != null && negativeButtonText != null) {
                View divider = new View(context);
                divider.setBackgroundColor(0xffdddddd);
                buttons.addView(divider, new LinearLayout.LayoutParams(1, ViewGroup.LayoutParams.MATCH_PARENT));
            }
            if (negativeButtonText != null) {
                buttons.addView(createButton(negativeButtonText, new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        if (negativeButtonClickListener != null) {
                            negativeButtonClickListener.onClick(dialog, DialogInterface.BUTTON_NEGATIVE);
                        }
                    }
                }), new LinearLayout.LayoutParams(0, dp(48), 1));
            }
            root.addView(buttons, new LinearLayout.LayoutParams(
                    ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT));

            dialog.setContentView(root);
            Window window = dialog.getWindow();
            if (window != null) {
                window.setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
                // The window is 80% of the screen width, for example 864 px on a display 1080 px
                // wide; its height follows the content.
                int width = (int) (context.getResources().getDisplayMetrics().widthPixels * 0.8f);
                window.setLayout(width, ViewGroup.LayoutParams.WRAP_CONTENT);
            }
        }

        private TextView createButton(String text, View.OnClickListener listener) {
            TextView button = new TextView(context);
            button.setText(text);
            button.setTextColor(0xff333333);
            button.setTextSize(TypedValue.COMPLEX_UNIT_SP, 16);
            button.setGravity(Gravity.CENTER);
            button.setClickable(true);
            button.setOnClickListener(listener);
            return button;
        }

        /**
         * Converts dp to pixels at the current density and truncates the result: 8 dp at density
         * 1.5 gives 12, and 1 dp at 1.5 gives 1.
         */
        protected int dp(float value) {
            return (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, value,
                    context.getResources().getDisplayMetrics());
        }
    }
}
