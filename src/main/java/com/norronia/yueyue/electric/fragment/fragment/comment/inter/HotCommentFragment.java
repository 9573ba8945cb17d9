/*
 * Shows the hot comments for one item, chosen by the type and type_id arguments, as a single
 * unpaged list. requestComments asks MusicApi for the list, and the result returns on the main
 * thread as EventCommentHot or EventCommentHotIOE. Each event is ignored unless its type and id
 * match this fragment's. A success marked wait replaces the list, any other success appends to it,
 * and updateList then builds or refreshes the adapter and footer. Reloads happen on retry, when a
 * matching comment is added, and when the fragment becomes visible with nothing loaded.
 */
package com.norronia.yueyue.electric.fragment.fragment.comment.inter;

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
import com.norronia.yueyue.electric.adapter.comment.CommentAdapter;
import com.norronia.yueyue.electric.api.MusicApi;
import com.norronia.yueyue.electric.base.fragment.BaseFragment;
import com.norronia.yueyue.electric.entity.event_bus.comment.EventAddComment;
import com.norronia.yueyue.electric.entity.event_bus.comment.EventCommentHot;
import com.norronia.yueyue.electric.entity.event_bus.comment.EventCommentHotIOE;
import com.norronia.yueyue.electric.entity.event_bus.singer.EventSetContainer;
import com.norronia.yueyue.electric.entity.normal_entity.comment.Comment;
import com.norronia.yueyue.electric.util.eventbus.EventBusHelper;
import com.norronia.yueyue.electric.widget.WrapContentLinearLayoutManager;
import com.norronia.yueyue.electric.widget.ToastUtil;
import com.norronia.yueyue.electric.widget.loading.BottomView;
import com.norronia.yueyue.electric.widget.loading.LoadView;
import com.norronia.yueyue.electric.widget.myBGA.BGARefreshLayout;
import com.norronia.yueyue.electric.widget.myBGA.RefreshViewHolder;

import java.util.ArrayList;
import java.util.List;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

public class HotCommentFragment extends BaseFragment implements BGARefreshLayout.BGARefreshLayoutDelegate {


    @Bind(R.id.fragment_commont_hot_bga_hot_comment)
    BGARefreshLayout bga_hot_comment;
    @Bind(R.id.fragment_commont_hot_rv_hot_comment)
    RecyclerView rv_hot_comment;
    @Bind(R.id.fragment_music_play_load_view)
    LoadView load_view;

    View rootView;
    String type;
    String typeId;
    CommentAdapter adapter;
    /**
     * Every loaded comment in display order. Once handed to the adapter it is only cleared and
     * refilled, never replaced.
     */
    List<Comment> comments = new ArrayList<>();
    /**
     * The batch from the latest answer. updateList uses its size to announce just the appended
     * rows.
     */
    List<Comment> newComments = new ArrayList<>(1);
    /**
     * Set from the moment a request is sent until its answer or error event arrives. Retry and the
     * visibility check skip requesting while it is set.
     */
    boolean loading;
    /**
     * Created with the adapter, so it is null until the first answer or empty result builds the
     * list.
     */
    BottomView footer;


    public HotCommentFragment() {
    }

    /**
     * retreat means the list was replaced. The first call builds the layout manager and adapter,
     * registers the item listener, adds the footer and attaches the adapter. Later calls only
     * notify the adapter. In every case the footer is updated and the loading view hidden.
     */
    private void updateList(boolean retreat) {
        if (adapter == null) {
            WrapContentLinearLayoutManager wrapContentLinearLayoutManager = new WrapContentLinearLayoutManager(getActivity());
            rv_hot_comment.setLayoutManager(wrapContentLinearLayoutManager);
            rv_hot_comment.setHasFixedSize(true);
            rv_hot_comment.setNestedScrollingEnabled(false);
            adapter = new CommentAdapter(R.layout.item_comment_list);
            adapter.setType(type);
            adapter.setTypeId(typeId);
            adapter.setNewData(comments);
            initAdapterClick();
            addFooter();
            rv_hot_comment.setAdapter(adapter);
        } else {
            if (retreat) {
                adapter.notifyDataSetChanged();
            } else {
                // Example: appending 5 comments to 5 existing ones notifies positions 5 to 9 as inserted.
                adapter.notifyItemRangeInserted(comments.size() - newComments.size(), newComments.size());
            }
        }
        updateFooter();
        load_view.setVisibility(View.GONE);
    }

    private void readArguments() {
        type = getArguments().getString("type");
        typeId = getArguments().getString("type_id");
    }

    /**
     * Must run after the adapter is created, since the listener is set on it.
     */
    private void initAdapterClick() {
        adapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
            }
        });
    }

    private void initRefresh() {
        bga_hot_comment.setDelegate(this);
        RefreshViewHolder holder = new RefreshViewHolder(getActivity(), true);
        holder.setRefreshingImageRes(R.drawable.white_icon);
        holder.setBackgroundColorRes(R.color.txt_white);
        holder.setLoadingMoreImageRes(R.drawable.gray_icon);
        bga_hot_comment.setRefreshViewHolder(holder);
        // Pull-down refresh is off, and the load-more callback below sends nothing, so this layout
        // never starts a request itself.
        bga_hot_comment.setPullDownRefreshEnable(false);


    }

    /**
     * Unlike a paged list, the footer here depends only on whether any comment is loaded: the
     * empty text when none is, the end state otherwise.
     */
    private void updateFooter() {
        if (comments.size() == 0)
            footer.setCompletedNone("还没有数据哦");
        else
            footer.showNoData();
    }

    private void initLoadView() {
        load_view.setVisibility(View.VISIBLE);
        load_view.showLoadingWithRetry(getActivity(), new LoadView.RetryListener() {
            @Override
            public void onRetry() {
                if (!loading) {
                    // A retry asks with wait true, so its answer replaces the list instead of
                    // adding to it.
                    requestComments(true);
                }
            }
        });
    }

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        rootView = inflater.inflate(R.layout.fragment_comment_hot, null, false);
        ButterKnife.bind(this, rootView);
        EventBusHelper.register(this);
        //设置rv的child
        EventBus.getDefault().post(new EventSetContainer(rv_hot_comment, 5));
        readArguments();
        initLoadView();
        initRefresh();
        requestComments(true);
        return rootView;
    }

    @Override
    public void onDestroyView() {
        ButterKnife.unbind(this);
        EventBusHelper.unregister(this);
        // Clearing rootView ties the visibility check to the current view's lifetime. comments
        // keep their values, and a recreated view reloads through onCreateView.
        rootView = null;
        adapter = null;
        super.onDestroyView();
    }


    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEventAddCommentSuccess(EventAddComment commont) {
        String commontType = commont.getType();
        String commontTypeId = commont.getType_id();
        boolean equals = type.equals(commontType) && typeId.equals(commontTypeId);
        if (equals) {
            // There is no paging state to reset: a request with wait true reloads and replaces the
            // whole list.
            load_view.setVisibility(View.VISIBLE);
            requestComments(true);
        }
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEventCommentHot(EventCommentHot commontHot) {
        String commontType = commontHot.getType();
        String commontTypeId = commontHot.getType_id();
        boolean equals = type.equals(commontType) && typeId.equals(commontTypeId);
        if (equals) {
            loading = false;
            bga_hot_comment.endLoadingMore();
            newComments = commontHot.getList();
            // An answer marked wait replaces the list; otherwise it is appended, and updateList
            // announces only the new rows.
            boolean retreat = commontHot.isWait();
            if (retreat) {
                comments.clear();
            }
            comments.addAll(newComments);
            updateList(retreat);
        }
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEventCommentHotIOE(EventCommentHotIOE commentHotIOE) {
        String commontType = commentHotIOE.getType();
        String commontTypeId = commentHotIOE.getType_id();
        boolean equals = type.equals(commontType) && typeId.equals(commontTypeId);
        if (equals) {
            String msg = commentHotIOE.getMsg();
            loading = false;
            bga_hot_comment.endLoadingMore();
            // An empty result clears the list and shows the empty footer. If no answer had arrived
            // yet, this also builds the adapter.
            if ("暂无数据".equals(msg)) {
                comments.clear();
                updateList(true);
            } else if (comments.size() == 0) {
                load_view.setVisibility(View.VISIBLE);
                load_view.setLoadFailed(getActivity());
            } else {
                ToastUtil.instance.showMessageInContext(getActivity(), "加载失败");
            }
        }
    }

    @Override
    public void setUserVisibleHint(boolean isVisibleToUser) {
        super.setUserVisibleHint(isVisibleToUser);
        if (isVisibleToUser) {
            if (rootView == null) {
                return;
            }
            // Becoming visible with an empty list and no request pending triggers a fresh load;
            // while no view exists rootView is null and nothing is done.
            if (comments.size() == 0 && !loading) {
                requestComments(true);
            }
            EventBus.getDefault().post(new EventSetContainer(rv_hot_comment, 5));
        }
    }

    @Override
    public void onBGARefreshLayoutBeginRefreshing(BGARefreshLayout refreshLayout) {
    }

    /**
     * Sends no request and returns false, since the hot list has no further page to fetch.
     */
    @Override
    public boolean onBGARefreshLayoutBeginLoadingMore(BGARefreshLayout refreshLayout) {
        return false;
    }


    private void requestComments(boolean wait) {
        loading = true;
        // No page is passed, so each request fetches the whole hot list for this type and id.
        MusicApi.getInstance().loadHotCommentList(type, typeId, wait);
    }


    /**
     * Called once for each new adapter from updateList, which then sets the footer again through
     * updateFooter.
     */
    private void addFooter() {
        adapter.addFooterView(footer = new BottomView(getActivity()));
        if (comments.size() == 0)
            footer.setCompletedNone("还没有数据哦");
        else
            footer.showNoData();
    }

    @Override
    public boolean onBackPressed() {
        return false;
    }

}
