/*
 * Hosts the user's playlists screen: a title bar, a radio group and a NoScrollViewPager holding
 * two MyCreatedSongListFragment pages, type 1 and type 2. The radio group and the pager drive each
 * other, so the checked button follows the page. Back handling goes first to BoughtSlidingHelper,
 * built over mySlidingPaneLayout. Only when the helper declines does the back icon post
 * EventCloseMainSliding. The fragment also closes the sliding panel when a hide event carries its
 * own tag.
 */
package com.norronia.yueyue.electric.fragment.fragment.me.song_list;

import android.content.Intent;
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

import com.norronia.yueyue.electric.adapter.fragment.ListFragmentPager;
import com.norronia.yueyue.electric.base.fragment.BaseFragment;
import com.norronia.yueyue.electric.entity.event_bus.bought.sliding.EventCloseBoughtSliding;
import com.norronia.yueyue.electric.entity.event_bus.drag_left.EventCloseMainSliding;
import com.norronia.yueyue.electric.entity.event_bus.event_inter.album.EventInterAlbumFragment2Hide;
import com.norronia.yueyue.electric.fragment.fragment.me.bought.BoughtSlidingHelper;
import com.norronia.yueyue.electric.util.eventbus.EventBusHelper;
import com.norronia.yueyue.electric.widget.noscroll.NoScrollViewPager;
import com.norronia.yueyue.electric.widget.slidePanel.MySlidingPaneLayout;

import java.util.ArrayList;
import java.util.List;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

public class MySongListFragment extends BaseFragment {

    @Bind(2131296882)
    RelativeLayout rl_title_view;

    @Bind(2131296612)
    ImageView iv_back_local;
    @Bind(2131297135)
    TextView tv_title_view_name;

    @Bind(2131296864)
    RadioGroup rg_song_list_type;

    @Bind(2131297198)
    NoScrollViewPager vp_song_list;

    @Bind(2131296774)
    MySlidingPaneLayout mySlidingPaneLayout;

    BoughtSlidingHelper slidingHelper;

    /**
     * Class name only, with no type suffix, so it never equals the child lists' tags such as
     * MyCreatedSongListFragment1.
     */
    String tag = MySongListFragment.class.getSimpleName();

    private List<Fragment> fragments = new ArrayList<>();

    View rootView;

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        rootView = inflater.inflate(2131427429, null, false);
        ButterKnife.bind(this, rootView);
        EventBusHelper.register(this);

        // Needs mySlidingPaneLayout, so it must come after ButterKnife.bind.
        slidingHelper = new BoughtSlidingHelper(this, mySlidingPaneLayout);

        showTitle();
        showBackButton();
        initListeners();
        initPager();
        return rootView;
    }

    private void initPager() {
        MyCreatedSongListFragment fragment1 = new MyCreatedSongListFragment();
        MyCreatedSongListFragment fragment2 = new MyCreatedSongListFragment();

        Bundle bundle = new Bundle();
        // Each page gets its own TYPE_KEY: page 0 is type 1 and page 1 is type 2.
        bundle.putInt("TYPE_KEY", 1);
        fragment1.setArguments(bundle);

        Bundle bundle2 = new Bundle();
        bundle2.putInt("TYPE_KEY", 2);
        fragment2.setArguments(bundle2);

        // Cleared first so a recreated view does not append to the pages of an earlier one.
        fragments.clear();
        fragments.add(fragment1);
        fragments.add(fragment2);

        FragmentManager fm = getChildFragmentManager();
        ListFragmentPager fragmentPager = new ListFragmentPager(fm, fragments, null);
        vp_song_list.setAdapter(fragmentPager);

        // With two pages this is 1, so the page next to the current one, and thus both lists, stay
        // created.
        vp_song_list.setOffscreenPageLimit(fragments.size() - 1);
    }

    private void initListeners() {
        iv_back_local.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The helper gets first claim on the tap. Only if it reports nothing handled is
                // the main sliding panel asked to close.
                if(slidingHelper.handleBackPress()){
                    return;
                }

                EventBus.getDefault().post(new EventCloseMainSliding());
            }
        });

        rg_song_list_type.setOnCheckedChangeListener(new RadioGroup.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(RadioGroup group, int checkedId) {
                // The flag is turned off for radio-driven jumps and back on in onPageSelected.
                vp_song_list.setAnimation(false);

                switch (checkedId) {
                    // Any other checked id leaves the page unchanged.
                    case 2131296841:
                        vp_song_list.setCurrentItem(0);
                        break;
                    case 2131296840:
                        vp_song_list.setCurrentItem(1);
                        break;

                }
            }
        });

        vp_song_list.addOnPageChangeListener(new ViewPager.OnPageChangeListener() {
            @Override
            public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {

            }

            @Override
            public void onPageSelected(int position) {
                vp_song_list.setAnimation(true);

                // Checks the radio child at the page's index, so the buttons must be the group's
                // first two children, must be RadioButtons, and must be in page order.
                switch (position) {
                    case 0:
                        ((RadioButton) rg_song_list_type.getChildAt(0)).setChecked(true);
                        break;
                    case 1:
                        ((RadioButton) rg_song_list_type.getChildAt(1)).setChecked(true);
                        break;
                }
            }

            @Override
            public void onPageScrollStateChanged(int state) {

            }
        });
    }

    private void showBackButton() {
        // Looked up directly because it has no @Bind field.
        rootView.findViewById(2131296539).setVisibility(View.VISIBLE);
    }

    private void showTitle() {
        tv_title_view_name.setVisibility(View.VISIBLE);
        tv_title_view_name.setText("我的歌单");
    }

    @Override
    public boolean onBackPressed() {
        // True when the helper consumed the back press; otherwise the host handles it.
        if(slidingHelper.handleBackPress()){
            return true;
        }

        return false;
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {

        super.onActivityResult(requestCode, resultCode, data);
    }

    @Override
    public void onDestroyView() {
        ButterKnife.unbind(this);
        EventBusHelper.unregister(this);

        // The helper is released here along with the view, after this fragment unregisters.
        slidingHelper.unregister();

        super.onDestroyView();
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEventInterAlbumFragment2Hide(final EventInterAlbumFragment2Hide event) {
        String tag = event.getTag();

        // Only events carrying this fragment's own tag close the panel. Those for the child lists
        // are matched by the children's own tags.
        if (!this.tag.equals(tag)) {
            return;
        }

        EventBus.getDefault().post(new EventCloseBoughtSliding());
    }

}
