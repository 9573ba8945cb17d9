/*
 * Shows three child fragments in a pager driven by a three-button radio group. A tap moves the
 * pager and a page change checks the matching button, while scrolling stretches an indicator bar
 * and scrolls its container. Unlike the album screen, it never registers on the event bus. It only
 * posts events, and posting needs no registration.
 */
package com.norronia.yueyue.electric.fragment.fragment.me.my_music;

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
import com.norronia.yueyue.electric.ui.skin.SkinManager;
import ui.util.DisplayUtils;
import com.norronia.yueyue.electric.fragment.fragment.me.my_music.inter.music.MyRecommendFragment;
import com.norronia.yueyue.electric.fragment.fragment.me.my_music.inter.music.ReviewFragment;
import com.norronia.yueyue.electric.fragment.fragment.me.my_music.inter.music.UnReviewFragment;
import com.norronia.yueyue.electric.widget.MyNavigationLayoutContainer;
import com.norronia.yueyue.electric.widget.noscroll.NoScrollViewPager;

import java.util.ArrayList;
import java.util.List;

import org.greenrobot.eventbus.EventBus;

public class MyMusicFragment extends BaseFragment {

    /**
     * Null until ButterKnife.bind in onCreateView and null again after unbind in onDestroyView.
     */
    @Bind(R.id.rl_title_view)
    RelativeLayout rl_title_view;
    @Bind(R.id.iv_back_local)
    ImageView iv_back_local;
    @Bind(R.id.tv_title_view_name)
    TextView tv_title_view_name;
    @Bind(R.id.rg_review)
    RadioGroup rg_review;
    @Bind(R.id.myNavigationLayoutContainer)
    MyNavigationLayoutContainer myNavigationLayoutContainer;
    @Bind(R.id.myNavigationView)
    View myNavigationView;
    @Bind(R.id.vp_review)
    NoScrollViewPager vp_review;

    View rootView;
    /**
     * The list outlives the view along with the fragment instance, so initViewPager clears it
     * first. onPageScrolled reads its size.
     */
    List<Fragment> fragments = new ArrayList<>();
    /**
     * Both values are set in initNavigationView and read by onPageScrolled, which relies on that
     * call having happened first.
     */
    int navBaseWidth, navHeight;

    private void initViewPager() {
        ReviewFragment reviewFragment = new ReviewFragment();
        UnReviewFragment unReviewFragment = new UnReviewFragment();
        MyRecommendFragment myRecommendFragment = new MyRecommendFragment();

        // The clear stops a recreated view from appending a second set of three pages.
        fragments.clear();
        fragments.add(reviewFragment);
        fragments.add(unReviewFragment);
        fragments.add(myRecommendFragment);

        // The pages belong to this fragment's child fragment manager, so they follow this
        // fragment's lifecycle.
        FragmentManager fm = getChildFragmentManager();
        ListFragmentPager fragAdapter = new ListFragmentPager(fm, fragments,null);
        vp_review.setAdapter(fragAdapter);
        // A limit of 2 keeps all three pages alive. setCurrentItem is never called here, so the
        // pager opens on its first page.
        vp_review.setOffscreenPageLimit(fragments.size() - 1);
    }
    private void initNavigationView() {
        // The value is both one tab's width and the per-page scroll step. With 360, the starting
        // bar width below is 45.
        navBaseWidth = DisplayUtils.dpToPxRounded(120.0f);
        RelativeLayout.LayoutParams linearParams = (RelativeLayout.LayoutParams) myNavigationView.getLayoutParams();
        linearParams.width = navBaseWidth / 8;
        // navHeight keeps the 3 dp height so each scroll update can set it again.
        linearParams.height = navHeight = DisplayUtils.dpToPxRounded(3.0f);
        // This centres the indicator under the first of three navBaseWidth-wide tabs around
        // screenWidth / 2. Example with navBaseWidth 360 and screenWidth 1080: margin 157.
        linearParams.setMargins(MainActivity.screenWidth / 2 - navBaseWidth * 3 / 2 + (navBaseWidth - navBaseWidth / 8) / 2,
                0, 0, 0);
        linearParams.addRule(RelativeLayout.START_OF);
        myNavigationView.setLayoutParams(linearParams);
    }
    private void bindListeners() {
        iv_back_local.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The back icon only posts EventCloseMainSliding. What closes is up to the
                // subscribers.
                EventBus.getDefault().post(new EventCloseMainSliding());
            }
        });
        rg_review.setOnCheckedChangeListener(new RadioGroup.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(RadioGroup group, int checkedId) {
                // The animation flag is cleared for a tap and restored in onPageSelected.
                vp_review.setAnimation(false);
                // The first tab posts EventMainSlidingEnable(0) and the other two post 1, and each
                // then jumps to its page. Any other id is ignored.
                switch (checkedId) {
                    case R.id.rb_review:
                        EventBus.getDefault().post(new EventMainSlidingEnable(0));
                        vp_review.setCurrentItem(0);
                        break;
                    case R.id.rb_unReview:
                        EventBus.getDefault().post(new EventMainSlidingEnable(1));
                        vp_review.setCurrentItem(1);
                        break;
                    case R.id.rb_my_recommend:
                        EventBus.getDefault().post(new EventMainSlidingEnable(1));
                        vp_review.setCurrentItem(2);
                        break;
                }
            }
        });
        vp_review.addOnPageChangeListener(new ViewPager.OnPageChangeListener() {
            @Override
            public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {
                // The container moves navBaseWidth per page, in the opposite direction to the
                // pager. Example: 360, position 0 and offset 0.5 give scrollTo(-180, 0).
                myNavigationLayoutContainer.scrollTo(-Math.round(navBaseWidth * (position + positionOffset)), 0);
                // The bar width rises from 45 towards a peak of 225 at offset 0.5 and falls back.
                // Example with 360: offset 0.2 gives 45 + 72 = 117, and offset 0.8 gives 45 + 360
                // * 0.2 = 117.
                if (positionOffset < 0.5) {
                    if (position >= 3 && position <= fragments.size() - 5) {
                        positionOffset = 0;
                    }
                    RelativeLayout.LayoutParams linearParams = (RelativeLayout.LayoutParams) myNavigationView.getLayoutParams();
                    linearParams.width = (int) (navBaseWidth / 8 + navBaseWidth * positionOffset);
                    linearParams.height = navHeight;
                    myNavigationView.setLayoutParams(linearParams);
                } else {
                    if (position >= 3 && position <= fragments.size() - 5) {
                        positionOffset = 1;
                    }
                    RelativeLayout.LayoutParams linearParams = (RelativeLayout.LayoutParams) myNavigationView.getLayoutParams();
                    linearParams.width = (int) (navBaseWidth / 8 + navBaseWidth * (1 - positionOffset));
                    linearParams.height = navHeight;
                    myNavigationView.setLayoutParams(linearParams);
                }
            }
            @Override
            public void onPageSelected(int position) {
                // Restores the animation flag after any page change.
                vp_review.setAnimation(true);
                // The radio child index equals the page index. Re-checking an already checked
                // button fires no callback, so a tap does not loop back into the radio handler.
                switch (position) {
                    case 0:
                        ((RadioButton) rg_review.getChildAt(0)).setChecked(true);
                        break;
                    case 1:
                        ((RadioButton) rg_review.getChildAt(1)).setChecked(true);
                        break;
                    case 2:
                        ((RadioButton) rg_review.getChildAt(2)).setChecked(true);
                        break;
                }
            }
            @Override
            public void onPageScrollStateChanged(int state) {
            }
        });
    }

    private void initTitle() {
        tv_title_view_name.setVisibility(View.VISIBLE);
        // The title text view is made visible with this screen's title.
        tv_title_view_name.setText("我的音乐");
    }

    @Override
    public boolean onBackPressed() {
        // Always declines the back press, so whatever called it handles back instead.
        return false;
    }

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        // A null parent means the XML layout params take effect only once the container adds this
        // view.
        rootView=inflater.inflate(R.layout.fragment_my_music,null,false);

        // Binding comes first because every call below reads the bound fields.
        ButterKnife.bind(this,rootView);

        // Skin colours are applied once, at view creation.
        SkinManager.getInstance().applyBackgroundColor(rl_title_view);
        SkinManager.getInstance().applyBackgroundColor(myNavigationView);
        SkinManager.getInstance().applyRadioTextColors(rg_review, "rb_text_color");

        initTitle();
        bindListeners();
        // Navigation sizes are set before initViewPager attaches the adapter, so scroll callbacks
        // never see a zero navBaseWidth.
        initNavigationView();
        initViewPager();

        return rootView;
    }

    @Override
    public void onDestroyView() {
        // After this call the view fields are null. There is no bus registration to undo.
        ButterKnife.unbind(this);
        super.onDestroyView();
    }

}
