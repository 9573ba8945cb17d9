/*
 * Shows a singer's top songs in a vertical list whose header holds a horizontal album grid.
 * onCreateView binds the views, registers for EventBus and builds the header, but both lists stay
 * empty until an EventSinger tagged with SingerFragment's name arrives. That event trims songs to
 * five and albums to four, then builds or refreshes both adapters. Taps become posted events:
 * songs go to the player, and albums and "more" rows open other screens. Play and download events
 * re-sync the song list with the player service, and onDestroyView unregisters and drops the
 * adapters.
 */
package com.norronia.yueyue.electric.fragment.fragment.inter_fragment.singer.inter;

import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import android.support.annotation.Nullable;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.RecyclerView;

import butterknife.Bind;
import butterknife.ButterKnife;

import com.norronia.yueyue.electric.R;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.norronia.yueyue.electric.activity.download.DownloadActivity;
import com.norronia.yueyue.electric.adapter.library.LibraryMultiAdapter;
import com.norronia.yueyue.electric.adapter.recommend.RecommendAdapter;
import com.norronia.yueyue.electric.base.fragment.BaseFragment;
import com.norronia.yueyue.electric.entity.base_music.BaseMusic;
import com.norronia.yueyue.electric.entity.event_bus.EventOpenPlay;
import com.norronia.yueyue.electric.entity.event_bus.download.EventDownloadNext;
import com.norronia.yueyue.electric.entity.event_bus.download.EventGoDownload;
import com.norronia.yueyue.electric.entity.event_bus.event_inter.album.EventInterAlbumFragment2HideBySingerId;
import com.norronia.yueyue.electric.entity.event_bus.event_inter.singer.EventSingerAlbumShowOrHide;
import com.norronia.yueyue.electric.entity.event_bus.event_inter.singer.sliding.EventOpenSingerSliding;
import com.norronia.yueyue.electric.entity.event_bus.play.EventFirstPrePlay;
import com.norronia.yueyue.electric.entity.event_bus.play.EventSetPlayList;
import com.norronia.yueyue.electric.entity.event_bus.singer.EventSetContainer;
import com.norronia.yueyue.electric.entity.event_bus.singer.EventSinger;
import com.norronia.yueyue.electric.entity.normal_entity.album.DailyAlbum;
import com.norronia.yueyue.electric.entity.normal_entity.singer.SingerMusic;
import com.norronia.yueyue.electric.util.ResUtils;
import com.norronia.yueyue.electric.util.LoginHelper;
import com.norronia.yueyue.electric.util.SpUtils;
import com.norronia.yueyue.electric.util.eventbus.EventBusHelper;
import com.norronia.yueyue.electric.request.OkHttpUtil;
import com.norronia.yueyue.electric.fragment.fragment.inter_fragment.singer.SingerFragment;
import com.norronia.yueyue.electric.service.MusicPlayService;
import com.norronia.yueyue.electric.widget.GridDividerDecoration;
import com.norronia.yueyue.electric.widget.ItemMoreView;
import com.norronia.yueyue.electric.widget.ToastUtil;
import com.norronia.yueyue.electric.widget.WrapContentLinearLayoutManager;
import com.norronia.yueyue.electric.widget.popup.CommonMusicPopupWindow;

import java.util.ArrayList;
import java.util.List;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

public class SingerOpusFragment extends BaseFragment {


    /**
     * TAG also serves as the OkHttp request tag that onDestroyView cancels.
     */
    String TAG = SingerOpusFragment.class.getSimpleName();
    @Bind(2131296934)
    RecyclerView rv_singer_hot;
    /**
     * musicList and albums are the same objects for the fragment's lifetime. onEventSinger clears
     * and refills them in place, and the click handlers index into them by adapter position.
     */
    ArrayList<SingerMusic> musicList = new ArrayList<>();
    ArrayList<DailyAlbum> albums = new ArrayList<>();
    View rootView;
    RecommendAdapter musicAdapter;
    View headerView;
    ItemMoreView moreAlbumView;
    /**
     * Read from the arguments, replaced by onEventInterAlbumFragment2HideBySingerId, and passed on
     * to MoreFragment.
     */
    String singerId;
    String tag;
    RecyclerView albumRecyclerView;
    LibraryMultiAdapter albumAdapter;
    ItemMoreView moreMusicView;

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        rootView = inflater.inflate(2131427461, null, false);
        ButterKnife.bind(this, rootView);
        EventBusHelper.register(this);
        // Binding must come first so rv_singer_hot is non-null when it is announced as the
        // container. setUserVisibleHint posts the same event again whenever the fragment becomes
        // visible.
        EventBus.getDefault().post(new EventSetContainer(rv_singer_hot, 0));
        readArguments();
        // The header has to exist before the first EventSinger, because setupAlbumList uses
        // albumRecyclerView and setupMusicList attaches headerView.
        initHeaderViews(inflater);
        return rootView;
    }

    private void addHeader() {
        musicAdapter.setHeaderView(headerView);
    }

    private void initMusicMoreView() {
        moreMusicView = new ItemMoreView(getActivity());
        moreMusicView.setPadding(ResUtils.getDimenPixels(2131165352), ResUtils.getDimenPixels(2131165642),
                ResUtils.getDimenPixels(2131165352), ResUtils.getDimenPixels(2131165278));
        musicAdapter.setFooterView(moreMusicView);
        musicAdapter.setLoadMoreEnabled(false);
        // Tapping the footer opens the full song list with key_type 2.
        moreMusicView.setOnClickListener((v) -> onMusicMoreClick(v));
    }

    private void readArguments() {
        Bundle bundle = getArguments();
        // Bundle.getString returns null for a missing key, so singerId or tag may be null here.
        singerId = bundle.getString("singer_id");
        tag = bundle.getString("tag");

    }

    private void onMusicMoreClick(View v) {
        openMoreFragment(2);
    }

    /**
     * Both "more" rows open the same MoreFragment and are told apart by key_type: 1 comes from the
     * album row and 2 from the song footer. The tag is SingerFragment's simple name, the same
     * value onEventSinger filters on.
     */
    private void openMoreFragment(int key_type) {
        MoreFragment moreFragment = new MoreFragment();
        Bundle bundle = new Bundle();
        bundle.putString("tag", SingerFragment.class.getSimpleName());
        bundle.putString("singer_id", singerId);
        bundle.putInt("key_type", key_type);
        moreFragment.setArguments(bundle);
        EventBus.getDefault().post(new EventOpenSingerSliding(moreFragment));
    }

    private void onAlbumMoreClick(View v) {
        openMoreFragment(1);
    }

    private void setupMusicList() {
        // Only the first call configures the RecyclerView and creates the adapter. Later calls
        // come after onEventSinger has refilled musicList in place, so they only notify.
        if (musicAdapter == null) {
            WrapContentLinearLayoutManager manager = new WrapContentLinearLayoutManager(getActivity());
            rv_singer_hot.setLayoutManager(manager);
            rv_singer_hot.setHasFixedSize(true);
            rv_singer_hot.setNestedScrollingEnabled(false);
            musicAdapter = new RecommendAdapter<>(getActivity(), musicList);
            musicAdapter.setLoadMoreEnabled(false);
            musicAdapter.setHeaderEnabled(true);
            // Listeners, footer and header are attached before setAdapter, so the first layout
            // already includes them.
            bindMusicListeners();
            initMusicMoreView();
            addHeader();
            rv_singer_hot.setAdapter(musicAdapter);
            return;
        }
        musicAdapter.notifyDataSetChanged();
    }

    private void bindMusicListeners() {
        musicAdapter.setOnItemClickListener(new RecommendAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(int position) {
                EventBus.getDefault().post(new EventOpenPlay());
                BaseMusic baseMusic = musicList.get(position);
                // EventOpenPlay is posted before this check. Tapping the song that is already
                // current therefore opens the player but leaves the playlist alone.
                if (MusicPlayService.PlayerHelper.isCurrent(baseMusic.getId()))
                    return;
                // The whole shown list, at most five songs, becomes the playlist, starting at the
                // tapped position.
                EventBus.getDefault().post(new EventSetPlayList<>((List) musicList, position));
            }
        });
        musicAdapter.setOnItemMoreClickListener(new RecommendAdapter.OnItemMoreClickListener() {
            @Override
            public void onItemMoreClick(int position) {
                BaseMusic music = musicList.get(position);
                new CommonMusicPopupWindow(getActivity(), music, rv_singer_hot).showAtLocation(rootView, Gravity.BOTTOM | Gravity.CENTER_HORIZONTAL, 0, 0);
            }
        });
        musicAdapter.setOnMoreClickListener(new RecommendAdapter.OnMoreClickListener() {
            @Override
            public void onMoreClick() {
                EventBus.getDefault().post(new EventOpenPlay());
                // Play-all starts the same list from index 0.
                EventBus.getDefault().post(new EventSetPlayList<>((List) musicList, 0));
            }
        });
        musicAdapter.setOnHeaderClickListener(new RecommendAdapter.OnHeaderClickListener() {
            @Override
            public void onHeaderClick() {
                // An empty stored uid is treated as logged out. In that case the user sees a toast
                // and the login screen instead of the download screen.
                if ("".equals(SpUtils.getString("uid", ""))) {
                    ToastUtil.instance.show(getActivity(),"请先登录");
                    LoginHelper.startLoginActivity();
                }else {
                    Intent intent = new Intent(getActivity(), DownloadActivity.class);
                    startActivity(intent);
                    // The event is sticky, so DownloadActivity still receives the list when it
                    // registers after starting.
                    EventBus.getDefault().postSticky(new EventGoDownload<>(musicList));
                }
            }
        });
    }


    private void setupAlbumList() {
        if (albumAdapter == null) {
            // Two spans on a horizontal grid lay albums out in two rows that scroll sideways. For
            // example, four albums fill two columns of two.
            GridLayoutManager manager = new GridLayoutManager(getActivity(), 2, GridLayoutManager.HORIZONTAL, false);
            albumRecyclerView.setLayoutManager(manager);
            albumRecyclerView.setNestedScrollingEnabled(true);
            albumRecyclerView.addItemDecoration(GridDividerDecoration.createHorizontal(getActivity(), 0, ResUtils.getDimenPixels(R.dimen.dp_10)));
            albumAdapter = new LibraryMultiAdapter<>(2131427477);
            bindAlbumListeners();
            albumAdapter.setNewData(albums);
            albumRecyclerView.setAdapter(albumAdapter);
            return;
        }
        albumAdapter.notifyDataSetChanged();
    }

    private void bindAlbumListeners() {
        albumAdapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                DailyAlbum album = albums.get(position);
                // Album taps only post the album id with type "Album" and 0; whatever shows the
                // album happens in the receiver.
                EventBus.getDefault().post(new EventSingerAlbumShowOrHide(album.getId(), "Album", 0));
            }
        });
    }


    /**
     * Inflates the header with the album row and its "more" entry.
     */
    private void initHeaderViews(LayoutInflater inflater) {
        // The header is inflated here without a parent and is attached to the song adapter later,
        // in addHeader.
        headerView = inflater.inflate(2131427525, null);
        moreAlbumView = headerView.findViewById(2131296569);
        albumRecyclerView = headerView.findViewById(2131296933);
        moreAlbumView.setOnClickListener((v) -> onAlbumMoreClick(v));
    }

    @Override
    public boolean onBackPressed() {
        return false;
    }

    @Override
    public void onDestroyView() {
        ButterKnife.unbind(this);
        EventBusHelper.unregister(this);
        // Cancels pending requests tagged with TAG.
        OkHttpUtil.getInstance().cancelByTag(TAG);
        // Nulling the adapters sends the next onEventSinger after a new onCreateView through the
        // first-time setup branches again, so the adapters attach to the new views.
        musicAdapter = null;
        albumAdapter = null;
        super.onDestroyView();
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEventDownloadNext(EventDownloadNext next) {
        // An empty list means no EventSinger has filled it yet, and musicAdapter may still be
        // null, so the event is ignored.
        if (musicList.size() == 0) {
            return;
        }
        String musicDownloadId = next.getMusicDownload().getId();
        MusicPlayService.PlayerHelper.setNextPlay((List) musicList, rv_singer_hot, musicAdapter, musicDownloadId, true);
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEventFirstPrePlay(EventFirstPrePlay play) {
        // The same guard as onEventDownloadNext; the position passed to setFirstPlay comes from
        // the event.
        if (musicList.size() == 0) {
            return;
        }
        BaseMusic baseMusic = play.getBaseMusic();
        int position = play.getPosition();
        String id = baseMusic.getId();
        int currentPosition = play.getPosition();
        MusicPlayService.PlayerHelper.setFirstPlay((List) musicList, rv_singer_hot, musicAdapter, position, id, true);
    }

    /**
     * Scrolls the hot list back to the top when the singer is switched.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEventInterAlbumFragment2HideBySingerId(EventInterAlbumFragment2HideBySingerId event) {
        // The list is scrolled to the top whenever it has items, before the singer ids are
        // compared. The stored id is replaced only when it differs.
        if (musicList.size() == 0) {  //暂时用于musicAdapter 是否初始化
        } else
            rv_singer_hot.scrollToPosition(0);
        String singer_id = event.getSinger_id();
        if (singerId.equals(singer_id)) {
            return;
        }
        singerId = singer_id;
    }


    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEventSinger(EventSinger event) {
        // Events whose tag is not SingerFragment's simple name are dropped.
        if (!TextUtils.equals(SingerFragment.class.getSimpleName(), event.getTag()))
            return;
        musicList.clear();
        // Songs are capped at five. For example, 12 songs give actualSize 12, which is cut to 5,
        // so subList(0, 5) is taken; 3 songs keep all 3.
        int actualSize = event.getDance_list().size();
        int displaySize = 5;
        if (actualSize > 5) {
            actualSize = displaySize;
        }
        musicList.addAll(event.getDance_list().subList(0, actualSize));
        setupMusicList();

        albums.clear();
        actualSize = event.getAlbum_list().size();
        displaySize = 4;
        // Albums are capped the same way at four. For example, 6 albums give subList(0, 4).
        if (actualSize > displaySize) {
            actualSize = displaySize;
        }
        albums.addAll(event.getAlbum_list().subList(0, actualSize));
        setupAlbumList();

        // These titles rely on setupMusicList having created moreMusicView and on initHeaderViews
        // having found moreAlbumView. The counts come from the event rather than the trimmed
        // lists, so the rows show the full totals.
        moreAlbumView.setTextTitle("专辑 " + event.getAlbum_num());
        moreMusicView.setTextTitle("歌曲 " + event.getDance_num());

    }

    @Override
    public void setUserVisibleHint(boolean isVisibleToUser) {
        super.setUserVisibleHint(isVisibleToUser);
        if (!isVisibleToUser) {
            return;
        }
        // Visibility hints can arrive before onCreateView. The rootView check skips the post until
        // the views exist.
        if (rootView == null) {
            return;
        }
        EventBus.getDefault().post(new EventSetContainer(rv_singer_hot, 0));
    }


}
