/*
 * Shows paged search results for song lists that match the search text passed in the fragment
 * arguments. onCreateView binds the views, registers for events, shows the loading view, sets up
 * load-more and sends the first request. Results come back on the main thread as
 * EventSearchSongList or EventSearchSongListIOE. A successful page is appended to songs and
 * advances currentPage and lastPage, and refreshSongList either builds the adapter or reports the
 * inserted rows. Load-more requests the next page only while the two page values differ, and
 * onDestroyView cancels requests and resets paging.
 */
package com.norronia.yueyue.electric.fragment.fragment.search;

import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import butterknife.Bind;
import butterknife.ButterKnife;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.norronia.yueyue.electric.R;
import com.norronia.yueyue.electric.adapter.library.LibraryMultiAdapter;
import com.norronia.yueyue.electric.api.MusicApi;
import com.norronia.yueyue.electric.base.fragment.BaseFragment;
import com.norronia.yueyue.electric.entity.event_bus.library.EventDailyInterAlbumFragmentShow;
import com.norronia.yueyue.electric.entity.event_bus.search.EventSearchOk;
import com.norronia.yueyue.electric.entity.event_bus.search.inter.EventSearchSongList;
import com.norronia.yueyue.electric.entity.event_bus.search.inter.EventSearchSongListIOE;
import com.norronia.yueyue.electric.entity.normal_entity.song_list.SearchSongList;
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

import java.util.ArrayList;
import java.util.List;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

public class SearchAlbumFragment extends BaseFragment implements BGARefreshLayout.BGARefreshLayoutDelegate {

	View rootView;
	LibraryMultiAdapter adapter;
	List<SearchSongList> songList;
	/**
	 * Set just before each request and cleared when either result event arrives. Retry and
	 * load-more check it so that two requests never overlap.
	 */
	boolean loading = false;
	/**
	 * Holds the rows of every page received so far. This is the list handed to the adapter, so new
	 * rows are appended here and the adapter is then told about them.
	 */
	ArrayList<SearchSongList> songs = new ArrayList<>();
	/**
	 * currentPage is the page sent with the next request. lastPage is the page the latest response
	 * answered. When they are equal there are no more pages.
	 */
	String currentPage = "1", lastPage = "1";
	@Bind(R.id.bga_search_hot) BGARefreshLayout bga_search_hot;
	@Bind(R.id.rv_search_hot) RecyclerView rv_search_hot;
	@Bind(R.id.load_view) LoadView load_view;
	String searchContent;
	BottomView footerView;

	/**
	 * Called only when the adapter is first created. updateFooterState and load-more change the
	 * footer's state afterwards.
	 */
	private void addBottomView() {
		footerView = new BottomView(getActivity());
		adapter.addFooterView(footerView);
	}

	/**
	 * Every search request is sent with this tag so that onDestroyView can cancel whatever is
	 * still in flight.
	 */
	String requestTag = SearchAlbumFragment.class.getSimpleName();

	/**
	 * A missing search text is sent as an empty string. The page requested is always currentPage.
	 */
	private void requestSongs() {
		if (searchContent == null) searchContent = "";
		loading = true;
		MusicApi.getInstance().loadSearchSongList(currentPage, searchContent, requestTag);
	}

	private void readArguments() {
		searchContent = getArguments().getString("search_content");
		getArguments().getString("tag");
	}

	private void refreshSongList() {
		// On the first result the recycler view is configured and the adapter is built around
		// songs. Later results only report the rows that were added.
		if (adapter == null) {
			WrapContentLinearLayoutManager manager = new WrapContentLinearLayoutManager(getContext());
			rv_search_hot.addItemDecoration(GridDividerDecoration.createVertical(getActivity(), 0, ResUtils.getDimenPixels(com.norronia.yueyue.electric.R.dimen.dp_10)));
			rv_search_hot.setLayoutManager(manager);
			rv_search_hot.setHasFixedSize(true);
			rv_search_hot.setNestedScrollingEnabled(false);
			adapter = new LibraryMultiAdapter<>(2131427476);
			addBottomView();
			setItemClickListener();
			adapter.setNewData(songs);
			rv_search_hot.setAdapter(adapter);
		} else {
			// songs has already had songList appended, so the new rows begin at songs.size() -
			// songList.size(). For example, 20 rows after appending 10 means rows 10 through 19
			// were inserted.
			adapter.notifyItemRangeInserted(songs.size() - songList.size(), songList.size());
		}
		// Runs after every result, so the footer reflects the new page values. It also hides the
		// full-screen loading view.
		updateFooterState();
		load_view.setVisibility(View.GONE);
	}

	private void setItemClickListener() {
		adapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
			@Override
			public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
				// position indexes songs directly. This works because the footer is added after
				// all the data rows.
				SearchSongList song = songs.get(position);
				EventBus.getDefault().post(new EventDailyInterAlbumFragmentShow(song.getId()));
			}
		});
	}

	private void initRefreshLayout() {
		// Makes this fragment receive the layout's load-more callbacks. Pull-down refresh is
		// turned off below, so only loading more is possible.
		bga_search_hot.setDelegate(this);
		/**刷新控件*/
		RefreshViewHolder refreshViewHolder = new RefreshViewHolder(getActivity(), true);
		refreshViewHolder.setPullDownImageRes(2131231262);
		refreshViewHolder.setLoadingMoreImageRes(2131230829);
		refreshViewHolder.setRefreshingImageRes(2131231273);
		bga_search_hot.setRefreshViewHolder(refreshViewHolder);
		bga_search_hot.setPullDownRefreshEnable(false);
	}

	/**
	 * For example, after page "1" returns p "2", the pages differ and the footer shows the
	 * load-more text. If a response returns the page value that was just sent, paging has ended.
	 * The footer then shows an empty message when there are no rows, or the no-more state when
	 * rows exist.
	 */
	private void updateFooterState() {
		if (currentPage.equals(lastPage)) {
			if (songs.size() == 0) {
				footerView.setCompletedNone("还没有数据哦");
			} else {
				footerView.showNoData();
			}
		} else {
			footerView.setCompletedMoreText("上拉加载更多");
		}
	}
	private void initLoadView() {
		load_view.setVisibility(View.VISIBLE);
		load_view.showLoadingWithRetry(getActivity(), new LoadView.RetryListener() {
			@Override
			public void onRetry() {
				// If a request is already in flight, the retry is ignored.
				if (!loading) {
					requestSongs();
				}
			}
		});
	}

	@Nullable
	@Override
	public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
		// The layout is inflated without a parent view.
		rootView = inflater.inflate(2131427447, null, false);
		// Views must be bound before the init methods use them. Registering before requestSongs
		// lets this fragment receive the result event.
		ButterKnife.bind(this, rootView);
		EventBusHelper.register(this);
		readArguments();
		initLoadView();
		initRefreshLayout();
		requestSongs();
		return rootView;
	}

	@Override
	public boolean onBackPressed() {
		return false;
	}
		
	@Override
	public void onDestroyView() {
		ButterKnife.unbind(this);
		EventBusHelper.unregister(this);
		// Pending requests are cancelled, and the adapter, rows and pages are reset. A recreated
		// view therefore starts again from page "1" with a new adapter.
		OkHttpUtil.getInstance().cancelByTag(requestTag);
		adapter = null;
		songs.clear();
		currentPage = "1";
		lastPage = "1";
		super.onDestroyView();
	}

	@Subscribe(threadMode = ThreadMode.MAIN)
	public void onEventSearchAlbum(EventSearchSongList eventSearchSongList) {
		loading = false;
		bga_search_hot.endRefreshing();
		// songList keeps only the newest page. refreshSongList uses its size to find the inserted
		// range.
		songList = eventSearchSongList.getList();
		// The page just answered becomes lastPage, and the event's page value becomes the next one
		// to request.
		lastPage = currentPage; 
		currentPage = eventSearchSongList.getP(); 
		songs.addAll(songList);
		refreshSongList();
		/**获取歌单结束*/
		EventBus.getDefault().post(new EventSearchOk());
	}
	
	@Subscribe(threadMode = ThreadMode.MAIN)
	public void onEventSearchAlbumIOE(EventSearchSongListIOE eventSearchSongListIOE) {
		String msg = eventSearchSongListIOE.getMsg();
		loading = false;
		bga_search_hot.endRefreshing();
		// The "no data" message is treated as an empty result, so paging ends and the
		// footer shows its end state. Any other error shows the full-screen failure view if
		// there are no rows yet, or only a toast when rows already exist.
		if ("没有数据".equals(msg)) {
			// An empty page appended to existing rows inserts nothing. Setting lastPage to
			// currentPage makes the two equal, which stops load-more and shows the end state in
			// the footer.
			songList = new ArrayList<>();
			lastPage = currentPage;
			refreshSongList();
		} else {
			if (songs.size() == 0) {
				load_view.setVisibility(View.VISIBLE);
				load_view.setLoadFailed(getActivity());
			} else {
				ToastUtil.instance.showMessageInContext(getActivity(), "加载失败");
			}
		}
		/**获取歌单结束*/
		EventBus.getDefault().post(new EventSearchOk());
	}

	@Override
	public void onBGARefreshLayoutBeginRefreshing(BGARefreshLayout refreshLayout) {

	}

	@Override
	public boolean onBGARefreshLayoutBeginLoadingMore(BGARefreshLayout refreshLayout) {
		// A new request is sent only if none is pending and another page remains. Otherwise the
		// layout's loading indicator is ended immediately.
		if (!loading && !currentPage.equals(lastPage)) {
			footerView.showLoadingState();
			requestSongs();
		} else {
			bga_search_hot.endRefreshing();
		}
		return false;
	}

}
