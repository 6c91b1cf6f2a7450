// Stand-in for Android-PickerView 4.1.x (not served by any registry): wheels for the chosen date fields, kept in range.
package com.bigkoo.pickerview.view;

import android.content.Context;
import android.widget.NumberPicker;

import com.bigkoo.pickerview.listener.OnTimeSelectChangeListener;
import com.bigkoo.pickerview.listener.OnTimeSelectListener;

import java.util.Calendar;

/**
 * Shows each chosen date field as a platform NumberPicker with its label, not the library's own
 * scrolling WheelView. Each wheel change reads all wheels back and clamps the day to the month's
 * length and the date to start and end. It then rewrites every wheel's range and value.
 */
public class TimePickerView extends BasePickerView {
    private static final int[] FIELDS = {Calendar.YEAR, Calendar.MONTH, Calendar.DAY_OF_MONTH, Calendar.HOUR_OF_DAY, Calendar.MINUTE, Calendar.SECOND};
    private static final String[] LABELS = {"年", "月", "日", "时", "分", "秒"};
    private final NumberPicker[] wheels = new NumberPicker[6];
    private final OnTimeSelectListener listener;
    private final Calendar date = Calendar.getInstance(), start, end;

    public TimePickerView(Context context, OnTimeSelectListener listener, final OnTimeSelectChangeListener changeListener,
                          Calendar date, Calendar start, Calendar end, boolean[] type, boolean isDialog) {
        super(context, "", isDialog);
        this.listener = listener;
        this.start = start;
        this.end = end;
        NumberPicker.OnValueChangeListener change = new NumberPicker.OnValueChangeListener() {
            @Override
            public void onValueChange(NumberPicker picker, int oldVal, int newVal) {
                readWheels();
                if (changeListener != null) changeListener.onTimeSelectChanged(TimePickerView.this.date.getTime());
            }
        };
        for (int i = 0; i < 6; i++) {
            if (type == null || type[i]) {
                wheels[i] = addWheel(LABELS[i]);
                wheels[i].setOnValueChangedListener(change);
            }
        }
        setDate(date);
    }

    /** Selects this date (now when null), limited to the range. */
    public void setDate(Calendar selected) {
        date.setTimeInMillis(selected == null ? System.currentTimeMillis() : selected.getTimeInMillis());
        if (start != null && date.before(start)) date.setTimeInMillis(start.getTimeInMillis());
        if (end != null && date.after(end)) date.setTimeInMillis(end.getTimeInMillis());
        int[] min = {start == null ? 1900 : start.get(Calendar.YEAR), 1, 1, 0, 0, 0};
        int[] max = {end == null ? 2100 : end.get(Calendar.YEAR), 12, date.getActualMaximum(Calendar.DAY_OF_MONTH), 23, 59, 59};
        for (int i = 0; i < 6; i++) {
            if (wheels[i] == null) continue;
            wheels[i].setMinValue(min[i]);
            wheels[i].setMaxValue(max[i]);
            wheels[i].setWrapSelectorWheel(false);
            wheels[i].setValue(date.get(FIELDS[i]) + (i == 1 ? 1 : 0));
        }
    }

    private void readWheels() {
        Calendar picked = (Calendar) date.clone();
        int day = wheels[2] == null ? picked.get(Calendar.DAY_OF_MONTH) : wheels[2].getValue();
        picked.set(Calendar.DAY_OF_MONTH, 1);
        for (int i : new int[]{0, 1, 3, 4, 5}) {
            if (wheels[i] != null) picked.set(FIELDS[i], wheels[i].getValue() - (i == 1 ? 1 : 0));
        }
        picked.set(Calendar.DAY_OF_MONTH, Math.min(day, picked.getActualMaximum(Calendar.DAY_OF_MONTH)));
        setDate(picked);
    }

    @Override
    public void returnData() {
        dismiss();
        listener.onTimeSelect(date.getTime(), submit);
    }
}
