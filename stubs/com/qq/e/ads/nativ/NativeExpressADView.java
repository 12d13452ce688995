// Stand-in for the GDT / Tencent Ads SDK (com.qq.e).
package com.qq.e.ads.nativ;

import android.content.Context;
import android.graphics.Color;
import android.os.Handler;
import android.os.Looper;
import android.view.Gravity;
import android.widget.FrameLayout;
import android.widget.TextView;

/** A plain placeholder ad view; render() reports success on the main looper, attaching it reports the exposure. */
public class NativeExpressADView extends FrameLayout {
    private final NativeExpressAD.NativeExpressADListener listener;
    private NativeExpressMediaListener mediaListener;

    NativeExpressADView(Context context, NativeExpressAD.NativeExpressADListener listener) {
        super(context);
        this.listener = listener;
        setBackgroundColor(Color.LTGRAY);
        TextView label = new TextView(context);
        label.setText("广告");
        addView(label, new LayoutParams(-2, -2, Gravity.CENTER));
        setOnClickListener(v -> listener.onADClicked(this));
    }

    public void setMediaListener(NativeExpressMediaListener listener) {
        mediaListener = listener;
    }

    /**
     * Always reports success in this stub and never calls onRenderFail, which the SDK calls when
     * rendering fails.
     */
    public void render() {
        new Handler(Looper.getMainLooper()).post(() -> {
            if (mediaListener != null) mediaListener.onVideoInit(this);
            listener.onRenderSuccess(this);
        });
    }

    @Override
    protected void onAttachedToWindow() {
        super.onAttachedToWindow();
        listener.onADExposure(this);
        if (mediaListener != null) mediaListener.onVideoStart(this);
    }
}
