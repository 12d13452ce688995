/*
 * Shows a reward screen that back-press and outside touch cannot close. It runs a five-second
 * countdown, displays the reward amount, and loads a native ad into a container. A handler ticks
 * once per second and shows the skip button at zero. Claiming calls the listener with double the
 * reward and then closes. Each ad callback first checks that the activity is still alive, and the
 * error, dislike and image-tap paths all reset the ad area to a placeholder hint.
 */
package app.ads.dialog;

import android.app.Activity;
import android.os.Handler;
import android.os.Looper;
import android.os.Message;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;

import com.blankj.utilcode.util.ActivityUtils;
import com.blankj.utilcode.util.ConvertUtils;
import com.lanrilor.lajiao.widget.video.IconFontTextView;

import ad.feed.NativeAdManager;
import base.BaseDialog2;

public class RewardCountdownDialog extends BaseDialog2 {

    private TextView countText;
    private TextView amountText;
    private IconFontTextView skipButton;
    private ImageView adImage;

    /**
     * This is the number of seconds left. It is decremented only by the handler and is never
     * reset, so each dialog counts down once.
     */
    private int countdown = 5;

    // Ticks once per second; the skip button appears when the countdown reaches zero.
    private Handler countdownHandler = new Handler(Looper.myLooper()) {
        // Tracing from 5: the ticks at about 1, 2, 3, 4 and 5 s show 4s, 3s, 2s, 1s and 0s. Only
        // the fifth tick skips the reschedule and reveals the skip button.
        @Override
        public void handleMessage(@NonNull Message msg) {
            super.handleMessage(msg);
            countdown--;
            if (countdown > 0) {
                countdownHandler.sendEmptyMessageDelayed(1, 1000L);
            } else {
                skipButton.setVisibility(View.VISIBLE);
            }
            countText.setText(countdown + "s");
        }
    };

    public RewardCountdownDialog(Activity activity, int reward, RewardListener listener) {
        super(activity);
        setCancelable(false);
        setCanceledOnTouchOutside(false);
        View rootView = LayoutInflater.from(activity).inflate(2131558532, null);
        setContentView(rootView);

        countText = rootView.findViewById(2131364325);
        amountText = rootView.findViewById(2131364324);
        skipButton = rootView.findViewById(2131364323);
        adImage = rootView.findViewById(2131362278);
        // The first tick is scheduled here. Until it arrives, the count text shows whatever the
        // layout defines.
        countdownHandler.sendEmptyMessageDelayed(1, 1000);
        // The amount is shown as a plus sign and the reward number, followed by a fixed label.
        amountText.setText("+" + reward + "金币");

        TextView nativeHint = rootView.findViewById(2131364290);
        FrameLayout container = rootView.findViewById(2131362181);

        skipButton.setOnClickListener(v -> onCloseClick(v));
        rootView.findViewById(2131362362).setOnClickListener(v -> onRewardClick(listener, reward, v));
        // Tapping the ad image does not open anything; it runs the same reset as a dislike.
        adImage.setOnClickListener(v -> showFallbackAd(activity, container, nativeHint, v));

        // The ad is requested at 300 dp, converted to pixels. The callbacks may arrive after the
        // activity has gone, hence the liveness checks in each one.
        NativeAdManager.getInstance().loadAd(activity, ConvertUtils.dp2px(300.0F), new NativeAdManager.NativeAdCallback() {
            @Override
            public void onError() {
                if (ActivityUtils.isActivityAlive(activity)) {
                    nativeHint.setText("暂无推荐");
                    adImage.setVisibility(View.GONE);
                }
            }

            @Override
            public void onDislike(int flags) {
                if (ActivityUtils.isActivityAlive(activity)) {
                    container.removeAllViews();
                    nativeHint.setText("暂无推荐");
                    adImage.setVisibility(View.GONE);
                }
            }

            @Override
            public void onAdLoaded(View expressView) {
                if (!ActivityUtils.isActivityAlive(activity)) return;
                if (expressView == null) return;

                // A view can have only one parent, so the express view is detached from any
                // earlier container before being added here; addView would throw otherwise.
                if (expressView.getParent() != null) {
                    ((ViewGroup) expressView.getParent()).removeAllViews();
                }
                container.removeAllViews();
                container.addView(expressView);
                adImage.setVisibility(View.VISIBLE);
            }
        });
    }

    /**
     * The listener receives twice the shown reward (50 becomes 100) before the dialog is
     * dismissed.
     */
    private void onRewardClick(RewardListener listener, int reward, View view) {
        if (listener != null) {
            listener.onReward(reward * 2);
        }
        dismiss();
    }

    /**
     * This clears any loaded ad, shows the placeholder hint and hides the image. The view argument
     * is not used.
     */
    private void showFallbackAd(Activity activity, FrameLayout container, TextView nativeHint, View view) {
        if (ActivityUtils.isActivityAlive(activity)) {
            container.removeAllViews();
            nativeHint.setText("暂无推荐");
            adImage.setVisibility(View.GONE);
        }
    }

    private void onCloseClick(View view) {
        dismiss();
    }

    public interface RewardListener {
        void onReward(int reward);
    }
}
