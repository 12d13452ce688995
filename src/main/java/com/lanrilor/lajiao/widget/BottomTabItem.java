/*
 * A bottom-navigation tab cell that inflates item_tab_bottom into itself, shows the given title,
 * and draws that title bold only while the view is selected.
 */
package com.lanrilor.lajiao.widget;

import android.content.Context;
import android.graphics.Typeface;
import android.view.LayoutInflater;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.lanrilor.lajiao.R;

public class BottomTabItem extends LinearLayout {
    private TextView titleView;
    private AnimationRadioView radioView;

    public BottomTabItem(Context context, String title) {
        this(context, title, "");
    }

    /**
     * Inflating with this view as root attaches the layout's views as its children, so
     * findViewById finds them here; titleView must be set before setSelected can run.
     */
    private void initView(Context context, String title, String subTitle) {
        LayoutInflater.from(context).inflate(R.layout.item_tab_bottom, this);
        titleView = findViewById(R.id.tv_title);
        radioView = findViewById(R.id.av_radio);
        titleView.setText(title);
    }

    public BottomTabItem(Context context, String title, String subTitle) {
        super(context, null, 0);
        initView(context, title, subTitle);
    }

    @Override
    public void setSelected(boolean selected) {
        // Selected state gives a bold title and any other state the default typeface.
        super.setSelected(selected);
        Typeface typeface = Typeface.DEFAULT;
        if (selected) {
            typeface = Typeface.DEFAULT_BOLD;
        }
        titleView.setTypeface(typeface);
    }
}
