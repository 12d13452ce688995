// Stand-in for MagicIndicator's CommonNavigator: lays out the adapter's title views in a row with the
// indicator over them, and marks the selected tab.
package net.lucode.hackware.magicindicator.buildins.commonnavigator;

import android.content.Context;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.LinearLayout;

import java.util.ArrayList;
import java.util.List;

import navigator.NavigatorAdapter;
import navigator.PagerIndicator;
import navigator.PagerTitleView;

public class CommonNavigator extends FrameLayout {
    private final List<View> titles = new ArrayList<>();
    private PagerIndicator indicator;
    private int selected = -1;

    public CommonNavigator(Context context) {
        super(context);
    }

    public void setAdapter(NavigatorAdapter adapter) {
        removeAllViews();
        titles.clear();
        // Titles go in a plain row that does not scroll, unlike the library's navigator, which
        // keeps its title row in a horizontal scroll view.
        LinearLayout row = new LinearLayout(getContext());
        row.setOrientation(LinearLayout.HORIZONTAL);
        int count = adapter.getCount();
        for (int i = 0; i < count; i++) {
            View title = (View) adapter.getTitleView(getContext(), i);
            titles.add(title);
            row.addView(title, new LinearLayout.LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.MATCH_PARENT));
        }
        addView(row, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT));
        indicator = adapter.getIndicator(getContext());
        if (indicator != null) {
            indicator.setTitleViews(titles);
            if (indicator instanceof View) {
                addView((View) indicator, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT));
            }
        }
        selected = -1;
        if (count > 0) {
            onPageSelected(0);
        }
    }

    /**
     * Scrolling reaches only the indicator; the library's navigator also hands scroll progress to
     * the titles.
     */
    public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {
        if (indicator != null) {
            indicator.onPageScrolled(position, positionOffset, positionOffsetPixels);
        }
    }

    public void onPageSelected(int position) {
        if (position < 0 || position >= titles.size()) {
            return;
        }
        int count = titles.size();
        for (int i = 0; i < count; i++) {
            PagerTitleView title = (PagerTitleView) titles.get(i);
            if (i == position) {
                title.onSelected(i, count);
            } else if (i == selected || selected < 0) {
                title.onDeselected(i, count);
            }
        }
        selected = position;
        if (indicator != null) {
            indicator.onPageSelected(position);
        }
    }
}
