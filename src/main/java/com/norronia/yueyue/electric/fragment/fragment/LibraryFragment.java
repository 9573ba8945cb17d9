/*
 * Shows the music library as a list of categories, each with its tracks, filled from results that
 * arrive as events on the event bus. onCreateView binds views, registers for events, and sets up
 * the loading placeholder, pull-to-refresh and click handlers before requesting data;
 * onEventLibrary or onEventLibraryIOE then ends each request by clearing the loading flag and the
 * refresh spinner. categories is one list shared by reference with the adapter and the play
 * service, so it is cleared and refilled in place rather than replaced. The title bar's play icon
 * animation is re-evaluated on many events through updatePlayAnimation, with
 * playAnimationSuppressed recording whether this page is hidden or covered.
 */
package com.norronia.yueyue.electric.fragment.fragment;

import android.graphics.drawable.AnimationDrawable;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import butterknife.Bind;
import butterknife.ButterKnife;

import com.norronia.yueyue.electric.R;
import com.norronia.yueyue.electric.adapter.library.LibraryCategoryAdapter;
import com.norronia.yueyue.electric.application.BaseApplication;
import com.norronia.yueyue.electric.base.fragment.BaseFragment;
import com.norronia.yueyue.electric.api.MusicApi;
import com.norronia.yueyue.electric.entity.base_music.BaseMusic;
import com.norronia.yueyue.electric.entity.event_bus.EventAppRunStatus;
import com.norronia.yueyue.electric.entity.event_bus.EventClosedPlay;
import com.norronia.yueyue.electric.entity.event_bus.EventOpenDrag;
import com.norronia.yueyue.electric.entity.event_bus.EventOpenPlay;
import com.norronia.yueyue.electric.entity.event_bus.EventOpenedPlay;
import com.norronia.yueyue.electric.entity.event_bus.category.EventSetCate;
import com.norronia.yueyue.electric.entity.event_bus.download.EventDownloadNext;
import com.norronia.yueyue.electric.entity.event_bus.drag_left.EventCloseMainSliding;
import com.norronia.yueyue.electric.entity.event_bus.drag_left.EventOpenMainSliding;
import com.norronia.yueyue.electric.entity.event_bus.event_inter.EventInterFragmentHide;
import com.norronia.yueyue.electric.entity.event_bus.event_inter.EventInterFragmentShow;
import com.norronia.yueyue.electric.entity.event_bus.event_inter.album.EventInterAlbumFragment2Hide;
import com.norronia.yueyue.electric.entity.event_bus.library.EventLibrary;
import com.norronia.yueyue.electric.entity.event_bus.library.EventLibraryIOE;
import com.norronia.yueyue.electric.entity.event_bus.play.EventFirstPlay;
import com.norronia.yueyue.electric.entity.event_bus.play.EventFirstPrePlay;
import com.norronia.yueyue.electric.entity.event_bus.play.EventPause;
import com.norronia.yueyue.electric.entity.event_bus.play.EventPlay;
import com.norronia.yueyue.electric.entity.event_bus.play.EventSetPlayList;
import com.norronia.yueyue.electric.entity.event_bus.skin.EventChangeSkinColor;
import com.norronia.yueyue.electric.entity.normal_entity.library.Category;
import com.norronia.yueyue.electric.entity.normal_entity.library.LibraryCategoryAll;
import com.norronia.yueyue.electric.entity.normal_entity.recommend.RecommendMusic;
import com.norronia.yueyue.electric.fragment.fragment.inter_fragment.library.CategoryListFragment;
import com.norronia.yueyue.electric.service.MusicPlayService;
import com.norronia.yueyue.electric.ui.skin.SkinManager;
import com.norronia.yueyue.electric.util.eventbus.EventBusHelper;
import com.norronia.yueyue.electric.widget.WrapContentLinearLayoutManager;
import com.norronia.yueyue.electric.widget.ToastUtil;
import com.norronia.yueyue.electric.widget.loading.LoadView;
import com.norronia.yueyue.electric.widget.myBGA.BGARefreshLayout;
import com.norronia.yueyue.electric.widget.myBGA.RefreshViewHolder;
import com.norronia.yueyue.electric.widget.popup.CommonMusicPopupWindow;

import java.util.ArrayList;
import java.util.List;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

/**
 * Acts as the refresh layout's delegate, so a pull-down triggers a reload that bypasses the cache.
 */
public class LibraryFragment extends BaseFragment implements BGARefreshLayout.BGARefreshLayoutDelegate {

    @Bind(R.id.iv_menu)
    View            iv_menu;
    @Bind(R.id.rl_title_view2)
    View            rl_title_view2;
    @Bind(R.id.rl_search)
    RelativeLayout  rl_search;
    @Bind(R.id.iv_goto_play)
    ImageView       iv_goto_play;
    @Bind(R.id.bga_recommend)
    BGARefreshLayout bga_recommend;
    @Bind(R.id.load_view)
    LoadView        load_view;
    @Bind(R.id.rv_recommend)
    RecyclerView    rv_recommend;

    View            rootView;
    /**
     * Passed to the inner pages this fragment opens (search, category list) and compared in
     * onEventInterAlbumFragment2Hide, so only pages opened from here trigger its handling.
     */
    String          TAG      = LibraryFragment.class.getSimpleName();
    /**
     * True from loadData until a success or failure event arrives. The retry button checks it so
     * it does not start a second request.
     */
    boolean         loading  = false;
    LibraryCategoryAdapter adapter;
    /**
     * Handed by reference to the adapter and to markPlayingInCategories. It must be mutated in
     * place so both keep seeing the current contents.
     */
    List<LibraryCategoryAll> categories = new ArrayList<>();
    AnimationDrawable playAnimation;
    /**
     * True while this page is hidden, or while the play screen or an inner page has been shown
     * over it; updatePlayAnimation then keeps the icon stopped.
     */
    boolean     playAnimationSuppressed = false;
    /**
     * Milliseconds recorded when the run status is 1. It stays zero until the first such event.
     */
    private long backgroundTime;

    @Override
    @Nullable
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        // Inflated without a parent, so the root element's layout_ attributes are not resolved
        // against the container.
        rootView = inflater.inflate(R.layout.fragment_recommend, null, false);

        ButterKnife.bind(this, rootView);
        // Registers before loadData so that the result events for the first request have a
        // subscriber.
        EventBusHelper.register(this);

        // The cast requires iv_goto_play's background to be an AnimationDrawable. Stopping it
        // gives a known starting state for updatePlayAnimation.
        playAnimation = (AnimationDrawable) iv_goto_play.getBackground();
        playAnimation.stop();

        initLoadView();
        initRefresh();
        initClickListeners();

        // The first load may be served from cache; only pull-down refresh passes true.
        loadData(false);
        return rootView;
    }


    @Override
    public void onDestroyView() {
        // Unbinding nulls the view fields, and unregistering in the same method stops event
        // handlers from reaching those nulled fields.
        ButterKnife.unbind(this);
        EventBusHelper.unregister(this);
        super.onDestroyView();
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEventAppRunStatus(EventAppRunStatus eventAppRunStatus) {
        // Status 1 stamps the time and status 2 reloads if at least 3,600,000 ms have passed.
        // Example: stamped at t, a status 2 at t + 3,600,000 reloads but one at t + 3,599,999 does
        // not. A status 2 with no earlier 1 compares against zero, so it always reloads.
        if (eventAppRunStatus.getStatus() == 1) {
            backgroundTime = System.currentTimeMillis();
        } else if (eventAppRunStatus.getStatus() == 2) {
            if (System.currentTimeMillis() - backgroundTime >= 1000 * 60 * 60) {
                loadData(false);
            }
        }
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEventClosedPlay(EventClosedPlay event) {
        playAnimationSuppressed = false;
        updatePlayAnimation();
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEventDownloadNext(EventDownloadNext eventDownloadNext) {
        eventDownloadNext.getMusicDownload().getId();
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEventFirstPlay(EventFirstPlay eventFirstPlay) {
        updatePlayAnimation();
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEventFirstPrePlay(EventFirstPrePlay eventFirstPlay) {
        // categories only becomes non-empty in onEventLibrary, just before the adapter is created,
        // so this check also keeps a null adapter out of the call.
        String id = eventFirstPlay.getBaseMusic().getId();
        if (categories.size() != 0) {
            MusicPlayService.instance.markPlayingInCategories(categories, adapter, id);
        }
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEventInterAlbumFragment2Hide(EventInterAlbumFragment2Hide eventInterAlbumFragment2Hide) {
        String tag = eventInterAlbumFragment2Hide.getTag();
        // Hides of pages opened by other fragments carry a different tag and are ignored here.
        if (!TAG.equals(tag)) {
            return;
        }
        EventBus.getDefault().post(new EventCloseMainSliding());
        playAnimationSuppressed = false;
        updatePlayAnimation();
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEventInterFragmentShow(EventInterFragmentShow eventShowInterFragment) {
        // Suppresses the icon on every inner-page show, whichever fragment posted it, because the
        // event is not checked for a tag.
        playAnimationSuppressed = true;
        updatePlayAnimation();
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEventInterFragmentHide(EventInterFragmentHide event) {
        // Closing an inner page by Back or a swipe returns to this page.
        playAnimationSuppressed = isHidden();
        updatePlayAnimation();
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEventLibrary(EventLibrary eventRecommend) {
        // Ends the request whatever the content. The list is cleared and refilled in place so the
        // adapter's reference stays valid.
        loading = false;
        bga_recommend.endRefreshing();
        categories.clear();

        List<LibraryCategoryAll> cate_list = eventRecommend.getCate_list();
        // Filters the incoming list itself, dropping null entries and categories with no tracks,
        // before copying.
        removeEmptyCategories(cate_list);
        categories.addAll(cate_list);
        // The first success creates the adapter; later successes only notify it.
        setupRecyclerView();
        load_view.setVisibility(View.GONE);

        try {
            // Hands the first category's tracks to the play service. If every category was
            // filtered out, get(0) throws IndexOutOfBoundsException, which the catch absorbs so
            // the list still shows.
            MusicPlayService.instance.loadPlayList((List) categories.get(0).getDance_list());
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEventLibraryIOE(EventLibraryIOE eventRecommendIOE) {
        loading = false;
        bga_recommend.endRefreshing();

        // With nothing loaded yet, the full-screen failure state appears. If earlier data is on
        // screen, it stays and only a toast reports the failure.
        if (categories.size() == 0) {
            load_view.setVisibility(View.VISIBLE);
            load_view.setLoadFailed(getActivity());
        } else {
            ToastUtil.instance.showMessageInContext(BaseApplication.instance, "加载失败!");
        }

    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEventOpenedPlay(EventOpenedPlay eventOpenedPlay) {
        // The play screen opening over this page stops the icon until a close or hide event clears
        // the flag.
        playAnimationSuppressed = true;
        updatePlayAnimation();
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEventPause(EventPause eventPause) {
        // Pause and play events only trigger a re-check; the service's isPlaying decides whether
        // the icon runs.
        updatePlayAnimation();
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEventPlay(EventPlay eventPlay) {
        updatePlayAnimation();
    }

    @Override
    public void onHiddenChanged(boolean hidden) {
        super.onHiddenChanged(hidden);
        // While hidden the animation stays stopped; on showing it restarts if music is playing.
        playAnimationSuppressed = hidden;
        updatePlayAnimation();
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEventChangeSkinColor(EventChangeSkinColor eventChangeSkinColor) {
        // Only the title bar is recolored when the skin changes.
        SkinManager.getInstance().applyBackgroundColor(rl_title_view2);
    }

    public void loadData(boolean ignoreCache) {
        // Set before the request. onEventLibrary and onEventLibraryIOE set it back to false.
        loading = true;
        MusicApi.getInstance().loadLibrary(ignoreCache);
    }

    private void setupRecyclerView() {
        // The adapter wraps categories by reference, so later refills only need
        // notifyDataSetChanged.
        if (adapter == null) {
            WrapContentLinearLayoutManager layoutManager = new WrapContentLinearLayoutManager(getActivity());
            rv_recommend.setLayoutManager(layoutManager);
            rv_recommend.setHasFixedSize(true);
            rv_recommend.setNestedScrollingEnabled(false);

            adapter = new LibraryCategoryAdapter(categories);
            // The listener is attached before the adapter is set on the list, so every click finds
            // a handler.
            setupAdapterListener();
            rv_recommend.setAdapter(adapter);
        } else {
            adapter.notifyDataSetChanged();
        }
    }

    private void setupAdapterListener() {
        adapter.setListener(new LibraryCategoryAdapter.OnSectionClickListener() {
            @Override
            public void onChildClick(View v, int groupPosition, int childPosition) {
                // The player opens on every tap, even for the track already current; only
                // replacing the playlist is skipped for that track.
                EventBus.getDefault().post(new EventOpenPlay());
                BaseMusic baseMusic = categories.get(groupPosition).getDance_list().get(childPosition);
                if (MusicPlayService.instance.isCurrentMusic(baseMusic.getId())) {
                    return;
                }
                // Sends the tapped track's whole category as the playlist, together with the
                // tapped index.
                EventBus.getDefault().post(new EventSetPlayList((List) categories.get(groupPosition).getDance_list(), childPosition));
            }

            @Override
            public void onMoreClick(View v, int groupPosition) {
                openCategory(categories.get(groupPosition));
            }

            @Override
            public void onChildMoreClick(View v, int groupPosition, int childPosition) {
                // The popup takes iv_menu as its anchor and is shown at the bottom centre of the
                // window that view belongs to.
                RecommendMusic recommendMusic = categories.get(groupPosition).getDance_list().get(childPosition);
                CommonMusicPopupWindow commonMusicPopupWindow = new CommonMusicPopupWindow(getActivity(),
                        recommendMusic, iv_menu);
                commonMusicPopupWindow.showAtLocation(iv_menu, Gravity.BOTTOM | Gravity.CENTER_HORIZONTAL, 0, 0);
            }
        });
    }

    private void initClickListeners() {
        iv_menu.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                EventBus.getDefault().post(new EventOpenDrag());
            }
        });
        rl_search.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

            }
        });
        iv_goto_play.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                EventBus.getDefault().post(new EventOpenPlay());
            }
        });
        // Search opens as an inner page. The show event goes out first so the icon is suppressed,
        // then the page carrying this TAG is slid in.
        rl_search.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                EventBus.getDefault().post(new EventInterFragmentShow(1));
                SearchFragment fragment = new SearchFragment();
                Bundle bundle = new Bundle();
                bundle.putString("tag", TAG);
                fragment.setArguments(bundle);
                EventBus.getDefault().post(new EventOpenMainSliding(LibraryFragment.this, fragment));
            }
        });
    }

    private void openCategory(LibraryCategoryAll button) {
        // As with search, the show event is posted before the page opens.
        EventBus.getDefault().post(new EventInterFragmentShow(2));
        CategoryListFragment categoryFragment = new CategoryListFragment();

        // Builds an id-and-name copy of every loaded category and marks the tapped one selected.
        // Example: with A, B, C loaded and B tapped, the result is A, B (selected), C.
        // TextUtils.equals treats two null ids as equal.
        List<Category> categories2 = new ArrayList<>();
        for (LibraryCategoryAll category : categories) {
            Category category1 = new Category(category.getId(), category.getName());
            if (TextUtils.equals(category.getId(), button.getId())) {
                category1.setSelected(true);
            }
            categories2.add(category1);
        }

        // Posted sticky before the page opens, so CategoryListFragment still receives it when it
        // registers later.
        EventBus.getDefault().postSticky(new EventSetCate(button, categories2, TAG));
        EventBus.getDefault().post(new EventOpenMainSliding(this, categoryFragment));
    }

    private void initRefresh() {
        bga_recommend.setDelegate(this);

        RefreshViewHolder refreshViewHolder = new RefreshViewHolder(getActivity(), false);
        refreshViewHolder.setPullDownImageRes(R.drawable.mycar_refresh_logo);
        refreshViewHolder.setReleaseRefreshImageRes(R.drawable.icon_refresh);
        refreshViewHolder.setRefreshingImageRes(R.drawable.mycar_loading_logo);

        bga_recommend.setRefreshViewHolder(refreshViewHolder);
        // Only pull-down is enabled; onBGARefreshLayoutBeginLoadingMore returning false declines
        // load-more.
        bga_recommend.setPullDownRefreshEnable(true);
    }

    private void removeEmptyCategories(List<LibraryCategoryAll> getCateList2) {
        // Matches are collected first and removed afterwards, because removing inside the for-each
        // loop would throw ConcurrentModificationException. removeAll also drops every null entry
        // that was collected.
        List<LibraryCategoryAll> removeCategories = new ArrayList<>();

        for (LibraryCategoryAll category : getCateList2) {
            if (category == null || category.getDance_list() == null
                    || category.getDance_list().size() < 1) {
                removeCategories.add(category);
            }
        }

        getCateList2.removeAll(removeCategories);
    }

    @Override
    public boolean onBackPressed() {
        // Re-checks the icon on every back press and always returns false.
        updatePlayAnimation();
        return false;
    }

    private void initLoadView() {
        // The placeholder stays up until the first success hides it. Retry does nothing while a
        // request is outstanding.
        load_view.setVisibility(View.VISIBLE);
        load_view.showLoadingWithRetry(getActivity(), new LoadView.RetryListener() {
            @Override
            public void onRetry() {
                if (!loading) {
                    loadData(false);
                }
            }
        });
    }

    @Override
    public void onBGARefreshLayoutBeginRefreshing(BGARefreshLayout bgaRefreshLayout) {
        // Pull-down passes true to bypass the cache; either result handler ends the spinner.
        loadData(true);
    }

    @Override
    public boolean onBGARefreshLayoutBeginLoadingMore(BGARefreshLayout bgaRefreshLayout) {
        return false;
    }

    /**
     * Does nothing before the animation is set up. Stops the animation when
     * playAnimationSuppressed is true; otherwise runs it only while the service reports playback, stopping it when not, and never
     * restarts a running one.
     */
    private void updatePlayAnimation() {
        if (playAnimation == null) {
            return;
        }

        if (playAnimationSuppressed) {
            if (playAnimation.isRunning()) {
                playAnimation.stop();
            }
        } else {
            // Reaching this branch needs MusicPlayService.instance to be non-null, since isPlaying
            // is called on it directly.
            if (!MusicPlayService.instance.isPlaying()) {
                if (playAnimation.isRunning()) {
                    playAnimation.stop();
                }
            } else if (!playAnimation.isRunning()) {
                playAnimation.start();
            }
        }
    }
}
