/*
 * The "clear cache" row of the drawer: measures and clears Glide's disk cache and the app's
 * internal cache folder, and formats sizes for display.
 */
package com.norronia.yueyue.electric.image;

import android.content.Context;

import com.bumptech.glide.Glide;
import com.norronia.yueyue.electric.file.DownloadDirUtil;
import com.norronia.yueyue.electric.file.FileDeleteUtil;

import java.io.File;
import java.io.IOException;
import java.math.BigDecimal;

public class CacheManager {

    /**
     * Size of the internal cache folder, which also holds Glide's disk cache.
     */
    public static long getCacheSize(Context context) {
        return getFolderSize(context.getCacheDir());
    }

    public static long getFolderSize(File file) {
        File[] children = file.listFiles();
        if (children == null) {
            return file.isFile() ? file.length() : 0;
        }
        long size = 0;
        for (File child : children) {
            size += getFolderSize(child);
        }
        return size;
    }

    /**
     * Bytes as megabytes with up to two decimals, e.g. 1572864 gives "1.5MB" and 0 gives "0MB".
     */
    public static String formatSize(long size) {
        BigDecimal mb = new BigDecimal(size).divide(new BigDecimal(1024 * 1024), 2, BigDecimal.ROUND_HALF_UP);
        return (mb.signum() == 0 ? "0" : mb.stripTrailingZeros().toPlainString()) + "MB";
    }

    /**
     * Clears Glide's disk cache and the cache folders; call it off the main thread.
     */
    public static void clearCache(final Context context) {
        Glide.get(context).clearDiskCache();
        DownloadDirUtil.clearDir(context.getCacheDir().getPath());
        File externalCache = context.getExternalCacheDir();
        if (externalCache != null) {
            DownloadDirUtil.clearDir(externalCache.getPath());
        }
    }

    /**
     * Deletes everything in a folder, and the folder too when deleteDirItself is set.
     */
    public static void deleteFiles(String dir, boolean deleteDirItself) {
        DownloadDirUtil.clearDir(dir);
        if (deleteDirItself) {
            try {
                FileDeleteUtil.deleteRecursive(new File(dir));
            } catch (IOException e) {
                e.printStackTrace();
            }
        }
    }
}
