/*
 * Runs the launch screen. On first use it shows a consent dialog with clickable agreement links.
 * Once consent is stored, it registers a connectivity receiver, checks storage permission and
 * records whether this is the first run. The permission, settings and directory-access callbacks
 * feed readyStep. scheduleFinish shows the splash ad once and, when readyStep reaches 2, starts a
 * music box fetch and schedules closing the screen. onDestroy undoes the receiver, the timer and
 * the tagged requests.
 */
package com.norronia.yueyue.electric.activity;

import android.Manifest;
import android.content.Intent;
import android.content.IntentFilter;
import android.content.pm.PackageManager;
import android.net.ConnectivityManager;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.os.storage.StorageManager;
import android.os.storage.StorageVolume;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.support.v4.app.ActivityCompat;
import android.support.v4.content.ContextCompat;
import android.text.SpannableStringBuilder;
import android.text.Spanned;
import android.text.TextPaint;
import android.text.method.LinkMovementMethod;
import android.text.style.ClickableSpan;
import android.view.Gravity;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;

import com.umeng.analytics.MobclickAgent;
import com.norronia.yueyue.electric.R;
import com.norronia.yueyue.electric.activity.baseActivity.BaseClickActivity;
import com.norronia.yueyue.electric.api.MusicApi;
import com.norronia.yueyue.electric.api.RemoteApi;
import com.norronia.yueyue.electric.application.BaseApplication;
import com.norronia.yueyue.electric.callback.BooleanCallback;
import com.norronia.yueyue.electric.receiver.NetworkReceiver;
import com.norronia.yueyue.electric.service.AsyncTaskIntentService;
import com.norronia.yueyue.electric.storage.StoragePaths;
import com.norronia.yueyue.electric.util.FileSetupUtil;
import com.norronia.yueyue.electric.util.ResUtils;
import com.norronia.yueyue.electric.util.SpUtils;
import com.norronia.yueyue.electric.util.StorageAccessUtil;
import com.norronia.yueyue.electric.ad.SplashAdManager;
import com.norronia.yueyue.electric.file.DownloadDirUtil;
import com.norronia.yueyue.electric.request.OkHttpUtil;
import com.norronia.yueyue.electric.widget.ToastUtil;
import com.norronia.yueyue.electric.widget.loading.CommonDialog;

import java.io.File;
import java.util.Timer;
import java.util.TimerTask;

public class WelcomeActivity extends BaseClickActivity implements BooleanCallback {

    @Bind(R.id.fl_ad)
    FrameLayout flAd;
    @Bind(R.id.skip_view)
    TextView skipView;
    /**
     * Evaluates to "WelcomeActivity1". It tags the fetch in scheduleFinish so onDestroy can cancel
     * it by the same tag.
     */
    String pageTag = WelcomeActivity.class.getSimpleName() + 1;
    boolean firstLaunch = false;
    /**
     * Set when the user leaves for the app settings screen, so the denial dialog's dismiss
     * listener does not also advance readyStep. Cleared again in onResume.
     */
    private boolean returningFromSettings;
    /**
     * Counts completed start-up steps. scheduleFinish goes past the ad only once this is at least
     * 2.
     */
    private int readyStep;
    Timer timer;
    private boolean agreedPrivacy = false;
    private NetworkReceiver networkReceiver;
    /**
     * Guards scheduleFinish so the splash ad is shown at most once per instance.
     */
    boolean analyticsStarted = false;

    /**
     * Requested together whenever write-storage access is missing. onRequestPermissionsResult
     * inspects only the first result, which belongs to WRITE_EXTERNAL_STORAGE.
     */
    static final String[] PERMISSIONS = new String[]{
            Manifest.permission.WRITE_EXTERNAL_STORAGE,
            Manifest.permission.READ_LOGS,
            Manifest.permission.READ_PHONE_STATE,
            Manifest.permission.READ_EXTERNAL_STORAGE,
            Manifest.permission.SET_DEBUG_APP,
            Manifest.permission.SYSTEM_ALERT_WINDOW,
            Manifest.permission.GET_ACCOUNTS,
            Manifest.permission.WRITE_APN_SETTINGS,
            Manifest.permission.WRITE_SETTINGS,
            Manifest.permission.RECORD_AUDIO};

    /**
     * Runs only after consent, either from onCreate or from the dialog's accept button. The
     * "first" flag is read before it is overwritten with false, so firstLaunch is true on the
     * first run only and false on every later one.
     */
    private void startInit() {
        registerNetworkReceiver();
        checkStoragePermission();
        firstLaunch = SpUtils.getBoolean("first", true);
        SpUtils.putBoolean("first", false);
    }

    /**
     * Links the stored uid to the analytics profile when one exists (an empty string means none),
     * then closes this screen.
     */
    private void navigateAway() {
        String uid = SpUtils.getString("uid", "");
        if (!"".equals(uid)) {
            MobclickAgent.onProfileSignIn(uid);
        }
        finish();
    }

    /**
     * 注册网络广播监听
     */
    private void registerNetworkReceiver() {
        networkReceiver = new NetworkReceiver(this);
        IntentFilter filter = new IntentFilter();
        filter.addAction(ConnectivityManager.CONNECTIVITY_ACTION);
        registerReceiver(networkReceiver, filter);
    }

    /**
     * Without write permission it asks for the whole PERMISSIONS set with code 123 and waits for
     * onRequestPermissionsResult. With it, on API 28+ it may divert to directory access and return
     * early. Otherwise it advances readyStep and starts background housekeeping.
     */
    private void checkStoragePermission() {
        boolean permissionGranted = ContextCompat.checkSelfPermission(this,
                Manifest.permission.WRITE_EXTERNAL_STORAGE)
                == PackageManager.PERMISSION_GRANTED;
        if (!permissionGranted) {
            ActivityCompat.requestPermissions(
                    this,
                    PERMISSIONS,// 申请的权限数组
                    123);// 申请码，可在回调中进行校验
        } else {

            // 需要通过 SAF 授权目录访问时先请求授权
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.P
                    && StorageAccessUtil.needsSafRequest(this, StoragePaths.externalDir)) {
                requestStorageAccess();
                return;
            } else {
                readyStep++;
                scheduleFinish(500);
            }

            // Housekeeping runs off the main thread. Each step has its own try, so one failure
            // does not stop the later steps.
            new Thread(() -> {
                try {
                    FileSetupUtil.copyLegacyMusic();
                } catch (Exception e) {
                    e.printStackTrace();
                }

                try {
                    FileSetupUtil.resumeMusicDownloads();
                } catch (Exception e) {
                    e.printStackTrace();
                }

                try {

                    // 修复旧的歌曲文件命名
                    Intent intent = new Intent(BaseApplication.instance,
                            AsyncTaskIntentService.class);
                    intent.putExtra("KEY_TYPE", "TYPE_RENAME_DOWNLOAD_MUSIC");
                    BaseApplication.instance.startService(intent);

                } catch (Exception e) {
                    e.printStackTrace();
                }

                try {
                    DownloadDirUtil.clearDir(StoragePaths.getTempLogoDir());
                } catch (Exception e) {
                    e.printStackTrace();
                }


                RemoteApi.getInstance().refreshUserInfo(false, "");
            }).start();
        }
    }

    /**
     * On API 24+ it asks for access to the storage volume holding externalDir. If that volume is
     * not found, or the API is older, it falls back to the system folder picker. The chosen tree
     * comes back to onActivityResult under code 8000.
     */
    private void requestStorageAccess() {
        Intent intent = null;
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {
            StorageManager sm = (StorageManager) getSystemService(STORAGE_SERVICE);
            StorageVolume vol = sm.getStorageVolume(new File(StoragePaths.externalDir));
            if (vol != null) {
                intent = vol.createAccessIntent(null);
            }
        }
        if (intent == null) {
            intent = new Intent(Intent.ACTION_OPEN_DOCUMENT_TREE);
        }
        startActivityForResult(intent, 8000);
    }

    private void showPrivacyDialog() {
        CommonDialog dialog = new CommonDialog(this);
        SpannableStringBuilder messageBuilder = new SpannableStringBuilder();
        messageBuilder.append("\t\t感谢您信任并使用电音阁DJ\n");
        messageBuilder.append("\t【审慎阅读】使用电音阁DJ各项产品和服务前，请您务必仔细阅读");
        // Offsets are taken from the builder's length just before and after each append. Each span
        // therefore covers exactly the bracketed title and nothing around it.
        int start = messageBuilder.length();
        messageBuilder.append("《电音阁用户协议》");
        int end = messageBuilder.length();
        messageBuilder.setSpan(new ClickableSpan() {
            @Override
            public void onClick(@NonNull View widget) {
                Intent intent = new Intent(dialog.getContext(), WebActivity2.class);
                intent.putExtra("url", "http://app-site.example/showapp/yhxy.html");
                intent.putExtra("title", "用户协议");
                startActivity(intent);
            }

            @Override
            public void updateDrawState(@NonNull TextPaint ds) {
                super.updateDrawState(ds);
                ds.setColor(ResUtils.getColor(2131099836));
                ds.setUnderlineText(false);
            }
        }, start, end, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
        start = messageBuilder.length();
        messageBuilder.append("、《隐私政策》");
        end = messageBuilder.length();
        messageBuilder.setSpan(new ClickableSpan() {
            @Override
            public void onClick(@NonNull View widget) {
                Intent intent = new Intent(dialog.getContext(), WebActivity2.class);
                intent.putExtra("url", "http://app-site.example/showapp/yszc.html");
                intent.putExtra("title", "隐私政策");
                startActivity(intent);
            }

            @Override
            public void updateDrawState(@NonNull TextPaint ds) {
                super.updateDrawState(ds);
                ds.setUnderlineText(false);
                ds.setColor(ResUtils.getColor(2131099836));
            }
        }, start, end, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
        messageBuilder.append("，来帮助您了解：我们如何收集个人信息，如何是用及储存个人信息，以及您享有的相关权利。\n");
        messageBuilder.append("您点击\"");
        messageBuilder.append("同意并继续");
        messageBuilder.append("\"的行为即表示您已阅读完毕并同意以上协议的全部内容。如您同意以上协议内容，请点击\"");
        messageBuilder.append("同意并继续");
        messageBuilder.append("\"，开始使用我们的产品和服务！");
        dialog.getIntroView().setMaxLines(20);
        dialog.getIntroView().setGravity(Gravity.NO_GRAVITY);
        dialog.setIntroText(messageBuilder);
        // Without a link movement method, taps on the ClickableSpan regions would not reach their
        // onClick.
        dialog.getIntroView().setMovementMethod(LinkMovementMethod.getInstance());
        dialog.setSureText("同意并继续");
        // The flag is stored before startInit runs, so later launches skip this dialog in
        // onCreate.
        dialog.setSureListener(() -> {
            SpUtils.putBoolean("already_agree_privacy", true);
            startInit();
        });
        dialog.setCancelText("拒绝并退出");
        dialog.setCancelListener(this::finish);
        // Back cannot dismiss the dialog, so the user must either accept or leave.
        dialog.setCancelable(false);
        dialog.show();
    }

    @Override
    public void finish() {
        super.finish();
        if (!isTaskRoot()) {
            Intent mainIntent = getIntent();
            String action = mainIntent.getAction();
            if (mainIntent.hasCategory(Intent.CATEGORY_LAUNCHER) && action.equals(Intent.ACTION_MAIN)) {
                return;
            }
        }
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        // Code 1 is the app settings screen opened from the denial dialog; re-checking picks up a
        // permission granted there. Code 8000 saves the picked tree for externalDir only when a
        // URI came back, then re-checks so start-up continues.
        if (requestCode == 1) {
            checkStoragePermission();
        } else if (requestCode == 8000 && null != data && null != data.getData()) {
            Uri treeUri = data.getData();
            StorageAccessUtil.saveTreeUri(this, StoragePaths.externalDir, treeUri);
            checkStoragePermission();
        }
        super.onActivityResult(requestCode, resultCode, data);
    }

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        if (!isTaskRoot()) { // 判断当前activity是不是所在任务栈的根
            // A launcher start into a task that already has activities finishes this extra
            // instance at once, instead of running the splash again.
            Intent mainIntent = getIntent();
            String action = mainIntent.getAction();
            if (mainIntent.hasCategory(Intent.CATEGORY_LAUNCHER) && action.equals(Intent.ACTION_MAIN)) {
                finish(); // 结束掉当前实例
                return;
            }
        }
        setContentView(2131427387);
        ButterKnife.bind(this);
        agreedPrivacy = SpUtils.getBoolean("already_agree_privacy", false);
        if (agreedPrivacy) {
            startInit();
        } else {
            showPrivacyDialog();
        }
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Mirrors the check in onCreate. An instance finished early there never registered the
        // receiver or timer, so cleanup is skipped for it.
        if (!isTaskRoot()) { // 判断当前activity是不是所在任务栈的根
            Intent mainIntent = getIntent();
            String action = mainIntent.getAction();
            if (mainIntent.hasCategory(Intent.CATEGORY_LAUNCHER) && action.equals(Intent.ACTION_MAIN)) {
                return;
            }
        }
        // Cancelling stops a pending navigateAway from running after the activity is gone.
        if (timer != null) {
            timer.cancel();
            timer = null;
        }
        if (null != networkReceiver) {
            unregisterReceiver(networkReceiver);
            networkReceiver = null;
        }
        OkHttpUtil.getInstance().cancelByTag(pageTag);
    }

    @Override
    public void onRequestPermissionsResult(
            int requestCode,
            @NonNull String[] permissions,
            @NonNull int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        if (requestCode == 123) {
            // Only the first entry is checked. With the PERMISSIONS order that is write storage,
            // so a grant there counts as success even if others were refused.
            boolean result = grantResults.length > 0 && grantResults[0] != PackageManager.PERMISSION_DENIED;
            if (result) {
                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.P
                        && StorageAccessUtil.needsSafRequest(this, StoragePaths.externalDir)) {
                    requestStorageAccess();
                } else {
                    // Calling checkStoragePermission again now takes its granted branch, which
                    // advances readyStep and starts housekeeping.
                    checkStoragePermission();
                }
            } else {
                CommonDialog dialog = new CommonDialog(this);
                dialog.setIntroText("缺少必要权限，部分功能您可能无法正常使用！");
                dialog.setSureText("去开启权限");
                dialog.setSureListener(() -> {
                    Intent intent = new Intent(android.provider.Settings.ACTION_APPLICATION_DETAILS_SETTINGS);
                    intent.setData(Uri.fromParts("package", getPackageName(), null));
                    startActivityForResult(intent, 1);
                    returningFromSettings = true;
                });
                // A dismissal after the settings button is ignored here, because onActivityResult
                // code 1 re-checks instead. Otherwise the denial path adds two steps at once, so
                // readyStep 0 becomes 2 and scheduleFinish goes on to fetch and navigate.
                dialog.setOnDismissListener(di -> {
                    if (returningFromSettings) {
                        return;
                    }
                    RemoteApi.getInstance().refreshUserInfo(false, "");
                    readyStep++;
                    readyStep++;
                    scheduleFinish(500);
                });
                dialog.setCancelable(false);
                dialog.show();
            }
        }
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Clears the settings flag once the screen is visible again, so dismissing a later denial
        // dialog advances readyStep normally.
        returningFromSettings = false;
    }

    /**
     * The ad is shown on the first call whatever the step count. Below 2 steps it stops there; for
     * example, the granted path alone leaves readyStep at 1. At 2 or more it starts the music box
     * fetch tagged with pageTag and schedules navigateAway after duration milliseconds.
     */
    private void scheduleFinish(long duration) {
        if (!analyticsStarted) {
            analyticsStarted = true;
            SplashAdManager.getInstance().showSplashAd(this, true);
        }
        if (readyStep < 2) {
            return;
        }
        MusicApi.getInstance().loadMusicBoxList(false, pageTag, 1);
        if (firstLaunch && !firstLaunch) {
            return;
        }
        timer = new Timer();
        timer.schedule(
                new TimerTask() {
                    @Override
                    public void run() {
                        // A TimerTask runs on a background thread, so navigateAway, which finishes
                        // the activity, is posted to the main thread.
                        runOnUiThread(
                                new Runnable() {
                                    @Override
                                    public void run() {
                                        navigateAway();
                                    }
                                });
                    }
                },
                duration);
    }

    @Override
    public void onResult(boolean isSuccess) {
        if (!isSuccess) {
            ToastUtil.instance.showWithDuration(BaseApplication.instance, "网络异常", 1);
        }
    }

}
