/*
 * Builds a skin picker with two pages, a background page and a colour page, switched either by a
 * RadioGroup or by paging, with a thin indicator bar that slides and stretches under the tabs as
 * the pager scrolls. onCreateView binds the views, registers for EventBus and tints the title bar,
 * indicator and radio text through SkinManager. It then sizes the indicator, fills the pager and
 * wires the listeners, in that order. The radio group and the pager keep each other in step: a
 * checked button selects a page, and a selected page checks its button.
 */
package com.norronia.yueyue.electric.fragment.fragment.inter_fragment.drag;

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
import com.norronia.yueyue.electric.activity.MainActivity;
import com.norronia.yueyue.electric.base.fragment.BaseFragment;
import com.norronia.yueyue.electric.entity.event_bus.drag_left.EventCloseMainSliding;
import com.norronia.yueyue.electric.entity.event_bus.drag_left.EventMainSlidingEnable;
import com.norronia.yueyue.electric.entity.event_bus.skin.EventChangeSkinColor;
import com.norronia.yueyue.electric.ui.skin.SkinManager;
import ui.util.DisplayUtils;
import com.norronia.yueyue.electric.util.eventbus.EventBusHelper;
import com.norronia.yueyue.electric.fragment.fragment.inter_fragment.drag.skin.SkinBgFragment;
import com.norronia.yueyue.electric.fragment.fragment.inter_fragment.drag.skin.SkinColorFragment;
import com.norronia.yueyue.electric.widget.MyNavigationLayoutContainer;
import com.norronia.yueyue.electric.widget.noscroll.NoScrollViewPager;

import java.util.ArrayList;
import java.util.List;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

public class ChangeSkinFragment extends BaseFragment {
    @Bind(R.id.rl_title_view)
    RelativeLayout rl_title_view;
    @Bind(R.id.iv_back_local)
    ImageView iv_back_local;
    @Bind(R.id.tv_title_view_name)
    TextView tv_title_view_name;
    @Bind(R.id.rg_change_skin)
    RadioGroup rg_change_skin;
    @Bind(R.id.myNavigationLayoutContainer)
    MyNavigationLayoutContainer myNavigationLayoutContainer;
    @Bind(R.id.myNavigationView)
    View myNavigationView;
    @Bind(R.id.vp_change_skin)
    NoScrollViewPager vp_change_skin;

    /**
     * Holds the pager's pages in tab order; index 0 matches the first radio button and index 1 the
     * second.
     */
    List<Fragment> fragments;

    View rootView;
    //顶部每个栏目的宽度
    int segmentWidth;
    //顶部指示器的高度
    int indicatorHeight;

    //初始化ViewPager
    private void initViewPager() {
        fragments = new ArrayList<>();
        fragments.add(new SkinBgFragment());
        fragments.add(new SkinColorFragment());
        FragmentManager fragmentManager = getChildFragmentManager();
        vp_change_skin.setAdapter(new ListFragmentPager(fragmentManager, fragments,null));
        // With two pages the limit is 1, so both page fragments stay alive and switching tabs
        // doesn't recreate them.
        vp_change_skin.setOffscreenPageLimit(fragments.size() - 1);
    }

    //初始化指示器
    private void initIndicator() {
        // Each tab segment is half of MainActivity.screenWidth. For example, 1920 gives a segment
        // of 960, an indicator 120 wide and a left margin of (960 - 120) / 2 = 420, which centres
        // it in the first segment.
        segmentWidth = MainActivity.screenWidth / 2;
        // The cast assumes myNavigationView sits in a RelativeLayout; its params are edited in
        // place and then set back so the change is applied.
        RelativeLayout.LayoutParams layoutParams = (RelativeLayout.LayoutParams) myNavigationView.getLayoutParams();
        //设置指示器的宽
        layoutParams.width = segmentWidth / 8;
        //设置指示器的高
        indicatorHeight = DisplayUtils.dpToPxRounded(3.0F);
        layoutParams.height = indicatorHeight;
        //设置指示器的marginLeft和marginBottom
        int margin = (segmentWidth - segmentWidth / 8) / 2;
        layoutParams.setMargins(margin, 0, 0, DisplayUtils.dpToPxRounded(3.0F));
        layoutParams.addRule(RelativeLayout.START_OF);
        myNavigationView.setLayoutParams(layoutParams);
    }

    //初始化事件
    private void setupListeners() {
        //关闭当前Fragment
        iv_back_local.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                EventBus.getDefault().post(new EventCloseMainSliding());
            }
        });
        //点击RadioGroup,ViewPager显示对应的Fragment
        rg_change_skin.setOnCheckedChangeListener(new RadioGroup.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(RadioGroup radioGroup, int i) {
                // Tab clicks switch pages with animation off; onPageSelected turns animation back
                // on after the switch.
                vp_change_skin.setAnimation(false);
                switch (i) {
                    case R.id.rb_recently_skin:
                        vp_change_skin.setCurrentItem(0);
                        break;
                    case R.id.rb_product_skin:
                        vp_change_skin.setCurrentItem(1);
                        break;
                }
            }
        });

        //监听ViewPager的滚动
        vp_change_skin.addOnPageChangeListener(new ViewPager.OnPageChangeListener() {
            @Override
            public void onPageScrollStateChanged(int state) {
            }

            // Each scroll step moves the indicator and resizes it. The container is scrolled to
            // minus segmentWidth times the fractional page, and a negative x shifts its content
            // right: with segmentWidth 960, position 0 and offset 0.5 it goes to -480, halfway to
            // the second tab.
            @Override
            public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {
                //NavigationLayoutContainer跟随ViewPager滚动相应的距离
                myNavigationLayoutContainer.scrollTo(-Math.round(segmentWidth * (position + positionOffset)), 0);
                // The width grows from segmentWidth / 8 up to the midpoint and shrinks back after
                // it, so the bar stretches while it is between tabs; with segmentWidth 960, offset
                // 0.25 gives 120 + 240 = 360, offset 0.5 takes the else branch and gives 120 + 480
                // = 600, and offset 0.75 gives 120 + 240 = 360 again.
                if (positionOffset < 0.5) {
                    if (position >= 3 && position <= fragments.size() - 5)
                        //中间位置对应的指示器的宽度是固定的
                        positionOffset = 0F;
                    //动态计算待选栏目对应的指示器的宽度
                    RelativeLayout.LayoutParams layoutParams = (RelativeLayout.LayoutParams) myNavigationView.getLayoutParams();
                    layoutParams.width = (int) (segmentWidth / 8 + segmentWidth * positionOffset);
                    layoutParams.height = indicatorHeight;
                    myNavigationView.setLayoutParams(layoutParams);
                } else {
                    if (position >= 3 && position <= fragments.size() - 5)
                        //中间位置对应的指示器的宽度是固定的
                        positionOffset = 1F;
                    //动态计算待选栏目对应的指示器的宽度
                    RelativeLayout.LayoutParams layoutParams = (RelativeLayout.LayoutParams) myNavigationView.getLayoutParams();
                    layoutParams.width = (int) (segmentWidth / 8 + segmentWidth * (1 - positionOffset));
                    layoutParams.height = indicatorHeight;
                    myNavigationView.setLayoutParams(layoutParams);
                }
            }

            @Override
            public void onPageSelected(int position) {
                final boolean animation = true;
                vp_change_skin.setAnimation(animation); // 是否有动画
                switch (position) {
                    case 0:
                        // Posts the new page index as EventMainSlidingEnable, then checks the
                        // matching radio button; if that button wasn't already checked, the
                        // RadioGroup listener runs, turns animation off and calls setCurrentItem
                        // for the page already shown.
                        EventBus.getDefault().post(new EventMainSlidingEnable(0));
                        ((RadioButton) (rg_change_skin.getChildAt(0))).setChecked(true);
                        break;
                    case 1:
                        EventBus.getDefault().post(new EventMainSlidingEnable(1));
                        ((RadioButton) (rg_change_skin.getChildAt(1))).setChecked(true);
                        break;
                }
            }
        });
    }

    private void initTitle() {
        tv_title_view_name.setVisibility(View.VISIBLE);
        tv_title_view_name.setText("皮肤中心");
    }

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        rootView = inflater.inflate(R.layout.fragment_change_skin, null, false);
        ButterKnife.bind(this, rootView);
        // Registration is undone in onDestroyView, because the subscriber method touches bound
        // views that unbind sets to null.
        EventBusHelper.register(this);
        SkinManager.getInstance().applyBackgroundColor(rl_title_view);
        SkinManager.getInstance().applyBackgroundColor(myNavigationView);
        SkinManager.getInstance().applyTextColor(rg_change_skin, "rb_text_color");
        initTitle();
        // initIndicator must run before setupListeners, since the scroll handler reads
        // segmentWidth and indicatorHeight, which stay zero until it has run.
        initIndicator();
        initViewPager();
        setupListeners();
        return rootView;
    }

    @Override
    public void onDestroyView() {
        ButterKnife.unbind(this);
        EventBusHelper.unregister(this);
        super.onDestroyView();
    }

    /**
     * 事件:皮肤颜色修改了
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEventChangeSkinColor(EventChangeSkinColor eventSkinColor) {
        // Reapplies the current skin to the same three views tinted in onCreateView, on the main
        // thread as the subscription requires.
        SkinManager.getInstance().applyBackgroundColor(rl_title_view);
        SkinManager.getInstance().applyBackgroundColor(myNavigationView);
        SkinManager.getInstance().applyTextColor(rg_change_skin, "rb_text_color");
    }

    @Override
    public boolean onBackPressed() {
        // Returns false, so back presses are never consumed here and the caller handles them.
        return false;
    }
}
