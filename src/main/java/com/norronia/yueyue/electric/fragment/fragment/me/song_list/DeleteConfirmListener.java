/*
 * Handles the confirm button of the delete dialog: it shows a loading dialog, then asks MusicApi
 * to delete the box, and the fragment's delete handlers dismiss that dialog once a result event
 * arrives.
 */
package com.norronia.yueyue.electric.fragment.fragment.me.song_list;

import com.norronia.yueyue.electric.api.MusicApi;
import com.norronia.yueyue.electric.widget.loading.CommonDialog;
import com.norronia.yueyue.electric.widget.loading.LoadingDialog;

class DeleteConfirmListener implements CommonDialog.CommonDialogCallback {
    final MoreMenuListener moreMenuListener;

    DeleteConfirmListener(MoreMenuListener moreMenuListener) {
        this.moreMenuListener = moreMenuListener;
    }

    @Override
    public void onClick() {
        LoadingDialog.showLoading(moreMenuListener.fragment.getActivity(), "正在处理..", 1);
        // Position and type let the fragment's handler pick its own list and remove that row.
        MusicApi.getInstance().deleteMusicBox(moreMenuListener.box.getId(), moreMenuListener.position, moreMenuListener.fragment.type);
    }
}
