// Stand-in for Android-PickerView 3.x TimePickerView: a year-month-day picker shown as android.app.DatePickerDialog that hands the chosen Date back; the look settings (colours, text size, labels) are taken and not applied.
package com.bigkoo.pickerview;

import android.app.DatePickerDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.view.View;

import java.util.Calendar;
import java.util.Date;

public class TimePickerView {

    private final Builder builder;

    private TimePickerView(Builder builder) {
        this.builder = builder;
    }

    public void show() {
        final Builder b = builder;
        Calendar date = b.date != null ? b.date : Calendar.getInstance();
        final DatePickerDialog[] dialog = new DatePickerDialog[1];
        dialog[0] = new DatePickerDialog(b.context, (picker, year, month, day) -> {
            Calendar chosen = Calendar.getInstance();
            // Clearing the calendar zeroes its time fields, so the Date passed to onTimeSelect is
            // always midnight, in the default time zone, of the day picked. The library can show
            // hour, minute and second wheels through setType, and this stub never does.
            chosen.clear();
            chosen.set(year, month, day);
            View button = dialog[0].getButton(DialogInterface.BUTTON_POSITIVE);
            b.listener.onTimeSelect(chosen.getTime(), button);
        }, date.get(Calendar.YEAR), date.get(Calendar.MONTH), date.get(Calendar.DAY_OF_MONTH));
        if (b.startDate != null) dialog[0].getDatePicker().setMinDate(b.startDate.getTimeInMillis());
        if (b.endDate != null) dialog[0].getDatePicker().setMaxDate(b.endDate.getTimeInMillis());
        if (b.title != null) dialog[0].setTitle(b.title);
        if (b.submitText != null) dialog[0].setButton(DialogInterface.BUTTON_POSITIVE, b.submitText, dialog[0]);
        if (b.cancelText != null) dialog[0].setButton(DialogInterface.BUTTON_NEGATIVE, b.cancelText, (DialogInterface.OnClickListener) null);
        dialog[0].setCanceledOnTouchOutside(b.outSideCancelable);
        dialog[0].show();
    }

    public interface OnTimeSelectListener {
        void onTimeSelect(Date date, View v);
    }

    public static class Builder {
        private final Context context;
        private final OnTimeSelectListener listener;
        private Calendar date, startDate, endDate;
        private String title, submitText, cancelText;
        private boolean outSideCancelable = true;

        public Builder(Context context, OnTimeSelectListener listener) {
            this.context = context;
            this.listener = listener;
        }

        /** Year, month, day, hours, minutes, seconds: the dialog always picks a day. */
        public Builder setType(boolean[] type) {
            return this;
        }

        public Builder setCancelText(String cancelText) {
            this.cancelText = cancelText;
            return this;
        }

        public Builder setSubmitText(String submitText) {
            this.submitText = submitText;
            return this;
        }

        public Builder setTitleText(String title) {
            this.title = title;
            return this;
        }

        public Builder setOutSideCancelable(boolean cancelable) {
            this.outSideCancelable = cancelable;
            return this;
        }

        public Builder setDate(Calendar date) {
            this.date = date;
            return this;
        }

        public Builder setRangDate(Calendar startDate, Calendar endDate) {
            this.startDate = startDate;
            this.endDate = endDate;
            return this;
        }

        public Builder setContentSize(int size) {
            return this;
        }

        public Builder setTextColorCenter(int color) {
            return this;
        }

        public Builder setTitleColor(int color) {
            return this;
        }

        public Builder setTitleBgColor(int color) {
            return this;
        }

        public Builder setSubmitColor(int color) {
            return this;
        }

        public Builder setCancelColor(int color) {
            return this;
        }

        public Builder setBgColor(int color) {
            return this;
        }

        public Builder isCenterLabel(boolean centerLabel) {
            return this;
        }

        public TimePickerView build() {
            return new TimePickerView(this);
        }
    }
}
