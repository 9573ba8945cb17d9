/*
 * Worker thread that empties the cache directory and CacheManager's cache for the activity, then
 * clears the holder's isClearing flag and shows 0MB on the UI thread.
 */
package com.norronia.yueyue.electric.fragment.fragment.inter_fragment.drag.holder;

import com.norronia.yueyue.electric.storage.StoragePaths;
import com.norronia.yueyue.electric.image.CacheManager;

class CacheClearThread extends Thread {
    final ClearCacheListener owner;

    CacheClearThread(ClearCacheListener owner) {
        this.owner = owner;
    }

    @Override
    public void run() {
        CacheManager.deleteFiles(StoragePaths.getCacheDir(), false);//清除缓存目录中的文件
        CacheManager.clearCache(owner.holder.activity);
        owner.holder.isClearing = false;
        // The label is a view, so its update is posted to the UI thread; isClearing is already
        // false before this text changes.
        owner.holder.activity.runOnUiThread(new Runnable() {
            @Override
            public void run() {
                owner.holder.tv_cache.setText("0MB");
            }
        });
    }
}
