/*
 * Gives the whole app one MediaPlayer, created once when the class loads and handed out through
 * getInstance().getMediaPlayer().
 */
package com.norronia.yueyue.electric.service;

import android.app.Service;
import android.bluetooth.BluetoothAdapter;
import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.media.AudioManager;
import android.media.MediaPlayer;
import android.os.Build;
import android.os.IBinder;
import android.support.annotation.Nullable;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.View;

import io.reactivex.functions.Consumer;

import com.norronia.yueyue.electric.storage.StoragePaths;
import com.norronia.yueyue.electric.entity.base_music.BaseMusic;
import com.norronia.yueyue.electric.entity.event_bus.play.EventFirstPlay;
import com.norronia.yueyue.electric.entity.event_bus.play.EventFirstPrePlay;
import com.norronia.yueyue.electric.entity.event_bus.play.EventPause;
import com.norronia.yueyue.electric.entity.event_bus.play.EventPlay;
import com.norronia.yueyue.electric.entity.event_bus.play.EventSetPlayList;
import com.norronia.yueyue.electric.entity.event_bus.play.EventUpdatePlayProgress;
import com.norronia.yueyue.electric.entity.normal_entity.library.LibraryCategoryAll;
import com.norronia.yueyue.electric.entity.normal_entity.music_box.MusicDownload;
import com.norronia.yueyue.electric.receiver.LockScreenReceiver;
import com.norronia.yueyue.electric.receiver.MediaButtonReceiver;
import com.norronia.yueyue.electric.receiver.NotificationButtonReceiver;
import com.norronia.yueyue.electric.util.LogUtil;
import com.norronia.yueyue.electric.util.OssUtils;
import com.norronia.yueyue.electric.util.SpUtils;
import com.norronia.yueyue.electric.util.NetworkUtils;
import com.norronia.yueyue.electric.util.crypto.file.FileEncryptor;
import com.norronia.yueyue.electric.file.DownloadDirUtil;
import com.norronia.yueyue.electric.util.eventbus.EventBusHelper;
import com.norronia.yueyue.electric.playback.PlayNotificationManager;
import com.norronia.yueyue.electric.playback.VipHelper;
import com.norronia.yueyue.electric.util.playback.WifiDownloader;
import com.norronia.yueyue.electric.util.user.UserManager;
import com.norronia.yueyue.electric.widget.WrapContentLinearLayoutManager;
import com.norronia.yueyue.electric.widget.expandable.BaseExpandableAdapter;

import java.io.File;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Random;
import java.util.concurrent.FutureTask;
import java.util.concurrent.TimeUnit;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

/*
* 播放服务   每次只能播放一个
*
* */
public class MusicPlayService<T> extends Service {
    /**
     * Filled in onCreate with the player from MediaPlayerHolder, so it is the same object every
     * caller of that holder gets. It is volatile because the progress thread reads it as well as
     * the main thread.
     */
    volatile MediaPlayer mediaPlayer=null;
    /**
     * Set true only in startPlayback, after a track is prepared or resumed. stopPlayer,
     * releasePlayer and startFilePlayback set it back to false. seekTo, getDuration, isPlaying and
     * togglePlayPause all check it before they touch the player.
     */
    boolean  started = false;
    /*
     * 播放列表
     * */
    List<BaseMusic> playList = new ArrayList<>();
    /*
    * 播放下标
    * */
    int playIndex=0;
    /*
    * 获取当前播放的音乐对象
    * */
    BaseMusic currentMusic;
    /*
    * 最后一次播放的音乐id
    * */
    String lastMusicId;

    /**
     * Loop flag for progressRunnable. startPlayback sets it and stopProgressThread clears it.
     */
    boolean progressRunning=false;
    /**
     * Also serves as the monitor for the progress loop's one-second wait and for the notify calls
     * that wake it early.
     */
    Runnable progressRunnable;
    /**
     * Assigned in onCreate. PlayerHelper reads it to reach the running service from static code.
     */
    public static volatile MusicPlayService instance;

    private MediaButtonReceiver mediaButtonReceiver;

    /**
     * Listens for Bluetooth connection-state changes and headset plug events through
     * MediaButtonReceiver, then also claims the media buttons. onDestroy unregisters both.
     */
    private void registerHeadsetReceiver() {
        mediaButtonReceiver = new MediaButtonReceiver();
        final IntentFilter filter = new IntentFilter();
        filter.addAction(BluetoothAdapter.ACTION_CONNECTION_STATE_CHANGED);
        // The high priority places this receiver early in the delivery order of ordered
        // broadcasts.
        filter.setPriority(IntentFilter.SYSTEM_HIGH_PRIORITY);
        filter.addAction(Intent.ACTION_HEADSET_PLUG);
        registerReceiver(mediaButtonReceiver, filter);
        registerMediaButton();
    }

    /**
     * Called on every tick of the progress loop with the position read before the wait. For a
     * track flagged by VipHelper.isVipOnly, it moves on by play mode as soon as
     * VipHelper.isOverOneMinute accepts that position.
     */
    private void checkPlayEnd(int currentPos) {
        if (encrypted && VipHelper.isOverOneMinute(currentPos)) {
            playNextByMode();
        }
    }

    /**
     * Installs the callbacks that drive playback. prepareAsync in startFilePlayback ends in
     * onPrepared, which starts sound, posts EventFirstPlay and starts the progress thread. A
     * finished track advances by play mode. Returning true from onError marks the error as
     * handled, so MediaPlayer does not also call the completion listener, and playback does not
     * advance on an error.
     */
    private void initMediaPlayer() {
        mediaPlayer = MediaPlayerHolder.getInstance().getMediaPlayer();

        mediaPlayer.setOnPreparedListener(new MediaPlayer.OnPreparedListener() {
            @Override
            public void onPrepared(MediaPlayer mp) {
                    mediaPlayer.start();
                    EventBus.getDefault().post(new EventFirstPlay(currentMusic,playIndex));
                    startPlayback();
            }
        });
        mediaPlayer.setOnCompletionListener(new MediaPlayer.OnCompletionListener() {
            @Override
            public void onCompletion(MediaPlayer mp) {
                    playNextByMode();
            }
        });
        mediaPlayer.setOnErrorListener(new MediaPlayer.OnErrorListener() {
            @Override
            public boolean onError(MediaPlayer mp, int what, int extra) {
                LogUtil.error(what+"   "+extra);
                return true;
            }
        });
    }

    /**
     * Starts the playback notification, with this service passed as its context.
     */
    private void initPlayerHelper() {
        PlayNotificationManager.getInstance().startNotification(this);
    }

    /**
     * Every track change ends here, so setCurrentMusic must run first. The URL is fetched for
     * whatever currentMusic holds at this moment, and it reaches startFilePlayback later through
     * playCallback.
     */
    private void notifyPlayChanged() {
        // 获取播放地址后回调 startFilePlayback
        OssUtils.getSignedUrlAsync(currentMusic, playCallback);
    }

    /**
     * Kept as a field so each signed-URL request hands its result to the same callback.
     */
    OssUtils.UrlCallback playCallback = url -> startFilePlayback(url);

    /**
     * The notification receiver's filter matches an action equal to NotificationButtonReceiver's
     * class name, so the notification buttons must broadcast exactly that string. Both receivers
     * are unregistered in onDestroy.
     */
    private void registerScreenReceivers() {
        lockScreenReceiver = new LockScreenReceiver();
        IntentFilter intentFilter = new IntentFilter();
        intentFilter.addAction(Intent.ACTION_SCREEN_ON);
        intentFilter.addAction(Intent.ACTION_SCREEN_OFF);
        intentFilter.addAction(Intent.ACTION_USER_PRESENT);
        registerReceiver(lockScreenReceiver, intentFilter);

        notificationButtonReceiver = new NotificationButtonReceiver();
        IntentFilter intentFilter2 = new IntentFilter();
        intentFilter2.addAction(NotificationButtonReceiver.class.getName());
        registerReceiver(notificationButtonReceiver, intentFilter2);
    }
    /*
    * 请求音频焦点
    * */
    private int requestAudioFocus() {
        // Asks for transient focus on the music stream. It needs audioManager and
        // audioFocusListener, which initAudioFocus creates, so it must not run before onCreate.
        // startPlayback calls it again on every start and resume.
        return audioManager.requestAudioFocus(audioFocusListener,
                AudioManager.STREAM_MUSIC,
                AudioManager.AUDIOFOCUS_GAIN_TRANSIENT);
    }

    /*
    * 初始化音频焦点
    * */
    private int initAudioFocus() {
        // Below Froyo the focus API does not exist, so the method reports failure without
        // requesting anything.
        if (Build.VERSION.SDK_INT < Build.VERSION_CODES.FROYO) return AudioManager.AUDIOFOCUS_REQUEST_FAILED;
        // Created on first call only. Later calls reuse the same manager and listener.
        if (audioManager == null)
            audioManager =
                    (AudioManager) getSystemService(AUDIO_SERVICE);

        if (audioFocusListener == null)
            audioFocusListener = new AudioManager.OnAudioFocusChangeListener() {
                @Override
                public void onAudioFocusChange(int focusChange) {
                    // Both transient and permanent loss pause playback. The duck case leaves both
                    // volume and playback as they are.
                    switch (focusChange) {
                        case AudioManager.AUDIOFOCUS_LOSS_TRANSIENT: {
                            if (isPlaying()) {
                                // isPlaying() being true implies started is true, so
                                // togglePlayPause takes its pause branch here rather than
                                // restarting the queue.
                                togglePlayPause();
                            }
                            break;
                        }
                        case AudioManager.AUDIOFOCUS_LOSS_TRANSIENT_CAN_DUCK: {
                            break;
                        }
                        case AudioManager.AUDIOFOCUS_LOSS: {
                            if (isPlaying()) {
                                togglePlayPause();
                            }
                            break;
                        }
                    }
                }
            };


        return requestAudioFocus();
    }

    /**
     * Seeds an empty queue only. It does not set playIndex or currentMusic. The notification shows
     * the first track in the not-playing state, and a failure there is printed and otherwise
     * ignored.
     */
    public void loadPlayList(List<BaseMusic> list) {
        if (list == null || list.isEmpty()) {
            return;
        }
        // A queue that already has tracks is left as it is, and the new list is dropped.
        if (playList==null|| playList.size()>0){
            return;
        }
        playList.addAll(list);
        try {
            PlayNotificationManager.getInstance().refreshNotification(list.get(0), false);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }
    /*
     * 获取正在播放的音乐下标
     * */
    public int getPlayIndex() {
        return playIndex;
    }

    public String getLastMusicId() {
        return lastMusicId;
    }
    /*
     * 获取播放列表
     * */
    public List<BaseMusic> getPlayList() { return playList; }

    /**
     * Recomputed for each track in startFilePlayback from VipHelper.isVipOnly. checkPlayEnd reads
     * it to decide whether the position limit applies.
     */
    private boolean encrypted=false;

    public boolean isEncrypted() { return encrypted; }

    /**
     * Returns false before startPlayback has run. So a player that is still preparing, or has been
     * stopped, reports not playing even if MediaPlayer says otherwise.
     */
    public  synchronized boolean isPlaying() {
        if (mediaPlayer == null) {
            return false;
        }
        if (!isStarted()) {
            return false;
        }
        return mediaPlayer.isPlaying();
    }

    public boolean isStarted() {
        return started;
    }
    /*
    * 播放下一首音乐
    * */
    public void playNext() {
        // Wraps around. With three tracks, index 2 goes to 0.
        if (playList.size() == 0) {
            return;
        }
        if (playIndex == playList.size()-1 ){
            playIndex=0;
        }else {
            ++playIndex;
        }

        setCurrentMusic(playList.get(playIndex));

        notifyPlayChanged();
    }

    /*
     * 按播放模式播放下一首：0 顺序，1 单曲，2 随机
     * */
    public void playNextByMode() {
        try {
            DownloadDirUtil.clearDir(StoragePaths.getTempLogoDir());
        } catch (Exception e) {
            e.printStackTrace();
        }
        // Defaults to 0, sequential, when nothing is stored. Mode 1 fetches a fresh URL for the
        // same currentMusic. Any value other than 0, 1 or 2 does nothing.
        int playModel = SpUtils.getInt("play_model", 0);
        if (playModel == 0) {
            playNext();
        } else if (playModel == 1) {
            notifyPlayChanged();
        } else if (playModel == 2) {
            playRandom();
        }
    }

    /*
     * 播放暂停
     * */
    public void togglePlayPause() {
        // An empty queue is ignored. Pausing posts EventPause and ends the progress thread.
        // Resuming posts EventPlay and goes through startPlayback, which asks for audio focus
        // again and starts a new progress thread.
        if (playList.size()==0){
            return;
        }

        // Before anything has started, the toggle always begins at index 0, whatever playIndex
        // holds.
        if (!started) {
            playIndex = 0;
            setCurrentMusic(playList.get(playIndex));
            notifyPlayChanged();

        } else {
            if (mediaPlayer.isPlaying()) {
                EventBus.getDefault().post(new EventPause());
                mediaPlayer.pause();

                stopProgressThread();
            } else {
                mediaPlayer.start();
                EventBus.getDefault().post(new EventPlay());
                startPlayback();
            }
        }
    }

    /*
    * 播放上一首音乐
    * */
    public void playPrevious() {
        if (playList.size() == 0) {
            return;
        }
        // Wraps around. At index 0 with three tracks, it moves to index 2.
        if (playIndex==0){
            playIndex=playList.size()-1;
        }else {
            --playIndex;
        }
        setCurrentMusic(playList.get(playIndex));

        notifyPlayChanged();
    }

    public void playRandom() {
        // Any index can come up, including the one already playing. In that case the same track is
        // loaded again from the start.
        playIndex = new Random().nextInt(playList.size());
        setCurrentMusic(playList.get(playIndex));
        // 刷新播放按钮等信息
        notifyPlayChanged();
    }

    /**
     * Uses the AudioManager media-button API with a component pointing at MediaButtonReceiver.
     * unregisterMediaButton undoes this with the same component.
     */
    public void registerMediaButton() {
        AudioManager AM = (AudioManager) getSystemService(Context.AUDIO_SERVICE);

        ComponentName service = new ComponentName(
                getPackageName(), MediaButtonReceiver.class.getName());

        AM.registerMediaButtonEventReceiver(service);
    }

    @Override
    public void onCreate() {
        super.onCreate();
        // instance is assigned first so PlayerHelper can reach the service. initAudioFocus must
        // finish before any startPlayback, because requestAudioFocus uses the manager and listener
        // it creates.
        instance=this;
        EventBusHelper.register(this);
        initMediaPlayer();
        initAudioFocus();
        registerScreenReceivers();
        registerHeadsetReceiver();
        initPlayerHelper();


    }

    @Override
    public void onDestroy() {
        // Undoes the registrations from onCreate. The lock-screen, notification and headset
        // receivers must be unregistered here, because each was registered exactly once.
        EventBusHelper.unregister(this);
        stopForeground(true);
        unregisterReceiver(lockScreenReceiver);
        unregisterReceiver(notificationButtonReceiver);
        unregisterReceiver(mediaButtonReceiver);
        releasePlayer();
        unregisterMediaButton();
        super.onDestroy();
    }

    @Nullable
    @Override
    public IBinder onBind(Intent intent) {
        // Clients cannot bind. They reach the service through the static instance.
        return null;
    }

    @Override
    public int onStartCommand(Intent intent, int flags, int startId) {
        // Asks the system to recreate the service after it is killed. The intent's contents are
        // not used.
        return START_STICKY;
    }

    /**
     * Runs on the main thread; the list is copied into playList, so later changes to the
     * event's list do not reach the queue.
     */
    @Subscribe(priority = 1, threadMode = ThreadMode.MAIN)
    public void onEventSetPlayList(EventSetPlayList eventSetPlayList) {
        // get runs before clear, so a position outside the list throws IndexOutOfBoundsException
        // while the old queue is still intact.
        List<BaseMusic> list = eventSetPlayList.getList();
        int startPosition = eventSetPlayList.getPosition();
        BaseMusic musicInfoEntity = list.get(startPosition);
        playList.clear();
        playList.addAll(list);
        playIndex = startPosition;

        setCurrentMusic(musicInfoEntity);
        notifyPlayChanged();
    }

    public void releasePlayer() {
        // Ends the progress loop, then, when a player exists, stops and releases it and ends the
        // process with System.exit(0).
        started = false;
        stopProgressThread();
        if(mediaPlayer!=null){
            mediaPlayer.stop();
            mediaPlayer.release();
            System.exit(0);
        }

    }

    /**
     * Runs after onPrepared and on resume. The notify wakes any older loop from its wait, so it
     * rechecks its flags at once. A fresh thread then runs the same runnable, and that thread ends
     * when playback pauses or stops.
     */
    public void startPlayback() {
        requestAudioFocus();
        started = true;

        progressRunning = true;
        // notify needs the monitor to be held, or it throws IllegalMonitorStateException.
        synchronized (progressRunnable) {
            progressRunnable.notify();
        }

        new Thread(progressRunnable).start();
    }

    /**
     * Leaves the player in its stopped state rather than releasing it. startFilePlayback resets it
     * before setting a new source.
     */
    public void stopPlayer() {
        started = false;
        stopProgressThread();
        if (mediaPlayer != null) {
            mediaPlayer.stop();
        }
    }

    /**
     * Clearing the flag and notifying cuts the loop's one-second wait short. After the wake-up,
     * the loop runs checkPlayEnd once more and then exits at the flag check.
     */
    public void stopProgressThread() {
        progressRunning = false;
        synchronized (progressRunnable) {
            progressRunnable.notify();
        }
    }

    /**
     * Both fields are created lazily by initAudioFocus.
     */
    private AudioManager.OnAudioFocusChangeListener audioFocusListener;
    AudioManager audioManager;

    public void unregisterMediaButton() {
        AudioManager AM = (AudioManager) getSystemService(Context.AUDIO_SERVICE);

        ComponentName service = new ComponentName(
                getPackageName(), MediaButtonReceiver.class.getName());

        AM.unregisterMediaButtonEventReceiver(service);
    }

    /**
     * Position is in milliseconds, as MediaPlayer.seekTo expects. It has no effect until a track
     * has started.
     */
    public void seekTo(int position) {
        if (started) {
            mediaPlayer.seekTo(position);
        }
    }

    /**
     * Milliseconds from the player once started, and 0 before then.
     */
    public int getDuration() {
        if (started) {
            return mediaPlayer.getDuration();
        } else {
            return 0;
        }
    }

    /**
     * Created on the first call where the Wi-Fi-only setting blocks playback, and reused after
     * that.
     */
    private WifiDownloader wifiDownloader;
    LockScreenReceiver lockScreenReceiver;
    NotificationButtonReceiver notificationButtonReceiver;


    /**
     * path is the signed URL from OssUtils. When the Wi-Fi-only setting is on and Wi-Fi is not
     * connected, WifiDownloader is started, the player stops, and nothing plays. Otherwise the
     * player is reset and the source is picked: a large download plays directly, a smaller one
     * goes through a background copy step, and a track that is not downloaded streams from path.
     */
    private void startFilePlayback(String path) {
        try {
            // wifi开关逻辑
            if (SpUtils.getBoolean("wifi_open", false) && !NetworkUtils.isWifiConnected()) {
                if (wifiDownloader == null) {
                    wifiDownloader = new WifiDownloader();
                }
                wifiDownloader.start();
                stopPlayer();
                return;
            }
        } catch (IllegalArgumentException | SecurityException | IllegalStateException e) {
            e.printStackTrace();
            return;
        }
        try {
            // The player is stopped only after playback has started. reset then returns it to idle
            // in every case, ready for setDataSource.
            if (started) {
                mediaPlayer.stop();
            }
            stopProgressThread();
            started = false;


            mediaPlayer.reset();
            mediaPlayer.setAudioStreamType(AudioManager.STREAM_MUSIC);

            // Empties the directory that the background step writes into before this track may
            // write its own copy there.
            DownloadDirUtil.clearDir(StoragePaths.getTempLogoDir());

            // Posted before the source is known. EventFirstPlay follows from onPrepared once the
            // track is ready.
            EventBus.getDefault().post(new EventFirstPrePlay(currentMusic,playIndex));

            // A task still pending for an earlier track, and its delivery, are cancelled and
            // dropped.
            if (prepareDisposable != null) {
                // Disposing first keeps an earlier track's result from reaching the main thread
                // and resetting the player after this track's source has been set.
                prepareDisposable.dispose();
                prepareDisposable = null;
            }
            if (prepareTask != null
                    && !prepareTask.isCancelled()
                    && !prepareTask.isDone()) {
                // cancel(true) interrupts the task if it is running. The check skips tasks that
                // are already finished or already cancelled.
                prepareTask.cancel(true);
                prepareTask=null;
            }


            // 获取VIP状态
            encrypted = VipHelper.isVipOnly(currentMusic);
            // Downloads are stored per user, under a folder chosen by the saved uid.
            String uid=SpUtils.getString("uid","");
            // 本地文件路径
            File file = new File(StoragePaths.getDownloadMusicDir(uid), StoragePaths.getMusicFileName(currentMusic));
            // 判断本地是否已下载
            boolean contains=UserManager.getInstance().isDownloaded(currentMusic.getId());
            // 播放本地已下载文件
            if (file.exists() && contains) {
                // Files over 100 * 1024 * 1024 = 104,857,600 bytes go straight to the player on
                // this thread, with no background step.
                if (file.length() > 100 * 1024 * 1024) {
                    String path3 = file.getAbsolutePath();
                    UserManager.getInstance().recordPlay(currentMusic);
                    LogUtil.debugWithTag("MusicPlayService", path3);
                    mediaPlayer.setDataSource(path3);
                    mediaPlayer.prepareAsync();

                    return;
                }
                    // Runs on an io thread. It reads currentMusic when it runs, not when it is
                    // created. A record with cipher 1 returns the downloaded file itself. A
                    // missing record or any other value writes a copy through
                    // FileEncryptor.encryptFile into the temp directory and returns that copy.
                    prepareTask=new FutureTask<>(() -> {
                        File decryptedFile;
                        MusicDownload musicDownload = UserManager.getInstance().getDownload(currentMusic.getId());
                        if (musicDownload != null && musicDownload.getCipher() == 1) {
                            // 明文文件直接播放，无需解密
                            LogUtil.error("播放未加密文件");
                            return file;
                        } else {
                            // 创建解密临时文件
                            decryptedFile = new File(StoragePaths.getTempLogoDir(), file.getName());
                            // 执行解密
                            FileEncryptor.encryptFile(file, decryptedFile);
                            LogUtil.error("播放加密文件");
                            return decryptedFile;
                        }
                    });

                // subscribeOn moves the subscription to an io thread, where doOnSubscribe runs the
                // task to completion. fromFuture's get then returns at once. The file is delivered
                // after 150 ms on the main thread, and a failure, including cancellation, is only
                // printed.
                prepareDisposable = io.reactivex.Observable.fromFuture(prepareTask)
                        .delay(150L, TimeUnit.MILLISECONDS)
                        .doOnSubscribe((Consumer<io.reactivex.disposables.Disposable>) v-> prepareTask.run())
                        .subscribeOn(io.reactivex.schedulers.Schedulers.io())
                        .observeOn(io.reactivex.android.schedulers.AndroidSchedulers.mainThread())
                        .subscribe(f->{
                           // The player is reset again on the main thread before the new source is
                           // set. prepareAsync then leads to onPrepared, which starts playback.
                           String path2 = f.getAbsolutePath();
                            UserManager.getInstance().recordPlay(currentMusic);
                            LogUtil.debugWithTag("MusicPlayService", path2);
                            mediaPlayer.reset();
                            mediaPlayer.setDataSource(path2);
                            mediaPlayer.prepareAsync();

                        }, e -> e.printStackTrace());


            }else {
                // Not downloaded, or the file is gone, so the signed URL is streamed.
                UserManager.getInstance().recordPlay(currentMusic);
                LogUtil.debugWithTag("MusicPlayService", path);
                mediaPlayer.setDataSource(path);
                mediaPlayer.prepareAsync();
            }

        } catch (Exception e) {
            // Covers setDataSource and everything before it in this block. On failure the player
            // stays reset and idle, and started stays false.
            e.printStackTrace();
        }
    }
    /**
     * Held so the next track change can cancel the copy step and drop its delivery.
     */
    FutureTask<File> prepareTask;
    io.reactivex.disposables.Disposable prepareDisposable;

    /**
     * 是否当前音乐
     */
    public boolean isCurrentMusic(String id) {
        // Null or empty ids, or no current track, give false. Otherwise the ids are compared as
        // strings.
        if (id == null | "".equals(id) || currentMusic == null) {
            return false;
        }
        return id.equals(currentMusic.getId());
    }

    /**
     * 清空播放列表
     */
    public void clearPlayList() {
        // Afterwards playIndex is -1 and currentMusic is null. setCurrentMusic still records the
        // old id in lastMusicId. The play, next and previous methods return early on the now-empty
        // queue.
        if (mediaPlayer.isPlaying()) {
            EventBus.getDefault().post(new EventPause());
            mediaPlayer.pause();
        }
        stopPlayer();
        playList.clear();
        playIndex = -1;

        setCurrentMusic(null);
    }

    /**
     * 移除位置
     */
    public void removeAt(int position) {
        // Removing a track after the current one leaves playback and playIndex unchanged.
        if (position > playIndex) {
            playList.remove(position);
        } else if (position < playIndex) {
            playList.remove(position);
            // The current track moves up one place.
            playIndex--;
        } else {
            if (mediaPlayer.isPlaying()) {
                EventBus.getDefault().post(new EventPause());
                mediaPlayer.pause();
            }
            stopPlayer();
            playList.remove(position);

            // Removing the current track plays the one before it; from position 0 that is the last.
            int playPos = position > 0 ? position - 1 : playList.size() - 1;
            // If the removed track was the only one, playPos becomes -1 and playAt returns on the
            // empty queue, so nothing plays.
            playAt(playPos);
        }
    }

    /**
     * 添加音乐到下一首播放
     */
    public void addToNext(BaseMusic entity) {
        // Inserts directly after the current track. With playIndex 2, the new track lands at 3.
        // Duplicates are not checked.
        if (playList.size() > 0) {
            playList.add(playIndex+1, entity);
        } else {
            playList.add(0, entity);
        }
    }

    /**
     * 添加音乐列表
     */
    public void addMusicList(List<BaseMusic> musicList) {
        // When the queue has tracks, any entry whose id is already queued is removed from the
        // caller's musicList itself. The rest are inserted in order after the current track. With
        // playIndex 1 and two new tracks, they go to 2 and 3. An empty queue takes every entry in
        // order from index 0 with no duplicate check.
        if (playList.size() > 0) {
            List<BaseMusic> baseMusics = new ArrayList<>(musicList);

            // The loop walks a copy, so removing from musicList inside it does not throw
            // ConcurrentModificationException.
            for (BaseMusic e : baseMusics){
                for (BaseMusic m : playList){
                    if (TextUtils.equals(e.getId(),m.getId())){
                        musicList.remove(e);
                        break;
                    }
                }
            }
            for (int i = 0; i < musicList.size(); i++) {
                BaseMusic music = musicList.get(i);

                playList.add(playIndex+i+1, music);
            }
        } else {
            for (int i = 0; i < musicList.size(); i++) {
                BaseMusic music = musicList.get(i);
                playList.add(i, music);
            }
        }
    }

    /**
     * 刷新Item
     */
    public void refreshItem(List<BaseMusic> musicList, RecyclerView rv, RecyclerView.Adapter<RecyclerView.ViewHolder> adapter, String id) {
        // Redraws the first row whose id matches and whose view is currently laid out. Matches
        // that are off screen are skipped and the search goes on. A cast, null-id or index failure
        // is printed, and nothing else happens.
        try {
            WrapContentLinearLayoutManager layoutManager = (WrapContentLinearLayoutManager) rv.getLayoutManager();
            for (int i = 0; i < musicList.size(); i++) {
                BaseMusic member = musicList.get(i);
                if (member.getId().equals(id)){
                    View itemView = layoutManager.findViewByPosition(i);
                    if (itemView!=null){
                        adapter.notifyItemChanged(i);
                        return;
                    }
                }
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * 刷新下一个Item
     */
    public void refreshNextItem(List<BaseMusic> musicList, RecyclerView rv,
                                RecyclerView.Adapter<RecyclerView.ViewHolder> adapter,
                                String id, boolean plus) {
        // Same search as refreshItem, but the row redrawn is the one after the match. For the last
        // row, findViewByPosition returns null, so nothing is redrawn for that match.
        try {
            WrapContentLinearLayoutManager layoutManager = (WrapContentLinearLayoutManager) rv.getLayoutManager();
            for (int i = 0; i < musicList.size(); i++) {
                BaseMusic member = musicList.get(i);

                if (member.getId().equals(id)) {
                    View itemView = layoutManager.findViewByPosition(i + 1);
                    //当其存在
                    if (itemView != null) {
                        adapter.notifyItemChanged(i + 1);
                        //有刷新则不继续
                        return;
                    }
                }
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    public BaseMusic getCurrentMusic() {
        return currentMusic;
    }

    /**
     * The outgoing id is kept in lastMusicId, so markPlayingInCategories can redraw both the old
     * row and the new one. Passing null still records the outgoing id, and with no previous track
     * lastMusicId keeps its value.
     */
    public void setCurrentMusic(BaseMusic currentMusic) {
        if (this.currentMusic!=null){
            lastMusicId=this.currentMusic.getId();
        }
        this.currentMusic = currentMusic;

    }

    /**
     * 播放指定位置的音乐
     */
    public void playAt(int position) {
        // The position must be a valid index into playList, or get throws. Either way playIndex
        // and currentMusic are set and a fresh URL is requested.
        if (playList.size() == 0) {
            return;
        }
        if (!started && position == 0) {
            playIndex = 0;
            setCurrentMusic(playList.get(playIndex));
            notifyPlayChanged();
        } else {
            playIndex = position;
            setCurrentMusic(playList.get(position));

            // 刷新播放按钮等信息
            notifyPlayChanged();
        }
    }

    /**
     * 刷新可见Item
     */
    public void refreshVisibleItem(List<BaseMusic> musicList, RecyclerView rv,
                                   RecyclerView.Adapter<RecyclerView.ViewHolder> adapter,
                                   int playPos, String id) {
        // First redraws playPos if its row is visible and holds id. Then it redraws the first
        // visible row whose isPlay flag is set, covering first to last inclusive, and stops there.
        // With no visible rows the positions are -1, get throws, and the exception is printed.
        try {
            WrapContentLinearLayoutManager layoutManager =
                    (WrapContentLinearLayoutManager) rv.getLayoutManager();
            View itemView = layoutManager.findViewByPosition(playPos);
            if (itemView != null && musicList.get(playPos).getId().equals(id)) {
                adapter.notifyItemChanged(playPos);
            }

            int firstItem = layoutManager.findFirstVisibleItemPosition();
            int lastItem = layoutManager.findLastVisibleItemPosition();
            for (int i = firstItem; i <= lastItem; i++) {
                BaseMusic musicEntity = musicList.get(i);
                musicEntity.getId();
                if (musicEntity.isPlay()) {
                    adapter.notifyItemChanged(i);
                    return;
                }
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * 标记播放中音乐
     */
    public void markPlayingInCategories(List<LibraryCategoryAll> dataList,
                                        BaseExpandableAdapter groupAdapter,
                                        String playId) {
        // Every child whose id equals playId or the last played id is redrawn, not just the first
        // one. So the old row can drop its marker and the new row can gain it.
        try {
            //  遍历二级数据...
            for (int i = 0; i < dataList.size(); i++) {
                LibraryCategoryAll secondGroup = dataList.get(i);
                for (int j = 0; j < secondGroup.getDance_list().size(); j++) {
                    BaseMusic musicEntity = (BaseMusic) secondGroup.getDance_list().get(j);
                    String d = musicEntity.getId();
                    //如果id相同
                    if (TextUtils.equals(d, playId) ||
                            (TextUtils.equals(d, getLastMusicId()))) {
                        groupAdapter.notifyChildChanged(i, j);
                    }
                }
            }

        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * 刷新后续Item
     */
    public void refreshAfterPosition(List<BaseMusic> musicList, RecyclerView rv,
                                     RecyclerView.Adapter<RecyclerView.ViewHolder> adapter,
                                     int position, String id, boolean plus) {
        // The cast sits outside both try blocks, so a layout manager of another type throws to the
        // caller instead of being printed.
        WrapContentLinearLayoutManager layoutManager =
                (WrapContentLinearLayoutManager) rv.getLayoutManager();
        try {
            View itemView = layoutManager.findViewByPosition(position + 1);
            // Redraws the row after position, only when that row is laid out and the row at
            // position holds id.
            if (itemView != null && musicList.get(position).getId().equals(id)) {
                adapter.notifyItemChanged(position + 1);
            }
        } catch (Exception e) {
            e.printStackTrace();
        }

        try {
            int firstItem = layoutManager.findFirstVisibleItemPosition();
            int lastItem = layoutManager.findLastVisibleItemPosition();
            // The bound stops two short of the last visible row. With rows 0 to 5 visible, rows 0
            // to 3 are checked, and the row after the first flagged one is redrawn.
            for (int i = firstItem; i < lastItem - 1; i++) {
                BaseMusic musicEntity = musicList.get(i);
                musicEntity.getId();
                if (musicEntity.isPlay()) {
                    adapter.notifyItemChanged(i + 1);
                    break;
                }
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    {
        new HashMap<>();
        // Built at construction, so it is never null when startPlayback or stopProgressThread
        // synchronize on it.
        progressRunnable = new Runnable() {
            @Override
            public void run() {
                while (true) {
                    // The loop ends once the flag is cleared, the player is missing, or the player
                    // is not playing. That is how a pause or a completed track ends the thread.
                    if (!progressRunning || mediaPlayer == null || !mediaPlayer.isPlaying()) {
                        break;
                    }
                    int currentPos = mediaPlayer.getCurrentPosition();
                    int duration = mediaPlayer.getDuration();
                    // Progress is posted, and the position limit checked, only while the player
                    // reports a positive duration.
                    if (duration >0){
                        EventBus.getDefault().post(new EventUpdatePlayProgress(currentPos, duration));
                        try {
                            synchronized (progressRunnable) {
                                // Waits up to 1000 ms, so EventUpdatePlayProgress is posted about
                                // once a second from this background thread. A notify from
                                // startPlayback or stopProgressThread ends the wait early.
                                progressRunnable.wait(1000);
                            }
                        } catch (InterruptedException e) {
                            e.printStackTrace();
                        }
                        checkPlayEnd(currentPos);
                    }

                }
            }
        };
    }

    /**
     * Static shortcuts for the list pages to the running service; with no service nothing is
     * current and no row is refreshed.
     */
    public static class PlayerHelper {

        /**
         * 该音乐是否正在播放
         */
        public static boolean isPlaying(String id) {
            // True only when id is the current track and the player is actually playing.
            return instance != null && instance.isCurrentMusic(id) && instance.isPlaying();
        }

        /**
         * True for the current track even while it is paused.
         */
        public static boolean isCurrent(String id) {
            return instance != null && instance.isCurrentMusic(id);
        }

        /**
         * The track after id starts: its row is redrawn, as refreshNextItem does.
         */
        public static void playNext(List<BaseMusic> musicList, RecyclerView rv,
                                    RecyclerView.Adapter<RecyclerView.ViewHolder> adapter, String id, boolean plus) {
            if (instance != null) {
                instance.refreshNextItem(musicList, rv, adapter, id, plus);
            }
        }

        /**
         * Alias of playNext, with the same arguments and the same row redraw.
         */
        public static void setNextPlay(List<BaseMusic> musicList, RecyclerView rv,
                                       RecyclerView.Adapter<RecyclerView.ViewHolder> adapter, String id, boolean plus) {
            playNext(musicList, rv, adapter, id, plus);
        }

        /**
         * The track at position starts: the rows around it are redrawn, as refreshAfterPosition does.
         */
        public static void playAt(List<BaseMusic> musicList, RecyclerView rv,
                                  RecyclerView.Adapter<RecyclerView.ViewHolder> adapter, int position, String id, boolean plus) {
            if (instance != null) {
                instance.refreshAfterPosition(musicList, rv, adapter, position, id, plus);
            }
        }

        /**
         * Alias of playAt. It redraws around position through refreshAfterPosition.
         */
        public static void setFirstPlay(List<BaseMusic> musicList, RecyclerView rv,
                                        RecyclerView.Adapter<RecyclerView.ViewHolder> adapter, int position, String id, boolean plus) {
            playAt(musicList, rv, adapter, position, id, plus);
        }

        /**
         * Also goes through playAt, so it redraws around the given position exactly as
         * setFirstPlay does.
         */
        public static void playPrevious(List<BaseMusic> musicList, RecyclerView rv,
                                        RecyclerView.Adapter<RecyclerView.ViewHolder> adapter, int position, String id, boolean plus) {
            playAt(musicList, rv, adapter, position, id, plus);
        }
    }
}
