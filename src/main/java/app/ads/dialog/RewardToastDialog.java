/*
 * Shows a short reward message with no dimmed background that closes itself after 3000 ms. A
 * handler message drives the auto-close, and every path that ends the dialog clears that message
 * so the dismiss cannot fire later. Both show and dismiss do nothing once the hosting activity is
 * no longer alive.
 */
package app.ads.dialog;

import android.content.Context;
import android.content.DialogInterface;
import android.os.Handler;
import android.os.Looper;
import android.os.Message;
import android.view.LayoutInflater;
import android.view.View;
import android.view.WindowManager;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.blankj.utilcode.util.ActivityUtils;
import base.BaseDialog2;

public class RewardToastDialog extends BaseDialog2 {

    private TextView messageText;

    private int reward;

    // Dismisses the dialog automatically once the delayed message arrives.
    private Handler dismissHandler = new Handler(Looper.myLooper()) {
        @Override
        public void handleMessage(@NonNull Message msg) {
            super.handleMessage(msg);
            if (getContext() == null) return;
            if (!ActivityUtils.isActivityAlive(getContext())) return;
            dismiss();
        }
    };

    public RewardToastDialog(Context context, int reward) {
        super(context);
        this.reward = reward;
        // Clearing FLAG_DIM_BEHIND leaves the content behind the dialog at full brightness.
        getWindow().clearFlags(WindowManager.LayoutParams.FLAG_DIM_BEHIND);

        View rootView = LayoutInflater.from(context).inflate(2131558511, null);
        setContentView(rootView);
        messageText = rootView.findViewById(2131364181);
        // The message reads as a congratulation on one line and the reward amount on a second
        // line.
        messageText.setText("恭喜你获得\n金币+" + reward);
        // This single delayed message is the whole auto-close; if it is removed, the dialog stays
        // until something else dismisses it.
        dismissHandler.sendEmptyMessageDelayed(1, 3000);
    }

    @Override
    public void dismiss() {
        // For a dead activity nothing happens, so any pending message is kept too; the handler's
        // own liveness check then stops that message from dismissing.
        if (!ActivityUtils.isActivityAlive(getContext())) return;
        if (dismissHandler != null) {
            dismissHandler.removeCallbacksAndMessages(null);
        }
        super.dismiss();
    }

    @Override
    public void onDetachedFromWindow() {
        super.onDetachedFromWindow();
        if (dismissHandler != null) {
            dismissHandler.removeCallbacksAndMessages(null);
        }
    }

    /**
     * Setting a dismiss listener also removes the pending auto-close message, so a dialog given a
     * listener after construction no longer closes by itself.
     */
    @Override
    public void setOnDismissListener(@Nullable DialogInterface.OnDismissListener listener) {
        super.setOnDismissListener(listener);
        if (dismissHandler != null) {
            dismissHandler.removeCallbacksAndMessages(null);
        }
    }

    @Override
    public void show() {
        if (!ActivityUtils.isActivityAlive(getContext())) return;
        super.show();
    }
}
