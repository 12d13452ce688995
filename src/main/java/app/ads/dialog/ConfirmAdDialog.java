/*
 * Shows a confirm/cancel dialog whose container is filled with a native ad once one arrives. The
 * constructor wires the three buttons and starts the ad request. Confirm and cancel call the
 * matching ConfirmListener method and then dismiss, while the close icon only dismisses. The ad
 * comes later through NativeAdLoader2's callback, which puts the first view into the container and
 * empties the container again when the ad is closed.
 */
package app.ads.dialog;

import android.app.Activity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import com.blankj.utilcode.util.ActivityUtils;
import com.blankj.utilcode.util.CollectionUtils;
import com.lanrilor.lajiao.R;

import java.util.List;

import base.BaseDialog2;

import ad.feed.NativeAdLoader2;

public class ConfirmAdDialog extends BaseDialog2 {
    private ConfirmListener listener;

    public ConfirmAdDialog(Activity activity, ConfirmListener listener) {
        super(activity);
        this.listener = listener;
        View view = LayoutInflater.from(activity).inflate(R.layout.lj_confirm_ad_layout, null);
        setContentView(view);
        view.findViewById(R.id.tv_confirm).setOnClickListener(v -> onConfirmClick(v));
        view.findViewById(R.id.tv_cancel).setOnClickListener(v -> onCancelClick(v));
        view.findViewById(R.id.iv_close).setOnClickListener(v -> onCloseClick(v));
        // The request starts during construction, before any show() call, and the callbacks below
        // check only that the activity is alive, not whether the dialog is showing.
        loadAd(activity, view.findViewById(R.id.container));
    }

    private void onConfirmClick(View v) {
        // The listener must be non-null, because it is called here and in onCancelClick without a
        // check, before dismissing.
        listener.onConfirm();
        dismiss();
    }

    private void onCancelClick(View v) {
        listener.onCancel();
        dismiss();
    }

    private void onCloseClick(View v) {
        dismiss();
    }

    private void loadAd(Activity activity, FrameLayout container) {
        NativeAdLoader2.getInstance().loadTtAdWithConfig(activity, new NativeAdLoader2.NativeAdCallback() {
            @Override
            public void onError() {
            }

            @Override
            public void onAdsLoaded(List<View> views) {
                // Results that arrive after the activity is gone are dropped.
                if (!ActivityUtils.isActivityAlive(getContext())) {
                    return;
                }
                if (CollectionUtils.isEmpty(views)) {
                    return;
                }
                View adView = views.get(0);
                if (adView != null) {
                    // An Android view can have only one parent, so emptying any old parent
                    // detaches it first; otherwise addView would throw IllegalStateException.
                    if (adView.getParent() != null) {
                        ((ViewGroup) adView.getParent()).removeAllViews();
                    }
                    container.removeAllViews();
                    container.addView(adView, 0);
                    container.setVisibility(View.VISIBLE);
                }
            }

            @Override
            public void onAdClosed(int requestId) {
                if (!ActivityUtils.isActivityAlive(getContext())) {
                    return;
                }
                // Emptying the container removes the ad view, but the container keeps the
                // visibility set when the ad was added.
                container.removeAllViews();
            }
        });
    }

    public interface ConfirmListener {
        void onConfirm();

        void onCancel();
    }
}
