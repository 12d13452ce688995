// Stand-in for Android-PickerView (com.bigkoo.pickerview.builder.OptionsPickerBuilder).
package com.bigkoo.pickerview.builder;

import android.content.Context;

import com.bigkoo.pickerview.view.BasePickerView;
import com.bigkoo.pickerview.view.OptionsPickerView;

public class OptionsPickerBuilder {
    private final Context context;
    private final OptionsPickerView.OnOptionsSelectListener listener;
    private final BasePickerView.Style style = new BasePickerView.Style();

    public OptionsPickerBuilder(Context context, OptionsPickerView.OnOptionsSelectListener listener) {
        this.context = context;
        this.listener = listener;
    }

    public OptionsPickerBuilder setTitleText(String title) { style.title = title; return this; }

    public OptionsPickerBuilder setTitleBgColor(int color) { style.titleBgColor = color; return this; }

    public OptionsPickerBuilder setTextColorCenter(int color) { style.textColorCenter = color; return this; }

    public OptionsPickerBuilder setSubmitColor(int color) { style.submitColor = color; return this; }

    public OptionsPickerBuilder setCancelColor(int color) { style.cancelColor = color; return this; }

    /** The framework columns size themselves, so this changes nothing. */
    public OptionsPickerBuilder setItemVisibleCount(int count) { return this; }

    public OptionsPickerBuilder setContentTextSize(int sp) { style.contentTextSize = sp; return this; }

    public <T> OptionsPickerView<T> build() { return new OptionsPickerView<>(context, style, listener); }
}
