/*
 * Draws a ten-step sign-in card: a white rounded card holding a U-shaped track, with six daily
 * stops along the top and four reward stops along the bottom that are reached from right to left.
 * A grey track is drawn in full, and the signed part is drawn over it in the sign-in colour; its
 * length comes from signInDay and three animated fractions. progressAnimator starts as soon as the
 * view is built. When it ends it starts progress2Animator, whose end then starts
 * progress3Animator, and each of these steps happens only when signInDay is at least 6. Horizontal
 * positions are multiples of one seventh of the content width, and vertical positions are offsets
 * from a fixed baseline.
 */
package com.lanrilor.lajiao.widget;

import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;
import android.animation.ObjectAnimator;
import android.animation.ValueAnimator;
import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.Path;
import android.graphics.Rect;
import android.graphics.RectF;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;

import androidx.annotation.Nullable;

import com.blankj.utilcode.util.SizeUtils;
import com.luck.picture.lib.R;

public class SignInView extends View {

    /**
     * Fraction from 0 to 1 of the right-hand vertical segment that is drawn in the signed colour;
     * progress2Animator sets it.
     */
    private float progress2;
    /**
     * Fraction from 0 to 1 of the bottom segment's signed length, drawn leftward from the lower
     * right turn.
     */
    private float progress3;
    /**
     * initViews replaces this with the display width in pixels, and all horizontal layout is
     * derived from it rather than from the measured width.
     */
    private int screenWidth = 800;  //屏幕宽度
    private int startX;  //起始x坐标
    /**
     * Y of the top track in raw pixels; unlike the other sizes it is not converted from dp.
     */
    private int baseY = 200;   //基准线y坐标
    private int horizontalPadding = 20;   //水平边距
    /**
     * initViews resets this to 130dp before any measure or draw happens.
     */
    private int trackHeight = 340; //直线长度
    /**
     * The content width is split into seven equal columns, and the top stops sit on column
     * boundaries 1 to 6.
     */
    private final int dayCount = 7;
    /**
     * One amount per top-row stop. Its length drives the top-row loops in onDraw, and dayLabels is
     * indexed in parallel with it, so it must hold at most six entries.
     */
    public String[] moneyTexts = {"50", "50", "50", "50", "50", "50"};//每天赠送金额
    /**
     * Amounts for the bottom stops: index 0 is leftmost and is reached last, at signInDay 10;
     * index 3 is rightmost and is reached first, at signInDay 7.
     */
    public String[] rewards = {"5166", "2888", "1666", "288"};  //赠送金额
    private String[] dayLabels ={"1天", "2天", "3天", "4天", "5天", "6天"};
    /**
     * Bottom-row captions that show until each reward stop is signed, in the same left-to-right
     * order as rewards.
     */
    private String[] remainLabels = {"30天", "21天", "14天", "7天"};

    private Paint bitmapPaint; //画笔
    private Paint textPaint;   //文字画笔
    private Paint backgroundPaint;
    private Paint trackPaint;
    private ObjectAnimator progress2Animator; //进度动画
    private ObjectAnimator progressAnimator;
    private ObjectAnimator progress3Animator;
    private int animationDuration = 2000;
    private OnDialogListener dialogListener;
    /**
     * Fraction of the top segment that is drawn in the signed colour; it is animated from 0.05 to
     * 1 through setProgress.
     */
    private float progress = 0; 	//0至1

    private Bitmap defaultBitmap;
    private Bitmap bonusBitmap;   //奖励图片
    private Bitmap secondBitmap;
    private Bitmap firstBitmap;

    private Bitmap newUserBitmap;

    /**
     * Values run from 0 to 10: 1 to 6 count the top-row stops, and 7 to 10 mean that one to four
     * bottom rewards have been reached. setSignInDay maps real day counts onto this range.
     */
    private int signInDay; //签到天数
    private int downX, downY;
    private Bitmap closeBitmap;
    private int contentWidth;
    private boolean pressedClose = false,newUser=false;


    /**
     * Only this constructor reads the SignInView styleable, where index 0 gives the initial
     * signInDay with a default of 0. The other constructors leave signInDay at 0 until
     * setSignInDay is called.
     */
    public SignInView(Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
        TypedArray ta = context.obtainStyledAttributes(attrs, com.lanrilor.lajiao.R.styleable.SignInView);
        signInDay = ta.getInt(0, 0);
        ta.recycle();
        initViews();
    }

    private int dpToPx(Context context, float dp) {
        return SizeUtils.dp2px(dp);
    }

    public SignInView(Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        initViews();
    }

    public SignInView(Context context) {
        super(context,null);
        initViews();
    }

    /**
     * 是否是新用户
     */
    public void setNewUser(boolean newUser){
        // Affects only the next draw, because this setter does not invalidate.
        this.newUser = newUser;
    }

    /**
     * Every constructor calls this method, so the first animation starts as soon as the view
     * exists, before it is attached or measured.
     */
    private void initViews() {
        trackHeight = dpToPx(getContext(), 130);
        horizontalPadding = dpToPx(getContext(), 44);
        screenWidth = getContext().getResources().getDisplayMetrics().widthPixels;
        startX = horizontalPadding;
        // Example: a 1080px display at density 3 gives a 132px padding and an 816px content width.
        contentWidth = screenWidth - startX * 2;
        backgroundPaint = new Paint();
        backgroundPaint.setAntiAlias(true);
        backgroundPaint.setColor(getResources().getColor(R.color.mei_color_ffffff));
        trackPaint = new Paint();
        dotPaint = new Paint();
        bitmapPaint = new Paint();
        bitmapPaint.setStyle(Paint.Style.STROKE);
        bitmapPaint.setAntiAlias(true);
        textPaint = new Paint();
        textPaint.setStyle(Paint.Style.FILL);
        textPaint.setAntiAlias(true);
        //轨迹绘制
        trackPaint.setStrokeWidth(24);
        trackPaint.setStyle(Paint.Style.STROKE);
        trackPaint.setAntiAlias(true);
        trackPaint.setDither(true); //防抖动
        trackPaint.setStrokeJoin(Paint.Join.ROUND); //线段转接处样式，圆角
        trackPaint.setStrokeCap(Paint.Cap.ROUND);   //线段端点样式，圆角
        //原点绘制
        dotPaint.setStrokeWidth(5);
        dotPaint.setStyle(Paint.Style.FILL);
        dotPaint.setStrokeJoin(Paint.Join.ROUND); //线段转接处样式，圆角
        dotPaint.setStrokeCap(Paint.Cap.ROUND);   //线段端点样式，圆角
        dotPaint.setAntiAlias(true);
        dotPaint.setColor(Color.parseColor("#FFFFFF"));

        // Decoded once here and reused on every draw; onDraw and onMeasure both read
        // defaultBitmap's height.
        defaultBitmap = BitmapFactory.decodeResource(getResources(), 2131689529, null);
        bonusBitmap = BitmapFactory.decodeResource(getResources(), 2131689528, null);
        secondBitmap = BitmapFactory.decodeResource(getResources(), 2131689528, null);
        firstBitmap = BitmapFactory.decodeResource(getResources(), 2131689526, null);
        newUserBitmap = BitmapFactory.decodeResource(getResources(), 2131689530, null);
        closeBitmap = BitmapFactory.decodeResource(getResources(), R.mipmap.mei_dialog_white_close);

        // Starting at 0.05 rather than 0 means the first frame already shows a short stretch of
        // the signed top line. The animator writes through setProgress, which invalidates the
        // view.
        progressAnimator = ObjectAnimator.ofFloat(this, "progress", 0.05f, 1.0f);
        progressAnimator.setDuration(animationDuration);
        progressAnimator.start();
        progress2Animator = ObjectAnimator.ofFloat(this, "progress2", 0.0f ,1.0f);
        progress2Animator.setDuration(animationDuration);
        progress3Animator = ObjectAnimator.ofFloat(this, "progress3", 0.0f, 1.0f);
        progress3Animator.setDuration(animationDuration);
        // signInDay is checked at the moment the top animation ends, so a setSignInDay call made
        // while the animation is running still decides whether the vertical segment follows.
        progressAnimator.addListener(new AnimatorListenerAdapter() {
            @Override
            public void onAnimationStart(Animator animator, boolean b) {
            }
            @Override
            public void onAnimationEnd(Animator animator, boolean b) {
                if (signInDay >= 6) {
                    progress2Animator.start();
                }
            }
        });

        // The same check, applied when the vertical segment finishes, decides whether the bottom
        // segment animates.
        progress2Animator.addListener(new AnimatorListenerAdapter() {
            @Override
            public void onAnimationStart(Animator animator, boolean b) {
            }
            @Override
            public void onAnimationEnd(Animator animator, boolean b) {
                if (signInDay >= 6) {
                    progress3Animator.start();
                }
            }
        });

        // setProgress2 and setProgress3 do not invalidate, so these listeners store the animated
        // value and request the redraw themselves.
        this.progress2Animator.addUpdateListener(this::onProgress2Update);
        this.progress3Animator.addUpdateListener(this::onProgress3Update);
    }

    private void onProgress2Update(ValueAnimator a) {
        progress2 = (Float) progress2Animator.getAnimatedValue();
        invalidate();
    }

    private void onProgress3Update(ValueAnimator a) {
        progress3 = (Float) progress3Animator.getAnimatedValue();
        invalidate();
    }

    //设置进度

    public void setProgress(float progress) {
        this.progress = progress;
        invalidate();
    }

    private Paint dotPaint;

    /**
     * end() stops each animator at its final value instead of leaving it running against a
     * detached view. The animators are ended in chain order because each end listener may start
     * the next one.
     */
    @Override
    protected void onDetachedFromWindow() {
        super.onDetachedFromWindow();
        // 如果在动画过程中View被销毁，及时结束动画
        if (progressAnimator != null) {
            progressAnimator.end();
        }
        if (progress2Animator != null) {
            progress2Animator.end();
        }
        if (progress3Animator != null) {
            progress3Animator.end();
        }
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        // The card top sits 48dp above the icons, which sit above baseY. The card bottom works out
        // to baseY + trackHeight + 48dp, so the card's height equals the height that onMeasure
        // requests.
        int topPadding1 = baseY - defaultBitmap.getHeight() - dpToPx(getContext(), 48);
        int topPadding2 = topPadding1 + trackHeight + defaultBitmap.getHeight() + dpToPx(getContext(), 96);

        RectF rectF = new RectF(startX, topPadding1, startX + contentWidth, topPadding2);
        float radius = dpToPx(getContext(), 8);
        canvas.drawRoundRect(rectF, radius, radius, backgroundPaint);

        // Column width in whole pixels. Integer division drops the remainder, for example 816 / 7
        // = 116, so positions counted in columns can fall slightly short of the right edge.
        int div = (screenWidth - horizontalPadding * 2) / dayCount;

        // 初始化未完成过色轨迹线
        trackPaint.setColor(getResources().getColor(R.color.mei_no_sign));
        // The grey path starts half a column in and runs right to 12dp short of the content edge.
        // It then drops by trackHeight and returns left by contentWidth - div/2 - 12dp, which ends
        // at x = horizontalPadding + div/2, directly below its start.
        Path srcPath = new Path();
        srcPath.moveTo(startX + div / 2, baseY);
        srcPath.lineTo(horizontalPadding + contentWidth - dpToPx(getContext(), 12), baseY);
        srcPath.rLineTo(0, trackHeight);
        srcPath.rLineTo(-(screenWidth - startX * 2 - div / 2 - dpToPx(getContext(), 12)), 0);
        canvas.drawPath(srcPath, trackPaint);  //先画出所有轨迹
        trackPaint.setColor(getResources().getColor(R.color.mei_sign_in));
        //画出已完成的轨迹线
        Path srcPath2 = new Path();
        srcPath2.moveTo(startX + div / 2, baseY);
        // For day 1 the signed line grows over one column, from half a column in to one and a half
        // columns in, as progress goes from 0 to 1.
        if (signInDay == 1) {
            srcPath2.lineTo(div * progress + horizontalPadding + div / 2, baseY);
        } else if (signInDay <= 6) {
            // Days up to 6, including 0 and negative values, use div * signInDay + 20, capped at
            // screenWidth. With a 132px padding, div 116 and day 3, the line ends at 132 + 58 +
            // 368 = 558px once progress reaches 1.
            srcPath2.lineTo((div * signInDay + 20 > screenWidth ? screenWidth : div * signInDay + 20) * progress + horizontalPadding + div / 2, baseY);
        } else {
            // From day 7 on, the top segment ends at progress 1 at horizontalPadding +
            // contentWidth - 12dp, which is the grey path's turn; the vertical and bottom parts
            // follow from there.
            srcPath2.lineTo((contentWidth - div / 2) * progress + div / 2 + horizontalPadding - dpToPx(getContext(), 12), baseY);
            srcPath2.rLineTo(0, trackHeight * progress2);
            float subLength=0;
            // Leftward length from the turn to each bottom reward, in multiples of div. For any
            // signInDay above 10, none of the cases matches and the length stays 0, so only the
            // top and right segments are drawn.
            switch (signInDay) {
                case 7: {
                    subLength = div * 1.5f;
                }
                break;
                case 8: {
                    subLength = div * 2.8f;
                }
                break;
                case 9: {
                    subLength = div * 4.5f;
                }
                break;
                case 10: {
                    // Reaches x = horizontalPadding + div/2, the grey path's end, when
                    // contentWidth is an exact multiple of 7.
                    subLength = (div * 7 - div / 2 - dpToPx(getContext(), 12));
                }
                break;
            }
            srcPath2.rLineTo(-subLength * progress3, 0);
        }
        canvas.drawPath(srcPath2, trackPaint);
        // Top dots sit at column boundaries 1 to 6, one for each entry of the six-day arrays.
        for (int i = 0; i < dayCount - 1; i++) {
            canvas.drawCircle(horizontalPadding + div * (i + 1), baseY, 7, dotPaint);
        }
        // Bottom dots sit at 1, 2.8, 4.5 and 6 columns, the same x values that the reward icons
        // and captions use below.
        canvas.drawCircle(horizontalPadding + div * 1, baseY + trackHeight, 7, dotPaint);
        canvas.drawCircle(horizontalPadding + div * 2.8f, baseY + trackHeight, 7, dotPaint);
        canvas.drawCircle(horizontalPadding + div * 4.5f, baseY + trackHeight, 7, dotPaint);
        //最后一天位置偏移

        canvas.drawCircle(horizontalPadding + div * (dayCount - 1), baseY + trackHeight, 7, dotPaint);
        // Icon tops fall 20dp below the card top, because the card starts 48dp above the icon
        // height and the icons start 28dp above it.
        int iconsY = baseY - defaultBitmap.getHeight() - dpToPx(getContext(), 28);
        // 绘制前六天的图标
        for (int i = 0; i < this.moneyTexts.length; i++) {
            // When newUser is set, stops 3 and 6 (indices 2 and 5) draw newUserBitmap instead of
            // the default icon.
            if(newUser && (i==2 || i==5)){
                canvas.drawBitmap(newUserBitmap,  horizontalPadding + div * (i+1) - newUserBitmap.getWidth() / 2,
                        iconsY, bitmapPaint);
            }else{
                canvas.drawBitmap(defaultBitmap, horizontalPadding + div * (i + 1) - defaultBitmap.getWidth() / 2, iconsY, bitmapPaint);
            }
        }
        textPaint.setTextSize(dpToPx(getContext(), 12)); // 设置字体大小
        //绘制前六天的金额和天数
        for (int i = 0; i < moneyTexts.length; i++) {
            // Stop i counts as signed when signInDay > i. For example, signInDay 2 colours stops 1
            // and 2 and draws "已签" in place of their day labels.
            if (this.signInDay > i){
                textPaint.setColor(getResources().getColor(R.color.mei_sign_in));
            }else {
                textPaint.setColor(getResources().getColor(R.color.mei_sign_text));
            }
            canvas.drawText(moneyTexts[i], horizontalPadding + div * (i + 1) - textPaint.measureText(moneyTexts[i]) / 2,
                    baseY - dpToPx(getContext(), 12) , textPaint); // 绘制文本
            // x is centred on the width of dayLabels[i], whichever string is actually drawn.
            canvas.drawText(signInDay > i ? "已签":dayLabels[i], horizontalPadding + div * (i + 1) - textPaint.measureText(dayLabels[i]) / 2,
                    baseY + dpToPx(getContext(), 30), textPaint); // 绘制文本

        }
        // The colour is set once before the reward loop and is only ever switched to the sign-in
        // colour inside it. For example, at signInDay 8, rewards 0 and 1 keep the text colour,
        // while from reward 2 on both the captions and the amounts use the sign-in colour.
        textPaint.setColor(getResources().getColor(R.color.mei_sign_text));

        //绘制图标 第7-10天

        for (int i = 0; i < rewards.length; i++) {
            if(i==0){
                if(signInDay >=10){
                    textPaint.setColor(getResources().getColor(R.color.mei_sign_in));
                    canvas.drawText("已签", horizontalPadding + div - textPaint.measureText(dayLabels[i]) / 2,
                            defaultBitmap.getHeight() + trackHeight + baseY , textPaint); // 绘制文本
                }else{
                    canvas.drawText(remainLabels[i], horizontalPadding + div - textPaint.measureText(dayLabels[i]) / 2,
                            defaultBitmap.getHeight() + trackHeight + baseY, textPaint); // 绘制文本
                }
                // The icon's bottom sits 28dp above the bottom track and the amount sits 12dp
                // above it, while the caption sits one icon height below the track.
                canvas.drawBitmap(firstBitmap, horizontalPadding + div - firstBitmap.getWidth() / 2,
                        trackHeight + baseY - firstBitmap.getHeight() - dpToPx(getContext(), 28), bitmapPaint); //起始位于中点
                canvas.drawText(rewards[i], horizontalPadding + div - textPaint.measureText(rewards[i]) / 2,
                        trackHeight + baseY - dpToPx(getContext(), 12), textPaint);

            }else if(i==1){
                if(signInDay >=9) {
                    textPaint.setColor(getResources().getColor(R.color.mei_sign_in));
                    canvas.drawText("已签", horizontalPadding + div * 2.8f - textPaint.measureText(dayLabels[i]) / 2,
                            defaultBitmap.getHeight() + trackHeight + baseY, textPaint); // 绘制文本
                }else{
                    canvas.drawText(remainLabels[i], horizontalPadding + div * 2.8f - textPaint.measureText(dayLabels[i]) / 2,
                            defaultBitmap.getHeight() + trackHeight + baseY, textPaint); // 绘制文本
                }
                canvas.drawBitmap(secondBitmap, horizontalPadding + div * 2.8f - secondBitmap.getWidth() / 2,
                        trackHeight + baseY - secondBitmap.getHeight() - dpToPx(getContext(), 28), bitmapPaint); //起始位于中点
                canvas.drawText(rewards[i], horizontalPadding + div * 2.8f - textPaint.measureText(rewards[i]) / 2,
                        trackHeight + baseY - dpToPx(getContext(), 12), textPaint);
            }else if(i==2){
                if(signInDay >=8) {
                    textPaint.setColor(getResources().getColor(R.color.mei_sign_in));
                    canvas.drawText("已签", horizontalPadding + div * 4.5f - textPaint.measureText(dayLabels[i]) / 2,
                            defaultBitmap.getHeight() + trackHeight + baseY, textPaint); // 绘制文本
                }else{
                    canvas.drawText(remainLabels[i], horizontalPadding + div * 4.5f - textPaint.measureText(dayLabels[i]) / 2,
                            defaultBitmap.getHeight() + trackHeight + baseY, textPaint); // 绘制文本
                }
                canvas.drawBitmap(bonusBitmap, horizontalPadding + div * 4.5f - bonusBitmap.getWidth() / 2,
                        trackHeight + baseY - bonusBitmap.getHeight() - dpToPx(getContext(), 28), bitmapPaint); //起始位于中点
                canvas.drawText(rewards[i], horizontalPadding + div * 4.5f - textPaint.measureText(rewards[i]) / 2,
                        trackHeight + baseY - dpToPx(getContext(), 12), textPaint);
            }else if(i==3){
                if(signInDay >=7) {
                    textPaint.setColor(getResources().getColor(R.color.mei_sign_in));
                    canvas.drawText("已签", horizontalPadding + div * 6 - textPaint.measureText(dayLabels[i]) / 2,
                            defaultBitmap.getHeight() + trackHeight + baseY, textPaint); // 绘制文本
                }else{
                    canvas.drawText(remainLabels[i], horizontalPadding + div * 6 - textPaint.measureText(dayLabels[i]) / 2,
                            defaultBitmap.getHeight() + trackHeight + baseY, textPaint); // 绘制文本
                }
                canvas.drawBitmap(bonusBitmap, horizontalPadding + div * 6 - bonusBitmap.getWidth() / 2,
                        trackHeight + baseY - bonusBitmap.getHeight() - dpToPx(getContext(), 28), bitmapPaint); //起始位于中点
                canvas.drawText(rewards[i], horizontalPadding + div * 6 - textPaint.measureText(rewards[i]) / 2,
                        trackHeight + baseY - dpToPx(getContext(), 12), textPaint);
            }
        }
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        // Height is forced to the card height in every parent mode, so only the width
        // follows the parent.
        int desired = trackHeight + defaultBitmap.getHeight() + dpToPx(getContext(), 96);//总高度
        int height = MeasureSpec.makeMeasureSpec(desired, MeasureSpec.EXACTLY);
        super.onMeasure(widthMeasureSpec, height);
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        // The down event records the touch point and whether it landed in the close area; the up
        // event clears both so the next gesture starts fresh.
        switch (event.getAction()) {
            case MotionEvent.ACTION_DOWN:
                downX = (int) event.getX();
                downY = (int) event.getY();
                // The close hit area is a rectangle the size of closeBitmap at the view's top-left
                // corner, in view coordinates.
                Rect closeRect = new Rect(0, 0, closeBitmap.getWidth() + 0, closeBitmap.getHeight() + 0);
                pressedClose = closeRect.contains(downX, downY);
                break;
            case MotionEvent.ACTION_UP:
                int upX = (int) event.getX();
                int upY = (int) event.getY();
                if (Math.abs(upX - downX) < 20 && Math.abs(upY - downY) < 20) {
                    // 轻触，暂不处理
                }
                downX = 0;
                downY = 0;
                pressedClose = false;
                break;
        }
        // Returning true for every action keeps the whole gesture in this view, so ACTION_UP
        // arrives after ACTION_DOWN.
        return true;
    }

    public void setSignInDay(int dayNumber) {
        // Maps a real day count onto the 0-10 scale: up to 7 is kept as is, 8-13 becomes 7, 14-20
        // becomes 8, 21-28 becomes 9, and 29-30 becomes 10. Above 30 the previous value is left
        // unchanged.
        if (dayNumber <= 7) {
            signInDay = dayNumber;
        }else if (dayNumber < 14) {
            signInDay = 7;
        }else if (dayNumber < 21) {
            signInDay = 8;
        }else if (dayNumber < 29) {
            signInDay = 9;
        }else if (dayNumber <= 30) {
            signInDay = 10;
        }
        // Starts the vertical segment when signInDay reaches 6 or more after the chain has already
        // ended. It is skipped while any animator is running, since the end listeners handle that
        // case, and once progress3 has reached 1.
        if (signInDay >= 6 && !progressAnimator.isStarted() && !progress2Animator.isStarted()
                && !progress3Animator.isStarted() && progress3 < 1f) {
            progress2Animator.start();
        }
        invalidate();
    }

    public float getProgress() {
        return progress;
    }

    public float getProgress2() {
        return progress2;
    }

    public float getProgress3() {
        return progress3;
    }

    /**
     * ObjectAnimator finds this setter by the property name "progress2". It does not invalidate,
     * so redraws come from onProgress2Update.
     */
    public void setProgress2(float progress2) {
        this.progress2 = progress2;
    }

    public void setProgress3(float progress3) {
        this.progress3 = progress3;
    }

    public void setStrMoney(String[] strMoney) {
        // Does not invalidate, and onDraw indexes dayLabels in parallel with this array, so it
        // must hold at most six entries.
        this.moneyTexts = strMoney;
    }

    public void setOnDialogListener(OnDialogListener dialogListener) {
        this.dialogListener = dialogListener;
    }

    public static interface OnDialogListener {
    }
}
