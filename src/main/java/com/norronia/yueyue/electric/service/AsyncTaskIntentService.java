/*
 * Runs background jobs requested through an intent extra. The only job renames each downloaded
 * song file for the current user from its id-based name to its song-based name, then logs how long
 * the pass took.
 */
package com.norronia.yueyue.electric.service;

import android.app.IntentService;
import android.content.Intent;

import com.norronia.yueyue.electric.storage.StoragePaths;
import com.norronia.yueyue.electric.entity.normal_entity.music_box.MusicDownload;
import com.norronia.yueyue.electric.file.FileDeleteUtil;
import com.norronia.yueyue.electric.util.user.UserManager;
import com.norronia.yueyue.electric.util.LogUtil;
import com.norronia.yueyue.electric.util.SpUtils;

import java.io.File;
import java.util.List;

/**
 * 类: {@link AsyncTaskIntentService} 异步任务的服务
 * 功能描述: 重命名已下载的歌曲文件
 */

public class AsyncTaskIntentService extends IntentService {


    public AsyncTaskIntentService() {
        super("AsyncTaskIntentService");
    }

    private void renameDownloadedMusic() {

        List<MusicDownload> musicDownloadEntities = UserManager.getInstance().getCompletedDownloads();
        String uid = SpUtils.getString("uid", "");
        LogUtil.debugWithTag("renameFile", musicDownloadEntities);
        if (musicDownloadEntities == null) {
            return;
        }
        for (MusicDownload entity : musicDownloadEntities) {
            // Both paths are in the same per-uid download directory, so only the file name
            // changes, from getMusicIdFileName to getMusicFileName. renameFile is called for every
            // entry without first checking that the old file exists.
            String filePath = StoragePaths.getDownloadMusicDir(uid) + File.separator + StoragePaths.getMusicIdFileName(entity);
            String rename = StoragePaths.getDownloadMusicDir(uid) + File.separator + StoragePaths.getMusicFileName(entity);
            FileDeleteUtil.renameFile(filePath, rename);
        }
    }


    @Override
    protected void onHandleIntent(Intent intent) {
        if (intent != null) {
            final String action = intent.getStringExtra("KEY_TYPE");
            // This runs on the IntentService worker thread, which keeps the renaming off the main
            // thread. Actions other than TYPE_RENAME_DOWNLOAD_MUSIC are ignored.
            switch (action) {
                case "TYPE_RENAME_DOWNLOAD_MUSIC":
                    long startTime = System.currentTimeMillis();
                    renameDownloadedMusic();
                    long endTime = System.currentTimeMillis();
                    LogUtil.debugWithTag("修改歌名耗时：", "修改歌名耗时：" + (endTime - startTime));
                    break;
            }
        }
    }
}
