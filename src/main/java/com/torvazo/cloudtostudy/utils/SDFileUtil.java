/*
 * Locates storage directories: the external storage root, and a named subdirectory of the app
 * cache that is created on demand, using the external cache when storage is mounted.
 */
package com.torvazo.cloudtostudy.utils;

import android.content.Context;
import android.os.Environment;

import java.io.File;

public class SDFileUtil {

    /**
     * SD 卡根目录
     */
    public static File getSdCardFile() {
        return Environment.getExternalStorageDirectory();
    }

    /**
     * 缓存目录下的 dirName 目录（有 SD 卡时用外部缓存），不存在时创建，创建失败返回 null
     */
    public static File getCacheDir(Context context, String dirName) {
        File cacheDir = null;
        if (Environment.MEDIA_MOUNTED.equals(Environment.getExternalStorageState())) {
            cacheDir = context.getExternalCacheDir();
        }
        // getExternalCacheDir can return null even when storage is mounted, and then the internal
        // cache is used.
        if (cacheDir == null) {
            cacheDir = context.getCacheDir();
        }
        File dir = new File(cacheDir, dirName);
        // An existing directory skips mkdirs, and a false result from mkdirs means the directory
        // could not be made.
        if (!dir.exists() && !dir.mkdirs()) {
            return null;
        }
        return dir;
    }
}
