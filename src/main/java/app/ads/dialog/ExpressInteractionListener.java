/*
 * Handles the render outcome of the ad loaded through ExpressLoadListener, reading the dialog,
 * activity and callback from that owner. A failed render moves on to loadKsFeedSecondary. A
 * successful one passes the view and its width-to-height ratio to the callback, then attaches the
 * dislike dialog while the activity lives.
 */
package app.ads.dialog;

import android.view.View;

import com.blankj.utilcode.util.ActivityUtils;
import com.bytedance.sdk.openadsdk.TTNativeExpressAd;

class ExpressInteractionListener implements TTNativeExpressAd.ExpressAdInteractionListener {
    final TTNativeExpressAd ad;

    final ExpressLoadListener owner;

    ExpressInteractionListener(ExpressLoadListener owner, TTNativeExpressAd ad) {
        this.owner = owner;
        this.ad = ad;
    }

    @Override
    public void onAdClicked(View view, int i) {
    }

    @Override
    public void onAdShow(View view, int i) {
    }

    @Override
    public void onRenderFail(View view, String s, int i) {
        if (owner.callback != null) {
            owner.dialog.loadKsFeedSecondary(owner.activity, owner.callback);
        }
    }

    @Override
    public void onRenderSuccess(View view, float width, float height) {
        if (owner.callback != null) {
            // A zero side reports ratio 1. Otherwise 300 by 400, for example, reports 0.75, which
            // the dialog snaps to 3:4.
            if (width == 0 || height == 0) {
                owner.callback.onRendered(view, 1);
            } else {
                float ratio = width / height;
                owner.callback.onRendered(view, ratio);
            }
        }
        if (ActivityUtils.isActivityAlive(owner.activity)) {
            owner.dialog.setupDislike(owner.activity, ad, view, true, owner.callback);
        }
    }
}
