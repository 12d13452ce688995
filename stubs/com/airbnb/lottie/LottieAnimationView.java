// Stand-in for Lottie (com.airbnb.lottie.LottieAnimationView): an ImageView that
// draws nothing but runs the animation's progress (0..1) on a ValueAnimator for the composition's length, so listeners fire.
package com.airbnb.lottie;

import android.animation.Animator;
import android.animation.ValueAnimator;
import android.content.Context;
import android.util.AttributeSet;
import android.view.animation.LinearInterpolator;
import android.widget.ImageView;

import org.json.JSONObject;

import java.io.ByteArrayOutputStream;
import java.io.InputStream;
import java.util.ArrayList;
import java.util.List;

public class LottieAnimationView extends ImageView {
    private final ValueAnimator animator = ValueAnimator.ofFloat(0f, 1f);
    private long compositionMillis = 1000;
    private float speed = 1f;
    private boolean ignoreSystemAnimationScale, cancelled;
    private final List<Animator.AnimatorListener> listeners = new ArrayList<>();

    public LottieAnimationView(Context context) {
        this(context, null);
    }

    public LottieAnimationView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public LottieAnimationView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        animator.setInterpolator(new LinearInterpolator());
        // A cancel reaches the listeners as onAnimationCancel only, without onAnimationEnd.
        animator.addListener(new Animator.AnimatorListener() {
            @Override public void onAnimationStart(Animator a) { cancelled = false; for (Animator.AnimatorListener l : copy()) l.onAnimationStart(a); }
            @Override public void onAnimationEnd(Animator a) { if (!cancelled) for (Animator.AnimatorListener l : copy()) l.onAnimationEnd(a); }
            @Override public void onAnimationCancel(Animator a) { cancelled = true; for (Animator.AnimatorListener l : copy()) l.onAnimationCancel(a); }
            @Override public void onAnimationRepeat(Animator a) { for (Animator.AnimatorListener l : copy()) l.onAnimationRepeat(a); }
        });
    }

    private List<Animator.AnimatorListener> copy() { return new ArrayList<>(listeners); }

    /** Loads a raw-resource composition; its length is (op - ip) / fr seconds. */
    public void setAnimation(int rawRes) {
        try (InputStream in = getResources().openRawResource(rawRes)) {
            ByteArrayOutputStream out = new ByteArrayOutputStream();
            byte[] buf = new byte[8192];
            for (int n; (n = in.read(buf)) != -1; ) out.write(buf, 0, n);
            JSONObject json = new JSONObject(out.toString("UTF-8"));
            double fr = json.optDouble("fr", 0);
            if (fr > 0) compositionMillis = Math.round((json.optDouble("op", fr) - json.optDouble("ip", 0)) / fr * 1000);
        } catch (Exception e) {
            compositionMillis = 1000;
        }
    }

    public void setSpeed(float speed) { this.speed = speed; }

    public float getSpeed() { return speed; }

    public void setRepeatCount(int count) { animator.setRepeatCount(count); }

    public void setIgnoreDisabledSystemAnimations(boolean ignore) { ignoreSystemAnimationScale = ignore; }

    public void addAnimatorListener(Animator.AnimatorListener listener) { listeners.add(listener); }

    /** The animated value is the progress. */
    public void addAnimatorUpdateListener(ValueAnimator.AnimatorUpdateListener listener) { animator.addUpdateListener(listener); }

    public boolean isAnimating() { return animator.isRunning() && !animator.isPaused(); }

    /** From the start, or from the end when the speed is negative. */
    public void playAnimation() {
        if (animator.isStarted()) animator.cancel();
        animator.setFloatValues(speed < 0 ? 1f : 0f, speed < 0 ? 0f : 1f);
        // A zero speed plays at the normal length here, whereas Lottie makes no progress at zero
        // speed.
        long d = speed == 0 ? compositionMillis : (long) (compositionMillis / Math.abs(speed));
        float scale = ValueAnimator.getDurationScale();
        // This undoes any non-zero system scale, while Lottie, when animations are off and not
        // ignored, jumps straight to the last frame.
        if (ignoreSystemAnimationScale && scale > 0) d = (long) (d / scale);
        animator.setDuration(d);
        animator.start();
    }

    public void resumeAnimation() {
        if (animator.isPaused()) animator.resume(); else playAnimation();
    }

    public void pauseAnimation() { animator.pause(); }

    public void cancelAnimation() { animator.cancel(); }

    public void removeAllAnimatorListeners() { listeners.clear(); }

    public void removeAllUpdateListeners() { animator.removeAllUpdateListeners(); }

    /**
     * Only the stored speed flips, so a running animation keeps its direction until the next play,
     * unlike Lottie, where it turns at once.
     */
    public void reverseAnimationSpeed() { speed = -speed; }
}
