/*
 * Shows a full-width treasure dialog with a remote image, an amount text and a rolling number
 * ticker. Claiming closes the dialog and then calls the listener; the close button only dismisses.
 * Every window focus change rolls the ticker to a new random number.
 */
package app.ads.dialog;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.WindowManager;
import android.view.animation.DecelerateInterpolator;
import android.widget.TextView;

import com.aliyun.svideo.common.utils.image.ImageLoaderImpl;
import com.aliyun.svideo.common.utils.image.ImageLoaderOptions;
import com.dorbero.base.mei.widget.ZoomImageView;
import com.dorbero.base.mei.widget.ticker.TickerView;

import java.util.Random;

import base.BaseDialog2;

public class TreasureDialog extends BaseDialog2 {

    private String amount;

    private TreasureClaimListener listener;

    private TickerView ticker;

    public TreasureDialog(Context context, String amount, TreasureClaimListener listener) {
        super(context);
        this.listener = listener;
        this.amount = amount;

        View rootView = LayoutInflater.from(context).inflate(2131558527, null);
        setContentView(rootView);
        // The width is set on the inherited layoutParams so the dialog spans the screen width.
        layoutParams.width = WindowManager.LayoutParams.MATCH_PARENT;

        ZoomImageView image = rootView.findViewById(2131362360);

        // The image is loaded from a remote address with a half-size thumbnail shown first.
        new ImageLoaderImpl()
                .loadImage(getContext(), "http://media.example/task_treasure.png", new ImageLoaderOptions.Builder()
                        .thumbnail(0.5f)
                        .build())
                .into(image);

        ticker = findViewById(2131363537);
        // The ticker is configured once: digits scroll upward over 1000 ms and slow down toward
        // the end.
        ticker.setPreferredScrollingDirection(TickerView.ScrollingDirection.UP);
        ticker.setAnimationDuration(1000);
        ticker.setAnimationInterpolator(new DecelerateInterpolator());

        TextView amountText = findViewById(2131364181);
        // The concatenation turns the amount into text, so a null amount is shown as the word
        // "null".
        amountText.setText("" + amount);

        findViewById(2131362296).setOnClickListener(v -> onCloseClick(v));
        findViewById(2131362189).setOnClickListener(v -> onClaimClick(v));
    }

    /**
     * The listener is called without a null check, so the constructor must receive a non-null
     * listener.
     */
    private void onClaimClick(View view) {
        dismiss();
        listener.onClaim();
    }

    /**
     * This runs on both gaining and losing focus. nextInt(1223) gives 0 to 1222, so the ticker
     * shows a value from 2000 to 3222, for example 0 gives 2000 and 1222 gives 3222.
     */
    @Override
    public void onWindowFocusChanged(boolean hasFocus) {
        super.onWindowFocusChanged(hasFocus);
        Random random = new Random();
        int countAmount = random.nextInt(1223) + 2000;
        ticker.setText(countAmount + "");
    }

    private void onCloseClick(View view) {
        dismiss();
    }

    public interface TreasureClaimListener {
        void onClaim();
    }
}
