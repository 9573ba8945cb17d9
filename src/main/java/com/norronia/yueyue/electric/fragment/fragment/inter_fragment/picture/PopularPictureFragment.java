/*
 * Shows the popular-picture home page: a horizontal list of picture categories above a two-page
 * pager of hot and newest pictures, with a sliding pane for detail pages. onCreateView binds
 * views, registers for EventBus events, builds the sliding helper and sends a category request
 * tagged with logTag. The request ends on the main thread as EventPictureCate, which fills the
 * category list and pager, or as EventPictureCateIOE, which shows a retry view. Category taps post
 * EventClickCateId for the child pages, the radio group and pager keep each other in step, and
 * opening or closing detail pages goes through sliding events handled by the presenter.
 */
package com.norronia.yueyue.electric.fragment.fragment.inter_fragment.picture;

import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.view.ViewPager;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;

import com.norronia.yueyue.electric.R;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.norronia.yueyue.electric.adapter.library.LibraryMultiAdapter;
import com.norronia.yueyue.electric.api.MusicApi;
import com.norronia.yueyue.electric.base.fragment.BaseFragment;
import com.norronia.yueyue.electric.entity.event_bus.drag_left.EventMainSlidingEnable;
import com.norronia.yueyue.electric.entity.event_bus.event_inter.album.EventInterAlbumFragment2Hide;
import com.norronia.yueyue.electric.entity.event_bus.picture.EventClickCateId;
import com.norronia.yueyue.electric.entity.event_bus.picture.EventPictureCate;
import com.norronia.yueyue.electric.entity.event_bus.picture.EventPictureCateIOE;
import com.norronia.yueyue.electric.entity.event_bus.picture.EventPictureHotInterFragmentShow;
import com.norronia.yueyue.electric.entity.event_bus.picture.sliding.EventClosePopularPictureSliding;
import com.norronia.yueyue.electric.entity.event_bus.picture.sliding.EventOpenPopularPictureSliding;
import com.norronia.yueyue.electric.entity.event_bus.singer.EventSetContainer;
import com.norronia.yueyue.electric.entity.normal_entity.picture.PicCate;
import com.norronia.yueyue.electric.fragment.fragment.inter_fragment.picture.inter.PopularPictureHotDetailsFragment;
import com.norronia.yueyue.electric.fragment.fragment.inter_fragment.picture.inter.PopularPictureHotFragment;
import com.norronia.yueyue.electric.fragment.fragment.inter_fragment.picture.sliding.PopularPictureSlidingHelper;
import com.norronia.yueyue.electric.adapter.fragment.ListFragmentPager;
import com.norronia.yueyue.electric.util.ResUtils;
import com.norronia.yueyue.electric.util.eventbus.EventBusHelper;
import com.norronia.yueyue.electric.request.OkHttpUtil;
import com.norronia.yueyue.electric.widget.GridDividerDecoration;
import com.norronia.yueyue.electric.widget.WrapContentLinearLayoutManager;
import com.norronia.yueyue.electric.widget.loading.LoadView;
import com.norronia.yueyue.electric.widget.noscroll.NoScrollViewPager;
import com.norronia.yueyue.electric.widget.scrollAbleLayout.ScrollableLayout;
import com.norronia.yueyue.electric.widget.slidePanel.MySlidingPaneLayout;

import java.util.ArrayList;
import java.util.List;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

/**
 * 流行图片 首页
 */
public class PopularPictureFragment extends BaseFragment {

    /**
     * Handed to the sliding helper in initPresenter, so it must be bound before that call.
     */
    @Bind(R.id.ll_slide)
    MySlidingPaneLayout mySlidingPaneLayout;

    @Bind(R.id.rl_title_view)
    RelativeLayout rl_title_view;

    @Bind(R.id.iv_back)
    ImageView iv_back_local;

    @Bind(R.id.tv_title_view_name)
    TextView tv_title_view_name;

    @Bind(R.id.sll)
    ScrollableLayout sll;

    @Bind(R.id.rv_pic_cate)
    RecyclerView rv_pic_cate;

    @Bind(R.id.rg_album)
    RadioGroup rg_album;

    @Bind(R.id.vp_album)
    NoScrollViewPager vp_album;

    @Bind(R.id.load_view)
    LoadView load_view;

    /**
     * Kept so that setupTitle can look up a view that has no bound field.
     */
    View rootView;

    /**
     * Used as the request tag, as the cancel tag, as the "tag" argument given to detail fragments,
     * and as the filter for hide events.
     */
    String logTag = PopularPictureFragment.class.getSimpleName();

    /**
     * Set when a request starts and cleared by both result events, so a retry cannot send a second
     * request while one is pending.
     */
    boolean loading;  // 是否正在加载

    LibraryMultiAdapter<PicCate> cateAdapter;
    /**
     * Index into cates of the highlighted category; reset to 0 whenever a new list arrives.
     */
    int selectedCateIndex;

    List<PicCate> cates = new ArrayList<>();  // 分类列表
    List<Fragment> fragments = new ArrayList<>();

    PopularPictureSlidingHelper presenter;

    /**
     * Read from the arguments and sent back out with EventInterAlbumFragment2Hide when the back
     * icon is pressed.
     */
    String tag;

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        rootView = inflater.inflate(R.layout.fragment_popular_album, null, false);
        // Binding comes first because initPresenter and the setup methods use the bound fields,
        // and registration comes before the request so its result events can be received.
        ButterKnife.bind(this, rootView);
        EventBusHelper.register(this);

        initPresenter();

        readArguments();

        setupTitle();
        setupLoadView();
        // The first load passes true and retries pass false; the flag goes unchanged to
        // loadPictureCategoryList.
        loadPictures(true);
        setupListeners();

        return rootView;
    }

    private void readArguments() {
        // The fragment must be created with an arguments bundle, since a null bundle makes this
        // line throw.
        tag = getArguments().getString("tag");
    }

    private void initPresenter() {
        presenter = new PopularPictureSlidingHelper(this, mySlidingPaneLayout);
    }


    @Override
    public void onDestroyView() {
        // Unregistering here stops event handlers from reaching view fields that unbind has just
        // set to null.
        ButterKnife.unbind(this);
        EventBusHelper.unregister(this);
        // Cancels by logTag, the same tag passed to loadPictureCategoryList, so only this page's requests
        // are dropped.
        OkHttpUtil.getInstance().cancelByTag(logTag);
        super.onDestroyView();
    }

    /** 图片分类获取成功 */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEventPictureCate(EventPictureCate event) {
        loading = false;   //  图片分类网络请求完成
        List<PicCate> picCateList = event.getList();
        // Categories and pager fragments are replaced, not appended, so a recreated view starts
        // from a fresh list.
        cates.clear();
        fragments.clear();
        // Starting again at 0 matches setupCateList, which marks the first category as selected.
        selectedCateIndex = 0;
        cates.addAll(picCateList);
        setupCateList();  //  图片分类
        // The pager is built from cates.get(selectedCateIndex), so it is skipped for an empty
        // category list.
        if (cates.isEmpty()) return;
        setupPictureTabs();
    }

    @Override
    public boolean onBackPressed() {
        // The presenter decides first, so it can consume back presses while a sliding child is
        // open.
        if (presenter.onBackPressed()) return true;
        return false;
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEventInterAlbumFragment2Hide(EventInterAlbumFragment2Hide event) {
        String tag = event.getTag();
        // Only events tagged with logTag are acted on, such as those from detail pages opened with
        // logTag as their "tag" argument; other tags are ignored.
        if (!logTag.equals(tag)) return;
        EventBus.getDefault().post(new EventClosePopularPictureSliding());
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEventPictureCateIOE(EventPictureCateIOE event) {
        loading = false;  // 设置为非正在加载状态
        // Clearing loading above lets the retry listener in setupLoadView send a new request.
        load_view.setVisibility(View.VISIBLE);
        load_view.setLoadFailed(getActivity());
    }

    /** 点击进入流行图片的热门详情，热门就点击滑动component */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEventPictureHotInterFragmentShow(EventPictureHotInterFragmentShow event) {
        String cate_name = event.getCate_name();
        String id = event.getId();

        PopularPictureHotDetailsFragment popularPictureHotDetailsFragment = new PopularPictureHotDetailsFragment();
        Bundle args = new Bundle();
        args.putString("cate_name", cate_name);
        args.putString("id", id);
        // Passing logTag lets a hide event from the detail page pass the filter in
        // onEventInterAlbumFragment2Hide.
        args.putString("tag", logTag);
        popularPictureHotDetailsFragment.setArguments(args);
        EventBus.getDefault().post(new EventOpenPopularPictureSliding(popularPictureHotDetailsFragment));
    }

    /** 状态为4时，设置ScrollableLayout当前的滑动容器 */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEventSetContainer(EventSetContainer event) {
        // Events with any other status are ignored here.
        if (event.getStatus() == 4) {
            sll.getHelper().setCurrentScrollableContainer(event.getView());
        }
    }

    /** 获取分类 */
    private void loadPictures(boolean update) {
        loading = true;  //  只要开始进行网络请求，均设置为正在进行网络请求加载中
        MusicApi.getInstance().loadPictureCategoryList(logTag, update);
    }

    /** 图片分类 */
    private void setupCateList() {
        LinearLayoutManager layoutManager = new WrapContentLinearLayoutManager(getActivity());
        layoutManager.setOrientation(LinearLayoutManager.HORIZONTAL);
        rv_pic_cate.setLayoutManager(layoutManager);

        // The 40dp dimension is converted to pixels and used as the horizontal gap between
        // category items.
        int space = ResUtils.getDimenPixels(R.dimen.dp_40);
        rv_pic_cate.addItemDecoration(GridDividerDecoration.createHorizontal(getContext(), 0, space));

        cateAdapter = new LibraryMultiAdapter<>(R.layout.item_picture_cate);
        // The first item is highlighted to match selectedCateIndex, which is always 0 when this
        // runs; an empty list leaves nothing highlighted.
        if (cates.size() > 0) cates.get(0).setSelected(true);
        cateAdapter.setNewData(cates);
        setupCateClick();
        rv_pic_cate.setAdapter(cateAdapter);

        load_view.setVisibility(View.GONE);
    }

    /** 切换分类控制 */
    private void setupCateClick() {
        cateAdapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter adapter, View view, int position) {

                if (selectedCateIndex == position) return;  // 相同的分类，不做切换操作
                // Because a tap on the current index returned early, the tapped item always moves
                // from unselected to selected. For example, with index 0 selected and item 2
                // tapped, item 2 goes from false to true and every other item is set to false.
                for (int index = 0; index < adapter.getData().size(); index++) {
                    PicCate picCate = (PicCate) adapter.getData().get(index);
                    if (position == index) {
                        picCate.setSelected(!picCate.isSelected());
                    } else {
                        picCate.setSelected(false);
                    }
                }
                selectedCateIndex = position;
                // Both the item flags and the adapter's selected position are updated, and then
                // the list is redrawn and scrolled so the tapped item is visible.
                cateAdapter.setSelectedPosition(position);
                cateAdapter.notifyDataSetChanged();
                rv_pic_cate.scrollToPosition(position);

                String cateId = cates.get(position).getId();  // 获取分类数据的Id，通过Id去唯一确定其包含的图片
                EventBus.getDefault().post(new EventClickCateId(cateId));   // 通知子fragment切换分类
            }
        });
    }

    /** 设置ViewPager */
    private void setupPictureTabs() {
        PopularPictureHotFragment popularPictureHotFragment_1 = new PopularPictureHotFragment();
        PopularPictureHotFragment popularPictureHotFragment_2 = new PopularPictureHotFragment();
        // Both pages get the same category id, which is the first category when this runs after a
        // load; later category changes reach them through EventClickCateId rather than by
        // rebuilding the pager.
        String cate_id = cates.get(selectedCateIndex).getId();

        // type表示是热门还是最新，cate_id表示哪一个分类
        Bundle bundle_1 = new Bundle();
        bundle_1.putString("type", "1");  //  type==“1” 这个是热门
        bundle_1.putString("cate_id", cate_id);
        popularPictureHotFragment_1.setArguments(bundle_1);

        Bundle bundle_2 = new Bundle();
        bundle_2.putString("type", "2");  //  type==“2” 这个是最新
        bundle_2.putString("cate_id", cate_id);
        popularPictureHotFragment_2.setArguments(bundle_2);

        fragments.add(popularPictureHotFragment_1);
        fragments.add(popularPictureHotFragment_2);

        FragmentManager fragmentManager = getChildFragmentManager();
        ListFragmentPager adapter = new ListFragmentPager(fragmentManager, fragments, null);
        vp_album.setAdapter(adapter);
        // With two fragments the limit is 1, which keeps both pages alive while the other is
        // shown.
        vp_album.setOffscreenPageLimit(fragments.size() - 1);
    }

    private void setupLoadView() {
        load_view.setVisibility(View.VISIBLE);
        load_view.showLoadingWithRetry(getActivity(), new LoadView.RetryListener() {
            @Override
            public void onRetry() {
                if (loading) return;  //  页面处于加载网络请求中
                // Retries pass false, unlike the first load.
                loadPictures(false);
            }
        });
    }

    private void setupListeners() {
        /** 返回 */
        iv_back_local.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                if (presenter.onBackPressed()) return;  // 处理横向滑动的child
                // Posts the tag argument this fragment was created with, so the listener for that
                // tag handles the hide.
                EventBus.getDefault().post(new EventInterAlbumFragment2Hide(tag));

            }
        });

        rg_album.setOnCheckedChangeListener(new RadioGroup.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(RadioGroup group, int checkedId) {
                // Tab taps call setAnimation(false) before switching pages, and onPageSelected
                // sets it back to true.
                vp_album.setAnimation(false);
                switch (checkedId) {
                    case R.id.rb_album_right:
                        // The value posted equals the page index selected: 1 for the right tab and
                        // 0 for the left.
                        EventBus.getDefault().post(new EventMainSlidingEnable(1));
                        vp_album.setCurrentItem(1);
                        break;
                    case R.id.rb_album_left:
                        EventBus.getDefault().post(new EventMainSlidingEnable(0));
                        vp_album.setCurrentItem(0);
                        break;
                }
            }
        });

        vp_album.addOnPageChangeListener(new ViewPager.OnPageChangeListener() {
            @Override
            public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {

            }

            @Override
            public void onPageSelected(int position) {
                vp_album.setAnimation(true);
                // This assumes the first two children of rg_album are RadioButtons in page order.
                // Checking one runs onCheckedChanged again, which calls setCurrentItem for the
                // page already shown.
                switch (position) {
                    case 0:
                        ((RadioButton) rg_album.getChildAt(0)).setChecked(true);
                        break;
                    case 1:
                        ((RadioButton) rg_album.getChildAt(1)).setChecked(true);
                        break;
                }
            }
            @Override
            public void onPageScrollStateChanged(int state) {
            }
        });
    }

    private void setupTitle() {
        // status_bar_fix is looked up directly because it has no bound field.
        rootView.findViewById(R.id.status_bar_fix).setVisibility(View.VISIBLE);
        tv_title_view_name.setVisibility(View.VISIBLE);
        tv_title_view_name.setText("潮图");
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // The presenter is only created in onCreateView, so the null check covers a fragment
        // destroyed before any view was created.
        if(null != presenter) {
            presenter.unregister();
        }
    }
}
