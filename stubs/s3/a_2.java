// Stand-in for Android-PickerView (OptionsPickerBuilder) under its renamed name s3.a_2.
package s3;

import android.content.Context;

import w3.BasePickerView;
import w3.b_2;

public class a_2 {
    private final Context context;
    private final b_2.OnOptionsSelectListener listener;
    private final BasePickerView.Style style = new BasePickerView.Style();

    public a_2(Context context, b_2.OnOptionsSelectListener listener) {
        this.context = context;
        this.listener = listener;
    }

    /** setTitleText. */
    public a_2 h(String title) { style.title = title; return this; }

    /** setTitleBgColor. */
    public a_2 d(int color) { style.titleBgColor = color; return this; }

    /** setTextColorCenter. */
    public a_2 g(int color) { style.textColorCenter = color; return this; }

    /** setSubmitColor. */
    public a_2 f(int color) { style.submitColor = color; return this; }

    /** setCancelColor. */
    public a_2 b(int color) { style.cancelColor = color; return this; }

    /** setItemVisibleCount: the framework columns size themselves, so this changes nothing. */
    public a_2 e(int count) { return this; }

    /** setContentTextSize. */
    public a_2 c(int sp) { style.contentTextSize = sp; return this; }

    /** build. */
    public <T> b_2<T> a() { return new b_2<>(context, style, listener); }
}
