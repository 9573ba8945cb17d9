/*
 * Deletes files in the app's download and temp folders.
 */
package com.norronia.yueyue.electric.file;

import java.io.File;
import java.io.IOException;

public class DownloadDirUtil {

    /**
     * Empties a folder and keeps the folder itself; files that cannot be deleted are left.
     */
    public static void clearDir(String dir) {
        File[] children = new File(dir).listFiles();
        if (children == null) return;
        for (File child : children) {
            try {
                FileDeleteUtil.deleteRecursive(child);
            } catch (IOException e) {
                e.printStackTrace();
            }
        }
    }

    public static boolean deleteFile(String path) {
        File file = new File(path);
        return file.isFile() && file.delete();
    }

    public static boolean deleteFileIn(String dir, String fileName) {
        return deleteFile(new File(dir, fileName).getPath());
    }
}
