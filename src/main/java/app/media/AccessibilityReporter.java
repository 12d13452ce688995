/*
 * Collects the package names of enabled accessibility services that give generic feedback and
 * sends them as one analytics event, with the user's report fields appended. A lazily created
 * singleton holds no state. Nothing is sent when no name was gathered.
 */
package app.media;

import android.accessibilityservice.AccessibilityServiceInfo;
import android.content.Context;
import android.text.TextUtils;
import android.view.accessibility.AccessibilityManager;

import app.task.UserManager;

import com.umeng.analytics.MobclickAgent;

public class AccessibilityReporter {
    private static volatile AccessibilityReporter instance;

    private AccessibilityReporter() {
    }

    /**
     * Double-checked locking: the volatile field makes the new object fully visible to other
     * threads, and the second null check inside the lock stops two racing threads from each
     * creating one.
     */
    public static AccessibilityReporter getInstance() {
        if (instance == null) {
            synchronized (AccessibilityReporter.class) {
                if (instance == null) {
                    instance = new AccessibilityReporter();
                }
            }
        }
        return instance;
    }

    public void reportAccessibilityServices(Context context) {
        String str = "";
        try {
            AccessibilityManager accessibilityManager = (AccessibilityManager) context.getSystemService("accessibility");
            // Every name is followed by a comma, so services a and b give "a,b,", and the two user
            // values are appended after that trailing comma.
            for (AccessibilityServiceInfo accessibilityServiceInfo : accessibilityManager.getEnabledAccessibilityServiceList(AccessibilityServiceInfo.FEEDBACK_GENERIC)) {
                if (accessibilityServiceInfo.getResolveInfo() != null && accessibilityServiceInfo.getResolveInfo().serviceInfo != null) {
                    str = str + accessibilityServiceInfo.getResolveInfo().serviceInfo.packageName + ",";
                }
            }
        } catch (Exception unused) {
        }
        if (!TextUtils.isEmpty(str)) {
            MobclickAgent.onEvent(context, "ad_plugin_package_name", str + UserManager.getInstance().getReportValue() + "," + UserManager.getInstance().getReportExtra());
        }
    }
}
