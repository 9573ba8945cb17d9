/*
 * File helpers of the storage setup: the storage roots that StoragePaths is built from, recursive
 * delete and copy, rename, and the ".mp3"-style suffix of a name or URL.
 */
package com.norronia.yueyue.electric.file;

import android.content.Context;
import android.os.Environment;

import com.norronia.yueyue.electric.application.BaseApplication;

import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;

public class FileDeleteUtil {

    /**
     * App-private internal files folder.
     */
    public static String getFilesPath(Context context) {
        return context.getFilesDir().getPath();
    }

    /**
     * The shared-storage folder older versions kept their files in; FileSetupUtil copies it to
     * the external path once.
     */
    public static String getRootPath(Context context) {
        return Environment.getExternalStorageDirectory().getPath() + "/" + context.getPackageName();
    }

    /**
     * App-specific external files folder, or the internal files folder when there is no external
     * storage.
     */
    public static String getExternalPath(Context context) {
        File dir = context.getExternalFilesDir(null);
        return dir != null ? dir.getPath() : getFilesPath(context);
    }

    /**
     * App-specific external cache folder, or the given internal cache folder when there is no
     * external storage.
     */
    public static String getCachePath(String internalCachePath) {
        File dir = BaseApplication.instance.getExternalCacheDir();
        return dir != null ? dir.getPath() : internalCachePath;
    }

    /**
     * Deletes a file, or a folder with everything in it. A missing file is not an error.
     */
    public static void deleteRecursive(File file) throws IOException {
        File[] children = file.listFiles();
        if (children != null) {
            for (File child : children) {
                deleteRecursive(child);
            }
        }
        if (file.exists() && !file.delete()) {
            throw new IOException("删除失败: " + file.getPath());
        }
    }

    /**
     * @param path    the file to rename
     * @param newPath its new full path
     * @return false when the file is missing or could not be renamed
     */
    public static boolean renameFile(String path, String newPath) {
        File file = new File(path);
        return file.exists() && file.renameTo(new File(newPath));
    }

    /**
     * Copies a folder tree into another one, keeping files that already exist there. A missing
     * source copies nothing; a file that fails is skipped.
     */
    public static void copyDirectory(String from, String to) {
        File[] children = new File(from).listFiles();
        if (children == null) return;
        new File(to).mkdirs();
        for (File child : children) {
            File target = new File(to, child.getName());
            if (child.isDirectory()) {
                copyDirectory(child.getPath(), target.getPath());
            } else if (!target.exists()) {
                try {
                    copyFile(child, target);
                } catch (IOException e) {
                    e.printStackTrace();
                }
            }
        }
    }

    private static void copyFile(File from, File to) throws IOException {
        try (InputStream in = new FileInputStream(from); OutputStream out = new FileOutputStream(to)) {
            byte[] buffer = new byte[8192];
            int len;
            while ((len = in.read(buffer)) != -1) {
                out.write(buffer, 0, len);
            }
        }
    }

    /**
     * ".mp3" for "123.mp3"; "" when the name has no extension.
     */
    public static String getFileExtension(String name) {
        int dot = name.lastIndexOf('.');
        return dot > name.lastIndexOf('/') ? name.substring(dot) : "";
    }

    /**
     * The extension of the last path segment of a URL, without query or fragment:
     * "http://host/a/b.mp3?sign=1" gives ".mp3". "" for a null URL or one without extension.
     */
    public static String getFileSuffix(String url) {
        if (url == null) return "";
        int end = url.length();
        int query = url.indexOf('?');
        if (query >= 0) end = query;
        int fragment = url.indexOf('#');
        if (fragment >= 0 && fragment < end) end = fragment;
        return getFileExtension(url.substring(0, end));
    }
}
