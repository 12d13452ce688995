/*
 * Receives GDT express-ad load and render events for one loadAd attempt and decides whether to
 * deliver the view, fall back to Kuaishou, or report an error. It keeps the manager, callback,
 * activity and width so that a fallback restarts with the same arguments. It shares the manager's
 * failCount with every other network's listener. A successful load only starts rendering; the
 * caller gets the view in onRenderSuccess, and after that GdtMediaListener stops treating video
 * errors as failures.
 */
package ad.feed;

import android.app.Activity;

import com.blankj.utilcode.util.CollectionUtils;
import com.qq.e.ads.nativ.NativeExpressAD;
import com.qq.e.ads.nativ.NativeExpressADView;
import com.qq.e.comm.util.AdError;

import java.util.List;

class GdtExpressLoadListener implements NativeExpressAD.NativeExpressADListener {
    final NativeAdManager manager;
    final NativeAdManager.NativeAdCallback callback;
    final Activity activity;
    final int width;
    /** Set once the ad is handed to the caller; a later video error then starts no fallback. */
    boolean delivered;

    GdtExpressLoadListener(NativeAdManager manager, NativeAdManager.NativeAdCallback callback, Activity activity, int width) {
        this.manager = manager;
        this.callback = callback;
        this.activity = activity;
        this.width = width;
    }

    @Override
    public void onNoAD(AdError error) {
        // Each failure counts once toward the shared total. At three the caller gets onError;
        // below three, Kuaishou is tried next. With a null callback the count still rises, but
        // nothing more is loaded or reported.
        manager.failCount++;
        if (callback != null) {
            if (manager.failCount >= 3) {
                callback.onError();
            } else {
                manager.loadKsFeedAd(activity, width, callback);
            }
        }
    }

    @Override
    public void onADLoaded(List<NativeExpressADView> list) {
        // Only the first view is used, which matches the single ad requested by loadAD(1).
        if (CollectionUtils.isNotEmpty(list)) {
            NativeExpressADView expressADView = list.get(0);
            expressADView.setMediaListener(new GdtMediaListener(this));
            expressADView.render();
        } else {
            manager.failCount++;
            if (callback != null) {
                if (manager.failCount >= 3) {
                    callback.onError();
                } else {
                    manager.loadKsFeedAd(activity, width, callback);
                }
            }
        }
    }

    @Override
    public void onRenderFail(NativeExpressADView view) {
        manager.failCount++;
        if (callback != null) {
            if (manager.failCount >= 3) {
                callback.onError();
            } else {
                manager.loadKsFeedAd(activity, width, callback);
            }
        }
    }

    @Override
    public void onRenderSuccess(NativeExpressADView view) {
        delivered = true;
        if (callback != null) {
            // This view's hashCode is what onADClosed later reports, so the caller can pair the
            // two.
            callback.onAdLoaded(view);
        }
    }

    @Override
    public void onADExposure(NativeExpressADView view) {
    }

    @Override
    public void onADClicked(NativeExpressADView view) {
    }

    @Override
    public void onADClosed(NativeExpressADView view) {
        if (callback != null) {
            // The hashCode is that of the view handed to onAdLoaded, which lets the caller find
            // which ad to remove.
            callback.onDislike(view.hashCode());
        }
    }

    @Override
    public void onADLeftApplication(NativeExpressADView view) {
    }
}
