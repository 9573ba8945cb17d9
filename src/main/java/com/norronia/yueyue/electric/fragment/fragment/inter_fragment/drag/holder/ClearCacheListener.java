/*
 * Asks the user to confirm before clearing the cache, quoting the current size text from the
 * holder's tv_cache in the prompt. The holder's isClearing flag blocks a second clear and shows a
 * toast while one is running.
 */
package com.norronia.yueyue.electric.fragment.fragment.inter_fragment.drag.holder;

import android.view.View;

import com.norronia.yueyue.electric.widget.ToastUtil;
import com.norronia.yueyue.electric.widget.loading.CommonDialog;

class ClearCacheListener implements View.OnClickListener {
    final DragLayoutLeftHolder holder;

    ClearCacheListener(DragLayoutLeftHolder holder) {
        this.holder = holder;
    }

    @Override
    public void onClick(View v) {
        if (holder.isClearing) {
            ToastUtil.instance.showMessageInContext(holder.activity, "正在清理中..");
            return;
        }

        CommonDialog commonDialog = new CommonDialog(holder.activity);
        commonDialog.setIntroText((CharSequence) ("确定要清理" + holder.tv_cache.getText().toString().trim() + "缓存吗?"));
        commonDialog.setSureListener(new CommonDialog.CommonDialogCallback() {
            @Override
            public void onClick() {
                // The flag is set before the thread starts, so a quick second tap already sees it.
                holder.isClearing = true;
                new CacheClearThread(ClearCacheListener.this).start();
            }
        });
        commonDialog.show();
    }
}
