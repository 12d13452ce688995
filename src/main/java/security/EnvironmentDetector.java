/*
 * Looks for two kinds of finding: an installed package from a fixed list, and a hook class that
 * can be loaded. Findings build up in a list between prepare and analyze; analyze turns them into
 * a Result that is abnormal when the list is not empty. Until analyze runs, getResult returns a
 * normal Result.
 */
package security;

import android.content.pm.PackageManager;

import com.blankj.utilcode.util.Utils;

import java.util.ArrayList;
import java.util.List;

/**
 * Looks for script and hook tools on the device: installed automation apps and a loaded hook
 * framework. Run prepare, collect and analyze in turn, then read the result.
 */
public class EnvironmentDetector {
    private static final String[] TOOL_PACKAGES = {
            "com.cyjh.mobileanjian", "com.touchsprite.android", "com.zidongdianji", "com.angel.nrzs",
            "de.robv.android.xposed.installer", "org.meowcat.edxposed.manager", "org.lsposed.manager"};
    private static final String[] HOOK_CLASSES = {"de.robv.android.xposed.XposedBridge", "com.saurik.substrate.MS$2"};

    private PackageManager packageManager;
    private final List<String> findings = new ArrayList<>();
    private Result result = new Result(false);

    /**
     * Must run first, because collect uses packageManager, which is null until this call. Clearing
     * findings lets one detector be run again.
     */
    public void prepare() {
        packageManager = Utils.getApp().getPackageManager();
        findings.clear();
    }

    public void collect() {
        for (String pkg : TOOL_PACKAGES) {
            try {
                // Records the package if it is installed; NameNotFoundException means it is absent
                // and is ignored.
                packageManager.getPackageInfo(pkg, 0);
                findings.add(pkg);
            } catch (PackageManager.NameNotFoundException ignored) {
            }
        }
        for (String cls : HOOK_CLASSES) {
            try {
                // Passing false loads the class without initializing it, which only tests whether
                // it exists.
                Class.forName(cls, false, ClassLoader.getSystemClassLoader());
                findings.add(cls);
            } catch (ClassNotFoundException ignored) {
            }
        }
    }

    public void analyze() {
        result = new Result(!findings.isEmpty());
    }

    public Result getResult() {
        return result;
    }

    public static class Result {
        private final boolean abnormal;

        Result(boolean abnormal) {
            this.abnormal = abnormal;
        }

        public boolean isAbnormal() {
            return abnormal;
        }
    }
}
