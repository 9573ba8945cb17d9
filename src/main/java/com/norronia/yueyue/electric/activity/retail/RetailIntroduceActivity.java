/*
 * Shows the invitation-based VIP tiers and how far the user's invite count has progressed.
 * onCreate requests the tier data, and the success event stores the tier list, sets the notice and
 * parses the invite count. updateInviteProgress then fills the header, and setupVipList builds one
 * row per tier. Both read retailIntroduces and inviteNum as set by that event. Both treat the
 * tiers as ordered from lowest to highest, each with a start and an end count.
 */
package com.norronia.yueyue.electric.activity.retail;

import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v4.content.ContextCompat;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.norronia.yueyue.electric.R;
import com.norronia.yueyue.electric.activity.baseActivity.BaseSwipeNoFragmentActivity;
import com.norronia.yueyue.electric.api.RemoteApi;
import com.norronia.yueyue.electric.entity.event_bus.retail.EventRetailIntroduce;
import com.norronia.yueyue.electric.entity.event_bus.retail.EventRetailIntroduceIOE;
import com.norronia.yueyue.electric.entity.normal_entity.retail.RetailIntroduce;
import ui.util.DisplayUtils;
import com.norronia.yueyue.electric.util.eventbus.EventBusHelper;
import com.norronia.yueyue.electric.request.OkHttpUtil;
import com.norronia.yueyue.electric.ui.skin.SkinManager;
import com.norronia.yueyue.electric.util.statusbar.StatusBarHelper;
import com.norronia.yueyue.electric.widget.emotion.adapter.CommonAdapter;
import com.norronia.yueyue.electric.widget.emotion.adapter.ViewHolder;

import java.util.ArrayList;
import java.util.List;

import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

public class RetailIntroduceActivity extends BaseSwipeNoFragmentActivity {

    /**
     * Tag for this screen's requests, cancelled together in onDestroy.
     */
    String className = RetailIntroduceActivity.class.getSimpleName();
    @Bind(R.id.iv_back_local)
    ImageView ivBackLocal;
    @Bind(R.id.tv_title_view_name)
    TextView tvTitleViewName;
    @Bind(R.id.rl_title_view)
    RelativeLayout rlTitleView;
    @Bind(R.id.ll_top)
    LinearLayout llTop;
    @Bind(R.id.txt_vip_grade)
    TextView txtVipGrade;
    @Bind(R.id.iv_vip_grade)
    ImageView ivVipGrade;
    @Bind(R.id.txt_vip_explain)
    TextView txtVipExplain;
    @Bind(R.id.txt_notice)
    TextView txtNotice;
    @Bind(R.id.txt_lv_title)
    TextView txtLvTitle;
    @Bind(R.id.txt_complete)
    TextView txt_complete;
    @Bind(R.id.lv_retail_vip)
    ListView lvRetailVip;

    /**
     * Tiers from the latest event, replaced rather than merged each time, and never null once an
     * event has arrived.
     */
    private List<RetailIntroduce> retailIntroduces;
    /**
     * Invite count shared by the header and every list row.
     */
    private int inviteNum;
    private boolean firstRender = true;

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        StatusBarHelper.setup(this);
        setContentView(R.layout.activity_retail_introduce);
        ButterKnife.bind(this);
        // Registered before loadData so the response event is not posted before this screen
        // listens.
        EventBusHelper.register(this);
        SkinManager.getInstance().applyBackgroundColor(rlTitleView);
        SkinManager.getInstance().applyBackgroundColor(llTop);
        SkinManager.getInstance().applyBackgroundColor(txtVipExplain);
        SkinManager.getInstance().applyTextColor(txt_complete);
        initTitleView();
        setupViews();
        loadData();
    }

    @Override
    public void onDestroy() {
        ButterKnife.unbind(this);
        EventBusHelper.unregister(this);
        OkHttpUtil.getInstance().cancelByTag(className);
        super.onDestroy();
    }

    private void loadData() {
        RemoteApi.getInstance().getRetailIntroduce(className);
    }

    private void initTitleView() {
        tvTitleViewName.setVisibility(View.VISIBLE);
        tvTitleViewName.setText("规则介绍");
    }

    private void setupViews() {
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEventRetailIntroduce(EventRetailIntroduce event) {

        retailIntroduces = event.getList();
        // A null list becomes an empty one before the views read it.
        if (retailIntroduces == null) retailIntroduces = new ArrayList<>();
        txtNotice.setText(event.getNotice());
        // Integer.parseInt throws NumberFormatException for null or non-numeric text. The
        // exception is caught, and inviteNum keeps its previous value, 0 on the first event.
        try {
            inviteNum = Integer.parseInt(event.getInvite_num());
        } catch (NumberFormatException e) {
            e.printStackTrace();
        }

        // Must run after retailIntroduces is set, because it reads the tiers from the field and
        // takes only the count as an argument.
        updateInviteProgress(inviteNum);

        setupVipList();
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEventRetailIntroduceIOE(EventRetailIntroduceIOE event) {
    }

    /**
     * 创建VIP列表
     */
    private void setupVipList() {
        // Each row shows one tier: its title, then either a completed label once inviteNum reaches
        // the tier's start or progress toward that start, plus an icon chosen by row position.
        // Example: inviteNum 3 and a start of 5 shows 3/5 in the skin color.
        lvRetailVip.setAdapter(new CommonAdapter<RetailIntroduce>(this, retailIntroduces, R.layout.item_retail_vip_list) {
            @Override
            public void bindItem(ViewHolder holder, RetailIntroduce retailIntroduce) {
                ImageView imageView = (ImageView) holder.findView(2131296579);
                TextView vipTitle = (TextView) holder.findView(2131297166);
                // Looked up inside the row view, so this is the row's own label, not the header
                // label held in the txt_complete field.
                TextView complete = (TextView) holder.findView(R.id.txt_complete);

                vipTitle.setText(retailIntroduce.getVip_str());
                if (inviteNum >= retailIntroduce.getStart()) {
                    complete.setText("已完成");
                    complete.setTextColor(ContextCompat.getColor(RetailIntroduceActivity.this, com.norronia.yueyue.electric.R.color.crop__button_text));
                } else {
                    complete.setText(inviteNum + "/" + retailIntroduce.getStart());
                    SkinManager.getInstance().applyTextColor(complete);
                }

                setVipGradeIcon(holder.getPosition(), imageView);
                if (firstRender) firstRender = false;
            }
        });
        // Sets the list height to 50 dp per tier, so 4 tiers give 200 dp in pixels and every row
        // is laid out at once.
        ViewGroup.LayoutParams layoutParams = lvRetailVip.getLayoutParams();
        layoutParams.height = DisplayUtils.dpToPxRounded(50.0F) * retailIntroduces.size();
        lvRetailVip.setLayoutParams(layoutParams);
    }

    @OnClick({R.id.iv_back_local, R.id.txt_lv_title})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.iv_back_local:
                finish();
                break;
            case R.id.txt_lv_title:
                break;
        }
    }

    /**
     * 更新邀请人进度
     *
     * @param inviteNum 当前已邀请人数
     */
    private void updateInviteProgress(int inviteNum) {
        RetailIntroduce nextRetailIntroduce = null;
        int curIndex = -1;
        // Finds the tier whose range holds the count, with start inclusive and end exclusive.
        // Example with tiers [0,5), [5,10), [10,20): a count of 7 gives index 1 and a gap of 10 -
        // 7 = 3 to the next level.
        for (int i = 0; i < retailIntroduces.size(); i++) {
            RetailIntroduce retailIntroduce = retailIntroduces.get(i);
            if (inviteNum >= retailIntroduce.getStart() && inviteNum < retailIntroduce.getEnd()) {
                curIndex = i;
                nextRetailIntroduce = retailIntroduce;
                break;
            }
        }

        // A count at or past the last tier's end is treated as the top tier, so 25 with the tiers
        // above sets index 2.
        if (!retailIntroduces.isEmpty() && inviteNum >= retailIntroduces.get(retailIntroduces.size() - 1).getEnd()) {
            curIndex = retailIntroduces.size() - 1;
        }

        // A count inside the last tier's range gets the same top-level text as a count past it.
        if (curIndex == retailIntroduces.size() - 1) {
            txtVipExplain.setText("您已是最高等级");
        } else {
            // When no tier matched (index -1), the gap is measured to the first tier's end. For
            // example, a count of 0 with a first tier [1,3) gives 3, and txtVipGrade also shows
            // the invite prompt.
            int nextIndex = nextRetailIntroduce != null ? nextRetailIntroduce.getEnd() : retailIntroduces.get(0).getEnd();
            txtVipExplain.setText("距离升级还需" + (nextIndex - inviteNum) + "人");
            if (curIndex == -1) {
                txtVipGrade.setText("您还需要邀请" + (nextIndex - inviteNum) + "位朋友才能升级VIP哦");
            }
        }

        txt_complete.setText("已邀请" + inviteNum + "人");
        // The header icon uses the tier index, while rows pass their list position, so row i and
        // tier i share an icon.
        setVipGradeIcon(curIndex, ivVipGrade);
    }

    /**
     * 根据VIP级别显示Icon
     *
     * @param curIndex  VIP级别
     * @param imageView 需要赋值的ImageView
     */
    private void setVipGradeIcon(int curIndex, ImageView imageView) {
        // Only indices 0 to 3 have their own image; -1 (no tier) and anything from 4 up share the
        // default image.
        switch (curIndex) {
            case 0:
                imageView.setImageResource(2131231376);
                break;
            case 1:
                imageView.setImageResource(2131231377);
                break;
            case 2:
                imageView.setImageResource(2131231378);
                break;
            case 3:
                imageView.setImageResource(2131231379);
                break;
            default:
                imageView.setImageResource(2131231380);
                break;
        }
    }
}
