/*
 * Lays out BottomTabItem views in an evenly split horizontal row and tracks the selected index. A
 * tap goes through onTabClick, which lets the listener veto it, reports either a reselection or a
 * switch, and flips the selected look of the old and new tabs. setCurrentItem reuses that path by
 * simulating a tap. The index is stored in and restored from the saved instance state.
 */
package com.lanrilor.lajiao.widget;

import android.content.Context;
import android.os.Parcel;
import android.os.Parcelable;
import android.util.AttributeSet;
import android.view.View;
import android.widget.LinearLayout;

import androidx.annotation.Nullable;

public class BottomTabLayout extends LinearLayout {
    //当前选中位置
    private int currentPosition = 0;
    /**
     * While null, taps and setCurrentItem change nothing, because onTabClick returns at once.
     */
    private OnTabSelectedListener listener;

    public BottomTabLayout(Context context) {
        this(context, null);
    }

    public BottomTabLayout(Context context, @Nullable AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public BottomTabLayout(Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        setOrientation(HORIZONTAL);
    }

    @Override
    protected void onRestoreInstanceState(Parcelable state) {
        SavedState savedState = (SavedState) state;
        super.onRestoreInstanceState(savedState.getSuperState());
        // Both indexes are looked up with getChildAt, so the tabs must already be added when state
        // is restored; views are toggled only when the index differs.
        if (currentPosition != savedState.selectedPosition) {
            getChildAt(currentPosition).setSelected(false);
            getChildAt(savedState.selectedPosition).setSelected(true);
        }
        currentPosition = savedState.selectedPosition;
    }

    @Override
    protected Parcelable onSaveInstanceState() {
        Parcelable superState = super.onSaveInstanceState();
        return new SavedState(superState, currentPosition);
    }

    private void onTabClick(BottomTabItem item, View v) {
        if (listener == null) {
            return;
        }
        int position = indexOfChild(v);
        if (listener.interceptTabSelection(position)) {
            return;
        }
        if (currentPosition == position) {
            //重复点击事件
            listener.onTabReselected(position);
        } else {
            // onTabSelected fires while currentPosition still holds the old index; onTabUnselected
            // fires after the new tab looks selected but before the old tab is cleared.
            listener.onTabSelected(position, currentPosition);
            item.setSelected(true);
            listener.onTabUnselected(currentPosition);
            getChildAt(currentPosition).setSelected(false);
            currentPosition = position;
        }
    }

    private void performTabClick(int position) {
        View tabView = getChildAt(position);
        tabView.performClick();
    }

    public void addTab(BottomTabItem item, boolean isSelected) {
        // Width 0 with weight 1 splits the row evenly, so four tabs each take a quarter.
        LayoutParams layoutParams = new LayoutParams(0, LayoutParams.MATCH_PARENT);
        layoutParams.weight = 1;
        item.setOnClickListener(v -> onTabClick(item, v));
        item.setLayoutParams(layoutParams);
        // This sets the look and, when the tab is passed true, records it as the current position.
        item.setSelected(isSelected);
        if (isSelected) {
            // getChildCount before addView is the index the item is about to get: with two tabs
            // present, a selected third tab sets currentPosition to 2.
            currentPosition = getChildCount();
        }
        addView(item);
    }

    public int getCurrentPosition() {
        return currentPosition;
    }

    public void setCurrentItem(int position) {
        // The tap runs on a later pass of the message queue and goes through the same listener and
        // intercept checks as a user tap.
        post(() -> performTabClick(position));
    }

    public void setOnTabSelectedListener(OnTabSelectedListener listener) {
        this.listener = listener;
    }

    public interface OnTabSelectedListener {
        void onTabReselected(int position);

        void onTabSelected(int newPosition, int oldPosition);

        boolean interceptTabSelection(int position);

        void onTabUnselected(int position);
    }

    /**
     * The Parcel constructor reads the index after the super state, in the same order
     * writeToParcel writes it.
     */
    static class SavedState extends BaseSavedState {
        private int selectedPosition;

        public SavedState(Parcel source) {
            super(source);
            selectedPosition = source.readInt();
        }

        @Override
        public void writeToParcel(Parcel out, int flags) {
            super.writeToParcel(out, flags);
            out.writeInt(selectedPosition);
        }

        public SavedState(Parcelable superState, int position) {
            super(superState);
            selectedPosition = position;
        }

        public static final Parcelable.Creator<SavedState> CREATOR = new Parcelable.Creator<SavedState>() {
            @Override
            public SavedState createFromParcel(Parcel source) {
                return new SavedState(source);
            }

            @Override
            public SavedState[] newArray(int size) {
                return new SavedState[size];
            }
        };
    }
}
