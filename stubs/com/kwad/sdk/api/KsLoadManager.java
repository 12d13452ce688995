// Stand-in for the Kuaishou ad SDK (com.kwad.sdk.api).
package com.kwad.sdk.api;

import java.util.ArrayList;
import java.util.List;
import java.util.function.Supplier;

/** Loads answer on the main looper with placeholder ads, or onError while KsAdSDK.failLoads is set. */
public class KsLoadManager {
    private static final int NO_AD = 40003;

    KsLoadManager() {
    }

    public interface FeedAdListener {
        void onError(int code, String msg);

        void onFeedAdLoad(List<KsFeedAd> ads);
    }

    public interface InterstitialAdListener {
        void onError(int code, String msg);

        void onRequestResult(int adNumber);

        void onInterstitialAdLoad(List<KsInterstitialAd> ads);
    }

    public interface DrawAdListener {
        void onError(int code, String msg);

        void onDrawAdLoad(List<KsDrawAd> ads);
    }

    public interface FullScreenVideoAdListener {
        void onError(int code, String msg);

        void onFullScreenVideoResult(List<KsFullScreenVideoAd> ads);

        void onFullScreenVideoAdLoad(List<KsFullScreenVideoAd> ads);
    }

    public interface RewardVideoAdListener {
        void onError(int code, String msg);

        void onRewardVideoResult(List<KsRewardVideoAd> ads);

        void onRewardVideoAdLoad(List<KsRewardVideoAd> ads);
    }

    private interface Answer<T> {
        void error(int code, String msg);

        void loaded(List<T> ads);
    }

    private static <T> void answer(KsScene scene, Supplier<T> make, Answer<T> answer) {
        StandIn.post(() -> {
            if (KsAdSDK.failLoads) {
                answer.error(NO_AD, "no ad");
                return;
            }
            // Every load fills exactly scene.adNum placeholder ads with no network request, so an
            // adNum of 0 gives an empty list rather than an error, while the real SDK asks its
            // server and can deliver fewer ads or call onError.
            List<T> ads = new ArrayList<>();
            for (int i = 0; i < scene.adNum; i++) ads.add(make.get());
            answer.loaded(ads);
        });
    }

    public void loadConfigFeedAd(KsScene scene, FeedAdListener listener) {
        answer(scene, KsFeedAd::new, new Answer<KsFeedAd>() {
            public void error(int code, String msg) {
                listener.onError(code, msg);
            }

            public void loaded(List<KsFeedAd> ads) {
                listener.onFeedAdLoad(ads);
            }
        });
    }

    public void loadInterstitialAd(KsScene scene, InterstitialAdListener listener) {
        answer(scene, KsInterstitialAd::new, new Answer<KsInterstitialAd>() {
            public void error(int code, String msg) {
                listener.onError(code, msg);
            }

            public void loaded(List<KsInterstitialAd> ads) {
                listener.onRequestResult(ads.size());
                listener.onInterstitialAdLoad(ads);
            }
        });
    }

    public void loadDrawAd(KsScene scene, DrawAdListener listener) {
        answer(scene, KsDrawAd::new, new Answer<KsDrawAd>() {
            public void error(int code, String msg) {
                listener.onError(code, msg);
            }

            public void loaded(List<KsDrawAd> ads) {
                listener.onDrawAdLoad(ads);
            }
        });
    }

    public void loadFullScreenVideoAd(KsScene scene, FullScreenVideoAdListener listener) {
        answer(scene, KsFullScreenVideoAd::new, new Answer<KsFullScreenVideoAd>() {
            public void error(int code, String msg) {
                listener.onError(code, msg);
            }

            public void loaded(List<KsFullScreenVideoAd> ads) {
                listener.onFullScreenVideoResult(ads);
                listener.onFullScreenVideoAdLoad(ads);
            }
        });
    }

    public void loadRewardVideoAd(KsScene scene, RewardVideoAdListener listener) {
        answer(scene, KsRewardVideoAd::new, new Answer<KsRewardVideoAd>() {
            public void error(int code, String msg) {
                listener.onError(code, msg);
            }

            public void loaded(List<KsRewardVideoAd> ads) {
                listener.onRewardVideoResult(ads);
                listener.onRewardVideoAdLoad(ads);
            }
        });
    }
}
