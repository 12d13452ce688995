// Stand-in for the Pangle/CSJ ad SDK (com.bytedance.sdk.openadsdk): shared helpers, not SDK API.
package com.bytedance.sdk.openadsdk;

import android.content.Context;
import android.graphics.Color;
import android.os.Handler;
import android.os.Looper;
import android.view.Gravity;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.TextView;

final class StandIn {
    static final Handler MAIN = new Handler(Looper.getMainLooper());

    private StandIn() {
    }

    static void post(Runnable r) {
        MAIN.post(r);
    }

    /** A plain placeholder ad view: a grey frame with the text "广告". */
    static View placeholder(Context context) {
        FrameLayout frame = new FrameLayout(context);
        frame.setBackgroundColor(Color.LTGRAY);
        TextView label = new TextView(context);
        label.setText("广告");
        frame.addView(label, new FrameLayout.LayoutParams(-2, -2, Gravity.CENTER));
        return frame;
    }
}
