/*
 * Shrinks images in two ways: by lowering JPEG quality until the encoded data fits a size limit,
 * or by decoding a file with a sample size worked out from target dimensions.
 */
package com.welrarex.util;

import android.graphics.Bitmap;
import android.graphics.BitmapFactory;

import java.io.ByteArrayOutputStream;

/**
 * 图片压缩工具类
 */
public class ImageCompressUtil {

    /**
     * 按质量压缩：逐步降低JPEG质量，直到图片数据不大于maxSize（单位KB）
     *
     * @return 压缩后的图片；image为null时返回null
     */
    public static Bitmap compressByQuality(Bitmap image, int maxSize) {
        if (image == null) {
            return null;
        }
        ByteArrayOutputStream baos = new ByteArrayOutputStream();
        int quality = 100;
        image.compress(Bitmap.CompressFormat.JPEG, quality, baos);
        // Quality falls in steps of 10 and stops at 10 even if the data is still too big. Size is
        // counted in whole KB by integer division, so 102,399 bytes counts as 99 and passes a
        // limit of 99.
        while (baos.toByteArray().length / 1024 > maxSize && quality > 10) {
            baos.reset();
            quality -= 10;
            image.compress(Bitmap.CompressFormat.JPEG, quality, baos);
        }
        byte[] data = baos.toByteArray();
        // The result is decoded back from the JPEG bytes, so it is a new bitmap and has no
        // transparency.
        return BitmapFactory.decodeByteArray(data, 0, data.length);
    }

    /**
     * 按尺寸压缩：按目标宽高计算采样率后解码图片文件
     *
     * @param pathName     图片文件路径
     * @param targetWidth  目标宽度
     * @param targetHeight 目标高度
     * @return 解码后的图片；文件无法解码时返回null
     */
    public static Bitmap compressBySize(String pathName, int targetWidth, int targetHeight) {
        BitmapFactory.Options opts = new BitmapFactory.Options();
        // 只读取图片的宽高
        opts.inJustDecodeBounds = true;
        BitmapFactory.decodeFile(pathName, opts);
        int imgWidth = opts.outWidth;
        int imgHeight = opts.outHeight;
        int widthRatio = (int) Math.ceil(imgWidth / (float) targetWidth);
        int heightRatio = (int) Math.ceil(imgHeight / (float) targetHeight);
        // The larger ratio wins so that both sides fit the target: a 4000×3000 image with an
        // 800×800 target gives ratios 5 and 4, so the sample size is 5.
        int sampleSize = Math.max(widthRatio, heightRatio);
        // A ratio of 1 or less keeps the image at full size.
        opts.inSampleSize = sampleSize > 1 ? sampleSize : 1;
        opts.inJustDecodeBounds = false;
        return BitmapFactory.decodeFile(pathName, opts);
    }
}
