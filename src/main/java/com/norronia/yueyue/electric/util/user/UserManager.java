/*
 * Local store of the signed-in user and of the app's local lists, kept as fastjson JSON in
 * SpUtils: the user info, the music boxes from the last MUSIC_BOX_LIST reply, the download records
 * of each uid (the download folder is per uid as well), the recently played tracks and the search
 * history. Lists are read back as new objects; the user info, the boxes and the download records
 * are also kept in memory.
 */
package com.norronia.yueyue.electric.util.user;

import android.text.TextUtils;

import com.alibaba.fastjson.JSON;
import com.norronia.yueyue.electric.api.MusicApi;
import com.norronia.yueyue.electric.entity.base_music.BaseMusic;
import com.norronia.yueyue.electric.entity.normal_entity.me.UserInfo;
import com.norronia.yueyue.electric.entity.normal_entity.music_box.MusicBox;
import com.norronia.yueyue.electric.entity.normal_entity.music_box.MusicBoxMusic;
import com.norronia.yueyue.electric.entity.normal_entity.music_box.MusicDownload;
import com.norronia.yueyue.electric.util.SpUtils;
import com.norronia.yueyue.electric.utils.download.DownloadManager2;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;

public class UserManager {

    private static final String KEY_USER_INFO = "user_info";
    private static final String KEY_MUSIC_BOXES = "music_boxes";
    private static final String KEY_DOWNLOADS = "downloads_"; // + uid
    private static final String KEY_RECENT_PLAY = "recent_play";
    private static final String KEY_SEARCH_HISTORY = "search_history";
    private static final String KEY_TIMER_OPTIONS = "timer_options";
    /** 最近播放最多保留的条数，超出时丢弃最早的 */
    private static final int MAX_RECENT_PLAY = 100;

    private static final UserManager INSTANCE = new UserManager();

    private UserInfo userInfo;
    private List<MusicBox> musicBoxes;
    private List<MusicDownload> downloads;
    private String downloadsUid;

    public static UserManager getInstance() {
        return INSTANCE;
    }

    private static <T> List<T> readList(String key, Class<T> type) {
        String json = SpUtils.getString(key, "");
        return TextUtils.isEmpty(json) ? null : JSON.parseArray(json, type);
    }

    // ---------------- 用户信息 ----------------

    /**
     * @return the last saved user, or null when nobody is signed in
     */
    public synchronized UserInfo getUserInfo() {
        if (userInfo == null) {
            String json = SpUtils.getString(KEY_USER_INFO, "");
            if (!TextUtils.isEmpty(json)) {
                userInfo = JSON.parseObject(json, UserInfo.class);
            }
        }
        return userInfo;
    }

    public synchronized void saveUserInfo(UserInfo info) {
        userInfo = info;
        SpUtils.putString(KEY_USER_INFO, JSON.toJSONString(info));
    }

    /**
     * Sign-out: forgets the user and the boxes cached for that user.
     */
    public synchronized void clearUser() {
        userInfo = null;
        musicBoxes = null;
        SpUtils.remove(KEY_USER_INFO);
        SpUtils.remove(KEY_MUSIC_BOXES);
    }

    /**
     * Fetches the user's music boxes again without posting an event; the reply refreshes the
     * cached boxes through updateMusicBoxes.
     */
    public void refresh() {
        MusicApi.getInstance().loadMusicBoxList(false, UserManager.class.getSimpleName(), 1);
    }

    // ---------------- 歌单 ----------------

    public synchronized void updateMusicBoxes(List<MusicBox> boxes) {
        musicBoxes = boxes;
        SpUtils.putString(KEY_MUSIC_BOXES, JSON.toJSONString(boxes));
    }

    /**
     * @return the cached boxes, or null when none have been fetched yet
     */
    public synchronized List<MusicBox> getMusicBoxList() {
        if (musicBoxes == null) {
            musicBoxes = readList(KEY_MUSIC_BOXES, MusicBox.class);
        }
        return musicBoxes;
    }

    /**
     * 是否已收藏：the track is in one of the user's cached music boxes.
     */
    public synchronized boolean isCollected(String musicId) {
        List<MusicBox> boxes = getMusicBoxList();
        if (boxes == null) return false;
        for (MusicBox box : boxes) {
            if (box.getDance_list() == null) continue;
            for (MusicBoxMusic music : box.getDance_list()) {
                if (TextUtils.equals(musicId, music.getId())) return true;
            }
        }
        return false;
    }

    // ---------------- 下载记录 ----------------

    private List<MusicDownload> downloads() {
        String uid = SpUtils.getString("uid", "");
        if (downloads == null || !uid.equals(downloadsUid)) {
            downloadsUid = uid;
            downloads = readList(KEY_DOWNLOADS + uid, MusicDownload.class);
            if (downloads == null) downloads = new ArrayList<>();
        }
        return downloads;
    }

    private void saveDownloads() {
        SpUtils.putString(KEY_DOWNLOADS + downloadsUid, JSON.toJSONString(downloads));
    }

    /**
     * Stores a download record, replacing the one with the same id.
     */
    public synchronized void add(MusicDownload download) {
        removeRecord(download.getId());
        downloads().add(download);
        saveDownloads();
    }

    public synchronized void remove(String musicId) {
        if (removeRecord(musicId)) saveDownloads();
    }

    private boolean removeRecord(String musicId) {
        Iterator<MusicDownload> it = downloads().iterator();
        while (it.hasNext()) {
            if (TextUtils.equals(musicId, it.next().getId())) {
                it.remove();
                return true;
            }
        }
        return false;
    }

    public synchronized MusicDownload getDownload(String musicId) {
        for (MusicDownload download : downloads()) {
            if (TextUtils.equals(musicId, download.getId())) return download;
        }
        return null;
    }

    /**
     * @return the unfinished downloads, oldest first
     */
    public synchronized List<MusicDownload> getDownloadList() {
        return filterDownloads(false);
    }

    /**
     * @return the finished downloads, oldest first
     */
    public synchronized List<MusicDownload> getCompletedDownloads() {
        return filterDownloads(true);
    }

    private List<MusicDownload> filterDownloads(boolean completed) {
        List<MusicDownload> list = new ArrayList<>();
        for (MusicDownload download : downloads()) {
            if (download.isCompleted() == completed) list.add(download);
        }
        return list;
    }

    public synchronized boolean isDownloaded(String musicId) {
        MusicDownload download = getDownload(musicId);
        return download != null && download.isCompleted();
    }

    /**
     * A record whose transfer is running now.
     */
    public boolean isDownloading(String musicId) {
        return DownloadManager2.getInstance().isDownloading(musicId);
    }

    /**
     * An unfinished record that is not being transferred now (waiting or paused).
     */
    public boolean isQueued(String musicId) {
        MusicDownload download = getDownload(musicId);
        return download != null && !download.isCompleted() && !isDownloading(musicId);
    }

    // ---------------- 最近播放 ----------------

    /**
     * Appends the track to the recent plays (the newest is last), moving it there if it was
     * already listed.
     */
    public synchronized void recordPlay(BaseMusic music) {
        List<BaseMusic> list = getRecentPlayList();
        removeById(list, music.getId());
        list.add(music);
        if (list.size() > MAX_RECENT_PLAY) list.remove(0);
        SpUtils.putString(KEY_RECENT_PLAY, JSON.toJSONString(list));
    }

    public synchronized List<BaseMusic> getRecentPlayList() {
        List<BaseMusic> list = readList(KEY_RECENT_PLAY, BaseMusic.class);
        return list != null ? list : new ArrayList<BaseMusic>();
    }

    public synchronized void removeRecentPlay(String musicId) {
        List<BaseMusic> list = getRecentPlayList();
        removeById(list, musicId);
        SpUtils.putString(KEY_RECENT_PLAY, JSON.toJSONString(list));
    }

    private static void removeById(List<BaseMusic> list, String musicId) {
        Iterator<BaseMusic> it = list.iterator();
        while (it.hasNext()) {
            if (TextUtils.equals(musicId, it.next().getId())) it.remove();
        }
    }

    // ---------------- 搜索历史 ----------------

    public synchronized List<String> getSearchHistory() {
        List<String> list = readList(KEY_SEARCH_HISTORY, String.class);
        return list != null ? list : new ArrayList<String>();
    }

    public synchronized void saveSearchHistory(List<String> history) {
        SpUtils.putString(KEY_SEARCH_HISTORY, JSON.toJSONString(history));
    }

    public synchronized void clearSearchHistory() {
        SpUtils.remove(KEY_SEARCH_HISTORY);
    }

    // ---------------- 定时关闭 ----------------

    /**
     * @return the stored sleep-timer labels, or null when none are stored (the callers then use
     * their own defaults)
     */
    public synchronized List<String> getTimerOptions() {
        return readList(KEY_TIMER_OPTIONS, String.class);
    }
}
