/*
 * Shows the paged list of all comments for one item, chosen by the type and type_id arguments.
 * Requests go to MusicApi with the current page, and answers come back on the main thread as
 * EventCommentAll or EventCommentAllIOE. Each handler drops events whose type and id differ from
 * this fragment's. A success advances page and lastPage, then either replaces the list (when
 * marked wait) or appends to it, and refreshes the adapter and footer. Pulling up loads the next
 * page while page differs from lastPage, and a newly added matching comment restarts from page
 * one.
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

import com.norronia.yueyue.electric.R;
import com.norronia.yueyue.electric.adapter.comment.CommentAdapter;
import com.norronia.yueyue.electric.api.MusicApi;
import com.norronia.yueyue.electric.base.fragment.BaseFragment;
import com.norronia.yueyue.electric.entity.event_bus.comment.EventAddComment;
import com.norronia.yueyue.electric.entity.event_bus.comment.EventCommentAll;
import com.norronia.yueyue.electric.entity.event_bus.comment.EventCommentAllIOE;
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

public class AllCommentFragment extends BaseFragment implements BGARefreshLayout.BGARefreshLayoutDelegate {


    @Bind(R.id.fragment_commont_hot_bga_hot_comment)
    BGARefreshLayout bga_hot_comment;
    @Bind(R.id.fragment_commont_hot_rv_hot_comment)
    RecyclerView rv_hot_comment;
    @Bind(R.id.fragment_music_play_load_view)
    LoadView load_view;

    View rootView;
    String type;
    String typeId;
    /**
     * page is the page the next request asks for, and lastPage is the page last answered. While
     * the two are equal there is nothing more to load. Both start at "1", so pull-up loading stays
     * off until the first answer arrives.
     */
    String page = "1";
    String lastPage = "1";
    CommentAdapter adapter;
    /**
     * Every loaded comment in display order. After it is handed to the adapter it is only cleared
     * and refilled, never replaced.
     */
    List<Comment> comments = new ArrayList<>();
    /**
     * The batch from the latest answer. Its size tells updateList how many rows were just
     * appended.
     */
    List<Comment> newComments = new ArrayList<>(1);
    /**
     * Set from the moment a request is sent until its answer or error event arrives. It keeps
     * retry and pull-up from sending a second request.
     */
    boolean loading;
    /**
     * Created together with the adapter, so it stays null until the first answer builds the list.
     */
    BottomView footer;


    public AllCommentFragment() {
    }

    /**
     * retreat means the whole list was replaced. The first call builds the layout manager and
     * adapter, adds the footer and attaches the adapter. Later calls only announce the change. In
     * both cases the footer text is updated and the loading view is hidden.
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
            addFooter();
            rv_hot_comment.setAdapter(adapter);
        } else {
            if (retreat) {
                adapter.notifyDataSetChanged();
            } else {
                // Example: with 20 comments after appending 10, this notifies insertion at positions 10 to 19.
                adapter.notifyItemRangeInserted(comments.size() - newComments.size(), newComments.size());
            }
        }
        updateFooter();
        load_view.setVisibility(View.GONE);
    }

    /**
     * Both values are needed: every event handler calls equals on them, so a missing argument
     * fails there.
     */
    private void readArguments() {
        type = getArguments().getString("type");
        typeId = getArguments().getString("type_id");
    }

    private void initRefresh() {
        bga_hot_comment.setDelegate(this);
        RefreshViewHolder holder = new RefreshViewHolder(getActivity(), true);
        holder.setRefreshingImageRes(R.drawable.white_icon);
        holder.setBackgroundColorRes(R.color.txt_white);
        holder.setLoadingMoreImageRes(R.drawable.gray_icon);
        bga_hot_comment.setRefreshViewHolder(holder);
        // With pull-down refresh off, only pull-up loading reaches this delegate.
        bga_hot_comment.setPullDownRefreshEnable(false);


    }

    /**
     * Example: after asking for page "2" and getting p "3" back, page "3" differs from lastPage
     * "2", so the pull-up prompt shows. If the answer's p repeats the requested page, the end
     * state shows instead, or the empty text when no comments exist.
     */
    private void updateFooter() {
        if (page.equals(lastPage)) {
            if (comments.size() == 0)
                footer.setCompletedNone("还没有数据哦");
            else
                footer.showNoData();
        } else {
            footer.setCompletedMoreText("上拉加载更多");
        }
    }

    private void initLoadView() {
        load_view.setVisibility(View.VISIBLE);
        // A retry asks for the current page with wait false, so its answer is appended rather than
        // replacing the list. Retries are ignored while a request is running.
        load_view.showLoadingWithRetry(getActivity(), new LoadView.RetryListener() {
            @Override
            public void onRetry() {
                if (!loading) {
                    requestComments(false);
                }
            }
        });
    }

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        rootView = inflater.inflate(R.layout.fragment_comment_hot, null, false);
        ButterKnife.bind(this, rootView);
        // Registering before the first request lets its answer event reach the handlers below.
        EventBusHelper.register(this);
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
        // Dropping the adapter makes the next view build a new adapter and footer. comments, page
        // and lastPage keep their values, and the request in onCreateView asks for the stored
        // page.
        adapter = null;
        super.onDestroyView();
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEventAddCommentSuccess(EventAddComment commont) {
        String commontType = commont.getType();
        String commontTypeId = commont.getType_id();
        boolean equals = type.equals(commontType) && typeId.equals(commontTypeId);
        if (equals) {
            // Resetting both to "1" and requesting with wait true reloads from the first page and
            // replaces the list. It also blocks pull-up until the answer arrives.
            lastPage = page = "1";
            load_view.setVisibility(View.VISIBLE);
            requestComments(true);
        }
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEventCommentAll(EventCommentAll commentAll) {
        String commontType = commentAll.getType();
        String commontTypeId = commentAll.getType_id();
        boolean equals = type.equals(commontType) && typeId.equals(commontTypeId);
        if (equals) {
            loading = false;
            bga_hot_comment.endLoadingMore();
            newComments = commentAll.getList();
            // The page just requested becomes lastPage, and the answer's p becomes the next page
            // to ask for.
            lastPage = page;
            page = commentAll.getP();
            // An answer marked wait replaces the list; any other answer is appended after the rows
            // already shown.
            boolean retreat = commentAll.isWait();
            if (retreat) {
                comments.clear();
            }
            comments.addAll(newComments);
            updateList(retreat);
        }
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEventCommentAllIOE(EventCommentAllIOE commentAllIOE) {
        String commontType = commentAllIOE.getType();
        String commontTypeId = commentAllIOE.getType_id();
        boolean equals = type.equals(commontType) && typeId.equals(commontTypeId);
        if (equals) {
            String msg = commentAllIOE.getMsg();
            loading = false;
            bga_hot_comment.endLoadingMore();
            // "暂无数据" is an empty result, not a failure, so a first page clears the list and
            // shows the empty footer.
            if ("暂无数据".equals(msg)) {
                // On a later page, setting lastPage equal to page marks the end. Pull-up loading
                // then stops and the end footer shows.
                if (page.equals(lastPage)) comments.clear();
                else lastPage = page;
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
            // Sent only once the view exists, handing the list view and the value 5 to listeners
            // of EventSetContainer.
            EventBus.getDefault().post(new EventSetContainer(rv_hot_comment, 5));
        }
    }

    @Override
    public void onBGARefreshLayoutBeginRefreshing(BGARefreshLayout refreshLayout) {
    }

    @Override
    public boolean onBGARefreshLayoutBeginLoadingMore(BGARefreshLayout refreshLayout) {
        // Loads more only when no request is running and more pages remain. Otherwise the layout's
        // loading state is ended at once.
        if (!loading && !page.equals(lastPage)) {
            footer.showLoadingState();
            requestComments(false);
        } else {
            bga_hot_comment.endLoadingMore();
        }
        return false;
    }


    private void requestComments(boolean wait) {
        loading = true;
        // The result is not returned here; it arrives later as an EventCommentAll or
        // EventCommentAllIOE event.
        MusicApi.getInstance().loadAllCommentList(type, typeId, page, wait);
    }


    private void addFooter() {
        // The footer is attached to each new adapter. Its first text depends only on whether
        // comments exist, and updateList then refines it through updateFooter.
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
