/*
 * Shows a paged, load-more list of entries fetched through MusicApi, and lets the user follow or
 * unfollow an entry or open its singer page. Each request carries requestTag, and its result comes
 * back as an EventBus event handled on the main thread; the handler updates djList and then the
 * adapter. Paging is tracked by two page strings: when a response leaves currentPage equal to
 * previousPage, the list counts as having reached its last page. Views, the bus registration and
 * pending requests under requestTag are all released in onDestroyView.
 */
package com.norronia.yueyue.electric.fragment.fragment.me.attention.inter;

import android.os.Bundle;
import android.text.TextUtils;
import android.support.annotation.Nullable;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import butterknife.Bind;
import butterknife.ButterKnife;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.norronia.yueyue.electric.R;
import com.norronia.yueyue.electric.adapter.attention.AttentionDjAdapter;
import com.norronia.yueyue.electric.api.MusicApi;
import com.norronia.yueyue.electric.base.fragment.BaseFragment;
import com.norronia.yueyue.electric.entity.event_bus.fans_attention.EventAttention;
import com.norronia.yueyue.electric.entity.event_bus.fans_attention.EventAttentionCancel;
import com.norronia.yueyue.electric.entity.event_bus.fans_attention.EventAttentionCancelIOE;
import com.norronia.yueyue.electric.entity.event_bus.fans_attention.EventAttentionIOE;
import com.norronia.yueyue.electric.entity.event_bus.me.attention.EventAttentionDj;
import com.norronia.yueyue.electric.entity.event_bus.me.attention.EventAttentionDjIOE;
import com.norronia.yueyue.electric.entity.event_bus.me.attention.sliding.EventOpenAttentionSliding;
import com.norronia.yueyue.electric.entity.normal_entity.fans_attention.AttentionDj;
import com.norronia.yueyue.electric.util.eventbus.EventBusHelper;
import com.norronia.yueyue.electric.request.OkHttpUtil;
import com.norronia.yueyue.electric.util.LoginHelper;
import com.norronia.yueyue.electric.util.ResUtils;
import com.norronia.yueyue.electric.util.SpUtils;
import com.norronia.yueyue.electric.fragment.fragment.inter_fragment.singer.SingerFragment;
import com.norronia.yueyue.electric.widget.GridDividerDecoration;
import com.norronia.yueyue.electric.widget.ToastUtil;
import com.norronia.yueyue.electric.widget.WrapContentLinearLayoutManager;
import com.norronia.yueyue.electric.widget.loading.BottomView;
import com.norronia.yueyue.electric.widget.loading.LoadView;
import com.norronia.yueyue.electric.widget.loading.LoadingDialog;
import com.norronia.yueyue.electric.widget.myBGA.BGARefreshLayout;
import com.norronia.yueyue.electric.widget.myBGA.RefreshViewHolder;

import java.util.ArrayList;
import java.util.List;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

public class DjFragment extends BaseFragment implements BGARefreshLayout.BGARefreshLayoutDelegate{
	@Bind(R.id.rv_recommend)
	RecyclerView rv_recommend;
	@Bind(R.id.load_view)
	LoadView load_view;
	@Bind(R.id.bga_dj_list)
	BGARefreshLayout bga_dj_list;

	View rootView;

	/**
	 * Page to request next, taken from the last list event; starts at "1" so the first request
	 * asks for page 1.
	 */
	String currentPage = "1";
	/**
	 * Value of currentPage before the latest response; equal values mark the last page. Both start
	 * at "1", and isLoading blocks load-more until the first response.
	 */
	String previousPage = "1";
	/**
	 * Set while a list request is in flight and cleared by either list event; retry and load-more
	 * check it to avoid duplicate requests.
	 */
	boolean isLoading;
	BottomView footerView;

	//  保存上次加载的数据引用
	List<AttentionDj> lastLoadedList;
	//  保存所有已加载的电台数据
	List<AttentionDj> djList = new ArrayList<>();

	/**
	 * Built on the first list result and reset in onDestroyView; the follow handlers skip row
	 * updates while it is null.
	 */
	AttentionDjAdapter<AttentionDj> adapter;

	/**
	 * The "tag" argument, passed on unchanged to every singer page opened from this list.
	 */
	String filterTag;

	private int attentionType;		//	类型，取自参数 type_dj_key

	//	用来请求关注电台的Tag
	String requestTag;

	@Override
	@Nullable
	public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
		rootView = inflater.inflate(R.layout.fragment_me_attention_page, null, false);
		ButterKnife.bind(this, rootView);
		// The bus is registered before the first request so its result event has a subscriber.
		EventBusHelper.register(this);

		readArguments();
		setupRefresh();
		setupLoadView();
		// Passes true as the isWait flag; a result whose isWait is set clears djList before
		// appending.
		requestDjList(true);
		return rootView;
	}

	private void readArguments() {
		// Arguments are required here. requestTag joins the class name and the type, so type 2
		// gives "DjFragment2" and each instance matches only its own replies.
		attentionType = (int) getArguments().getInt("type_dj_key");
		requestTag = DjFragment.class.getSimpleName() + attentionType;
		filterTag = getArguments().getString("tag");
	}

	/**
	 * Runs after every list result, with djList already updated and lastLoadedList holding only
	 * the new page. The first call builds the adapter. Later calls refresh everything when the new
	 * page is the whole list, or insert the new rows at the end. Example: 30 rows with a new page
	 * of 10 inserts 10 items from position 20.
	 */
	private void setupAdapter() {
		if (adapter == null) {
			rv_recommend.setLayoutManager(new WrapContentLinearLayoutManager(getActivity()));
			rv_recommend.addItemDecoration(GridDividerDecoration.createVertical(getActivity(), 0, ResUtils.getDimenPixels(R.dimen.module_margin_left)));
			adapter = new AttentionDjAdapter<>(R.layout.item_fragment_me_attention_dj, djList);
			addFooter();
			setupListeners();
			rv_recommend.setAdapter(adapter);
		} else {
			if (djList.size() == lastLoadedList.size()) {
				adapter.notifyDataSetChanged();
			} else {
				adapter.notifyItemRangeInserted(djList.size() - lastLoadedList.size(), lastLoadedList.size());
			}
		}
		// The footer reflects the page state, and the loading placeholder is hidden once any
		// result arrives, even an empty one.
		updateFooterState();
		load_view.setVisibility(View.GONE);
	}

	private void addFooter(){
		footerView = new BottomView(getActivity());
		adapter.addFooterView(footerView);
	}

	/**
	 * Reads both page fields as set by the list handlers, and uses footerView, which exists only
	 * after the first setupAdapter call.
	 */
	private void updateFooterState(){
		if(currentPage.equals(previousPage)){
			//  已经请求到最后一页
			if(djList.size() == 0){
				//  说明没有数据
				footerView.setCompletedNone("还没有数据哦");
			}else{
				footerView.showNoData();
			}
		} else {
			footerView.setCompletedMoreText("上拉加载更多");
		}
	}

	private void setupRefresh() {
		bga_dj_list.setDelegate(this);
		RefreshViewHolder refreshViewHolder = new RefreshViewHolder(getActivity(), true);
		refreshViewHolder.setPullDownImageRes(2131231262);
		refreshViewHolder.setRefreshingImageRes(2131230829);
		refreshViewHolder.setLoadingMoreImageRes(2131231273);
		bga_dj_list.setRefreshViewHolder(refreshViewHolder);
		// Only load-more is used, which is why onBGARefreshLayoutBeginRefreshing is empty.
		bga_dj_list.setPullDownRefreshEnable(false);
	}

	private void setupLoadView() {
		load_view.setVisibility(View.VISIBLE);
		load_view.showLoadingWithRetry(getActivity(), new LoadView.RetryListener() {
			@Override
			public void onRetry() {
				// Ignored while a request is running; it passes false, so djList is not cleared.
				if(!isLoading){
					requestDjList(false);
				}
			}
		});
	}

	private void setupListeners() {
		adapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
			@Override
			public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
				//  获取当前点击项的歌手Id
				String singerId = djList.get(position).getId();

				//	新建fragment
				SingerFragment singerFragment = new SingerFragment();
				// The page is not shown here; EventOpenAttentionSliding hands it to
				// AttentionSlidingPresenter, which places it in the sliding pane.
				Bundle bundle = new Bundle();
				bundle.putString("singer_id", singerId);
				bundle.putString("tag", filterTag);
				bundle.putInt("position", position);
				singerFragment.setArguments(bundle);

				//	发布事件
				EventBus.getDefault().post(new EventOpenAttentionSliding(singerFragment));
			}
		});

		//	子项的点击监听
		adapter.setOnItemChildClickListener(new BaseQuickAdapter.OnItemChildClickListener() {
			@Override
			public void onItemChildClick(BaseQuickAdapter adapter, View view, int position) {
				switch (view.getId()) {
					case R.id.tv_attent:		//	关注
						// An empty stored uid means the user is not logged in, so the login screen
						// opens instead of a request being sent.
						String uid = SpUtils.getString("uid", "");
						if ("".equals(uid)) {
							ToastUtil.instance.showMessageInContext(getActivity(), "请先登录");
							LoginHelper.startLoginActivity();
						} else {
							AttentionDj dj = djList.get(position);
							String attentStatus = dj.getAttent_status();
							// The dialog stays up until a success or failure event carrying
							// requestTag closes it. Status "1" means already followed; any other
							// value is treated as not followed.
							LoadingDialog.showLoading(getActivity(), "正在处理..", 1);
							if ("1".equals(attentStatus)) {		//	已关注，取消关注
								MusicApi.getInstance().cancelConcern(dj.getId(), position, requestTag, "3");
							} else {							//	未关注，点击关注
								MusicApi.getInstance().addConcern(dj.getId(), position, requestTag, "3");
							}
						}
						break;
				}
			}
		});
	}


	@Subscribe(threadMode = ThreadMode.MAIN)
	public void onEventAttention(EventAttention event) {
		// Only replies to this fragment's own requests (its tag and type "3") close the dialog and
		// show a toast.
		if (event.isMatching(requestTag, "3")) {
			LoadingDialog.dismissLoading();
			ToastUtil.instance.showMessageInContext(getActivity(), "关注成功");
		}

		// The item update runs for any sender whose event names the singer at that position, so a
		// singer page opened from this list keeps the row in sync. Out-of-range positions are ignored.
		int position = event.getPosition();
		if ("3".equals(event.getType()) && adapter != null && position >= 0 && position < djList.size()
				&& TextUtils.equals(djList.get(position).getId(), event.getSinger_id())) {
			// Writing "1" locally flips the row's button without reloading the list.
			djList.get(position).setAttent_status("1");
			adapter.notifyItemChanged(position);
		}
	}

	@Subscribe(threadMode = ThreadMode.MAIN)
	public void onEventAttentionCancel(EventAttentionCancel event) {
		if (event.isMatching(requestTag, "3")) {
			LoadingDialog.dismissLoading();
			ToastUtil.instance.showMessageInContext(getActivity(), "取关成功");
		}

		int position = event.getPosition();
		if ("3".equals(event.getType()) && adapter != null && position >= 0 && position < djList.size()
				&& TextUtils.equals(djList.get(position).getId(), event.getSinger_id())) {
			// "2" marks the row as not followed. The checks mirror onEventAttention, so a position
			// whose id no longer matches is skipped.
			djList.get(position).setAttent_status("2");
			adapter.notifyItemChanged(position);
		}
	}

	@Subscribe(threadMode = ThreadMode.MAIN)
	public void onEventAttentionCancelIOE(EventAttentionCancelIOE event) {
		String attentionFlag = event.getTagClass();
		// Failure replies are matched on the tag alone; the dialog closes and the server's message
		// is shown.
		if (requestTag.equals(attentionFlag)) {
			LoadingDialog.dismissLoading();
			ToastUtil.instance.showMessageInContext(getActivity(), event.getMsg());
		}
	}

	@Subscribe(threadMode = ThreadMode.MAIN)
	public void onEventAttentionDj(EventAttentionDj event) {
		// Clears the flag and ends the load-more spinner first, so the next scroll can request
		// again.
		isLoading = false;
		bga_dj_list.endLoadingMore();

		// 更新当前页和上页
		previousPage = currentPage;
		// Example: asking for page "1" and getting p "2" gives previous "1" and current "2", so
		// more can load. Getting back the page just asked for makes them equal and marks the end.
		currentPage = event.getP();

		lastLoadedList = event.getDj_list();

//		是否需要清空列表
		if(event.isWait()){
			djList.clear();
		}
		//  首先将数据放入列表中
		djList.addAll(lastLoadedList);
		setupAdapter();
	}

	@Subscribe(threadMode = ThreadMode.MAIN)
	public void onEventAttentionDjIOE(EventAttentionDjIOE event) {
		String msg = event.getMsg();
		isLoading = false;
		bga_dj_list.endLoadingMore();
		// This message is treated as an empty result, not a failure. If the pages were already
		// equal, the list is cleared; otherwise previousPage catches up so load-more stops. The
		// empty lastLoadedList makes setupAdapter insert zero rows.
		if ("没有数据".equals(msg)) {
			if (currentPage.equals(previousPage)) djList.clear();
			else previousPage = currentPage;
			lastLoadedList = new ArrayList<>();
			setupAdapter();
		} else {
			// Other errors show the full-screen failure state only when nothing is listed yet;
			// otherwise the list stays and a toast reports the error.
			if (djList.size() == 0) {
				load_view.setVisibility(View.VISIBLE);
				load_view.setLoadFailed(getActivity());
			} else {
				ToastUtil.instance.showMessageInContext(getActivity(), "加载失败");
			}
		}
	}

	@Subscribe(threadMode = ThreadMode.MAIN)
	public void onEventAttentionIOE(EventAttentionIOE event) {
		String attentionFlag = event.getTagClass();
		if (requestTag.equals(attentionFlag)) {
			LoadingDialog.dismissLoading();
			ToastUtil.instance.showMessageInContext(getActivity(), event.getMsg());
		}
	}


	/**
	 * Sends currentPage with requestTag, so the result can be matched and the request cancelled by
	 * tag; isLoading stays true until a list event clears it.
	 */
	private void requestDjList(boolean isWait) {
		isLoading = true;
		// Type 2 uses a different fetch call, and every other value uses loadDynamicHome.
		if (attentionType == 2) {
			MusicApi.getInstance().loadMyAttentionDjList(currentPage, isWait, requestTag);
		} else {
			MusicApi.getInstance().loadDynamicHome(currentPage, isWait, requestTag);
		}
	}


//	加载更多监听
	@Override
	public boolean onBGARefreshLayoutBeginLoadingMore(BGARefreshLayout refreshLayout) {
		// Skips the request while one is running or after the end was reached, but still ends
		// loading so the spinner does not hang.
		if(isLoading || currentPage.equals(previousPage)){
			bga_dj_list.endLoadingMore();
		} else {
			footerView.showLoadingState();
			requestDjList(false);
		}
		return false;
	}

//	刷新监听
	@Override
	public void onBGARefreshLayoutBeginRefreshing(BGARefreshLayout refreshLayout) {

	}

	@Override
	public void onDestroyView() {
		// The bus is unregistered so no late event reaches unbound views, then requests under
		// requestTag are cancelled. The adapter is reset so the next view builds a fresh one.
		ButterKnife.unbind(this);
		EventBusHelper.unregister(this);
		OkHttpUtil.getInstance().cancelByTag(requestTag);
		adapter = null;
		super.onDestroyView();
	}

	@Override
	public boolean onBackPressed() {
		return false;
	}
}
