// Stand-in for androidx.constraintlayout (ConstraintLayout): a FrameLayout-like layout where a 0dp side means
// "match constraint" (fill the parent) and a child's dimensionRatio ("16:9", "W,16:9", "1.5") sets the other side.
package androidx.constraintlayout.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

/**
 * Constraint anchors, bias, chains and guidelines are ignored, so children sit where FrameLayout
 * gravity puts them, top-start by default. AndroidX instead positions each child from its
 * constraints.
 */
public class ConstraintLayout extends FrameLayout {
    private static final String RES_AUTO = "http://schemas.android.com/apk/res-auto";

    public ConstraintLayout(Context context) {
        super(context);
    }

    public ConstraintLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public ConstraintLayout(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        super.onMeasure(widthMeasureSpec, heightMeasureSpec);
        int modeW = MeasureSpec.getMode(widthMeasureSpec), modeH = MeasureSpec.getMode(heightMeasureSpec);
        int maxW = 0, maxH = 0;
        for (int i = 0; i < getChildCount(); i++) {
            View child = getChildAt(i);
            if (child.getVisibility() == GONE) continue;
            LayoutParams lp = (LayoutParams) child.getLayoutParams();
            int w = child.getMeasuredWidth(), h = child.getMeasuredHeight();
            boolean matchW = lp.width == 0, matchH = lp.height == 0;
            int spaceW = space(widthMeasureSpec, getPaddingLeft() + getPaddingRight() + lp.leftMargin + lp.rightMargin);
            int spaceH = space(heightMeasureSpec, getPaddingTop() + getPaddingBottom() + lp.topMargin + lp.bottomMargin);
            if ((matchW && modeW != MeasureSpec.EXACTLY) || (matchH && modeH != MeasureSpec.EXACTLY)) {
                // Matching a constraint inside a wrap_content side: the child's own size.
                child.measure(matchW ? wrap(spaceW) : MeasureSpec.makeMeasureSpec(w, MeasureSpec.EXACTLY),
                        matchH ? wrap(spaceH) : MeasureSpec.makeMeasureSpec(h, MeasureSpec.EXACTLY));
            }
            // A 0dp side inside an exact parent takes the whole parent less padding and margins.
            // AndroidX gives it only the space between the view's own constraints.
            if (matchW) w = modeW == MeasureSpec.EXACTLY ? spaceW : child.getMeasuredWidth();
            if (matchH) h = modeH == MeasureSpec.EXACTLY ? spaceH : child.getMeasuredHeight();
            float ratio = parseRatio(lp.dimensionRatio);
            if (ratio > 0) {
                char side = ratioSide(lp.dimensionRatio);
                if (side == 'H' || (side != 'W' && matchH && !matchW)) {
                    h = Math.round(w / ratio);
                } else if (side == 'W' || (matchW && !matchH)) {
                    w = Math.round(h * ratio);
                } else if (matchW && matchH) {
                    h = Math.round(w / ratio);
                    if (h > spaceH) {
                        h = spaceH;
                        w = Math.round(h * ratio);
                    }
                }
            }
            if (w != child.getMeasuredWidth() || h != child.getMeasuredHeight()) {
                child.measure(MeasureSpec.makeMeasureSpec(w, MeasureSpec.EXACTLY), MeasureSpec.makeMeasureSpec(h, MeasureSpec.EXACTLY));
            }
            maxW = Math.max(maxW, w + lp.leftMargin + lp.rightMargin);
            maxH = Math.max(maxH, h + lp.topMargin + lp.bottomMargin);
        }
        setMeasuredDimension(resolveSize(Math.max(maxW + getPaddingLeft() + getPaddingRight(), getSuggestedMinimumWidth()), widthMeasureSpec),
                resolveSize(Math.max(maxH + getPaddingTop() + getPaddingBottom(), getSuggestedMinimumHeight()), heightMeasureSpec));
    }

    private static int space(int spec, int used) {
        return MeasureSpec.getMode(spec) == MeasureSpec.UNSPECIFIED ? Integer.MAX_VALUE : Math.max(0, MeasureSpec.getSize(spec) - used);
    }

    private static int wrap(int space) {
        return space == Integer.MAX_VALUE ? MeasureSpec.makeMeasureSpec(0, MeasureSpec.UNSPECIFIED)
                : MeasureSpec.makeMeasureSpec(space, MeasureSpec.AT_MOST);
    }

    /** "16:9" and "W,16:9" give 16/9; "1.5" gives 1.5; anything else 0. */
    static float parseRatio(String ratio) {
        if (ratio == null) return 0;
        String r = ratio.trim();
        int comma = r.indexOf(',');
        if (comma >= 0) r = r.substring(comma + 1).trim();
        try {
            int colon = r.indexOf(':');
            if (colon < 0) return Float.parseFloat(r);
            float w = Float.parseFloat(r.substring(0, colon)), h = Float.parseFloat(r.substring(colon + 1));
            return w > 0 && h > 0 ? w / h : 0;
        } catch (NumberFormatException e) {
            return 0;
        }
    }

    private static char ratioSide(String ratio) {
        int comma = ratio.indexOf(',');
        return comma > 0 ? Character.toUpperCase(ratio.trim().charAt(0)) : 0;
    }

    @Override
    protected boolean checkLayoutParams(ViewGroup.LayoutParams p) {
        return p instanceof LayoutParams;
    }

    @Override
    protected LayoutParams generateDefaultLayoutParams() {
        return new LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT);
    }

    @Override
    public LayoutParams generateLayoutParams(AttributeSet attrs) {
        return new LayoutParams(getContext(), attrs);
    }

    @Override
    protected ViewGroup.LayoutParams generateLayoutParams(ViewGroup.LayoutParams lp) {
        return lp instanceof MarginLayoutParams ? new LayoutParams((MarginLayoutParams) lp) : new LayoutParams(lp);
    }

    public static class LayoutParams extends FrameLayout.LayoutParams {
        public String dimensionRatio;

        public LayoutParams(Context c, AttributeSet attrs) {
            super(c, attrs);
            // Only the ratio is read from XML; every other constraint attribute is dropped, unlike
            // the AndroidX LayoutParams.
            if (attrs != null) dimensionRatio = attrs.getAttributeValue(RES_AUTO, "layout_constraintDimensionRatio");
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
}
