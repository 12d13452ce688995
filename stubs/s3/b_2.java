// Stand-in for Android-PickerView (TimePickerBuilder) under its renamed name s3.b_2.
package s3;

import android.content.Context;

import java.util.Calendar;

import w3.BasePickerView;
import w3.TimePickerView;

public class b_2 {
    private final Context context;
    private final TimePickerView.OnTimeSelectListener listener;
    private final BasePickerView.Style style = new BasePickerView.Style();
    private boolean[] type = {true, true, true, false, false, false};
    private Calendar date, start, end;

    public b_2(Context context, TimePickerView.OnTimeSelectListener listener) {
        this.context = context;
        this.listener = listener;
    }

    /** setType: year, month, day, hours, minutes, seconds. */
    public b_2 t(boolean[] type) { this.type = type; return this; }

    /** setCancelText. */
    public b_2 g(String text) { style.cancelText = text; return this; }

    /** setSubmitText. */
    public b_2 o(String text) { style.submitText = text; return this; }

    /** setSubCalSize: the title bar's text size. */
    public b_2 h(int sp) { style.buttonTextSize = sp; return this; }

    /** setContentTextSize: the framework date picker keeps its own text size. */
    public b_2 r(int sp) { return this; }

    /** setTitleText. */
    public b_2 s(String title) { style.title = title; return this; }

    /** setOutSideCancelable. */
    public b_2 l(boolean cancelable) { style.outSideCancelable = cancelable; return this; }

    /** isCyclic: the framework date picker does not wrap, so this changes nothing. */
    public b_2 c(boolean cyclic) { return this; }

    /** setTitleColor. */
    public b_2 q(int color) { style.titleColor = color; return this; }

    /** setSubmitColor. */
    public b_2 n(int color) { style.submitColor = color; return this; }

    /** setCancelColor. */
    public b_2 f(int color) { style.cancelColor = color; return this; }

    /** setTitleBgColor. */
    public b_2 p(int color) { style.titleBgColor = color; return this; }

    /** setBgColor. */
    public b_2 e(int color) { style.bgColor = color; return this; }

    /** setDate. */
    public b_2 i(Calendar date) { this.date = date; return this; }

    /** setItemVisibleCount: the framework date picker sizes itself, so this changes nothing. */
    public b_2 k(int count) { return this; }

    /** setRangDate. */
    public b_2 m(Calendar start, Calendar end) { this.start = start; this.end = end; return this; }

    /** setLabel: the framework date picker shows no unit labels, so this changes nothing. */
    public b_2 j(String year, String month, String day, String hours, String mins, String seconds) { return this; }

    /** isCenterLabel: no unit labels are shown, so this changes nothing. */
    public b_2 b(boolean center) { return this; }

    /** isDialog: the picker is always a bottom dialog here. */
    public b_2 d(boolean dialog) { return this; }

    /** build. */
    public TimePickerView a() { return new TimePickerView(context, style, listener, type, date, start, end); }
}
