/*
 * Empties the app's internal cache directory, and its external one while storage is mounted, and
 * adds up file sizes under a directory to report a total in kilobytes. Both walks recurse into
 * subdirectories.
 */
package com.welrarex.util;

import android.content.Context;
import android.os.Environment;

import java.io.File;

/**
 * 应用缓存管理：计算缓存目录大小、清除缓存
 */
public class DataCleanManager {

    /**
     * 清除应用的缓存：内部缓存目录和外部缓存目录（SD卡可用时）
     */
    public static void clearAllCache(Context context) {
        deleteDir(context.getCacheDir());
        if (Environment.MEDIA_MOUNTED.equals(Environment.getExternalStorageState())) {
            deleteDir(context.getExternalCacheDir());
        }
    }

    /**
     * 删除目录下的所有内容，目录本身保留
     */
    private static void deleteDir(File dir) {
        if (dir == null || !dir.isDirectory()) {
            return;
        }
        File[] files = dir.listFiles();
        if (files == null) {
            return;
        }
        for (File file : files) {
            // Children go first, because delete fails on a directory that still holds files.
            if (file.isDirectory()) {
                deleteDir(file);
            }
            // A failed delete is ignored and the walk goes on.
            file.delete();
        }
    }

    /**
     * 获取文件夹（含子目录）的大小，单位KB（Setting 以 kb 显示，超过 1024 换算成 MB）
     */
    public static double getFolderSize(File file) throws Exception {
        // The division is done as a double, so 1536 bytes gives 1.5, not 1.
        return bytes(file) / 1024d;
    }

    private static long bytes(File file) {
        long size = 0;
        File[] fileList = file.listFiles();
        // A path that can't be listed as a directory returns null here and counts as zero.
        if (fileList == null) {
            return 0;
        }
        for (File f : fileList) {
            size += f.isDirectory() ? bytes(f) : f.length();
        }
        return size;
    }
}
