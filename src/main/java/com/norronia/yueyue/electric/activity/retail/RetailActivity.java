/*
 * Promotion home screen: it shows the user's invite code, a notice text and the list of invited
 * users. onCreate binds the views and registers with the event bus, then fires two requests tagged
 * with the class's simple name. Their results arrive as event-bus events on the main thread. There
 * the list handler ignores events that carry another tag, appends the items, and either shows the
 * empty placeholder or creates the adapter lazily and refreshes it. onDestroy unregisters and
 * cancels every request with the same tag. Buttons lead to the share screen and the full record
 * list.
 */
package com.norronia.yueyue.electric.activity.retail;

import android.content.Intent;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.norronia.yueyue.electric.R;
import com.norronia.yueyue.electric.activity.baseActivity.BaseSwipeNoFragmentActivity;
import com.norronia.yueyue.electric.adapter.retail.RetailInviteAdapter;
import com.norronia.yueyue.electric.api.RemoteApi;
import com.norronia.yueyue.electric.storage.ApiConstants;
import com.norronia.yueyue.electric.entity.event_bus.retail.EventRetail;
import com.norronia.yueyue.electric.entity.event_bus.retail.EventRetailIOE;
import com.norronia.yueyue.electric.entity.event_bus.retail.EventRetailMsg;
import com.norronia.yueyue.electric.entity.event_bus.retail.EventRetailMsgIOE;
import com.norronia.yueyue.electric.util.update.AppInfoUtil;
import com.norronia.yueyue.electric.util.eventbus.EventBusHelper;
import com.norronia.yueyue.electric.request.OkHttpUtil;
import com.norronia.yueyue.electric.util.statusbar.StatusBarHelper;
import com.norronia.yueyue.electric.util.user.UserManager;
import com.norronia.yueyue.electric.widget.ToastUtil;
import com.norronia.yueyue.electric.widget.WrapContentLinearLayoutManager;

import java.util.ArrayList;
import java.util.List;

import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

public class RetailActivity extends BaseSwipeNoFragmentActivity {

    @Bind(R.id.iv_back_local)
    ImageView ivBackLocal;

    @Bind(R.id.invite_code)
    TextView invite_code;
    @Bind(R.id.retail_share_btn)
    Button retail_share_btn;
    @Bind(R.id.tv_more_invite)
    TextView tv_more_invite;
    @Bind(R.id.tv_notice)
    TextView tv_notice;
    @Bind(R.id.tv_not_invitation)
    View tv_not_invitation;

    @Bind(R.id.rcv_retail_list)
    RecyclerView rcvRetailList;

    private RetailInviteAdapter adapter;
    /**
     * Tag that identifies this screen's requests: it is sent with both RemoteApi calls, compared
     * against the tag in EventRetail, and used to cancel pending requests in onDestroy.
     */
    String tag = RetailActivity.class.getSimpleName();
    /**
     * Raw-typed list handed to the adapter when it is created; the handlers only append to it, so
     * its size counts every item received so far.
     */
    private List retailList = new ArrayList();

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        StatusBarHelper.setup(this);
        setContentView(R.layout.activity_retail);
        ButterKnife.bind(this);
        // Registration comes before the requests go out, so the result events can reach the
        // subscribers below.
        EventBusHelper.register(this);
        showInviteCode();
        requestRetailData();
        setInviteCodeClickListener();
    }

    @Override
    public void onDestroy() {
        ButterKnife.unbind(this);
        EventBusHelper.unregister(this);
        //取消网络请求
        OkHttpUtil.getInstance().cancelByTag(tag);
        super.onDestroy();
    }

    @OnClick({R.id.iv_back_local, R.id.retail_share_btn, R.id.tv_more_invite, R.id.tv_not_invitation})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.iv_back_local:
                finish();
                break;
            // Tapping the empty-list placeholder opens the same share screen as the share button.
            case R.id.tv_not_invitation:
            case R.id.retail_share_btn:
                startActivity(new Intent(RetailActivity.this, RetailShareActivity.class));
                break;
            case R.id.retail_tv_more:
                startActivity(new Intent(RetailActivity.this, RetailRecordActivity.class));
                break;
            default:
                break;
        }
    }

    /**
     * 请求推广数据
     */
    private void requestRetailData() {
        // 推广首页信息
        RemoteApi.getInstance().getRetailMsg(tag);
        // 获取推广列表
        RemoteApi.getInstance().getRetailList(0, ApiConstants.RETAIL_LIST, tag, "1", false);
    }

    /**
     * 显示注册用户的邀请码
     */
    private void showInviteCode() {
        // Reads the invite code from the cached user info and shows it after a label prefix.
        invite_code.setText("复制我的邀请码：" + UserManager.getInstance().getUserInfo().getInvite_code());
    }

    /**
     * 初始化邀请好友列表的适配器
     */
    private void initAdapter() {
        // The layout manager and adapter are created once, on the first non-empty result; later
        // results only refresh the existing adapter.
        if (adapter == null) {
            WrapContentLinearLayoutManager wcl = new WrapContentLinearLayoutManager(this);
            rcvRetailList.setLayoutManager(wcl);
            adapter = new RetailInviteAdapter<>(R.layout.item_retail_invitation_, retailList);
            rcvRetailList.setAdapter(adapter);
        }
    }

    /**
     * 点击邀请码时复制邀请码
     */
    private void setInviteCodeClickListener() {
        // The code is fetched again at tap time instead of reusing the shown text, so the
        // clipboard gets the bare code without the label prefix.
        invite_code.setOnClickListener(view -> AppInfoUtil.copyToClipboard(UserManager.getInstance().getUserInfo().getInvite_code()));
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
    }

    /**
     * 推广列表的数据回调
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEventRetail(EventRetail event) {
        // Events carry the tag of the screen that requested them; results for any other tag are
        // ignored.
        if (!tag.equals(event.getTagClass())) {
            return;
        }
        // Example: a first event with 3 items makes the size 3, hides the placeholder and builds
        // the adapter; a second event with 0 items leaves the size at 3 and just refreshes.
        retailList.addAll(event.getRetaillists());
        // The placeholder shows only while nothing has been received at all, because the size
        // checked is that of the accumulated list, not of this event.
        if (retailList.size() == 0) {
            tv_not_invitation.setVisibility(View.VISIBLE);
        } else {
            tv_not_invitation.setVisibility(View.GONE);
            initAdapter();
            adapter.notifyDataSetChanged();
        }
    }

    /**
     * 推广列表的数据回调异常
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEventRetailIOE(EventRetailIOE event) {
        // With nothing loaded yet, a failure shows the placeholder and a "no data" toast;
        // otherwise a "load failed" toast appears and the items already shown are kept.
        if (retailList.size() == 0) {
            tv_not_invitation.setVisibility(View.VISIBLE);
            ToastUtil.instance.show(this, "没有数据");
        } else {
            ToastUtil.instance.show(this, "加载失败");
        }
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEventRetail(EventRetailMsg event) {
        // The notice from the promotion home request replaces the label; this overload and the
        // list handler share a name and are told apart by event type.
        tv_notice.setText(event.getNotice());
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEventRetailIOE(EventRetailMsgIOE event) {

    }
}
