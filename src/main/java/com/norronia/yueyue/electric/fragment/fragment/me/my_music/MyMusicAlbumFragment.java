/*
 * Shows three child fragments in a pager and drives it from a three-button radio group. A tap
 * moves the pager, and a page change checks the matching button, so the two stay in step. While
 * the pager scrolls, a thin indicator bar is stretched and its container is scrolled to follow.
 * onCreateView binds the views and registers the fragment on the event bus, and onDestroyView
 * undoes both, so onEventAddMusicAlbum only ever reaches a bound pager. The back icon only posts
 * an event and never pops anything itself.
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
import com.norronia.yueyue.electric.entity.event_bus.my_music.music_album.EventAddMusicAlbum;
import com.norronia.yueyue.electric.util.eventbus.EventBusHelper;
import com.norronia.yueyue.electric.ui.skin.SkinManager;
import ui.util.DisplayUtils;
import com.norronia.yueyue.electric.fragment.fragment.me.my_music.inter.music_album.NewMusicAlbumFragment;
import com.norronia.yueyue.electric.fragment.fragment.me.my_music.inter.music_album.ReviewAlbumFragment;
import com.norronia.yueyue.electric.fragment.fragment.me.my_music.inter.music_album.UnReviewAlbumFragment;
import com.norronia.yueyue.electric.widget.MyNavigationLayoutContainer;
import com.norronia.yueyue.electric.widget.noscroll.NoScrollViewPager;

import java.util.ArrayList;
import java.util.List;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

public class MyMusicAlbumFragment extends BaseFragment {

    /**
     * These fields are null until ButterKnife.bind runs in onCreateView and become null again
     * after unbind in onDestroyView.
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
     * The list lives as long as the fragment instance, not its view, which is why initViewPager
     * clears it before refilling. onPageScrolled also reads its size.
     */
    List<Fragment> fragments = new ArrayList<>();
    /**
     * Pixel sizes set by initNavigationView and read by onPageScrolled, so initNavigationView has
     * to run before any scroll callback.
     */
    int navBaseWidth, navHeight;
    /**
     * Page that initViewPager moves the pager to. Nothing in this file changes it from 0.
     */
    private int currentPage=0;

    private void initViewPager() {
        ReviewAlbumFragment reviewAlbumFragment = new ReviewAlbumFragment();
        UnReviewAlbumFragment UnReviewAlbumFragment = new UnReviewAlbumFragment();
        NewMusicAlbumFragment newMusicAlbumFragment = new NewMusicAlbumFragment();

        // Without the clear, a second onCreateView on the same fragment instance would append
        // three more pages to the adapter's list.
        fragments.clear();
        fragments.add(reviewAlbumFragment);
        fragments.add(UnReviewAlbumFragment);
        fragments.add(newMusicAlbumFragment);

        // The child fragment manager ties the three pages to this fragment rather than to the
        // activity.
        FragmentManager fm = getChildFragmentManager();
        ListFragmentPager fragAdapter = new ListFragmentPager(fm, fragments,null);
        vp_review.setAdapter(fragAdapter);
        // A limit of size - 1, which is 2 here, keeps both neighbours of any page alive, so all
        // three pages stay created while the user switches between them.
        vp_review.setOffscreenPageLimit(fragments.size() - 1);
        vp_review.setCurrentItem(currentPage);
    }
    private void initNavigationView() {
        // This value is one tab's width in the margin formula and the scroll distance per page in
        // onPageScrolled. The examples in this file use 360.
        navBaseWidth = DisplayUtils.dpToPxRounded(120.0f);
        RelativeLayout.LayoutParams linearParams = (RelativeLayout.LayoutParams) myNavigationView.getLayoutParams();
        // The bar starts at one eighth of a tab, 45 for 360, and 3 dp tall. navHeight keeps that
        // height so onPageScrolled can reapply it.
        linearParams.width = navBaseWidth / 8;
        linearParams.height = navHeight = DisplayUtils.dpToPxRounded(3.0f);
        // Left margin puts the indicator under the middle of the first of three tabs. It assumes
        // the tab strip is centred on MainActivity.screenWidth / 2 and each tab is navBaseWidth
        // wide. Example with navBaseWidth 360 and screenWidth 1080: 540 - 540 + (360 - 45) / 2 =
        // 157.
        linearParams.setMargins(MainActivity.screenWidth / 2 - navBaseWidth * 3 / 2 + (navBaseWidth - navBaseWidth / 8) / 2,
                0, 0, 0);
        linearParams.addRule(RelativeLayout.START_OF);
        myNavigationView.setLayoutParams(linearParams);
    }
    private void bindListeners() {
        iv_back_local.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Posts EventCloseMainSliding and leaves the closing to its subscribers.
                EventBus.getDefault().post(new EventCloseMainSliding());
            }
        });
        rg_review.setOnCheckedChangeListener(new RadioGroup.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(RadioGroup group, int checkedId) {
                // A tab tap clears the pager's animation flag, and onPageSelected sets it back to
                // true.
                vp_review.setAnimation(false);
                // Each known tab posts EventMainSlidingEnable, with 0 for the first tab and 1 for
                // the other two, and then jumps to the matching page. Any other id does nothing.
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
                // Scrolls the indicator container by navBaseWidth per page. The x value is
                // negative, so the content shifts right as the pager advances. Example:
                // navBaseWidth 360, position 1 and offset 0.25 give scrollTo(-450, 0).
                myNavigationLayoutContainer.scrollTo(-Math.round(navBaseWidth * (position + positionOffset)), 0);
                // The bar grows over the first half of a swipe and shrinks over the second half.
                // Example with 360: offset 0.25 gives 45 + 90 = 135; offset 0.5 takes the else
                // branch and gives 45 + 180 = 225; offset 0.75 gives 45 + 90 = 135 again.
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
                // Sets the pager's animation flag back to true after any page change, whether a
                // tab tap or a swipe caused it.
                vp_review.setAnimation(true);
                // Checks the radio child at the page's index, so the group's first three children
                // must be RadioButtons in page order. Checking a button that is already checked
                // does not fire the radio handler again, so a tap and the page change it causes do
                // not loop.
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
        // The title text view is made visible and given this screen's title.
        tv_title_view_name.setVisibility(View.VISIBLE);
        tv_title_view_name.setText("我的专辑");
    }

    @Override
    public boolean onBackPressed() {
        // Never consumes back. Sliding is switched per tab by the radio handler's
        // EventMainSlidingEnable.
        return false;
    }

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        // With a null parent, the root's XML layout params are not applied at inflation. They take
        // effect only when the fragment's container adds the view.
        rootView=inflater.inflate(R.layout.fragment_my_music_album,null,false);

        // Binding has to come before every step below, because each of them uses the bound fields.
        ButterKnife.bind(this,rootView);
        EventBusHelper.register(this);

        // Skin colours are applied once, at view creation, to the title bar, the indicator bar and
        // the radio text.
        SkinManager.getInstance().applyBackgroundColor(rl_title_view);
        SkinManager.getInstance().applyBackgroundColor(myNavigationView);
        SkinManager.getInstance().applyRadioTextColors(rg_review, "rb_text_color");

        initTitle();
        bindListeners();
        // initNavigationView runs before initViewPager attaches the adapter, so navBaseWidth and
        // navHeight are set before any onPageScrolled callback can read them.
        initNavigationView();
        initViewPager();

        return rootView;
    }

    @Override
    public void onDestroyView() {
        // Unbinding sets the view fields to null, and unregistering in the same main-thread call
        // means no later event reaches onEventAddMusicAlbum while vp_review is null.
        ButterKnife.unbind(this);
        EventBusHelper.unregister(this);
        super.onDestroyView();
    }

    /**
     * Delivered on the main thread whatever thread posts the event, since the handler touches the
     * pager. Moving to page 1 runs onPageSelected, which checks the second radio button and so may
     * run the radio handler as well.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEventAddMusicAlbum(EventAddMusicAlbum event) {
        vp_review.setCurrentItem(1);
    }
}
