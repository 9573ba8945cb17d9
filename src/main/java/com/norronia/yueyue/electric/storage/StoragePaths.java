/*
 * Works out the app's storage paths once, in a static initializer that reads
 * BaseApplication.instance, so the class must not be touched before BaseApplication.onCreate has
 * run. Getters return the paths and create the directories when they are missing. Music and
 * picture download directories are per user, suffixed with the uid stored in SpUtils. Music file
 * names join the track's name or id with the suffix of the download URL chosen by
 * MusicQualityManager.
 */
package com.norronia.yueyue.electric.storage;

import com.norronia.yueyue.electric.application.BaseApplication;
import com.norronia.yueyue.electric.entity.base_music.BaseMusic;
import com.norronia.yueyue.electric.util.SpUtils;
import com.norronia.yueyue.electric.file.DownloadDirUtil;
import com.norronia.yueyue.electric.file.FileDeleteUtil;
import com.norronia.yueyue.electric.playback.MusicQualityManager;

import java.io.File;

public class StoragePaths {

    public static String filesDir;
    public static String rootDir;
    public static String externalDir;
    public static String cacheDir;

    public static String collectDir; //归集目录
    public static String imageDir; //图片目录

    static {
        // Runs on first use of the class and dereferences BaseApplication.instance, so it would
        // throw if that were still null.
        filesDir = FileDeleteUtil.getFilesPath(BaseApplication.instance);
        rootDir = FileDeleteUtil.getRootPath(BaseApplication.instance);
        externalDir = FileDeleteUtil.getExternalPath(BaseApplication.instance);
        cacheDir = FileDeleteUtil.getCachePath(BaseApplication.instance.getCacheDir().getPath());
        String logDir = filesDir + "/log";
        collectDir = externalDir + "/collect";
        imageDir = filesDir + "/image";
    }

    public static String getFilesDir() {
        return ensureDir(filesDir);
    }

    public static String getCacheDir() {
        return ensureDir(cacheDir);
    }

    public static String getApkDir() {
        return ensureDir(filesDir + "/apk");
    }

    public static String getTempLogoDir() {
        return ensureDir(cacheDir + "/temp_logo");
    }

    /**
     * mkdirs creates any missing parents too. Its result is not checked, so the path is returned
     * even if creation failed.
     */
    private static String ensureDir(String directory) {
        File f = new File(directory);
        if (!f.exists()) {
            f.mkdirs();
        }
        return directory;
    }

    public static void deleteMusic(BaseMusic info) {
        // With no stored uid the key falls back to "", giving a directory named plain
        // "download_music".
        String uid = SpUtils.getString("uid", "");
        File file = new File(getDownloadMusicDir(uid), getMusicFileName(info));
        DownloadDirUtil.deleteFile(file.getAbsolutePath());
    }

    public static void deleteMusicFile(String fileName) {
        String uid = SpUtils.getString("uid", "");
        DownloadDirUtil.deleteFileIn(getDownloadMusicDir(uid), fileName);
    }

    /**
     * The uid is appended with no separator: uid "42" gives externalDir + "/download_music42".
     */
    public static String getDownloadMusicDir(String uid) {
        return ensureDir(externalDir + "/download_music" + uid);
    }

    public static String getDownloadPicDir(String uid) {
        return ensureDir(externalDir + "/download_pic" + uid);
    }

    /**
     * Also creates the download directory as a side effect, through getDownloadMusicDir.
     */
    public static boolean isMusicDownloaded(BaseMusic dto) {
        String uid = SpUtils.getString("uid", "");
        File file = new File(getDownloadMusicDir(uid), getMusicFileName(dto));
        return file.exists();
    }


    /**
     * A track named "Song" whose download URL yields the suffix ".mp3" maps to "Song.mp3".
     * deleteMusic and isMusicDownloaded both use this name-based form.
     */
    public static String getMusicFileName(BaseMusic dto) {
        return dto.getName() + FileDeleteUtil.getFileSuffix(MusicQualityManager.getInstance().getDownUrl(dto));
    }

    /**
     * Id-based version of getMusicFileName, using the same suffix rule.
     */
    public static String getMusicIdFileName(BaseMusic dto) {
        return dto.getId() + FileDeleteUtil.getFileSuffix(MusicQualityManager.getInstance().getDownUrl(dto));
    }

}
