// Stand-in for androidx.recyclerview (OrientationHelper): a LayoutManager's padding and item sizes along one axis.
package androidx.recyclerview.widget;

import android.view.View;

/**
 * Offers only padding and decorated size; the androidx helper also gives start, end, total space
 * and decorated child positions.
 */
public abstract class OrientationHelper {
    public static final int HORIZONTAL = RecyclerView.HORIZONTAL;
    public static final int VERTICAL = RecyclerView.VERTICAL;

    protected final RecyclerView.LayoutManager mLayoutManager;

    private OrientationHelper(RecyclerView.LayoutManager layoutManager) {
        mLayoutManager = layoutManager;
    }

    public static OrientationHelper createOrientationHelper(RecyclerView.LayoutManager layoutManager, int orientation) {
        if (orientation != HORIZONTAL && orientation != VERTICAL) throw new IllegalArgumentException("invalid orientation");
        final boolean vertical = orientation == VERTICAL;
        return new OrientationHelper(layoutManager) {
            @Override
            public int getStartAfterPadding() {
                RecyclerView rv = mLayoutManager.mRecyclerView;
                return rv == null ? 0 : vertical ? rv.getPaddingTop() : rv.getPaddingLeft();
            }

            @Override
            public int getEndPadding() {
                RecyclerView rv = mLayoutManager.mRecyclerView;
                return rv == null ? 0 : vertical ? rv.getPaddingBottom() : rv.getPaddingRight();
            }

            @Override
            public int getDecoratedMeasurement(View view) {
                RecyclerView.LayoutParams lp = (RecyclerView.LayoutParams) view.getLayoutParams();
                return vertical
                        ? view.getMeasuredHeight() + lp.topMargin + lp.bottomMargin + lp.mDecorInsets.top + lp.mDecorInsets.bottom
                        : view.getMeasuredWidth() + lp.leftMargin + lp.rightMargin + lp.mDecorInsets.left + lp.mDecorInsets.right;
            }
        };
    }

    public abstract int getStartAfterPadding();

    public abstract int getEndPadding();

    /** The view's size along this axis with its margins and decoration insets. */
    public abstract int getDecoratedMeasurement(View view);
}
