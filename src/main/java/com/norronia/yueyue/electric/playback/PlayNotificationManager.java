/*
 * Builds and refreshes the ongoing notification for the music play service. startNotification
 * creates the channel on Android 8.0 and up, makes the big and small RemoteViews once, wires their
 * next, previous and play buttons to broadcasts, and builds a notification that opens
 * MainActivity. updateNotification shows it: through startForeground on MusicPlayService.instance
 * the first time after each build, and through NotificationManager.notify after that, always with
 * id Integer.MAX_VALUE. Play and pause events change the views in place and then call
 * updateNotification. refreshNotification and the pause and play handlers need startNotification
 * to have run first, because the views are null until then.
 */
package com.norronia.yueyue.electric.playback;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.app.Notification;
import android.app.NotificationChannel;
import android.app.NotificationManager;
import android.app.PendingIntent;
import android.app.Service;
import android.content.Context;
import android.content.Intent;
import android.content.pm.ApplicationInfo;
import android.graphics.Bitmap;
import android.net.Uri;
import android.os.Build;
import android.provider.Settings;
import android.support.annotation.Nullable;
import android.support.v4.app.NotificationCompat;
import android.support.v4.app.NotificationManagerCompat;
import android.widget.RemoteViews;

import com.bumptech.glide.RequestManager;
import com.bumptech.glide.load.engine.GlideException;
import com.bumptech.glide.request.target.Target;
import com.norronia.yueyue.electric.R;
import com.norronia.yueyue.electric.activity.MainActivity;
import com.norronia.yueyue.electric.application.ActivityStack;
import com.norronia.yueyue.electric.application.BaseApplication;
import com.norronia.yueyue.electric.entity.base_music.BaseMusic;
import com.norronia.yueyue.electric.entity.event_bus.play.EventFirstPlay;
import com.norronia.yueyue.electric.entity.event_bus.play.EventFirstPrePlay;
import com.norronia.yueyue.electric.entity.event_bus.play.EventPause;
import com.norronia.yueyue.electric.entity.event_bus.play.EventPlay;
import com.norronia.yueyue.electric.util.eventbus.EventBusHelper;
import com.norronia.yueyue.electric.image.ImageOptions;
import com.norronia.yueyue.electric.util.LogUtil;
import com.norronia.yueyue.electric.util.SpUtils;
import com.norronia.yueyue.electric.service.MusicPlayService;
import com.norronia.yueyue.electric.widget.loading.CommonDialog;
import com.norronia.yueyue.electric.widget.ToastUtil;

import java.util.Calendar;

import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

/**
 * 音频播放后台服务通知
 */
public class PlayNotificationManager {

  /**
   * These RemoteViews are reused for the manager's lifetime; the handlers change them in place and
   * then send the notification again.
   */
  private RemoteViews bigView;
  private RemoteViews smallView;
  private Notification notification;
  private NotificationManager notificationManager;
  /**
   * Cleared by each startNotification, so the next updateNotification goes through startForeground
   * again.
   */
  private boolean foregroundStarted;

  private static volatile PlayNotificationManager instance;

  /**
   * There is no locking here. Event-bus registration happens on the first call.
   */
  public static PlayNotificationManager getInstance() {
    if (instance == null) {
      instance = new PlayNotificationManager();
    }
    return instance;
  }

  private PlayNotificationManager() {
    EventBusHelper.register(this);
  }

  public void startNotification(Service service) {
    foregroundStarted = false;
    if (notificationManager == null) {
      notificationManager = (NotificationManager) service.getSystemService(Context.NOTIFICATION_SERVICE);
    }

    //Android 8.0
    if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
      // The builder below uses the same id, so on 8.0 and up the notification is posted to this
      // low-importance channel.
      String channelId = "dianyinge_ID";
      String channelName = "电音阁";
      int importance = NotificationManager.IMPORTANCE_LOW;

      NotificationChannel channel = new NotificationChannel(channelId, channelName, importance);

      channel.setDescription("通知栏播放控制");
      channel.enableLights(false);
      channel.enableVibration(false);
      channel.setLockscreenVisibility(Notification.VISIBILITY_PUBLIC);

      if (notificationManager != null) {
        notificationManager.createNotificationChannel(channel);
      }
    }

    //新建控件
    if (bigView == null) {
      // Views are built only once; later calls keep their current text, icons and button intents.
      createRemoteViews(service);
    }

    Intent contentIntent = new Intent(service, MainActivity.class);
    contentIntent.addFlags(Intent.FLAG_ACTIVITY_RESET_TASK_IF_NEEDED);
    contentIntent.putExtra("start_type", "notification_play");
    // FLAG_CANCEL_CURRENT replaces any earlier PendingIntent with request code 0. The "start_type"
    // extra marks launches that come from the notification.
    PendingIntent pendingContentIntent = PendingIntent.getActivity(service, 0, contentIntent, PendingIntent.FLAG_CANCEL_CURRENT);
    //通知
    NotificationCompat.Builder builder = new NotificationCompat.Builder(service, "dianyinge_ID");
    builder.setTicker("电音阁dj")
            .setSmallIcon(2131231152)
            .setCustomBigContentView(bigView)
            .setCustomContentView(smallView)
            .setContentIntent(pendingContentIntent)
            .setWhen(System.currentTimeMillis())
            .setVibrate(new long[]{0, 0, 0, 0})
            .setPriority(Notification.PRIORITY_LOW)
            .setAutoCancel(false)
            .setVisibility(NotificationCompat.VISIBILITY_PUBLIC)
            .setOngoing(true);
    notification = builder.build();
    // Adds FLAG_NO_CLEAR on top of setOngoing, so a clear-all does not remove the notification.
    notification.flags |= Notification.FLAG_NO_CLEAR;
    checkNotificationPermission(service);
  }

  /**
   * All three buttons send the same action and extra key. The distinct request codes 1, 2 and 3
   * keep them as separate PendingIntents. Intents that differ only in extras count as the same,
   * and FLAG_UPDATE_CURRENT would otherwise overwrite one shared extra for every button.
   */
  private void createRemoteViews(Service service) {
    bigView = new RemoteViews(service.getPackageName(), 2131427507);
    smallView = new RemoteViews(service.getPackageName(), 2131427508);

    // The button action is sent as an int extra under this key: 2 next, 1 previous, 3 play/pause.
    String key = ForegroundCallback.class.getSimpleName();

    Intent nextIntent = new Intent("com.norronia.yueyue.electric.receiver.NotificationButtonReceiver");
    nextIntent.putExtra(key, 2);
    PendingIntent nextPendingIntent = PendingIntent.getBroadcast(service, 1, nextIntent, PendingIntent.FLAG_UPDATE_CURRENT);
    bigView.setOnClickPendingIntent(R.id.iv_next, nextPendingIntent);
    smallView.setOnClickPendingIntent(R.id.iv_next, nextPendingIntent);

    // The same Intent object is changed after nextPendingIntent was created. The system keeps the
    // intent as it was at each getBroadcast call, so the next button keeps value 2.
    nextIntent.putExtra(key, 1);
    PendingIntent preViousPendingIntent = PendingIntent.getBroadcast(service, 2, nextIntent, PendingIntent.FLAG_UPDATE_CURRENT);
    bigView.setOnClickPendingIntent(R.id.iv_previous, preViousPendingIntent);
    smallView.setOnClickPendingIntent(R.id.iv_previous, preViousPendingIntent);

    nextIntent.putExtra(key, 3);
    PendingIntent playOrPausePendingIntent = PendingIntent.getBroadcast(service, 3, nextIntent, PendingIntent.FLAG_UPDATE_CURRENT);
    bigView.setOnClickPendingIntent(R.id.iv_play, playOrPausePendingIntent);
    smallView.setOnClickPendingIntent(R.id.iv_play, playOrPausePendingIntent);
  }

  private void checkNotificationPermission(Context context) {
    NotificationManagerCompat notificationManagerCompat = NotificationManagerCompat.from(context);
    boolean isOpened = notificationManagerCompat.areNotificationsEnabled();
    // Nothing happens while notifications are enabled.
    if (!isOpened) {
      int saveVC = SpUtils.getInt("version_code", 0);
      int saveM = SpUtils.getInt("notification_dialog_month", -1);
      Calendar instance = Calendar.getInstance();
      int m = instance.get(Calendar.MONTH);
      int vc = 11;
      // The dialog shows when the saved version code is not 11 or the saved month differs.
      // Example: a first run has 0/-1 saved, so it shows. A later run in the same month skips it,
      // and the next month shows it again. The same month a year later, with no run in between,
      // does not show it.
      if (vc != saveVC || m != saveM) {
        showNotificationDialog(context);
        //更新版本和月份
        SpUtils.putInt("version_code", vc);
        SpUtils.putInt("notification_dialog_month", m);
      }
    }
  }

  /**
   * Exceptions are printed and swallowed, so a failed update leaves the last posted notification
   * in place.
   */
  public void updateNotification() {
    try {
      if (notification == null) {
        //通知尚未创建时, 重新创建并进入前台
        if (null != MusicPlayService.instance) {
          startNotification(MusicPlayService.instance);
          // If no service instance exists, nothing is shown. foregroundStarted also stays false on
          // this path, so the next update calls startForeground again.
          MusicPlayService.instance.startForeground(Integer.MAX_VALUE, notification);
        }
        return;
      }
      // Moves the notification's timestamp to the time of this update.
      notification.when = System.currentTimeMillis();

      if (null != MusicPlayService.instance) {
        if (!foregroundStarted) {
          MusicPlayService.instance.startForeground(Integer.MAX_VALUE, notification);
          foregroundStarted = true;
        } else {
          if (notificationManager != null) {
            notificationManager.notify(Integer.MAX_VALUE, notification);
          }
        }
      } else {
        if (notificationManager != null) {
          // Without a running service the notification is only posted, not tied to a foreground
          // service.
          notificationManager.notify(Integer.MAX_VALUE, notification);
        }
      }
    } catch (Exception e) {
      e.printStackTrace();
    }
  }


  /**
   * music must be non-null. Text and play icon change right away, but the notification is only
   * sent again once the cover load ends, from either listener callback.
   */
  public void refreshNotification(BaseMusic music, boolean isPlaying) {
    // The same two icon ids are used by onEventPause and onEventPlay, so the play button always
    // shows the state last reported.
    int icon_id = isPlaying ? 2131231058 : 2131231057;
    bigView.setImageViewResource(R.id.iv_play, icon_id);
    bigView.setTextViewText(R.id.tv_music_name, music.getName());
    bigView.setTextViewText(R.id.tv_music_singer, music.getSinger_name());
    smallView.setImageViewResource(R.id.iv_play, icon_id);
    smallView.setTextViewText(R.id.tv_music_name, music.getName());
    smallView.setTextViewText(R.id.tv_music_singer, music.getSinger_name());

    RequestManager glide = com.bumptech.glide.Glide.with(BaseApplication.instance);
    glide.applyDefaultRequestOptions(ImageOptions.getCornerOptions());
    // The options are applied to the request manager before asBitmap() starts the request, so the cover
    // load uses them.
    com.bumptech.glide.RequestBuilder<Bitmap> builder = glide.asBitmap();
    builder.listener(new com.bumptech.glide.request.RequestListener<Bitmap>() {
      @Override
      public boolean onLoadFailed(@Nullable GlideException e, Object model, Target<Bitmap> target, boolean isFirstResource) {
        // On failure the cover falls back to the small icon resource used in startNotification.
        bigView.setImageViewResource(R.id.iv_notification_cover, 2131231152);
        smallView.setImageViewResource(R.id.iv_notification_cover, 2131231152);
        updateNotification();
        // Returning false lets Glide carry on with its normal handling of the target.
        return false;
      }

      @Override
      public boolean onResourceReady(Bitmap resource, Object model, Target<Bitmap> target, com.bumptech.glide.load.DataSource dataSource, boolean isFirstResource) {

        bigView.setImageViewBitmap(R.id.iv_notification_cover, resource);
        smallView.setImageViewBitmap(R.id.iv_notification_cover, resource);
        updateNotification();
        return false;
      }
    });
    builder.load(music.getPath());
    // Starts the load at 200 by 200 pixels without a view; the result only arrives through the
    // listener above.
    builder.submit(200, 200);
  }

  @Subscribe(threadMode = ThreadMode.MAIN)
  public void onEventFirstPlay(EventFirstPlay event) {
    LogUtil.debugWithTag("PlayNotificationManager", "onEventFirstPlay start");
  }

  @Subscribe(threadMode = ThreadMode.MAIN)
  @SuppressLint("CheckResult")
  public void onEventFirstPrePlay(EventFirstPrePlay event) {
    LogUtil.debugWithTag("PlayNotificationManager", "onEventFirstPrePlay start");
    // On the first pre-play event the notification shows the song as playing and starts the cover
    // load.
    refreshNotification(event.getBaseMusic(), true);
  }

  @Subscribe(threadMode = ThreadMode.MAIN)
  public void onEventPause(EventPause event) {
    LogUtil.debugWithTag("PlayNotificationManager", "onEventFirstPlay pause");

    // Pausing only swaps the play icon; title, singer and cover stay as they were.
    bigView.setImageViewResource(R.id.iv_play, 2131231057);
    smallView.setImageViewResource(R.id.iv_play, 2131231057);
    updateNotification();
  }

  @Subscribe(threadMode = ThreadMode.MAIN)
  public void onEventPlay(EventPlay event) {
    LogUtil.debugWithTag("PlayNotificationManager", "onEventPlay resume");

    bigView.setImageViewResource(R.id.iv_play, 2131231058);
    smallView.setImageViewResource(R.id.iv_play, 2131231058);
    updateNotification();
  }

  /**
   * Used only for its simple name, which is the extra key for the button broadcasts.
   */
  public interface ForegroundCallback {
  }



  private void showNotificationDialog(Context context) {
    Activity topActivity = ActivityStack.getInstance().peek();
    // With no activity on top there is only a toast and no way to reach the settings screen.
    if (topActivity == null) {
      ToastUtil.instance.showMessage("开启消息通知，以免影响您的畅通体验");
    } else {
      CommonDialog dialog = new CommonDialog(topActivity);
      dialog.setTitleText("您的消息通知已关闭");
      dialog.setIntroText("开启消息通知，以免影响您的畅通体验");
      // The settings screen is opened with the context given to checkNotificationPermission, not
      // with the dialog's activity.
      dialog.setSureListener(() -> openNotificationSettings(context));
      dialog.show();
    }

  }

  private void openNotificationSettings(Context context) {
    Intent intent = new Intent();
    ApplicationInfo appInfo = context.getApplicationInfo();
    String pkg = context.getApplicationContext().getPackageName();
    int uid = appInfo.uid;

    try {
      // On 5.0 and up the app's notification settings screen gets both the platform extras and the
      // "app_package"/"app_uid" extras.
      if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
        intent.setAction(Settings.ACTION_APP_NOTIFICATION_SETTINGS);
        intent.putExtra(Settings.EXTRA_APP_PACKAGE, pkg);
        intent.putExtra(Settings.EXTRA_CHANNEL_ID, uid);
        intent.putExtra("app_package", pkg);
        intent.putExtra("app_uid", uid);
      } else if (Build.VERSION.SDK_INT == Build.VERSION_CODES.KITKAT) {
        //4.4
        intent.setAction(Settings.ACTION_APPLICATION_DETAILS_SETTINGS);
        intent.addCategory(Intent.CATEGORY_DEFAULT);
        intent.setData(Uri.parse("package:" + context.getPackageName()));
      } else {
        intent.setAction(Settings.ACTION_SETTINGS);
      }
    } catch (Exception e) {
      e.printStackTrace();
      //出现异常则跳转到系统设置界面
      intent = new Intent(Settings.ACTION_SETTINGS);
    }

    // NEW_TASK is needed because the context may be a Service rather than an Activity, as it is
    // when startNotification leads here.
    intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
    context.startActivity(intent);
  }
}
