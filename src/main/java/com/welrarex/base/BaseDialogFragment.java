/*
 * Base for dialog fragments. A subclass gives a layout id, onCreate removes the title bar, and
 * onCreateView inflates that layout. normalParams then sizes the dialog window, which works only
 * once the window exists, from onStart on.
 */
package com.welrarex.base;

import android.os.Bundle;
import android.support.v4.app.DialogFragment;
import android.util.DisplayMetrics;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;

/**
 * 对话框Fragment的基类：子类提供布局id，由本类加载布局；对话框不显示标题栏
 */
public abstract class BaseDialogFragment extends DialogFragment {

    /**
     * 对话框的布局id
     */
    protected abstract int getLayoutResource();

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // setStyle must run before the dialog is created, which is why it sits in onCreate. Theme
        // 0 keeps the default dialog theme.
        setStyle(DialogFragment.STYLE_NO_TITLE, 0);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // attachToRoot is false because the fragment machinery adds the returned view itself.
        return inflater.inflate(getLayoutResource(), container, false);
    }

    /**
     * 常规窗口参数：宽度为屏幕宽度的85%，高度自适应，居中显示。在onStart中调用（此时窗口已创建）
     */
    protected void normalParams() {
        // With no dialog or no window yet, there is nothing to size, so the method returns without
        // changing anything.
        if (getDialog() == null) {
            return;
        }
        Window window = getDialog().getWindow();
        if (window == null) {
            return;
        }
        DisplayMetrics dm = getResources().getDisplayMetrics();
        WindowManager.LayoutParams params = window.getAttributes();
        // Example: on a 1080-pixel-wide screen the width becomes 918 pixels. The cast to int
        // truncates any fraction.
        params.width = (int) (dm.widthPixels * 0.85f);
        params.height = WindowManager.LayoutParams.WRAP_CONTENT;
        params.gravity = Gravity.CENTER;
        // Writing the attributes back is what applies the new size and gravity to the window.
        window.setAttributes(params);
    }
}
