// Stand-in for the GDT / Tencent Ads SDK (com.qq.e).
package com.qq.e.ads.banner2;

import android.app.Activity;
import android.graphics.Color;
import android.os.Handler;
import android.os.Looper;
import android.view.Gravity;
import android.widget.FrameLayout;
import android.widget.TextView;

import com.qq.e.comm.managers.GDTAdSdk;
import com.qq.e.comm.util.AdError;

/** loadAD() fills the view with a plain placeholder on the main looper; attaching it counts as the exposure. */
public class UnifiedBannerView extends FrameLayout {
    private final UnifiedBannerADListener listener;
    private boolean destroyed;

    /**
     * posId is ignored in this stub, while the Tencent SDK requests an ad for that placement id.
     */
    public UnifiedBannerView(Activity activity, String posId, UnifiedBannerADListener listener) {
        super(activity);
        this.listener = listener;
        setOnClickListener(v -> listener.onADClicked());
    }

    public void loadAD() {
        new Handler(Looper.getMainLooper()).post(() -> {
            if (destroyed) return;
            if (GDTAdSdk.failLoads) {
                listener.onNoAD(new AdError(5004, "no ad"));
                return;
            }
            removeAllViews();
            setBackgroundColor(Color.LTGRAY);
            TextView label = new TextView(getContext());
            label.setText("广告");
            addView(label, new LayoutParams(-2, -2, Gravity.CENTER));
            listener.onADReceive();
            if (isAttachedToWindow()) listener.onADExposure();
        });
    }

    @Override
    protected void onAttachedToWindow() {
        super.onAttachedToWindow();
        if (!destroyed && getChildCount() > 0) listener.onADExposure();
    }

    public void destroy() {
        destroyed = true;
        removeAllViews();
    }
}
