/*
 * Shows a ranking page: a title chosen by a numeric status, a collapsing header and a ViewPager
 * that holds a single RankingCommonFragment, which receives the same status and tag. Both values
 * come from the fragment arguments and must be read before the title and the pager are built.
 * Header scrolling is handled by ScrollableLayout, and its scroll container is replaced whenever a
 * matching EventSetContainer event arrives. The header buttons do not act on this fragment
 * directly; they post EventBus events.
 */
package com.norronia.yueyue.electric.fragment.fragment.inter_fragment.ranking;

import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.view.ViewPager;
import android.text.Spannable;
import android.text.SpannableStringBuilder;
import android.text.style.AbsoluteSizeSpan;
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
import com.norronia.yueyue.electric.entity.event_bus.EventOpenPlay;
import com.norronia.yueyue.electric.entity.event_bus.download.EventDownloadALL;
import com.norronia.yueyue.electric.entity.event_bus.event_inter.album.EventInterAlbumFragment2Hide;
import com.norronia.yueyue.electric.entity.event_bus.play.EventPlayAll;
import com.norronia.yueyue.electric.entity.event_bus.singer.EventSetContainer;
import com.norronia.yueyue.electric.fragment.fragment.inter_fragment.library.inter.RankingCommonFragment;
import com.norronia.yueyue.electric.adapter.fragment.ListFragmentPager;
import com.norronia.yueyue.electric.util.ResUtils;
import com.norronia.yueyue.electric.util.eventbus.EventBusHelper;
import com.norronia.yueyue.electric.ui.skin.SkinManager;
import com.norronia.yueyue.electric.widget.scrollAbleLayout.ScrollableLayout;
import com.norronia.yueyue.electric.widget.share.ShareHelper;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.List;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

public class RankingFragment extends BaseFragment {

    @Override
    public boolean onBackPressed() {
        return false;
    }

    @Bind(R.id.sll)
    ScrollableLayout sll;

    @Bind(R.id.tv_cover)
    View tv_cover;

    @Bind(R.id.fm_bg)
    RelativeLayout fm_bg;

    @Bind(R.id.ll_play_all)
    LinearLayout ll_play_all;

    @Bind(R.id.iv_download)
    ImageView iv_download;

    @Bind(R.id.iv_play_list)
    ImageView iv_play_list;
    @Bind(R.id.vp_singer)
    ViewPager vp_singer;

    @Bind(R.id.ll_book_details_top_title)
    LinearLayout ll_book_details_top_title;

    @Bind(R.id.iv_back)
    ImageView iv_back;

    @Bind(R.id.tv_top_name)
    TextView tv_top_name;
    @Bind(R.id.iv_more)
    ImageView iv_more;
    @Bind(R.id.iv_play_all)
    ImageView iv_play_all;
    @Bind(R.id.tv_date)
    TextView tv_date;
    @Bind(R.id.ctv_share)
    TextView ctv_share;

    List<Integer> pageIds;

    View rootView;

    String tag;

    int status;

    ListFragmentPager pagerAdapter;

    List<Fragment> fragments = new ArrayList<>();


    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        rootView = inflater.inflate(R.layout.fragment_ranking, null, false);
        ButterKnife.bind(this, rootView);
        EventBusHelper.register(this);
        // The header can scroll away by at most the _200 dimension before the list below takes
        // over the scrolling.
        sll.setCutDistance(ResUtils.getDimenPixels(R.dimen._200));
        readArguments();
        showTitle();
        initPager();
        bindListeners();
        return rootView;
    }


    @Override
    public void onDestroyView() {
        EventBusHelper.unregister(this);
        ButterKnife.unbind(this);
        super.onDestroyView();
    }

    /**
     * 状态为3时，将事件中的视图设为当前可滚动容器
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEventSetContainer(EventSetContainer event) {
        // Only status 3 is handled. Grids that post status 4, such as PopularPictureHotFragment,
        // do not change this layout's container.
        if (event.getStatus() == 3) {
            sll.getHelper().setCurrentScrollableContainer(event.getView());
        }
    }


    private void initPager() {

        Fragment fragment = new RankingCommonFragment();
        Bundle bundle = new Bundle();
        bundle.putInt("status", status);
        bundle.putString("tag", tag);
        fragment.setArguments(bundle);

        // Clearing the list first means a second call does not add a duplicate page.
        fragments.clear();
        fragments.add(fragment);

        final int tabCount = fragments.size();

        FragmentManager fragmentManager = getChildFragmentManager();
        pagerAdapter = new ListFragmentPager(fragmentManager, fragments, pageIds);
        vp_singer.setAdapter(pagerAdapter);
        // With one page this asks for a limit of 0, which ViewPager raises to its minimum of 1.
        vp_singer.setOffscreenPageLimit(tabCount - 1);
    }

    private void readArguments() {
        status = getArguments().getInt("status");
        tag = getArguments().getString("tag");
    }


    private void bindListeners() {
        iv_back.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The event carries the tag read from the arguments, which tells the listener
                // which page to hide.
                EventBus.getDefault().post(new EventInterAlbumFragment2Hide(tag));
            }
        });

        sll.setOnScrollListener(new ScrollableLayout.OnScrollListener() {
            @Override
            public void onScroll(int currentY, int maxY) {
                if (currentY >= maxY) {
                    // The view tag records the last applied state, so the background is changed
                    // only when the header crosses maxY, not on every scroll event.
                    if (!"non-transparent".equals(ll_book_details_top_title.getTag())) {
                        ll_book_details_top_title.setTag("non-transparent");
                        SkinManager.getInstance().applyBackgroundColor(ll_book_details_top_title);
                    }
                } else {
                    if (!"transparent".equals(ll_book_details_top_title.getTag())) {
                        ll_book_details_top_title.setTag("transparent");
                        ll_book_details_top_title.setBackgroundColor(getResources().getColor(R.color.transparent));
                    }
                    float x = 0.5F;
                    // y is the share of the header still to scroll, and the alpha is 0.5 - 0.5y.
                    // At currentY 0 the alpha is 0; halfway it is 0.25; it nears 0.5 just before
                    // maxY. From maxY on, the first branch runs and the alpha stays at its last
                    // value.
                    float y = (maxY - currentY) * 1.0F / (maxY * 1.0F);
                    tv_cover.setAlpha(x - y * 0.5f);
                }
            }

        });

        ll_play_all.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Two events are posted in order: the first opens the player, then EventPlayAll
                // names this page as the source of the songs.
                EventBus.getDefault().post(new EventOpenPlay());
                EventBus.getDefault().post(new EventPlayAll("RankingFragment"));
            }
        });

        iv_download.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                EventBus.getDefault().post(new EventDownloadALL("RankingFragment"));
            }
        });

        ctv_share.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                String name = getActivity().getResources().getString(R.string.app_name);
                // Shares a fixed link, titled with the app name and a fixed slogan, anchored to
                // the root view.
                ShareHelper.share(getActivity(), rootView, "http://www.music-app.example/", "0",
                        "", name, "", "悦耳聆听-悦享生活", "", "");
            }
        });
    }

    private void showTitle() {
        // Statuses 1 to 5 and 20 each get a fixed title. Any other value leaves the layout's
        // default text, and only status 20 fills in tv_date.
        if (status == 1) {
            tv_top_name.setText("新歌推荐榜");
        } else if (status == 2) {
            tv_top_name.setText("热歌TOP500");
        } else if (status == 3) {
            tv_top_name.setText("歌曲收藏榜");
        } else if (status == 4) {
            tv_top_name.setText("歌曲点赞榜");
        } else if (status == 5) {
            tv_top_name.setText("歌曲下载榜");
        } else if (status == 20) {
            tv_top_name.setText("今日专属推荐");
            SimpleDateFormat format = new SimpleDateFormat("dd/MM");
            String date = format.format(new Date());
            SpannableStringBuilder spannableString = new SpannableStringBuilder(date);
            double fontSize = tv_date.getTextSize();
            int bigFontSize = (int) Math.round(fontSize * 2.1);
            // "dd/MM" always starts with two day digits, so the span 0 to 2 enlarges exactly the
            // day. For example, a 30px text size gives round(63.0) = 63px.
            spannableString.setSpan(new AbsoluteSizeSpan(bigFontSize), 0, 2, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
            tv_date.setText(spannableString);
        }
    }
}
