/*
 * Shows a paged list of music for one library category, with a horizontal strip of sub-category
 * tabs and a sort radio group that both restart the list from page "1". The category, the tab list
 * and the back tag come from the sticky onEventSetCate subscriber; onCreateView then binds the
 * views, builds the tab strip, the load view and the refresh layout, and sends the first request.
 * requestCategory sets loading and passes the page, category id, keyword and sort type to
 * MusicApi. onEventCategoryInfo and onEventCategoryInfoIOE clear loading, move currentPage and
 * lastPage, and hand off to showList and updateFooter. Load-more, row clicks and playback events
 * all read the shared musicList.
 */
package com.norronia.yueyue.electric.fragment.fragment.inter_fragment.library;

import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CompoundButton;
import android.widget.ImageView;
import android.widget.RadioGroup;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.norronia.yueyue.electric.R;
import com.norronia.yueyue.electric.adapter.recommend.RecommendAdapter;
import com.norronia.yueyue.electric.api.MusicApi;
import com.norronia.yueyue.electric.base.fragment.BaseFragment;
import com.norronia.yueyue.electric.entity.base_music.BaseMusic;
import com.norronia.yueyue.electric.entity.event_bus.EventOpenPlay;
import com.norronia.yueyue.electric.entity.event_bus.category.EventCategoryInfo;
import com.norronia.yueyue.electric.entity.event_bus.category.EventCategoryInfoIOE;
import com.norronia.yueyue.electric.entity.event_bus.category.EventSetCate;
import com.norronia.yueyue.electric.entity.event_bus.download.EventDownloadNext;
import com.norronia.yueyue.electric.entity.event_bus.drag_left.EventMainSlidingEnable;
import com.norronia.yueyue.electric.entity.event_bus.event_inter.album.EventInterAlbumFragment2Hide;
import com.norronia.yueyue.electric.entity.event_bus.play.EventFirstPrePlay;
import com.norronia.yueyue.electric.entity.event_bus.play.EventSetPlayList;
import com.norronia.yueyue.electric.entity.normal_entity.library.Category;
import com.norronia.yueyue.electric.entity.normal_entity.library.LibraryCategoryAll;
import com.norronia.yueyue.electric.entity.normal_entity.search.SearchMusic;
import com.norronia.yueyue.electric.request.OkHttpUtil;
import com.norronia.yueyue.electric.util.eventbus.EventBusHelper;
import com.norronia.yueyue.electric.util.FlingUtils;
import com.norronia.yueyue.electric.util.keyboard.KeyboardUtil;
import com.norronia.yueyue.electric.util.ResUtils;
import com.norronia.yueyue.electric.service.MusicPlayService;
import com.norronia.yueyue.electric.widget.GridDividerDecoration;
import com.norronia.yueyue.electric.widget.WrapContentLinearLayoutManager;
import com.norronia.yueyue.electric.widget.ToastUtil;
import com.norronia.yueyue.electric.widget.loading.BottomView;
import com.norronia.yueyue.electric.widget.loading.LoadView;
import com.norronia.yueyue.electric.widget.myBGA.BGARefreshLayout;
import com.norronia.yueyue.electric.widget.myBGA.RefreshViewHolder;
import com.norronia.yueyue.electric.widget.popup.CommonMusicPopupWindow;

import java.util.ArrayList;
import java.util.List;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

public class CategoryListFragment extends BaseFragment implements BGARefreshLayout.BGARefreshLayoutDelegate {
    /**
     * Passed with each request so that reloadData and onDestroyView can cancel this fragment's
     * requests by tag.
     */
    String TAG = CategoryListFragment.class.getSimpleName();
    @Bind(R.id.rv_category_cate)
    RecyclerView rv_category_cate;
    @Bind(R.id.bga_category)
    BGARefreshLayout bga_category;
    @Bind(R.id.rv_category_info)
    RecyclerView rv_category_info;
    @Bind(R.id.rl_title_view)
    RelativeLayout rl_title_view;
    @Bind(R.id.rg_cate_list)
    RadioGroup rg_cate_list;
    @Bind(R.id.load_view)
    LoadView load_view;
    @Bind(R.id.iv_back_local)
    ImageView iv_back_local;
    @Bind(R.id.tv_title_view_name)
    TextView tv_title_view_name;
    BaseQuickAdapter<Category, BaseViewHolder> cateAdapter;

    LibraryCategoryAll libraryCategory;
    /**
     * This is the list handed to cateAdapter in initCateList. onEventSetCate replaces the
     * reference, so it must run before initCateList for the tabs to show its categories.
     */
    List<Category> categories = new ArrayList<Category>();

    /**
     * checkedView is the tab button currently drawn as checked, and checkedCategory is the tab the
     * user picked. Once checkedCategory is set, it is compared by identity and overrides each
     * Category's own isSelected flag.
     */
    private CompoundButton checkedView;
    private Category checkedCategory;
    BottomView bottomView;
    RecommendAdapter infoAdapter;
    /**
     * currentPage is the page to request next and lastPage is the page that was current before the
     * latest success; equal values mean there is no further page. Both start at "1" and are reset
     * to "1" by reloadData.
     */
    String currentPage = "1";
    String lastPage = "1";
    String categoryId = "";
    String keyword = "";
    String tag = "";
    /**
     * The default "2" is the value the sort listener assigns for rb_album_sort_play.
     */
    String sortType = "2";
    /**
     * Set by requestCategory and cleared only by the two category subscribers; the retry and
     * load-more paths check it so they don't send a second request while one is pending.
     */
    boolean loading;
    /**
     * musicList holds every row shown and is shared with infoAdapter and the playback subscribers;
     * loadedList holds only the items from the latest response, which showList uses to size its
     * insert.
     */
    List<SearchMusic> musicList = new ArrayList<>();
    List<SearchMusic> loadedList;
    View rootView;
    @Override
    public void onBGARefreshLayoutBeginRefreshing(BGARefreshLayout refreshLayout) {

    }

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        rootView = inflater.inflate(R.layout.fragment_category, null, false);
        ButterKnife.bind(this, rootView);
        EventBusHelper.register(this);
        // Takes categoryId from libraryCategory only if onEventSetCate has already set it;
        // otherwise categoryId stays empty.
        updateCategoryId();
        hideTitle();
        initPlaceholder();
        initCateList();
        initLoadView();
        initRefreshLayout();
        // The first request asks for page "1" with onPrePlay true.
        requestCategory(true);
        setListeners();
        return rootView;
    }

    private void initPlaceholder() {

    }

    private void initCateList() {
        LinearLayoutManager manager = new WrapContentLinearLayoutManager(getActivity());
        manager.setOrientation(LinearLayoutManager.HORIZONTAL);
        rv_category_cate.setLayoutManager(manager);
        rv_category_cate.addItemDecoration(GridDividerDecoration.createHorizontal(getContext(), 0, ResUtils.getDimenPixels(R.dimen.online_sub_cate_divider_height)));
        cateAdapter = new BaseQuickAdapter<Category, BaseViewHolder>(R.layout.recyclerview_item_online_cate) {
            @Override
            protected void convert(BaseViewHolder baseViewHolder, Category category) {
                CompoundButton view = baseViewHolder.getView(R.id.rb_cate);
                view.setText(category.getName());
                // Before any tab is clicked, each Category's own flag decides; after a click, only
                // the Category instance stored in checkedCategory is drawn as checked.
                boolean selected = checkedCategory != null ? category == checkedCategory : category.isSelected();
                view.setChecked(selected);
                // Rows are recycled, so when the button that was checked gets rebound to an
                // unselected category, checkedView is dropped, and a later click does not uncheck
                // a row that now shows another category.
                if (selected)
                    checkedView = view;
                else if (checkedView == view)
                    checkedView = null;
            }
        };
        cateAdapter.setNewData(categories);
        setCateClickListener();
        rv_category_cate.setAdapter(cateAdapter);
    }


    private void reloadData() {
        // Resets the list for a new tab or sort: stops the fling, scrolls to the top, sets both
        // pages to "1", shows the load view, cancels any pending request under TAG, and then
        // requests page "1".
        FlingUtils.stopFling(rv_category_info);
        if (loadedList != null)
            loadedList.clear();
        rv_category_info.scrollToPosition(0);
        lastPage = currentPage = "1";
        load_view.setVisibility(View.VISIBLE);
        if (loading) {
            OkHttpUtil.getInstance().cancelByTag(TAG);
        }
        requestCategory(true);
    }
    /**
     * 初始化RefreshLayout
     */
    private void initRefreshLayout() {
        // The fragment receives the load-more callback. Pull-down is switched off below, so
        // loading from the bottom is the only gesture the layout handles.
        bga_category.setDelegate(this);
        // 设置下拉刷新和上拉加载更多的风格
        RefreshViewHolder refreshViewHolder = new RefreshViewHolder(getActivity(), true);
        refreshViewHolder.setRefreshingImageRes(R.mipmap.bga_refresh_refreshing_black);
        refreshViewHolder.setReleaseRefreshImageRes(R.mipmap.bga_refresh_start_refresh);
        refreshViewHolder.setLoadingMoreImageRes(R.mipmap.bga_refresh_loading_more);
        bga_category.setRefreshViewHolder(refreshViewHolder);
        bga_category.setPullDownRefreshEnable(false);
    }


    private void updateCategoryId() {
        if (libraryCategory != null) {
            categoryId = libraryCategory.getId();
            libraryCategory.getName();
        }
    }

    private void hideTitle() {
        tv_title_view_name.setVisibility(View.GONE);
    }
    private void initLoadView() {
        load_view.setVisibility(View.VISIBLE);
        load_view.showLoadingWithRetry(getActivity(),
                new LoadView.RetryListener() {
                    @Override
                    public void onRetry() {
                        // A retry is ignored while a request is still pending.
                        if (!loading) {
                            requestCategory(true);
                        }
                    }
                });
    }

    private void showList() {
        // The adapter is created on the first result. initBottomView runs before setAdapter
        // because it reads musicList to choose the footer's first state. Later results only notify
        // insertions.
        if (infoAdapter == null) {
            LinearLayoutManager manager = new WrapContentLinearLayoutManager(getActivity());
            rv_category_info.setLayoutManager(manager);
            rv_category_info.setHasFixedSize(true);
            rv_category_info.setNestedScrollingEnabled(false);
            infoAdapter = new RecommendAdapter(getActivity(), musicList);
            setAdapterListeners();
            initBottomView();
            rv_category_info.setAdapter(infoAdapter);
        } else {
            // Inserts only the tail just appended: e.g. 30 items total with 10 newly loaded
            // inserts positions 20 to 29.
            infoAdapter.notifyItemRangeInserted(musicList.size() - loadedList.size(), loadedList.size());
        }
        // updateFooter depends on the bottomView that the first branch created.
        updateFooter();
        load_view.setVisibility(View.GONE);
    }
    private void setAdapterListeners() {
        infoAdapter.setOnItemClickListener(new RecommendAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(int pos) {
                // EventOpenPlay is posted on every row click. The play list is replaced only when
                // the clicked track is not already the current one.
                EventBus.getDefault().post(new EventOpenPlay());
                BaseMusic baseMusic = musicList.get(pos);
                if (MusicPlayService.instance.isCurrentMusic(baseMusic.getId())) {
                    return;
                } else {
                    // The whole musicList goes with the clicked index, so playback starts at that
                    // row within this list.
                    EventBus.getDefault().post(new EventSetPlayList((List) musicList, pos));
                }

            }
        });
        infoAdapter.setOnItemMoreClickListener(new RecommendAdapter.OnItemMoreClickListener() {
            @Override
            public void onItemMoreClick(int pos) {
                SearchMusic baseMusic = musicList.get(pos);
                new CommonMusicPopupWindow(getActivity(), baseMusic, bga_category)
                        .showAtLocation(bga_category, Gravity.BOTTOM | Gravity.CENTER_HORIZONTAL, 0, 0);
            }
        });
    }


    private void setCateClickListener() {
        cateAdapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter baseQuickAdapter, View view, int pos) {
                // Clicking the tab that is already checked does nothing. Any other tab unchecks
                // the previous one and records the picked category and its id before the reload.
                if (checkedView == view) {
                    return;
                } else {
                    if (checkedView != null) {
                        checkedView.setChecked(false);
                    }
                    if (view instanceof CompoundButton) {
                        CompoundButton button = (CompoundButton) view;
                        button.setChecked(true);
                        checkedView = button;
                        checkedCategory = categories.get(pos);
                        categoryId = categories.get(pos).getId();
                    }
                }

                // Reached for any click on a different tab, even when the view is not a
                // CompoundButton; in that case categoryId is unchanged.
                reloadData();
            }
        });
    }

    @Override
    public void onDestroyView() {
        // unbind nulls the views that the subscribers below touch, so the subscriptions are
        // removed and requests tagged TAG are cancelled in the same step.
        ButterKnife.unbind(this);
        EventBusHelper.unregister(this);
        OkHttpUtil.getInstance().cancelByTag(TAG);
        super.onDestroyView();
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEventCategoryInfo(EventCategoryInfo ec) {
        // On success, loading is cleared, the load-more spinner stops, and the pages move on.
        // Example: a request for page "1" that returns p "2" leaves lastPage "1" and currentPage
        // "2", so more pages exist; a later response with p "2" makes both "2", which ends the
        // list.
        loading = false;
        bga_category.endLoadingMore();
        loadedList = ec.getList();
        lastPage = currentPage;
        currentPage = ec.getP();
        // When the event is flagged isWait, its items replace musicList and every row is redrawn;
        // otherwise they are appended, and showList inserts only the new tail.
        if (ec.isWait())
            musicList.clear();
        musicList.addAll(loadedList);
        if (ec.isWait() && infoAdapter != null)
            infoAdapter.notifyDataSetChanged();
        showList();
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEventCategoryInfoIOE(EventCategoryInfoIOE ec) {
        String msg = ec.getMsg();
        loading = false;
        bga_category.endLoadingMore();
        // An empty-data message is treated as success with no new items; other failures show the
        // full-screen retry view only when nothing is displayed, otherwise just a toast.
        if ("没有数据".equals(msg)) {
            // Equal pages mean the request went out with both values the same, as after reloadData
            // sets them to "1", so the empty result replaces whatever is shown. Setting lastPage
            // and an empty loadedList then marks the end of the list, and showList inserts
            // nothing.
            if (currentPage.equals(lastPage)) {
                musicList.clear();
                if (infoAdapter != null)
                    infoAdapter.notifyDataSetChanged();
            }
            lastPage = currentPage;
            loadedList = new ArrayList<>();
            showList();
        } else if (musicList.size() == 0) {
            load_view.setVisibility(View.VISIBLE);
            load_view.setLoadFailed(getActivity());
        } else {
            ToastUtil.instance.showMessageInContext(getActivity(), "加载失败");
        }
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEventDownloadNext(EventDownloadNext edn) {
        String id = edn.getMusicDownload().getId();
        // A non-empty musicList means showList has run and infoAdapter exists, because musicList
        // grows only in onEventCategoryInfo, which calls showList.
        if (musicList.size() == 0) {
            return;
        }
        MusicPlayService.instance.refreshItem((List) musicList, rv_category_info, infoAdapter, id);
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEventFirstPrePlay(EventFirstPrePlay efpp) {
        if (musicList.size() == 0) {
            return;
        }
        BaseMusic baseMusic = efpp.getBaseMusic();
        // The event's position is passed on as the offset for refreshVisibleItem, together with
        // the music id.
        int offset = efpp.getPosition();

        String id = baseMusic.getId();
        efpp.getPosition();
        MusicPlayService.instance.refreshVisibleItem((List) musicList, rv_category_info, infoAdapter, offset, id);
    }

    @Subscribe(sticky = true, threadMode = ThreadMode.MAIN)
    public void onEventSetCate(EventSetCate esc) {
        // Stores the tag that the back button posts, the category and its id, and the tab list.
        // The sticky event is then removed, so it is handled only once.
        tag = esc.getTag();
        libraryCategory = esc.getLibraryCategoryAll();
        if (libraryCategory != null) {
            categoryId = libraryCategory.getId();
            libraryCategory.getName();
        }
        categories = esc.getCategoryList();
        EventBus.getDefault().removeStickyEvent(EventSetCate.class);
    }

    private void initBottomView() {
        bottomView = new BottomView(getActivity());
        infoAdapter.setFooterView(bottomView);
        // Sets the footer's first state, which is either the empty-list text or the end-of-list
        // state; updateFooter replaces it whenever showList runs.
        if (musicList.size() == 0) {
            bottomView.setCompletedNone("还没有数据哦");
        } else {
            bottomView.showNoData();
        }
    }


    private void requestCategory(boolean onPrePlay) {
        loading = true;
        // onPrePlay is true for the first request, retries and reloads, and false for load-more.
        MusicApi.getInstance().loadCategoryDetailList(currentPage, categoryId, keyword, sortType, TAG, onPrePlay);
    }


    private void updateFooter() {
        // Example: with lastPage "1" and currentPage "2" the footer asks for a pull to load more;
        // with both "2" it shows the end state, or the empty text if there are no rows.
        if (currentPage.equals(lastPage)) {
            if (musicList.size() == 0) {
                bottomView.setCompletedNone("还没有数据哦");
            } else {
                bottomView.showNoData();
            }
        } else {
            bottomView.setCompletedMoreText("上拉加载更多");
        }
    }

    @Override
    public boolean onBGARefreshLayoutBeginLoadingMore(BGARefreshLayout refreshLayout) {
        // Requests currentPage, which the last success set to the next page, only when nothing is
        // pending and another page exists. Otherwise the spinner is stopped at once so it does not
        // stay on screen.
        if (!loading && !currentPage.equals(lastPage)) {
            bottomView.showLoadingState();
            requestCategory(false);
        } else {
            bga_category.endLoadingMore();
        }
        return false;
    }

    private void setListeners() {
        iv_back_local.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Posts the tag that onEventSetCate stored, which stays empty if that event never
                // arrived.
                EventBus.getDefault().post(new EventInterAlbumFragment2Hide(tag));
            }
        });
        rg_cate_list.setOnCheckedChangeListener(new RadioGroup.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(RadioGroup radioGroup, int id) {
                // Each sort button sets its sortType and reloads from page "1"; any other id
                // changes nothing.
                switch (id) {
                    case R.id.rb_album_sort_like:
                        sortType = "1";
                        reloadData();
                        break;
                    case R.id.rb_album_sort_play:
                        sortType = "2";
                        reloadData();
                        break;
                    case R.id.rb_album_sort_new:
                        sortType = "3";
                        reloadData();
                        break;
                }
            }
        });
    }
    @Override
    public boolean onBackPressed() {
        return false;
    }



    @Override
    public boolean onTouchEvent(MotionEvent ev) {
        // touches on the horizontal category list must not slide the main drawer
        if (ev.getAction() == MotionEvent.ACTION_DOWN) {
            // A touch that starts in the tab strip returns false without reaching super; any other
            // press posts 1 first and then takes the default handling.
            if (KeyboardUtil.isTouchInView(ev, rv_category_cate)) {
                EventBus.getDefault().post(new EventMainSlidingEnable(0));
                return false;
            }
            EventBus.getDefault().post(new EventMainSlidingEnable(1));
        }
        return super.onTouchEvent(ev);
    }
}
