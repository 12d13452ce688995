/*
 * Shows a dialog that cannot be dismissed by back-press or outside touch and whose two buttons
 * both end the app. One button first opens the system developer-options screen; the other exits
 * directly. In both cases the exit is scheduled 400 ms later on the UI thread.
 */
package app.ads.dialog;

import android.content.Context;
import android.content.Intent;
import android.provider.Settings;
import android.view.LayoutInflater;
import android.view.View;

import com.blankj.utilcode.util.ActivityUtils;
import com.blankj.utilcode.util.AppUtils;
import com.blankj.utilcode.util.ThreadUtils;
import base.BaseDialog2;

public class DeveloperSettingsDialog extends BaseDialog2 {

    public DeveloperSettingsDialog(Context context) {
        super(context);
        setCanceledOnTouchOutside(false);
        setCancelable(false);
        View rootView = LayoutInflater.from(context).inflate(2131558529, null);
        setContentView(rootView);

        findViewById(2131364119).setOnClickListener(v -> onSettingsClick(v));
        findViewById(2131364195).setOnClickListener(v -> onCancelClick(v));
    }

    /**
     * The settings screen is requested before the exit is scheduled, so it is launched while the
     * app is still running.
     */
    private void onSettingsClick(View view) {
        dismiss();
        Intent intent = new Intent(Settings.ACTION_APPLICATION_DEVELOPMENT_SETTINGS);
        ActivityUtils.startActivity(intent);

        // After 400 ms AppUtils.exitApp closes the app, so the user is left in the system settings
        // screen.
        ThreadUtils.runOnUiThreadDelayed(() -> {
            AppUtils.exitApp();
        }, 400);
    }

    /**
     * Cancelling still leaves the app, just without opening settings first.
     */
    private void onCancelClick(View view) {
        dismiss();
        ThreadUtils.runOnUiThreadDelayed(() -> {
            AppUtils.exitApp();
        }, 400);
    }
}
