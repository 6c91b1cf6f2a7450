// Stand-in for Android-PickerView 4.1.x (not served by any registry): one to three linked wheels of options.
package com.bigkoo.pickerview.view;

import android.content.Context;
import android.view.View;
import android.widget.NumberPicker;

import com.bigkoo.pickerview.listener.OnOptionsSelectListener;

import java.util.List;

public class OptionsPickerView<T> extends BasePickerView {
    private final OnOptionsSelectListener listener;
    private final NumberPicker wheel1, wheel2, wheel3;
    private List<T> items1;
    private List<List<T>> items2;
    private List<List<List<T>>> items3;

    public OptionsPickerView(Context context, String title, OnOptionsSelectListener listener) {
        super(context, title, false);
        this.listener = listener;
        wheel1 = addWheel(null);
        wheel2 = addWheel(null);
        wheel3 = addWheel(null);
        NumberPicker.OnValueChangeListener linked = new NumberPicker.OnValueChangeListener() {
            @Override
            public void onValueChange(NumberPicker picker, int oldVal, int newVal) {
                setSelectOptions(wheel1.getValue(), wheel2.getValue(), wheel3.getValue());
            }
        };
        wheel1.setOnValueChangedListener(linked);
        wheel2.setOnValueChangedListener(linked);
    }

    public void setPicker(List<T> options1Items) {
        setPicker(options1Items, null, null);
    }

    public void setPicker(List<T> options1Items, List<List<T>> options2Items, List<List<List<T>>> options3Items) {
        items1 = options1Items;
        items2 = options2Items;
        items3 = options3Items;
        // setPicker in this stub always restarts at the first options, so indices set earlier are
        // lost; Android-PickerView reapplies the stored setSelectOptions indices to the new lists.
        setSelectOptions(0, 0, 0);
    }

    /** Selects these indices, each limited to its level's list. */
    public void setSelectOptions(int option1, int option2, int option3) {
        fill(wheel1, items1, option1);
        fill(wheel2, get(items2, wheel1.getValue()), option2);
        fill(wheel3, get(get(items3, wheel1.getValue()), wheel2.getValue()), option3);
    }

    private static <E> List<E> get(List<List<E>> lists, int index) {
        return lists == null || index >= lists.size() ? null : lists.get(index);
    }

    private static void fill(NumberPicker wheel, List<?> items, int index) {
        int n = items == null ? 0 : items.size();
        String[] values = new String[Math.max(n, 1)];
        values[0] = "";
        for (int i = 0; i < n; i++) values[i] = text(items.get(i));
        wheel.setDisplayedValues(null);
        wheel.setMinValue(0);
        wheel.setMaxValue(values.length - 1);
        wheel.setDisplayedValues(values);
        wheel.setWrapSelectorWheel(false);
        wheel.setValue(Math.max(0, Math.min(index, values.length - 1)));
        wheel.setVisibility(n == 0 ? View.GONE : View.VISIBLE);
    }

    @Override
    public void returnData() {
        // Android-PickerView's returnData only calls the listener, and its 确定 button dismisses
        // afterwards.
        dismiss();
        listener.onOptionsSelect(wheel1.getValue(), wheel2.getValue(), wheel3.getValue(), submit);
    }
}
