/*
 * Lets the user pick a sleep timer: fixed-length options in a list, plus a custom duration chosen
 * with a time picker in the list footer. The chosen row index is saved under "timer_position",
 * with 4 marking the custom choice. It is read back when the view is created, so the footer can
 * restore its check mark and text. Picking an option stores the duration under "alarm_time" and
 * schedules an alarm through MusicApi at the current time plus that duration; the first row
 * cancels the alarm instead. The adapter outlives the view and is reattached when the view is
 * recreated.
 */
package com.norronia.yueyue.electric.fragment.fragment.inter_fragment.drag;

import android.app.TimePickerDialog;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v7.widget.OrientationHelper;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.TimePicker;

import butterknife.Bind;
import butterknife.ButterKnife;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.norronia.yueyue.electric.R;
import com.norronia.yueyue.electric.adapter.timer.TimerOptionAdapter;
import com.norronia.yueyue.electric.api.MusicApi;
import com.norronia.yueyue.electric.base.fragment.BaseFragment;
import com.norronia.yueyue.electric.entity.event_bus.drag_left.EventCloseMainSliding;
import com.norronia.yueyue.electric.util.SpUtils;
import com.norronia.yueyue.electric.util.user.UserManager;
import com.norronia.yueyue.electric.widget.WrapContentLinearLayoutManager;

import java.util.ArrayList;
import java.util.Calendar;
import java.util.List;

import org.greenrobot.eventbus.EventBus;

public class TimerFragment extends BaseFragment {

    @Bind(R.id.rl_title_view) RelativeLayout rl_title_view;
    @Bind(R.id.iv_back_local) ImageView iv_back_local;
    @Bind(R.id.tv_title_view_name) TextView tv_title_view_name;
    @Bind(R.id.rv_timer) RecyclerView rv_timer;

    View rootView;
    TimerOptionAdapter adapter;
    /**
     * Refilled in place by loadOptions; the adapter is constructed on this same list.
     */
    List<String> options = new ArrayList<>();
    /**
     * 0 to 3 for list rows and 4 for the custom footer entry; defaults to 0 when nothing is
     * stored.
     */
    int selectedPosition;
    /**
     * Footer views are kept as fields so the picker callback and item clicks can update them.
     */
    TextView customTimeText;
    ImageView checkIcon;

    @Override
    public boolean onBackPressed() {
        return false;
    }

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {

        rootView = inflater.inflate(R.layout.fragment_timer, null, false);
        ButterKnife.bind(this, rootView);
        // Read before initAdapter, because initFooter uses it to decide whether to show the stored
        // custom time.
        selectedPosition = SpUtils.getInt("timer_position", 0);
        initTitle();
        loadOptions();
        initAdapter();
        setupBackButton();

        return rootView;
    }

    @Override
    public void onDestroyView() {
        // Detaches the adapter while rv_timer is still bound; the adapter field itself is kept for
        // the next view.
        rv_timer.setAdapter(null);
        ButterKnife.unbind(this);
        super.onDestroyView();
    }

    private void initFooter() {
        View footerView = LayoutInflater.from(getActivity()).inflate(R.layout.timer_footer, rv_timer, false);
        LinearLayout ll_customize = footerView.findViewById(R.id.ll_customize);
        customTimeText = footerView.findViewById(R.id.tv_custom_time);
        checkIcon = footerView.findViewById(R.id.iv_footer_check);
        TextView tv_custom_time = footerView.findViewById(R.id.tv_custom_time);
        // Example: a stored hour of 1 and minute of 30 give 自定义时间: 1小时30分后关闭 with the check icon
        // shown.
        if (selectedPosition == 4) {
            checkIcon.setVisibility(View.VISIBLE);
            int h = SpUtils.getInt("timer_position_hour", 0);
            int m = SpUtils.getInt("timer_position_minute", 0);
            customTimeText.setText("自定义时间: " + h + "小时" + m + "分后关闭");
        }
        ll_customize.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // The picker opens at the current clock time in 24-hour mode, but its result is
                // read as a duration, not a time of day.
                Calendar mcurrentTime = Calendar.getInstance();
                TimePickerDialog mTimePicker = new TimePickerDialog(getActivity(), R.style.timePickerTheme, new TimePickerDialog.OnTimeSetListener() {
                    @Override
                    public void onTimeSet(TimePicker timePicker, int selectedHour, int selectedMinute) {
                        // Example: 1 h 30 min gives 3,600,000 + 1,800,000 = 5,400,000 ms;
                        // multiplying by 1000L makes each term a long.
                        long duration = selectedHour * 60 * 60 * 1000L + selectedMinute * 60 * 1000L;
                        SpUtils.putLong("alarm_time", duration);
                        MusicApi.getInstance().scheduleAlarm(System.currentTimeMillis() + duration);
                        selectedPosition = 4;
                        SpUtils.putInt("timer_position", selectedPosition);
                        // Refreshes the list rows now that the selection has moved to the footer.
                        adapter.notifyDataSetChanged();
                        // Hour and minute are saved so initFooter can rebuild this text when the
                        // view is recreated.
                        SpUtils.putInt("timer_position_hour", selectedHour);
                        SpUtils.putInt("timer_position_minute", selectedMinute);
                        customTimeText.setText("自定义时间: " + selectedHour + "小时" + selectedMinute + "分后关闭");
                        checkIcon.setVisibility(View.VISIBLE);

                    }
                }, mcurrentTime.get(Calendar.HOUR_OF_DAY), mcurrentTime.get(Calendar.MINUTE), true);//Yes 24 hour time

                mTimePicker.show();
            }
        });
        adapter.addFooterView(footerView);
    }

    private void loadOptions() {
        // Uses the option labels from UserManager when present, otherwise four fixed labels;
        // clearing first keeps repeated calls from duplicating entries.
        List<String> timeList = UserManager.getInstance().getTimerOptions();
        options.clear();
        if (timeList != null) {
            options.addAll(timeList);
        } else {
            options.add("关闭定时");
            options.add("30分钟");
            options.add("1小时");
            options.add("2小时");
        }
    }

    private void initAdapter() {
        if (adapter == null) { // 没有加载过
            rv_timer.setLayoutManager(new WrapContentLinearLayoutManager(getActivity(), OrientationHelper.VERTICAL, false));
            adapter = new TimerOptionAdapter(R.layout.timer_option_item, options);
            initFooter();
            setItemClickListener();
            rv_timer.setAdapter(adapter);
        } else { // 已经加载过，并且数据修改过
            // adapter survives onDestroyView, so a recreated view reuses it with its footer and
            // listener already attached. Only the new RecyclerView needs a layout manager and the
            // adapter.
            rv_timer.setLayoutManager(new WrapContentLinearLayoutManager(getActivity(), OrientationHelper.VERTICAL, false));
            rv_timer.setAdapter(adapter);
            adapter.notifyDataSetChanged();
        }
    }

    private void setItemClickListener() {
        adapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter baseQuickAdapter, View view, int position) {
                // Tapping the row that is already selected does nothing, so the alarm is not
                // rescheduled.
                if (selectedPosition == position) return;

                selectedPosition = position;
                SpUtils.putInt("timer_position", selectedPosition);
                baseQuickAdapter.notifyDataSetChanged();
                // The footer's check is hidden because a list row is now selected; checkIcon is
                // null only if initFooter has not run.
                if (checkIcon != null) checkIcon.setVisibility(View.INVISIBLE);
                if (position == 0) { // 取消定时关闭
                    MusicApi.getInstance().cancelAlarm();
                 } else {
                    long duration = 0L;
                    // Durations in ms: row 1 is 1,800,000 (30 min), row 2 is 3,600,000 (1 h) and
                    // row 3 is 7,200,000 (2 h).
                    if (position == 1) duration = 30 * 60 * 1000L;
                    else if (position == 2) duration = 60 * 60 * 1000L;
                    else if (position == 3) duration = 2 * 60 * 60 * 1000L;
                    SpUtils.putLong("alarm_time", duration);
                    MusicApi.getInstance().scheduleAlarm(System.currentTimeMillis() + duration);
                }
            }
        });
    }

    private void setupBackButton() {
        iv_back_local.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Closes the main sliding panel instead of finishing the activity.
                EventBus.getDefault().post(new EventCloseMainSliding());
            }
        });
    }

    private void initTitle() {
        String titleName = "定时关闭";

        tv_title_view_name.setVisibility(View.VISIBLE);
        tv_title_view_name.setText(titleName);
    }

}
