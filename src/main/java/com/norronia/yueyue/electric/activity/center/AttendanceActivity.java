/*
 * Activity that inflates the attendance layout, binds its views through ButterKnife and requests
 * the sign list from RemoteApi when it is created. It inherits the click filter, swipe-back and
 * page tracking from BaseSwipeNoFragmentActivity. Both task buttons send their clicks to
 * onViewClicked, which switches on the view id.
 */
package com.norronia.yueyue.electric.activity.center;

import android.os.Bundle;
import android.support.v7.widget.GridLayout;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.norronia.yueyue.electric.R;
import com.norronia.yueyue.electric.activity.baseActivity.BaseSwipeNoFragmentActivity;
import com.norronia.yueyue.electric.api.RemoteApi;
import com.norronia.yueyue.electric.widget.TowTextLinearLayout;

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
     * Any result returned by getSignList is not read in this class.
     */
    private void requestAttendance(){
        RemoteApi.getInstance().getSignList();

    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_attendance);
        // bind must follow setContentView, because the generated binder looks each field's id up
        // in the inflated layout and fails on any id that is missing.
        ButterKnife.bind(this);
        requestAttendance();
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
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
}
