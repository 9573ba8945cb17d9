/*
 * Shows a paged list of singers with a follow button on each row, inside a scrollable layout with
 * a sliding pane for singer details. onCreateView binds the views, registers on the event bus and
 * requests the first page through MusicApi under the tag className. Replies come back as
 * main-thread events: onEventSingerList appends or replaces rows, and showSingers builds the
 * adapter on its first call and refreshes it afterwards. Paging state lives in currentPage and
 * lastPage, and when the two are equal the list is treated as finished. Follow clicks also go
 * through MusicApi, and their result events update the row and dismiss the loading dialog.
 */
package com.norronia.yueyue.electric.fragment.fragment.inter_fragment.library;

import android.os.Bundle;
import android.text.TextUtils;
import android.support.annotation.Nullable;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;

import com.norronia.yueyue.electric.R;
import com.norronia.yueyue.electric.adapter.library.DjListAdapter;
import com.norronia.yueyue.electric.api.MusicApi;
import com.norronia.yueyue.electric.base.fragment.BaseFragment;
import com.norronia.yueyue.electric.entity.event_bus.event_inter.album.EventInterAlbumFragment2Hide;
import com.norronia.yueyue.electric.entity.event_bus.event_inter.singer.sliding.EventCloseSingerListSliding;
import com.norronia.yueyue.electric.entity.event_bus.event_inter.singer.sliding.EventOpenSingerListSliding;
import com.norronia.yueyue.electric.entity.event_bus.fans_attention.EventAttention;
import com.norronia.yueyue.electric.entity.event_bus.fans_attention.EventAttentionCancel;
import com.norronia.yueyue.electric.entity.event_bus.fans_attention.EventAttentionCancelIOE;
import com.norronia.yueyue.electric.entity.event_bus.fans_attention.EventAttentionIOE;
import com.norronia.yueyue.electric.entity.event_bus.singer.EventSingerList;
import com.norronia.yueyue.electric.entity.event_bus.singer.EventSingerListIOE;
import com.norronia.yueyue.electric.entity.normal_entity.singer.SingerHotDJ;
import com.norronia.yueyue.electric.fragment.fragment.inter_fragment.singer.SingerFragment;
import com.norronia.yueyue.electric.fragment.fragment.inter_fragment.singer.d.SingerListSlidingHelper;
import com.norronia.yueyue.electric.util.ResUtils;
import com.norronia.yueyue.electric.util.SpUtils;
import com.norronia.yueyue.electric.util.ViewUtils;
import com.norronia.yueyue.electric.util.eventbus.EventBusHelper;
import com.norronia.yueyue.electric.request.OkHttpUtil;
import com.norronia.yueyue.electric.widget.GridDividerDecoration;
import com.norronia.yueyue.electric.widget.WrapContentLinearLayoutManager;
import com.norronia.yueyue.electric.widget.ToastUtil;
import com.norronia.yueyue.electric.widget.loading.BottomView;
import com.norronia.yueyue.electric.widget.loading.LoadView;
import com.norronia.yueyue.electric.widget.loading.LoadingDialog;
import com.norronia.yueyue.electric.widget.myBGA.BGARefreshLayout;
import com.norronia.yueyue.electric.widget.myBGA.RefreshViewHolder;
import com.norronia.yueyue.electric.widget.scrollAbleLayout.ScrollableLayout;
import com.norronia.yueyue.electric.widget.slidePanel.MySlidingPaneLayout;

import java.util.ArrayList;
import java.util.List;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

public class SingerListFragment extends BaseFragment implements BGARefreshLayout.BGARefreshLayoutDelegate {

    /**
     * Kept so that initLoadView can look up the title view, which is not among the ButterKnife
     * bindings.
     */
    View rootView;
    @Bind(R.id.rl_title_view)
    RelativeLayout rl_title_view;
    @Bind(R.id.iv_back_local)
    ImageView iv_back_local;
    @Bind(R.id.tv_title_view_name)
    TextView tv_title_view_name;
    @Bind(R.id.tv_cover)
    View tv_cover;
    @Bind(R.id.sll)
    ScrollableLayout sll;
    @Bind(R.id.mySlidingPaneLayout)
    MySlidingPaneLayout mySlidingPaneLayout;
    @Bind(R.id.bga_singer_list)
    BGARefreshLayout bga_singer_list;
    @Bind(R.id.rv_singer_list)
    RecyclerView rv_singer_list;
    @Bind(R.id.load_view)
    LoadView load_view;

    /**
     * Set from the moment a page is requested until its success or failure event arrives. Retry
     * and load-more check it so that only one page request is in flight.
     */
    boolean loading;
    // 加载更多的底部footerView设置
    BottomView footerView;

    // 数据
    String className = SingerListFragment.class.getSimpleName();
    /**
     * Page number sent to the server, replaced by the reply's p value on each success.
     */
    String currentPage = "1" ;// 当前页面
    /**
     * Page held before the latest success. Example: requesting "1" and getting p "2" leaves "1"
     * and "2", so loading more is allowed. A reply whose p equals the page just requested makes
     * both equal and ends paging.
     */
    String lastPage = "1" ;// 上一次的页面
    /**
     * Rows of the latest reply only; showSingers uses its size to compute the inserted range.
     */
    List<SingerHotDJ> newSingers;
    /**
     * The list handed to the adapter. Positions from clicks and attention events index into it.
     */
    List<SingerHotDJ> singers = new ArrayList<>();

    DjListAdapter<SingerHotDJ> adapter;
    /**
     * Row whose follow button was pressed last.
     */
    private SingerHotDJ selectedSinger;

    /**
     * Sliding-pane helper; it gets the first chance at back presses and is unregistered in
     * onDestroyView.
     */
    SingerListSlidingHelper presenter;
    /**
     * Read from the "tag" argument and posted back with the hide event when the back icon is
     * pressed.
     */
    String fromTag;

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState){
        rootView = inflater.inflate(2131427454, container, false);
        // Fields must be bound before anything below touches them.
        ButterKnife.bind(this, rootView);
        // Registration comes before the first request so that its reply event reaches this
        // fragment.
        EventBusHelper.register(this);

        sll.setCutDistance(ResUtils.getDimenPixels(2131165753) );
        // Needs mySlidingPaneLayout, so it must follow the bind call.
        presenter = new SingerListSlidingHelper(this, mySlidingPaneLayout);
        // getArguments must be non-null with a "tag" entry by this point.
        initArguments();

        // 显示加载界面
        initLoadView();
        // 初始化数据
        initData();


        initRefreshLayout();
        initListeners();

        // 加载歌手列表
        loadSingers(true);
        return rootView;
    }


    private void initData() {

    }


    private void initArguments() {
        Bundle arguments = getArguments();
        fromTag = arguments.getString("tag");
    }

    /**
     * Made together with the adapter. updateFooter runs right after in showSingers and sets the
     * final footer text.
     */
    private void initFooterView() {
        footerView = new BottomView(getActivity());
        adapter.setFooterView(footerView);
        if (singers.size() == 0) {
            footerView.setCompletedNone("还没有数据哦");
        } else {
            footerView.showNoData();
        }
    }

    private void initAdapterListeners() {
        // 条目点击事件
        adapter.setListener(new DjListAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(int position) {
                // position indexes singers, which holds the same rows the adapter shows.
                String singer_id = singers.get(position).getId();
                // 打开歌手详细资料页面
                SingerFragment fragment = new SingerFragment();

                Bundle bundle = new Bundle();
                bundle.putString("singer_id", singer_id);
                bundle.putString("tag", SingerListFragment.class.getSimpleName());
                // The position travels with the detail page. The attention handlers below refresh
                // a row only when both this position and the singer id match.
                bundle.putInt("position", position);
                fragment.setArguments(bundle);

                // The detail fragment is handed over through an event rather than added here.
                EventBus.getDefault().post(new EventOpenSingerListSliding(fragment));

            }
        });
        // 关注按钮
        adapter.setAttentionListener(new DjListAdapter.OnAttentionClickListener() {
            @Override
            public void onAttentionClick(View v, int position) {
                // The stored uid counts as the login check; a null or empty value stops the
                // request with a toast.
                String uid = SpUtils.getString("uid", "");
                if (uid == null || "".equals(uid)){
                    ToastUtil.instance.showMessage("请登录后重试");
                    return;
                }

                // 需要关注的歌手
                selectedSinger = adapter.getItem(position);
                // Dismissed by the attention result handlers once an event tagged with className
                // arrives.
                LoadingDialog.showLoading(getActivity(), "正在处理..", 1);
                // When isOne2 holds for the current status, the follow is cancelled, otherwise it
                // is added. The success handlers write "1" after adding and "2" after cancelling.
                if (ViewUtils.isOne2(selectedSinger.getAttent_status())){
                    // position, className and "3" come back on the result event and are used to
                    // match it to this screen and row.
                    MusicApi.getInstance().cancelConcern(selectedSinger.getId(), position, className, "3");
                } else {
                    MusicApi.getInstance().addConcern(selectedSinger.getId(), position, className, "3");
                }
            }
        });
    }

    private void initRefreshLayout(){
        // This fragment receives the load-more callback.
        bga_singer_list.setDelegate(this);

        RefreshViewHolder refreshViewHolder = new RefreshViewHolder(getActivity(), true);
        refreshViewHolder.setLoadingMoreImageRes(2131231262);
        refreshViewHolder.setBackgroundRes(2131230829);
        refreshViewHolder.setPullDownImageRes(2131231273);
        bga_singer_list.setRefreshViewHolder(refreshViewHolder);
        // Only pull-up loading is used. onBGARefreshLayoutBeginRefreshing is never triggered.
        bga_singer_list.setPullDownRefreshEnable(false);
    }


    private void updateFooter(){
        // Equal pages mean the end: an empty-list message when there are no rows, otherwise the
        // no-more-data footer. Different pages invite another pull-up.
        if (currentPage.equals(lastPage)){
            if (singers.size() == 0){
                footerView.setCompletedNone("还没有数据哦");
            } else {
                footerView.showNoData();
            }
        } else {
            footerView.setCompletedMoreText("上拉加载更多");
        }
    }

    private void initListeners (){
        iv_back_local.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // This fragment receives the event as well; onEventInterAlbumFragment2Hide acts on
                // it only when the tag is "SingerListFragment".
                EventBus.getDefault().post(new EventInterAlbumFragment2Hide(fromTag));
            }
        });

        sll.setOnScrollListener(new ScrollableLayout.OnScrollListener() {

            @Override
            public void onScroll(int y, int max) {
                if (y >= max) {
                    // The tag records the current state, so the background is set only when the
                    // state changes, not on every scroll step.
                    if (!"non-transparent".equals(rl_title_view.getTag())) {
                        rl_title_view.setTag("non-transparent");
                        rl_title_view.setBackgroundColor(getResources().getColor(2131099699));
                    }

                } else {
                    if (!"transparent".equals(rl_title_view.getTag())) {
                        rl_title_view.setTag("transparent");
                        rl_title_view.setBackgroundColor(getResources().getColor(2131099835));
                    }
                    // Example: max 400 and y 100 give 0.75, so alpha is 0.5 - 0.375 = 0.125. At y
                    // 0 the alpha is 0, and it nears 0.5 as y nears max.
                    float radio = (max - y) * 1.0f / max;
                    tv_cover.setAlpha(0.5f - 0.5f * radio);
                }
            }
        });
    }

    @Override
    public void onDestroyView() {
        // Views are unbound and the bus is unregistered first, so late events cannot reach unbound
        // views. Pending requests under this tag are then cancelled.
        ButterKnife.unbind(this);
        EventBusHelper.unregister(this);
        OkHttpUtil.getInstance().cancelByTag(className);

        if (presenter != null) {
            presenter.unregister();
        }

        super.onDestroyView();
    }

    private void initLoadView() {
        // The title bar is not bound by ButterKnife, so it is found by id.
        rootView.findViewById(R.id.layout_activity_title_view).setVisibility(View.VISIBLE);

        load_view.setVisibility(View.VISIBLE);
        load_view.showLoadingWithRetry(getActivity(), new LoadView.RetryListener() {
            @Override
            public void onRetry() {
                // Ignored while a request is in flight. A retry passes false like a load-more
                // request.
                if (!loading){
                    loadSingers(false);
                }
            }
        });
    }


    // 设置数据
    private void showSingers(boolean flag){
        // The first call builds the layout manager, divider, adapter, listeners and footer. The
        // footer is attached before the adapter is set on the list.
        if (adapter == null){
            WrapContentLinearLayoutManager layoutManager = new WrapContentLinearLayoutManager(getActivity());
            rv_singer_list.setLayoutManager(layoutManager);
            rv_singer_list.addItemDecoration(GridDividerDecoration.createVertical(getActivity(), 0, ResUtils.getDimenPixels(2131165511)));

            adapter = new DjListAdapter<>(getActivity(), singers, false);
            // 添加各种监听
            initAdapterListeners();
            initFooterView();
            rv_singer_list.setAdapter(adapter);
        } else {
            // 更新
            if (flag) {
                // A full refresh follows a replace, where the earlier rows were cleared.
                adapter.notifyDataSetChanged();
            } else {
                // Example: 20 rows plus 10 new ones give 30, so 10 items are inserted starting at
                // 20. newSingers must already be appended to singers.
                adapter.notifyItemRangeInserted(singers.size() - newSingers.size(), newSingers.size());
            }
        }
        // Runs on both paths; footerView exists because initFooterView ran on the first call.
        updateFooter();
        // Hands the list to the scrollable layout as its inner scrolling child.
        sll.getHelper().setCurrentScrollableContainer(rv_singer_list);
        load_view.setVisibility(View.GONE);
    }

    private void loadSingers(boolean flag){
        // Cleared again by both the success and the failure handler.
        loading = true;
        // The flag goes with the request; the reply's isWait value decides replace versus append.
        MusicApi.getInstance().loadSingerHotDJ(currentPage, className, flag);
    }


    /**
     * 关注dj成功
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEventAttention(EventAttention event) {
        // Only requests this fragment sent with "3" dismiss the dialog and show a toast. The row
        // update below runs for any sender whose event names the singer at that position, so a
        // singer page opened from this list keeps the row in sync.
        if (event.isMatching(className, "3")){
            LoadingDialog.dismissLoading();
            ToastUtil.instance.showMessage("关注成功");
        }
        // 视图
        int position = event.getPosition();
        // Type "3", a position inside singers and a matching singer id are all required. A stale
        // position from a list that has since changed is ignored.
        if ("3".equals(event.getType()) && position >= 0 && position < singers.size()
                && TextUtils.equals(singers.get(position).getId(), event.getSinger_id())) {
            singers.get(position).setAttent_status("1");
            adapter.notifyItemChanged(position);
        }
    }

    /**
     * 关注dj失败
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEventAttentionIOE(EventAttentionIOE event) {

        String tagClass = event.getTagClass();
        // Errors from other screens' requests are ignored.
        if (!className.equals(tagClass)){
            return;
        }
        // 关闭加载框
        LoadingDialog.dismissLoading();
        ToastUtil.instance.showMessage(event.getMsg());
    }


    /**
     * 取消关注dj成功
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEventAttentionCancel(EventAttentionCancel event) {
        // Same rule as onEventAttention: the toast needs a match, the row refresh the same singer.
        if (event.isMatching(className, "3")){
            LoadingDialog.dismissLoading();
            ToastUtil.instance.showMessage("取关成功");
        }
        // 视图
        int position = event.getPosition();
        // 刷新
        if ("3".equals(event.getType()) && position >= 0 && position < singers.size()
                && TextUtils.equals(singers.get(position).getId(), event.getSinger_id())) {
            singers.get(position).setAttent_status("2");
            adapter.notifyItemChanged(position);
        }
    }

    /**
     * 取消关注dj失败
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEventAttentionCancelIOE(EventAttentionCancelIOE event) {

        String tagClass = event.getTagClass();
        if (!className.equals(tagClass)){
            return;
        }
        // 关闭加载框
        LoadingDialog.dismissLoading();
        ToastUtil.instance.showMessage(event.getMsg());
    }


    /**
     * 返回时关闭歌手详情侧滑页
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEventInterAlbumFragment2Hide(EventInterAlbumFragment2Hide event) {
        // The detail page is opened with this same string as its tag, so this closes the sliding
        // pane.
        if ("SingerListFragment".equals(event.getTag())) {
            EventBus.getDefault().post(new EventCloseSingerListSliding());
        }
    }


    /**
     * 加载歌手列表成功
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEventSingerList(EventSingerList s){
        loading = false;
        // 上拉加载回滚
        bga_singer_list.endLoadingMore();
        // 拿到数据
        newSingers = s.getList();
        // lastPage must take the old currentPage before it is overwritten. The equality test in
        // updateFooter and onBGARefreshLayoutBeginLoadingMore relies on that order.
        lastPage = currentPage;
        currentPage = s.getP();
        boolean flag = s.isWait();
        // A true isWait replaces the rows; otherwise the new page is appended.
        if (flag){
            singers.clear();
        }
        singers.addAll(newSingers);
        // 显示数据
        showSingers(flag);
    }


    /**
     * 加载歌手列表失败
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEventSingerListIOE(EventSingerListIOE s){
        String msg = s.getMsg();

        loading = false;
        bga_singer_list.endLoadingMore();

        // The server reports an empty result through this message. It is shown as the list's end
        // rather than as a load failure.
        if ("没有数据".equals(msg)){
            // Equal pages empty the list. Otherwise lastPage catches up to currentPage, which ends
            // paging. Example: pages "1" and "2" after an empty reply both become "2".
            if (currentPage.equals(lastPage)) singers.clear();
            else lastPage = currentPage;
            showSingers(true);
        } else {
            // 显示错误界面
            if (singers.size() == 0) {
                load_view.setVisibility(View.VISIBLE);
                load_view.setLoadFailed(getActivity());
            } else {
                // 上拉加载出错
                ToastUtil.instance.showMessageInContext(getActivity(), "加载失败");
            }
        }

    }


    // 上拉加载更多代码回调
    @Override
    public boolean onBGARefreshLayoutBeginLoadingMore(BGARefreshLayout refreshLayout) {
        // Blocks a second request while loading, and any request once the last page is reached.
        if (loading || currentPage.equals(lastPage)){
            bga_singer_list.endLoadingMore();
        } else {
            // 显示加载更多
            footerView.showLoadingState();
            // 加载更多参数
            loadSingers(false);
        }
        return false;
    }

    // 下拉刷新代码回调
    @Override
    public void onBGARefreshLayoutBeginRefreshing(BGARefreshLayout refreshLayout) {

    }

    /**
     * 返回键回调
     */
    @Override
    public boolean onBackPressed() {
        // The sliding helper handles the press first; true means it consumed it.
        if (presenter.handleBackPress()){
            return true;
        }
        return false;
    }
}
