/*
 * Vertical view made of a horizontal progress bar and a row of five equal-width level nodes, 20 to
 * 100, all built once in the constructor. setProgress is the only place the state changes. It
 * moves the bar, cancels the old pulses and relabels every node as claimed (checked with
 * TaskService), claimable with a new endless pulse, or its plain number. A tap reports a node's
 * level to the listener only if that level is reached and not claimed. pauseAnimators and
 * resumeAnimators let the host stop and restart the pulses, and detaching cancels them.
 */
package com.lanrilor.lajiao.widget;

import android.animation.ObjectAnimator;
import android.animation.PropertyValuesHolder;
import android.animation.ValueAnimator;
import android.content.Context;
import android.util.AttributeSet;
import android.view.Gravity;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

import app.task.TaskService;

import java.util.ArrayList;
import java.util.List;

/**
 * Today's activity degree as a bar with reward levels on it. A level reached and not yet claimed
 * pulses and, tapped, reports its level; claimed levels come from TaskService.
 */
public class ActivityRewardLayout extends LinearLayout {
    /**
     * Must stay ascending: the last value sets the bar's maximum, and each entry gets one node in
     * this order.
     */
    private static final int[] LEVELS = {20, 40, 60, 80, 100};

    public interface OnRewardListener {
        void onReward(int level);
    }

    private final ProgressBar progressBar;
    private final List<TextView> nodes = new ArrayList<>();
    private final List<ValueAnimator> animators = new ArrayList<>();
    private OnRewardListener listener;
    /**
     * The last value passed to setProgress, stored as given, so a value above 100 marks every
     * level as reached.
     */
    private int progress;

    public ActivityRewardLayout(Context context) {
        this(context, null);
    }

    public ActivityRewardLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
        setOrientation(VERTICAL);
        progressBar = new ProgressBar(context, null, android.R.attr.progressBarStyleHorizontal);
        // With a maximum of 100 the bar shows progress directly; for example, 45 fills 45% and
        // passes the 20 and 40 nodes.
        progressBar.setMax(LEVELS[LEVELS.length - 1]);
        addView(progressBar, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT));
        LinearLayout row = new LinearLayout(context);
        for (int level : LEVELS) {
            TextView node = new TextView(context);
            node.setGravity(Gravity.CENTER);
            // Each listener captures its own level, so nodes and LEVELS stay paired by index.
            node.setOnClickListener(v -> onNodeClick(level));
            row.addView(node, new LayoutParams(0, LayoutParams.WRAP_CONTENT, 1));
            nodes.add(node);
        }
        addView(row, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT));
        // Draws the initial labels: at zero progress, unclaimed nodes show their numbers.
        setProgress(0);
    }

    public void setOnRewardListener(OnRewardListener listener) {
        this.listener = listener;
    }

    public int getProgress() {
        return progress;
    }

    public void setProgress(int progress) {
        this.progress = progress;
        progressBar.setProgress(progress);
        // Old pulses are cancelled and dropped first; otherwise each call would stack another
        // animator on the same node.
        for (ValueAnimator animator : animators) {
            animator.cancel();
        }
        animators.clear();
        for (int i = 0; i < LEVELS.length; i++) {
            TextView node = nodes.get(i);
            // Resets the scale because a cancelled pulse can leave the node partly enlarged.
            node.setScaleX(1f);
            node.setScaleY(1f);
            // Claimed wins over reached, so a claimed level never pulses even when progress is
            // past it.
            if (TaskService.getInstance().isActiveDegreeRewardReceived(LEVELS[i])) {
                node.setText("已领取");
            } else if (progress >= LEVELS[i]) {
                node.setText("领取");
                ObjectAnimator pulse = ObjectAnimator.ofPropertyValuesHolder(node,
                    PropertyValuesHolder.ofFloat(SCALE_X, 1f, 1.15f), PropertyValuesHolder.ofFloat(SCALE_Y, 1f, 1.15f));
                pulse.setDuration(600);
                pulse.setRepeatCount(ValueAnimator.INFINITE);
                pulse.setRepeatMode(ValueAnimator.REVERSE);
                pulse.start();
                animators.add(pulse);
            } else {
                node.setText(String.valueOf(LEVELS[i]));
            }
        }
    }

    private void onNodeClick(int level) {
        // Repeats the label checks, reading the claim state fresh from TaskService. A tap on a
        // plain number or a claimed node does nothing, and the claim itself is left to the
        // listener.
        if (listener != null && progress >= level && !TaskService.getInstance().isActiveDegreeRewardReceived(level)) {
            listener.onReward(level);
        }
    }

    /**
     * Pausing keeps each pulse at its current scale; resumeAnimators continues from there.
     */
    public void pauseAnimators() {
        for (ValueAnimator animator : animators) {
            animator.pause();
        }
    }

    public void resumeAnimators() {
        for (ValueAnimator animator : animators) {
            animator.resume();
        }
    }

    @Override
    protected void onDetachedFromWindow() {
        super.onDetachedFromWindow();
        // Cancels without clearing the list; the next setProgress call clears it.
        for (ValueAnimator animator : animators) {
            animator.cancel();
        }
    }
}
