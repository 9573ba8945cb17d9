/*
 * Shows an about page with a themed title bar and four entries, each of which opens a
 * ContactUSFragment by posting an event on the default EventBus rather than using the fragment
 * manager directly. onCreateView binds the views, builds an AboutUsSlidingHolder around the
 * sliding pane, tints three views through SkinManager, sets the title and wires the clicks, and
 * back presses are routed to that holder. onDestroyView reverses the setup by unbinding the views
 * and asking the holder to unregister from the bus.
 */
package com.norronia.yueyue.electric.fragment.fragment.inter_fragment.drag;

import android.os.Bundle;
import android.support.annotation.Nullable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;

import com.norronia.yueyue.electric.R;
import com.norronia.yueyue.electric.base.fragment.BaseFragment;
import com.norronia.yueyue.electric.entity.event_bus.drag_left.EventCloseMainSliding;
import com.norronia.yueyue.electric.entity.event_bus.drag_left.about_us.EventOpenAboutUSSliding;
import com.norronia.yueyue.electric.fragment.fragment.inter_fragment.drag.holder.AboutUsSlidingHolder;
import com.norronia.yueyue.electric.ui.skin.SkinManager;
import com.norronia.yueyue.electric.widget.slidePanel.MySlidingPaneLayout;

import org.greenrobot.eventbus.EventBus;

/**
 * desc : 关于我们
 */
public class AboutUSFragment extends BaseFragment {
    @Bind(R.id.mySlidingPaneLayout)
    MySlidingPaneLayout mySlidingPaneLayout;
    @Bind(R.id.rl_title_view)
    RelativeLayout rl_title_view;
    @Bind(R.id.iv_back_local)
    ImageView iv_back_local;
    @Bind(R.id.tv_title_view_name)
    TextView tv_title_view_name;
    @Bind(R.id.tv_version_name)
    TextView tv_version_name;
    @Bind(R.id.ll_function)
    LinearLayout ll_function;
    @Bind(R.id.ll_contact_us)
    LinearLayout ll_contact_us;
    @Bind(R.id.tv_service)
    TextView tv_service;
    @Bind(R.id.tv_user_agent)
    TextView tv_user_agent;
    AboutUsSlidingHolder slidingHolder;
    View rootView;

    /**
     * Returns true only when the sliding holder reports that it consumed the back press, otherwise
     * false so the caller handles it; slidingHolder is assigned in onCreateView, so this relies on
     * the view having been created.
     */
    @Override
    public boolean onBackPressed() {
        if (slidingHolder.handleBackPress()) return true;
        return false;
    }

    private void setupClickListeners() {
        // The back arrow removes nothing itself; it posts EventCloseMainSliding and leaves closing
        // to a subscriber.
        iv_back_local.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                EventBus.getDefault().post(new EventCloseMainSliding());
            }
        });
        // The four click handlers differ only in the type string put in the arguments ("2" here,
        // then "1", "3" and "0"); each sets status 1 and tag "AboutUSFragment" and creates a new
        // ContactUSFragment per click, so its arguments are set before that instance is ever
        // attached.
        ll_function.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                ContactUSFragment contactUSFragment = new ContactUSFragment();
                Bundle bundle = new Bundle();
                bundle.putInt("status", 1);
                bundle.putString("type", "2");
                bundle.putString("tag","AboutUSFragment");
                contactUSFragment.setArguments(bundle);
                EventBus.getDefault().post(new EventOpenAboutUSSliding(contactUSFragment));
            }
        });
        ll_contact_us.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                ContactUSFragment contactUSFragment = new ContactUSFragment();
                Bundle bundle = new Bundle();
                bundle.putInt("status", 1);
                bundle.putString("type", "1");
                bundle.putString("tag","AboutUSFragment");
                contactUSFragment.setArguments(bundle);
                EventBus.getDefault().post(new EventOpenAboutUSSliding(contactUSFragment));
            }
        });
        tv_service.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                ContactUSFragment contactUSFragment = new ContactUSFragment();
                Bundle bundle = new Bundle();
                bundle.putInt("status", 1);
                bundle.putString("type", "3");
                bundle.putString("tag","AboutUSFragment");
                contactUSFragment.setArguments(bundle);
                EventBus.getDefault().post(new EventOpenAboutUSSliding(contactUSFragment));
            }
        });
        tv_user_agent.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                ContactUSFragment contactUSFragment = new ContactUSFragment();
                Bundle bundle = new Bundle();
                bundle.putInt("status", 1);
                bundle.putString("type", "0");
                bundle.putString("tag","AboutUSFragment");
                contactUSFragment.setArguments(bundle);
                EventBus.getDefault().post(new EventOpenAboutUSSliding(contactUSFragment));
            }
        });
    }

    private void initTitle() {
        tv_title_view_name.setVisibility(View.VISIBLE);
        tv_title_view_name.setText("关于我们");
    }

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        // Inflated with no parent, so the root's layout attributes from XML are not turned into
        // layout params here.
        rootView = inflater.inflate(R.layout.fragment_about, null, false);
        ButterKnife.bind(this, rootView);
        // Must follow ButterKnife.bind, because the holder is given mySlidingPaneLayout and would
        // otherwise receive null.
        slidingHolder = new AboutUsSlidingHolder(this, mySlidingPaneLayout);
        SkinManager.getInstance().applyBackgroundColor(rl_title_view);
        SkinManager.getInstance().applyBackgroundColor(tv_service);
        SkinManager.getInstance().applyBackgroundColor(tv_user_agent);
        initTitle();
        setupClickListeners();
        return rootView;
    }

    @Override
    public void onDestroyView() {
        ButterKnife.unbind(this);
        // The null check covers a view that was destroyed before onCreateView reached the holder
        // assignment.
        if (slidingHolder != null) slidingHolder.unregisterEventBus();
        super.onDestroyView();
    }
}
