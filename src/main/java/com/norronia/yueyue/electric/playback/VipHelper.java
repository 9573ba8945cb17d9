/*
 * Static helpers that decide VIP access to songs. A user counts as VIP when vip_status is "1".
 * isVipOnly blocks play_type "2" songs for non-VIP users, except ones already downloaded and
 * collected. The dialog sends the user to login or to the VIP payment page, setVipVisibility shows
 * a badge for play_type "2", and isOverOneMinute tests a 60-second threshold.
 */
package com.norronia.yueyue.electric.playback;

import android.app.Activity;
import android.content.Intent;
import android.view.View;
import android.widget.TextView;

import com.norronia.yueyue.electric.activity.WebActivity2;
import com.norronia.yueyue.electric.storage.ApiConstants;
import com.norronia.yueyue.electric.storage.StoragePaths;
import com.norronia.yueyue.electric.entity.base_music.BaseMusic;
import com.norronia.yueyue.electric.entity.normal_entity.me.UserInfo;
import com.norronia.yueyue.electric.util.LoginHelper;
import com.norronia.yueyue.electric.util.SpUtils;
import com.norronia.yueyue.electric.util.user.UserManager;
import com.norronia.yueyue.electric.widget.loading.CommonDialog;
import com.norronia.yueyue.electric.widget.ToastUtil;

public class VipHelper {

  /**
   * 当前登录用户是否为会员
   */
  public static boolean isVip() {
    UserInfo userInfo = UserManager.getInstance().getUserInfo();
    return userInfo != null && "1".equals(userInfo.getVip_status());
  }

  /**
   * 判断是否为只能会员播放的歌曲
   */
  public static boolean isVipOnly(BaseMusic music) {
    if (music == null) {
      return false;
    } else {
      //免费歌曲
      if ("1".equals(music.getPlay_type())) {
        return false;
      }
      //已经是会员
      UserInfo userInfo = UserManager.getInstance().getUserInfo();
      if (userInfo == null) {
        // With no user info a new UserInfo is used, so the status check below runs instead of
        // failing on null.
        userInfo = new UserInfo();
      }
      String vipStatus = userInfo.getVip_status();
      if ("1".equals(vipStatus)) {
        return false;
      }
      //会员歌曲已下载且已收藏, 可播放
      boolean isCollected = UserManager.getInstance().isCollected(music.getId());
      if (StoragePaths.isMusicDownloaded(music) && isCollected) {
        return false;
      }
      //当前为会员歌曲, 自己不是会员, 不播放
      if ("2".equals(music.getPlay_type())) {
        return true;
      }

      return false;
    }
  }


  public static void showVipDialog(Activity activity, View view) {
    CommonDialog dialog = new CommonDialog(activity);
    dialog.setIntroText("这首是VIP专享歌曲，您可试听60秒。开通VIP畅听全曲，支持好音乐");
    dialog.setSureListener(new CommonDialog.CommonDialogCallback() {
      @Override
      public void onClick() {
        String uid = SpUtils.getString("uid", "");
        if ("".equals(uid)) {
          ToastUtil.instance.showMessageInContext(activity, "请先登录");
          LoginHelper.startLoginActivity();
        } else {
          Intent intent = new Intent(activity, WebActivity2.class);
          intent.putExtra("url", ApiConstants.VIP_PAY_URL + uid);
          intent.putExtra("title", "开通VIP");
          intent.putExtra("pay", true);
          activity.startActivity(intent);
        }
      }
    });
    dialog.show();
  }

  /**
   * The badge is visible only for play_type "2"; a null song hides it.
   */
  public static void setVipVisibility(TextView textView, BaseMusic music){
    if(music==null){
      textView.setVisibility(View.GONE);
    }else {
      if ("2".equals(music.getPlay_type())) {
        textView.setVisibility(View.VISIBLE);
      } else {
        textView.setVisibility(View.GONE);
      }
    }
  }

  /**
   * duration is in milliseconds: 60000 gives true and 59999 gives false.
   */
  public static boolean isOverOneMinute(int duration) {
    if (duration >= 60000) {
      return true;
    }
    return false;
  }
}
