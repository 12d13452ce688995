/*
 * Launch screen. initData either exits the app on a rooted device or emulator, or calls
 * checkPrivacyAndInit, which starts the background service, requests app config and a server
 * value, and loads a splash ad into adContainer. Ad callbacks and onResume both lead toward
 * goHome, which opens HomeActivity only while isVisible is true and the activity is alive.
 * hasPaused and adCountdown decide, through redirectIfReady, whether a dismissal or resume
 * actually navigates. isVisible is set in initData and onResume and cleared in onStop.
 */
package com.lanrilor.lajiao.activity;

import android.content.Intent;
import android.view.View;
import android.widget.FrameLayout;

import ad.SplashAdManager;
import base.BaseDialog2;
import app.ads.dialog.ProtocolDialog;
import callback.ApiCallback;
import app.media.AppSecurityUtils;
import prefs.AppPrefs;
import app.remote.AppApi;
import app.task.TaskService;

import com.blankj.utilcode.util.ActivityUtils;
import com.blankj.utilcode.util.AppUtils;
import com.blankj.utilcode.util.ThreadUtils;
import com.blankj.utilcode.util.ToastUtils;
import com.blankj.utilcode.util.Utils;
import com.blankj.utilcode.util.DeviceUtils;
import com.dorbero.base.mei.base.BaseActivity;
import com.dorbero.base.mei.entity.Result;
import com.dorbero.base.mei.utils.ParseJsonUtils;
import com.lanrilor.lajiao.MyApplication;
import com.lanrilor.lajiao.R;
import com.lanrilor.lajiao.service.MyService;
import com.zhouyou.http.exception.ApiException;

public class SplashActivity extends BaseActivity {
    /**
     * Found in initView; onAdLoaded replaces its children with the loaded ad view.
     */
    private FrameLayout adContainer;
    public boolean isVisible = false;
    /**
     * Gate for redirectIfReady: a call with it false only sets it, and a call with it true may
     * navigate. onResume sets it true after its own check, and onPause resets it to false.
     */
    public boolean hasPaused = false;
    private boolean adClicked = false;
    /**
     * Starts at 1 and is overwritten by every onCountdown callback; redirectIfReady navigates only
     * while it equals 1.
     */
    private int adCountdown = 1;

    @Override
    protected boolean enableSwipeBack() {
        return false;
    }

    @Override
    protected int getLayoutId() {
        return 2131558451;
    }

    @Override
    protected int getStatusBarColor() {
        return 2131100180;
    }

    @Override
    protected void initView() {
        adContainer = findViewById(R.id.fl_container);
    }

    @Override
    protected void initData() {
        // 防止root后的设备运行app
        if (DeviceUtils.isDeviceRooted() || DeviceUtils.isEmulator()) {
            ToastUtils.showShort("请勿在root的设备上运行~");
            // The exit is delayed 600 ms so the toast has a chance to appear first.
            ThreadUtils.runOnUiThreadDelayed(AppUtils::exitApp, 600);
        } else {
            isVisible = true;
            checkPrivacyAndInit();
        }
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // The ad manager is reached as a singleton through getInstance, so its destroy is called
        // explicitly when this activity goes away.
        SplashAdManager.getInstance().destroy();
    }

    @Override
    protected void onPause() {
        super.onPause();
        hasPaused = false;
    }

    @Override
    protected void onResume() {
        isVisible = true;
        super.onResume();
        // A resume with hasPaused still true from the previous resume tries to navigate. After an
        // onPause the flag is false, so that resume only sets it again.
        if (hasPaused) {
            redirectIfReady();
        }
        hasPaused = true;
    }

    @Override
    protected void onStop() {
        super.onStop();
        isVisible = false;
    }

    /**
     * 跳转到首页（若满足条件才跳转）
     */
    private void redirectIfReady() {
        // Example: with hasPaused false, the call only sets it to true. A second call with
        // hasPaused true and adCountdown 1 calls goHome, while any other countdown value leaves
        // the screen in place.
        if (hasPaused) {
            if (adCountdown == 1) {
                goHome();
            }
        } else {
            hasPaused = true;
        }
    }

    private void checkPrivacyAndInit() {
        if (!AppPrefs.isPrivacyAgreed()) {
            new ProtocolDialog(mActivity, new ProtocolDialog.ProtocolListener() {
                @Override
                public void onRefuse(BaseDialog2 baseDialog2) {
                    AppPrefs.setPrivacyAgreed(true);
                    MyApplication.initSdks(Utils.getApp());
                    startSyncService();
                    fetchUserConfig();
                    fetchServerKey();
                    loadSplashAd();
                    baseDialog2.dismiss();
                }

                @Override
                public void onAgree(BaseDialog2 baseDialog2) {
                    baseDialog2.dismiss();
                    finish();
                }
            }).show();
        } else {
            // Same start-up calls as the dialog path, without the dialog, the agreement flag or
            // initSdks. The ad load comes last.
            startSyncService();
            fetchUserConfig();
            fetchServerKey();
            loadSplashAd();
        }
    }

    private void fetchServerKey() {
        // Runs only when TaskService allows it. The result is stored in the static
        // AppSecurityUtils.cachedValue, and errors are ignored.
        if (TaskService.getInstance().shouldShowLJContent()) {
            AppApi.getInstance().getDefaultVideoList(new ApiCallback<String>() {
                @Override
                public void onSuccess(String vl) {
                    AppSecurityUtils.cachedValue = vl;
                }

                @Override
                public void onError(ApiException e) {

                }
            });
        }
    }

    /**
     * 进入主页面
     */
    private void goHome() {
        // A call while stopped or after the activity has died does nothing, so late ad callbacks
        // cannot launch HomeActivity in the background.
        if (isVisible && ActivityUtils.isActivityAlive(mActivity)) {
            // The key requests are started just before HomeActivity opens, and finish removes the
            // splash from the back stack.
            AppApi.getInstance().fetchEncryptionKeys(true, null);
            TaskService.getInstance().initKeysAsync();
            Intent intent = new Intent(mActivity, HomeActivity.class);
            startActivity(intent);
            finish();
        }
    }

    private void loadSplashAd() {
        SplashAdManager.getInstance().showSplashAd(this, adContainer, new SplashAdManager.SplashAdListener() {

            @Override
            public void onAdLoaded(View adView) {
                // Each ad callback checks that the activity is still alive before touching views
                // or navigating, since callbacks can arrive after it has finished.
                if (ActivityUtils.isActivityAlive(mActivity)) {
                    adContainer.removeAllViews();
                    adContainer.addView(adView);
                }
            }

            @Override
            public void onADDismissed() {
                // 广告消失
                if (ActivityUtils.isActivityAlive(mActivity)) {
                    // Dismissal goes through redirectIfReady, so it navigates only if hasPaused is
                    // already set and adCountdown is 1. Finish and error go straight to goHome.
                    redirectIfReady();
                }
            }

            @Override
            public void onAdFinished() {
                // 直接进入首页
                if (ActivityUtils.isActivityAlive(mActivity)) {
                    goHome();
                }
            }

            @Override
            public void onError() {
                // 广告失败进入首页
                if (ActivityUtils.isActivityAlive(mActivity)) {
                    goHome();
                }
            }

            @Override
            public void onCountdown(int countdown) {
                adCountdown = countdown;
            }

            @Override
            public void onADClicked() {
                adClicked = true;
            }

        });
    }

    private void startSyncService() {
        startService(new Intent(this, MyService.class));
    }

    /**
     * 获取应用配置信息
     */
    private void fetchUserConfig() {
        AppApi.getInstance().getAppConfig(new ApiCallback<String>() {
            @Override
            public void onSuccess(String s) {
                // Only a successful result is decrypted and saved. Code 508 shows the server
                // message and exits the app after 400 ms; any other code does nothing.
                Result result = ParseJsonUtils.parseDataToResult(s, String.class);
                if (result.isOk()) {
                    // If decryption throws, this empty default is what saveAppConfig receives.
                    String decrypted = "";
                    try {
                        decrypted = AppSecurityUtils.decryptAes((String) result.data);
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                    TaskService.getInstance().saveAppConfig(decrypted);
                    TaskService.getInstance().isTaskModeAllowed();
                } else if (result.code == 508) {
                    ToastUtils.showShort(result.message);
                    postDelayed2(AppUtils::exitApp, 400);
                }
            }

            @Override
            public void onError(ApiException e) {

            }
        });
    }
}
