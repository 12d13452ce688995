// Stand-in for Android-PickerView (com.bigkoo.pickerview.view.OptionsPickerView): two linked NumberPicker columns.
package com.bigkoo.pickerview.view;

import android.content.Context;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.NumberPicker;

import java.util.ArrayList;
import java.util.List;

import app.picker.PickerItem;

public class OptionsPickerView<T> extends BasePickerView {
    /** The select listener: the chosen index of each column and the submit button. */
    public interface OnOptionsSelectListener {
        void onOptionsSelect(int options1, int options2, int options3, View v);
    }

    private final OnOptionsSelectListener listener;
    private List<T> options1 = new ArrayList<>();
    private List<? extends List<T>> options2 = new ArrayList<>();
    private NumberPicker column1, column2;

    public OptionsPickerView(Context context, BasePickerView.Style style, OnOptionsSelectListener listener) {
        super(context, style);
        this.listener = listener;
    }

    /** The first column's items and, for each of them, the second column's items. */
    public void setPicker(List<T> options1, List<? extends List<T>> options2) {
        this.options1 = options1 == null ? new ArrayList<>() : options1;
        this.options2 = options2 == null ? new ArrayList<>() : options2;
    }

    @Override
    protected View createColumns() {
        LinearLayout row = new LinearLayout(context);
        column1 = new NumberPicker(context);
        column2 = new NumberPicker(context);
        float px = style.contentTextSize * context.getResources().getDisplayMetrics().scaledDensity;
        for (NumberPicker p : new NumberPicker[]{column1, column2}) {
            p.setDescendantFocusability(NumberPicker.FOCUS_BLOCK_DESCENDANTS);
            p.setTextColor(style.textColorCenter);
            p.setTextSize(px);
        }
        fill(column1, options1);
        fill(column2, options2.isEmpty() ? null : options2.get(0));
        column1.setOnValueChangedListener((p, oldVal, newVal) ->
                fill(column2, newVal < options2.size() ? options2.get(newVal) : null));
        row.addView(column1, new LinearLayout.LayoutParams(0, LinearLayout.LayoutParams.WRAP_CONTENT, 1));
        row.addView(column2, new LinearLayout.LayoutParams(0, LinearLayout.LayoutParams.WRAP_CONTENT, 1));
        return row;
    }

    @Override
    protected void onSubmit(View submitButton) {
        // The third index is always 0 because this stub shows only two columns; the library's
        // OptionsPickerView can show a third column when setPicker is given a third list.
        listener.onOptionsSelect(column1.getValue(), column2.getValue(), 0, submitButton);
    }

    private static void fill(NumberPicker picker, List<?> items) {
        String[] names = new String[items == null || items.isEmpty() ? 1 : items.size()];
        names[0] = "";
        for (int i = 0; items != null && i < items.size(); i++) {
            Object o = items.get(i);
            names[i] = o instanceof PickerItem ? ((PickerItem) o).getPickerViewText() : String.valueOf(o);
        }
        picker.setDisplayedValues(null);
        picker.setMinValue(0);
        picker.setMaxValue(names.length - 1);
        picker.setDisplayedValues(names);
        picker.setValue(0);
    }
}
