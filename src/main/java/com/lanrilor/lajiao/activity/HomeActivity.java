/*
 * Hosts the main screen: four root fragments share one container, and a bottom tab bar switches
 * between them. The first slot is chosen by a remote content flag and the second by whether the
 * ROM is Huawei. injectAndBind builds the fragment list and either attaches it fresh or recovers
 * the instances restored on recreation. It then rebuilds the tabs and a listener that can veto a
 * switch, sending the user to login or keeping a guest off the first tab. onResume repeats the
 * invite-code prompt, a delayed clipboard scan for a bracketed code and a proxy/VPN notice, and
 * guest state blocks tab changes made from code.
 */
package com.lanrilor.lajiao.activity;

import android.content.Intent;
import android.os.SystemClock;
import android.view.Gravity;
import android.view.MotionEvent;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.Toast;

import androidx.annotation.Nullable;

import dialog.PromptInputDialog;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.aliyun.player.aliyunplayerbase.util.NetWatchdog;
import com.blankj.utilcode.util.ToastUtils;
import com.blankj.utilcode.util.RomUtils;
import com.blankj.utilcode.util.ActivityUtils;
import com.blankj.utilcode.util.StringUtils;
import com.blankj.utilcode.util.AppUtils;
import com.blankj.utilcode.util.ThreadUtils;
import com.blankj.utilcode.util.ClipboardUtils;
import com.gyf.immersionbar.ImmersionBar;
import com.kwad.sdk.R;
import com.dorbero.base.mei.BaseApplication;
import com.dorbero.base.mei.base.BaseActivity;
import com.dorbero.base.mei.base.BaseFragment;
import com.dorbero.base.mei.entity.Result;
import com.dorbero.base.mei.utils.ParseJsonUtils;
import com.tencent.bugly.Bugly;
import com.tencent.bugly.beta.Beta;
import com.tencent.bugly.beta.download.DownloadListener;
import com.tencent.bugly.beta.download.DownloadTask;
import com.umeng.analytics.MobclickAgent;
import com.lanrilor.lajiao.dialog.TaskEntryDialog;
import com.lanrilor.lajiao.entity.UserInfoEntity;
import com.lanrilor.lajiao.fragment.FindFragment;
import com.lanrilor.lajiao.fragment.HomeFragment;
import com.lanrilor.lajiao.fragment.HomeGuessSongFragment;
import com.lanrilor.lajiao.fragment.HomeInviteFragment;
import com.lanrilor.lajiao.fragment.HomeVideoFragment;
import com.lanrilor.lajiao.fragment.MineFragment;
import com.lanrilor.lajiao.utils.SocialUtil;
import com.lanrilor.lajiao.widget.BottomTabItem;
import com.lanrilor.lajiao.widget.BottomTabLayout;
import com.zhouyou.http.exception.ApiException;

import app.media.AppSecurityUtils;

import app.task.TaskService;
import app.task.UserManager;

import app.remote.AppActions;
import app.remote.AppApi;
import app.remote.CommonAppTools;

import session.SessionManager;

import event.LoginSuccessEvent;
import event.TabSwitchEvent;
import event.VideoPublishedEvent;

import java.lang.ref.WeakReference;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.concurrent.Executors;

import org.greenrobot.eventbus.ThreadMode;

import base.BaseDialog2;

import callback.ApiCallback;

import ad.feed.GoldRewardManager;
import ad.feed.InterstitialAdLoader;

import bus.EventSubscribe;

import core.WebLauncher;

public class HomeActivity extends BaseActivity {

    @BindView(com.lanrilor.lajiao.R.id.fl_container)
    FrameLayout flContainer;

    @BindView(com.lanrilor.lajiao.R.id.tab_layout)
    BottomTabLayout tabLayout;

    /**
     * Indexed the same as the tabs: 0 home, 1 invite or guess-song, 2 find, 3 mine. initFragments
     * fills it, and after recreation it is overwritten with the restored instances so tab switches
     * act on the fragments that are actually attached.
     */
    private List<BaseFragment> fragments = new ArrayList<>();

    /**
     * Wall-clock time of the last back press that only showed the exit hint; a second press within
     * 3000 ms of it exits.
     */
    private long lastBackPressTime;

    // 网络监听
    private NetWatchdog netWatchdog;

    // 点击检测相关
    private HashMap<String, Integer> touchCounts = new HashMap<>();


    /** 选中底部 tab */
    private void selectTab(int position) {
        // Guests never switch tabs from code, which covers both event-bus requests and the back
        // key's return to the first tab.
        if (SessionManager.getInstance().isGuest()) {
            return;
        }
        // Out-of-range positions are ignored. The switch goes through performClick on the tab
        // view, so the same interception and selection listener as a user tap runs; an
        // already-current tab is left alone.
        if (position >= 0 && tabLayout != null && tabLayout.getChildCount() > position) {
            if (tabLayout.getCurrentPosition() != position) {
                View tab = tabLayout.getChildAt(position);
                tab.performClick();
            }
        }
    }

    // region 初始化逻辑

    /**
     * 检测剪切板
     */
    private boolean clipboardChecking = false;

    /**
     * Only logged-in users are scanned. The flag stops a second scan from being queued while one
     * is pending, since onResume can fire again within the 400 ms delay;
     * readInviteCodeFromClipboard clears it when done.
     */
    private void scheduleClipboardCheck() {
        if (!UserManager.getInstance().isLoggedIn() || clipboardChecking) {
            return;
        }
        clipboardChecking = true;
        ThreadUtils.runOnUiThreadDelayed(this::readInviteCodeFromClipboard, 400L);
    }

    /**
     * 检测到代理或VPN时提示
     */
    private void showStartupNotice() {
        // Any one of the three proxy or VPN checks is enough. This runs on every resume, so the
        // notice repeats each time the screen returns.
        if (TaskService.getInstance().hasSystemProxy()
                || TaskService.getInstance().isProxyEnabled(this)
                || TaskService.getInstance().isVpnActive()) {
            ToastUtils.showLong(StringUtils.getString(2131886466));
        }
    }

    /**
     * Kept so that a later onResume does not open a second prompt while this one is still showing.
     */
    private PromptInputDialog inviteCodeDialog;

    /**
     * 显示邀请码弹窗（未绑定时）
     */
    private void showInviteCodeDialog() {
        if (inviteCodeDialog != null && inviteCodeDialog.isShowing()) {
            return;
        }
        // The prompt appears until the session records a bound code, and it cannot be skipped.
        // Cancelling dismisses it and exits the whole app 400 ms later; a wrong code shows an
        // error toast and leaves the dialog open.
        if (!SessionManager.getInstance().hasBoundInviteCode(this)) {
            PromptInputDialog dialog = new PromptInputDialog(this,
                    getString(2131886206),
                    getString(2131886455));
            inviteCodeDialog = dialog;
            dialog.setOnInputListener(new PromptInputDialog.OnInputListener() {
                @Override
                public void onCancel(BaseDialog2 dialog) {
                    dialog.dismiss();
                    ThreadUtils.runOnUiThreadDelayed(AppUtils::exitApp, 400L);
                }

                @Override
                public void onSubmit(BaseDialog2 dialog, String text) {
                    // On success the bound flag is set, so later onResume calls skip the prompt.
                    if (SessionManager.getInstance().verifyInviteCode(activity, text)) {
                        ToastUtils.showShort(getString(2131886462));
                        SessionManager.getInstance().setInviteCodeBound(true);
                        dialog.dismiss();
                    } else {
                        ToastUtils.showShort(getString(2131886459));
                    }
                }
            }).show();
        }
    }

    /**
     * 初始化 Fragment 列表
     */
    private void initFragments() {
        // Cleared first, so each call leaves exactly four entries in tab order.
        fragments.clear();

        // Slot 0 follows a remote flag, and injectAndBind checks the same flag to find the
        // restored home fragment, so the two checks must agree.
        if (TaskService.getInstance().shouldShowLJContent()) {
            fragments.add(HomeVideoFragment.newInstance());
        } else {
            fragments.add(HomeFragment.newInstance());
        }

        // Slot 1 follows the ROM check; the tab label and the login interception in injectAndBind
        // branch on the same check.
        if (RomUtils.isHuawei()) {
            fragments.add(HomeInviteFragment.newInstance());
        } else {
            fragments.add(HomeGuessSongFragment.newInstance());
        }
        fragments.add(FindFragment.newInstance());
        fragments.add(MineFragment.newInstance());
    }

    /**
     * 从剪切板读取邀请码
     */
    private void readInviteCodeFromClipboard() {
        // The code is the text between the last 【 and the last 】; for example, "copy 【AB12】 now"
        // gives AB12. With "【x】【y", the last 【 comes after the last 】, so nothing is taken. The
        // clipboard is cleared before binding so the same code is not picked up on the next
        // resume.
        String clipboard = ClipboardUtils.getText().toString();

        if (!StringUtils.isEmpty(clipboard) && clipboard.contains("】")) {
            int lastHalfIndex = clipboard.lastIndexOf("】");
            int lastHalfIndex2 = clipboard.lastIndexOf("【");

            if (lastHalfIndex != -1 && lastHalfIndex2 != -1 && lastHalfIndex > lastHalfIndex2) {
                String inviteCode = clipboard.substring(lastHalfIndex2 + 1, lastHalfIndex);
                ClipboardUtils.clear();
                bindInviteCode(inviteCode);
            }
        }

        // Released even when nothing was found, so the next resume can schedule another scan.
        clipboardChecking = false;
    }

    /**
     * 初始化 Bugly 更新
     */
    private void initBugly() {
        // When the security utility reports disabled, no upgrade setup happens. Otherwise this
        // runs on a pool thread started from initViews, and all Beta settings are assigned before
        // Bugly.init is called.
        if (!AppSecurityUtils.isEnabled()) {
            return;
        }
        /* bugly更新 */
        //设置true启动时自动检查更新
        Beta.showInterruptedStrategy = true;
        Beta.autoCheckUpgrade = true;
        // 设置自定义图标
        Beta.largeIconId = 2131689505;
        Beta.smallIconId = 2131689505;
        Beta.defaultBannerId = 2131689505;
        //设置可以显示弹窗的Activity
        Beta.canShowUpgradeActs.add(TaskActivity.class);
        Beta.canShowUpgradeActs.add(HomeActivity.class);

        Beta.upgradeDialogLayoutId = 2131558483;
        Beta.tipsDialogLayoutId = 2131558482;

        Beta.downloadListener = new DownloadListener() {
            @Override
            public void onReceive(DownloadTask task) {

            }

            @Override
            public void onCompleted(DownloadTask task) {
                // A completed download of zero length is handled like onFailed: the app market
                // opens and the user is told to update there.
                if (task.getTotalLength() == 0) {
                    WebLauncher.getInstance().openAppMarket(activity);
                    ToastUtils.showShort("下载失败请在应用市场更新~");
                }
            }

            @Override
            public void onFailed(DownloadTask task, int code, String extMsg) {
                WebLauncher.getInstance().openAppMarket(activity);
                ToastUtils.showShort("下载失败请在应用市场更新~");
            }
        };
        Bugly.init(activity.getApplicationContext(), "YOUR_BUGLY_APP_ID", BaseApplication.isDebug);
    }

    // endregion

    // region 初始化

    @Override
    protected boolean isTitleBarHidden() {
        return false;
    }

    @Override
    protected boolean isSwipeBackEnabled() {
        return true;
    }

    @Override
    protected boolean isStatusBarDark() {
        return false;
    }

    @Override
    protected int getStatusBarColor() {
        return 2131100180;
    }

    @Override
    protected void initViews() {
        // The watchdog is only created here; onStart and onStop start and stop it. The update
        // check runs 2 s after setup and the remote refresh 5 s after, both through postDelayed2,
        // while Bugly setup runs off the main thread.
        netWatchdog = new NetWatchdog(this);
        netWatchdog.setNetChangeListener(new NetChangeHandler(this));
        netWatchdog.setNetConnectedListener(new NetConnectedHandler(this));
        postDelayed2(this::initSdk, 2000L);
        postDelayed2(HomeActivity::initSdkTasks, 5000L);
        Executors.newCachedThreadPool().execute(this::initBugly);
    }

    @Override
    protected boolean isImmersiveEnabled() {
        return false;
    }


    @Override
    protected int getLayoutId() {
        return 2131558437;
    }

    @Override
    protected void injectAndBind() {
        // Views are bound before anything below touches tabLayout.
        ButterKnife.bind(this);

        initFragments();
        // 尝试恢复 Fragment（重建场景）
        findFragment(HomeVideoFragment.class);
        BaseFragment homeFrag;
        if (TaskService.getInstance().shouldShowLJContent()) {
            homeFrag = findFragment(HomeVideoFragment.class);
        } else {
            homeFrag = findFragment(HomeFragment.class);
        }

        // No restored home fragment means a first creation, so all four fragments are attached
        // with index 0 shown. Otherwise the restored instances replace the new ones in their
        // slots. This relies on the flag and ROM checks picking the same classes as they did
        // before.
        if (homeFrag == null) {
            // 首次创建
            loadMultipleRootFragment(com.lanrilor.lajiao.R.id.fl_container, 0,
                    fragments.get(0), fragments.get(1), fragments.get(2), fragments.get(3));
        } else {
            // 恢复引用
            fragments.set(0, homeFrag);
            if (RomUtils.isHuawei()) {
                fragments.set(1, findFragment(HomeInviteFragment.class));
            } else {
                fragments.set(1, findFragment(HomeGuessSongFragment.class));
            }
            fragments.set(2, findFragment(FindFragment.class));
            fragments.set(3, findFragment(MineFragment.class));
        }

        // 配置底部导航
        tabLayout.removeAllViews();
        // Tab order must match the fragments list, and the first tab starts selected to match root
        // index 0 above.
        tabLayout.addTab(new BottomTabItem(this, "首页"), true);
        tabLayout.addTab(new BottomTabItem(this, RomUtils.isHuawei() ? "邀请" : "猜歌"), false);
        tabLayout.addTab(new BottomTabItem(this, "发现"), false);
        tabLayout.addTab(new BottomTabItem(this, "我的"), false);

        // 选中监听
        tabLayout.setOnTabSelectedListener(new BottomTabLayout.OnTabSelectedListener() {
            @Override
            public void onTabSelected(int position, int preSelect) {
                // The bar style changes with the tab. Tab 0 uses a light navigation icon and every
                // other tab a dark one.
                showHideFragment(fragments.get(position), fragments.get(preSelect));
                ImmersionBar.with(activity)
                        .navigationBarDarkIcon(position != 0)
                        .statusBarDarkFont(false)
                        .init();
            }

            @Override
            public void onTabUnselected(int position) {}

            @Override
            public void onTabReselected(int position) {
                // Re-tapping either of the first two tabs asks its fragment to refresh; the other
                // tabs ignore reselection.
                if (position == 0 || position == 1) {
                    fragments.get(position).onVisibleRefresh();
                }
            }

            @Override
            public boolean interceptTabSelection(int position) {
                // Returning true blocks the switch. The mine tab, and the invite tab on Huawei,
                // require authorization and open login instead. A guest is kept off the home tab
                // with a centred toast, and every other case is allowed.
                if (position == 3 || (RomUtils.isHuawei() && position == 1)) {
                    if (!UserManager.getInstance().isAuthorized()) {
                        AppActions.openLogin();
                        return true;
                    }
                } else if (position == 0 && SessionManager.getInstance().isGuest()) {
                    ToastUtils.make().setGravity(Gravity.CENTER, 0, 0).setTextSize(16)
                            .setTextColor(getResources().getColor(R.color.black)).show(2131886185);
                    return true;
                }
                return false;
            }
        });
        int state = CommonAppTools.installState;

        // 游客模式：默认选中第二个Tab
        if (SessionManager.getInstance().isGuest() && tabLayout.getChildCount() > 1) {
            // Guests start on the second tab because the interceptor refuses them the first one.
            // setCurrentItem is called directly here because selectTab returns early for a guest.
            tabLayout.setCurrentItem(1);
        }
    }

    // endregion

    // region 点击监听

    @Override
    public boolean dispatchTouchEvent(MotionEvent ev) {
        // Counts finger lifts per exact raw screen position, keyed by the x and y joined as text:
        // 540.0 and 960.0 give "540.0960.0". The check uses the count before it is incremented.
        // With a threshold of 5, the 7th lift at one spot (old count 6) sends the whole map as
        // JSON in a report and clears it, provided the check is enabled. Touches are always passed
        // on to super.
        if (ev.getAction() == MotionEvent.ACTION_UP) {
            try {
                String key = ev.getRawX() + String.valueOf(ev.getRawY());
                if (touchCounts.containsKey(key)) {
                    Integer count = touchCounts.get(key);
                    if (count != null) {
                        touchCounts.put(key, count + 1);
                        if (count > TaskService.getInstance().getPixelCount()
                                && TaskService.getInstance().isPixelEnabled()) {
                            String info = ParseJsonUtils.toJson(touchCounts);
                            AppApi.getInstance().reportAdError("homePixel", "-100", info);
                            touchCounts.clear();
                        }
                    }
                } else {
                    touchCounts.put(key, 1);
                }
            } catch (IllegalArgumentException e) {
                e.printStackTrace();
            }
        }
        return super.dispatchTouchEvent(ev);
    }

    // endregion

    // region SDK 回调

    @Override
    protected void onActivityResult(int requestCode, int resultCode, @Nullable Intent data) {
        // Results are forwarded after super, so the social helper also receives share callbacks.
        super.onActivityResult(requestCode, resultCode, data);
        // 分享回调
        SocialUtil.INSTANCE.socialHelper.onActivityResult(requestCode, resultCode, data);
    }

    // endregion

    @Override
    protected void onDestroy() {
        // The session is notified before super runs; the reward and interstitial ad singletons are
        // released after it.
        SessionManager.getInstance().onActivityDestroyed(this);
        super.onDestroy();
        GoldRewardManager.getInstance().release();
        InterstitialAdLoader.getInstance().destroy2();
    }

    @EventSubscribe(threadMode = ThreadMode.MAIN)
    public void onLoginSuccessEvent(LoginSuccessEvent event) {
        // A code is written automatically after login only when the user has none yet. A
        // successful reply opens the task entry dialog over whichever activity is then on top, not
        // necessarily this one, and failures are ignored.
        if (null != event && ActivityUtils.isActivityAlive(this)
                && !UserManager.getInstance().hasInviteCode()) {
            AppApi.getInstance().autoWriteInviteCode(new ApiCallback<String>() {
                @Override
                public void onSuccess(String data) {
                    if(ActivityUtils.isActivityAlive(ActivityUtils.getTopActivity())) {
                        Result<UserInfoEntity> result = ParseJsonUtils.parseDataToResult(data, UserInfoEntity.class);
                        if (result.isOk() && result.data != null) {
                            new TaskEntryDialog(ActivityUtils.getTopActivity(),
                                    result.data.username, result.data.userHeader).showDialog();
                        }
                    }
                }

                @Override
                public void onFailure(ApiException e) {

                }
            });
        }
    }

    @Override
    protected void onPause() {
        super.onPause();
        SessionManager.getInstance().onAppPaused();
    }

    @Override
    protected void onResume() {
        // The session receives the resume time from the elapsed-real-time clock before super runs.
        SessionManager.getInstance().onAppResumed(SystemClock.elapsedRealtime());
        super.onResume();
        showInviteCodeDialog();
        scheduleClipboardCheck();
        showStartupNotice();
    }

    @Override
    protected void onStart() {
        super.onStart();
        // Watching runs only between onStart and onStop.
        if(null != netWatchdog){
            netWatchdog.startWatch();
        }
    }

    @Override
    protected void onStop() {
        super.onStop();
        if(null != netWatchdog){
            netWatchdog.stopWatch();
        }
    }

    @EventSubscribe(threadMode = ThreadMode.MAIN)
    public void onVideoPublishSuccessEvent(VideoPublishedEvent event) {
        if(null != event && null != tabLayout){
            // Jumps to the last tab, index 3 with the current four tabs. Because setCurrentItem is
            // called directly, the guest check in selectTab does not apply.
            tabLayout.setCurrentItem(tabLayout.getChildCount() - 1);
        }
    }

    @EventSubscribe(threadMode = ThreadMode.MAIN)
    public void onTabSelectedEvent(TabSwitchEvent event) {
        if (null != event) {
            selectTab(event.position);
        }
    }

    @Override
    public void handleBackPressed() {
        long curTime = System.currentTimeMillis();
        // The first press, or any press more than 3000 ms after the last hint, only hints and
        // returns to the home tab. A press within 3000 ms reports the process exit to analytics
        // and hands back to the base class. For example, presses at 10000 and 12500 ms exit, while
        // presses at 10000 and 13500 ms just hint twice.
        if (curTime - lastBackPressTime > 3000) {
            Toast.makeText(activity, 2131886451, Toast.LENGTH_SHORT).show();
            lastBackPressTime = curTime;
            // 首次返回仅提示并切回首页tab
            selectTab(0);

        } else {
            MobclickAgent.onKillProcess(activity);
            super.handleBackPressed();
        }
    }

    @Override
    public boolean isPortraitOnly() {
        return false;
    }


    /**
     * Sends a code taken from the clipboard to the server. A successful reply with user data opens
     * the task entry dialog over the top activity if it is still alive. Failures are silent, and
     * because the clipboard was already cleared, the code is not tried again.
     */
    private void bindInviteCode(String inviteCode) {
        AppApi.getInstance().writeInviteCode(inviteCode, new ApiCallback<String>() {
            @Override
            public void onSuccess(String data) {
                if(ActivityUtils.isActivityAlive(ActivityUtils.getTopActivity())) {
                    Result<UserInfoEntity> result = ParseJsonUtils.parseDataToResult(data, UserInfoEntity.class);
                    if (result.isOk() && result.data != null) {
                        new TaskEntryDialog(ActivityUtils.getTopActivity(),
                                result.data.username, result.data.userHeader).showDialog();
                    }
                }
            }

            @Override
            public void onFailure(ApiException e) {

            }
        });
    }

    private void initSdk() {
        TaskService.getInstance().checkAndShowUpdate(this);
    }

    /**
     * Static, so the delayed task holds no reference to the activity.
     */
    private static void initSdkTasks() {
        TaskService.getInstance().refreshAsync();
    }

    public class NetChangeHandler implements NetWatchdog.NetChangeListener {
        private WeakReference<HomeActivity> activityRef;

        public NetChangeHandler(HomeActivity act) {
            activityRef = new WeakReference<>(act);
        }

        @Override
        public void onWifiTo4G() {

        }

        @Override
        public void on4GToWifi() {

        }

        @Override
        public void onNetDisconnected() {

        }
    }

    public class NetConnectedHandler implements NetWatchdog.NetConnectedListener{
        private WeakReference<HomeActivity> activityRef;

        public NetConnectedHandler(HomeActivity act) {
            activityRef = new WeakReference<>(act);
        }

        @Override
        public void onNetUnConnected() {
            // The weak reference may already be cleared, so the activity is used only while it is
            // still reachable.
            HomeActivity act = activityRef.get();
            if(null != act){
                act.showNetworkError();
            }
        }

        @Override
        public void onReNetConnected(boolean isReconnect) {

        }
    }

    public void showNetworkError() {
        ToastUtils.showShort("请检查网络连接");
    }
}
