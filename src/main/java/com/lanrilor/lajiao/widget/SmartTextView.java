/*
 * A text view that sets itself to GONE when it has neither text nor any compound drawable, and
 * back to VISIBLE otherwise. The check runs after construction and after every setText or
 * compound-drawable change, so a visibility set by a caller lasts only until the next such change.
 */
package com.lanrilor.lajiao.widget;

import android.content.Context;
import android.graphics.drawable.Drawable;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.widget.TextView;

import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatTextView;

public final class SmartTextView extends AppCompatTextView {

    public SmartTextView(Context context) {
        this(context, null);
    }

    public SmartTextView(Context context, AttributeSet attrs) {
        this(context, attrs, android.R.attr.textViewStyle);
    }

    public SmartTextView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        updateVisibility();
    }


    /**
     * Text that is null or zero length counts as empty, but whitespace counts as content. Both the
     * absolute and the relative drawable sets are checked, so a drawable set through either API
     * keeps the view visible.
     */
    private boolean hasNoContent() {
        if (!TextUtils.isEmpty(getText())) {
            return false;
        }

        final Drawable[] cd = getCompoundDrawables();
        final Drawable[] rd = getCompoundDrawablesRelative();
        for (Drawable d : cd) {
            if (d != null) return false;
        }
        for (Drawable d : rd) {
            if (d != null) return false;
        }
        return true;
    }

    /**
     * Calls setVisibility only when the state actually changes, so repeated text updates do not
     * trigger extra visibility changes.
     */
    private void updateVisibility() {
        if (hasNoContent()) {
            if (getVisibility() != GONE) {
                setVisibility(GONE);
            }
        } else if (getVisibility() != VISIBLE) {
            setVisibility(VISIBLE);
        }
    }

    @Override
    public void setCompoundDrawables(@Nullable Drawable left, @Nullable Drawable top, @Nullable Drawable right, @Nullable Drawable bottom) {
        super.setCompoundDrawables(left, top, right, bottom);
        updateVisibility();
    }

    @Override
    public void setCompoundDrawablesRelative(@Nullable Drawable start, @Nullable Drawable top, @Nullable Drawable end, @Nullable Drawable bottom) {
        super.setCompoundDrawablesRelative(start, top, end, bottom);
        updateVisibility();
    }

    @Override
    public void setText(CharSequence text, TextView.BufferType type) {
        super.setText(text, type);
        updateVisibility();
    }
}
