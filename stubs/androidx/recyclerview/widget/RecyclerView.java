// Stand-in for androidx.recyclerview (RecyclerView): creates, binds and lays out the adapter's items through
// its LayoutManager, keeps holders across layouts, reuses them by view type, and relayouts on data changes.
package androidx.recyclerview.widget;

import android.content.Context;
import android.graphics.Rect;
import android.util.AttributeSet;
import android.util.SparseArray;
import android.view.View;
import android.view.ViewGroup;

import java.util.ArrayList;
import java.util.Collections;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class RecyclerView extends ViewGroup {
    public static final int HORIZONTAL = 0;
    public static final int VERTICAL = 1;
    public static final int NO_POSITION = -1;
    public static final long NO_ID = -1;
    /**
     * The pool keeps up to 5 holders per view type, as androidx does, but the cache keeps up to 4
     * holders where androidx keeps 2 by default.
     */
    private static final int MAX_POOL = 5, MAX_CACHE = 4;

    Adapter mAdapter;
    LayoutManager mLayout;
    final State mState = new State();
    private final ArrayList<ItemDecoration> mItemDecorations = new ArrayList<>();
    private ItemAnimator mItemAnimator = new DefaultItemAnimator();
    private boolean mHasFixedSize;
    /** Holders whose views are children now. */
    private ArrayList<ViewHolder> mAttached = new ArrayList<>();
    /** Recently removed holders that keep their position and binding. */
    private final ArrayList<ViewHolder> mCache = new ArrayList<>();
    private final SparseArray<ArrayList<ViewHolder>> mPool = new SparseArray<>();
    // Holders of the running layout pass that have not been placed yet.
    private Map<Integer, ViewHolder> mScrapByPosition;
    private List<ViewHolder> mScrapInvalid;

    private final AdapterDataObserver mObserver = new AdapterDataObserver() {
        @Override
        public void onChanged() {
            for (ViewHolder h : allHolders()) {
                h.mPosition = NO_POSITION;
                h.mNeedsBind = true;
            }
            requestLayout();
        }

        @Override
        public void onItemRangeChanged(int positionStart, int itemCount, Object payload) {
            for (ViewHolder h : allHolders()) {
                if (h.mPosition >= positionStart && h.mPosition < positionStart + itemCount) h.mNeedsBind = true;
            }
            requestLayout();
        }

        @Override
        public void onItemRangeInserted(int positionStart, int itemCount) {
            for (ViewHolder h : allHolders()) {
                if (h.mPosition >= positionStart) h.mPosition += itemCount;
            }
            requestLayout();
        }

        @Override
        public void onItemRangeRemoved(int positionStart, int itemCount) {
            for (ViewHolder h : allHolders()) {
                if (h.mPosition >= positionStart + itemCount) {
                    h.mPosition -= itemCount;
                } else if (h.mPosition >= positionStart) {
                    h.mPosition = NO_POSITION;
                    h.mNeedsBind = true;
                }
            }
            requestLayout();
        }

        @Override
        public void onItemRangeMoved(int fromPosition, int toPosition, int itemCount) {
            for (ViewHolder h : allHolders()) {
                int p = h.mPosition;
                if (p == fromPosition) {
                    h.mPosition = toPosition;
                } else if (fromPosition < toPosition && p > fromPosition && p <= toPosition) {
                    h.mPosition--;
                } else if (fromPosition > toPosition && p >= toPosition && p < fromPosition) {
                    h.mPosition++;
                }
            }
            requestLayout();
        }
    };

    public RecyclerView(Context context) {
        this(context, null);
    }

    public RecyclerView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public RecyclerView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    private List<ViewHolder> allHolders() {
        ArrayList<ViewHolder> all = new ArrayList<>(mAttached);
        all.addAll(mCache);
        return all;
    }

    public void setAdapter(Adapter adapter) {
        if (mAdapter != null) {
            mAdapter.unregisterAdapterDataObserver(mObserver);
            // Old holders get onViewDetachedFromWindow but never onViewRecycled before the lists
            // are cleared; androidx recycles them on an adapter swap, which calls onViewRecycled.
            for (ViewHolder h : new ArrayList<>(mAttached)) removeHolderView(h);
            mAttached.clear();
            mCache.clear();
            mPool.clear();
            mAdapter.onDetachedFromRecyclerView(this);
        }
        mAdapter = adapter;
        if (adapter != null) {
            adapter.registerAdapterDataObserver(mObserver);
            adapter.onAttachedToRecyclerView(this);
        }
        requestLayout();
    }

    public Adapter getAdapter() {
        return mAdapter;
    }

    public void setLayoutManager(LayoutManager layout) {
        if (mLayout != null) mLayout.mRecyclerView = null;
        mLayout = layout;
        if (layout != null) {
            if (layout.mRecyclerView != null) {
                throw new IllegalArgumentException("LayoutManager " + layout + " is already attached to a RecyclerView");
            }
            layout.mRecyclerView = this;
        }
        requestLayout();
    }

    public LayoutManager getLayoutManager() {
        return mLayout;
    }

    public void setHasFixedSize(boolean hasFixedSize) {
        // Only stores the flag, and data changes still call requestLayout; androidx uses it to
        // avoid remeasuring the list on adapter updates.
        mHasFixedSize = hasFixedSize;
    }

    public ItemAnimator getItemAnimator() {
        return mItemAnimator;
    }

    public void addItemDecoration(ItemDecoration decor) {
        mItemDecorations.add(decor);
        requestLayout();
    }

    public int getItemDecorationCount() {
        return mItemDecorations.size();
    }

    public void scrollToPosition(int position) {
        if (mLayout != null) mLayout.scrollToPosition(position);
    }

    public ViewHolder getChildViewHolder(View child) {
        // Reads the holder from the layout params without looking at the view's parent; androidx
        // throws IllegalArgumentException when the view is a child of another parent.
        ViewGroup.LayoutParams lp = child.getLayoutParams();
        return lp instanceof LayoutParams ? ((LayoutParams) lp).mViewHolder : null;
    }

    public int getChildAdapterPosition(View child) {
        ViewHolder holder = getChildViewHolder(child);
        return holder != null ? holder.getAbsoluteAdapterPosition() : NO_POSITION;
    }

    // ---- layout pass, driven by the LayoutManager ----

    @Override
    protected void onMeasure(int widthSpec, int heightSpec) {
        if (mLayout == null || mAdapter == null) {
            setMeasuredDimension(getDefaultSize(getSuggestedMinimumWidth(), widthSpec),
                    getDefaultSize(getSuggestedMinimumHeight(), heightSpec));
            return;
        }
        mState.mItemCount = mAdapter.getItemCount();
        startPass();
        int[] content = mLayout.fill(widthSpec, heightSpec);
        endPass();
        setMeasuredDimension(resolveSize(content[0] + getPaddingLeft() + getPaddingRight(), widthSpec),
                resolveSize(content[1] + getPaddingTop() + getPaddingBottom(), heightSpec));
    }

    @Override
    protected void onLayout(boolean changed, int l, int t, int r, int b) {
        for (ViewHolder h : mAttached) {
            Rect f = h.mFrame;
            h.itemView.layout(f.left, f.top, f.right, f.bottom);
        }
    }

    private void startPass() {
        mScrapByPosition = new HashMap<>();
        mScrapInvalid = new ArrayList<>();
        for (ViewHolder h : mAttached) {
            if (h.mPosition == NO_POSITION || h.mPosition >= mState.mItemCount) {
                mScrapInvalid.add(h);
            } else {
                mScrapByPosition.put(h.mPosition, h);
            }
        }
        mAttached = new ArrayList<>();
    }

    private void endPass() {
        List<ViewHolder> left = new ArrayList<>(mScrapByPosition.values());
        left.addAll(mScrapInvalid);
        mScrapByPosition = null;
        mScrapInvalid = null;
        for (ViewHolder h : left) {
            removeHolderView(h);
            if (h.mPosition != NO_POSITION && !h.mNeedsBind) {
                mCache.add(0, h);
            } else {
                recycle(h);
            }
        }
        while (mCache.size() > MAX_CACHE) recycle(mCache.remove(mCache.size() - 1));
    }

    private void removeHolderView(ViewHolder h) {
        if (h.itemView.getParent() == this) {
            removeViewInLayout(h.itemView);
            mAdapter.onViewDetachedFromWindow(h);
        }
    }

    private void recycle(ViewHolder h) {
        mAdapter.onViewRecycled(h);
        h.mPosition = NO_POSITION;
        h.mNeedsBind = true;
        ArrayList<ViewHolder> list = mPool.get(h.mItemViewType);
        if (list == null) mPool.put(h.mItemViewType, list = new ArrayList<>());
        if (list.size() < MAX_POOL) list.add(h);
    }

    /** The holder showing {@code position} in this pass: kept, cached, pooled or new; bound and a child. */
    ViewHolder holderFor(int position) {
        for (ViewHolder a : mAttached) if (a.mPosition == position) return a;
        int type = mAdapter.getItemViewType(position);
        ViewHolder h = mScrapByPosition.remove(position);
        if (h != null && h.mItemViewType != type) {
            mScrapInvalid.add(h);
            h = null;
        }
        for (int i = 0; h == null && i < mCache.size(); i++) {
            ViewHolder c = mCache.get(i);
            if (c.mPosition == position && c.mItemViewType == type) h = mCache.remove(i);
        }
        for (int i = 0; h == null && i < mScrapInvalid.size(); i++) {
            if (mScrapInvalid.get(i).mItemViewType == type) h = mScrapInvalid.remove(i);
        }
        if (h == null) {
            ArrayList<ViewHolder> pooled = mPool.get(type);
            if (pooled != null && !pooled.isEmpty()) h = pooled.remove(pooled.size() - 1);
        }
        if (h == null) h = mAdapter.createViewHolder(this, type);
        if (h.mNeedsBind || h.mPosition != position) mAdapter.bindViewHolder(h, position);
        View view = h.itemView;
        ViewGroup.LayoutParams lp = view.getLayoutParams();
        LayoutParams rlp = lp == null ? (LayoutParams) generateDefaultLayoutParams()
                : lp instanceof LayoutParams ? (LayoutParams) lp : (LayoutParams) generateLayoutParams(lp);
        rlp.mViewHolder = h;
        if (view.getParent() != this) {
            addViewInLayout(view, -1, rlp, true);
            mAdapter.onViewAttachedToWindow(h);
        } else if (rlp != lp) {
            view.setLayoutParams(rlp);
        }
        mAttached.add(h);
        Rect insets = rlp.mDecorInsets;
        insets.setEmpty();
        Rect tmp = new Rect();
        for (ItemDecoration d : mItemDecorations) {
            tmp.setEmpty();
            d.getItemOffsets(tmp, view, this, mState);
            insets.left += tmp.left;
            insets.top += tmp.top;
            insets.right += tmp.right;
            insets.bottom += tmp.bottom;
        }
        return h;
    }

    /** Holders taken in this pass but not placed go back to the scrap. */
    void retain(List<ViewHolder> placed) {
        for (ViewHolder h : new ArrayList<>(mAttached)) {
            if (!placed.contains(h)) {
                mAttached.remove(h);
                mScrapByPosition.put(h.mPosition, h);
            }
        }
    }

    @Override
    protected boolean checkLayoutParams(ViewGroup.LayoutParams p) {
        return p instanceof LayoutParams;
    }

    @Override
    protected ViewGroup.LayoutParams generateDefaultLayoutParams() {
        return mLayout != null ? mLayout.generateDefaultLayoutParams()
                : new LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT);
    }

    @Override
    public ViewGroup.LayoutParams generateLayoutParams(AttributeSet attrs) {
        return new LayoutParams(getContext(), attrs);
    }

    @Override
    protected ViewGroup.LayoutParams generateLayoutParams(ViewGroup.LayoutParams p) {
        return p instanceof MarginLayoutParams ? new LayoutParams((MarginLayoutParams) p) : new LayoutParams(p);
    }

    // ---- nested types ----

    public static class LayoutParams extends MarginLayoutParams {
        ViewHolder mViewHolder;
        final Rect mDecorInsets = new Rect();

        public LayoutParams(Context c, AttributeSet attrs) {
            super(c, attrs);
        }

        public LayoutParams(int width, int height) {
            super(width, height);
        }

        public LayoutParams(MarginLayoutParams source) {
            super(source);
        }

        public LayoutParams(ViewGroup.LayoutParams source) {
            super(source);
        }
    }

    public static class State {
        int mItemCount;

        public int getItemCount() {
            return mItemCount;
        }
    }

    public abstract static class ViewHolder {
        public final View itemView;
        int mPosition = NO_POSITION;
        int mItemViewType;
        boolean mNeedsBind = true;
        Adapter<?> mBindingAdapter;
        final Rect mFrame = new Rect();

        public ViewHolder(View itemView) {
            if (itemView == null) throw new IllegalArgumentException("itemView may not be null");
            this.itemView = itemView;
        }

        public final int getAdapterPosition() {
            return getBindingAdapterPosition();
        }

        public final int getBindingAdapterPosition() {
            return mBindingAdapter == null ? NO_POSITION : mPosition;
        }

        public final int getAbsoluteAdapterPosition() {
            return mPosition;
        }

        /**
         * Same value as getAbsoluteAdapterPosition, which the data observer changes at once;
         * androidx keeps the position from the last layout pass until the next pass runs.
         */
        public final int getLayoutPosition() {
            return mPosition;
        }

        public final int getItemViewType() {
            return mItemViewType;
        }
    }

    public abstract static class AdapterDataObserver {
        public void onChanged() {
        }

        public void onItemRangeChanged(int positionStart, int itemCount, Object payload) {
        }

        public void onItemRangeInserted(int positionStart, int itemCount) {
        }

        public void onItemRangeRemoved(int positionStart, int itemCount) {
        }

        public void onItemRangeMoved(int fromPosition, int toPosition, int itemCount) {
        }
    }

    public abstract static class Adapter<VH extends ViewHolder> {
        private final ArrayList<AdapterDataObserver> mObservers = new ArrayList<>();

        public abstract VH onCreateViewHolder(ViewGroup parent, int viewType);

        public abstract void onBindViewHolder(VH holder, int position);

        public void onBindViewHolder(VH holder, int position, List<Object> payloads) {
            onBindViewHolder(holder, position);
        }

        public abstract int getItemCount();

        public int getItemViewType(int position) {
            return 0;
        }

        public final VH createViewHolder(ViewGroup parent, int viewType) {
            VH holder = onCreateViewHolder(parent, viewType);
            if (holder.itemView.getParent() != null) {
                throw new IllegalStateException("ViewHolder views must not be attached when created.");
            }
            holder.mItemViewType = viewType;
            return holder;
        }

        public final void bindViewHolder(VH holder, int position) {
            holder.mPosition = position;
            holder.mBindingAdapter = this;
            holder.mNeedsBind = false;
            // Payloads are always dropped and an empty list is passed; androidx hands over the
            // payloads from notifyItemChanged when a bound holder is rebound.
            onBindViewHolder(holder, position, Collections.emptyList());
        }

        public void onViewRecycled(VH holder) {
        }

        public void onViewAttachedToWindow(VH holder) {
        }

        public void onViewDetachedFromWindow(VH holder) {
        }

        public void onAttachedToRecyclerView(RecyclerView recyclerView) {
        }

        public void onDetachedFromRecyclerView(RecyclerView recyclerView) {
        }

        /**
         * Accepts null and duplicate observers, and unregister ignores unknown ones; androidx
         * throws IllegalArgumentException for null and IllegalStateException for a duplicate or
         * unknown observer.
         */
        public void registerAdapterDataObserver(AdapterDataObserver observer) {
            mObservers.add(observer);
        }

        public void unregisterAdapterDataObserver(AdapterDataObserver observer) {
            mObservers.remove(observer);
        }

        public final void notifyDataSetChanged() {
            for (int i = mObservers.size() - 1; i >= 0; i--) mObservers.get(i).onChanged();
        }

        public final void notifyItemChanged(int position) {
            notifyItemRangeChanged(position, 1, null);
        }

        public final void notifyItemChanged(int position, Object payload) {
            notifyItemRangeChanged(position, 1, payload);
        }

        public final void notifyItemRangeChanged(int positionStart, int itemCount) {
            notifyItemRangeChanged(positionStart, itemCount, null);
        }

        public final void notifyItemRangeChanged(int positionStart, int itemCount, Object payload) {
            for (int i = mObservers.size() - 1; i >= 0; i--) mObservers.get(i).onItemRangeChanged(positionStart, itemCount, payload);
        }

        public final void notifyItemInserted(int position) {
            notifyItemRangeInserted(position, 1);
        }

        public final void notifyItemRangeInserted(int positionStart, int itemCount) {
            for (int i = mObservers.size() - 1; i >= 0; i--) mObservers.get(i).onItemRangeInserted(positionStart, itemCount);
        }

        public final void notifyItemRemoved(int position) {
            notifyItemRangeRemoved(position, 1);
        }

        public final void notifyItemRangeRemoved(int positionStart, int itemCount) {
            for (int i = mObservers.size() - 1; i >= 0; i--) mObservers.get(i).onItemRangeRemoved(positionStart, itemCount);
        }

        public final void notifyItemMoved(int fromPosition, int toPosition) {
            for (int i = mObservers.size() - 1; i >= 0; i--) mObservers.get(i).onItemRangeMoved(fromPosition, toPosition, 1);
        }
    }

    public abstract static class LayoutManager {
        RecyclerView mRecyclerView;
        private int mWidthSpec, mHeightSpec;
        private List<ViewHolder> mPlaced;

        public abstract LayoutParams generateDefaultLayoutParams();

        public boolean canScrollHorizontally() {
            return false;
        }

        public boolean canScrollVertically() {
            return false;
        }

        public void scrollToPosition(int position) {
        }

        /** Places the items for the given measure specs; returns the content width and height. */
        int[] fill(int widthSpec, int heightSpec) {
            RecyclerView rv = mRecyclerView;
            mWidthSpec = widthSpec;
            mHeightSpec = heightSpec;
            mPlaced = new ArrayList<>();
            onLayoutChildren(new Recycler(rv), rv.mState);
            rv.retain(mPlaced);
            int right = 0, bottom = 0;
            for (ViewHolder h : mPlaced) {
                LayoutParams lp = (LayoutParams) h.itemView.getLayoutParams();
                right = Math.max(right, h.mFrame.right + lp.mDecorInsets.right + lp.rightMargin - rv.getPaddingLeft());
                bottom = Math.max(bottom, h.mFrame.bottom + lp.mDecorInsets.bottom + lp.bottomMargin - rv.getPaddingTop());
            }
            mPlaced = null;
            return new int[]{right, bottom};
        }

        // ---- for layout managers of the app: called from onLayoutChildren ----

        public void onLayoutChildren(Recycler recycler, State state) {
        }

        /** The pass already took the previous children apart; nothing more to do here. */
        public void detachAndScrapAttachedViews(Recycler recycler) {
        }

        /** Views from the Recycler are children already. */
        public void addView(View child) {
        }

        public int getItemCount() {
            return mRecyclerView.mState.mItemCount;
        }

        public int getWidth() {
            // With an UNSPECIFIED width spec this returns Integer.MAX_VALUE / 2; androidx reports
            // the spec's size there, or 0 on older platforms.
            return MeasureSpec.getMode(mWidthSpec) == MeasureSpec.UNSPECIFIED ? Integer.MAX_VALUE / 2 : MeasureSpec.getSize(mWidthSpec);
        }

        public int getPaddingLeft() {
            return mRecyclerView.getPaddingLeft();
        }

        public int getPaddingTop() {
            return mRecyclerView.getPaddingTop();
        }

        public int getPaddingRight() {
            return mRecyclerView.getPaddingRight();
        }

        public void measureChildWithMargins(View child, int widthUsed, int heightUsed) {
            LayoutParams lp = (LayoutParams) child.getLayoutParams();
            RecyclerView rv = mRecyclerView;
            int w = rv.getPaddingLeft() + rv.getPaddingRight() + lp.leftMargin + lp.rightMargin + lp.mDecorInsets.left + lp.mDecorInsets.right + widthUsed;
            int h = rv.getPaddingTop() + rv.getPaddingBottom() + lp.topMargin + lp.bottomMargin + lp.mDecorInsets.top + lp.mDecorInsets.bottom + heightUsed;
            child.measure(LinearLayoutManager.childSpec(MeasureSpec.getSize(mWidthSpec), MeasureSpec.getMode(mWidthSpec), w, lp.width, canScrollHorizontally()),
                    LinearLayoutManager.childSpec(MeasureSpec.getSize(mHeightSpec), MeasureSpec.getMode(mHeightSpec), h, lp.height, canScrollVertically()));
        }

        public int getDecoratedMeasuredWidth(View child) {
            Rect insets = ((LayoutParams) child.getLayoutParams()).mDecorInsets;
            return child.getMeasuredWidth() + insets.left + insets.right;
        }

        public int getDecoratedMeasuredHeight(View child) {
            Rect insets = ((LayoutParams) child.getLayoutParams()).mDecorInsets;
            return child.getMeasuredHeight() + insets.top + insets.bottom;
        }

        /** Places the child in the given rectangle, which holds its margins and decoration insets. */
        public void layoutDecoratedWithMargins(View child, int left, int top, int right, int bottom) {
            LayoutParams lp = (LayoutParams) child.getLayoutParams();
            Rect insets = lp.mDecorInsets;
            // Records the frame in the holder instead of calling View.layout; the view takes it
            // only in onLayout, whereas androidx lays the child out at once.
            lp.mViewHolder.mFrame.set(left + lp.leftMargin + insets.left, top + lp.topMargin + insets.top,
                    right - lp.rightMargin - insets.right, bottom - lp.bottomMargin - insets.bottom);
            mPlaced.add(lp.mViewHolder);
        }
    }

    /** Hands out the bound item views of a layout pass. */
    public static final class Recycler {
        private final RecyclerView mRecyclerView;

        Recycler(RecyclerView recyclerView) {
            mRecyclerView = recyclerView;
        }

        public View getViewForPosition(int position) {
            // An out-of-range position goes to the adapter unchecked; androidx throws
            // IndexOutOfBoundsException for a position below 0 or at least the item count.
            return mRecyclerView.holderFor(position).itemView;
        }
    }

    /**
     * Only offsets are applied; there is no onDraw or onDrawOver, so decorations draw nothing
     * here, unlike androidx.
     */
    public abstract static class ItemDecoration {
        public void getItemOffsets(Rect outRect, View view, RecyclerView parent, State state) {
            outRect.set(0, 0, 0, 0);
        }
    }

    /** Item changes are applied at once; this stand-in runs no animations. */
    public abstract static class ItemAnimator {
    }
}
