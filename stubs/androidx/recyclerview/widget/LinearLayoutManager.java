// Stand-in for androidx.recyclerview (LinearLayoutManager): lays items out in a vertical or horizontal line
// (in rows of several spans for GridLayoutManager) from the scroll anchor until the viewport is full.
package androidx.recyclerview.widget;

import android.content.Context;
import android.view.View;
import android.view.View.MeasureSpec;
import android.view.ViewGroup;

import java.util.ArrayList;
import java.util.List;

public class LinearLayoutManager extends RecyclerView.LayoutManager {
    public static final int HORIZONTAL = RecyclerView.HORIZONTAL;
    public static final int VERTICAL = RecyclerView.VERTICAL;

    final int mOrientation;
    final boolean mReverseLayout;
    private final OrientationHelper mMain, mCross;
    private int mAnchorPosition;
    private int mAnchorOffset; // pixels of the anchor row above the viewport

    @Override
    public RecyclerView.LayoutParams generateDefaultLayoutParams() {
        return new RecyclerView.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT);
    }

    public LinearLayoutManager(Context context) {
        this(context, VERTICAL, false);
    }

    public LinearLayoutManager(Context context, int orientation, boolean reverseLayout) {
        mOrientation = orientation;
        mReverseLayout = reverseLayout;
        mMain = OrientationHelper.createOrientationHelper(this, orientation);
        mCross = OrientationHelper.createOrientationHelper(this, orientation == VERTICAL ? HORIZONTAL : VERTICAL);
    }

    @Override
    public boolean canScrollHorizontally() {
        return mOrientation == HORIZONTAL;
    }

    @Override
    public boolean canScrollVertically() {
        return mOrientation == VERTICAL;
    }

    /** Extra pixels laid out past the end of the viewport. */
    protected int getExtraLayoutSpace(RecyclerView.State state) {
        // Always 0, so nothing is laid out past the viewport end; androidx returns the total space
        // while the State has a target scroll position.
        return 0;
    }

    @Override
    public void scrollToPosition(int position) {
        // Always moves the item's row to the viewport start, though fill may then pull earlier
        // rows in near the list end; androidx's LinearLayoutManager scrolls only as far as needed
        // to make the item visible.
        mAnchorPosition = Math.max(0, position);
        mAnchorOffset = 0;
        if (mRecyclerView != null) mRecyclerView.requestLayout();
    }

    int spanCount() {
        return 1;
    }

    @Override
    int[] fill(int widthSpec, int heightSpec) {
        RecyclerView rv = mRecyclerView;
        boolean vertical = mOrientation == VERTICAL;
        int mainSpec = vertical ? heightSpec : widthSpec, crossSpec = vertical ? widthSpec : heightSpec;
        int mainMode = MeasureSpec.getMode(mainSpec), crossMode = MeasureSpec.getMode(crossSpec);
        int mainPad = mMain.getStartAfterPadding() + mMain.getEndPadding();
        int crossPad = mCross.getStartAfterPadding() + mCross.getEndPadding();
        int mainSpace = mainMode == MeasureSpec.UNSPECIFIED ? Integer.MAX_VALUE : MeasureSpec.getSize(mainSpec) - mainPad;
        int crossSpace = crossMode == MeasureSpec.UNSPECIFIED ? -1 : Math.max(0, MeasureSpec.getSize(crossSpec) - crossPad);
        int spans = spanCount();
        int count = rv.mState.mItemCount;
        if (mAnchorPosition >= count) {
            mAnchorPosition = Math.max(0, count - 1);
            mAnchorOffset = 0;
        }
        int first = mAnchorPosition - mAnchorPosition % spans;
        int limit = mainSpace == Integer.MAX_VALUE ? mainSpace : mainSpace + getExtraLayoutSpace(rv.mState);
        Measure m = new Measure(widthSpec, heightSpec, crossSpace, spans);
        int end = placeRows(m, first, -mAnchorOffset, limit, count);
        if (mainSpace != Integer.MAX_VALUE && end < mainSpace && (first > 0 || mAnchorOffset > 0)) {
            // Space left after the last item: bring earlier rows in so the list ends at the viewport's end.
            int gap = mainSpace - end;
            int offset = mAnchorOffset;
            while (gap > offset && first > 0) {
                first -= spans;
                offset += m.row(first, count);
            }
            mAnchorPosition = first;
            mAnchorOffset = Math.max(0, offset - gap);
            end = placeRows(m, first, -mAnchorOffset, limit, count);
        }
        rv.retain(m.placed);
        if (mReverseLayout && mainSpace != Integer.MAX_VALUE) {
            int start = mMain.getStartAfterPadding();
            for (RecyclerView.ViewHolder h : m.placed) {
                if (vertical) {
                    h.mFrame.offsetTo(h.mFrame.left, 2 * start + mainSpace - h.mFrame.bottom);
                } else {
                    h.mFrame.offsetTo(2 * start + mainSpace - h.mFrame.right, h.mFrame.top);
                }
            }
        }
        int crossContent = crossSpace >= 0 && spans > 1 ? crossSpace : m.maxCross * (crossSpace >= 0 ? 1 : spans);
        int mainContent = end + mAnchorOffset;
        return vertical ? new int[]{crossContent, mainContent} : new int[]{mainContent, crossContent};
    }

    /** Places rows from {@code first}, starting {@code start} pixels into the viewport; returns where they end. */
    private int placeRows(Measure m, int first, int start, int limit, int count) {
        m.placed.clear();
        int cursor = start;
        boolean vertical = mOrientation == VERTICAL;
        for (int pos = first; pos < count && cursor < limit; pos += m.spans) {
            int rowSize = m.row(pos, count);
            int mainStart = mMain.getStartAfterPadding() + cursor;
            for (int s = 0; s < m.spans && pos + s < count; s++) {
                RecyclerView.ViewHolder h = m.rowHolders.get(s);
                View v = h.itemView;
                RecyclerView.LayoutParams lp = (RecyclerView.LayoutParams) v.getLayoutParams();
                int crossStart = mCross.getStartAfterPadding() + s * m.cell;
                int left = vertical ? crossStart : mainStart, top = vertical ? mainStart : crossStart;
                left += lp.leftMargin + lp.mDecorInsets.left;
                top += lp.topMargin + lp.mDecorInsets.top;
                h.mFrame.set(left, top, left + v.getMeasuredWidth(), top + v.getMeasuredHeight());
                m.placed.add(h);
            }
            cursor += rowSize;
        }
        return cursor;
    }

    static int childSpec(int parentSize, int parentMode, int padding, int childDim, boolean canScroll) {
        int size = Math.max(0, parentSize - padding);
        if (childDim >= 0) return MeasureSpec.makeMeasureSpec(childDim, MeasureSpec.EXACTLY);
        if (canScroll) {
            if (childDim == ViewGroup.LayoutParams.MATCH_PARENT && parentMode != MeasureSpec.UNSPECIFIED) {
                return MeasureSpec.makeMeasureSpec(size, parentMode);
            }
            return MeasureSpec.makeMeasureSpec(0, MeasureSpec.UNSPECIFIED);
        }
        if (childDim == ViewGroup.LayoutParams.MATCH_PARENT) return MeasureSpec.makeMeasureSpec(size, parentMode);
        return MeasureSpec.makeMeasureSpec(size, parentMode == MeasureSpec.UNSPECIFIED ? MeasureSpec.UNSPECIFIED : MeasureSpec.AT_MOST);
    }

    /** Measures one row of holders at a time. */
    private final class Measure {
        final int widthSpec, heightSpec, spans;
        int cell, maxCross;
        final List<RecyclerView.ViewHolder> rowHolders = new ArrayList<>();
        final List<RecyclerView.ViewHolder> placed = new ArrayList<>();

        Measure(int widthSpec, int heightSpec, int crossSpace, int spans) {
            this.widthSpec = widthSpec;
            this.heightSpec = heightSpec;
            this.spans = spans;
            // Integer division drops the remainder: 100 px over 3 spans gives 33-px cells and
            // leaves 1 px empty, where androidx's GridLayoutManager spreads leftover pixels across
            // the spans.
            cell = crossSpace >= 0 ? crossSpace / spans : 0;
        }

        /** Binds and measures the row starting at {@code pos}; returns its size along the main axis. */
        int row(int pos, int count) {
            rowHolders.clear();
            int rowSize = 0;
            boolean vertical = mOrientation == VERTICAL;
            for (int s = 0; s < spans && pos + s < count; s++) {
                RecyclerView.ViewHolder h = mRecyclerView.holderFor(pos + s);
                View v = h.itemView;
                RecyclerView.LayoutParams lp = (RecyclerView.LayoutParams) v.getLayoutParams();
                int wUsed = lp.leftMargin + lp.rightMargin + lp.mDecorInsets.left + lp.mDecorInsets.right;
                int hUsed = lp.topMargin + lp.bottomMargin + lp.mDecorInsets.top + lp.mDecorInsets.bottom;
                int crossSpecParent = vertical ? widthSpec : heightSpec;
                int crossUsed = vertical ? wUsed : hUsed;
                int crossDim = vertical ? lp.width : lp.height;
                int crossChild = spans > 1
                        ? childSpec(cell, MeasureSpec.getMode(crossSpecParent) == MeasureSpec.UNSPECIFIED ? MeasureSpec.UNSPECIFIED : MeasureSpec.EXACTLY, crossUsed, crossDim, false)
                        : childSpec(MeasureSpec.getSize(crossSpecParent), MeasureSpec.getMode(crossSpecParent),
                        mCross.getStartAfterPadding() + mCross.getEndPadding() + crossUsed, crossDim, vertical ? canScrollHorizontally() : canScrollVertically());
                int mainSpecParent = vertical ? heightSpec : widthSpec;
                int mainChild = childSpec(MeasureSpec.getSize(mainSpecParent), MeasureSpec.getMode(mainSpecParent),
                        mMain.getStartAfterPadding() + mMain.getEndPadding() + (vertical ? hUsed : wUsed),
                        vertical ? lp.height : lp.width, vertical ? canScrollVertically() : canScrollHorizontally());
                if (vertical) v.measure(crossChild, mainChild); else v.measure(mainChild, crossChild);
                rowSize = Math.max(rowSize, mMain.getDecoratedMeasurement(v));
                int crossSize = (vertical ? v.getMeasuredWidth() : v.getMeasuredHeight()) + crossUsed;
                maxCross = Math.max(maxCross, crossSize);
                rowHolders.add(h);
            }
            if (spans > 1 && cell == 0) cell = maxCross;
            return rowSize;
        }
    }
}
