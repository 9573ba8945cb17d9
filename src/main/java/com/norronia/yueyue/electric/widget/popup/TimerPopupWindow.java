/*
 * Shows a bottom popup of timer options that schedule or cancel an alarm through MusicApi. The
 * constructor reads the last chosen position from SpUtils, loads the option labels, and builds the
 * adapter with a footer for a custom duration. Picking a preset or a custom time saves the
 * position and the duration and schedules the alarm that long from now; the first option cancels
 * it. Showing the popup dims the host activity, and dismissing it restores the activity.
 */
package com.norronia.yueyue.electric.widget.popup;

import android.app.Activity;
import android.app.TimePickerDialog;
import android.graphics.drawable.ColorDrawable;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.PopupWindow;
import android.widget.TextView;
import android.widget.TimePicker;

import butterknife.Bind;
import butterknife.ButterKnife;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.norronia.yueyue.electric.R;
import com.norronia.yueyue.electric.adapter.timer.TimerOptionAdapter;
import com.norronia.yueyue.electric.api.MusicApi;
import com.norronia.yueyue.electric.util.user.UserManager;
import com.norronia.yueyue.electric.util.SpUtils;
import com.norronia.yueyue.electric.widget.WrapContentLinearLayoutManager;

import java.util.ArrayList;
import java.util.Calendar;
import java.util.List;

public class TimerPopupWindow extends PopupWindow   {

    @Bind(R.id.rv_timer)
    RecyclerView rv_timer;
    List<String> timerOptions = new ArrayList<>();
    TextView timerText;

    Activity activity;
    ImageView customIcon;

    TimerOptionAdapter adapter;
    /**
     * Persisted as "timer_position": 0 to 4 are the rows of the default list, and 5 marks the
     * custom footer time.
     */
    int selectedPosition;

    public TimerPopupWindow(final Activity activity) {
        super(activity);
        this.activity = activity;
        View rootView = LayoutInflater.from(activity).inflate(R.layout.popup_timer, null);
        this.setContentView(rootView);
        ButterKnife.bind(this, rootView);
        this.setWidth(ViewGroup.LayoutParams.MATCH_PARENT);
        this.setHeight(ViewGroup.LayoutParams.WRAP_CONTENT);
        this.setFocusable(true);
        this.setBackgroundDrawable(new ColorDrawable(0x00000000));
        this.setOutsideTouchable(true);
        this.setAnimationStyle(R.style.PopupWindowBottomAnim);
        this.setOnDismissListener(new OnDismissListener() {
            @Override
            public void onDismiss() {
                Window window = activity.getWindow();
                WindowManager.LayoutParams params = window.getAttributes();
                params.alpha = 1.0f;
                window.setAttributes(params);
                ButterKnife.unbind(this);
            }
        });
        // Must be read before setupAdapter, because the footer built there checks it for a saved
        // custom choice.
        selectedPosition = SpUtils.getInt("timer_position", 0);
        loadOptions();
        setupAdapter();
    }

    /**
     * Needs adapter to exist, so setupAdapter calls it right after creating one. The footer is
     * inflated against rv_timer without being attached, then added to the adapter.
     */
    private void addCustomTimeFooter() {
        View footer = LayoutInflater.from(activity).inflate(R.layout.footer_timer_custom, rv_timer, false);
        LinearLayout custom_root = footer.findViewById(R.id.custom_root);
        timerText = footer.findViewById(R.id.timerText);
        customIcon = footer.findViewById(R.id.customIcon);
        TextView textView = footer.findViewById(R.id.timerText);
        // For a saved custom choice, the footer shows customIcon and the stored hours and minutes;
        // otherwise it keeps the layout's defaults.
        if (selectedPosition == 5) {
            customIcon.setVisibility(View.VISIBLE);
            int hour = SpUtils.getInt("timer_position_hour", 0);
            int min = SpUtils.getInt("timer_position_minute", 0);
            timerText.setText("自定义时间: " + hour + "小时" + min + "分后关闭");
        }
        custom_root.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Calendar calendar = Calendar.getInstance();
                // The picker opens at the current time of day in 24-hour mode, yet the picked hour
                // and minute are used as a duration from now.
                TimePickerDialog dialog = new TimePickerDialog(activity, R.style.Theme_AppCompat_Light_Dialog_Alert, new TimePickerDialog.OnTimeSetListener() {
                    @Override
                    public void onTimeSet(TimePicker timePicker, int hourOfDay, int minute) {
                        // For example, 1 hour 30 minutes gives 3,600,000 + 1,800,000 = 5,400,000
                        // ms; the largest pick, 23:59, is 86,340,000 ms, which stays within int
                        // range.
                        long time = hourOfDay * 3600 * 1000 + minute * 60 * 1000;
                        SpUtils.putLong("alarm_time", time);
                        MusicApi.getInstance().scheduleAlarm(System.currentTimeMillis() + time);
                        selectedPosition = 5;
                        SpUtils.putInt("timer_position", selectedPosition);
                        adapter.notifyDataSetChanged();
                        SpUtils.putInt("timer_position_hour", hourOfDay);
                        SpUtils.putInt("timer_position_minute", minute);
                        timerText.setText("自定义时间: " + hourOfDay + "小时" + minute + "分后关闭");
                        customIcon.setVisibility(View.VISIBLE);
                    }
                }, calendar.get(Calendar.HOUR_OF_DAY), calendar.get(Calendar.MINUTE), true);
                dialog.show();
            }
        });
        adapter.addFooterView(footer);
    }

    /**
     * UserManager's labels are used when present; otherwise five built-in labels are used, whose
     * order matches the durations in setupItemClick.
     */
    private void loadOptions() {
        List<String> options = UserManager.getInstance().getTimerOptions();
        if (options != null)
            timerOptions.addAll(options);
        else {
            timerOptions.add("不开启");
            timerOptions.add("10分钟后关闭");
            timerOptions.add("20分钟后关闭");
            timerOptions.add("30分钟后关闭");
            timerOptions.add("1小时后关闭");
        }
    }

    /**
     * Only the first call creates the layout manager and adapter; the footer and click handling
     * are attached after it, since both dereference adapter.
     */
    private void setupAdapter() {
        if (adapter == null) {
            rv_timer.setLayoutManager(new WrapContentLinearLayoutManager(activity, LinearLayoutManager.VERTICAL, false));
            adapter = new TimerOptionAdapter(R.layout.item_timer, timerOptions);
            addCustomTimeFooter();
            setupItemClick();
            rv_timer.setAdapter(adapter);
        } else adapter.notifyDataSetChanged();
    }

    private void setupItemClick() {
        adapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                // Clicking the current row again leaves the existing alarm untouched.
                if (selectedPosition == position) return;
                selectedPosition = position;
                SpUtils.putInt("timer_position", selectedPosition);
                adapter.notifyDataSetChanged();
                // A preset replaces any custom time, so the footer icon is hidden while keeping
                // its space.
                if (customIcon != null) customIcon.setVisibility(View.INVISIBLE);
                if (position == 0) {
                    MusicApi.getInstance().cancelAlarm();
                    return;
                }
                // Positions 1 to 4 give 10, 20, 30 and 60 minutes; for example, position 3 is 30 *
                // 60 * 1000 = 1,800,000 ms. Any other position leaves 0, so scheduleAlarm receives
                // the current time.
                long time = 0;
                if (position == 1) {
                    time = 10 * 60 * 1000;
                } else if (position == 2) {
                    time = 20 * 60 * 1000;
                } else if (position == 3) {
                    time = 30 * 60 * 1000;
                } else if (position == 4) {
                    time = 3600 * 1000;
                }
                // Same storage and scheduling as the custom path: "alarm_time" holds the duration,
                // and the alarm is requested for that long after the current wall-clock time.
                SpUtils.putLong("alarm_time", time);
                MusicApi.getInstance().scheduleAlarm(System.currentTimeMillis() + time);
            }
        });
    }

    @Override
    public void dismiss() {
        super.dismiss();
    }

    @Override
    public void showAtLocation(View parent, int gravity, int x, int y) {
        // Lowers the activity to half opacity while the popup is shown; the dismiss listener
        // resets it to 1.0.
        super.showAtLocation(parent, gravity, x, y);
        Window window = activity.getWindow();
        WindowManager.LayoutParams params = window.getAttributes();
        params.alpha = 0.5f;
        window.setAttributes(params);
    }
}
