/*
 * Runs the task center screen: a sign-in grid, two lists of welfare entries, a treasure button
 * with a countdown, and egg dare and activity reward panels. initViews builds the adapters first
 * and then fills them from TaskService flags. When the user is logged in, it fetches sign-in state
 * and the wallet through AppApi; those callbacks set todayActivationCount and signedDays, which
 * the panels, the wallet button and the sign-in route read. Every gold claim goes through
 * claimReward, which shows a rewarded ad via GoldRewardManager and then runs a per-task
 * RewardCallback. Login and gold events from the bus reload the server data.
 */
package com.lanrilor.lajiao.activity;

import android.annotation.SuppressLint;
import android.app.Dialog;
import android.net.Uri;
import android.os.Debug;
import android.os.Handler;
import android.os.Looper;
import android.os.Message;
import android.view.MotionEvent;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import app.ads.dialog.LoginPromptDialog;
import app.ads.dialog.RewardToastDialog;
import app.ads.dialog.TreasureDialog;

import app.media.AccessibilityReporter;
import app.media.AppSecurityUtils;

import app.remote.AppActions;
import app.remote.AppApi;
import app.remote.ResourceHelper;

import app.task.DeepLinkHandler;
import app.task.TaskService;
import app.task.UserManager;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import event.AddGoldEvent;
import event.LoginSuccessEvent;

import com.alibaba.android.arouter.facade.annotation.Route;
import com.alibaba.android.arouter.launcher.ARouter;
import com.blankj.utilcode.util.ToastUtils;
import com.blankj.utilcode.util.RomUtils;
import com.blankj.utilcode.util.StringUtils;
import com.blankj.utilcode.util.AppUtils;
import com.blankj.utilcode.util.ThreadUtils;
import com.dorbero.base.mei.BaseApplication;
import com.dorbero.base.mei.base.BaseActivity;
import com.dorbero.base.mei.entity.ActivityConfig;
import com.dorbero.base.mei.entity.Result;
import com.dorbero.base.mei.utils.ParseJsonUtils;
import com.dorbero.base.mei.widget.expandablelayout.ExpandableLayout;
import com.dorbero.base.mei.widget.radius.RadiusLinearLayout;
import com.dorbero.base.mei.widget.radius.RadiusRelativeLayout;
import com.dorbero.base.mei.widget.ticker.TickerView;
import com.lanrilor.lajiao.R;
import com.lanrilor.lajiao.adapter.SignInAdapter;
import com.lanrilor.lajiao.adapter.TaskWelfareAdapter;
import com.lanrilor.lajiao.dialog.RuleDialog;
import com.lanrilor.lajiao.dialog.SignInDialog;
import com.lanrilor.lajiao.entity.SignInEntity;
import com.lanrilor.lajiao.entity.WelfareEntity;
import com.lanrilor.lajiao.entity.WithdrawAmountEntity;
import com.lanrilor.lajiao.utils.EncryptionUtil;
import com.lanrilor.lajiao.widget.ActivityRewardLayout;
import com.lanrilor.lajiao.widget.TaskEggDareLayout;
import com.lanrilor.lajiao.widget.video.IconFontTextView;
import com.zhouyou.http.exception.ApiException;

import reward.RewardCallback;

import java.text.DecimalFormat;
import java.util.ArrayList;
import java.util.Collection;
import java.util.HashMap;
import java.util.List;

import listener.TreasureTouchListener;

import org.greenrobot.eventbus.ThreadMode;

import bus.EventSubscribe;

import callback.ApiCallback;

import ad.feed.GoldRewardManager;
import ad.feed.InterstitialAdLoader;

/**
 * 任务中心页面
 */

@Route(path = "/task/center")
public class TaskActivity extends BaseActivity {

    /**
     * Static, so it lasts for the whole process rather than one screen instance: initViews shows
     * the login prompt at most once per process, and only while logged out.
     */
    private static boolean loginPromptShown = false;

    @BindView(R.id.rlMyGold)
    RelativeLayout rlMyGold;
    @BindView(R.id.rlUnLogin)
    RelativeLayout rlUnLogin;
    @BindView(R.id.flTreasure)
    FrameLayout flTreasure;
    @BindView(R.id.layoutEggDare)
    RadiusRelativeLayout layoutEggDare;
    @BindView(R.id.layoutActivityReward)
    RadiusRelativeLayout layoutActivityReward;
    @BindView(R.id.tvOpenTodaySeeVideo)
    TextView tvOpenTodaySeeVideo;
    @BindView(R.id.tvMyGold)
    TextView tvMyGold;
    @BindView(R.id.tvImmediatelyLogin)
    TextView tvImmediatelyLogin;
    @BindView(R.id.tvCoinNum)
    TickerView tvCoinNum;
    @BindView(R.id.tvMoney)
    TextView tvMoney;
    @BindView(R.id.tvYuan)
    TextView tvYuan;
    @BindView(R.id.ivRightArrow)
    ImageView ivRightArrow;
    @BindView(R.id.ivTreasure)
    ImageView ivTreasure;
    @BindView(R.id.tvTreasureCountdown)
    TextView tvTreasureCountdown;
    @BindView(R.id.eggDareLayout)
    TaskEggDareLayout eggDareLayout;
    @BindView(R.id.activityRewardLayout)
    ActivityRewardLayout activityRewardLayout;
    @BindView(R.id.tvMayDayEggDare)
    TextView tvMayDayEggDare;
    @BindView(R.id.tvEggCount)
    TextView tvEggCount;
    @BindView(R.id.tvTodayActivityDegree)
    TextView tvTodayActivityDegree;
    @BindView(R.id.tvActivityRewardTitle)
    TextView tvActivityRewardTitle;
    @BindView(R.id.tvActivityRewardTip)
    TextView tvActivityRewardTip;
    @BindView(R.id.flSign)
    RadiusLinearLayout flSign;
    @BindView(R.id.tvSignIn30Day)
    TextView tvSignIn30Day;
    @BindView(R.id.expandSignLayout)
    ExpandableLayout expandSignLayout;
    @BindView(R.id.layoutExpandSign)
    LinearLayout layoutExpandSign;
    @BindView(R.id.ivSignExpandArrow)
    ImageView ivSignExpandArrow;
    @BindView(R.id.tvMonthCoin)
    TextView tvMonthCoin;
    @BindView(R.id.signRecycler)
    RecyclerView signRecycler;
    @BindView(R.id.ivCarveUp)
    ImageView ivCarveUp;
    @BindView(R.id.tvCarveUpTip)
    TextView tvCarveUpTip;
    @BindView(R.id.recyclerDaily)
    RecyclerView recyclerDaily;
    @BindView(R.id.recyclerExclusive)
    RecyclerView recyclerExclusive;

    /**
     * The field is named tvClose, but it is bound to tvTopStatusBar; onClick finishes the activity
     * when that id is tapped.
     */
    @BindView(R.id.tvTopStatusBar)
    IconFontTextView tvClose;

    @BindView(R.id.tvLoginReward)
    TextView tvLoginReward;

    @BindView(R.id.tvSignInTheFirst)
    TextView tvSignInTheFirst;
    @BindView(R.id.tvSignInDay)
    TextView tvSignInDay;
    @BindView(R.id.tvSignInCoins)
    TextView tvSignInCoins;

    private SignInAdapter signInAdapter;
    private TaskWelfareAdapter dailyWelfareAdapter;
    private TaskWelfareAdapter exclusiveWelfareAdapter;
    /**
     * Taken from the wallet response and reset to 0 on failure or logout. It is passed to
     * openWallet and drives the egg dare minutes (value / 5) and the activity progress.
     */
    private int todayActivationCount = 0;
    /**
     * Set from the getSignIn response; it feeds signInAdapter.markSignedDays and the sign-in
     * entry's route.
     */
    private int signedDays = 0;
    /**
     * Keys are raw X concatenated with raw Y of each ACTION_UP; each value counts how often that
     * exact point was released.
     */
    private HashMap<String, Integer> touchCounts = new HashMap<>();
    private LoginPromptDialog loginDialog;

    // ==================== Handler for treasure countdown ====================

    private Handler countdownHandler = new Handler(Looper.myLooper()) {
        @Override
        public void handleMessage(@NonNull Message msg) {
            super.handleMessage(msg);
            // Each tick reads the remaining cooldown in ms and truncates it to seconds, e.g. 65500
            // -> 65. A negative value means the treasure is ready: the label is cleared, the icon
            // turns green and the loop stops. Otherwise the handler posts itself again one second
            // later.
            if (msg.what == 1) {
                int totalSeconds = (int) (TaskService.getInstance().getOpenTreasureRemaining() / 1000L);
                tvTreasureCountdown.setText(totalSeconds < 0 ? "" : TaskService.getInstance().formatMoney(totalSeconds));
                if (totalSeconds < 0) {
                    ivTreasure.setImageResource(R.mipmap.bg_test_task_green_treasure);
                } else {
                    countdownHandler.sendEmptyMessageDelayed(1, 1000);
                }
            }
        }
    };

    private void dismissLoginDialog() {
        // The null and isShowing check keeps a dialog that was never created or is already closed
        // from being dismissed.
        Dialog dialog = loginDialog;
        if (dialog != null && dialog.isShowing()) {
            loginDialog.dismiss();
        }
    }

    private void showPendingReward() {
        // Pending gold is kept in TaskService. It is shown once and then set to 0, so the next
        // onResume does not show it again; zero or a negative value shows nothing.
        int num = TaskService.getInstance().getTaskRewardGoldNum();
        if (num > 0) {
            new RewardToastDialog(context, num).show();
            TaskService.getInstance().setTaskRewardGoldNum(0);
        }
    }

    // ==================== Data Loading ====================

    private void loadDailyWelfare() {
        List<WelfareEntity> list = new ArrayList<>();

        // Reward video
        WelfareEntity w1 = new WelfareEntity();
        // The title is filled with both counts, e.g. 3 and 5 gives an incomplete entry, while 5
        // and 5 marks it completed.
        int watchCount = TaskService.getInstance().getWatchSmallVideoCount();
        int taskLimit = TaskService.getInstance().getRewardVideoTaskLimit();
        w1.title = getString(R.string.watch_reward_video_task, watchCount, taskLimit);
        w1.isCompleted = watchCount >= taskLimit;
        w1.subTitle = "看福利小视频，金币免费领";
        w1.coinUnit = "高额";
        w1.isNew = 1;
        // A tap passes this route to openDailyWelfare, which hands it to DeepLinkHandler and, when
        // that finishes, refreshes the video progress row.
        w1.jumpRouter = "lj://reward_video?gold=288";
        w1.goText = "去赚钱";
        list.add(w1);

        // Medal palace
        WelfareEntity medal = new WelfareEntity();
        medal.title = "勋章殿堂";
        medal.subTitle = "成就越高，赚的越多";
        medal.coinUnit = "+10000";
        medal.jumpRouter = "lj://medal";
        medal.goText = "去领取";
        list.add(medal);

        // Publish video (conditional)
        if (TaskService.getInstance().isPublishVideoEnabled()) {
            WelfareEntity pub = new WelfareEntity();
            pub.title = "发布视频涨粉丝";
            pub.subTitle = "发布精彩视频，下个明星就是你";
            pub.coinUnit = "高额";
            pub.jumpRouter = "lj://video_select?from=task";
            pub.goText = "去发布";
            list.add(pub);
        }

        // Activity leaderboard
        WelfareEntity leaderboard = new WelfareEntity();
        leaderboard.title = "活跃排行榜";
        leaderboard.subTitle = "超高人气等您来PK";
        leaderboard.jumpRouter = "lj://rank";
        leaderboard.goText = "去查看";
        leaderboard.isActivation = true;
        list.add(leaderboard);

        // Daily sign-in
        WelfareEntity signIn = new WelfareEntity();
        signIn.title = "每日签到";
        // The 30-day totals here must match the ones initViews writes to tvMonthCoin for VIP and
        // non-VIP users.
        if (UserManager.getInstance().isVip()) {
            signIn.subTitle = "连续签到30天可获得11948金币";
        } else {
            signIn.subTitle = "连续签到30天可获得24848金币";
        }
        signIn.coinUnit = "明日+50";
        // It starts at day 0; loadSignInInfo later calls updateSignInRoute(signedDays) once the
        // server replies.
        signIn.jumpRouter = "lj://sign_in?day=0";
        signIn.goText = "去查看";
        list.add(signIn);

        // setNewData replaces the whole list. loadExtraWelfare later appends server entries with
        // addData, so this must run first or those entries would be wiped.
        dailyWelfareAdapter.setNewData(list);
    }

    private void loadExclusiveWelfare() {
        List<WelfareEntity> list = new ArrayList<>();

        // Store comment
        if (TaskService.getInstance().isStoreCommentEnabled() && !RomUtils.isHuawei()) {
            WelfareEntity comment = new WelfareEntity();
            comment.title = "去商店好评";
            comment.subTitle = "5星好评，金币翻倍领";
            comment.coinUnit = "最高+20000";
            comment.jumpRouter = "lj://store_comment";
            comment.goText = "去好评";
            list.add(comment);
        }

        // Invite friends
        if (TaskService.getInstance().isInviteEnabled()) {
            WelfareEntity invite = new WelfareEntity();
            invite.title = "邀请好友";
            invite.subTitle = TaskService.getInstance().getInviteSubTitle();
            invite.coinUnit = TaskService.getInstance().getInviteCoinUnit();
            invite.isNew = 1;
            // isCash and isActivation both follow the same hidden flag: hidden gives 0 and false,
            // shown gives 1 and true.
            invite.isCash = !TaskService.getInstance().isInviteCashHidden() ? 1 : 0;
            invite.isActivation = !TaskService.getInstance().isInviteCashHidden();
            invite.jumpRouter = "lj://invite_friends";
            invite.goText = "去邀请";
            list.add(invite);

            // Enter invite code
            WelfareEntity enterCode = new WelfareEntity();
            enterCode.title = "填写邀请码";
            enterCode.subTitle = "新用户7日内可填写";
            enterCode.coinUnit = "+100";
            enterCode.jumpRouter = "lj://input_invite_code";
            enterCode.goText = "去填写";
            list.add(enterCode);
        }

        // Short video app trial (conditional)
        if (TaskService.getInstance().isShortVideoTrialEnabled()) {
            WelfareEntity appTrial = new WelfareEntity();
            appTrial.title = "辣椒短视频";
            appTrial.subTitle = "体验5秒即可领取奖励";
            appTrial.coinUnit = "+666";
            appTrial.jumpRouter = "lj://jump_app?package=com.chilliv.shortvideo";
            appTrial.goText = "去看看";
            list.add(appTrial);
        }

        // Activities
        List<ActivityConfig> configs = TaskService.getInstance().getActivityConfigs();
        // A null or empty config list adds no activity entries. Configs with an empty id are
        // skipped one by one.
        if (!com.blankj.utilcode.util.CollectionUtils.isEmpty(configs)) {
            for (ActivityConfig config : configs) {
                // A config with an empty id is skipped, while the rest of the list is still
                // processed.
                if (!StringUtils.isEmpty(config.id)) {
                    WelfareEntity act = new WelfareEntity();
                    act.title = config.title;
                    act.subTitle = config.content;
                    act.jumpRouter = config.jumpRouter;
                    act.goText = config.btnText;
                    act.coinUnit = "";
                    act.copyText = config.copyText;
                    act.isActivation = true;
                    list.add(act);
                }
            }
        }

        // Single configured activity, copy text optionally decrypted
        ActivityConfig partyConfig = TaskService.getInstance().getPartyConfig();
        if (partyConfig != null && !StringUtils.isEmpty(partyConfig.id)) {
            WelfareEntity party = new WelfareEntity();
            // Decryption runs only when the flag is set and the text is not empty. The result is
            // written back into copyText on the config object that getPartyConfig returned.
            if (partyConfig.isDecryptBinary && !StringUtils.isEmpty(partyConfig.copyText)) {
                partyConfig.copyText = EncryptionUtil.generateBinaryDecrypt(partyConfig.copyText);
            }
            party.title = partyConfig.title;
            party.subTitle = partyConfig.content;
            party.jumpRouter = partyConfig.jumpRouter;
            party.goText = partyConfig.btnText;
            // coinUnit comes from the config's subTitle, while the entry's subTitle comes from
            // content.
            party.coinUnit = partyConfig.subTitle;
            party.copyText = partyConfig.copyText;
            party.isActivation = true;
            list.add(party);
        }

        exclusiveWelfareAdapter.setNewData(list);
    }

    // ==================== Sign expansion ====================

    private void onSignExpansionChanged(float ratio, int expand) {
        // expand 0 is the state that shows the monthly total with the arrow at 0°; any other value
        // flips the arrow 180° and hides the total. The ratio argument does not affect the result.
        if (expand == 0) {
            ivSignExpandArrow.setRotation(0);
            tvMonthCoin.setVisibility(View.VISIBLE);
            tvSignIn30Day.setText("签到30天得");
        } else {
            ivSignExpandArrow.setRotation(180);
            tvMonthCoin.setVisibility(View.GONE);
            tvSignIn30Day.setText("收起");
        }
    }

    private void onTreasureClicked() {
        // A tap before the cooldown ends does nothing. Otherwise it stamps now as the last open
        // time, which restarts the cooldown, shows the red icon, starts the countdown ticks and
        // then opens the exchange dialog.
        if (TaskService.getInstance().isTreasureReady()) {
            TaskService.getInstance().setOpenTreasureLastTime(System.currentTimeMillis());
            ivTreasure.setImageResource(R.mipmap.bg_test_task_red_treasure);
            countdownHandler.sendEmptyMessage(1);
            showExchangeDialog();
        }
    }

    private void updateLoginState() {
        boolean loggedIn = UserManager.getInstance().isLoggedIn();
        // INVISIBLE keeps the gold block's space in the layout when logged out, while the login
        // block uses GONE and collapses.
        rlMyGold.setVisibility(loggedIn ? View.VISIBLE : View.INVISIBLE);
        rlUnLogin.setVisibility(loggedIn ? View.GONE : View.VISIBLE);
        flTreasure.setVisibility(loggedIn ? View.VISIBLE : View.GONE);
    }

    private void loadSignInInfo() {
        if (UserManager.getInstance().isLoggedIn()) {
            // The daily task counters are reset before the sign-in request, whatever its result.
            TaskService.getInstance().resetDailyTasks();
            AppApi.getInstance().getSignIn(new ApiCallback<String>() {
                @Override
                public void onSuccess(String data) {
                    Result<SignInEntity> result = ParseJsonUtils.parseDataToResult(data, SignInEntity.class);
                    if (result.isOk() && result.data != null) {
                        SignInEntity entity = result.data;
                        // If the server says the user has not signed in today, checkSignInReward
                        // signs in, and its reply marks the grid again with the updated day count.
                        if (entity.isSignedToday == 0) {
                            checkSignInReward();
                        }
                        signedDays = entity.signedDays;
                        signInAdapter.markSignedDays(signedDays);
                        if (dailyWelfareAdapter != null) {
                            dailyWelfareAdapter.updateSignInRoute(signedDays);
                        }
                    } else {
                        // A failed or empty result treats the user as having no signed days, but
                        // it leaves the grid and route as they were.
                        signedDays = 0;
                    }
                }

                @Override
                public void onError(com.zhouyou.http.exception.ApiException e) {
                    signedDays = 0;
                }
            });
            // The wallet request is sent alongside the sign-in request and does not wait for it.
            loadWithdrawInfo();
        } else {
            // When logged out, both counters reset locally and no request is made.
            todayActivationCount = 0;
            signedDays = 0;
        }
    }

    private void showExchangeDialog() {
        // The dialog shows the ticker's current text; its confirm action claims gold through
        // claimGoldReward.
        String amount = tvCoinNum.getText();
        TreasureDialog dialog = new TreasureDialog(context, amount, () -> claimGoldReward());
        dialog.show();
    }

    private void showLoginDialog() {
        // Any open prompt is closed first so two login dialogs never stack.
        dismissLoginDialog();
        loginDialog = new LoginPromptDialog(this, AppActions::openLogin);
        loginDialog.show();
    }

    @Override
    @SuppressLint("ClickableViewAccessibility")
    protected void initViews() {
        boolean loggedIn = UserManager.getInstance().isLoggedIn();

        // Sign-in grid (7 columns)
        signRecycler.setLayoutManager(new GridLayoutManager(context, 7));
        // The grid starts from the local list in TaskService; server-signed days are marked later
        // by the sign-in callbacks.
        signInAdapter = new SignInAdapter();
        signRecycler.setAdapter(signInAdapter);
        signInAdapter.setNewData(TaskService.getInstance().getSignInList(context));

        // Sign-in expandable
        expandSignLayout.setOnExpansionUpdateListener((ratio, expand) ->
                onSignExpansionChanged(ratio, expand));

        // Daily welfare list
        LinearLayoutManager dailyLayout = new LinearLayoutManager(context, LinearLayoutManager.VERTICAL, false) {
            @Override
            public boolean canScrollVertically() {
                // Returning false turns off this list's own vertical scrolling.
                return false;
            }
        };
        recyclerDaily.setLayoutManager(dailyLayout);
        // The adapter passes the tapped entry's route string to openDailyWelfare.
        dailyWelfareAdapter = new TaskWelfareAdapter(r -> openDailyWelfare(r));
        recyclerDaily.setAdapter(dailyWelfareAdapter);
        loadDailyWelfare();

        // Exclusive welfare list
        LinearLayoutManager exclusiveLayout = new LinearLayoutManager(context, LinearLayoutManager.VERTICAL, false) {
            @Override
            public boolean canScrollVertically() {
                return false;
            }
        };
        recyclerExclusive.setLayoutManager(exclusiveLayout);
        exclusiveWelfareAdapter = new TaskWelfareAdapter(r -> openExclusiveWelfare(r));
        recyclerExclusive.setAdapter(exclusiveWelfareAdapter);
        loadExclusiveWelfare();

        // Treasure button
        TreasureTouchListener touchListener = new TreasureTouchListener();
        // setClickAction returns the listener, so the click action is attached and the listener
        // installed in one step.
        flTreasure.setOnTouchListener(touchListener.setClickAction(() -> onTreasureClicked()));
        boolean ready = TaskService.getInstance().isTreasureReady();
        ivTreasure.setImageResource(ready ? R.mipmap.bg_test_task_green_treasure : R.mipmap.bg_test_task_red_treasure);
        // A ready treasure shows green with no ticking; otherwise the countdown starts at once.
        if (!ready) {
            countdownHandler.sendEmptyMessage(1);
        }

        // Egg dare layout
        eggDareLayout.setOnEggDareListener(new TaskEggDareLayout.OnEggDareListener() {
            @Override
            public void onNotEnough(int remaining, int level) {
                // The claim runs only when remaining is zero or below; a positive remaining does
                // nothing.
                if (remaining <= 0) {
                    claimReward(TaskService.getInstance().getTaskRewardAmount(),
                            new RewardCallback() {
                                @Override
                                public void onReward(int earnedGold) {
                                    super.onReward(earnedGold);
                                    // The level is marked claimed, then the same watch minutes are
                                    // set again so the layout redraws with the new state.
                                    TaskService.getInstance().setEggDareReward(level, true);
                                    eggDareLayout.setWatchMinutes(eggDareLayout.getWatchMinutes());
                                }

                                @Override
                                public void onError(String msg) {
                                    super.onError(msg);
                                    ToastUtils.showShort(msg);
                                }
                            });
                }
            }

            @Override
            public void onClaimed() {
                ToastUtils.showShort("已收金币");
            }
        });
        // The dare count shown here is generated by TaskService once, when the screen is built.
        tvEggCount.setText(String.valueOf(TaskService.getInstance().generateDareCount()));

        // Activity reward layout
        activityRewardLayout.setOnRewardListener(level -> claimActivityReward(level));

        // Monthly sign coins display
        boolean isVip = UserManager.getInstance().isVip();
        // Same VIP split and totals as the sign-in entry in loadDailyWelfare.
        tvMonthCoin.setText(getString(R.string.sign_gold_coin_num, isVip ? 11948 : 24848));
        tvSignInTheFirst.setText(isVip ? "签到第" : "签到");
        tvSignInDay.setText(isVip ? "30" : "7");
        tvSignInCoins.setText(isVip ? "5166" : "13488");

        // Must run after the adapters exist, because its callbacks call signInAdapter and
        // dailyWelfareAdapter.
        loadSignInInfo();

        // Show login prompt if first time
        if (!loggedIn && !loginPromptShown) {
            showLoginDialog();
            loginPromptShown = true;
        }

        // Fetch extra welfare from server
        if (loggedIn) {
            // Extra server entries are fetched only if the user is logged in when the screen is
            // built; onLoginSuccessEvent reloads only sign-in data.
            loadExtraWelfare();
        }

        // The accessibility services report is sent each time the screen is built.
        AccessibilityReporter.getInstance().reportAccessibilityServices(context);
    }

    @Override
    protected void injectAndBind() {
        // The ARouter injection runs before the ButterKnife view binding.
        ARouter.getInstance().inject(this);
        ButterKnife.bind(this);
    }

    @Override
    public boolean isPortraitOnly() {
        return false;
    }

    @Override
    protected boolean isTitleBarHidden() {
        return false;
    }

    @Override
    protected boolean isImmersiveEnabled() {
        return false;
    }

    @Override
    protected int getStatusBarColor() {
        return R.color.transparent;
    }

    @Override
    protected boolean isStatusBarDark() {
        return false;
    }

    @Override
    public boolean dispatchTouchEvent(MotionEvent event) {
        if (event.getAction() == MotionEvent.ACTION_UP) {
            try {
                // The key joins raw X and Y as strings, e.g. 120.0 and 340.5 give "120.0340.5";
                // the first release at a point stores 1.
                String key = event.getRawX() + String.valueOf(event.getRawY());
                if (touchCounts.containsKey(key)) {
                    int count = touchCounts.get(key);
                    touchCounts.put(key, count + 1);
                    // The count is compared before it is incremented. With a pixel count of 3, the
                    // fifth release at one point reads 4, which is greater than 3, so the whole
                    // map is reported and cleared, provided the feature is enabled.
                    if (count > TaskService.getInstance().getPixelCount() && TaskService.getInstance().isPixelEnabled()) {
                        AppApi.getInstance().reportAdError("taskPixel", "-100", ParseJsonUtils.toJson(touchCounts));
                        touchCounts.clear();
                    }
                } else {
                    touchCounts.put(key, 1);
                }
            } catch (IllegalArgumentException e) {
                e.printStackTrace();
            }
        }
        // Every event is still dispatched normally whether or not it was counted.
        return super.dispatchTouchEvent(event);
    }

    // ==================== Event Handlers ====================

    @EventSubscribe(threadMode = ThreadMode.MAIN)
    public void onAddGoldEvent(AddGoldEvent event) {
        // Balance data is reloaded only while the context's activity is alive.
        if (event != null && com.blankj.utilcode.util.ActivityUtils.isActivityAlive(context)) {
            // Only the wallet and the panels are refreshed; the sign-in data is not reloaded.
            loadWithdrawInfo();
        }
    }

    @OnClick({
            R.id.tvImmediatelyLogin, R.id.tvOpenTodaySeeVideo,
            R.id.tvTopStatusBar, R.id.ivRightArrow,
            R.id.layoutExpandSign, R.id.ivCarveUp, R.id.tvSignInTips,
            R.id.rlUnLogin, R.id.rlMyGold, R.id.iv_task_rule
    })
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.tvTopStatusBar:
                finish();
                break;

            case R.id.tvSignInTips:
                // The tips view sends this report only in debug builds; otherwise a tap does
                // nothing.
                if (BaseApplication.isDebug) {
                    AppApi.getInstance().reportTurnATurn(new ApiCallback<String>() {
                        @Override
                        public void onSuccess(String msg) {
                        }

                        @Override
                        public void onError(com.zhouyou.http.exception.ApiException e) {
                        }
                    });
                }
                break;

            case R.id.tvImmediatelyLogin:
            case R.id.rlUnLogin:
                AppActions.openLogin();
                break;

            case R.id.tvOpenTodaySeeVideo:
            case R.id.rlMyGold:
                if (UserManager.getInstance().isLoggedIn()) {
                    // The wallet opens with today's activation count; a tap while logged out is
                    // ignored.
                    AppActions.openWallet(todayActivationCount);
                }
                break;

            case R.id.ivRightArrow:
            case R.id.iv_task_rule:
                new RuleDialog(context, ResourceHelper.getString(R.string.task_center_comment_title),
                        ResourceHelper.getString(R.string.chil_video_task_center_comment_two)).show("RuleDialog");
                break;

            case R.id.layoutExpandSign:
                // Toggles the sign-in grid; onSignExpansionChanged updates the arrow and labels as
                // it moves.
                if (expandSignLayout.isExpanded()) {
                    expandSignLayout.collapse();
                } else {
                    expandSignLayout.expand();
                }
                break;

            case R.id.ivCarveUp:
                if (UserManager.getInstance().isLoggedIn()) {
                    int carveCount = TaskService.getInstance().getCarveUpCount();
                    // Three claims a day: counts 0, 1 and 2 start a rewarded ad, and 3 or more
                    // only shows the limit toast.
                    if (carveCount < 3) {
                        claimReward(TaskService.getInstance().getTaskRewardAmount(), new RewardCallback() {
                            @Override
                            public void onReward(int earnedGold) {
                                super.onReward(earnedGold);
                                // The counter goes up only after a successful reward, so a failed
                                // ad does not use up a claim.
                                TaskService.getInstance().increaseCraveUpGold();
                            }

                            @Override
                            public void onError(String msg) {
                                super.onError(msg);
                                ToastUtils.showShort(msg);
                            }
                        });
                    } else {
                        ToastUtils.showShort("今日瓜分次数已用完，请明日再来~");
                    }
                } else {
                    AppActions.openLogin();
                }
                break;

            default:
                break;
        }
    }

    private void openDailyWelfare(String link) {
        DeepLinkHandler.getInstance().handleDeepLink(Uri.parse(link), context,
                new RewardCallback() {
                    @Override
                    public void onFinish() {
                        super.onFinish();
                        // When the deep-link flow finishes, the video-progress row is refreshed so
                        // the watch count stays current.
                        dailyWelfareAdapter.updateRewardVideoProgress();
                    }
                });
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Pending countdown messages are dropped so the handler does not touch views after
        // destroy.
        countdownHandler.removeCallbacksAndMessages(null);
        GoldRewardManager.getInstance().release();
        InterstitialAdLoader.getInstance().destroy2();
    }

    private void openExclusiveWelfare(String link) {
        // Unlike daily entries, no completion callback is passed, so nothing refreshes when the
        // flow ends.
        DeepLinkHandler.getInstance().handleDeepLink(Uri.parse(link), context);
    }

    private void claimActivityReward(int level) {
        // This claim uses the bonus amount, while egg dare and carve-up claims use the plain task
        // reward amount.
        claimReward(TaskService.getInstance().getTaskRewardWithBonus(), new RewardCallback() {
            @Override
            public void onReward(int earnedGold) {
                super.onReward(earnedGold);
                // Marks the level claimed, then sets the same progress again so the layout
                // redraws.
                TaskService.getInstance().setActiveDegreeReward(level, true);
                activityRewardLayout.setProgress(activityRewardLayout.getProgress());
            }

            @Override
            public void onError(String msg) {
                super.onError(msg);
                ToastUtils.showShort(msg);
            }
        });
    }

    @EventSubscribe(threadMode = ThreadMode.MAIN)
    public void onLoginSuccessEvent(LoginSuccessEvent event) {
        if (event != null && com.blankj.utilcode.util.ActivityUtils.isActivityAlive(context)) {
            // After login, the sign-in state and wallet are reloaded; updateLoginState runs on the
            // next onResume.
            loadSignInInfo();
        }
    }

    @Override
    protected void onPause() {
        super.onPause();

        if (activityRewardLayout != null) {
            // The null check guards the case where the view is not bound.
            activityRewardLayout.pauseAnimators();
        }
    }

    @Override
    protected void onResume() {
        super.onResume();

        if (activityRewardLayout != null) {
            activityRewardLayout.resumeAnimators();
        }
        // Login state is re-read on every resume, since the login screen may have been opened from
        // here.
        updateLoginState();
        showPendingReward();

        // When either check is true, a toast is shown and the app exits after 1000 ms. The check
        // repeats on every resume.
        if (AppUtils.isAppDebug() || Debug.isDebuggerConnected()) {
            ToastUtils.showShort("请勿在调试模式下运行");
            ThreadUtils.runOnUiThreadDelayed(AppUtils::exitApp, 1000L);
        }
    }

    private void claimGoldReward() {
        // With a null callback, a claim only shows the reward toast dialog or the error toast.
        claimReward(TaskService.getInstance().getTaskRewardAmount(), null);
    }

    private void claimReward(int amount, RewardCallback callback) {
        GoldRewardManager.getInstance().showRewardAd(context, amount, new GoldRewardManager.RewardCallback() {
            @Override
            public void onReward(int earnedGold) {
                // On success, the callback and the toast run only while the context's activity is
                // alive. On error, the toast is shown with no such check.
                if (com.blankj.utilcode.util.ActivityUtils.isActivityAlive(context)) {
                    if (callback != null) {
                        callback.onReward(earnedGold);
                    }
                    // The dialog shows the gold reported by the ad manager, not the amount that
                    // was requested.
                    new RewardToastDialog(context, earnedGold).show();
                }
            }

            @Override
            public void onError(String msg) {
                // On error the task callback runs first, then this toast. Callers that also toast
                // in onError show the message twice.
                if (callback != null) {
                    callback.onError(msg);
                }
                ToastUtils.showShort(msg);
            }
        });
    }

    private void loadWithdrawInfo() {
        AppApi.getInstance().getMyWallet(new ApiCallback<String>() {
            @Override
            public void onSuccess(String data) {
                Result<WithdrawAmountEntity> result = ParseJsonUtils.parseDataToResult(data, WithdrawAmountEntity.class);
                if (result.isOk() && result.data != null) {
                    int gold = result.data.totalGoldNum;
                    // A zero or negative balance shows fixed zero texts instead of formatting the
                    // value.
                    if (gold <= 0) {
                        tvCoinNum.setText("0.00");
                        tvMoney.setText("约0.00元");
                    } else {
                        tvCoinNum.setText("" + gold);
                        DecimalFormat format = new DecimalFormat("#0.00");
                        // The amount is divided by 10000 and given two decimals, e.g. 25000
                        // becomes "约2.50元".
                        tvMoney.setText("约" + format.format(gold / 10000.0f) + "元");
                    }
                    todayActivationCount = result.data.todayActivation;
                    // Integer division: 23 activations give 4 egg dare minutes.
                    int eggCount = todayActivationCount / 5;
                    eggDareLayout.setWatchMinutes(eggCount);
                    activityRewardLayout.setProgress(todayActivationCount);
                    tvTodayActivityDegree.setText("" + todayActivationCount);
                } else {
                    todayActivationCount = 0;
                    // On a failed result, the code is passed to the security handler and the login
                    // views are refreshed, since the session state may have changed.
                    AppSecurityUtils.handleErrorCode(result.code);
                    updateLoginState();
                }
            }

            @Override
            public void onError(com.zhouyou.http.exception.ApiException e) {
                // A network error only resets the count; the shown balance is left unchanged.
                todayActivationCount = 0;
            }
        });
    }

    private void checkSignInReward() {
        AppApi.getInstance().signIn(new ApiCallback<String>() {
            @Override
            public void onSuccess(String data) {
                Result<SignInEntity> result = ParseJsonUtils.parseDataToResult(data, SignInEntity.class);
                // Only a result that says signed today updates the grid, reloads the wallet and
                // opens the sign-in dialog.
                if (result.isOk() && result.data != null && result.data.isSignedToday == 1) {
                    signInAdapter.markSignedDays(result.data.signedDays);
                    loadWithdrawInfo();
                    // Confirming the dialog starts a rewarded ad claim for the sign-in bonus.
                    new SignInDialog(context, result.data.signedDays, () -> claimSignInReward())
                            .show("SignInDialog");
                }
            }

            private void claimSignInReward() {
                // The claim amount comes from getTaskLimit, and the callback is an empty
                // RewardCallback.
                claimReward(TaskService.getInstance().getTaskLimit(),
                        new RewardCallback() {
                        });
            }

            // Sign-in errors are ignored; the grid keeps what getSignIn showed.
            @Override
            public void onError(com.zhouyou.http.exception.ApiException e) {
            }
        });
    }

    private void loadExtraWelfare() {
        AppApi.getInstance().getTaskList(new ApiCallback<String>() {
            @Override
            public void onSuccess(String data) {
                if (com.blankj.utilcode.util.ActivityUtils.isActivityAlive(context)) {
                    // Server entries are parsed as a raw list result and then cast to
                    // WelfareEntity items.
                    Result result = ParseJsonUtils.parseListDataToResult(data, WelfareEntity.class);
                    // Entries are appended only when the list is not empty and the adapter exists,
                    // and only while the context's activity is alive.
                    if (result.isOk() && com.blankj.utilcode.util.CollectionUtils.isNotEmpty((Collection) result.data)
                            && dailyWelfareAdapter != null) {
                        // Appended after the local entries, so server items always come last.
                        dailyWelfareAdapter.addData((Collection<? extends WelfareEntity>) result.data);
                    }
                }
            }

            @Override
            public void onError(com.zhouyou.http.exception.ApiException e) {
            }
        });
    }

    @Override
    protected boolean isSwipeBackEnabled() {
        // Swipe-back is turned on for this screen.
        return true;
    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_task;
    }
}
