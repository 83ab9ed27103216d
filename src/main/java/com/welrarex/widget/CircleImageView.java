/*
 * Draws its image inside a circle. onDraw turns the drawable into a bitmap, scales it to cover the
 * padded content area, centres it, and paints a circle filled through a bitmap shader. A
 * BitmapDrawable is used as it is; any other drawable is rendered once into a bitmap, which is
 * kept together with the drawable it came from.
 */
package com.welrarex.widget;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapShader;
import android.graphics.Canvas;
import android.graphics.Matrix;
import android.graphics.Paint;
import android.graphics.Shader;
import android.graphics.drawable.BitmapDrawable;
import android.graphics.drawable.Drawable;
import android.util.AttributeSet;
import android.widget.ImageView;

/**
 * 圆形图片（如头像）：把图片居中裁剪后绘制在圆形区域内
 */
public class CircleImageView extends ImageView {

    private final Paint mPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final Matrix mMatrix = new Matrix();

    /** 非BitmapDrawable转换成的位图，图片不变时复用 */
    private Drawable mCachedDrawable;
    /**
     * Paired with mCachedDrawable, and reused only while getDrawable returns that same instance.
     */
    private Bitmap mCachedBitmap;

    public CircleImageView(Context context) {
        super(context);
    }

    public CircleImageView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public CircleImageView(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
    }

    @Override
    protected void onDraw(Canvas canvas) {
        Drawable drawable = getDrawable();
        int width = getWidth() - getPaddingLeft() - getPaddingRight();
        int height = getHeight() - getPaddingTop() - getPaddingBottom();
        // There is nothing to draw without an image, or with no room left inside the padding.
        if (drawable == null || width <= 0 || height <= 0) {
            return;
        }
        Bitmap bitmap = getBitmap(drawable, width, height);
        if (bitmap == null) {
            return;
        }
        int bitmapWidth = bitmap.getWidth();
        int bitmapHeight = bitmap.getHeight();
        // 居中裁剪：按较大的比例缩放，使图片铺满圆所在的正方形
        float scale = Math.max(width / (float) bitmapWidth, height / (float) bitmapHeight);
        // Scaling by the larger ratio makes the image cover the whole area: a 100×100 content area
        // and a 200×100 bitmap give scale max(0.5, 1) = 1.
        mMatrix.setScale(scale, scale);
        // Shifting by half the overflow centres the image: (100 − 200) / 2 = −50 on x, which crops
        // 50 pixels from each side.
        mMatrix.postTranslate(getPaddingLeft() + (width - bitmapWidth * scale) / 2f,
                getPaddingTop() + (height - bitmapHeight * scale) / 2f);
        // CLAMP repeats the edge pixels wherever the scaled image stops short of the circle.
        BitmapShader shader = new BitmapShader(bitmap, Shader.TileMode.CLAMP, Shader.TileMode.CLAMP);
        shader.setLocalMatrix(mMatrix);
        mPaint.setShader(shader);
        // The diameter is the shorter side, so a wide content area gets a centred circle, not an
        // oval.
        float radius = Math.min(width, height) / 2f;
        canvas.drawCircle(getPaddingLeft() + width / 2f, getPaddingTop() + height / 2f, radius, mPaint);
    }

    private Bitmap getBitmap(Drawable drawable, int width, int height) {
        if (drawable instanceof BitmapDrawable) {
            // The drawable's own bitmap is used directly, without being copied.
            return ((BitmapDrawable) drawable).getBitmap();
        }
        if (drawable == mCachedDrawable && mCachedBitmap != null) {
            return mCachedBitmap;
        }
        // A drawable with no intrinsic size reports 0 or less, so it is rendered at the content
        // size instead.
        int w = drawable.getIntrinsicWidth() > 0 ? drawable.getIntrinsicWidth() : width;
        int h = drawable.getIntrinsicHeight() > 0 ? drawable.getIntrinsicHeight() : height;
        Bitmap bitmap = Bitmap.createBitmap(w, h, Bitmap.Config.ARGB_8888);
        Canvas canvas = new Canvas(bitmap);
        drawable.setBounds(0, 0, w, h);
        drawable.draw(canvas);
        // Keeping the pair lets later draws with the same drawable skip the rendering.
        mCachedDrawable = drawable;
        mCachedBitmap = bitmap;
        return bitmap;
    }
}
