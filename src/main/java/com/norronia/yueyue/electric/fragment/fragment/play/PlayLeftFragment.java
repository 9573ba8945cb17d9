/*
 * Shows the singer of the playing song: avatar, name, follow and fan counts, a follow button and a
 * list of the singer's songs. The page is driven by events. A first-play event supplies the singer
 * id and starts a request tagged with TAG, and data comes back as EventBus events that fill the
 * header, counts and list, or switch the loading view to its failed state. Tapping a song posts a
 * new play list, tapping the avatar closes the player and opens the singer page, and the follow
 * button sends a request whose result events update attentStatus and the button. onCreateView
 * binds views and registers for events, and onDestroyView undoes both and cancels requests tagged
 * with TAG.
 */
package com.norronia.yueyue.electric.fragment.fragment.play;

import android.annotation.SuppressLint;
import android.os.Build;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.annotation.RequiresApi;
import android.support.v7.widget.RecyclerView;
import android.text.Spannable;
import android.text.SpannableStringBuilder;
import android.text.TextUtils;
import android.text.style.AbsoluteSizeSpan;
import android.text.style.ForegroundColorSpan;
import android.text.style.StyleSpan;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;

import com.norronia.yueyue.electric.R;
import com.norronia.yueyue.electric.adapter.play.PlayLeftAdapter;
import com.norronia.yueyue.electric.api.MusicApi;
import com.norronia.yueyue.electric.base.fragment.BaseFragment;
import com.norronia.yueyue.electric.entity.base_music.BaseMusic;
import com.norronia.yueyue.electric.entity.event_bus.EventClosePlay;
import com.norronia.yueyue.electric.entity.event_bus.EventUpPaneEnableSliding;
import com.norronia.yueyue.electric.entity.event_bus.drag_left.EventOpenMainSliding;
import com.norronia.yueyue.electric.entity.event_bus.event_inter.EventInterFragmentShow;
import com.norronia.yueyue.electric.entity.event_bus.fans_attention.EventAttention;
import com.norronia.yueyue.electric.entity.event_bus.fans_attention.EventAttentionCancel;
import com.norronia.yueyue.electric.entity.event_bus.fans_attention.EventAttentionCancelIOE;
import com.norronia.yueyue.electric.entity.event_bus.fans_attention.EventAttentionIOE;
import com.norronia.yueyue.electric.entity.event_bus.play.EventFirstPlay;
import com.norronia.yueyue.electric.entity.event_bus.play.EventSetPlayList;
import com.norronia.yueyue.electric.entity.event_bus.singer.EventMusicInfo;
import com.norronia.yueyue.electric.entity.event_bus.singer.EventMusicInfoIOE;
import com.norronia.yueyue.electric.entity.event_bus.singer.EventSinger;
import com.norronia.yueyue.electric.entity.event_bus.singer.EventSingerIOE;
import com.norronia.yueyue.electric.entity.normal_entity.singer.MusicInfo;
import com.norronia.yueyue.electric.entity.normal_entity.singer.Singer;
import com.norronia.yueyue.electric.entity.normal_entity.singer.SingerMusic;
import com.norronia.yueyue.electric.fragment.fragment.inter_fragment.singer.SingerFragment;
import com.norronia.yueyue.electric.service.MusicPlayService;
import com.norronia.yueyue.electric.util.SpUtils;
import com.norronia.yueyue.electric.util.ViewUtils;
import com.norronia.yueyue.electric.util.eventbus.EventBusHelper;
import com.norronia.yueyue.electric.request.OkHttpUtil;
import com.norronia.yueyue.electric.widget.WrapContentLinearLayoutManager;
import com.norronia.yueyue.electric.widget.ToastUtil;
import com.norronia.yueyue.electric.widget.loading.LoadView;
import com.norronia.yueyue.electric.widget.loading.LoadingDialog;

import java.util.ArrayList;
import java.util.List;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

/**
 * 左拉页面
 */
public class PlayLeftFragment extends BaseFragment {

    @Bind(R.id.load_view)               LoadView load_view;
    @Bind(R.id.iv_path)                 ImageView iv_path;//歌手头像
    @Bind(R.id.tv_name)                 TextView tv_name;//歌手名字
    @Bind(R.id.tv_zuopin_hits)          TextView tv_zuopin_hits;//关注数和粉丝数
    @Bind(R.id.tv_fans_follow)          TextView tv_fans_follow;//关注按钮
    @Bind(R.id.rv_news)                 RecyclerView rv_news;//歌手作品列表

    View rootView;
    /**
     * Passed as the request tag and compared with the tag on incoming singer and follow events, so
     * only answers to this fragment's own calls are acted on. onDestroyView also cancels pending
     * requests by this tag.
     */
    String TAG = PlayLeftFragment.class.getSimpleName();

    /**
     * Singer of the song named by the last first-play event. A new song by the same singer skips
     * the request, and the avatar and follow taps refuse to act while this is unset.
     */
    String singerId;//判断是否同一歌手
    PlayLeftAdapter adapter;
    /**
     * Set once the first singer request goes out and never cleared here. After that, the retry
     * button sends nothing.
     */
    boolean loadRequested = false;
    /**
     * The adapter is built over this same list instance. Handlers therefore replace its contents
     * in place instead of assigning a new list, then notify the adapter.
     */
    List<SingerMusic> singerMusicList = new ArrayList<>();
    /**
     * Follow state of the shown singer. The handlers below set "1" after a follow and "2" after an
     * unfollow or a failed info load. ViewUtils.isOne2 on this value decides both the button's
     * look and whether a tap follows or unfollows.
     */
    String attentStatus;
    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        // Inflated without a parent, so the root view gets no layout params from the container.
        rootView = inflater.inflate(2131427434, null, false);
        // Views are bound before registering because sticky events can be delivered during
        // registration, and their handlers write to these views.
        ButterKnife.bind(this, rootView);
        EventBusHelper.register(this);
        // Only shows the loading view. The singer request itself waits for a first-play event or a
        // retry tap.
        loadInitialData();
        bindClickListeners();
        return rootView;
    }

    private void requestSingerMusic(){
        // Marking the request before sending it makes any later retry tap do nothing. The answer
        // carries TAG, which onEventSinger checks.
        loadRequested = true;
        MusicApi.getInstance().loadSingerInfo(singerId, TAG, false);
    }

    private void refreshList(){
        // The first call wires up the layout manager, adapter and item clicks. Later calls only
        // tell the existing adapter that singerMusicList changed. Either way the loading view is
        // hidden afterwards.
        if (adapter == null) {
            WrapContentLinearLayoutManager manager = new WrapContentLinearLayoutManager(getActivity());
            rv_news.setLayoutManager(manager);
            adapter = new PlayLeftAdapter(getActivity(), singerMusicList);
            setItemClickListener();
            rv_news.setAdapter(adapter);
        } else {
            adapter.notifyDataSetChanged();
        }
        load_view.setVisibility(View.GONE);
    }

    private void setItemClickListener(){
        adapter.setOnItemClickListener(new PlayLeftAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(RecyclerView.ViewHolder viewHolder, int position) {
                // Tapping the song that is already playing does nothing, so playback is not
                // restarted. Any other song posts the whole singer list, with the tapped index, as
                // the new play list.
                BaseMusic music = singerMusicList.get(position);
                if(MusicPlayService.instance.isCurrentMusic(music.getId())){
                    return;
                }
                EventBus.getDefault().post(new EventSetPlayList((List) singerMusicList, position));
            }
        });
    }

    private void bindClickListeners(){
        iv_path.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                String id = singerId;
                // Stops with a message when no singer id is known. It also stops when the playing
                // song's singer differs from singerId.
                if(id == null || "".equals(id)){
                    ToastUtil.instance.showMessageInContext(getActivity(),"还没有歌手哦");
                    return;
                }
                BaseMusic music = MusicPlayService.instance.getCurrentMusic();
                if(music == null || !TextUtils.equals(singerId, music.getSinger_id())){
                    ToastUtil.instance.showMessageInContext(getActivity(), "歌手信息还在获取中");
                    return;
                }
                // Closes the player first and opens the singer page 200 ms later. The delayed
                // block reads singerId when it runs, not at tap time, and passes it to
                // SingerFragment with a fixed tag string.
                EventBus.getDefault().post(new EventClosePlay());
                iv_path.postDelayed(new Runnable() {
                    @Override
                    public void run() {
                        EventBus.getDefault().post(new EventInterFragmentShow(1));
                        SingerFragment singerFragment = new SingerFragment();
                        Bundle bundle = new Bundle();
                        bundle.putString("singer_id",singerId);
                        bundle.putString("tag","RecommendFragment");
                        singerFragment.setArguments(bundle);
                        EventOpenMainSliding eventOpenMainSliding = new EventOpenMainSliding(null, singerFragment);
                        EventBus.getDefault().post(eventOpenMainSliding);
                    }
                }, 200);
            }
        });
        tv_fans_follow.setOnClickListener(v->{
            // Requires a stored uid and a non-null singerId before sending anything.
            String uid = SpUtils.getString("uid","");
            if(uid ==null || "".equals(uid)){
                ToastUtil.instance.showMessageInContext(getActivity(),"请登录后重试");
                return;
            }
            if(singerId == null){
                ToastUtil.instance.showMessageInContext(getActivity(),"还没有歌手哦");
                return;
            }
            // The same isOne2 test that shows the button as followed makes the tap unfollow;
            // otherwise the tap follows. Type "3" is what the result handlers below match to
            // update this button.
            if(ViewUtils.isOne2(attentStatus)){
                MusicApi.getInstance().cancelConcern(singerId, 0,TAG,"3");
            }else{
                MusicApi.getInstance().addConcern(singerId, 0,TAG,"3");
            }
        });
    }

    private void loadInitialData(){
        // Shows the transparent loading view with a retry action. The retry requests data only
        // while loadRequested is still false.
        load_view.setVisibility(View.VISIBLE);
        load_view.showLoadingTransparentWithRetry(getActivity(), new LoadView.RetryListener() {
            @Override
            public void onRetry() {
                if(!loadRequested){
                    requestSingerMusic();
                }
            }
        });
    }

    /** 获取歌手信息 热播歌曲 **/
    @Subscribe(sticky = true, threadMode = ThreadMode.MAIN)
    public void onEventMusicInfo(EventMusicInfo eventMusicInfo){
        // This handler is sticky, so a MusicInfo event posted before this fragment registered is
        // still delivered on registration. It is not filtered by tag, so any such event replaces
        // the header, follow state and song list.
        attentStatus = eventMusicInfo.getMusicInfo().getAttent_status();
        updateAttentionButton();
        bindSingerInfo(eventMusicInfo.getMusicInfo());
        List<SingerMusic> list = eventMusicInfo.getList();
        // clear and addAll keep the list instance the adapter holds. refreshList then creates or
        // notifies the adapter and hides the loading view.
        singerMusicList.clear();
        singerMusicList.addAll(list);
        refreshList();
    }

    @Subscribe(sticky = true, threadMode = ThreadMode.MAIN)
    public void onEventMusicInfoIOE(EventMusicInfoIOE eventMusicInfoIOE){
        // On failure the follow state becomes "2", the same value an unfollow sets, and an empty
        // MusicInfo is bound in place of the singer data. The song list is left as it was, and the
        // loading view shows its failed state.
        attentStatus = "2";
        updateAttentionButton();
        bindSingerInfo(new MusicInfo());
        load_view.setVisibility(View.VISIBLE);
        load_view.setLoadFailedTransparent(getActivity());
    }

    /** 绑定歌手信息布局 **/
    @SuppressLint("StringFormatMatches")
    private void bindSingerInfo(MusicInfo musicInfo){
        tv_name.setText(musicInfo.getSinger_name());
        ViewUtils.loadImage(this, iv_path, musicInfo.getSinger_path());
    }

    /** 更新關注按鈕狀態 **/
    private void updateAttentionButton(){
        if(ViewUtils.isOne2(attentStatus)){
            tv_fans_follow.setSelected(true);
            tv_fans_follow.setText("已关注");
        } else{
            tv_fans_follow.setSelected(false);
            tv_fans_follow.setText("关注");
        }
    }

    //歌手信息
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEventSingerIOE(EventSingerIOE eventSingerIOE){
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEventSinger(EventSinger eventSinger){
        String tag = eventSinger.getTag();
        // Ignores singer answers whose tag differs from TAG, meaning they were requested by other
        // screens.
        if(!TextUtils.equals(TAG, tag)){
            return;
        }
        Singer singer = eventSinger.getSinger();
        // Both counts are formatted into one resource string, then located again in it for
        // styling. The attention count is searched from the start and the fans count from the end,
        // so equal counts, for example both "12", still mark two separate occurrences.
        String sourdShare = getString(2131623990,singer.getAttent_num(),singer.getFans_num());
        int aHits =sourdShare.indexOf(singer.getAttent_num());
        // End offsets are exclusive. For example, a count of "12" found at index 3 gives the range
        // 3 to 5.
        int eHits =aHits + singer.getAttent_num().length();
        int aAttention =sourdShare.lastIndexOf(singer.getFans_num());
        int eAttention =aAttention + singer.getFans_num().length();

        SpannableStringBuilder msp = new SpannableStringBuilder(sourdShare);
        // The numbers are drawn 10% larger than the rest of the text. For example, a 40 px text
        // size gives round(44.000…) = 44 px.
        int size = (int)Math.round(tv_zuopin_hits.getTextSize()*1.1);
        // Each range gets its own span objects, because setting one span object twice on the same
        // text only moves it to the second range.
        AbsoluteSizeSpan ass1 = new AbsoluteSizeSpan(size);
        AbsoluteSizeSpan ass2= new AbsoluteSizeSpan(size);
        msp.setSpan(ass1,aHits,eHits, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
        msp.setSpan(ass2,aAttention,eAttention, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
        ForegroundColorSpan fcs1 = new ForegroundColorSpan(0xffffffff);
        ForegroundColorSpan fcs2 = new ForegroundColorSpan(0xffffffff);
        msp.setSpan(fcs1,aHits,eHits,Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
        msp.setSpan(fcs2,aAttention,eAttention, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
        StyleSpan ss1 = new StyleSpan(android.graphics.Typeface.BOLD);
        StyleSpan ss2 = new StyleSpan(android.graphics.Typeface.BOLD);
        msp.setSpan(ss1,aHits,eHits,Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
        msp.setSpan(ss2,aAttention,eAttention,Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
        tv_zuopin_hits.setText(msp);
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    @RequiresApi(api = Build.VERSION_CODES.KITKAT)
    public void onEventFirstPlay(EventFirstPlay eventFirstPlay){
        BaseMusic item = eventFirstPlay.getBaseMusic();
        // For the same singer as before, the header and list are already correct, so only the
        // loading view is hidden and no request is sent. Otherwise the new id is stored before
        // requestSingerMusic reads it.
        if(singerId != null && singerId.equals(item.getSinger_id())){
            load_view.setVisibility(View.GONE);
            return;
        }
        singerId = item.getSinger_id();
        requestSingerMusic();
    }

    //關注Api
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEventAttention(EventAttention eventAttention){
        // The toast and closing the loading dialog happen only for this fragment's own request,
        // matched on TAG and type "3". The state change below keys on type "3" alone, so follow
        // results from other senders using that type update this button too.
        if(eventAttention.isMatching(TAG,"3")){
            ToastUtil.instance.showMessageInContext(getActivity(), "关注成功");
            LoadingDialog.dismissLoading();
        }
        String attentionType = eventAttention.getType();
        if("3".equals(attentionType)){
            attentStatus = "1";
            updateAttentionButton();
        }
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEventAttentionCancel(EventAttentionCancel eventAttentionCancel){
      // Same split as onEventAttention, with "2" as the unfollowed state.
      if(eventAttentionCancel.isMatching(TAG,"3")){
          LoadingDialog.dismissLoading();
          ToastUtil.instance.showMessageInContext(getActivity(),"取关成功");}
        String attentionType = eventAttentionCancel.getType();
        if("3".equals(attentionType)){
            attentStatus = "2";
            updateAttentionButton();
        }
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEventAttentionIOE(EventAttentionIOE eventAttentionIOE) {
        // Failures are matched on tag only. The server message is shown, and attentStatus keeps
        // its old value, so the button stays as it was.
        String tagClass = eventAttentionIOE.getTagClass();
        if (TAG.equals(tagClass)) {
            ToastUtil.instance.showMessageInContext(getActivity(), eventAttentionIOE.getMsg());
            LoadingDialog.dismissLoading();
        }
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEventAttentionCancelIOE(EventAttentionCancelIOE eventAttentionCancelIOE) {
        // Mirrors onEventAttentionIOE for a failed unfollow.
        String tagClass = eventAttentionCancelIOE.getTagClass();
        if (TAG.equals(tagClass)) {
            LoadingDialog.dismissLoading();
            ToastUtil.instance.showMessageInContext(getActivity(), eventAttentionCancelIOE.getMsg());
        }
    }

    @Override
    public boolean onBackPressed() {
        // Always returns false; the fragment takes no action of its own on a back press.
        return false;
    }

    @Override
    public void setUserVisibleHint(boolean isVisibleToUser) {
        super.setUserVisibleHint(isVisibleToUser);
        // Becoming visible posts the song list with 0, and becoming hidden posts null with 1. This
        // can run before onCreateView, while rv_news is still null.
        if (isVisibleToUser) {
            EventBus.getDefault().post(new EventUpPaneEnableSliding(rv_news , 0));
        }else{
            EventBus.getDefault().post(new EventUpPaneEnableSliding(null , 1));
        }
    }


    @Override
    public void onDestroyView() {
        // Views are released, the fragment stops receiving events, and pending requests tagged
        // with TAG are cancelled, so no handler or response reaches the discarded views.
        ButterKnife.unbind(this);
        EventBusHelper.unregister(this);
        OkHttpUtil.getInstance().cancelByTag(TAG);
        super.onDestroyView();
    }
}
