/*
 * Shows an empty middle page: it inflates the frag_mid layout without attaching it to a parent and
 * never consumes the back key, returning false so the press is left to the host.
 */
package com.norronia.yueyue.electric.fragment.fragment.play;

import android.os.Bundle;
import android.support.annotation.Nullable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.norronia.yueyue.electric.R;
import com.norronia.yueyue.electric.base.fragment.BaseFragment;

public class PlayBlankFragment extends BaseFragment {

    @Override
    public boolean onBackPressed() {
        return false;
    }

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        return inflater.inflate(R.layout.frag_mid, null, false);
    }
}
