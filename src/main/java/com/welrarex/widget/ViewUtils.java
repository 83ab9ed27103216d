/*
 * Builds empty-state views in code: a vertical, centered LinearLayout holding an image with a gray
 * caption below it. getNormalEmptyView creates the view. getEmptyView reuses it but swaps in
 * RecyclerView.LayoutParams, since RecyclerView expects its children to carry that type.
 */
package com.welrarex.widget;

import android.graphics.Color;
import android.support.v7.widget.RecyclerView;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

/**
 * 列表的空数据视图：居中的一张图片和一行文字
 */
public class ViewUtils {

    /**
     * RecyclerView的空视图，大小与RecyclerView相同
     *
     * @param drawableRes 图片资源
     * @param stringRes   文字资源
     */
    public static View getEmptyView(LayoutInflater inflater, RecyclerView recyclerView, int drawableRes, int stringRes) {
        View view = getNormalEmptyView(inflater, drawableRes, stringRes);
        // Replaces the plain ViewGroup.LayoutParams set in getNormalEmptyView. MATCH_PARENT in
        // both directions makes the view fill the list, so its content appears centered in it.
        view.setLayoutParams(new RecyclerView.LayoutParams(
                ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));
        return view;
    }

    /**
     * 普通列表（ListView）的空视图
     *
     * @param drawableRes 图片资源
     * @param stringRes   文字资源
     */
    public static View getNormalEmptyView(LayoutInflater inflater, int drawableRes, int stringRes) {
        // All views use the inflater's context, so theme and density follow the inflater's origin.
        // The inflater itself inflates nothing here.
        android.content.Context context = inflater.getContext();
        LinearLayout layout = new LinearLayout(context);
        layout.setOrientation(LinearLayout.VERTICAL);
        layout.setGravity(Gravity.CENTER);
        layout.setLayoutParams(new ViewGroup.LayoutParams(
                ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));

        ImageView imageView = new ImageView(context);
        // drawableRes and stringRes must be valid resource ids.
        imageView.setImageResource(drawableRes);
        layout.addView(imageView, new LinearLayout.LayoutParams(
                ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT));

        TextView textView = new TextView(context);
        // The int overload of setText resolves stringRes as a string resource id; it is not shown
        // as a number.
        textView.setText(stringRes);
        textView.setTextColor(Color.GRAY);
        textView.setTextSize(TypedValue.COMPLEX_UNIT_SP, 14);
        textView.setGravity(Gravity.CENTER);
        // This is the 10dp gap between image and caption, converted to pixels; at density 3 it is
        // 30px.
        int padding = (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, 10,
                context.getResources().getDisplayMetrics());
        textView.setPadding(0, padding, 0, 0);
        layout.addView(textView, new LinearLayout.LayoutParams(
                ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT));
        return layout;
    }
}
