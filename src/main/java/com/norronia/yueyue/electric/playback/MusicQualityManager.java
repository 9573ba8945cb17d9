/*
 * Picks the audio URL, storage folder and file extension for a song from its type codes and a
 * quality level, 1 or 2. The singleton registers with the event bus, fills three lookup tables
 * keyed by the codes "11", "21", "23" and "24", and then works out the quality from the user's VIP
 * status. The quality is saved in SpUtils under "MusicQuality"/"qualityOnline". A logout event
 * resets it to 1 and a user-info event works it out again. Each getter picks down_type or url_type
 * from the song and looks it up in a table.
 */
package com.norronia.yueyue.electric.playback;

import android.text.TextUtils;

import com.norronia.yueyue.electric.storage.ApiConstants;
import com.norronia.yueyue.electric.entity.base_music.BaseMusic;
import com.norronia.yueyue.electric.entity.event_bus.login.EventLoginOut;
import com.norronia.yueyue.electric.entity.event_bus.me.EventUserInfo;
import com.norronia.yueyue.electric.util.eventbus.EventBusHelper;
import com.norronia.yueyue.electric.util.SpUtils;
import com.norronia.yueyue.electric.util.user.UserManager;

import java.util.HashMap;
import java.util.Map;

import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

public class MusicQualityManager {

    private static volatile MusicQualityManager instance;

    /**
     * Registration comes first, then initMaps, which ends in refreshQuality, so quality is already
     * set when getInstance returns.
     */
    private MusicQualityManager() {
        EventBusHelper.register(this);
        initMaps();
    }

    public static MusicQualityManager getInstance() {
        if (instance == null) {
            synchronized (MusicQualityManager.class) {
                if (instance == null) {
                    instance = new MusicQualityManager();
                }
            }
        }
        return instance;
    }

    /**
     * url前缀
     */
    private Map<String, String> urlPrefixes = new HashMap<>();
    /**
     * 下载使用路径
     */
    private Map<String, String> downloadPaths = new HashMap<>();
    /**
     * 下载文件类型
     */
    private Map<String, String> fileExtensions = new HashMap<>();

    /**
     * Only the value 2 is tested by the getters; any other value behaves like 1.
     */
    private int quality = 1;

    /**
     * Codes missing from these maps make the lookups below return null.
     */
    private void initMaps() {
        urlPrefixes.put("11", ApiConstants.URL_PREFIX_11);
        urlPrefixes.put("21", ApiConstants.URL_PREFIX_21);
        urlPrefixes.put("23", ApiConstants.URL_PREFIX_23);
        urlPrefixes.put("24", ApiConstants.URL_PREFIX_24);
        downloadPaths.put("11", "dianyingeout");
        downloadPaths.put("21", "dianyinge");
        downloadPaths.put("23", "dianyinge");
        downloadPaths.put("24", "dianyinge");
        fileExtensions.put("11", "dianyinge");
        fileExtensions.put("21", "dianyinge");
        fileExtensions.put("23", "mp3");
        fileExtensions.put("24", "mp4");

        refreshQuality();
    }


    /**
     * Quality is forced to 1 and saved unless a uid is stored and the user info has vip_status
     * "1". Any exception while reading user info, such as a null user info, leaves vip false.
     */
    private void refreshQuality() {
        boolean vip = false;
        try {
            if (!TextUtils.isEmpty(SpUtils.getString("uid", ""))) {
                String flag = UserManager.getInstance().getUserInfo().getVip_status();
                if ("1".equals(flag)) {
                    vip = true;
                }
            }
        } catch (Exception e) {
            e.printStackTrace();
        }

        if(!vip){
            this.quality = 1;
            SpUtils.putInt("MusicQuality", "qualityOnline", this.quality);
        }else {
            // vip is always true on this branch, so the saved level is read with 2 as the default.
            this.quality = SpUtils.getInt("MusicQuality", "qualityOnline", vip ? 2 : 1);
            SpUtils.getInt("MusicQuality", "qualityDown", 2);
        }
    }

    public String getDownloadDir(BaseMusic music) {
        if(music==null){
            return null;
        }
        return downloadPaths.get(music.getDown_type());
    }

    public String getDownUrl(BaseMusic music) {
        if(music==null){
            return null;
        }
        return music.getDown_url();
    }

    public String getDownloadUrl(BaseMusic music) {
        if(music==null){
            return null;
        }
        // Example: down_type "23" gives URL_PREFIX_23 + down_url. For an unknown code the prefix
        // is null, and the string concatenation turns it into "null" in front of the URL.
        return urlPrefixes.get(music.getDown_type()) + music.getDown_url();
    }

    public String getStreamUrl(BaseMusic music) {
        if(music==null){
            return null;
        }
        // Same as getDownloadUrl, but uses url_type and url.
        return urlPrefixes.get(music.getUrl_type()) + music.getUrl();
    }

    public String getPlayUrl(BaseMusic music) {
        if(music==null){
            return null;
        }
        // Neither branch adds a prefix: quality 2 returns the raw down_url, and any other value
        // returns the raw url.
        return quality == 2 ? getDownUrl(music) : music.getUrl();
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEventLoginOut(EventLoginOut event) {
        //退出重置
        setQuality(1);
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEventUserInfo(EventUserInfo event) {
        // Works out the quality again so that gaining or losing VIP status takes effect.
        refreshQuality();
    }

    public int getQuality() {
        return quality;
    }

    /**
     * No range check. The value is saved so refreshQuality can read it back later for VIP users.
     */
    public void setQuality(int quality) {
        this.quality = quality;
        SpUtils.putInt("MusicQuality", "qualityOnline", this.quality);
    }


    public String getQualityDir(BaseMusic music) {
        if(music==null){
            return null;
        }
        // Example: quality 2 with down_type "11" gives "dianyingeout"; quality 1 with url_type
        // "23" gives "dianyinge".
        return quality == 2 ? downloadPaths.get(music.getDown_type()) : downloadPaths.get(music.getUrl_type());
    }

    public String getQualityExtension(BaseMusic music) {
        if(music==null){
            return null;
        }
        // Example: quality 1 with url_type "24" gives "mp4"; quality 2 with down_type "23" gives
        // "mp3".
        return quality == 2 ? fileExtensions.get(music.getDown_type()) : fileExtensions.get(music.getUrl_type());
    }

    public String getDefaultExtension(BaseMusic music) {
        if(music==null){
            return null;
        }
        // Ignores quality and always uses down_type.
        return fileExtensions.get(music.getDown_type());
    }
}
