/*
 * Drives each ad loader, manager and dialog under Robolectric against a local backend started for
 * each test. Static failure flags on the ad SDK classes force a source to fail, and the main
 * looper is run to let the loads complete. setUp stores the base URL before initialising EasyHttp
 * and saves a config with zero request intervals, and tearDown resets every flag.
 */
package ad.feed;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import com.blankj.utilcode.util.SPUtils;
import com.bytedance.sdk.openadsdk.TTAdSdk;
import com.dorbero.base.mei.BaseApplication;
import com.kwad.sdk.api.KsAdSDK;
import com.lanrilor.lajiao.R;
import com.lanrilor.lajiao.activity.HotLaunchAdActivity;
import com.qq.e.ads.nativ.NativeExpressADView;
import com.qq.e.ads.nativ.NativeExpressMediaListener;
import com.qq.e.comm.managers.GDTAdSdk;
import com.qq.e.comm.util.AdError;

import java.time.Duration;
import java.util.ArrayList;
import java.util.List;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.util.ReflectionHelpers;

import ad.SplashAdManager;
import app.ads.dialog.AdDialog;
import app.ads.dialog.ConfirmAdDialog;
import app.remote.Backend;
import app.task.AdSdkManager;
import app.task.TaskService;
import server.BackendServer;

/** The ad loaders, managers and dialogs: each shows its first source, and the next one when that fails. */
@RunWith(RobolectricTestRunner.class)
@Config(application = Backend.App.class)
public class AdSourcesTest {
    private Activity activity;

    @Before
    public void setUp() {
        // Error reports go to the backend stand-in, never to an address the code names.
        SPUtils.getInstance().put("BASE_URL", "http://127.0.0.1:" + BackendServer.start(0), true);
        // Runs after the base URL is stored so that requests go to the local server.
        BaseApplication.initEasyHttp(RuntimeEnvironment.getApplication());
        config(0);
        activity = Robolectric.buildActivity(Activity.class).setup().get();
    }

    @After
    public void tearDown() {
        // The failure flags are static and would carry into later tests if left set.
        TTAdSdk.failLoads = false;
        TTAdSdk.failInit = false;
        GDTAdSdk.failLoads = false;
        KsAdSDK.failLoads = false;
        SplashAdManager.getInstance().destroy();
        BackendServer.stop();
    }

    /** The server's ad switches, as the splash screen keeps them; no request intervals between the tests' loads. */
    private static void config(int interactionType) {
        // Zero intervals let back-to-back loads in one test run without being held back.
        TaskService.getInstance().saveAppConfig("{\"appSecret\":\"s\",\"adEnabled\":true,\"showInfoAd\":true,"
                + "\"showMsgAndStoreGoodAd\":true,\"showYYBInteraction\":true,\"requestIntervalTime\":0,"
                + "\"interactionRequestInterval\":0,\"drawFlowRequestInterval\":0,\"interactionType\":" + interactionType + "}");
    }

    private static void idle() {
        // The loads finish through callbacks posted to the main looper, so the queue is run before
        // asserting.
        shadowOf(Looper.getMainLooper()).idle();
    }

    private static View only(ViewGroup container) {
        idle();
        // Exactly one child: a single ad was added, not both a failed source and its fallback.
        assertEquals(1, container.getChildCount());
        return container.getChildAt(0);
    }

    @Test
    public void splashAdFillsTheWarmStartScreenAndClosesItAfterTheCountdown() {
        HotLaunchAdActivity screen = Robolectric.buildActivity(HotLaunchAdActivity.class).setup().get();
        FrameLayout container = screen.findViewById(R.id.fl_container);
        only(container);
        assertFalse(screen.isFinishing());
        // Moves the clock six seconds forward, past the countdown, so the screen closes itself.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(6));
        assertTrue(screen.isFinishing());
    }

    @Test
    public void adDialogShowsTheDrawAdOrTheGdtFeedWhenTheDrawFails() {
        AdDialog dialog = new AdDialog(activity, "t", "d", "go", "");
        dialog.show();
        ViewGroup container = dialog.findViewById(R.id.ad_container);
        // With every source working, the first choice is used, which is not a GDT view.
        assertFalse(only(container) instanceof NativeExpressADView);

        TTAdSdk.failLoads = true;
        dialog = new AdDialog(activity, "t", "d", "go", "");
        dialog.show();
        assertTrue(only(dialog.findViewById(R.id.ad_container)) instanceof NativeExpressADView);
        assertTrue(dialog.isShowing());
    }

    @Test
    public void nativeAdManagerFillsTheWalletAdDialogFromTtOrElseGdt() {
        com.lanrilor.lajiao.dialog.AdDialog dialog = new com.lanrilor.lajiao.dialog.AdDialog(activity, "d");
        dialog.showDialog();
        ViewGroup container = (ViewGroup) dialog.findViewById(R.id.fl_ad);
        assertFalse(only(container) instanceof NativeExpressADView);

        TTAdSdk.failLoads = true;
        dialog = new com.lanrilor.lajiao.dialog.AdDialog(activity, "d");
        dialog.showDialog();
        ViewGroup gdtContainer = (ViewGroup) dialog.findViewById(R.id.fl_ad);
        NativeExpressADView gdt = (NativeExpressADView) only(gdtContainer);
        // A video error on the delivered ad starts no fallback: the dialog keeps its ad.
        ReflectionHelpers.<NativeExpressMediaListener>getField(gdt, "mediaListener").onVideoError(gdt, new AdError(5003, "video"));
        assertSame(gdt, only(gdtContainer));
    }

    @Test
    public void nativeAdLoader2FillsTheConfirmDialogFromTtOrElseGdt() {
        ConfirmAdDialog dialog = new ConfirmAdDialog(activity, null);
        dialog.show();
        assertFalse(only(dialog.findViewById(R.id.container)) instanceof NativeExpressADView);

        TTAdSdk.failLoads = true;
        dialog = new ConfirmAdDialog(activity, null);
        dialog.show();
        assertTrue(only(dialog.findViewById(R.id.container)) instanceof NativeExpressADView);
    }

    /**
     * Collects the views the loader delivers and records whether it reported an error.
     */
    private static final class Views implements NativeAdLoader.LoadCallback {
        final List<View> views = new ArrayList<>();
        boolean failed;

        @Override
        public void onAdsLoaded(List<View> list) {
            views.addAll(list);
        }

        @Override
        public void onError() {
            failed = true;
        }
    }

    @Test
    public void nativeAdLoaderDeliversThreeDrawAdsOrThreeGdtAdsWhenTheDrawFails() {
        Views draw = new Views();
        NativeAdLoader.getInstance().loadNativeAd(activity, draw);
        idle();
        assertEquals(3, draw.views.size());
        assertFalse(draw.views.get(0) instanceof NativeExpressADView);

        TTAdSdk.failLoads = true;
        Views gdt = new Views();
        NativeAdLoader.getInstance().loadNativeAd(activity, gdt);
        idle();
        // The fallback runs without reporting an error to the caller.
        assertFalse(gdt.failed);
        assertEquals(3, gdt.views.size());
        assertTrue(gdt.views.get(0) instanceof NativeExpressADView);
    }

    private static final class Shown implements InterstitialAdManager.AdCallback, InterstitialAdLoader.AdCallback {
        int shown;
        int errors;

        @Override
        public void onSuccess2() {
            shown++;
        }

        @Override
        public void onSuccess3() {
            shown++;
        }

        @Override
        public void onError() {
            errors++;
        }
    }

    @Test
    public void interstitialManagerShowsTheConfiguredGdtAdAndFallsFromTtToKs() {
        // interactionType 1 selects the GDT interstitial.
        config(1);
        Shown gdt = new Shown();
        InterstitialAdManager.getInstance().show(activity, gdt);
        idle();
        assertEquals(1, gdt.shown);

        // Default type: TT full-screen, then TT interaction, both without fill; Kuaishou serves.
        config(0);
        TTAdSdk.failLoads = true;
        Shown ks = new Shown();
        InterstitialAdManager.getInstance().show(activity, ks);
        idle();
        assertEquals(1, ks.shown);
        assertEquals(0, ks.errors);
        // Once the fallback has been shown, the manager no longer reports an ad as showing.
        assertFalse(InterstitialAdManager.getInstance().isAdShowing());
    }

    @Test
    public void interstitialLoaderShowsGdtWithoutTheTtSdkAndFallsFromTtToGdt() {
        TTAdSdk.failInit = true;
        // Both the SDK's init and the manager's own success flag are set to fail, so the loader
        // has to skip TT entirely.
        AdSdkManager.setInitSuccess(false);
        Shown noSdk = new Shown();
        InterstitialAdLoader.getInstance().show(activity, noSdk);
        idle();
        assertEquals(1, noSdk.shown);

        TTAdSdk.failInit = false;
        TTAdSdk.failLoads = true;
        Shown gdt = new Shown();
        InterstitialAdLoader.getInstance().show(activity, gdt);
        idle();
        assertEquals(1, gdt.shown);
        assertEquals(0, gdt.errors);
    }
}
