/*
 * Tells whether external storage is mounted and how many bytes on it are still free.
 */
package com.welrarex.util;

import android.os.Environment;
import android.os.StatFs;

/**
 * SD卡（外部存储）相关工具类
 */
public class SDCardUtils {

    /**
     * 判断SD卡是否可用（已挂载且可读写）
     */
    public static boolean isSDCardEnable() {
        return Environment.MEDIA_MOUNTED.equals(Environment.getExternalStorageState());
    }

    /**
     * 获取SD卡的剩余可用容量，单位byte；SD卡不可用时返回0
     */
    public static long getSDCardAllSize() {
        if (isSDCardEnable()) {
            StatFs stat = new StatFs(Environment.getExternalStorageDirectory().getPath());
            long availableBlocks = stat.getAvailableBlocks();
            long blockSize = stat.getBlockSize();
            // Free space is the number of available blocks times the block size, both held as long
            // so the product can't overflow; for example, 1000 blocks of 4096 bytes give
            // 4,096,000.
            return availableBlocks * blockSize;
        }
        return 0;
    }
}
