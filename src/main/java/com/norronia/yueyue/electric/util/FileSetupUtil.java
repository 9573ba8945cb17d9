/*
 * Restores local music storage. copyLegacyMusic copies the root folder to the external folder
 * once, guarded by a saved copy_music flag, then deletes the collect folder and the download_music
 * entries under the root. resumeMusicDownloads fetches song data through MusicApi for each file in
 * the user's download folder and registers it with UserManager as a completed download, guarded by
 * a resume_music_download flag. Both methods block on disk or network access.
 */
package com.norronia.yueyue.electric.util;

import android.text.TextUtils;

import com.alibaba.fastjson.JSON;
import com.norronia.yueyue.electric.api.MusicApi;
import com.norronia.yueyue.electric.entity.normal_entity.music_box.MusicDownload;
import com.norronia.yueyue.electric.entity.normal_entity.singer.MusicInfo;
import com.norronia.yueyue.electric.storage.StoragePaths;
import com.norronia.yueyue.electric.util.user.UserManager;
import com.norronia.yueyue.electric.file.FileDeleteUtil;

import java.io.File;
import java.io.IOException;

import org.json.JSONException;
import org.json.JSONObject;

public class FileSetupUtil {

    public static void copyLegacyMusic() {
        //复制文件
        boolean copyfile = SpUtils.getBoolean("copy_music", false);
        long start_time = System.currentTimeMillis();
        // The flag is written only after the copy returns, so a crash mid-copy leaves it false and
        // the next call copies again.
        if (!copyfile) {
            FileDeleteUtil.copyDirectory(StoragePaths.rootDir, StoragePaths.externalDir);
            SpUtils.putBoolean("copy_music", true);
        }
        // Deletion runs on every call, not only the first. It comes after the copy so that on the
        // first run the copied tree still includes these folders.
        try {
            //删除 collect 文件夹
            FileDeleteUtil.deleteRecursive(new File(StoragePaths.rootDir + "/collect"));

            //删除已下载的歌曲文件夹
            File file = new File(StoragePaths.rootDir);
            if (file.isDirectory()) {
                File[] files = file.listFiles();
                for (File file1 : files) {
                    if (file1.getAbsolutePath().contains("download_music")) {
                        FileDeleteUtil.deleteRecursive(file1);
                    }
                }
            }
        } catch (IOException e) {
            e.printStackTrace();
        }
        LogUtil.info("拷贝文件耗时：" + (System.currentTimeMillis() - start_time));
    }

    public static void resumeMusicDownloads() throws JSONException {
        //恢复已经下载的歌曲
        boolean autostart = SpUtils.getBoolean("resume_music_download", false);
        String uid = SpUtils.getString("uid", "");
        // Runs only while the flag is false and a uid is stored. With an empty uid nothing happens
        // and the flag stays false, so a later call with a uid still runs.
        if (!autostart && !TextUtils.isEmpty(uid)) {
            long start_download_time = System.currentTimeMillis();
            File file = new File(StoragePaths.getDownloadMusicDir(uid));
            if (file.isDirectory()) {
                File[] files = file.listFiles(File::isFile);
                for (File file1 : files) {
                    String filename = file1.getName();
                    String danceId = filename.replace(FileDeleteUtil.getFileExtension(filename), "");
                    // Skips ids that UserManager already has downloading or queued, so an id with
                    // a live or waiting task is not added again.
                    if (!UserManager.getInstance().isDownloading(danceId) && !UserManager.getInstance().isQueued(danceId)) {
                        String result = MusicApi.getInstance().loadMusicDetailSync(danceId);
                        JSONObject responseContent = new JSONObject(result);
                        // Song data is read from result.dance_info. A file whose reply lacks this
                        // data is skipped so the remaining files are still restored.
                        JSONObject resultData = responseContent.optJSONObject("result");
                        String danceInfo = resultData == null ? "" : resultData.optString("dance_info");
                        if (TextUtils.isEmpty(danceInfo)) {
                            continue;
                        }
                        MusicInfo music = JSON.parseObject(danceInfo, MusicInfo.class);
                        if (music == null) {
                            continue;
                        }
                        MusicDownload musicDownload = toMusicDownload(music, file1);
                        UserManager.getInstance().add(musicDownload);
                    }
                }
            }
            SpUtils.putBoolean("resume_music_download", true);
            LogUtil.info("恢复已经下载的歌曲耗时：" + (System.currentTimeMillis() - start_download_time));
        }
    }

    /**
     * Marks the record completed because the file already exists on disk. fileName comes from the
     * local file, not from the server data.
     */
    private static MusicDownload toMusicDownload(MusicInfo music, File file) {
        MusicDownload musicDownload = new MusicDownload();
        musicDownload.setId(music.getId());
        musicDownload.setName(music.getName());
        musicDownload.setPath(music.getPath());
        musicDownload.setDown_url(music.getDown_url());
        musicDownload.setUrl(music.getUrl());
        musicDownload.setDown_type(music.getDown_type());
        musicDownload.setPlay_type(music.getPlay_type());
        musicDownload.setUrl_type(music.getUrl_type());
        musicDownload.setSinger_id(music.getSinger_id());
        musicDownload.setSinger_name(music.getSinger_name());
        musicDownload.setFileName(file.getName());
        musicDownload.setCompleted(true);
        return musicDownload;
    }
}
