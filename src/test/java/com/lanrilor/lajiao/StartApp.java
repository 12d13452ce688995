/*
 * Starts a local BackendServer on a free port and points the app's BASE_URL setting at it. It then
 * launches SplashActivity, clicks the agree button of any showing consent dialog, and polls for
 * the Intent that starts HomeActivity before building that activity from it. The main looper is
 * advanced by hand in 50 ms steps alongside real sleeps, so posted UI work and background network
 * replies both get time to run. print writes every visible text or hint found in the activity's
 * window and in the latest showing dialog.
 */
package com.lanrilor.lajiao;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import java.time.Duration;

import com.blankj.utilcode.util.SPUtils;
import com.lanrilor.lajiao.activity.HomeActivity;
import com.lanrilor.lajiao.activity.SplashActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;

import server.BackendServer;

/**
 * The start command's host: runs the app from MyApplication and the launcher SplashActivity, with
 * the consent given, on to HomeActivity against the backend stand-in, and prints what the screen
 * shows. Run it with the README's start command; `mvn test` leaves it out.
 */
@RunWith(RobolectricTestRunner.class)
public class StartApp {

    @Test
    public void start() throws Exception {
        int port = BackendServer.start(0);
        // The true flag makes SPUtils commit synchronously, so the URL is stored before any
        // activity starts.
        SPUtils.getInstance().put("BASE_URL", "http://127.0.0.1:" + port, true);
        Activity splash = Robolectric.buildActivity(SplashActivity.class).setup().get();
        print("SplashActivity", splash);
        // getLatestDialog may give null or a dialog that is already dismissed, hence both checks.
        Dialog consent = ShadowDialog.getLatestDialog();
        if (consent != null && consent.isShowing()) {
            consent.findViewById(R.id.tv_agree).performClick();
        }
        Intent next = waitForStart();
        if (next == null) {
            System.out.println("Home was not reached");
            return;
        }
        Activity home = Robolectric.buildActivity(HomeActivity.class, next).setup().get();
        // Gives HomeActivity three seconds of looper and wall time to load before its screen is
        // printed.
        settle(3000);
        print("HomeActivity", home);
    }

    private static Intent waitForStart() throws InterruptedException {
        long end = System.currentTimeMillis() + 15000;
        while (System.currentTimeMillis() < end) {
            settle(200);
            Intent intent = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
            // getNextStartedActivity removes each intent it returns, so started activities other
            // than HomeActivity are consumed and skipped.
            if (intent != null && HomeActivity.class.getName().equals(intent.getComponent().getClassName())) {
                return intent;
            }
        }
        return null;
    }

    private static void settle(long millis) throws InterruptedException {
        long end = System.currentTimeMillis() + millis;
        // A do-while loop, so even settle(0) idles once. Each step moves the looper clock 50 ms
        // and sleeps 50 ms of real time, keeping the two roughly in step.
        do {
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(50));
            Thread.sleep(50);
        } while (System.currentTimeMillis() < end);
    }

    private static void print(String title, Activity activity) {
        System.out.println("== " + title);
        printTexts(activity.getWindow().getDecorView());
        Dialog dialog = ShadowDialog.getLatestDialog();
        if (dialog != null && dialog.isShowing() && dialog.getWindow() != null) {
            System.out.println("-- dialog");
            printTexts(dialog.getWindow().getDecorView());
        }
    }

    private static void printTexts(View view) {
        // An invisible or gone view is skipped together with its whole subtree.
        if (view.getVisibility() != View.VISIBLE) {
            return;
        }
        if (view instanceof TextView) {
            CharSequence text = ((TextView) view).getText();
            CharSequence hint = ((TextView) view).getHint();
            // Text takes precedence; the hint is printed in brackets only when the text is empty.
            if (text != null && text.length() > 0) {
                System.out.println(text);
            } else if (hint != null && hint.length() > 0) {
                System.out.println("[" + hint + "]");
            }
        }
        if (view instanceof ViewGroup) {
            ViewGroup group = (ViewGroup) view;
            for (int i = 0; i < group.getChildCount(); i++) {
                printTexts(group.getChildAt(i));
            }
        }
    }
}
