/*
 * Handles adding songs to a user's music boxes. A lazily created singleton registers with the
 * event bus when it is constructed. showAddToBoxPopup lets a logged-in user pick boxes and sends
 * the song id with the chosen box ids to MusicApi. The two result events then show a toast, and on
 * success the box list is reloaded. joinMusicIds builds the comma-separated id string used for
 * such requests.
 */
package com.norronia.yueyue.electric.playback;

import android.content.Intent;
import android.view.Gravity;
import android.view.View;

import com.norronia.yueyue.electric.activity.music_box.MusicBoxCreateActivity;
import com.norronia.yueyue.electric.api.MusicApi;
import com.norronia.yueyue.electric.application.ActivityStack;
import com.norronia.yueyue.electric.application.BaseApplication;
import com.norronia.yueyue.electric.entity.base_music.BaseMusic;
import com.norronia.yueyue.electric.entity.event_bus.music_box.EventAddMusicToBox;
import com.norronia.yueyue.electric.entity.event_bus.music_box.EventAddMusicToBoxIOE;
import com.norronia.yueyue.electric.entity.normal_entity.music_box.MusicBox;
import com.norronia.yueyue.electric.util.eventbus.EventBusHelper;
import com.norronia.yueyue.electric.util.LoginHelper;
import com.norronia.yueyue.electric.util.SpUtils;
import com.norronia.yueyue.electric.widget.popup.ShowSelectedBoxPopup;
import com.norronia.yueyue.electric.widget.ToastUtil;

import java.util.List;

import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

/**
 * 添加到乐单
 */

public class MusicBoxManager {

  /**
   * volatile makes sure the double-checked locking in getInstance never hands out a half-built
   * object.
   */
  private static volatile MusicBoxManager instance;

  public static MusicBoxManager getInstance() {
    if (instance == null) {
      synchronized (MusicBoxManager.class) {
        if (instance == null) {
          instance = new MusicBoxManager();
        }
      }
    }
    return instance;
  }

  private MusicBoxManager() {
    // The constructor runs only once, from getInstance, so the handlers below receive no events
    // until something has first called getInstance.
    EventBusHelper.register(this);
  }

  @Subscribe(threadMode = ThreadMode.MAIN)
  public void onEventAddMusicToBox(EventAddMusicToBox event) {
    ToastUtil.instance.showMessage("添加成功");

    //更新状态
    MusicApi.getInstance().loadMusicBoxList(false, "CollectionUtils", 1);
  }

  @Subscribe(threadMode = ThreadMode.MAIN)
  public void onEventAddMusicToBoxIOE(EventAddMusicToBoxIOE event) {
    ToastUtil.instance.showMessage(event.getMsg());
  }


  public void showAddToBoxPopup(View view, String musicId) {
    String uid = SpUtils.getString("uid", "");
    // Being logged in is judged only by a non-empty "uid" in SpUtils. Without one the user is sent
    // to login and no popup is shown.
    if ("".equals(uid)) {
      ToastUtil.instance.showMessageInContext(BaseApplication.instance, "请先登录");
      LoginHelper.startLoginActivity();
    } else {

      // The popup is attached to whichever activity is on top of ActivityStack when this method is
      // called.
      final ShowSelectedBoxPopup popup = new ShowSelectedBoxPopup(ActivityStack.getInstance().peek());
      popup.setItemSelectListener(new ShowSelectedBoxPopup.ItemSelectListener() {
        @Override
        public void onItemSelected(View view, int position, MusicBox bean, String checkedIds) {
          // The checked ids string from the popup is passed on unchanged together with the
          // captured musicId.
          MusicApi.getInstance().loadAddMusic2Box(musicId, checkedIds);
        }
      });
      popup.setClickListener(new ShowSelectedBoxPopup.ClickListener() {
        @Override
        public void onClick(View v) {
          // The top activity is read from ActivityStack again at click time rather than captured
          // earlier.
          Intent intent = new Intent(ActivityStack.getInstance().peek(), MusicBoxCreateActivity.class);
          ActivityStack.getInstance().peek().startActivity(intent);
          ActivityStack.getInstance().peek().overridePendingTransition(2130771984, 0);

        }
      });
      popup.showAtLocation(view, Gravity.BOTTOM | Gravity.CENTER_HORIZONTAL, 0, 0);
    }
  }


  /**
   * Example: ids "5" and "9" give "5,9," and the trailing comma is then dropped, giving "5,9". An
   * empty list gives "". A single empty id gives "," and, with length 1, that comma stays.
   */
  public static String joinMusicIds(List<BaseMusic> musics) {
    StringBuffer sb = new StringBuffer();
    for (BaseMusic music : musics) {
      sb.append(music.getId()).append(",");
    }
    if (sb.length() > 1) {
      sb.deleteCharAt(sb.length() - 1);
    }
    return sb.toString();
  }
}
