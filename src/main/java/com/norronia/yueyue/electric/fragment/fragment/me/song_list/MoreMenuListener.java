/*
 * Carries out the choice made in a playlist's more-actions popup for one box at one list position,
 * using the owning fragment for context and for results. Action 0 plays the box's songs, 1 opens
 * the edit screen, and 2 asks for delete confirmation through DeleteConfirmListener, which reads
 * this object's fragment, box and position; any other action does nothing.
 */
package com.norronia.yueyue.electric.fragment.fragment.me.song_list;

import android.content.Intent;

import com.norronia.yueyue.electric.activity.music_box.MusicBoxCreateActivity;
import com.norronia.yueyue.electric.entity.event_bus.EventOpenPlay;
import com.norronia.yueyue.electric.entity.event_bus.music_box.EventSetEditBox;
import com.norronia.yueyue.electric.entity.event_bus.play.EventSetPlayList;
import com.norronia.yueyue.electric.entity.normal_entity.music_box.MusicBox;
import com.norronia.yueyue.electric.widget.ToastUtil;
import com.norronia.yueyue.electric.widget.loading.CommonDialog;
import com.norronia.yueyue.electric.widget.popup.MusicBoxMorePopupWindow;

import java.util.List;

import org.greenrobot.eventbus.EventBus;

class MoreMenuListener implements MusicBoxMorePopupWindow.OnMoreActionListener{

    final MyCreatedSongListFragment fragment;
    final MusicBox box;
    final int position;

    MoreMenuListener(MyCreatedSongListFragment fragment, MusicBox box, int position) {
        this.fragment = fragment;
        this.box = box;
        this.position = position;
    }

    @Override
    public void onMoreAction(int action) {
        switch (action) {
            case 0:
                List dances = box.getDance_list();
                // A null or empty song list only shows a toast, so no play events are posted.
                if (null == dances || dances.size() == 0) {
                    ToastUtil.instance.showMessageInContext(fragment.getActivity(), "还没有歌曲哦");
                    return;
                }

                EventBus.getDefault().post(new EventOpenPlay());
                EventBus.getDefault().post(new EventSetPlayList(dances, 0));
                break;
            case 1:
                Intent intent = new Intent(fragment.getActivity(), MusicBoxCreateActivity.class);
                // Request code 100 makes the fragment's onActivityResult reload the list when
                // editing returns RESULT_OK.
                fragment.startActivityForResult(intent, 100);

                // Posted sticky, so EventBus keeps the box for subscribers that register only
                // after this call.
                EventBus.getDefault().postSticky(new EventSetEditBox(box));
                fragment.getActivity().overridePendingTransition(2130771984, 0);
                break;
            case 2:
                CommonDialog alertDialog = new CommonDialog(fragment.getActivity());
                alertDialog.setIntroText((CharSequence) ("确认删除歌单：" + box.getTitle() + "?"));
                alertDialog.setSureListener(new DeleteConfirmListener(this));
                alertDialog.show();
                break;
        }
    }
}
