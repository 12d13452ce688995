/*
 * Builds a view's background from RadiusSwitch attributes: one corner radius or four corner radii,
 * a stroke that can be dashed, and background and stroke colours for the normal, pressed,
 * selected, checked and disabled states. readAttributes fills the fields once from the TypedArray,
 * and applyStyle shapes one GradientDrawable per state. updateBackground then installs either a
 * RippleDrawable over the chosen state drawable or a StateListDrawable. Integer.MAX_VALUE marks a
 * colour as unset, and an unset background paints transparent. The chained setters only change
 * fields; the background is rebuilt by apply, applyStyle() or setSelected.
 */
package ui.radius;

import android.content.Context;
import android.content.res.ColorStateList;
import android.content.res.TypedArray;
import android.graphics.Color;
import android.graphics.drawable.Drawable;
import android.graphics.drawable.GradientDrawable;
import android.graphics.drawable.RippleDrawable;
import android.graphics.drawable.StateListDrawable;
import android.os.Build;
import android.util.AttributeSet;
import android.view.View;
import android.widget.CompoundButton;

import com.dorbero.base.R;

import core.AppSettings;

/**
 * 圆角边框背景辅助协助
 */
@SuppressWarnings("unchecked")
public class RadiusDrawableHelper<T extends RadiusDrawableHelper>{
    /**
     * The view whose background this helper replaces; its selected, enabled and checked state
     * decide which background is built.
     */
    protected View view;
    /**
     * One drawable per state, created once and restyled in place on every rebuild.
     */
    private GradientDrawable normalDrawable = new GradientDrawable();
    private GradientDrawable pressedDrawable = new GradientDrawable();
    private GradientDrawable disabledDrawable = new GradientDrawable();
    private GradientDrawable selectedDrawable = new GradientDrawable();
    private GradientDrawable checkedDrawable = new GradientDrawable();

    /**
     * Background colours; Integer.MAX_VALUE means unset.
     */
    private int normalColor;    //正常背景颜色
    private int pressedColor;   //点击正常背景颜色
    private int disabledColor;  //不可点击背景颜色
    private int selectedColor;  //选中背景颜色
    private int checkedColor;   //已标记勾选时颜色

    /**
     * Fade times in milliseconds that the state-list background uses when it changes state.
     */
    private int enterFadeDuration = 0;
    private int exitFadeDuration = 0;
    private int strokeColor;          //边框颜色
    private int strokePressedColor;   //按下时边框颜色
    private int strokeDisabledColor;  //不可点击时边框颜色
    private int strokeSelectedColor;  //选中时边框颜色
    private int strokeCheckedColor;   //已标记勾选时颜色

    /**
     * Whole pixels from getDimensionPixelSize; any value above 0 counts as a shape.
     */
    private int strokeWidth;          //边框宽度
    private float strokeDashWidth;    //虚线宽度
    private float strokeDashGap;      //虚线间隔

    private boolean radiusHalfHeightEnable;    //启用背景高度一半的圆角外观
    private boolean widthHeightEqualEnable;    //启用宽高相等
    private float radius;              //圆角大小
    /**
     * When any corner radius is above 0, the four corner radii replace radius entirely.
     */
    private float topLeftRadius;        //左上圆角大小
    private float topRightRadius;       //右上圆角大小
    private float bottomLeftRadius;     //左下圆角大小
    private float bottomRightRadius;    //右下圆角大小

    /**
     * The ripple applies only on API 21 and later, and only while the view is enabled and not
     * selected.
     */
    private boolean rippleEnable;       //是否启用水波纹
    private int rippleColor;            //指定按下时的颜色

    /**
     * The helper's own selected flag, set from rv_selected at construction.
     */
    private boolean selected;
    private OnSelectedChangeListener listener;

    /**
     * Order matters here. attributes must be obtained before readAttributes, which reads and
     * recycles it, and the final setSelected builds the first background once all fields are set.
     */
    public RadiusDrawableHelper(View view, Context context, AttributeSet attrs) {
        this.view = view;
        this.context = context;
        attributes = context.obtainStyledAttributes(attrs, R.styleable.RadiusSwitch);
        store = new AppSettings(context);
        readAttributes(context, attrs);

        // A non-clickable view never enters the pressed state on touch, so plain views are made
        // clickable; CompoundButton instances are left as they are.
        if (!(view instanceof CompoundButton) && !view.isClickable()) {
            view.setClickable(true);
        }
        view.setSelected(selected);
        // selected already holds this value, so the listener is not called; the call is made for
        // its updateBackground.
        setSelected(selected);
    }

    /**
     * Chooses the ripple's content. With a shape, a CompoundButton gets checked, then selected,
     * then normal, and any other view gets selected, then normal. Without a shape the passed
     * background comes back unchanged.
     */
    private Drawable pickDrawable(Drawable bg, boolean hasShape) {
        if (view instanceof CompoundButton) {
            if (hasShape) {
                if (((CompoundButton) view).isChecked()) {
                    bg = checkedDrawable;
                } else if (view.isSelected()) {
                    bg = selectedDrawable;
                } else {
                    bg = normalDrawable;
                }
            }
        } else {
            if (hasShape) {
                if (view.isSelected()) {
                    bg = selectedDrawable;
                } else {
                    bg = normalDrawable;
                }
            }
        }
        return bg;
    }

    /**
     * Corner radii go in as x,y pairs clockwise from top-left. Example: topLeftRadius 8 with the
     * others 0 gives {8,8,0,0,0,0,0,0}, and radius is ignored.
     */
    private void applyStyle(GradientDrawable drawable, int normalColor, int strokeColor) {
        if (topLeftRadius > 0 ||
                topRightRadius > 0 ||
                bottomRightRadius > 0 ||
                bottomLeftRadius > 0) {
            float[] radii = this.radii;
            radii[0] = radii[1] = topLeftRadius;
            radii[2] = radii[3] = topRightRadius;
            radii[4] = radii[5] = bottomRightRadius;
            radii[6] = radii[7] = bottomLeftRadius;
            drawable.setCornerRadii(radii);
        } else {
            drawable.setCornerRadius(radius);
        }
        drawable.setStroke(strokeWidth, strokeColor, strokeDashWidth, strokeDashGap);
        // An unset colour paints transparent.
        drawable.setColor(normalColor != Integer.MAX_VALUE ? normalColor : Color.TRANSPARENT);
    }

    public void updateBackground() {
        Drawable bg = view.getBackground();
        // True when the normal, pressed, disabled or selected colour is set, a stroke width is
        // given or any radius is above 0. Without it the state-list path leaves the background
        // alone.
        boolean hasShape = normalColor != Integer.MAX_VALUE ||
                pressedColor != Integer.MAX_VALUE
                || disabledColor != Integer.MAX_VALUE
                || selectedColor != Integer.MAX_VALUE
                || strokeWidth > 0
                || radius > 0
                || topLeftRadius > 0
                || topRightRadius > 0
                || bottomLeftRadius > 0
                || bottomRightRadius > 0;

        // These three are styled up front for the ripple path. The selected drawable gets
        // pressedColor here, and the state-list path restyles it with selectedColor.
        applyStyle(checkedDrawable, checkedColor, strokeCheckedColor);
        applyStyle(selectedDrawable, pressedColor, strokeSelectedColor);
        applyStyle(normalDrawable, normalColor, strokeColor);

        // With the ripple off, or with a disabled or selected view, the state list is used
        // instead. With no shape as well, the background is left as it is.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP && rippleEnable && view.isEnabled() && !view.isSelected()) {
            // An empty state set matches every state, so the second row colours the case where the
            // view is not pressed.
            int[][] states = new int[][]{
                    new int[]{pressedState},
                    new int[0]
            };

            // rippleColor wins over pressedColor unless it is Integer.MAX_VALUE.
            int color = (rippleColor != Integer.MAX_VALUE) ? rippleColor : pressedColor;
            int[] colors = new int[]{color, rippleColor};

            ColorStateList colorStateList = new ColorStateList(states, colors);

            // Unwrapping the previous ripple's first layer keeps repeated rebuilds from nesting
            // ripples inside ripples.
            if (bg instanceof RippleDrawable) {
                RippleDrawable oldRipple = (RippleDrawable) bg;
                bg = oldRipple.getNumberOfLayers() > 0 ? oldRipple.getDrawable(0) : null;
            }
            bg = pickDrawable(bg, hasShape);
            RippleDrawable ripple = new RippleDrawable(colorStateList, bg, null);
            view.setBackground(ripple);
        } else if (hasShape) {
            // StateListDrawable uses the first entry whose states match, so the add order sets
            // priority: pressed, selected, checked, disabled, then normal. Example: a view that is
            // both pressed and selected shows the pressed drawable.
            StateListDrawable stateListDrawable = new StateListDrawable();
            stateListDrawable.setEnterFadeDuration(enterFadeDuration);
            stateListDrawable.setExitFadeDuration(exitFadeDuration);
            //按下
            if (pressedColor != Integer.MAX_VALUE || strokePressedColor != Integer.MAX_VALUE) {
                // A state gets its own entry only if its background or stroke colour is set.
                applyStyle(pressedDrawable, pressedColor, strokePressedColor);
                stateListDrawable.addState(new int[]{pressedState}, pressedDrawable);
            }
            //选择
            if (selectedColor != Integer.MAX_VALUE || strokeSelectedColor != Integer.MAX_VALUE) {
                applyStyle(selectedDrawable, selectedColor, strokeSelectedColor);
                stateListDrawable.addState(new int[]{selectedState}, selectedDrawable);
            }
            //勾选
            if (checkedColor != Integer.MAX_VALUE || strokeCheckedColor != Integer.MAX_VALUE) {
                applyStyle(checkedDrawable, checkedColor, strokeCheckedColor);
                stateListDrawable.addState(new int[]{checkedState}, checkedDrawable);
            }
            //不可用
            if (disabledColor != Integer.MAX_VALUE || strokeDisabledColor != Integer.MAX_VALUE) {
                applyStyle(disabledDrawable, disabledColor, strokeDisabledColor);
                // The negative attribute matches when the view is not enabled.
                stateListDrawable.addState(new int[]{disabledState}, disabledDrawable);
            }

            // Added last because its empty state set matches everything and would hide any entry
            // after it.
            stateListDrawable.addState(new int[]{}, normalDrawable);

            view.setBackground(stateListDrawable);
        }
    }

    /**
     * Reads the attributes field rather than the passed arguments. Unset state colours fall back
     * to normalColor and unset state strokes to strokeColor. Example: setting only
     * rv_backgroundColor gives all five background colours that value, so every state looks the
     * same.
     */
    protected void readAttributes(Context context, AttributeSet attrs) {
        normalColor = attributes.getColor(R.styleable.RadiusSwitch_rv_backgroundColor, Integer.MAX_VALUE);
        pressedColor = attributes.getColor(R.styleable.RadiusSwitch_rv_backgroundPressedColor, normalColor);
        disabledColor = attributes.getColor(R.styleable.RadiusSwitch_rv_backgroundDisabledColor, normalColor);
        selectedColor = attributes.getColor(R.styleable.RadiusSwitch_rv_backgroundSelectedColor, normalColor);
        checkedColor = attributes.getColor(R.styleable.RadiusSwitch_rv_backgroundCheckedColor, normalColor);

        // The default stroke colour is a real colour, so every per-state stroke colour starts set.
        // updateBackground therefore adds the pressed, selected, checked and disabled entries even
        // when no state background is given.
        strokeColor = attributes.getColor(R.styleable.RadiusSwitch_rv_strokeColor, 0XFF888888);
        strokePressedColor = attributes.getColor(R.styleable.RadiusSwitch_rv_strokePressedColor, strokeColor);
        strokeDisabledColor = attributes.getColor(R.styleable.RadiusSwitch_rv_strokeDisabledColor, strokeColor);
        strokeSelectedColor = attributes.getColor(R.styleable.RadiusSwitch_rv_strokeSelectedColor, strokeColor);
        strokeCheckedColor = attributes.getColor(R.styleable.RadiusSwitch_rv_strokeCheckedColor, strokeColor);

        strokeWidth = attributes.getDimensionPixelSize(R.styleable.RadiusSwitch_rv_strokeWidth, 0);
        strokeDashWidth = attributes.getDimension(R.styleable.RadiusSwitch_rv_strokeDashWidth, 0f);
        strokeDashGap = attributes.getDimension(R.styleable.RadiusSwitch_rv_strokeDashGap, 0f);

        radiusHalfHeightEnable = attributes.getBoolean(R.styleable.RadiusSwitch_rv_radiusHalfHeightEnable, false);
        widthHeightEqualEnable = attributes.getBoolean(R.styleable.RadiusSwitch_rv_widthHeightEqualEnable, false);
        radius = attributes.getDimension(R.styleable.RadiusSwitch_rv_radius, 0f);
        topLeftRadius = attributes.getDimension(R.styleable.RadiusSwitch_rv_topLeftRadius, 0f);
        topRightRadius = attributes.getDimension(R.styleable.RadiusSwitch_rv_topRightRadius, 0f);
        bottomLeftRadius = attributes.getDimension(R.styleable.RadiusSwitch_rv_bottomLeftRadius, 0f);
        bottomRightRadius = attributes.getDimension(R.styleable.RadiusSwitch_rv_bottomRightRadius, 0f);

        rippleColor = attributes.getColor(R.styleable.RadiusSwitch_rv_rippleColor, Color.parseColor("#C8CCCCCC"));
        rippleEnable = attributes.getBoolean(R.styleable.RadiusSwitch_rv_rippleEnable, false);

        selected = attributes.getBoolean(R.styleable.RadiusSwitch_rv_selected, false);
        enterFadeDuration = attributes.getInteger(R.styleable.RadiusSwitch_rv_enterFadeDuration, 0);
        exitFadeDuration = attributes.getInteger(R.styleable.RadiusSwitch_rv_exitFadeDuration, 0);

        // After this the TypedArray must not be read again, so this method can run only once per
        // obtained array.
        attributes.recycle();
    }

    /**
     * Notifies the listener only on a real change and only when a view exists, then always
     * rebuilds. It changes the helper's flag, not the view's, while updateBackground reads
     * view.isSelected().
     */
    public void setSelected(boolean selected) {
        if (view != null) {
            if (this.selected != selected) {
                this.selected = selected;
                if (listener != null) {
                    listener.onSelectedChanged(view, selected);
                }
            }
        }
        updateBackground();
    }

    /**
     * Receives the host view and the new flag from setSelected.
     */
    public interface OnSelectedChangeListener {
        void onSelectedChanged(View view, boolean selected);
    }

    public boolean isRadiusHalfHeightEnable() {
        return radiusHalfHeightEnable;
    }

    public boolean isWidthHeightEqualEnable() {
        return widthHeightEqualEnable;
    }

    /**
     * Setters return T so calls can chain. None of them rebuilds the background, so end a chain
     * with apply().
     */
    public T setNormalColor(int normalColor) {
        this.normalColor = normalColor;
        return ((T) this);
    }

    public T setPressedColor(int pressedColor) {
        this.pressedColor = pressedColor;
        return ((T) this);
    }

    public T setRadius(float radius) {
        this.radius = radius;
        return ((T) this);
    }

    public T setStrokeColor(int strokeColor) {
        this.strokeColor = strokeColor;
        return ((T) this);
    }

    /**
     * Writes the same field as setNormalColor.
     */
    public T setBackgroundColor(int backgroundColor) {
        this.normalColor = backgroundColor;
        return ((T) this);
    }

    public T setBackgroundRes(int resId) {
        // A later ripple rebuild without a shape wraps this resource as the ripple's content,
        // while a state-list rebuild replaces it.
        view.setBackgroundResource(resId);
        return ((T) this);
    }

    public T setPressedStrokeColor(int strokePressedColor) {
        this.strokePressedColor = strokePressedColor;
        return ((T) this);
    }

    public T setSelectedStrokeColor(int strokeSelectedColor) {
        this.strokeSelectedColor = strokeSelectedColor;
        return ((T) this);
    }

    public T setLeftDrawable(int resId) {
        // Only TextView and its subclasses get the drawable; other views are left unchanged.
        if (view instanceof android.widget.TextView) {
            ((android.widget.TextView) view).setCompoundDrawablesWithIntrinsicBounds(resId, 0, 0, 0);
        }
        return ((T) this);
    }

    // Builds the background again from the values set above.
    public void apply() {
        updateBackground();
    }

    /**
     * Same as apply(); it shares only its name with the private per-drawable applyStyle.
     */
    public void applyStyle() {
        updateBackground();
    }

    /**
     * Valid only from the constructor's obtainStyledAttributes call until readAttributes recycles
     * it.
     */
    protected TypedArray attributes;
    protected AppSettings store;
    /**
     * Scratch array refilled by every applyStyle call that uses corner radii.
     */
    private float[] radii = new float[8];

    /**
     * State attributes used for the state-list entries and for the ripple's pressed row; protected
     * so subclasses can replace them.
     */
    protected int checkedState = android.R.attr.state_checked;
    protected int selectedState = android.R.attr.state_selected;
    protected int pressedState = android.R.attr.state_pressed;
    protected int disabledState = -android.R.attr.state_enabled;
    private Context context;
}
