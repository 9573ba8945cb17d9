/*
 * Lets the app write to secondary storage volumes. getExternalStorageRoots finds the volume roots,
 * and getStorageRootFor matches a file to one of them. getDocumentFile then reaches the file
 * through a tree URI that saveTreeUri stored in the default SharedPreferences under that root
 * path. needsSafRequest combines these to tell whether a writable grant is still missing.
 */
package com.norronia.yueyue.electric.util;

import android.annotation.TargetApi;
import android.content.Context;
import android.net.Uri;
import android.os.Build;
import android.preference.PreferenceManager;
import android.support.v4.provider.DocumentFile;

import java.io.File;
import java.io.IOException;
import java.util.ArrayList;
import java.util.List;

/**
 * 外置存储写入支持
 */
public class StorageAccessUtil {

    /**
     * Process-wide cache, filled on the first lookup and never cleared, so volumes mounted later
     * are not seen.
     */
    private static List<String> storagePaths = new ArrayList<>();

    @TargetApi(Build.VERSION_CODES.KITKAT)
    private static String[] getExternalStorageRoots(Context context) {
        if (storagePaths.size() > 0) {
            return storagePaths.toArray(new String[]{});
        }
        File[] externalFileFiles = context.getExternalFilesDirs("external");
        for (File file : externalFileFiles) {
            // Skips null entries and the primary volume's own folder.
            if (file != null && !file.equals(context.getExternalFilesDir("external"))) {
                // Cuts the path at /Android/data to get the volume root. For example,
                // /storage/ABCD-1234/Android/data/pkg/files/external becomes /storage/ABCD-1234.
                // Paths without that segment are skipped.
                int index = file.getAbsolutePath().lastIndexOf("/Android/data");
                if (index < 0) {
                    continue;
                }
                String path = file.getAbsolutePath().substring(0, index);
                try {
                    path = new File(path).getCanonicalPath();
                } catch (IOException e) {
                    // Keep non-canonical path.
                }
                storagePaths.add(path);
            }
        }
        if (storagePaths.isEmpty()) storagePaths.add("/storage/sdcard1");
        return storagePaths.toArray(new String[]{});
    }


    @TargetApi(Build.VERSION_CODES.KITKAT)
    public static boolean isExternalStorageFile(File file, Context context) {
        return null != getStorageRootFor(file, context);

    }

    @TargetApi(Build.VERSION_CODES.KITKAT)
    private static String getStorageRootFor(File file, Context context) {
        String canonicalPath;
        try {
            canonicalPath = file.getCanonicalPath();
        } catch (IOException e) {
            return null;
        }
        String[] roots = getExternalStorageRoots(context);
        for (String root : roots) {
            // Uses a plain string prefix test on the canonical path; the first root that matches
            // wins.
            if (canonicalPath.startsWith(root)) {
                return root;
            }
        }
        return null;
    }

    public static DocumentFile getDocumentFile(File file, boolean isDirectory, Context context) {

        // On KitKat and older, wraps the plain File with no tree URI lookup.
        if (Build.VERSION.SDK_INT <= Build.VERSION_CODES.KITKAT) {
            return DocumentFile.fromFile(file);
        }

        String baseFolderPath = getStorageRootFor(file, context);
        if (baseFolderPath == null) {
            return null;
        }

        boolean originalDirectory = false;
        String relativePath;
        try {
            String fullPath = file.getCanonicalPath();
            if (baseFolderPath.equals(fullPath)) {
                originalDirectory = true;
                relativePath = null;
            } else {
                // Strips the root and the following slash. With root /storage/X, the file
                // /storage/X/Pictures/a.jpg gives Pictures/a.jpg.
                relativePath = fullPath.substring(baseFolderPath.length() + 1);
            }
        } catch (IOException e) {
            return null;
        } catch (Exception f) {
            originalDirectory = true;
            relativePath = null;
        }

        // The grant is looked up under the exact root path that saveTreeUri used as its key. With
        // nothing stored, the method returns null.
        String uriTreeString = PreferenceManager.getDefaultSharedPreferences(context).getString(baseFolderPath, null);
        Uri uriTree = null;
        if (uriTreeString != null) {
            uriTree = Uri.parse(uriTreeString);
        }
        if (uriTree == null) {
            return null;
        }

        DocumentFile baseDocumentFile = DocumentFile.fromTreeUri(context, uriTree);

        if (originalDirectory) {
            return baseDocumentFile;
        }

        String[] parts = relativePath.split("/");
        DocumentFile nextDocument = baseDocumentFile;

        for (int i = 0; i < parts.length; i++) {
            DocumentFile currentDocument = nextDocument.findFile(parts[i]);

            if (currentDocument == null) {
                // Missing parts are created as the path is walked. Every middle part becomes a
                // folder. The last part becomes a folder when isDirectory is true and otherwise a
                // file with MIME type image.
                if ((i < parts.length - 1) || isDirectory) {
                    nextDocument = nextDocument.createDirectory(parts[i]);
                } else {
                    nextDocument = nextDocument.createFile("image", parts[i]);
                }
            } else {
                nextDocument = currentDocument;
            }
        }

        return nextDocument;
    }

    public static boolean saveTreeUri(Context c, String baseFolder, Uri treeUri) {
        DocumentFile file = DocumentFile.fromTreeUri(c, treeUri);
        // Check for write access
        if (file != null && file.canWrite()) {
            // Stores the URI only after write access is confirmed. Otherwise it returns false and
            // leaves any earlier value in place.
            PreferenceManager.getDefaultSharedPreferences(c).edit().putString(
                    baseFolder, treeUri.toString()).apply();
            return true;
        }
        return false;
    }

    /**
     * 保存图片时候，如果保存图片在外置存储，判断是否需要开启保存权限
     *
     * @param c
     * @param filePath
     * @return
     */
    public static boolean needsSafRequest(Context c, String filePath) {
        File file = new File(filePath);
        // A folder that mkdirs could create is writable through plain File access, so no request
        // is needed.
        if (!file.exists() && file.mkdirs()) {
            return false;
        }
        if (!file.canWrite()) {
            if (isExternalStorageFile(file, c)) {
                // With isDirectory true, getDocumentFile may create the missing folders through
                // the tree URI as a side effect.
                DocumentFile documentFile = getDocumentFile(file, true, c);
                return null == documentFile || !documentFile.canWrite();
            } else {
                // Off the secondary volumes, the grant is looked up under the full filePath. An
                // empty or absent value means a request is needed.
                String path = PreferenceManager.getDefaultSharedPreferences(c).getString(filePath, "");
                if (path == null || path.isEmpty()) {
                    return true;
                }
                DocumentFile documentFile = DocumentFile.fromTreeUri(c, Uri.parse(path));
                return null == documentFile || !documentFile.canWrite();
            }
        }
        return false;
    }
}
