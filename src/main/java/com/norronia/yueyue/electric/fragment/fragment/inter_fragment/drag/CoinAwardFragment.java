/*
 * Shows a static page with a fixed title. onCreateView inflates the layout, binds its three views,
 * tints the title bar from SkinManager, sets the title and makes the back arrow post
 * EventCloseMainSliding for a subscriber to act on. onDestroyView unbinds the views.
 */
package com.norronia.yueyue.electric.fragment.fragment.inter_fragment.drag;

import android.os.Bundle;
import android.support.annotation.Nullable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;

import com.norronia.yueyue.electric.R;
import com.norronia.yueyue.electric.base.fragment.BaseFragment;
import com.norronia.yueyue.electric.entity.event_bus.drag_left.EventCloseMainSliding;
import com.norronia.yueyue.electric.ui.skin.SkinManager;

import org.greenrobot.eventbus.EventBus;

public class CoinAwardFragment extends BaseFragment {
    @Bind(R.id.rl_title_view)
    RelativeLayout rl_title_view;
    @Bind(R.id.iv_back_local)
    ImageView iv_back_local;
    @Bind(R.id.tv_title_view_name)
    TextView tv_title_view_name;

    View rootView;

    //初始化事件
    private void setupListeners() {
        //关闭当前Fragment
        iv_back_local.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Closing is left to the EventBus subscriber; this fragment removes nothing
                // itself.
                EventBus.getDefault().post(new EventCloseMainSliding());
            }
        });
    }

    private void initTitle() {
        tv_title_view_name.setVisibility(View.VISIBLE);
        tv_title_view_name.setText("奖励说明");
    }

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        rootView = inflater.inflate(R.layout.fragment_coin_award, null, false);
        // Binding must come before the skin call and initTitle, which both dereference the bound
        // fields.
        ButterKnife.bind(this, rootView);
        SkinManager.getInstance().applyBackgroundColor(rl_title_view);
        initTitle();
        setupListeners();
        return rootView;
    }

    @Override
    public void onDestroyView() {
        ButterKnife.unbind(this);
        super.onDestroyView();
    }

    @Override
    public boolean onBackPressed() {
        // Never consumes a back press.
        return false;
    }
}
