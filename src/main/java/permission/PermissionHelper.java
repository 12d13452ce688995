/*
 * Static checks of runtime permissions through the application context from Utils.getApp, so no
 * activity is needed.
 */
package permission;

import android.content.pm.PackageManager;

import com.blankj.utilcode.util.Utils;

/**
 * Permission checks against the application context.
 */
public final class PermissionHelper {
    private PermissionHelper() {
    }

    /** True when every given permission is granted. */
    public static boolean isGranted(String... permissions) {
        // Stops at the first permission that is not granted. With no arguments the loop never runs
        // and the result is true.
        for (String permission : permissions) {
            if (Utils.getApp().checkSelfPermission(permission) != PackageManager.PERMISSION_GRANTED) {
                return false;
            }
        }
        return true;
    }
}
