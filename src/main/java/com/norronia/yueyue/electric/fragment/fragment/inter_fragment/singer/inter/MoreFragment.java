/*
 * Hosts two child list pages for one singer behind a radio group and a NoScrollViewPager, with a
 * title bar and a sliding pane handled by SlidingPanePresenter. The key_type argument picks the
 * child class: 1 gives MoreAlbumFragment pages, and any other value gives MoreDanceFragment pages.
 * Both children receive the same singer_id and tag and differ only in key_options, which is "1"
 * for the first page and "2" for the second. The radio group and the pager keep each other in step
 * through their listeners, and back presses go to the presenter first.
 */
package com.norronia.yueyue.electric.fragment.fragment.inter_fragment.singer.inter;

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
import android.support.v4.view.ViewPager;

import butterknife.Bind;
import butterknife.ButterKnife;

import com.norronia.yueyue.electric.R;
import com.norronia.yueyue.electric.adapter.fragment.ListFragmentPager;
import com.norronia.yueyue.electric.base.fragment.BaseFragment;
import com.norronia.yueyue.electric.entity.event_bus.event_inter.album.EventInterAlbumFragment2Hide;
import com.norronia.yueyue.electric.fragment.fragment.inter_fragment.singer.presenter.SlidingPanePresenter;
import com.norronia.yueyue.electric.widget.noscroll.NoScrollViewPager;
import com.norronia.yueyue.electric.widget.slidePanel.MySlidingPaneLayout;

import java.util.ArrayList;
import java.util.List;

import org.greenrobot.eventbus.EventBus;

public class MoreFragment extends BaseFragment {
    String logTag = MoreFragment.class.getSimpleName();
    View rootView;
    @Bind(R.id.iv_back)
    ImageView iv_back;
    @Bind(R.id.mySlidingPaneLayout)
    MySlidingPaneLayout mySlidingPaneLayout;
    SlidingPanePresenter presenter;
    @Bind(R.id.rl_title_view)
    View rl_title_view;
    @Bind(R.id.tv_title_view_name)
    TextView tv_title_view_name;
    @Bind(R.id.iv_goto_play)
    ImageView iv_goto_play;
    @Bind(R.id.rg_singer)
    RadioGroup rg_singer;
    @Bind(R.id.vp_singer)
    NoScrollViewPager vp_singer;
    List<Fragment> pages = new ArrayList<>();
    String singerId;
    String tag;
    /**
     * Read with Bundle.getInt, so a missing key gives 0, which selects MoreDanceFragment pages and
     * the second title string.
     */
    private int keyType;

    @Override
    public boolean onBackPressed() {
        // Consumes the back press only when the presenter handles it; returns false before
        // onCreateView has created the presenter.
        return presenter != null && presenter.handleBack();
    }

    /**
     * The page with option "1" is added first, so it sits at index 0 and matches rb_1. The
     * offscreen limit is pages.size() - 1, which is 1 for two pages, so both children stay created
     * and both stay subscribed to their result events.
     */
    private void setupViewPager() {
        //用paga添加fragment
        Fragment j = createChildFragment();
        j.setArguments(getJBundle("2"));
        Fragment jj = createChildFragment();
        jj.setArguments(getJBundle("1"));
        pages.add(jj);
        pages.add(j);
        ListFragmentPager fragmentsPagerAdapter =
                new ListFragmentPager(getChildFragmentManager(), pages, null);
        vp_singer.setAdapter(fragmentsPagerAdapter);
        vp_singer.setOffscreenPageLimit(pages.size() - 1);
    }

    private Bundle getJBundle(String options1) {
        Bundle bundle = new Bundle();
        bundle.putString("singer_id", singerId);
        bundle.putString("tag", tag);
        bundle.putString("key_options", options1);
        return bundle;
    }

    private Fragment createChildFragment() {
        return keyType == 1 ? new MoreAlbumFragment() : new MoreDanceFragment();
    }

    private void readArguments() {
        Bundle arguments = getArguments();
        singerId = arguments.getString("singer_id");
        tag = arguments.getString("tag");
        keyType = arguments.getInt("key_type");
    }

    private void bindListeners() {
        iv_back.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The presenter handles the click first; only if it does not consume it is the
                // hide event posted for this tag.
                if (presenter != null && presenter.handleBack()) {
                    return;
                }
                EventBus.getDefault().post(new EventInterAlbumFragment2Hide(tag));
            }
        });
        rg_singer.setOnCheckedChangeListener(new RadioGroup.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(RadioGroup group, int checkedId) {
                // A radio tap turns pager animation off before switching; onPageSelected turns it
                // back on.
                vp_singer.setAnimation(false);
                switch (checkedId) {
                    case R.id.rb_1:
                        vp_singer.setCurrentItem(0);
                        break;
                    case R.id.rb_2:
                        vp_singer.setCurrentItem(1);
                        break;
                }
            }
        });
        vp_singer.addOnPageChangeListener(new ViewPager.OnPageChangeListener() {
            @Override
            public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {
            }

            @Override
            public void onPageScrollStateChanged(int state) {
            }

            @Override
            public void onPageSelected(int position) {
                // Checking the matching button fires onCheckedChanged, which sets the same item
                // again. Because the item does not change, ViewPager reports no new selection, so
                // the two listeners do not loop.
                vp_singer.setAnimation(true);
                switch (position) {
                    case 0:
                        RadioButton rb_1 = (RadioButton) rg_singer.getChildAt(0);
                        rb_1.setChecked(true);
                        break;
                    case 1:
                        RadioButton rb_2 = (RadioButton) rg_singer.getChildAt(1);
                        rb_2.setChecked(true);
                        break;
                }
            }
        });
    }

    private void initTitle() {
        tv_title_view_name.setVisibility(View.VISIBLE);
        tv_title_view_name.setText(keyType == 1 ? "专辑" : "歌曲");
        iv_goto_play.setVisibility(View.GONE);
        // iv_user has no bound field, so it is looked up directly in rootView.
        View iv_user = rootView.findViewById(R.id.iv_user);
        iv_user.setVisibility(View.VISIBLE);
    }

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        rootView = inflater.inflate(R.layout.fragment_singer_detail, null, false);
        ButterKnife.bind(this, rootView);
        // readArguments must run before the presenter, which takes tag, and before setupViewPager,
        // which copies singerId and tag into the child bundles and reads keyType.
        readArguments();
        presenter = new SlidingPanePresenter(this, mySlidingPaneLayout, tag);
        initTitle();
        bindListeners();
        setupViewPager();
        return rootView;
    }

    @Override
    public void onDestroyView() {
        ButterKnife.unbind(this);
        // Releases the presenter together with the views; the null check covers a view that was
        // never fully created.
        if (presenter != null) presenter.release();
        super.onDestroyView();
    }
}
