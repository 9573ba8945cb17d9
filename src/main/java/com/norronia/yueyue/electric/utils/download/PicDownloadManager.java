/*
 * Downloads pictures by URL through one shared queue, with at most two transfers at a time,
 * appending to partial files with Range requests. enqueue checks for duplicates, appends the URL
 * and calls startNext, which counts a slot and runs an RxJava chain on io. buildTask probes the
 * size and derives a file name, prepareFile chooses the name and resume offset, and
 * PicDownloadTask streams to disk. Each task, whether it succeeds or fails, frees its slot and
 * posts EventDownloadPicComplete. The main-thread handler then calls startNext, which either
 * starts the oldest waiting URL or, once nothing waits or runs, media-scans the picture folder.
 */
package com.norronia.yueyue.electric.utils.download;

import android.content.Context;
import android.media.MediaScannerConnection;
import android.net.Uri;
import android.provider.MediaStore;

import io.reactivex.ObservableEmitter;
import io.reactivex.ObservableOnSubscribe;
import io.reactivex.ObservableSource;
import io.reactivex.functions.Function;

import com.norronia.yueyue.electric.application.BaseApplication;
import com.norronia.yueyue.electric.storage.StoragePaths;
import com.norronia.yueyue.electric.entity.event_bus.download.EventDownloadPicComplete;
import com.norronia.yueyue.electric.entity.normal_entity.music_box.MusicDownload;
import com.norronia.yueyue.electric.request.OkHttpUtil;
import com.norronia.yueyue.electric.util.SpUtils;
import com.norronia.yueyue.electric.util.eventbus.EventBusHelper;
import com.norronia.yueyue.electric.widget.ToastUtil;

import java.io.File;
import java.io.FileNotFoundException;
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

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

public class PicDownloadManager {

    /**
     * Registering lets each finished task's EventDownloadPicComplete start the next URL.
     */
    private PicDownloadManager() {
        EventBusHelper.register(this);
    }

    private static final AtomicReference<PicDownloadManager> INSTANCE = new AtomicReference<>();
    private int maxConcurrent = 2;
    private int runningCount;

    /**
     * enqueue appends URLs here; startNext removes them.
     */
    private List<String> pendingUrls = new ArrayList<>();
    /**
     * A URL is added only once PicDownloadTask builds its call, and removed in that task's finally
     * block.
     */
    private HashMap<String, okhttp3.Call> activeCalls = new HashMap<>();
    private OkHttpClient client = OkHttpUtil.getInstance().getClient();
    /**
     * Connects only when the queue drains and startNext calls scan.
     */
    private MediaScanClient scanner = new MediaScanClient(BaseApplication.instance);

    /**
     * Sends a full GET and keeps only the declared length. A length of 0, an error status or an
     * IOException all give -1.
     */
    private long fetchContentLength(String url) {
        Request request = new Request.Builder().url(url).build();
        try {
            Response response = client.newCall(request).execute();
            if (response != null && response.isSuccessful()) {
                long length = response.body().contentLength();
                response.close();
                return length == 0 ? -1 : length;
            }
            if (response != null) response.close();
        } catch (IOException e) {
            e.printStackTrace();
        }
        return -1;
    }

    /**
     * An empty queue with no running download triggers a media scan of the picture folder for
     * this uid. A null url takes the oldest entry, a non-null url the newest.
     */
    private synchronized void startNext(final String url) {
        if (pendingUrls.size() == 0) {
            // A running transfer will post its own completion event, so the scan waits for the
            // last transfer to end.
            if (runningCount > 0) return;
            ToastUtil.instance.show(BaseApplication.instance, "\u4e0b\u8f7d\u5b8c\u6210");
            String uid  = SpUtils.getString("uid","");
            File[] files = new File(StoragePaths.getDownloadPicDir(uid)).listFiles();
            scanner.scan(files,null);
            return;
        }

        if (runningCount >= maxConcurrent) return;

        // The slot is counted here and given back in PicDownloadTask's finally block.
        runningCount++;
        String url2;
        if (url == null){
            url2 = pendingUrls.remove(0);
        }else{
            url2 = pendingUrls.remove(pendingUrls.size()-1);
        }
        io.reactivex.Observable.just(url2)
                .flatMap(new Function<String, ObservableSource<?>>() {
                    @Override
                    public ObservableSource<?> apply(final String url) {
                        // Runs on the io scheduler, because subscribeOn applies to the whole
                        // chain.
                        return io.reactivex.Observable.just(buildTask(url));
                    }
                })
                .map(new Function<Object, DownloadTask>() {
                    @Override
                    public DownloadTask apply(Object file) {
                        prepareFile((DownloadTask) file);
                        return (DownloadTask) file;
                    }
                })
                .flatMap(new Function<DownloadTask, ObservableSource<?>>() {
                    @Override
                    public ObservableSource<?> apply(DownloadTask musicDownload) {
                        return io.reactivex.Observable.create(new PicDownloadTask(musicDownload));
                    }
                })
                .observeOn(io.reactivex.android.schedulers.AndroidSchedulers.mainThread())
                .subscribeOn(io.reactivex.schedulers.Schedulers.io())
                .subscribe();
    }

    /**
     * Performs one picture transfer when subscribed. It never emits items.
     */
    private class PicDownloadTask implements ObservableOnSubscribe<MusicDownload> {
        private DownloadTask task;

        public PicDownloadTask(DownloadTask musicTask) {
            this.task = musicTask;
        }

        @Override
        public void subscribe(final ObservableEmitter<MusicDownload> aVoid) throws IOException {
            String url = task.getUrl();
            // start comes from totalBytes, which prepareFile set to the bytes on disk, and total
            // comes from downloadedBytes, which buildTask set to the probed length.
            long start = task.getTotalBytes();
            long total = task.getDownloadedBytes();
            Request.Builder builder = new Request.Builder();
            // With 300 bytes on disk and a probed length of 1000, the header is "bytes=300-1000".
            Request request = builder.addHeader("RANGE", "bytes=" + start + "-" + total).url(url).tag(url).build();
            Call call = client.newCall(request);
            synchronized (PicDownloadManager.this) {
                activeCalls.put(url, call);
            }

            Response response = null;
            boolean complete = false;

            String uid = SpUtils.getString("uid","");
            File file = new File(StoragePaths.getDownloadPicDir(uid), task.getFilePath());
            InputStream in = null;
            FileOutputStream out = null;
            try {
                response = call.execute();
                if (!response.isSuccessful()) {
                    throw new IOException("HTTP " + response.code());
                }
                in = response.body().byteStream();
                // Always opens in append mode; for a new file this starts writing at byte 0.
                out = new FileOutputStream(file, true);

                byte[] bytes = new byte[1024];

                int len = 0;
                while ((len = in.read(bytes)) != -1) {
                    out.write(bytes, 0, len);
                    start += len;
                    // Progress is kept in totalBytes, moving by each chunk of up to 1024 bytes.
                    task.setTotalBytes(start);
                }
                out.flush();
                complete = true;
            } catch (IOException e) {
                e.printStackTrace();
            } finally {
                // 无论成功与否都释放连接并通知下一个任务
                synchronized (PicDownloadManager.this) {
                    // The slot is freed on every outcome, so the queue keeps moving after a
                    // failure.
                    activeCalls.remove(url);
                    runningCount--;
                }
                StreamUtils.closeQuietly(in, out);
                if (response != null) response.close();
                if (complete) {
                    try {
                        // Inserts a completed picture into MediaStore; a FileNotFoundException is
                        // ignored.
                        MediaStore.Images.Media.insertImage(BaseApplication.instance.getContentResolver(), file.getAbsolutePath(), file.getName(), null);
                    } catch (FileNotFoundException e1) {
                    }
                }
                // Posted from the io thread after every transfer; the handler runs startNext on
                // the main thread.
                EventBus.getDefault().post(new EventDownloadPicComplete());
            }
        }
    }

    /**
     * Scans a batch of files: scan connects, the connected callback requests each file, and the
     * client disconnects after as many completion callbacks as there are files.
     */
    public class MediaScanClient implements MediaScannerConnection.MediaScannerConnectionClient {
        private MediaScannerConnection connection = null;
        private File[] files;
        private int index = 0;

        public MediaScanClient(Context context) {
            connection = new MediaScannerConnection(context, this);
        }

        public void scan(File[] files, String[] mimeTypes) {
            // 参数：要扫描的文件列表；mimeTypes 未使用
            this.files = files;
            // Scanning starts only in onMediaScannerConnected, once the connection is up.
            connection.connect();
        }

        @Override
        public void onMediaScannerConnected() {
            for (int i = 0; i < files.length; i++) {
                connection.scanFile(files[i].getAbsolutePath(), null);
            }
        }

        @Override
        public void onScanCompleted(String path, Uri uri) {
            // Counts completion callbacks; after the last one, it resets so the client can scan
            // again.
            index++;
            if(index == files.length){
                connection.disconnect();
                index = 0;
                files = null;
            }
        }
    }


    /**
     * The file name is the text after the last slash, e.g. a URL ending "/img/a.jpg" gives
     * "a.jpg".
     */
    private  DownloadTask buildTask(final String url){
        DownloadTask downloadTask = new DownloadTask(url);
        long length = fetchContentLength(url);
        downloadTask.setDownloadedBytes(length);
        downloadTask.setFilePath(url.substring(url.lastIndexOf("/")+1));
        return downloadTask;
    }

    /**
     * Same naming rule as the music version. With total 1000 and a.jpg at 1000 bytes, it tries
     * a(1).jpg; a partial a.jpg of 400 bytes resumes at 400.
     */
    private DownloadTask prepareFile(DownloadTask task) {
        String uid = SpUtils.getString("uid","");
        String filename = task.getFilePath();
        long total = task.getDownloadedBytes();
        File file = new File(StoragePaths.getDownloadPicDir(uid),filename);
        long file2 = file.exists() ? file.length() : 0;
        int i = 1; // 初始计数器为1
        while (total > 0 && file2 >= total) {
            // 使用 lastIndexOf 查找最后一个 "." 的位置
            int dotIndex = filename.lastIndexOf(".");

            // 如果找不到 "."，说明文件名中没有扩展名，直接在文件名后加 (i)
            String newName;
            if (dotIndex == -1) {
                newName = filename + "(" + i + ")";
            } else {
                newName = filename.substring(0, dotIndex) + "(" + i + ")" + filename.substring(dotIndex);
            }
            file = new File(StoragePaths.getDownloadPicDir(uid),newName);
            file2 = file.length();
            i++;
        }
        task.setTotalBytes(file2);
        task.setFilePath(file.getName());
        return task;
    }
    /**
     * Checks running, then waiting, showing a toast for either. Unlike the music queue, it does
     * not check files already on disk.
     */
    public synchronized boolean isDuplicate(String url){
        if(activeCalls.containsKey(url)){
            ToastUtil.instance.show(BaseApplication.instance, "\u6b63\u5728\u4e0b\u8f7d");
            return true;
        }
        boolean isQueued = false;
        for (int i = 0; i < pendingUrls.size(); i++) {
            if(url.equals(pendingUrls.get(i))) {
                isQueued = true;
                break;
            }
        }
        if(isQueued){
            ToastUtil.instance.show(BaseApplication.instance, "\u5df2\u5728\u4e0b\u8f7d\u5217\u8868");
            return true;
        }
        return false;
    }
    //获取单例对象
    public static PicDownloadManager getInstance(){
        for(;;){
            PicDownloadManager instance = INSTANCE.get();
            if(instance != null) return instance;
            instance  = new PicDownloadManager();
            if(INSTANCE.compareAndSet(null,instance)) return instance;
        }
    }
    // 📌 入队：开始下载
    public void enqueue(String url) {
        if(isDuplicate(url)){
            return;
        }
        pendingUrls.add(url);
        ToastUtil.instance.showWithDuration(BaseApplication.instance, "\u5df2\u6dfb\u52a0\u5230\u4e0b\u8f7d\u5217\u8868", 1);
        // A non-null argument makes startNext take the newest entry, which is this URL, if a slot
        // is free.
        startNext(url);
    }
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEventDownloadPicComplete(EventDownloadPicComplete downloadComplete){
        // Null makes startNext take the oldest waiting URL, or scan the folder once nothing
        // remains.
        startNext(null);
    }
}
