/*
 * Sets up the process at startup. onCreate initializes the user manager and routing, and when ads
 * are enabled it runs initSdks, which starts analytics and ad SDKs across the calling thread, a
 * single-thread executor, BackgroundExecutor and an idle handler. It then registers lifecycle
 * callbacks that count started activities. When that count rises from zero to one, an interstitial
 * may show. This needs the activity's class to be outside advertisementFilter, the time since
 * ADVERTISEMENT_LAST_SHOW_TIME to exceed the task interval, and the activity to be HomeActivity or
 * TaskActivity. That timestamp is also written at startup and each time the count falls to zero.
 */
package com.lanrilor.lajiao

import android.app.Activity
import android.app.Application
import android.content.Context
import android.os.Build
import android.os.Bundle
import android.os.Looper
import android.util.ArrayMap
import android.view.View
import androidx.multidex.MultiDex
import app.ads.dialog.DeveloperSettingsDialog
import app.media.AppSecurityUtils
import app.remote.AppApi
import app.remote.CommonAppTools
import app.remote.ResourceHelper
import app.task.AdSdkManager
import app.task.TaskService
import app.task.UserManager
import com.alibaba.android.arouter.launcher.ARouter
import com.blankj.utilcode.util.RomUtils
import com.blankj.utilcode.util.SPUtils
import com.blankj.utilcode.util.AppUtils
import com.blankj.utilcode.util.LogUtils
import com.bytedance.applog.AppLog
import com.bytedance.applog.InitConfig
import com.bytedance.sdk.dp.DPSdk
import com.bytedance.sdk.dp.DPSdkConfig
import com.bytedance.sdk.openadsdk.TTAdSdk
import com.kwad.sdk.api.KsAdSDK
import com.kwad.sdk.api.KsCustomController
import com.kwad.sdk.api.SdkConfig
import com.dorbero.base.mei.BaseApplication
import com.dorbero.base.mei.entity.IUserInfo
import com.dorbero.base.mei.utils.ParseJsonUtils
import com.qq.e.R
import com.qq.e.comm.managers.GDTAdSdk
import com.qq.e.comm.managers.setting.GlobalSetting
import com.umeng.analytics.MobclickAgent
import com.umeng.commonsdk.UMConfigure
import com.lanrilor.lajiao.activity.HomeActivity
import com.lanrilor.lajiao.activity.HotLaunchAdActivity
import com.lanrilor.lajiao.activity.LoginActivity
import com.lanrilor.lajiao.activity.SplashActivity
import com.lanrilor.lajiao.activity.TaskActivity
import com.lanrilor.lajiao.activity.WebActivity
import com.lanrilor.lajiao.entity.SongEntity
import ad.feed.InterstitialAdLoader
import ad.feed.InterstitialAdManager
import ad.feed.NativeAdLoader
import ad.AdUtil
import listener.DpInitListener
import monitor.AppMonitor
import executor.BackgroundExecutor
import startup.ActivityStartupHelper
import java.util.LinkedHashMap
import java.util.concurrent.Executors

class MyApplication : BaseApplication() {

    private val realPackageName = "com.lanrilor.lajiao"
    /**
     * Keys are full class names and values are simple names; only the keys are ever checked, by
     * canShowAdvertisement.
     */
    private val advertisementFilter = ArrayMap<String, String>()

    companion object {

        // Needs a thread with a Looper, such as the main thread, because it ends by adding an idle
        // handler to Looper.myQueue(); onCreate calls it only when AdUtil.isAdEnabled() is true.
        @JvmStatic
        fun initSdks(application: Application) {
            val config = InitConfig("YOUR_APPLOG_AID", RomUtils.getRomInfo().getName())
            // onCreate sets isDebug to false before calling here, so on that path encryption and
            // compression are on and AppLog logging is off.
            AppLog.setEncryptAndCompress(
                !BaseApplication.isDebug
            )
            config.setUriConfig(0)
            config.setAutoStart(true)
            config.setLogEnable(BaseApplication.isDebug)
            config.setGaidEnabled(false)
            config.enableDeferredALink()
            config.setEnablePlay(true)
            AppLog.init(application, config)
            AppLog.setHeaderInfo("csj_attribution", 1)

            AppMonitor.getInstance().init(application, 60)
            BaseApplication.initEasyHttp(application)

            // Success in TtAdInitCallback preloads native ad views and starts the DP SDK, so both
            // wait for this SDK's init result.
            AdSdkManager.init(application, TtAdInitCallback(application))
            // Umeng setup runs on a new single-thread executor, off the calling thread.
            Executors.newSingleThreadExecutor().execute {
                initUmeng()
            }
            KsAdSDK.init(
                BaseApplication.context.applicationContext,
                SdkConfig.Builder()
                    .appId("YOUR_KS_APP_ID")
                    .appName(ResourceHelper.getString(R.string.app_name))
                    .showNotification(true)
                    .customController(KsPrivacyController())
                    .debug(BaseApplication.isDebug)
                    .build()
            )
            // Both GlobalSetting maps each set one flag to false, and both calls come before
            // initWithoutStart and start, so the settings are in place when the SDK starts.
            val gdtOptConvMap: MutableMap<String, Boolean> = LinkedHashMap()
            gdtOptConvMap["hieib"] = false
            GlobalSetting.setConvOptimizeInfo(gdtOptConvMap)
            GlobalSetting.setAgreeReadPrivacyInfo(mapOf("mipaddr" to false))

            GDTAdSdk.initWithoutStart(
                BaseApplication.context.applicationContext,
                "YOUR_GDT_APP_ID"
            )
            GDTAdSdk.start(GdtStartListener())
            // Song data is read and decrypted on BackgroundExecutor, so CommonAppTools.songs may
            // still be unset right after initSdks returns.
            BackgroundExecutor.get().execute { loadSongData(application) }
            // runIdleInit returns false, so the queue drops this handler after its first run.
            Looper.myQueue().addIdleHandler { runIdleInit(application) }
        }

        private class TtAdInitCallback(val application: Application) : TTAdSdk.Callback {
            override fun success() {
                // Native ads are preloaded only when shouldShowLJContent allows it, but the DP SDK
                // is started on every success with a listener that ignores the result.
                if (TaskService.getInstance().shouldShowLJContent())
                    NativeAdLoader.getInstance().loadNativeAd(application, ViewListLoadCallback())
                initDPSdk { _, _ -> }
            }

            override fun fail(p0: Int, p1: String?) {
                // The failure code and message go to reportAdError. The message has a fixed id and
                // the app's SHA1 signatures appended to it, and a null message becomes the text "null".
                AdSdkManager.setInitSuccess(false)
                AppApi.getInstance().reportAdError(
                    "initTTAd", p0.toString(), p1 + "_5294307_" + AppUtils.getAppSignaturesSHA1()
                )
            }

            /**
             * Replaces NativeAdLoader.cachedViews only with a non-empty list, so a null or empty
             * result, or an error, keeps any views cached earlier.
             */
            private class ViewListLoadCallback : NativeAdLoader.LoadCallback {
                override fun onAdsLoaded(list: List<View>?) {
                    if (list != null && list.isNotEmpty()) {
                        NativeAdLoader.cachedViews = list
                    }
                }

                override fun onError() {

                }

            }

        }

        // The apply block runs whatever isDebug holds, so the listener always gets the result, and
        // each failure is also reported with an empty code.
        private fun notifyDpStart(listener: DpInitListener, success: Boolean, message: String?) {
            (BaseApplication.isDebug).apply {
                listener.onResult(success, message)
                if (!success) {
                    AppApi.getInstance().reportAdError(
                        "initDPSdk", "", message
                    )
                }
            }
        }

        @JvmStatic
        fun initDPSdk(listener: DpInitListener) {
            val config = DPSdkConfig.Builder()
                .debug(BaseApplication.isDebug)
                .build()
            DPSdk.init(BaseApplication.context, "SDK_Setting_5294307.json", config)
            DPSdk.start { s, s1 -> notifyDpStart(listener, s, s1) }
        }

        // Answers false to both permission checks, so the Ks SDK is told it may not read installed
        // packages or the MAC address.
        private class KsPrivacyController : KsCustomController() {
            override fun canReadInstalledPackages(): Boolean {
                return false
            }

            override fun canUseMacAddress(): Boolean {
                return false
            }

        }

        // Only logs; a null exception logs a null message.
        private class GdtStartListener : GDTAdSdk.OnStartListener {
            override fun onStartFailed(p0: java.lang.Exception?) {
                LogUtils.i("MyApplication", p0?.message)
            }

            override fun onStartSuccess() {
                LogUtils.i("MyApplication", "onStartSuccess")
            }

        }

        @JvmField
        var deviceId = 4

        // Runs on the executor thread from initSdks with channel "lj" and an empty push secret;
        // Umeng logging is enabled even when isDebug is false.
        private fun initUmeng() {
            UMConfigure.init(
                BaseApplication.context,
                "YOUR_UMENG_APP_KEY",
                "lj",
                UMConfigure.DEVICE_TYPE_PHONE,
                "" // Push secret
            )
            UMConfigure.setLogEnabled(true)
            UMConfigure.setProcessEvent(true)
            MobclickAgent.setPageCollectionMode(MobclickAgent.PageMode.AUTO)
        }

        // Leaves CommonAppTools.songs untouched when either the asset text or the decrypted text
        // is empty.
        private fun loadSongData(application: Application) {
            TaskService.getInstance().androidId
            val songContent = CommonAppTools.readAssetText(application, "song.txt")
            if (songContent.isNotEmpty()) {
                val s = CommonAppTools.decryptString(songContent, AppSecurityUtils.privateKey)
                if (s.isNotEmpty()) {
                    CommonAppTools.songs = ParseJsonUtils.parseListData(s, SongEntity::class.java)
                }
            }
        }

        private fun runIdleInit(application: Application): Boolean {
            // The flag defaults to true, so only the first run stores false and the current time;
            // every later run skips both writes.
            if (SPUtils.getInstance().getBoolean("FIRST_INSTALL_TIME_KEY", true)) {
                SPUtils.getInstance().put("FIRST_INSTALL_TIME_KEY", false)
                SPUtils.getInstance().put("FIRST_INSTALL_TIME", System.currentTimeMillis())
            }
            CommonAppTools.getInstallState(application)
            AppApi.getInstance().getStsToken(null)
            // Application.getProcessName exists only from API 28, hence the version check.
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.P) {
                Application.getProcessName()
            }
            return false
        }



    }



    // Number of started activities; 0 means the app is in the background
    private var finalCount = 0


    private val activityLifecycleCallbacks: Application.ActivityLifecycleCallbacks =
        object : Application.ActivityLifecycleCallbacks {
            override fun onActivityCreated(activity: Activity, savedInstanceState: Bundle?) {
                // Runs on every activity creation, not only the first.
                ActivityStartupHelper.init()
            }

            override fun onActivityStarted(activity: Activity) {
                // Example: HomeActivity starts after background time with the stored time at t and
                // now at t+40000 ms. With an interval of 30000 ms, the check passes. The stored
                // time becomes t+40000, and the ad shows unless an update is needed.
                finalCount++
                if (finalCount == 1) {
                    // 从后台回到前台
                    val canShow = canShowAdvertisement(activity.javaClass)
                    if (canShow) {
                        val lastShowTime = SPUtils.getInstance().getLong("ADVERTISEMENT_LAST_SHOW_TIME")
                        val now = System.currentTimeMillis()
                        val timeInterval =
                            now - lastShowTime > TaskService.getInstance().getRequestIntervalTime()
                        // WebActivity, LoginActivity and SplashActivity neither show an ad nor
                        // reset the stored time here.
                        if (timeInterval && activity !is WebActivity && activity !is LoginActivity && activity !is SplashActivity) {
                            SPUtils.getInstance()
                                .put("ADVERTISEMENT_LAST_SHOW_TIME", now)
                            // Other activities that pass the earlier checks still reset the stored
                            // time without showing an ad, which starts a new interval.
                            if (!TaskService.getInstance().needsUpdate() && (activity is HomeActivity || activity is TaskActivity)) {
                                InterstitialAdManager.getInstance().show(activity, AdShowCallback())
                            }
                        }
                    }
                }
            }

            // Both callbacks are empty, so the ad's result is not acted on.
            inner class AdShowCallback : InterstitialAdManager.AdCallback {
                override fun onSuccess2() {
                }

                override fun onError() {
                }

            }

            override fun onActivityResumed(activity: Activity) {
                // Shows a new dialog on every resume that meets the conditions, not once per
                // session.
                if (activity !is SplashActivity && activity !is WebActivity && CommonAppTools.isSpecialDevice() && AdUtil.isAdEnabled()) {
                    val developerSettingsDialog = DeveloperSettingsDialog(activity)
                    developerSettingsDialog.show()
                }
            }

            override fun onActivityPaused(activity: Activity) {
            }

            override fun onActivityStopped(activity: Activity) {
                // The stored time is set when the last started activity stops, so the interval
                // counts from the moment the app went to the background.
                finalCount--
                if (finalCount == 0) {
                    // 切换到后台
                    SPUtils.getInstance().put("ADVERTISEMENT_LAST_SHOW_TIME", System.currentTimeMillis())
                }
            }

            override fun onActivitySaveInstanceState(activity: Activity, outState: Bundle) {
            }

            override fun onActivityDestroyed(activity: Activity) {
            }
        }

    /**
     * Adding a class already present does nothing.
     */
    private fun addToAdvertisementFilter(activityClass: Class<out Activity>) {
        val className = activityClass.name
        val simpleClassName = activityClass.simpleName
        if (!advertisementFilter.containsKey(className)) {
            advertisementFilter[className] = simpleClassName
        }
    }

    /**
     * Removing an absent class does nothing; once removed, that class can trigger the foreground
     * interstitial again.
     */
    fun removeFromAdvertisementFilter(clazz: Class<out Activity>) {
        val className = clazz.name
        if (advertisementFilter.containsKey(className)) {
            advertisementFilter.remove(className)
        }
    }

    private fun canShowAdvertisement(activityClass: Class<out Activity>): Boolean {
        val className = activityClass.name
        return !advertisementFilter.containsKey(className)
    }

    /**
     * Both callbacks are empty, so loadInteractionAd ignores the ad's result.
     */
    private class InteractionAdCallback : InterstitialAdLoader.AdCallback {
        override fun onSuccess3() {
        }

        override fun onError() {
        }

    }

    private fun loadInteractionAd(activity: Activity) {
        InterstitialAdLoader.getInstance().show(activity, InteractionAdCallback())
    }

    override fun attachBaseContext(base: Context) {
        super.attachBaseContext(base)
        // Runs after super.attachBaseContext so the base context is attached before MultiDex
        // installs the extra dex files.
        MultiDex.install(this)
    }

    override fun onCreate() {
        UserManager.init(this)
        super.onCreate()
        // Set after super.onCreate and before initSdks, so every SDK configured there sees isDebug
        // as false.
        BaseApplication.isDebug = false
        ARouter.init(this)
        if (AdUtil.isAdEnabled()) {
            initSdks(this)
        }
        registerActivityLifecycleCallbacks(activityLifecycleCallbacks)
        // No interstitial when the app returns to the foreground on these activities
        addToAdvertisementFilter(SplashActivity::class.java)
        addToAdvertisementFilter(HotLaunchAdActivity::class.java)
        // Writing the current time at startup means the first return to the foreground shows no
        // interstitial until the task interval has passed.
        SPUtils.getInstance().put("ADVERTISEMENT_LAST_SHOW_TIME", System.currentTimeMillis())

        SPUtils.getInstance().put("AD_REWARD_PREFIX", "reward")
        SPUtils.getInstance().put("AD_DRAW_PREFIX", "draw")

    }

    /**
     * Delegates to UserManager, which onCreate initializes before super.onCreate.
     */
    override fun getUserInfo(): IUserInfo {
        return UserManager.getInstance().userInfo
    }
}
