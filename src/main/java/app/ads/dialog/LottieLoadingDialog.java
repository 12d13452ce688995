/*
 * Shows a loading dialog holding a Lottie animation that back-press or an outside touch can close.
 * dismiss is overridden to do nothing once the hosting activity is no longer alive, and otherwise
 * to stop the animation before closing.
 */
package app.ads.dialog;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;

import com.airbnb.lottie.LottieAnimationView;
import com.blankj.utilcode.util.ActivityUtils;
import base.BaseDialog2;

public class LottieLoadingDialog extends BaseDialog2 {

    private LottieAnimationView loadingAnimation;

    public LottieLoadingDialog(Context context) {
        super(context);
        setCanceledOnTouchOutside(true);
        setCancelable(true);
        View rootView = LayoutInflater.from(context).inflate(2131558514, null);
        // The view is looked up from rootView before setContentView, because the layout is not
        // attached to the dialog yet.
        loadingAnimation = rootView.findViewById(2131363154);
        setContentView(rootView);
    }

    @Override
    public void dismiss() {
        // When the context's activity is not alive the call returns at once, so the dialog is
        // neither closed nor its animation stopped.
        if (!ActivityUtils.isActivityAlive(getContext())) return;
        // The animation is cancelled and cleared only while it is running, before the window goes
        // away.
        if (loadingAnimation != null && loadingAnimation.isAnimating()) {
            loadingAnimation.cancelAnimation();
            loadingAnimation.clearAnimation();
        }
        super.dismiss();
    }
}
