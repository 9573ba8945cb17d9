/*
 * Activity that inflates the attendance layout, binds its views through ButterKnife and requests
 * the sign list and the user info from RemoteApi when it is created, then shows the week's days
 * and rewards, the days signed in a row and the coins held. It inherits the click filter,
 * swipe-back and page tracking from BaseSwipeNoFragmentActivity. Both task buttons send their
 * clicks to onViewClicked, which switches on the view id.
 */
package com.norronia.yueyue.electric.activity.center;

import android.os.Bundle;
import android.support.v7.widget.GridLayout;
import android.view.Gravity;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.norronia.yueyue.electric.R;
import com.norronia.yueyue.electric.activity.baseActivity.BaseSwipeNoFragmentActivity;
import com.norronia.yueyue.electric.api.RemoteApi;
import com.norronia.yueyue.electric.entity.event_bus.me.EventUserInfo;
import com.norronia.yueyue.electric.entity.event_bus.me.sign.EventSignList;
import com.norronia.yueyue.electric.entity.normal_entity.me.AttendanceList;
import com.norronia.yueyue.electric.entity.normal_entity.me.UserInfo;
import com.norronia.yueyue.electric.util.ViewUtils;
import com.norronia.yueyue.electric.util.eventbus.EventBusHelper;
import com.norronia.yueyue.electric.util.user.UserManager;
import com.norronia.yueyue.electric.widget.TowTextLinearLayout;

import java.util.List;

import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

/**
 * 签到
 */

public class AttendanceActivity extends BaseSwipeNoFragmentActivity {

    @Bind(R.id.tv_totalGold)
    TextView tvTotalGold;
    @Bind(R.id.ttll_activityRules)
    TowTextLinearLayout ttllActivityRules;
    @Bind(R.id.tv_attendance_day)
    TextView tvAttendanceDay;
    @Bind(R.id.iv_attendance_gold)
    ImageView ivAttendanceGold;
    @Bind(R.id.tv_attendance_gold)
    TextView tvAttendanceGold;
    @Bind(R.id.iv_attendance_already)
    ImageView ivAttendanceAlready;
    @Bind(R.id.gl_exceptionPhoto)
    GridLayout glExceptionPhoto;
    @Bind(R.id.tv_taskButton2)
    TextView tvTaskButton2;
    @Bind(R.id.tv_taskButton3)
    TextView tvTaskButton3;

    /**
     * The result arrives as a sticky EventSignList.
     */
    private void requestAttendance(){
        RemoteApi.getInstance().getSignList();
        RemoteApi.getInstance().refreshUserInfo(false, "AttendanceActivity");

    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_attendance);
        // bind must follow setContentView, because the generated binder looks each field's id up
        // in the inflated layout and fails on any id that is missing.
        ButterKnife.bind(this);
        EventBusHelper.register(this);
        requestAttendance();
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        EventBusHelper.unregister(this);
        // unbind clears the bound fields through the generated ViewBinder after the base classes
        // have torn down swipe-back.
        ButterKnife.unbind(this);
    }

    @OnClick({R.id.tv_taskButton2, R.id.tv_taskButton3})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.tv_taskButton2:
                break;
            case R.id.tv_taskButton3:
                break;
        }
    }

    /**
     * 签到列表：每天一格（已签到的用主题色），连续签到天数，下一次签到的金币
     */
    @Subscribe(threadMode = ThreadMode.MAIN, sticky = true)
    public void onEventSignList(EventSignList event) {
        List<AttendanceList> days = event.getAttendanceLists();
        int signed = 0;
        glExceptionPhoto.removeAllViews();
        for (AttendanceList day : days) {
            TextView cell = new TextView(this);
            cell.setText("第" + day.getDay() + "天\n+" + day.getCoin());
            cell.setGravity(Gravity.CENTER);
            cell.setPadding(0, 12, 0, 12);
            boolean done = ViewUtils.isOne(day.getSign_status());
            cell.setTextColor(getResources().getColor(done ? R.color.theme : R.color.default_content));
            if (done) signed++;
            GridLayout.LayoutParams params = new GridLayout.LayoutParams();
            params.columnSpec = GridLayout.spec(GridLayout.UNDEFINED, 1f);
            glExceptionPhoto.addView(cell, params);
        }
        tvAttendanceDay.setText("已连续签到" + signed + "天");
        tvAttendanceGold.setText(signed < days.size() ? "下次签到 +" + days.get(signed).getCoin() + "金币" : "本周已全部签到");
    }

    @Subscribe(threadMode = ThreadMode.MAIN, sticky = true)
    public void onEventUserInfo(EventUserInfo event) {
        UserInfo info = UserManager.getInstance().getUserInfo();
        if (info != null) tvTotalGold.setText(info.getCoin());
    }
}
