/*
 * Shows a titled screen that holds a one-page pager with a DjFragment and a sliding pane driven by
 * an AttentionSlidingPresenter. onCreateView binds the views, registers on the event bus, builds
 * the presenter, reads the type argument, and then sets up the title, listeners and pager;
 * onDestroyView undoes the binding and both bus registrations. The type argument chooses the title
 * and is forwarded to DjFragment, and the class-name tag lets the fragment react only to hide
 * events that carry it.
 */
package com.norronia.yueyue.electric.fragment.fragment.me.attention;

import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.view.ViewPager;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;

import com.norronia.yueyue.electric.R;
import com.norronia.yueyue.electric.adapter.fragment.ListFragmentPager;
import com.norronia.yueyue.electric.base.fragment.BaseFragment;
import com.norronia.yueyue.electric.entity.event_bus.drag_left.EventCloseMainSliding;
import com.norronia.yueyue.electric.entity.event_bus.event_inter.album.EventInterAlbumFragment2Hide;
import com.norronia.yueyue.electric.entity.event_bus.me.attention.sliding.EventCloseAttentionSliding;
import com.norronia.yueyue.electric.fragment.fragment.me.attention.inter.DjFragment;
import com.norronia.yueyue.electric.fragment.fragment.me.attention.sliding.AttentionSlidingPresenter;
import com.norronia.yueyue.electric.util.eventbus.EventBusHelper;
import com.norronia.yueyue.electric.widget.noscroll.NoScrollViewPager;
import com.norronia.yueyue.electric.widget.slidePanel.MySlidingPaneLayout;

import java.util.ArrayList;
import java.util.List;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

public class AttentionFragment extends BaseFragment {
    /**
     * Handed to DjFragment under the key "tag" and compared against incoming hide events, so both
     * sides depend on this same value.
     */
    String tag = AttentionFragment.class.getSimpleName();
    View rootView;
    /*set up title view*/
    @Bind(R.id.rl_title_view)
    RelativeLayout rl_title_view;
    @Bind(R.id.iv_back_local)
    ImageView iv_back_local;
    @Bind(R.id.tv_title_view_name)
    TextView tv_title_view_name;
    /*set up pager list*/
    @Bind(R.id.vp_album)
    NoScrollViewPager vp_album;
    /**
     * setupViewPager clears this list before adding, so a repeated call still leaves exactly one
     * page.
     */
    List<Fragment> fragments = new ArrayList<>();
    /**
     * A value of 2 selects the follow title and any other value the fans title; the value is
     * forwarded unchanged to DjFragment.
     */
    private int djType;

    @Bind(R.id.mySlidingPaneLayout)
    MySlidingPaneLayout mySlidingPaneLayout;
    //滑动功能主逻辑
    AttentionSlidingPresenter slidingHelper;
    private void setupViewPager() {
        Bundle bundle;
        Fragment starDj = new DjFragment();
        bundle=new Bundle();
        bundle.putString("tag",tag);
        bundle.putInt("type_dj_key",djType);
        starDj.setArguments(bundle);
        fragments.clear();
        fragments.add(starDj);
        FragmentManager childFragmentManager = getChildFragmentManager();
        ListFragmentPager listFragmentPager = new ListFragmentPager(childFragmentManager, fragments, null);
        vp_album.setAdapter(listFragmentPager);
        /*预加载*/
        int size = fragments.size();
        vp_album.setOffscreenPageLimit(size - 1);

    }



    private void readArguments() {
        Bundle arguments = getArguments();
        // Bundle.getInt returns 0 when the key is absent, so a missing type falls through to the
        // fans title.
        djType = arguments.getInt("type_dj_key");

    }

    private void bindListeners() {
        iv_back_local.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The back arrow does not pop this fragment itself; it posts a close event for the
                // main sliding panel and leaves the closing to its subscriber.
                EventBus.getDefault().post(new EventCloseMainSliding());
            }
        });

        vp_album.addOnPageChangeListener(new ViewPager.OnPageChangeListener() {
            @Override
            public void onPageScrolled(int i, float v, int i1) {

            }

            @Override
            public void onPageSelected(int i) {
                vp_album.setAnimation(true);
            }

            @Override
            public void onPageScrollStateChanged(int i) {

            }
        });
    }

    @Override
    public boolean onBackPressed() {
        // Back handling is decided entirely by the presenter, and its answer is returned
        // unchanged.
        if(slidingHelper.handleBackPress())return true;
        return false;
    }

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        rootView=inflater.inflate(R.layout.fragment_attention,null,false);
        // Binding must come first, because the presenter below takes mySlidingPaneLayout and the
        // later setup calls all use bound fields.
        ButterKnife.bind(this,rootView);
        EventBusHelper.register(this);
        slidingHelper = new AttentionSlidingPresenter(this,mySlidingPaneLayout);
        // djType has to be read before initTitle and setupViewPager, which both use it.
        readArguments();
        initTitle();
        bindListeners();
        setupViewPager();
        return rootView;
    }

    @Override
    public void onDestroyView() {
        ButterKnife.unbind(this);
        EventBusHelper.unregister(this);
        // The presenter is checked for null because it is created only in onCreateView, and its
        // bus registration is released separately from this fragment's.
        if(slidingHelper!=null)slidingHelper.unregisterBus();
        super.onDestroyView();
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEventInterAlbumFragment2Hide(EventInterAlbumFragment2Hide event){
        String e_tag = event.getTag();
        // Events with any other tag are ignored, and a null tag also fails because equals is
        // called on this fragment's own tag.
        if(!tag.equals(e_tag))return;
        //隐藏界面
        EventBus.getDefault().post(new EventCloseAttentionSliding());
    }

    private void initTitle(){
        View viewById = rootView.findViewById(R.id.fl_bought_sliding);
        viewById.setVisibility(View.VISIBLE);
        tv_title_view_name.setVisibility(View.VISIBLE);
        // For example, djType 2 gives "我的关注", while 0 or 1 gives "我的粉丝".
        String viewTitle = djType==2 ?"我的关注":"我的粉丝";
        tv_title_view_name.setText(viewTitle);
    }
}
