// Stand-in for androidx.recyclerview (GridLayoutManager): a list laid out in rows of spanCount cells.
package androidx.recyclerview.widget;

import android.content.Context;

/**
 * Items span one cell, wrapping across; androidx adds SpanSizeLookup, match_parent defaults.
 */
public class GridLayoutManager extends LinearLayoutManager {
    private final int mSpanCount;

    public GridLayoutManager(Context context, int spanCount) {
        this(context, spanCount, VERTICAL, false);
    }

    public GridLayoutManager(Context context, int spanCount, int orientation, boolean reverseLayout) {
        super(context, orientation, reverseLayout);
        if (spanCount < 1) throw new IllegalArgumentException("Span count should be at least 1. Provided " + spanCount);
        mSpanCount = spanCount;
    }

    @Override
    int spanCount() {
        return mSpanCount;
    }
}
