// Stand-in for Tencent Bugly upgrade (com.tencent.bugly.beta): the settings the app makes; no upgrade is ever offered.
package com.tencent.bugly.beta;

import com.tencent.bugly.beta.download.DownloadListener;

import java.util.ArrayList;
import java.util.List;

public final class Beta {
    public static boolean autoCheckUpgrade;
    public static boolean showInterruptedStrategy;
    public static int largeIconId;
    public static int smallIconId;
    public static int defaultBannerId;
    public static int upgradeDialogLayoutId;
    public static int tipsDialogLayoutId;
    public static List<Class<?>> canShowUpgradeActs = new ArrayList<>();
    public static DownloadListener downloadListener;

    private Beta() {
    }
}
