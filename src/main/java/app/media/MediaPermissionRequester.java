/*
 * Requests image-storage permissions and runs a callback once they are granted. An explanation
 * dialog appears only while the system request is still outstanding. The dialog and pending fields
 * are shared between the request, a delayed show and the result handlers: a request sets pending,
 * and any result clears it and dismisses the dialog. A permanent denial offers a dialog that leads
 * to the app's permission settings, and an ordinary denial shows a short toast.
 */
package app.media;

import android.app.Activity;
import android.content.DialogInterface;
import android.os.Build;
import android.widget.TextView;

import androidx.annotation.NonNull;

import com.blankj.utilcode.util.ToastUtils;
import com.blankj.utilcode.util.ActivityUtils;
import com.blankj.utilcode.util.ThreadUtils;
import com.google.android.material.dialog.MaterialAlertDialogBuilder;
import com.hjq.permissions.OnPermissionCallback;
import com.hjq.permissions.XXPermissions;
import com.lanrilor.lajiao.R;
import com.lanrilor.lajiao.widget.anylayer.AnyLayer;
import com.lanrilor.lajiao.widget.anylayer.Layer;
import com.lanrilor.lajiao.widget.anylayer.dialog.DialogLayer;

import java.util.List;

public class MediaPermissionRequester {
    private Layer dialog;
    private boolean pending = false;

    public interface PermissionGrantCallback {
        void onPermitted();
    }

    private static void bindDialogViews(String title, String desc, Layer dialog) {
        ((TextView) dialog.getView(R.id.tvTitle)).setText(title);
        ((TextView) dialog.requireView(R.id.tvDesc)).setText(desc);
    }

    public void requestPermission(final Activity activity, String title, String desc, PermissionGrantCallback callback) {
        String[] permissions = getPermissions();
        // When the permissions are already held, the callback runs at once with no dialog. With a
        // null callback the code falls through and still makes the request.
        if (XXPermissions.isGranted(activity, permissions) && callback != null) {
            callback.onPermitted();
            return;
        }
        // Any dialog from an earlier call is dismissed before the field is replaced, so only one
        // is ever held.
        dismissDialog();
        pending = true;
        // The dialog is only built here; onInitialize fills in the title and description when it
        // is shown.
        dialog = AnyLayer.dialog(activity).contentView(2131558484).animStyle(DialogLayer.AnimStyle.ALPHA).onInitialize(dialog2 -> bindDialogViews(title, desc, dialog2));
        // The explanation dialog only appears if the request is still pending after a short delay
        ThreadUtils.runOnUiThreadDelayed(() -> MediaPermissionRequester.this.showDialogIfPending(), 300L);
        XXPermissions.with(activity).permission(permissions).request(new OnPermissionCallback() {
            private static void dismissOnClick(DialogInterface dialog, int which) {
                dialog.dismiss();
            }

            private static void openSettings(Activity activity, List permissions, DialogInterface dialog, int which) {
                dialog.dismiss();
                XXPermissions.startPermissionActivity(activity, (List<String>) permissions);
            }

            @Override
            public void onGranted(@NonNull List<String> permissions2, boolean allGranted) {
                // The callback is skipped if the activity has finished during the request, but the
                // dialog is dismissed either way.
                if (callback != null && ActivityUtils.isActivityAlive(activity)) {
                    callback.onPermitted();
                }
                dismissDialog();
            }

            @Override
            public void onDenied(@NonNull List<String> permissions2, boolean doNotAskAgain) {
                dismissDialog();
                // With "don't ask again", the system will not prompt again, so the only route is
                // the settings screen.
                if (doNotAskAgain) {
                    if (ActivityUtils.isActivityAlive(activity)) {
                        new MaterialAlertDialogBuilder(activity, 2131951619).setTitle(2131886193).setMessage(2131886195).setPositiveButton(2131886198, (dialog2, which) -> openSettings(activity, permissions2, dialog2, which)).setNegativeButton(2131886190, (dialog2, which) -> dismissOnClick(dialog2, which)).show();
                    }
                } else {
                    ToastUtils.showShort("获取相册权限失败");
                }
            }
        });
    }

    private void dismissDialog() {
        // Clearing pending first makes a delayed showDialogIfPending that runs later do nothing.
        pending = false;
        Layer layer = dialog;
        if (layer != null) {
            layer.dismiss();
        }
    }

    private void showDialogIfPending() {
        // This runs 300 ms after the request and shows the dialog only if no result has arrived
        // yet.
        if (pending && dialog != null) {
            dialog.show();
        }
    }

    private String[] getPermissions() {
        // Below SDK 29 the write-storage permission is requested along with the image permission.
        if (Build.VERSION.SDK_INT < 29) {
            return new String[]{"android.permission.READ_MEDIA_IMAGES", "android.permission.WRITE_EXTERNAL_STORAGE"};
        }
        return new String[]{"android.permission.READ_MEDIA_IMAGES"};
    }
}
