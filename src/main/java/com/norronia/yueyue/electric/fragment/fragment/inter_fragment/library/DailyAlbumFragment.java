/*
 * Hosts a two-page album screen inside a sliding pane and keeps a RadioGroup and a
 * NoScrollViewPager on the same index. onCreateView binds views, registers for events and builds a
 * DailyAlbumSlidingController before wiring listeners and pages. Album-open events become an
 * AlbumFragment forwarded in another event. Back presses let the controller consume them first;
 * otherwise the back icon posts a hide event.
 */
package com.norronia.yueyue.electric.fragment.fragment.inter_fragment.library;

import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.view.ViewPager;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;

import com.norronia.yueyue.electric.R;
import com.norronia.yueyue.electric.adapter.fragment.ListFragmentPager;
import com.norronia.yueyue.electric.base.fragment.BaseFragment;
import com.norronia.yueyue.electric.entity.event_bus.drag_left.EventMainSlidingEnable;
import com.norronia.yueyue.electric.entity.event_bus.event_inter.album.EventInterAlbumFragment2Hide;
import com.norronia.yueyue.electric.entity.event_bus.event_inter.album.daily_album_sliding.EventCloseAlbumDailySliding;
import com.norronia.yueyue.electric.entity.event_bus.event_inter.album.daily_album_sliding.EventOpenAlbumDailySliding;
import com.norronia.yueyue.electric.entity.event_bus.library.EventDailyInterAlbumFragmentShow;
import com.norronia.yueyue.electric.fragment.fragment.inter_fragment.album.AlbumFragment;
import com.norronia.yueyue.electric.fragment.fragment.inter_fragment.album.slide.DailyAlbumSlidingController;
import com.norronia.yueyue.electric.fragment.fragment.inter_fragment.library.inter.DailyAlbumInterFragment;
import com.norronia.yueyue.electric.util.eventbus.EventBusHelper;
import com.norronia.yueyue.electric.widget.noscroll.NoScrollViewPager;
import com.norronia.yueyue.electric.widget.slidePanel.MySlidingPaneLayout;

import java.util.ArrayList;
import java.util.List;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

public class DailyAlbumFragment extends BaseFragment {
    @Bind(R.id.tv_title_view_name)
    TextView tv_title_view_name;
    @Bind(R.id.iv_back_local)
    ImageView iv_back_local;
    @Bind(R.id.mySlidingPaneLayout)
    MySlidingPaneLayout mySlidingPaneLayout;
    @Bind(R.id.rg_album)
    RadioGroup rg_album;
    @Bind(R.id.vp_album)
    NoScrollViewPager vp_album;
    @Bind(R.id.rl_title_view)
    RelativeLayout rl_title_view;
    /**
     * Filled only by setupViewPager, which clears it first so a repeated call does not add
     * duplicate pages.
     */
    List<Fragment> pages = new ArrayList<>();
    View rootView;
    /**
     * Read from the "tag" argument and sent with the hide event when the back icon is not consumed
     * by the sliding controller.
     */
    String tag;
    DailyAlbumSlidingController slidingController;

    @Override
    public boolean onBackPressed() {
        // The result depends only on the sliding controller, so this fragment consumes a back
        // press exactly when the controller reports it handled one.
        if (slidingController.handleBackPressed()){
            return true;
        }
        return false;
    }

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        rootView = inflater.inflate(R.layout.fragment_daily_album,null,false);
        ButterKnife.bind(this, rootView);
        EventBusHelper.register(this);
        // Created only after ButterKnife.bind, because the controller needs the already bound
        // mySlidingPaneLayout.
        slidingController = new DailyAlbumSlidingController(this, mySlidingPaneLayout);
        readArguments();
        initTitleView();
        initPlaceholder();
        setListeners();
        setupViewPager();
        return rootView;
    }

    private void setupViewPager() {
        DailyAlbumInterFragment allDailyFragment = new DailyAlbumInterFragment();
        DailyAlbumInterFragment hotDailyFragment = new DailyAlbumInterFragment();
        Bundle bundle1 = new Bundle();
        // The first page gets "isrec" "1" and the second "0"; this order must match the radio
        // handling, where index 0 is rb_album_all and 1 is rb_album_hot.
        bundle1.putString("isrec","1");
        allDailyFragment.setArguments(bundle1);
        Bundle bundle2 = new Bundle();
        bundle2.putString("isrec","0");
        hotDailyFragment.setArguments(bundle2);
        pages.clear();
        pages.add(allDailyFragment);
        pages.add(hotDailyFragment);

        FragmentManager manager = DailyAlbumFragment.this.getChildFragmentManager();
        ListFragmentPager adapter = new ListFragmentPager(manager, pages, null);
        vp_album.setAdapter(adapter);
        // With two pages the limit is 2 - 1 = 1, so the page not on screen stays alive instead of
        // being rebuilt on each switch.
        vp_album.setOffscreenPageLimit(pages.size() - 1);
    }

    private void readArguments() {
        tag = getArguments().getString("tag");
    }

    private void initTitleView() {
        rootView.findViewById(R.id.iv_title_view_circel).setVisibility(View.VISIBLE);
        tv_title_view_name.setVisibility(View.VISIBLE);
        tv_title_view_name.setText("专辑");
    }

    private void initPlaceholder() {

    }

    private void setListeners() {
        iv_back_local.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Same rule as onBackPressed: a consumed press stops here; otherwise the hide
                // event carries this fragment's argument tag.
                if (slidingController.handleBackPressed()) {
                    return;
                }

                EventBus.getDefault().post(new EventInterAlbumFragment2Hide(tag));
            }
        });

        rg_album.setOnCheckedChangeListener(new RadioGroup.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(RadioGroup group, int checkedId) {
                // Tab clicks call setAnimation(false) before moving the pager, while
                // onPageSelected calls setAnimation(true); both handlers reach the same index from
                // opposite directions.
                vp_album.setAnimation(false);
                switch (checkedId){
                    case R.id.rb_album_all:
                        // The value posted equals the page index chosen, 0 for the first tab and 1
                        // for the second.
                        EventBus.getDefault().post(new EventMainSlidingEnable(0));
                        vp_album.setCurrentItem(0);
                        break;
                    case R.id.rb_album_hot:
                        EventBus.getDefault().post(new EventMainSlidingEnable(1));
                        vp_album.setCurrentItem(1);
                        break;
                }

            }
        });

        vp_album.addOnPageChangeListener(new ViewPager.OnPageChangeListener() {
            @Override
            public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {

            }

            @Override
            public void onPageSelected(int position) {
                // Checking the radio button fires onCheckedChanged, which sets the pager to the
                // page already selected; only positions 0 and 1 are mapped, matching the two
                // pages.
                vp_album.setAnimation(true);
                switch (position) {
                    case 0:
                        ((RadioButton)rg_album.getChildAt(0)).setChecked(true);
                        break;
                    case 1:
                        ((RadioButton)rg_album.getChildAt(1)).setChecked(true);
                        break;
                }
            }

            @Override
            public void onPageScrollStateChanged(int state) {

            }
        });
    }

    @Override
    public void onDestroyView() {
        // The controller is null-checked because it is assigned only in onCreateView;
        // super.onDestroyView runs last, after all cleanup.
        ButterKnife.unbind(this);
        EventBusHelper.unregister(this);
        if (slidingController != null) {
            slidingController.unregisterEvents();
        }

        super.onDestroyView();
    }

    // ########################################### event ###################################################################################

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEventDailyInterAlbumFragmentShow(EventDailyInterAlbumFragmentShow event) {
        // The AlbumFragment is not shown here; it travels inside EventOpenAlbumDailySliding, and
        // its tag "DailyAlbumFragment" is the value onEventInterAlbumFragment2Hide accepts.
        String id = event.getId();
        AlbumFragment albumFragment = new AlbumFragment();
        Bundle bundle = new Bundle();
        bundle.putString("album_id", id);
        bundle.putString("tag","DailyAlbumFragment");
        albumFragment.setArguments(bundle);
        EventBus.getDefault().post(new EventOpenAlbumDailySliding(albumFragment));
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEventInterAlbumFragment2Hide(EventInterAlbumFragment2Hide event){
        // Hide events with any other tag are ignored, so the back icon's event closes the pane
        // only when this fragment's argument tag equals "DailyAlbumFragment".
        if(!"DailyAlbumFragment".equals(event.getTag()))return;
        EventBus.getDefault().post(new EventCloseAlbumDailySliding());
    }
}
