// Stand-in for XXPermissions (com.hjq.permissions.XXPermissions): checks with checkSelfPermission (install permission:
// canRequestPackageInstalls), asks through a headless framework fragment and calls back granted/denied.
package com.hjq.permissions;

import android.app.Activity;
import android.app.Fragment;
import android.app.FragmentManager;
import android.content.Context;
import android.content.ContextWrapper;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.net.Uri;
import android.provider.Settings;

import java.util.ArrayList;
import java.util.List;

public final class XXPermissions {
    private final Context context;
    private final List<String> permissions = new ArrayList<>();

    private XXPermissions(Context context) {
        this.context = context;
    }

    public static XXPermissions with(Context context) {
        return new XXPermissions(context);
    }

    public XXPermissions permission(String... names) {
        for (String n : names) if (!permissions.contains(n)) permissions.add(n);
        return this;
    }

    public static boolean isGranted(Context context, String... names) {
        for (String n : names) if (!isGranted(context, n)) return false;
        return true;
    }

    private static boolean isGranted(Context context, String name) {
        if (Permission.REQUEST_INSTALL_PACKAGES.equals(name)) return context.getPackageManager().canRequestPackageInstalls();
        // The name is checked as given, with no fallback to an older permission as XXPermissions
        // has, so a permission the system does not know, such as READ_MEDIA_IMAGES on older
        // Android, counts as denied.
        return context.checkSelfPermission(name) == PackageManager.PERMISSION_GRANTED;
    }

    /** Opens the settings page where the user can grant these permissions by hand. */
    public static void startPermissionActivity(Activity activity, List<String> names) {
        activity.startActivity(settingsIntent(activity, names != null && names.contains(Permission.REQUEST_INSTALL_PACKAGES)
                && names.size() == 1));
    }

    private static Intent settingsIntent(Context context, boolean installOnly) {
        Uri pkg = Uri.parse("package:" + context.getPackageName());
        return new Intent(installOnly ? Settings.ACTION_MANAGE_UNKNOWN_APP_SOURCES : Settings.ACTION_APPLICATION_DETAILS_SETTINGS, pkg);
    }

    public void request(OnPermissionCallback callback) {
        List<String> missing = new ArrayList<>();
        for (String p : permissions) if (!isGranted(context, p)) missing.add(p);
        if (missing.isEmpty()) {
            callback.onGranted(new ArrayList<>(permissions), true);
            return;
        }
        Activity activity = activity(context);
        if (activity == null || activity.isFinishing() || activity.isDestroyed()) {
            finish(callback, false);
            return;
        }
        RequestFragment f = new RequestFragment();
        f.owner = this;
        f.callback = callback;
        f.missing = missing;
        FragmentManager fm = activity.getFragmentManager();
        fm.beginTransaction().add(f, "XXPermissions").commitAllowingStateLoss();
    }

    /** Splits the request into granted and denied and calls back. */
    void finish(OnPermissionCallback callback, boolean askedAndRefused) {
        List<String> granted = new ArrayList<>(), denied = new ArrayList<>();
        for (String p : permissions) (isGranted(context, p) ? granted : denied).add(p);
        if (denied.isEmpty()) {
            callback.onGranted(granted, true);
            return;
        }
        if (!granted.isEmpty()) callback.onGranted(granted, false);
        boolean never = false;
        Activity activity = activity(context);
        if (askedAndRefused && activity != null) {
            for (String p : denied) {
                if (!Permission.REQUEST_INSTALL_PACKAGES.equals(p) && !activity.shouldShowRequestPermissionRationale(p)) never = true;
            }
        }
        callback.onDenied(denied, never);
    }

    private static Activity activity(Context c) {
        while (c instanceof ContextWrapper) {
            if (c instanceof Activity) return (Activity) c;
            c = ((ContextWrapper) c).getBaseContext();
        }
        return null;
    }

    /** Asks for the runtime permissions, then for the install permission on its settings page. */
    public static final class RequestFragment extends Fragment {
        private static final int CODE_RUNTIME = 1025, CODE_INSTALL = 1026;
        XXPermissions owner;
        OnPermissionCallback callback;
        List<String> missing;

        @Override
        public void onCreate(android.os.Bundle savedInstanceState) {
            super.onCreate(savedInstanceState);
            if (owner == null) {
                getFragmentManager().beginTransaction().remove(this).commitAllowingStateLoss();
                return;
            }
            List<String> runtime = new ArrayList<>(missing);
            runtime.remove(Permission.REQUEST_INSTALL_PACKAGES);
            if (!runtime.isEmpty()) requestPermissions(runtime.toArray(new String[0]), CODE_RUNTIME);
            else askInstallOrFinish();
        }

        @Override
        public void onRequestPermissionsResult(int requestCode, String[] names, int[] results) {
            if (requestCode == CODE_RUNTIME) askInstallOrFinish();
        }

        @Override
        public void onActivityResult(int requestCode, int resultCode, Intent data) {
            if (requestCode == CODE_INSTALL) done();
        }

        private void askInstallOrFinish() {
            if (missing.contains(Permission.REQUEST_INSTALL_PACKAGES) && !isGranted(getActivity(), Permission.REQUEST_INSTALL_PACKAGES)) {
                startActivityForResult(settingsIntent(getActivity(), true), CODE_INSTALL);
            } else {
                done();
            }
        }

        private void done() {
            getFragmentManager().beginTransaction().remove(this).commitAllowingStateLoss();
            owner.finish(callback, true);
        }
    }
}
