/*
 * A draggable floating widget that shows a reward progress counter and switches between an idle
 * image and three Lottie animations: a cycle animation, a round animation after a lost round and a
 * reward animation after a win. The host reports each outcome through onRoundResult. The finishing
 * animation posts a delayed handler message that restores the idle image and, while the sign flag
 * is false, replays the cycle animation, whose end reports onRoundEnd to the listener.
 * markInteracted clears sign and schedules a reset two minutes later, and pauseAnimation sets it
 * again. Touches move the view inside its parent, snap it to a side edge on release and report
 * short taps as clicks.
 */
package com.lanrilor.lajiao.widget;

import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;
import android.animation.ValueAnimator;
import android.content.Context;
import android.os.Handler;
import android.os.Looper;
import android.os.Message;
import android.provider.Settings;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.airbnb.lottie.LottieAnimationView;
import com.blankj.utilcode.util.ConvertUtils;
import app.task.TaskService;

public class RedRainLayout extends FrameLayout {
    private ImageView rewardIdleImageView;
    private LottieAnimationView rewardAnimationView;
    private LottieAnimationView roundAnimationView;
    private LottieAnimationView cycleAnimationView;
    private TextView rewardTextView;
    private ImageView toggleImageView;
    private TextView toggleTextView;
    private TextView walletTextView;

    /**
     * Refreshed from the parent on every touch event and used as the drag bounds and snap targets,
     * so they stay zero until the first touch.
     */
    private int parentWidth = 0;
    private int parentHeight = 0;

    /**
     * Raw screen position of the previous touch event, so each move applies only the delta since
     * then.
     */
    private int lastX = 0;
    private int lastY = 0;
    /**
     * downX and downY keep the press position to tell a tap from a drag; margin and minTopMargin
     * hold pixel sizes converted from 16dp and 72dp in initAnimations.
     */
    private int downX = 0, downY = 0, margin = 0, minTopMargin = 0;

    /**
     * The edge-snap animator; a new snap is started only when this one is absent or finished.
     */
    private ValueAnimator valueAnimator;

    /**
     * Wall-clock time of the press; a release less than 500 ms later can count as a tap.
     */
    private long downEventTimeMillis = 0;

    /**
     * Set back to true by each idle-restore message and cleared when a round or reward animation
     * starts or a cycle ends; markInteracted only reveals the cycle view while it is true.
     */
    private boolean firstWarmUp = true;

    /**
     * Defaults: 8 coins per reward, 3000 ms before the idle image returns, and progress starting
     * at 1 of 6.
     */
    private int coinNum = 8, intervalTimeMillis = 3000, currentProgress = 1, maxProgress = 6;

    private RedRainListener redRainListener;

    /**
     * Message codes for the handler: reward finished, round finished and interaction timeout.
     */
    private final int MSG_REWARD_END = 2;
    private final int MSG_ROUND_CYCLE_END = 1;
    private final int MSG_RESET = 4;

    // 为 true 时循环动画结束后不再自动播放
    private boolean sign = true;


    public RedRainLayout(@NonNull Context context) {
        this(context, null);
    }

    public RedRainLayout(@NonNull Context context, @Nullable AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public RedRainLayout(@NonNull Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        setClickable(true);
        setEnabled(true);
        setClipChildren(false);
        initViews(context);
        initAnimations();
    }

    /**
     * Bound to the looper of the constructing thread, so the delayed end and reset messages run on
     * that thread.
     */
    private Handler handler = new Handler(Looper.myLooper()) {
        @Override
        public void handleMessage(@NonNull Message msg) {
            super.handleMessage(msg);
            switch (msg.what) {
                case MSG_ROUND_CYCLE_END: {
                    // Once progress has reached the maximum, the idle image uses a different
                    // resource from the ordinary one.
                    if (currentProgress >= maxProgress) {
                        rewardIdleImageView.setImageResource(2131689495);
                    } else {
                        rewardIdleImageView.setImageResource(2131689520);
                    }
                    rewardIdleImageView.setVisibility(VISIBLE);
                    roundAnimationView.setVisibility(INVISIBLE);
                    rewardTextView.setVisibility(INVISIBLE);
                    break;
                }
                case MSG_REWARD_END: {
                    rewardIdleImageView.setImageResource(2131689520);
                    rewardIdleImageView.setVisibility(VISIBLE);
                    rewardAnimationView.setVisibility(INVISIBLE);
                    rewardTextView.setVisibility(INVISIBLE);
                    break;
                }
                case MSG_RESET: {
                    sign = true;
                    break;
                }
            }
            // Both end messages re-arm firstWarmUp and then either replay the cycle animation,
            // while the user still counts as interacting, or hide it.
            if (msg.what == MSG_REWARD_END || msg.what == MSG_ROUND_CYCLE_END) {
                firstWarmUp = true;
                if (!sign) {
                    cycleAnimationView.setVisibility(VISIBLE);
                    cycleAnimationView.playAnimation();
                }else{
                    cycleAnimationView.setVisibility(INVISIBLE);
                }
            }
        }
    };

    private void initAnimations() {
        margin = ConvertUtils.dp2px(16);
        minTopMargin = ConvertUtils.dp2px(72);
        walletTextView.setText(currentProgress + "/" + maxProgress);
        cycleAnimationView.setAnimation(2131820555);
        // A repeat count of zero plays the cycle once per playAnimation call; further passes come
        // from the handler.
        cycleAnimationView.setRepeatCount(0);
        cycleAnimationView.setSpeed(TaskService.getInstance().getLayoutScale());
        // Lets Lottie keep playing even when system animations are turned off.
        cycleAnimationView.setIgnoreDisabledSystemAnimations(true);
        cycleAnimationView.addAnimatorListener(new AnimatorListenerAdapter() {
            @Override
            public void onAnimationEnd(Animator animation) {
                super.onAnimationEnd(animation);
                firstWarmUp = false;
                cycleAnimationView.setVisibility(INVISIBLE);
                try {
                    // After each pass, a system animator duration scale below 1 (for example 0.5)
                    // sets the cycle speed to 0.5, and a failed read sets it to 1.
                    float scale = Settings.Global.getFloat(getContext().getContentResolver(), Settings.Global.ANIMATOR_DURATION_SCALE, 1.0f);
                    if (scale < 1.0f) {
                        cycleAnimationView.setSpeed(0.5f);
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                    cycleAnimationView.setSpeed(1f);

                }

                if (redRainListener != null) {
                    // Reports the finished round with the fixed value 16, an empty code and
                    // whether progress has reached the maximum; for example 6 of 6 gives true.
                    redRainListener.onRoundEnd(currentProgress, 16, "", currentProgress >= maxProgress);
                }

            }
        });
        rewardAnimationView.addAnimatorListener(new AnimatorListenerAdapter() {
            @Override
            public void onAnimationEnd(Animator animation) {
                super.onAnimationEnd(animation);
                // The idle image returns intervalTimeMillis later (3000 ms by default), while the
                // collected coin count is reported straight away.
                handler.sendEmptyMessageDelayed(MSG_REWARD_END, intervalTimeMillis);
                if (redRainListener != null) {
                    redRainListener.onRewardCollect(coinNum);
                }
            }

            @Override
            public void onAnimationStart(Animator animation) {
                super.onAnimationStart(animation);
                // Clearing firstWarmUp here keeps markInteracted from revealing the cycle view
                // during a reward.
                firstWarmUp = false;
            }
        });
        rewardAnimationView.addAnimatorUpdateListener(animation -> {
            // The animated value is the fraction played, so the coin text appears once the reward
            // is past its halfway point.
            if ((float) animation.getAnimatedValue() > 0.5f) {
                rewardTextView.setText("+" + coinNum);
                rewardTextView.setVisibility(VISIBLE);
            }
        });

        roundAnimationView.addAnimatorUpdateListener(animation -> {
            if ((float) animation.getAnimatedValue() > 0.6f) {
                // The round text carries a leading line break and shows after 60% of the round
                // animation.
                rewardTextView.setText("\n+" + coinNum);
                rewardTextView.setVisibility(VISIBLE);
            }
        });
        roundAnimationView.addAnimatorListener(new AnimatorListenerAdapter() {
            @Override
            public void onAnimationEnd(Animator animation) {
                super.onAnimationEnd(animation);
                handler.sendEmptyMessageDelayed(MSG_ROUND_CYCLE_END, intervalTimeMillis);
            }

            @Override
            public void onAnimationStart(Animator animation) {
                super.onAnimationStart(animation);
                firstWarmUp = false;
            }
        });

    }

    private void initViews(Context context) {
        // Inflating with this as the root attaches the layout to this view, so the returned view
        // is this layout.
        View rootView = View.inflate(context, 2131559126, this);
        setLayoutParams(new ViewGroup.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT,
                ViewGroup.LayoutParams.WRAP_CONTENT));
        rewardIdleImageView =rootView.findViewById(2131362346);
        rewardTextView = rootView.findViewById(2131364174);
        toggleImageView = rootView.findViewById(2131362356);
        toggleTextView = rootView.findViewById(2131364310);
        walletTextView = rootView.findViewById(2131364252);
        cycleAnimationView = rootView.findViewById(2131363152);
        roundAnimationView = rootView.findViewById(2131363149);
        rewardAnimationView = rootView.findViewById(2131363150);
    }

    public void setToggleVisible(boolean show) {
        // Skips the change when either view was not found in the inflated layout.
        if (toggleTextView != null && toggleImageView != null) {
            toggleTextView.setVisibility(show?VISIBLE:INVISIBLE);
            toggleImageView.setVisibility(show?VISIBLE:INVISIBLE);
        }
    }


    @Override
    protected void onDetachedFromWindow() {
        super.onDetachedFromWindow();
        // Stops all three animations, drops their listeners and clears pending messages when the
        // view leaves the window.
        releaseAnimations();
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        // The parent size is read on each event so the bounds follow later parent resizes.
        if (getParent() != null) {
            View parent = (View) getParent();
            parentWidth = parent.getWidth();
            parentHeight = parent.getHeight();
        }

        switch (event.getAction()) {
            case MotionEvent.ACTION_DOWN:
                downEventTimeMillis = System.currentTimeMillis();
                downX = (int) event.getRawX();
                downY = (int) event.getRawY();
                lastX = (int) event.getRawX();
                lastY = (int) event.getRawY();

                break;
            case MotionEvent.ACTION_MOVE:
                int dx = (int) event.getRawX() - lastX;
                int dy = (int) event.getRawY() - lastY;
                // The new position is the old one plus the delta, clamped to [0, parent size minus
                // view size]; for example getX 100 plus dx 20 gives 120.
                float x = getX() + dx;
                float y = getY() + dy;
                // 检测是否到达边缘，然后调整坐标，实现贴边效果
                x = x <= 0 ? 0 : x;
                y = y <= 0 ? 0 : y;
                x = x >= (parentWidth - getWidth()) ? parentWidth - getWidth() : x;
                y = y >= (parentHeight - getHeight()) ? parentHeight - getHeight() : y;
                // 为控件重新设置位置
                setX(x);
                setY(y);
                lastX = (int) event.getRawX();
                lastY = (int) event.getRawY();
                if (redRainListener != null) {
                    redRainListener.onPositionChanged();
                }
                break;
            case MotionEvent.ACTION_UP:
            case MotionEvent.ACTION_CANCEL:
                int disX = (int) event.getRawX() - downX;
                int disY = (int) event.getRawY() - downY;

                int centerY = parentHeight / 2 - getHeight() / 2;
                int w = parentWidth;

                int endXPos = w - getWidth() - margin;
                int endYPos = centerY;
                int startXPos = margin;

                int x1 = (int) getX();
                int y1 = (int) getY();
                int endX;
                // The view snaps to the side its left edge is on; with a parent 1080 wide, a view
                // 200 wide and a 48 px margin, x1 600 is past 540, so endX is 832.
                if (x1 > w / 2) {
                    endX = endXPos;
                } else {
                    endX = startXPos;
                }
                int endY;
                // Above the centre line the view keeps its height but not above minTopMargin; at
                // or below it, the view snaps to the centre line. With minTopMargin 216 and a
                // centre of 900, y1 100 gives 216, y1 400 stays 400 and y1 1200 gives 900.
                if (y1 < endYPos) {
                    if (y1 > minTopMargin) {
                        endY = y1;
                    } else {
                        endY = minTopMargin;
                    }
                } else {
                    endY = endYPos;
                }

                // Offsets to travel; the animator moves the view by the fraction v of them from x1
                // and y1 toward the end point.
                int toX = x1 - endX;
                int toY = y1 - endY;

                // A tap needs under 10 px of travel on both axes and under 500 ms; it still falls
                // through to the snap below.
                if (Math.abs(disX) < 10 && Math.abs(disY) < 10 && (System.currentTimeMillis() - downEventTimeMillis < 500)) {
                    //点击
                    if (redRainListener != null) {
                        redRainListener.onClick();
                    }
                }
                if (valueAnimator == null || !valueAnimator.isRunning()) {
                    // No animator is built when the view already sits on its snap point.
                    if (toX != 0 || toY != 0) {
                        valueAnimator = ValueAnimator.ofFloat(0f, 1f);
                        valueAnimator.setDuration(400);
                        valueAnimator.addUpdateListener(animation -> {
                            float v = (float) animation.getAnimatedValue();
                            setX(x1 - toX * v);
                            setY(y1 - toY * v);
                            if (redRainListener != null) {
                                redRainListener.onPositionChanged();
                            }
                        });
                        valueAnimator.start();
                    }
                }
                break;

        }
        // Consuming every event keeps the move and release events coming to this view.
        return true;
    }

    /**
     * Clamps to 1..maxProgress, so 0 becomes 1 and 10 with a maximum of 6 becomes 6; the progress
     * label is not updated here.
     */
    public void setCurrentProgress(int num) {
        if (num <= 0) {
            num = 1;
        } else {
            if (num >= maxProgress) {
                num = maxProgress;
            }
        }
        currentProgress = num;
    }

    /**
     * Also removes any pending reset message, so sign stays as it is after release.
     */
    public void releaseAnimations() {
        if (cycleAnimationView != null) {
            cycleAnimationView.pauseAnimation();
            cycleAnimationView.cancelAnimation();
            cycleAnimationView.removeAllAnimatorListeners();
            cycleAnimationView.removeAllUpdateListeners();
        }
        if (rewardAnimationView != null) {
            rewardAnimationView.pauseAnimation();
            rewardAnimationView.cancelAnimation();
            rewardAnimationView.removeAllAnimatorListeners();
            rewardAnimationView.removeAllUpdateListeners();
        }
        if (roundAnimationView != null) {
            roundAnimationView.pauseAnimation();
            roundAnimationView.cancelAnimation();
            roundAnimationView.removeAllAnimatorListeners();
            roundAnimationView.removeAllUpdateListeners();
        }
        if (handler != null) {
            handler.removeCallbacksAndMessages(null);
        }
    }

    /**
     * With sign true, the next end message hides the cycle animation instead of replaying it.
     */
    public void pauseAnimation() {
        sign = true;
        if (cycleAnimationView != null && cycleAnimationView.isAnimating()) {
            cycleAnimationView.pauseAnimation();
        }
    }

    private boolean isRewardAnimRunning(){
        return rewardAnimationView != null && rewardAnimationView.isAnimating();
    }
    private boolean isRoundAnimRunning(){
        return roundAnimationView != null && roundAnimationView.isAnimating();
    }
    public void markInteracted() {
        sign = false;
        if (cycleAnimationView != null) {

            // The cycle view is revealed only when no reward or round animation is running, no end
            // message is pending and firstWarmUp is still true.
            if( !isRewardAnimRunning() && !isRoundAnimRunning() && !handler.hasMessages(MSG_REWARD_END) ) {
                if(!handler.hasMessages(MSG_ROUND_CYCLE_END)){
                    if(firstWarmUp){
                        cycleAnimationView.setVisibility(VISIBLE);
                    }
                }
            }
            // A visible cycle animation that was paused is resumed from where it stopped.
            if (!cycleAnimationView.isAnimating() && cycleAnimationView.getVisibility() == VISIBLE) {
                cycleAnimationView.resumeAnimation();
            }
        }

        // Each call pushes the reset back, so sign returns to true 120000 ms after the latest
        // interaction.
        handler.removeMessages(MSG_RESET);
        handler.sendEmptyMessageDelayed(MSG_RESET, 2 * 60 * 1000);
    }

    /**
     * A win resets progress to 1 and plays the reward animation; a loss adds one and plays the
     * round animation, showing a fixed label instead of the ratio once the maximum is reached. For
     * example, with a maximum of 6, a loss at 5 gives 6 and the label.
     */
    public void onRoundResult(boolean isWinner, int reward) {
        coinNum = reward;
        cycleAnimationView.setVisibility(INVISIBLE);
        if (isWinner) {
            currentProgress = 1;
            walletTextView.setText(currentProgress + "/" + maxProgress);
            rewardIdleImageView.setVisibility(INVISIBLE);
            rewardAnimationView.setVisibility(VISIBLE);
            rewardAnimationView.playAnimation();
        } else {
            currentProgress++;
            if (currentProgress >= maxProgress) {
                walletTextView.setText("\u5f69\u86cb\u5927\u5956");
            } else {
                walletTextView.setText(currentProgress + "/" + maxProgress);
            }
            rewardIdleImageView.setVisibility(INVISIBLE);
            roundAnimationView.setVisibility(VISIBLE);
            roundAnimationView.playAnimation();
        }
    }

    public int getAnimDelayMillis() {
        return intervalTimeMillis;
    }

    public int getCurrentProgress() {
        return currentProgress;
    }

    public int getMaxProgress() {
        return maxProgress;
    }

    public void setAnimDelayMillis(int intervalTimeMillis) {
        // Values below 1000 ms are raised to 1000, so 500 becomes 1000.
        this.intervalTimeMillis =  Math.max(1000, intervalTimeMillis);
    }

    public void setMaxProgress(int maxProgress) {
        // Clamps to 1..99, so 0 becomes 1 and 150 becomes 99.
        if (maxProgress <= 1) {
            maxProgress = 1;
        } else if (maxProgress > 99) {
            maxProgress = 99;
        }
        this.maxProgress = maxProgress;

    }

    public void setOnRedRainListener(RedRainListener redRainListener) {
        // A null listener is allowed, because every callback site checks for null first.
        this.redRainListener = redRainListener;
    }

    public void setRewardCoinNum(int coinNum) {
        this.coinNum = coinNum;
    }

    /**
     * onPositionChanged fires on every drag move and on every frame of the snap animation.
     */
    public interface RedRainListener {
        /***
         * 实时坐标变化监听
         */
        void onPositionChanged();

        /***
         *点击事件回调
         */
        void onClick();

        /***
         *每轮结束回调
         */
        void onRoundEnd(int currentProgress, int coinNum, String coinCode, boolean isWinner);

        /***
         *红包奖励领取监听
         */
        void onRewardCollect(int coinNum);
    }


}
