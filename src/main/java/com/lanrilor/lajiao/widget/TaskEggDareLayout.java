/*
 * Shows three egg-reward tiers at 3, 5 and 10 watched minutes, plus a plain label that counts as
 * tier 0. Each caption shows the highlighted number of minutes still left, or a collect text once
 * the tier is reached. setWatchMinutes stores the minutes shared by the captions and the click
 * handlers. On each click, the handler asks TaskService whether that tier's reward has been
 * received, then reports onClaimed or onNotEnough with the minutes still needed and the tier size.
 * Clicks are ignored until a listener is set.
 */
package com.lanrilor.lajiao.widget;

import android.content.Context;
import android.graphics.Typeface;
import android.text.Spannable;
import android.text.SpannableString;
import android.text.style.ForegroundColorSpan;
import android.text.style.RelativeSizeSpan;
import android.text.style.StyleSpan;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.Nullable;

import com.lanrilor.lajiao.R;

import app.task.TaskService;

import pl.droidsonroids.gif.GifImageView;

public class TaskEggDareLayout extends LinearLayout {

    private GifImageView eggGif;
    private LinearLayout layout3, layout5, layout10;
    private TextView label3, label5, label10;

    private OnEggDareListener eggListener;

    /**
     * Receives the outcome of a tier click: onClaimed when TaskService reports that tier's reward
     * as received, otherwise onNotEnough with the remaining and needed minutes.
     */
    public interface OnEggDareListener {
        void onClaimed();

        void onNotEnough(int remainMinutes, int needMinutes);
    }

    /**
     * Minutes watched so far, used both to work out the remaining minutes in each caption and in
     * the onNotEnough arguments.
     */
    private int watchMinutes = 0;

    public TaskEggDareLayout(Context context) {
        this(context, null);
    }

    public TaskEggDareLayout(Context context, @Nullable AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public TaskEggDareLayout(Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);

        // Inflates with this view as the root, so the tier views below exist as children before
        // findViewById is called.
        LayoutInflater.from(context).inflate(2131559120, this);
        eggGif = (GifImageView)findViewById(R.id.id_egg_gif);
        label3  = (TextView)findViewById(R.id.id_egg_text_3);
        label5  = (TextView)findViewById(R.id.id_egg_text_5);
        label10 = (TextView)findViewById(R.id.id_egg_text_10);

        layout3 = (LinearLayout) findViewById(R.id.id_egg_layout_3);
        layout5 = (LinearLayout) findViewById(R.id.id_egg_layout_5);
        layout10 = (LinearLayout) findViewById(R.id.id_egg_layout_10);

        // Initial captions assume no minutes have been watched, until the first setWatchMinutes
        // call.
        setHighlightText(label3, "3");
        setHighlightText(label5, "5");
        setHighlightText(label10, "10");

        // The plain label reports tier 0, and each tier layout reports its own minute count.
        findViewById(R.id.id_egg_label).setOnClickListener(this::onClaim0);
        layout3.setOnClickListener(this::onClaim3);
        layout5.setOnClickListener(this::onClaim5);
        layout10.setOnClickListener(this::onClaim10);
    }

    private void onClaim0(View v) {
        if (eggListener != null) {
            if (TaskService.getInstance().isEggDareRewardReceived(0)) {
                eggListener.onClaimed();
            } else {
                // Tier 0 always reports 0 remaining and 0 needed.
                eggListener.onNotEnough(0, 0);
            }
        }
    }

    private void onClaim3(View v) {
        if (eggListener != null) {
            if (TaskService.getInstance().isEggDareRewardReceived(3)) {
                eggListener.onClaimed();
            } else {
                // The remaining value is not clamped. For example, with 4 minutes watched and the
                // tier-3 reward not yet received, the listener gets onNotEnough(-1, 3).
                eggListener.onNotEnough(3 - watchMinutes, 3);
            }
        }
    }

    private void onClaim5(View v) {
        if (eggListener != null) {
            if (TaskService.getInstance().isEggDareRewardReceived(5)) {
                eggListener.onClaimed();
            } else {
                eggListener.onNotEnough(5 - watchMinutes, 5);
            }
        }
    }

    private void onClaim10(View v) {
        if (eggListener != null) {
            if (TaskService.getInstance().isEggDareRewardReceived(10)) {
                eggListener.onClaimed();
            } else {
                eggListener.onNotEnough(10 - watchMinutes, 10);
            }
        }
    }

    private void setHighlightText(TextView tv, String text) {
        // Formats the string resource with text as its argument, then styles the characters from
        // index 2 to 2 + text.length() with colour, 0.9 size and bold; for example, "10" spans
        // indices 2 to 4. This relies on the argument starting at index 2. When the result is 2
        // characters or fewer, the caption is left as it was.
        String destText = getResources().getString(2131886209, text);
        if (destText.length() > 2) {
            SpannableString span = new SpannableString(destText);
            span.setSpan(new ForegroundColorSpan(getResources().getColor(2131099814)), 2, text.length() + 2, Spannable.SPAN_INCLUSIVE_INCLUSIVE);
            span.setSpan(new RelativeSizeSpan(0.9f), 2, text.length() + 2, Spannable.SPAN_INCLUSIVE_EXCLUSIVE);
            span.setSpan(new StyleSpan(Typeface.BOLD), 2, text.length() + 2, Spannable.SPAN_INCLUSIVE_EXCLUSIVE);
            tv.setText(span);
        }
    }

    public void setWatchMinutes(int watchMinutes) {
        // Each block below works out the minutes left for one tier. For example, 2 watched minutes
        // gives captions 1, 3 and 8. At zero or below, the caption switches to the collect text,
        // or to the collected text once TaskService reports the reward as received.
        this.watchMinutes = watchMinutes;

        {
            int leftMinutes = 3 - watchMinutes;
            if (leftMinutes > 0) {
                setHighlightText(label3, "" + leftMinutes);
            } else {
                // Reward state is read only here and on click, so a caption does not change after
                // the reward is claimed until setWatchMinutes is called again.
                boolean isClaimed = TaskService.getInstance().isEggDareRewardReceived(3);
                label3.setText(isClaimed ? "已收金币" : "收金币");
            }
        }

        {
            int leftMinutes = 5 - watchMinutes;
            if (leftMinutes > 0) {
                setHighlightText(label5, "" + leftMinutes);
            } else {
                boolean isClaimed = TaskService.getInstance().isEggDareRewardReceived(5);
                label5.setText(isClaimed ? "已收金币" : "收金币");
            }
        }

        {
            int leftMinutes = 10 - watchMinutes;
            if (leftMinutes > 0) {
                setHighlightText(label10, "" + leftMinutes);
            } else {
                boolean isClaimed = TaskService.getInstance().isEggDareRewardReceived(10);
                label10.setText(isClaimed ? "已收金币" : "收金币");
            }
        }
    }

    public int getWatchMinutes() {
        return watchMinutes;
    }

    @Override
    protected void onDetachedFromWindow() {
        super.onDetachedFromWindow();
    }

    public void setOnEggDareListener(OnEggDareListener listener) {
        eggListener = listener;
    }

}
