/*
 * Dialog that shows a horizontal progress bar, set up through the inner Builder. Builder is an
 * inner class, so it is created from an existing dialog; create() passes the bar to fill and
 * returns that same outer dialog.
 */
package com.welrarex.widget;

import android.content.Context;
import android.view.ViewGroup;
import android.widget.ProgressBar;

/**
 * 带进度条的对话框（如下载更新）：标题、提示内容、水平进度条和左右两个按钮。
 * 用内部类Builder设置内容，create()把内容装到外部这个对话框上并返回它；
 * 进度通过Builder.getmProgressBar()更新。
 */
public class CustomProgressDialog extends CustomDialog {

    public CustomProgressDialog(Context context) {
        super(context);
    }

    public class Builder extends CustomDialog.Builder {
        private ProgressBar mProgressBar;

        public Builder(Context context) {
            super(context);
            mProgressBar = new ProgressBar(context, null, android.R.attr.progressBarStyleHorizontal);
            // With max 100, progress values read as percent: setProgress(50) fills half the bar.
            mProgressBar.setMax(100);
        }

        /**
         * 下载进度条
         */
        public ProgressBar getmProgressBar() {
            return mProgressBar;
        }

        @Override
        public CustomProgressDialog create() {
            // A View can have only one parent, so the bar is detached from any earlier parent
            // before it goes to fill again; this lets create() run more than once.
            if (mProgressBar.getParent() != null) {
                ((ViewGroup) mProgressBar.getParent()).removeView(mProgressBar);
            }
            fill(CustomProgressDialog.this, mProgressBar);
            return CustomProgressDialog.this;
        }
    }
}
