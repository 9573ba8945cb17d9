/*
 * Checks once per main screen whether the server has a newer app. The first getInstance asks
 * RemoteApi.getAppVersion; a reply whose version_code is above the installed versionCode offers
 * the update in a dialog, and confirming downloads the APK with the system DownloadManager into
 * Downloads, whose notification opens the installer. Below Android 10 that needs the storage
 * permission, asked through the activity; MainActivity hands the answer to onPermissionResult.
 */
package com.norronia.yueyue.electric.util.update;

import android.Manifest;
import android.app.Activity;
import android.app.DownloadManager;
import android.content.Context;
import android.content.pm.PackageManager;
import android.net.Uri;
import android.os.Build;
import android.os.Environment;
import android.support.v4.app.ActivityCompat;
import android.support.v4.content.ContextCompat;

import com.norronia.yueyue.electric.api.RemoteApi;
import com.norronia.yueyue.electric.entity.event_bus.version.EventAppVersion;
import com.norronia.yueyue.electric.entity.normal_entity.version.AppVersion;
import com.norronia.yueyue.electric.util.eventbus.EventBusHelper;
import com.norronia.yueyue.electric.widget.ToastUtil;
import com.norronia.yueyue.electric.widget.loading.CommonDialog;

import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

public class AppUpdater {

    private static final int REQUEST_STORAGE = 1101;
    private static AppUpdater instance;

    private final Activity activity;
    /**
     * The version whose download waits for the storage permission.
     */
    private AppVersion pending;

    private AppUpdater(Activity activity) {
        this.activity = activity;
        EventBusHelper.register(this);
        RemoteApi.getInstance().getAppVersion();
    }

    public static AppUpdater getInstance(Activity activity) {
        if (instance == null) {
            instance = new AppUpdater(activity);
        }
        return instance;
    }

    /**
     * Stops listening; the next main screen checks again.
     */
    public void release() {
        EventBusHelper.unregister(this);
        instance = null;
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEventAppVersion(EventAppVersion event) {
        final AppVersion version = event.getAppVersion();
        if (version == null || version.getVersion_code() <= installedVersionCode()) {
            return;
        }
        CommonDialog dialog = new CommonDialog(activity);
        dialog.setTitleText("发现新版本 " + version.getVersion_name());
        dialog.setIntroText(version.getContent());
        dialog.setSureText("立即更新");
        dialog.setSureListener(() -> download(version));
        dialog.show();
    }

    public void onPermissionResult(int requestCode, String[] permissions, int[] grantResults) {
        if (requestCode != REQUEST_STORAGE || pending == null) {
            return;
        }
        AppVersion version = pending;
        pending = null;
        if (grantResults.length > 0 && grantResults[0] == PackageManager.PERMISSION_GRANTED) {
            download(version);
        } else {
            ToastUtil.instance.showMessage("请打开储存权限");
        }
    }

    private void download(AppVersion version) {
        String permission = Manifest.permission.WRITE_EXTERNAL_STORAGE;
        if (Build.VERSION.SDK_INT < Build.VERSION_CODES.Q
                && ContextCompat.checkSelfPermission(activity, permission) != PackageManager.PERMISSION_GRANTED) {
            pending = version;
            ActivityCompat.requestPermissions(activity, new String[]{permission}, REQUEST_STORAGE);
            return;
        }
        DownloadManager.Request request = new DownloadManager.Request(Uri.parse(version.getUrl()));
        request.setDestinationInExternalPublicDir(Environment.DIRECTORY_DOWNLOADS,
                activity.getPackageName() + "-" + version.getVersion_name() + ".apk");
        request.setMimeType("application/vnd.android.package-archive");
        request.setNotificationVisibility(DownloadManager.Request.VISIBILITY_VISIBLE_NOTIFY_COMPLETED);
        ((DownloadManager) activity.getSystemService(Context.DOWNLOAD_SERVICE)).enqueue(request);
        ToastUtil.instance.showMessage("正在下载新版本");
    }

    private int installedVersionCode() {
        try {
            return activity.getPackageManager().getPackageInfo(activity.getPackageName(), 0).versionCode;
        } catch (PackageManager.NameNotFoundException e) {
            return Integer.MAX_VALUE;
        }
    }
}
