/*
 * Shows a horizontal category strip above a paged three-column grid of song lists, with a sliding
 * panel that opens an album page. Requests go out through MusicApi tagged with the class's simple
 * name. Results return as main-thread EventBus events: categories first, then pages of song lists,
 * each with a success event and an error event. The loading flag, the currentPage/lastPage pair
 * and selectedIndex are shared by the request methods, event handlers and click listeners. Loading
 * more is allowed only while nothing is loading and the two page strings differ, and the grid
 * adapter and footer are built on the first song-list result.
 */
package com.norronia.yueyue.electric.fragment.fragment.inter_fragment.library;

import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CompoundButton;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.norronia.yueyue.electric.R;
import com.norronia.yueyue.electric.adapter.library.DailyAlbumAdapter;
import com.norronia.yueyue.electric.api.MusicApi;
import com.norronia.yueyue.electric.base.fragment.BaseFragment;
import com.norronia.yueyue.electric.entity.event_bus.event_inter.album.EventInterAlbumFragment2Hide;
import com.norronia.yueyue.electric.entity.event_bus.event_inter.album.daily_album_sliding.EventCloseAlbumDailySliding;
import com.norronia.yueyue.electric.entity.event_bus.event_inter.album.daily_album_sliding.EventOpenAlbumDailySliding;
import com.norronia.yueyue.electric.entity.event_bus.library.EventDailyInterAlbumFragmentShow;
import com.norronia.yueyue.electric.entity.event_bus.library.EventLibraryCate;
import com.norronia.yueyue.electric.entity.event_bus.library.EventLibraryCateIOE;
import com.norronia.yueyue.electric.entity.event_bus.song_list.EventHotSongList;
import com.norronia.yueyue.electric.entity.event_bus.song_list.EventHotSongListIOE;
import com.norronia.yueyue.electric.entity.normal_entity.album.DailyAlbum;
import com.norronia.yueyue.electric.entity.normal_entity.library.Category;
import com.norronia.yueyue.electric.entity.normal_entity.library.LibraryCategoryAll;
import com.norronia.yueyue.electric.fragment.fragment.inter_fragment.album.AlbumFragment;
import com.norronia.yueyue.electric.fragment.fragment.inter_fragment.album.slide.DailyAlbumSlidingController;
import com.norronia.yueyue.electric.util.FlingUtils;
import com.norronia.yueyue.electric.util.ResUtils;
import com.norronia.yueyue.electric.util.eventbus.EventBusHelper;
import com.norronia.yueyue.electric.request.OkHttpUtil;
import com.norronia.yueyue.electric.widget.GridDividerDecoration;
import com.norronia.yueyue.electric.widget.ToastUtil;
import com.norronia.yueyue.electric.widget.WrapContentLinearLayoutManager;
import com.norronia.yueyue.electric.widget.loading.BottomView;
import com.norronia.yueyue.electric.widget.loading.LoadView;
import com.norronia.yueyue.electric.widget.myBGA.BGARefreshLayout;
import com.norronia.yueyue.electric.widget.myBGA.RefreshViewHolder;
import com.norronia.yueyue.electric.widget.slidePanel.MySlidingPaneLayout;

import java.util.ArrayList;
import java.util.List;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

public class HotSongListFragment extends BaseFragment implements BGARefreshLayout.BGARefreshLayoutDelegate{
    View rootView;
    DailyAlbumSlidingController slidingController;
    @Bind(R.id.iv_back_local)
    ImageView iv_back_local;
    @Bind(R.id.tv_title_view_name)
    TextView tv_title_view_name;
    @Bind(R.id.mySlidingPaneLayout)
    MySlidingPaneLayout mySlidingPaneLayout;
    @Bind(R.id.bga_hot_song_list)
    BGARefreshLayout bga_hot_song_list;
    @Bind(R.id.rv_hot_song_list)
    RecyclerView rv_hot_song_list;
    @Bind(R.id.rv_category_cate)
    RecyclerView rv_category_cate;
    @Bind(R.id.load_view)
    LoadView load_view;
    @Bind(R.id.rl_title_view)
    RelativeLayout rl_title_view;
    /**
     * Set true whenever a request is sent. Cleared by both song-list events and by the category
     * error event, so retry and load-more cannot start a second request while one is pending.
     */
    boolean loading;
    /**
     * Serves as the request tag passed to MusicApi and used by OkHttp cancellation, as the tag of
     * album fragments opened here, and as the filter for category and hide events.
     */
    String className = HotSongListFragment.class.getSimpleName();
    /**
     * currentPage is the page the next request asks for, taken from p of the last result; lastPage
     * keeps the value before that. Equal strings mean no further page: after requesting "1" and
     * getting p "2", lastPage is "1" and currentPage is "2", so load-more may run.
     */
    String currentPage = "1";
    String lastPage = "1";
    /**
     * Read from the fragment arguments and sent with the back-button hide event.
     */
    String tag;
    /**
     * The last page received, used to compute the changed item range when appending; it is cleared
     * on a category switch.
     */
    List<DailyAlbum> newSongs;
    DailyAlbumAdapter songAdapter;
    List<DailyAlbum> songs = new ArrayList<>();
    List<Category> categories = new ArrayList<>();
    BaseQuickAdapter<Category, BaseViewHolder> categoryAdapter;
    /**
     * selectedIndex is the adapter position of the checked category, and selectedButton is its
     * view, kept so it can be unchecked when another category is picked.
     */
    private CompoundButton selectedButton;
    private int selectedIndex =0;
    BottomView footerView;

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        // Views are bound before the sliding controller takes the pane. Registering on the bus
        // happens before loadCategory sends its request, so the category result reaches this
        // fragment.
        rootView = inflater.inflate(2131427422,null,false);
        ButterKnife.bind(this, rootView);
        EventBusHelper.register(this);
        slidingController = new DailyAlbumSlidingController(this, mySlidingPaneLayout);
        readArguments();
        loadCategory();
        setupLoadView();
        setupTitle();
        setupRefreshLayout();
        setupBackButton();
        return rootView;
    }

    private void setupBackButton() {
        iv_back_local.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Sends the tag from the arguments, while onEventInterAlbumFragment2Hide below
                // acts only on events carrying className.
                EventBus.getDefault().post(new EventInterAlbumFragment2Hide(tag));
            }
        });
    }

    private void setupTitle() {
        rootView.findViewById(2131296521).setVisibility(View.VISIBLE);
        tv_title_view_name.setVisibility(View.VISIBLE);
        tv_title_view_name.setText("歌单广场");
    }

    private void setupRefreshLayout() {
        bga_hot_song_list.setDelegate(this);
        RefreshViewHolder refreshViewHolder = new RefreshViewHolder(getActivity(), true);
        refreshViewHolder.setRefreshingImageRes(2131231262);
        refreshViewHolder.setPullDownImageRes(2131230829);
        refreshViewHolder.setLoadingMoreImageRes(2131231273);
        bga_hot_song_list.setRefreshViewHolder(refreshViewHolder);
        // Pull-down refresh is off, which is why onBGARefreshLayoutBeginRefreshing is empty; only
        // load-more at the bottom is used.
        bga_hot_song_list.setPullDownRefreshEnable(false);
    }

    private void setupLoadView() {
        load_view.setVisibility(View.VISIBLE);
        load_view.showLoadingWithRetry(getActivity(), new LoadView.RetryListener() {
            @Override
            public void onRetry() {
                // Retries whichever stage failed: the song list if categories already arrived,
                // otherwise the categories. Taps are ignored while a request is pending.
                if (!loading) {
                    if(categories.size() > 0) {
                        loadSongList(false);
                    }else{
                        loadCategory();
                    }
                }
            }
        });
    }

    private void setupFooter() {
        footerView = new BottomView(getActivity());
        songAdapter.setFooterView(footerView);
        // Picks the empty-state or no-more text at creation; updateFooter sets the final text from
        // the page pair.
        if(songs.size() == 0){
            footerView.setCompletedNone("还没有数据哦");
        }else{
            footerView.showNoData();
        }
    }

    private void setupCategoryList() {
        LinearLayoutManager layoutManager = new WrapContentLinearLayoutManager(getActivity());
        layoutManager.setOrientation(LinearLayoutManager.HORIZONTAL);
        rv_category_cate.setLayoutManager(layoutManager);
        rv_category_cate.addItemDecoration(GridDividerDecoration.createHorizontal(getContext(), 0, ResUtils.getDimenPixels(2131165352)));
        categoryAdapter = new BaseQuickAdapter<Category, BaseViewHolder>(2131427469) {
            @Override
            protected void convert(BaseViewHolder helper, Category item) {
                CompoundButton button = helper.getView(R.id.rb_item);
                button.setText(item.getName());
                // Checks the row whose layout position equals selectedIndex and remembers its
                // button. Every other row is unchecked explicitly, since a recycled view keeps its
                // old checked state.
                if(selectedIndex == helper.getLayoutPosition()){
                    selectedButton = button;
                    selectedButton.setChecked(true);
                }else{
                    button.setChecked(false);
                }
            }
        };
        categoryAdapter.setNewData(categories);
        bindCategoryClick();
        rv_category_cate.setAdapter(categoryAdapter);
    }

    private void bindAlbumClick() {
        songAdapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                DailyAlbum item = (DailyAlbum) adapter.getItem(position);
                String id = item.getId();
                AlbumFragment albumFragment = new AlbumFragment();
                Bundle bundle = new Bundle();
                bundle.putString("album_id",id);
                bundle.putString("tag",className);
                albumFragment.setArguments(bundle);
                EventBus.getDefault().post(new EventOpenAlbumDailySliding(albumFragment));
            }
        });
    }

    private void bindCategoryClick() {
        categoryAdapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                // Tapping the category that is already selected does nothing.
                if(selectedIndex == position){
                    return;
                }
                // Stops the fling and jumps to the top before switching, so the grid does not keep
                // scrolling over the old category's items.
                FlingUtils.stopFling(rv_hot_song_list);
                if(newSongs != null) {
                    newSongs.clear();
                }
                rv_hot_song_list.scrollToPosition(0);
                selectedIndex = position;
                if(selectedButton != null){
                    selectedButton.setChecked(false);
                }
                if(view instanceof CompoundButton){
                    selectedButton = (CompoundButton) view;
                    selectedButton.setChecked(true);
                }
                // Both pages reset to "1", so the new category starts at its first page and
                // load-more stays off until its first result arrives.
                lastPage = "1";
                currentPage = "1";
                load_view.setVisibility(View.VISIBLE);
                if(loading){
                    // Cancels everything tagged with className, including any pending category
                    // request, before the new category's request is sent.
                    OkHttpUtil.getInstance().cancelByTag(className);
                }
                loadSongList(true);
            }
        });

    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Null-checked because onDestroy can run without onCreateView having created the
        // controller.
        if(slidingController != null) {
            slidingController.unregisterEvents();
        }
    }

    @Override
    public void onDestroyView() {
        // Unbinding views, leaving the bus and cancelling tagged requests together keep later
        // results from reaching handlers that use the cleared view fields.
        ButterKnife.unbind(this);
        EventBusHelper.unregister(this);
        OkHttpUtil.getInstance().cancelByTag(className);
        super.onDestroyView();
    }

    private void readArguments() {
        tag = getArguments().getString("tag");
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEventInterAlbumFragment2Hide(EventInterAlbumFragment2Hide eventInterAlbumFragment2Hide){
        String tag = eventInterAlbumFragment2Hide.getTag();
        // Only hide events carrying this class name close the sliding album panel.
        if(!className.equals(tag)){
            return;
        }
        EventBus.getDefault().post(new EventCloseAlbumDailySliding());
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEventDailyInterAlbumFragmentShow(EventDailyInterAlbumFragmentShow eventDailyInterAlbumFragmentShow){
        // Opens the album with the given id in the sliding panel, using the same arguments as a
        // grid item click.
        String id = eventDailyInterAlbumFragmentShow.getId();
        AlbumFragment albumFragment = new AlbumFragment();
        Bundle bundle = new Bundle();
        bundle.putString("album_id",id);
        bundle.putString("tag",className);
        albumFragment.setArguments(bundle);
        EventBus.getDefault().post(new EventOpenAlbumDailySliding(albumFragment));
    }

    @Override
    public void onBGARefreshLayoutBeginRefreshing(BGARefreshLayout bgaRefreshLayout) {

    }

    // Loads the next page if one is left and nothing is loading
    @Override
    public boolean onBGARefreshLayoutBeginLoadingMore(BGARefreshLayout bgaRefreshLayout) {
        if(!loading && !currentPage.equals(lastPage)){
            // The footer shows its loading state while the next page, at currentPage, is
            // requested.
            footerView.showLoadingState();
            loadSongList(false);
        }else{
            bga_hot_song_list.endLoadingMore();
        }
        return false;
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEventHotSongList(EventHotSongList hotSongLists){
        // The page pair shifts: lastPage takes the page just requested and currentPage takes p.
        // When wait is true the list is replaced rather than appended to.
        loading = false;
        bga_hot_song_list.endLoadingMore();
        newSongs = hotSongLists.getList();
        lastPage = currentPage;
        currentPage = hotSongLists.getP();
        boolean wait = hotSongLists.isWait();
        if(wait) {
            songs.clear();
        }
        // songs accumulates every page of the current category, and newSongs is only the latest
        // page.
        songs.addAll(newSongs);
        showSongList(wait);
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEventHotSongListIOE(EventHotSongListIOE error){
        String msg = error.getMsg();
        loading = false;
        bga_hot_song_list.endLoadingMore();
        // This message means no more songs (none at all on a first page), not a failure.
        if("没有数据".equals(msg)){
            // Equal pages mean a first page or no further page, so songs is cleared and an empty
            // category shows the empty footer. Otherwise lastPage catches up, for example
            // currentPage "3" and lastPage "2" both become "3", and load-more stops.
            if(currentPage.equals(lastPage)) songs.clear();
            else lastPage = currentPage;
            // Passing true avoids the ranged update, which would read newSongs from an earlier
            // page.
            showSongList(true);
        }else{
            // For other errors, an empty list shows the full failure view with retry, while a list
            // that already has items keeps them and only shows a toast.
            if(songs.size() == 0) {
                load_view.setVisibility(View.VISIBLE);
                load_view.setLoadFailed(getActivity());
            }else{
                ToastUtil.instance.showMessageInContext(getActivity(), "加载失败");
            }
        }
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEventLibraryCate(EventLibraryCate eventLibraryCate){
        String tagClass = eventLibraryCate.getTagClass();
        if(!className.equals(tagClass)){
            return;
        }
        // Rebuilds the category list from the event, in its order, before marking the selected
        // entry and building the strip.
        categories.clear();
        List<LibraryCategoryAll> libraryCategoryAlls = eventLibraryCate.getCate();
        for(LibraryCategoryAll libraryCategoryAll : libraryCategoryAlls){
            Category category = new Category(libraryCategoryAll.getId(),libraryCategoryAll.getName());
            categories.add(category);
        }
        int size = categories.size();
        // If selectedIndex is past the end, for example with an empty result, nothing is marked
        // and loadSongList sends an empty cate_id.
        if(size > selectedIndex) {
            Category category = categories.get(selectedIndex);
            category.setSelected(true);
        }
        setupCategoryList();
        // The first page of the selected category is requested only after the categories are in
        // place.
        loadSongList(true);

    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEventLibraryCateIOE(EventLibraryCateIOE eventLibraryCateIOE){
        String tagClass = eventLibraryCateIOE.getTagClass();
        if(!className.equals(tagClass)){
            return;
        }
        loading = false;
        load_view.setVisibility(View.VISIBLE);
        load_view.setLoadFailed(getActivity());

    }

    private void loadCategory(){
        loading =true;
        // The result comes back through onEventLibraryCate or onEventLibraryCateIOE, both filtered
        // by className.
        MusicApi.getInstance().loadLibraryCategory(className, 3);
    }

    private void loadSongList(boolean isFirst) {
        loading = true;
        // cate_id stays empty when categories has no entry at selectedIndex.
        String cate_id = "";
        if(categories.size() > selectedIndex) {
            Category category = categories.get(selectedIndex);
            cate_id = category.getId();
        }
        MusicApi.getInstance().loadFolderSquareList(currentPage, className,isFirst, "1",cate_id);
    }



    @Override
    public boolean onBackPressed() {
        // Defers to the sliding controller, whose result says whether it consumed the back press.
        if(slidingController.handleBackPressed()){
            return true;
        }else {
            return false;
        }
    }

    private void showSongList(boolean isFirst){
        // The first result builds the grid: layout, decorations, adapter, click listener and
        // footer. bindAlbumClick and setupFooter need songAdapter, so they run after it is
        // created.
        if(songAdapter == null){
            GridLayoutManager gridLayoutManager = new GridLayoutManager(getActivity(), 3);
            rv_hot_song_list.setLayoutManager(gridLayoutManager);
            rv_hot_song_list.setNestedScrollingEnabled(false);
            rv_hot_song_list.addItemDecoration(GridDividerDecoration.createHorizontal(getActivity(), 0, ResUtils.getDimenPixels(2131165307)));
            GridDividerDecoration itemDecoration = GridDividerDecoration.createVertical(getActivity(), 0, ResUtils.getDimenPixels(2131165487));
            itemDecoration.setDrawMode(3);
            itemDecoration.setFirstDividerSize(ResUtils.getDimenPixels(2131165307));
            rv_hot_song_list.addItemDecoration(itemDecoration);
            songAdapter = new DailyAlbumAdapter(2131427465);
            bindAlbumClick();
            setupFooter();
            rv_hot_song_list.setAdapter(songAdapter);
        }else{
            if(isFirst){
                songAdapter.notifyDataSetChanged();
            }else{
                // The range covers the appended items: with 30 songs after adding 15, it starts at
                // 15 with a count of 15.
                songAdapter.notifyItemRangeChanged(songs.size() - newSongs.size(), newSongs.size(), newSongs);
            }
        }
        // Runs in every branch, so the adapter always shows the accumulated songs.
        songAdapter.setNewData(songs);
        updateFooter();
        load_view.setVisibility(View.GONE);
    }

    private void updateFooter() {
        // Equal pages mean the end of the list, which shows either the empty text or no-more.
        // Otherwise the footer invites pulling up for more.
        if(currentPage.equals(lastPage)){
            if(songs.size() == 0){
                footerView.setCompletedNone("还没有数据哦");
            }else{
                footerView.showNoData();
            }
        }else{
            footerView.setCompletedMoreText("上拉加载更多");
        }
    }
}
