/*
 * Hosts the "my collection" screen: a title bar, a radio group of collection types, and a
 * ViewPager with three child fragments (dance, song list, album). Radio checks move the pager, and
 * pager page changes check the matching radio button, so both stay in sync. Back presses go first
 * to a DailyAlbumSlidingController for its sliding pane. The back button falls back to posting an
 * event that closes the main sliding panel. The controller's event registrations are released in
 * `onDestroyView`.
 */
package com.norronia.yueyue.electric.fragment.fragment.me.collection;

import android.annotation.SuppressLint;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.TextView;

import android.support.annotation.Nullable;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.view.ViewPager;

import butterknife.Bind;
import butterknife.ButterKnife;

import com.norronia.yueyue.electric.adapter.fragment.ListFragmentPager;
import com.norronia.yueyue.electric.base.fragment.BaseFragment;
import com.norronia.yueyue.electric.entity.event_bus.drag_left.EventCloseMainSliding;
import com.norronia.yueyue.electric.fragment.fragment.inter_fragment.album.slide.DailyAlbumSlidingController;
import com.norronia.yueyue.electric.widget.noscroll.NoScrollViewPager;
import com.norronia.yueyue.electric.widget.slidePanel.MySlidingPaneLayout;

import java.util.ArrayList;
import java.util.List;

/**
 * 我的收藏
 */
public class MyCollectFragment extends BaseFragment {

    String tag = MyCollectFragment.class.getSimpleName();

    @Bind(2131296899)
    View rl_title_view;
    @Bind(2131296603)
    ImageView iv_back;
    @Bind(2131297157)
    TextView tv_title_view_name;
    @Bind(2131296620)
    ImageView iv_goto_play;
    @Bind(2131296877)
    RadioGroup rg_my_collect_type;
    @Bind(2131297245)
    NoScrollViewPager vp_singer;
    @Bind(2131296776)
    MySlidingPaneLayout mySlidingPaneLayout;
    View rootView;
    //滑动偏移量的各种处理对象
    DailyAlbumSlidingController slidingHelper;

    //收藏页的Fragments
    List<Fragment> fragmentList = new ArrayList<>();

    @Override
    @Nullable
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        // Everything below depends on the bound fields, so binding must come right after
        // inflation.
        rootView = inflater.inflate(2131427432, null, false);
        ButterKnife.bind(this, rootView);

        initVariables();

        //滑动偏移量的各种处理
        slidingHelper = new DailyAlbumSlidingController(this, mySlidingPaneLayout);
        //标题栏
        initTitle();
        // The controller is created before listeners, because the back-button handler reads
        // `slidingHelper`.
        initListener();
        initViewPager();

        return rootView;
    }

    private void initVariables() {

    }

    /**
     * Page order is dance 0, song list 1, album 2. The radio-id switch in `onCollectTypeChecked`
     * and the `getChildAt` lookup in `onPageSelected` both rely on this order.
     */
    private void initViewPager() {
        CollectDanceFragment collectDanceFragment = new CollectDanceFragment();
        CollectMusicBoxFragment collectMusicBoxFragment = new CollectMusicBoxFragment();
        CollectAlbumFragment collectAlbumFragment = new CollectAlbumFragment();

        // Cleared first so a recreated view does not add a second set of fragments to the reused
        // list.
        fragmentList.clear();
        fragmentList.add(collectDanceFragment);
        fragmentList.add(collectMusicBoxFragment);
        fragmentList.add(collectAlbumFragment);

        FragmentManager fm = getChildFragmentManager();
        //设置适配器
        ListFragmentPager mFragmentPagerAdapter = new ListFragmentPager(fm, fragmentList, null);
        // Child fragment manager is used so the pages belong to this fragment. The offscreen limit
        // of size minus one, here 2, keeps all three pages alive at once.
        vp_singer.setAdapter(mFragmentPagerAdapter);
        // 缓存全部页面
        vp_singer.setOffscreenPageLimit(fragmentList.size() - 1);
    }

    /**
     * 控件监听
     */
    @SuppressLint("NonConstantResourceId")
    private void initListener() {
        //返回按钮点击事件
        iv_back.setOnClickListener(v -> onBackClick(v));

        //收藏类型点击事件
        rg_my_collect_type.setOnCheckedChangeListener((group, checkedId) -> onCollectTypeChecked(group, checkedId));

        //ViewPager滑动监听事件
        vp_singer.addOnPageChangeListener(new ViewPager.OnPageChangeListener() {
            @Override
            public void onPageScrolled(int arg0, float arg1, int arg2) {

            }

            @Override
            public void onPageSelected(int arg0) {

                // Swipe-driven changes turn animation on, while radio taps turn it off before
                // jumping.
                vp_singer.setAnimation(true);

                // Checking the button fires the group's listener, which calls `setCurrentItem`
                // with the page already selected.
                RadioButton radioButton = (RadioButton) rg_my_collect_type.getChildAt(arg0);
                radioButton.setChecked(true);
            }

            @Override
            public void onPageScrollStateChanged(int arg0) {

            }
        });
    }

    /**
     * 返回按钮点击事件
     */
    private void onBackClick(View v) {
        // 滑动布局展开了，是否处理了事件
        boolean isSlide = false;

        // 滑动处理对象不为空
        if (slidingHelper != null) {
            // If the sliding controller consumed the back press, only it acts. Otherwise the outer
            // main sliding panel is closed through an event.
            if (slidingHelper.handleBackPressed()) {
                isSlide = true;
            }
        }

        // 如果没有处理事件
        if (!isSlide) {
            // 关闭滑动布局
            org.greenrobot.eventbus.EventBus.getDefault().post(new EventCloseMainSliding());
        }
    }

    /**
     * 收藏类型点击事件
     * @param group
     * @param checkedId
     */
    private void onCollectTypeChecked(RadioGroup group, int checkedId) {
        // Animation is turned off before the jump, so a tap switches pages directly.
        vp_singer.setAnimation(false);

        // Unknown ids fall to `default` and leave the current page unchanged.
        switch (checkedId) {
            // 歌单
            case 2131296856:

                vp_singer.setCurrentItem(1);

                break;

            // 跳舞
            case 2131296857:

                vp_singer.setCurrentItem(0);

                break;

            // 专辑
            case 2131296855:

                vp_singer.setCurrentItem(2);
                break;
            default:
                break;
        }
    }

    private void initTitle() {
        //显示标题
        tv_title_view_name.setVisibility(View.VISIBLE);
        // The title bar is shared, so this screen turns on the title text and the status-bar
        // spacer view and hides the play icon.
        tv_title_view_name.setText("收藏");
        // 隐藏查看播放
        iv_goto_play.setVisibility(View.GONE);

        // 状态栏下面View
        View tv_line_status = rootView.findViewById(2131296512);
        // 显示控件
        tv_line_status.setVisibility(View.VISIBLE);
    }



    @Override
    public boolean onBackPressed() {
        boolean isSlide = false;

        // Returns true only when the sliding controller handled the press. Unlike `onBackClick`, a
        // false result posts no close event here.
        if (slidingHelper.handleBackPressed()) {
            isSlide = true;
        }

        return isSlide;
    }

    @Override
    public void onDestroyView() {
        ButterKnife.unbind(this);
        // 滑动处理对象不为空
        if (slidingHelper != null) {
            // The null check covers the case where the view is destroyed before `onCreateView`
            // created the controller.
            slidingHelper.unregisterEvents();
        }
        super.onDestroyView();
    }
}
