/*
 * Shows a fixed layout on top of the swipe base activity's setup, with no views bound and no
 * behavior of its own.
 */
package com.norronia.yueyue.electric.activity.music.upload;

import android.os.Bundle;

import com.norronia.yueyue.electric.activity.baseActivity.BaseSwipeNoFragmentActivity;

public class BrowseSelectedMusicActivity extends BaseSwipeNoFragmentActivity {
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(2131427362);
    }
}
