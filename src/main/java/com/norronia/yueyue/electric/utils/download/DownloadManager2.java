/*
 * Runs music downloads through one shared queue, with at most two transfers at a time, and resumes
 * partial files with HTTP Range requests. enqueue and enqueueSilently check for duplicates, append
 * a DownloadTemp to pendingTasks, record it with UserManager and call startNext. startNext
 * reserves a slot in runningCount and a placeholder in activeCalls, then runs an RxJava chain on
 * the io scheduler: assignFileName, then prepareFile, then MusicDownloadTask, which streams the
 * body to disk. A finished task frees its slot and posts EventDownloadComplete, and the
 * main-thread handler calls startNext again, so the queue drains one event at a time. Cancellation
 * and failure also free the slot by removing the id from activeCalls.
 */
package com.norronia.yueyue.electric.utils.download;

import io.reactivex.ObservableEmitter;
import io.reactivex.ObservableOnSubscribe;
import io.reactivex.ObservableSource;
import io.reactivex.functions.Consumer;
import io.reactivex.functions.Function;

import com.norronia.yueyue.electric.application.BaseApplication;
import com.norronia.yueyue.electric.storage.StoragePaths;
import com.norronia.yueyue.electric.entity.base_music.BaseMusic;
import com.norronia.yueyue.electric.entity.event_bus.download.EventDownloadComplete;
import com.norronia.yueyue.electric.entity.event_bus.download.EventDownloadNext;
import com.norronia.yueyue.electric.entity.event_bus.download.EventDownloadUpdate;
import com.norronia.yueyue.electric.entity.normal_entity.music_box.DownloadTemp;
import com.norronia.yueyue.electric.entity.normal_entity.music_box.MusicDownload;
import com.norronia.yueyue.electric.playback.MusicQualityManager;
import com.norronia.yueyue.electric.request.OkHttpUtil;
import com.norronia.yueyue.electric.util.LogUtil;
import com.norronia.yueyue.electric.util.OssUtils;
import com.norronia.yueyue.electric.util.SpUtils;
import com.norronia.yueyue.electric.util.eventbus.EventBusHelper;
import com.norronia.yueyue.electric.util.user.UserManager;
import com.norronia.yueyue.electric.widget.ToastUtil;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.concurrent.atomic.AtomicReference;

import okhttp3.Call;
import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.Response;
import okhttp3.ResponseBody;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

public class DownloadManager2 {


    /**
     * Holds the lazily created singleton; getInstance fills it with compareAndSet.
     */
    private static final AtomicReference<DownloadManager2> INSTANCE = new AtomicReference<>();
    private DownloadManager2() {
        // Registering lets a finished task's EventDownloadComplete start the next waiting task.
        EventBusHelper.register(this);
    }
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEventDownloadComplete(EventDownloadComplete downloadComplete){
        // A null argument makes startNext take the oldest waiting task at index 0. If nothing
        // waits, startNext shows its finished toast.
        startNext(null);
    }

    // 是否正在下载
    public synchronized boolean isDownloading(String url){
        // True for a placeholder with a null call, which startNext sets while the file is being
        // prepared, as well as for a live call.
        return activeCalls.containsKey(url);
    }
    /**
     * Stops a running download and frees its slot, or removes a waiting one from the list, then
     * deletes the stored record and its file. A task that is still preparing notices its id is
     * gone and exits before it sends a request.
     */
    public synchronized void cancelDownload(String url){
        //下载中的，取消正在运行的runningcall
        boolean running = activeCalls.containsKey(url);
        Call call = activeCalls.remove(url);
        if(call != null&&!call.isCanceled()){
            call.cancel();
            runningCount--;
        }
        // A present key with a null value is startNext's placeholder: there is no call to cancel,
        // but the slot was already counted and must be given back.
        if(call == null && running){
            runningCount--;
        }

        //将等待中的，从等待列表中移除
        if(!running){
            for (int i = 0; i < pendingTasks.size(); i++) {
                DownloadTemp temp = pendingTasks.get(i);
                if(temp.getMusicDownload().getId().equals(url)){
                    pendingTasks.remove(i);
                    break;
                }
            }
        }
        // The record is read before it is removed so the file on disk can still be located and
        // deleted.
        MusicDownload record = UserManager.getInstance().getDownload(url);
        UserManager.getInstance().remove(url);
        if (record != null) StoragePaths.deleteMusic(record);
    }

        /**
         * Upper bound on simultaneous transfers, compared against runningCount in startNext.
         */
        private int maxConcurrent = 2;
        /**
         * Incremented in startNext and decremented when a task finishes, fails or is cancelled.
         */
        private int runningCount;
        /**
         * When false, no EventDownloadUpdate is posted, but EventDownloadNext and
         * EventDownloadComplete still are.
         */
        private boolean progressEvents = false; // 是否推送下载进度事件

        public void setProgressEvents(boolean enable) {
            this.progressEvents = enable;
        }
        /**
         * enqueue appends here. startNext takes the last entry when given a task and the first
         * entry when given null.
         */
        private List<DownloadTemp> pendingTasks = new ArrayList<>();  // 等待中的任务列表
        /**
         * Maps a download id to its call; key presence means the task holds a slot, and a null
         * value marks a slot reserved before the request exists.
         */
        private HashMap<String,Call> activeCalls = new HashMap<>();   // 正在执行的任务
        private OkHttpClient client = OkHttpUtil.getInstance().getClient();

        /**
         * Gives back the slot exactly as cancelDownload does, but keeps the waiting list and the
         * stored record. The task's failure paths use it.
         */
        public synchronized void cancelCall(String url){
            boolean running = activeCalls.containsKey(url);
            Call call = activeCalls.remove(url);
            if(call != null&&!call.isCanceled()){
                call.cancel();
                runningCount--;
            }
            if(call == null && running){
                runningCount--;
            }
        }
        // 📌 入队：开始下载
        public synchronized void enqueue(DownloadTemp downloadTemp) {
                MusicDownload musicDownload = downloadTemp.getMusicDownload();

                // isDuplicate shows its own toast whenever it returns true.
                if(isDuplicate(musicDownload)){
                    return;
                }
                pendingTasks.add(downloadTemp);
                UserManager.getInstance().add(musicDownload);
                ToastUtil.instance.show(BaseApplication.instance, "\u5df2\u6dfb\u52a0\u5230\u4e0b\u8f7d\u5217\u8868");
                // Passing the task makes startNext take the last entry, which is this one, if a
                // slot is free. Otherwise it waits for a completion event.
                startNext(downloadTemp);
            }
        /**
         * Same as enqueue but without the added-to-list toast; a duplicate still triggers
         * isDuplicate's toast.
         */
        public synchronized void enqueueSilently(DownloadTemp downloadTemp, boolean silent) {

            MusicDownload musicDownload = downloadTemp.getMusicDownload();


            if(isDuplicate(musicDownload)){
                return;
            }
            pendingTasks.add(downloadTemp);
            UserManager.getInstance().add(musicDownload);
            startNext(downloadTemp);
        }
        /**
         * Performs one transfer when subscribed on an io thread. A single EventDownloadUpdate
         * object is reused for every progress post.
         */
        private class MusicDownloadTask implements ObservableOnSubscribe<MusicDownload> {

            private MusicDownload download;
            private EventDownloadUpdate downloadUpdate;

            public MusicDownloadTask(MusicDownload musicDownload) {
                this.download = musicDownload;
                this.downloadUpdate = new EventDownloadUpdate();
            }

            @Override
            public void subscribe(final ObservableEmitter<MusicDownload> aVoid) {
                InputStream in = null;
                FileOutputStream out = null;
                try {
                    download.setCompleted(false);
                    String id = download.getId();
                    // Bytes already on disk, as set by prepareFile. The transfer resumes from
                    // here.
                    long start = download.getProgress();
                    // 获取文件大小
                    long fileLength = fetchContentLength(MusicQualityManager.getInstance().getDownloadUrl(download));
                    // A failed or unknown size probe returns -1, so the stored total is kept. A
                    // positive result replaces it.
                    if (fileLength <= 0) {
                        fileLength = download.getTotal();
                    } else {
                        download.setTotal(fileLength);
                    }
                    download.setProgress(start);
                    // 📌 签名 URL
                    String signedUrl = OssUtils.getSignedUrl(download);
                    // 📡 事件推送前先做开关判断
                    if (progressEvents) {
                        downloadUpdate.setMusicDownload(download);
                        EventBus.getDefault().post(downloadUpdate);
                    }
                    // The Range header asks for everything from start onward, e.g. start 1500
                    // gives "bytes=1500-".
                    Request request = new Request.Builder()
                            .addHeader("range", "bytes=" + start + "-")
                            .url(signedUrl)
                            .tag(id)
                            .build();

                    LogUtil.debugWithTag("DownloadSubscribe", signedUrl + "\n" + request.header("range"));

                    Call call = client.newCall(request);
                    // The placeholder is swapped for the real call under the lock so that
                    // cancelDownload or cancelCall can reach and cancel it.
                    synchronized (DownloadManager2.this) {
                        // A cancel while the file was prepared has already released the slot.
                        if (!activeCalls.containsKey(id)) {
                            return;
                        }
                        activeCalls.put(id, call);
                    }

                    // Blocks this io thread. A cancel from another thread makes execute or a later
                    // read throw, which lands in the catch.
                    Response response = call.execute();
                    ResponseBody body = response.body();
                    if (!response.isSuccessful()) {
                        response.close();
                        throw new IOException("HTTP " + response.code());
                    }
                    // A server that ignores the Range header sends the whole file from byte 0.
                    if (response.code() != 206) {
                        start = 0;
                        download.setProgress(start);
                    }

                    String uid = SpUtils.getString("uid", "");

                    File file = new File(StoragePaths.getDownloadMusicDir(uid), download.getFileName());
                    in = response.body().byteStream();
                    // The file is opened in append mode for a resumed range, so resumed bytes land
                    // after the existing part instead of overwriting it.
                    out = new FileOutputStream(file, start > 0);

                    // The file is copied in 2048-byte chunks, and progress moves by each chunk,
                    // e.g. 1500 plus a full chunk gives 3548.
                    byte[] bytes = new byte[2048];
                    int len;

                    while ((len = in.read(bytes)) != -1) {
                        out.write(bytes, 0, len);
                        start += len;
                        download.setProgress(start);
                        if (progressEvents) {
                            downloadUpdate.setMusicDownload(download);
                            EventBus.getDefault().post(downloadUpdate);
                        }
                    }

                    out.flush();
                    body.close();
                    download.setCompleted(true);
                    if (progressEvents) {
                        downloadUpdate.setMusicDownload(download);
                        EventBus.getDefault().post(downloadUpdate);
                    }
                    StreamUtils.closeQuietly(in, out);
                    // If a cancel already removed the id, that cancel also decremented
                    // runningCount. Returning here avoids a second decrement and suppresses the
                    // completion events.
                    synchronized (DownloadManager2.this) {
                        if (activeCalls.remove(id) == null) {
                            return;
                        }
                        runningCount--;
                    }
                    // The stored record is replaced by the completed download with its cipher flag
                    // set to 1.
                    UserManager.getInstance().remove(id);
                    download.setCipher(1);
                    UserManager.getInstance().add(download);
                    EventDownloadNext next = new EventDownloadNext();
                    next.setMusicDownload(download);
                    EventBus.getDefault().post(next);
                    // onEventDownloadComplete receives this on the main thread and starts the next
                    // waiting task.
                    EventBus.getDefault().post(new EventDownloadComplete(download));

                } catch (Exception ex) {
                    // failed is true only when the id is still registered, meaning the task was
                    // not cancelled. cancelCall then frees the slot; a cancelled task ends without
                    // an error.
                    boolean failed;
                    synchronized (DownloadManager2.this) {
                        failed = activeCalls.containsKey(download.getId());
                        cancelCall(download.getId());
                    }
                    StreamUtils.closeQuietly(in, out);
                    if (failed) {
                        // Delivered on the main thread to the error consumer in startNext.
                        aVoid.onError(ex);
                    }
                }
            }
        }
        private EventDownloadNext nextEvent = new EventDownloadNext();
        /**
         * Returns early when nothing waits or both slots are taken. Otherwise it counts a slot,
         * takes a task (oldest for null, newest otherwise) and starts its chain.
         */
        private synchronized void startNext(DownloadTemp downloadTemp) {
            // The finished toast appears whenever no task is waiting, even if transfers are still
            // running.
            if (pendingTasks.size() == 0) {
                ToastUtil.instance.show(BaseApplication.instance, "\u4e0b\u8f7d\u5b8c\u6210");
                return;
            }

            if (runningCount >= maxConcurrent) {
                return;
            }
            // The slot is counted before any work starts, so every exit path of the task has to
            // give it back.
            runningCount++;
            DownloadTemp downloadTemp1;
            if (downloadTemp == null){
                downloadTemp1 = pendingTasks.remove(0);
            }else{
                downloadTemp1 = pendingTasks.remove(pendingTasks.size()-1);
            }
            // Marked as running at once (its call comes after the size lookups), so a resume or a
            // second enqueue in between does not fetch the same file twice.
            final String id = downloadTemp1.getMusicDownload().getId();
            activeCalls.put(downloadTemp1.getMusicDownload().getId(), null);
            // subscribeOn puts every step on the io scheduler; observeOn moves error delivery to
            // the main thread.
            io.reactivex.Observable.just(downloadTemp1.getMusicDownload())
                    .flatMap(new Function<MusicDownload, ObservableSource<?>>() {
                        @Override
                        public ObservableSource<?> apply(final MusicDownload musicDownload) {
                            // Sets the base name. prepareFile may then switch it to a numbered
                            // variant.
                            assignFileName(musicDownload); // 在线程中设置文件名
                            return io.reactivex.Observable.just(musicDownload);
                        }
                    })
                    .map(new Function<Object, MusicDownload>() {
                        @Override
                        public MusicDownload apply(Object file) {
                            prepareFile((MusicDownload) file);
                            return (MusicDownload) file;
                        }
                    })
                    .flatMap(new Function<MusicDownload, ObservableSource<?>>() {
                        @Override
                        public ObservableSource<?> apply(MusicDownload musicDownload) {
                            // create defers the transfer until subscription, on the io thread.
                            return io.reactivex.Observable.create(new MusicDownloadTask(musicDownload));
                        }
                    })
                    .observeOn(io.reactivex.android.schedulers.AndroidSchedulers.mainThread())
                    .subscribeOn(io.reactivex.schedulers.Schedulers.io())
                    .subscribe(new Consumer<Object>() {
                        @Override
                        public void accept(Object o) {
                        }
                    }, new Consumer<Throwable>() {
                        @Override
                        public void accept(Throwable throwable) {
                            // Errors from assignFileName or prepareFile arrive with the id still
                            // registered, and this releases the slot. After the task's own catch
                            // the id is already gone, so this does nothing more.
                            cancelCall(id);
                            ToastUtil.instance.show(BaseApplication.instance, "\u4e0b\u8f7d\u5931\u8d25");
                            // Tries to fill the freed slot with the oldest waiting task.
                            if (!pendingTasks.isEmpty()) {
                                startNext(null);
                            }
                        }
                    });
        }
        /**
         * Queues a saved, unfinished download again from the bytes already on disk. Downloads
         * that are running or waiting are left alone.
         */
        public synchronized void resumeDownload(String uid, MusicDownload musicDownload) {
            String id = musicDownload.getId();
            if (activeCalls.containsKey(id)) return;
            for (DownloadTemp temp : pendingTasks) {
                if (id.equals(temp.getMusicDownload().getId())) return;
            }
            // Sets progress to the existing file's length before queueing.
            restoreProgress(uid, musicDownload);
            enqueueSilently(new DownloadTemp(musicDownload), true);
        }
        private MusicDownload assignFileName(MusicDownload musicDownload) {
            String filename = StoragePaths.getMusicFileName(musicDownload);
            musicDownload.setFileName(filename);
            return musicDownload;
        }
        /**
         * Leaves progress unchanged when no file exists for this uid.
         */
        public void restoreProgress(String uid, MusicDownload musicDownload) {
            String filename = StoragePaths.getMusicFileName(musicDownload);
            File file = new File(StoragePaths.getDownloadMusicDir(uid), filename);
            if (file.exists()) {
                musicDownload.setProgress(file.length());
            }
        }
        /**
         * Picks a file name that is not already complete and sets progress to the bytes it holds.
         * With total 5000 and song.mp3 at 5000 bytes, it tries song(1).mp3; a missing file has
         * length 0, so the download restarts under that name. With song.mp3 at 1200 bytes, it
         * resumes at 1200 under the same name.
         */
        private MusicDownload prepareFile(MusicDownload musicDownload) {
            String uid = SpUtils.getString("uid", "");
            String filename = musicDownload.getFileName();
            long total = musicDownload.getTotal();
            // If the total is still 0 or less after the probe, the loop is skipped and whatever
            // file exists is resumed.
            if(total<=0){
                total = fetchContentLength(OssUtils.getSignedUrl(musicDownload));
            }
            File file = new File(StoragePaths.getDownloadMusicDir(uid), filename);
            long progress = file.exists() ? file.length() : 0;
            int i = 1;
            while (total > 0 && progress >= total) {
                int dotIndex = filename.lastIndexOf(".");
                String newName;
                if (dotIndex == -1) {
                    newName = filename + "(" + i + ")";
                } else {
                    newName = filename.substring(0, dotIndex) + "(" + i + ")" + filename.substring(dotIndex);
                }
                file = new File(StoragePaths.getDownloadMusicDir(uid), newName);
                // File.length is 0 for a missing file, which ends the loop.
                progress = file.length();
                i++;
            }
            musicDownload.setProgress(progress);
            musicDownload.setFileName(file.getName());  // ✅ 保证安全重命名
            return musicDownload;
        }
        // 检测是否正在下载、已在列表中或已下载过
        public synchronized boolean isDuplicate(BaseMusic baseMusic){
            String id = baseMusic.getId();
            if(activeCalls.containsKey(id)){
                ToastUtil.instance.show(BaseApplication.instance, "\u6b63\u5728\u4e0b\u8f7d");
                return true;
            }
            boolean isQueued = false;
            for (int i = 0; i < pendingTasks.size(); i++) {
                MusicDownload download = pendingTasks.get(i).getMusicDownload();
                if(id.equals(download.getId())) {
                    isQueued = true;
                    break;
                }
            }
            if(isQueued){
                ToastUtil.instance.show(BaseApplication.instance, "\u5df2\u5728\u4e0b\u8f7d\u5217\u8868");
                return true;
            }
            UserManager userManager =  UserManager.getInstance();
            // Both conditions must hold, so a record whose file is gone from disk can be
            // downloaded again.
            if(userManager.isDownloaded(id)&& StoragePaths.isMusicDownloaded(baseMusic)){
                ToastUtil.instance.show(BaseApplication.instance, "\u5df2\u4e0b\u8f7d\u8fc7");
                return true;
            }
            return false;
        }
        // 从url获取文件大小
        private long fetchContentLength(String url) {
            Request request = new Request.Builder().url(url).build();
            try {
                Response response = client.newCall(request).execute();
                if (response != null && response.isSuccessful()) {
                    long length = response.body().contentLength();
                    response.close();
                    return length == 0 ? -1 : length;
                }
                if (response != null) {
                    response.close();
                }
            } catch (IOException e) {
                e.printStackTrace();
            }
            return -1;
        }
        // 获取单例对象
        public static DownloadManager2 getInstance() {
            // If another thread stores its instance first, compareAndSet fails and the loop
            // returns that winner.
            for (; ; ) {
                DownloadManager2 instance = INSTANCE.get();
                if (instance != null) return instance;
                instance = new DownloadManager2();
                if (INSTANCE.compareAndSet(null, instance)) return instance;
            }
        }
}
