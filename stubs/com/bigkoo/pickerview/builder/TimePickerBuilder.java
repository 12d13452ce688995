// Stand-in for Android-PickerView (com.bigkoo.pickerview.builder.TimePickerBuilder).
package com.bigkoo.pickerview.builder;

import android.content.Context;

import java.util.Calendar;

import com.bigkoo.pickerview.view.BasePickerView;
import com.bigkoo.pickerview.view.TimePickerView;

public class TimePickerBuilder {
    private final Context context;
    private final TimePickerView.OnTimeSelectListener listener;
    private final BasePickerView.Style style = new BasePickerView.Style();
    private boolean[] type = {true, true, true, false, false, false};
    private Calendar date, start, end;

    public TimePickerBuilder(Context context, TimePickerView.OnTimeSelectListener listener) {
        this.context = context;
        this.listener = listener;
    }

    /** Year, month, day, hours, minutes, seconds. */
    public TimePickerBuilder setType(boolean[] type) { this.type = type; return this; }

    public TimePickerBuilder setCancelText(String text) { style.cancelText = text; return this; }

    public TimePickerBuilder setSubmitText(String text) { style.submitText = text; return this; }

    /** The title bar's text size. */
    public TimePickerBuilder setSubCalSize(int sp) { style.buttonTextSize = sp; return this; }

    /** The framework date picker keeps its own text size. */
    public TimePickerBuilder setContentTextSize(int sp) { return this; }

    public TimePickerBuilder setTitleText(String title) { style.title = title; return this; }

    public TimePickerBuilder setOutSideCancelable(boolean cancelable) { style.outSideCancelable = cancelable; return this; }

    /** The framework date picker does not wrap, so this changes nothing. */
    public TimePickerBuilder isCyclic(boolean cyclic) { return this; }

    public TimePickerBuilder setTitleColor(int color) { style.titleColor = color; return this; }

    public TimePickerBuilder setSubmitColor(int color) { style.submitColor = color; return this; }

    public TimePickerBuilder setCancelColor(int color) { style.cancelColor = color; return this; }

    public TimePickerBuilder setTitleBgColor(int color) { style.titleBgColor = color; return this; }

    public TimePickerBuilder setBgColor(int color) { style.bgColor = color; return this; }

    public TimePickerBuilder setDate(Calendar date) { this.date = date; return this; }

    /** The framework date picker sizes itself, so this changes nothing. */
    public TimePickerBuilder setItemVisibleCount(int count) { return this; }

    public TimePickerBuilder setRangDate(Calendar start, Calendar end) { this.start = start; this.end = end; return this; }

    /** The framework date picker shows no unit labels, so this changes nothing. */
    public TimePickerBuilder setLabel(String year, String month, String day, String hours, String mins, String seconds) { return this; }

    /** No unit labels are shown, so this changes nothing. */
    public TimePickerBuilder isCenterLabel(boolean center) { return this; }

    /** The picker is always a bottom dialog here. */
    public TimePickerBuilder isDialog(boolean dialog) { return this; }

    public TimePickerView build() { return new TimePickerView(context, style, listener, type, date, start, end); }
}
