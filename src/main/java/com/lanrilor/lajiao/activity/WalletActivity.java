/*
 * Shows the signed-in user's gold wallet and submits a withdrawal. The layout loads from
 * `getLayoutId`, then `injectAndBind` binds views, then `initView` starts the name ticker, sets up
 * the two-column amount grid and may show an interstitial ad. `onResume` refreshes the balance
 * through `loadUserInfo`, which fills `todayWithdrawnGold`. `refreshLateCoins` and the withdraw
 * click both check the selected amount against that field. A withdrawal passes several local
 * checks, then sends a signed request and re-enables the button after the reply. Tapping a payout
 * method with no bound account starts the Alipay or WeChat binding flow, which saves the new
 * account ids into the stored user info.
 */
package com.lanrilor.lajiao.activity;

import android.content.Intent;
import android.graphics.Rect;
import android.view.View;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.recyclerview.widget.SimpleItemAnimator;

import app.ads.dialog.DeveloperSettingsDialog;
import app.ads.dialog.LottieLoadingDialog;
import app.ads.dialog.SimpleConfirmDialog;
import app.media.AlipayAuthHelper;
import app.media.AppSecurityUtils;
import app.remote.AppActions;
import app.remote.AppApi;
import app.remote.CommonAppTools;
import app.remote.ResourceHelper;
import app.task.TaskService;
import app.task.UserManager;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import event.AddGoldEvent;

import com.alibaba.android.arouter.facade.annotation.Autowired;
import com.alibaba.android.arouter.facade.annotation.Route;
import com.alibaba.android.arouter.launcher.ARouter;
import com.blankj.utilcode.util.ToastUtils;
import com.blankj.utilcode.util.ActivityUtils;
import com.blankj.utilcode.util.DeviceUtils;
import com.blankj.utilcode.util.EncryptUtils;
import com.blankj.utilcode.util.SizeUtils;
import com.blankj.utilcode.util.StringUtils;
import com.blankj.utilcode.util.AppUtils;
import com.blankj.utilcode.util.CollectionUtils;
import com.luck.picture.lib.R;
import com.dorbero.base.mei.BaseApplication;
import com.dorbero.base.mei.base.BaseActivity;
import com.dorbero.base.mei.entity.Result;
import com.dorbero.base.mei.utils.ParseJsonUtils;
import com.dorbero.base.mei.widget.radius.RadiusLinearLayout;
import com.dorbero.base.mei.widget.radius.RadiusTextView;
import com.lanrilor.lajiao.adapter.WithdrawAmountAdapter;
import com.lanrilor.lajiao.dialog.AdDialog;
import com.lanrilor.lajiao.dialog.RuleDialog;
import com.lanrilor.lajiao.dialog.StoreCommentDialog;
import com.lanrilor.lajiao.entity.UserInfoEntity;
import com.lanrilor.lajiao.entity.WithdrawAmountEntity;
import com.lanrilor.lajiao.utils.SocialUtil;
import com.lanrilor.lajiao.widget.VerticalScrollTextView;
import com.zhouyou.http.exception.ApiException;

import ad.feed.InterstitialAdLoader;

import callback.ApiCallback;

import java.text.DecimalFormat;
import java.util.List;
import java.util.UUID;

import net.arvin.socialhelper.callback.SocialLoginCallback;
import net.arvin.socialhelper.entities.ThirdInfoEntity;

import app.util.FastClickGuard;

import security.EnvironmentDetector;

@Route(path = "/my/wallet")
public class WalletActivity extends BaseActivity {
    @BindView(R.id.tv_title)
    TextView tvTitle;
    @BindView(R.id.tv_scroll_name)
    VerticalScrollTextView tvScrollName;
    @BindView(R.id.tv_alipay_way)
    TextView tvAlipayWay;
    @BindView(R.id.tv_wechat_way)
    TextView tvWechatWay;
    @BindView(R.id.progress_bar)
    ProgressBar progressBar;
    @BindView(R.id.recycler)
    RecyclerView recycler;
    @BindView(R.id.tv_withdraw)
    RadiusTextView tvWithdraw;
    @BindView(R.id.layout_desc)
    RadiusLinearLayout layoutDesc;
    @BindView(R.id.tv_my_money)
    TextView tvMoney;
    @BindView(R.id.tv_need_coins)
    TextView tvLateCoins;
    @BindView(R.id.tv_right)
    RadiusTextView tvRight;

    /**
     * Grid adapter for the withdrawable amounts; it reports each tap to `refreshLateCoins`, and
     * the withdraw click asks it for the selected gold.
     */
    private WithdrawAmountAdapter adapter;
    /**
     * Set from `todayGoldNum` in the wallet response, and reset to 0 when that request fails or
     * returns a non-token error; the selected amount is compared against it.
     */
    private int todayWithdrawnGold = 0;
    /**
     * Set only after a successful withdrawal, so a second attempt in the same screen instance is
     * stopped before any request is sent.
     */
    private boolean withdrawnToday = false;
    /**
     * At most one loading dialog is tracked; `showLoadingDialog` dismisses the previous one before
     * replacing this reference.
     */
    private LottieLoadingDialog loadingDialog;

    /**
     * Filled by ARouter from the "active" extra and later overwritten by `todayActivation` from
     * each wallet response.
     */
    @Autowired(name = "active")
    int todayActivation = 0;

    @Override
    protected int getLayoutId() {
        return R.layout.activity_my_wallet;
    }

    @Override
    protected void injectAndBind() {
        // Route extras are injected before ButterKnife binds the views.
        ARouter.getInstance().inject(this);
        ButterKnife.bind(this);
    }

    @Override
    protected void initView() {
        // The ticker holds each name for 3000 ms and animates the change over 800 ms; `onDestroy`
        // stops it.
        tvScrollName.setTextStillTime(3000);
        tvScrollName.setAnimTime(800);
        tvScrollName.startScroll();

        tvRight.setVisibility(View.VISIBLE);
        tvRight.setText("金币明细");
        tvTitle.setText("我的钱包");
        // Two columns, so even adapter positions fall in the left column and odd ones in the
        // right.
        recycler.setLayoutManager(new GridLayoutManager(this.activity, 2));
        ((SimpleItemAnimator) recycler.getItemAnimator()).setSupportsChangeAnimations(false);
        // Each tap on an amount updates the "coins still needed" hint for that entry.
        adapter = new WithdrawAmountAdapter((entity, position) -> refreshLateCoins(entity, position));
        recycler.setAdapter(adapter);
        // Example: if 16dp is 48 px, a left-column item gets left 48 and right 16, a right-column
        // item gets right 48 and left 16, and items from the second row on get a top of 24.
        final int padding = SizeUtils.dp2px(16f);
        // Guards against stacking a second copy of the spacing decoration if `initView` runs again
        // on the same RecyclerView.
        if (recycler.getItemDecorationCount() == 0) {
            recycler.addItemDecoration(new RecyclerView.ItemDecoration() {
                @Override
                public void getItemOffsets(@NonNull Rect outRect, @NonNull View view, @NonNull RecyclerView parent, @NonNull RecyclerView.State state) {
                    super.getItemOffsets(outRect, view, parent, state);
                    final int position = parent.getChildAdapterPosition(view);
                    if (position % 2 == 0) {
                        outRect.left = padding;
                        outRect.right = outRect.left / 3;
                    } else {
                        outRect.right = padding;
                        outRect.left = outRect.right / 3;
                    }
                    // Positions 0 and 1 form the first row (position / 2 is 0), so only later rows
                    // get top spacing.
                    if (position / 2 > 0) {
                        outRect.top = padding / 2;
                    }
                }
            });
        }
        // The progress bar stays visible until this request returns a response.
        loadWithdrawAmounts();
        // The ad is shown only when the interaction flag is on and the shared counter is even.
        // Because the counter rises on every open, at most every other visit shows it: counter 0
        // shows, 1 skips, 2 shows.
        if (TaskService.getInstance().isShowInteraction() && TaskService.counter % 2 == 0) {
            InterstitialAdLoader.getInstance().show(activity, new InterstitialAdLoader.AdCallback() {
                @Override
                public void onSuccess3() {
                    TaskService.getInstance().setExposureInteractionAd(true);
                }

                @Override
                public void onError() {
                }
            });
        }
        TaskService.counter++;
        // A bound WeChat id makes WeChat the preselected method; otherwise neither method starts
        // out selected.
        if (!StringUtils.isEmpty(UserManager.getInstance().getWxOpenId())) {
            tvAlipayWay.setSelected(false);
            tvWechatWay.setSelected(true);
        }
    }

    @OnClick
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.rule:
                new RuleDialog(activity, "提现规则", ResourceHelper.getString(R.string.str_effect_of_detox_treatment8))
                        .show("RuleDialog");
                break;
            case R.id.tv_right:
                AppActions.openGoldDetail();
                break;
            case R.id.help:
                AppActions.openHelp();
                break;
            case R.id.back:
                finish();
                break;
            case R.id.tv_alipay_way:
                // While Alipay withdrawal is disabled, tapping the Alipay option neither selects
                // it nor starts binding.
                if (TaskService.getInstance().isForbidZfbWithdraw()) {
                    ToastUtils.showShort("系统升级中，请使用微信提现");
                    return;
                }
                // With no Alipay id stored, tapping the option starts binding instead of selecting
                // it; selection then happens in the bind callback on success.
                if (StringUtils.isEmpty(UserManager.getInstance().getAliUserId())) {
                    ToastUtils.showShort("绑定支付宝ID");
                    bindAlipay();
                } else {
                    tvAlipayWay.setSelected(true);
                    tvWechatWay.setSelected(false);
                }
                break;
            case R.id.tv_wechat_way:
                // Same rule for WeChat: it is selected only once an open id is stored.
                if (StringUtils.isEmpty(UserManager.getInstance().getWxOpenId())) {
                    ToastUtils.showShort("绑定微信ID");
                    bindWechat();
                } else {
                    tvAlipayWay.setSelected(false);
                    tvWechatWay.setSelected(true);
                }
                break;
            case R.id.tv_withdraw:
                // Repeated taps within the guard's window are dropped.
                if (FastClickGuard.isFastClick()) return;
                if (adapter == null) return;
                // Selection state on the two method views is the only record of the chosen payout
                // method; the two flags are kept mutually exclusive by the click handlers.
                boolean alipay = tvAlipayWay.isSelected();
                boolean wepay = tvWechatWay.isSelected();
                if (!alipay && !wepay) {
                    ToastUtils.showShort("请选择提现方式");
                    return;
                }
                // A non-positive value means no amount is selected in the grid.
                int amount = adapter.getSelectedGold();
                if (amount <= 0) {
                    ToastUtils.showShort("请选择提现金额");
                    return;
                }
                // The request proceeds only when the selected gold does not exceed
                // `todayWithdrawnGold`. Example: selecting 3000 with 1000 recorded shows the
                // message with 2000 and stops.
                if ((amount - todayWithdrawnGold) > 0) {
                    ToastUtils.showShort(getString(R.string.current_balance1, ((amount - todayWithdrawnGold) <= 0 ? 0 : (amount - todayWithdrawnGold))));
                    return;
                }
                if (withdrawnToday) {
                    ToastUtils.showShort("今日已提现，请明日再来~");
                    return;
                }
                // Rooted devices and emulators are refused before any server call.
                if (DeviceUtils.isDeviceRooted() || DeviceUtils.isEmulator()) {
                    ToastUtils.showShort("root或模拟器机型有作弊风险~");
                    return;
                }
                if (CommonAppTools.isSpecialDevice()) {
                    new DeveloperSettingsDialog(this).show();
                    return;
                }
                // Environment checks that block the withdrawal when cheating tools are detected
                if (TaskService.getInstance().isShowYYBInteraction()) {
                    // `invalid` starts from the stored script-plug flag. Accessibility, the
                    // environment detector and multi-window mode each set both the flag and
                    // `invalid`. Enabled developer settings in a release build only set the stored
                    // flag, which takes effect on a later attempt.
                    boolean invalid = TaskService.getInstance().isScriptPlugEnabled();
                    if (AppSecurityUtils.isAccessibilityServiceEnabled(activity)) {
                        TaskService.getInstance().setScriptPlug(true);
                        invalid = true;
                    }
                    if (!BaseApplication.isDebug && DeviceUtils.isDevelopmentSettingsEnabled()) {
                        TaskService.getInstance().setScriptPlug(true);
                    }
                    // The detector must run `prepare`, then `collect`, then `analyze` before its
                    // result is read. Any exception from it is ignored, so the check then counts
                    // as passed.
                    try {
                        EnvironmentDetector detector = new EnvironmentDetector();
                        detector.prepare();
                        detector.collect();
                        detector.analyze();
                        if (detector.getResult().isAbnormal()) {
                            invalid = true;
                            TaskService.getInstance().setScriptPlug(true);
                        }
                    } catch (Exception ignored) {
                    }

                    if (CommonAppTools.isRunningInMultiWindow(activity)) {
                        invalid = true;
                        TaskService.getInstance().setScriptPlug(true);
                    }
                    if (invalid) {
                        new SimpleConfirmDialog(activity).show();
                        return;
                    }
                }
                {
                    // The button is disabled for the whole request and re-enabled in both
                    // callbacks, so one tap sends at most one request.
                    showLoadingDialog();
                    v.setEnabled(false);
                    String userId = UserManager.getInstance().getUserId();
                    // The order id joins a random UUID, the user id and the current time, so each
                    // attempt gets a distinct id, which is also covered by the signature.
                    String order = UUID.randomUUID().toString() + "_" + UserManager.getInstance().getUserId() + "_" + System.currentTimeMillis();
                    // Request signature over amount, way, user and order
                    String sign = EncryptUtils.encryptMD5ToString(amount + "&" + (alipay ? 1 : 0) + "&" + userId + "&" + order + "&lajiao");
                    // The way code is 1 for Alipay and 0 for WeChat, and it is the same value that
                    // was signed.
                    AppApi.getInstance().withdrawMoney(amount, alipay ? 1 : 0, order, sign, new ApiCallback<String>() {
                        @Override
                        public void onFailure(ApiException e) {
                            // Callbacks may arrive after the screen closes, so UI work is skipped
                            // once the activity is no longer alive.
                            if (ActivityUtils.isActivityAlive(activity)) {
                                dismissLoadingDialog();
                                ToastUtils.showShort("请稍后重试");
                                // The 400 ms delay keeps the button disabled briefly after the
                                // toast before another tap is accepted.
                                postDelayed2(() -> enableOnFail(v), 400);
                            }
                        }

                        private static void enableOnFail(View v) {
                            v.setEnabled(true);
                        }

                        @Override
                        public void onResponse(String str) {
                            if (ActivityUtils.isActivityAlive(activity)) {
                                Result result = ParseJsonUtils.parseDataToResult(str, String.class);
                                // On success the balance is reloaded, further withdrawals are
                                // blocked for this screen, a negative `AddGoldEvent` lets
                                // subscribers subtract the gold, and the comment dialog receives
                                // the amount and the returned data string.
                                if (result.isOk()) {
                                    loadUserInfo();
                                    withdrawnToday = true;
                                    eventbus.EventBus.getDefault().post(new AddGoldEvent(-amount));
                                    new StoreCommentDialog(activity, amount, (String) result.data).showDialog();
                                } else if (((!StringUtils.isEmpty(result.message) && result.message.contains("余额")) || result.code == 100012)) {
                                    new AdDialog(activity, result.message).showDialog();
                                } else {
                                    ToastUtils.showShort(StringUtils.isEmpty(result.message) ? "提现失败" : result.message);
                                }
                                // The loading dialog is dismissed and the button re-enabled for
                                // every parsed result, success or not.
                                dismissLoadingDialog();
                                postDelayed2(() -> enableOnSuccess(v), 400);
                            }
                        }

                        private static void enableOnSuccess(View v) {
                            v.setEnabled(true);
                        }
                    });

                }
                break;
            default:
                break;
        }
    }

    /**
     * Requires the Alipay app. It obtains an auth code, exchanges it through `authALI`, and on
     * success selects Alipay and writes the returned Alipay id and name into the saved user info.
     */
    private void bindAlipay() {
        if (!AppSecurityUtils.isAlipayInstalled(activity)) {
            ToastUtils.showShort("未安装支付宝");
            return;
        }
        showProgress("授权中...", true);
        AlipayAuthHelper.getInstance().startAuth(this, new AlipayAuthHelper.AuthCallback() {
            @Override
            public void onSuccess(String authCode) {
                // An empty auth code ends the flow here without calling the server.
                if (StringUtils.isEmpty(authCode)) return;
                AppApi.getInstance().authALI(authCode, new ApiCallback<String>() {
                    @Override
                    public void onFailure(ApiException e) {
                        ToastUtils.showShort("绑定失败");
                        dismissProgress();
                    }


                    @Override
                    public void onResponse(String str) {
                        dismissProgress();
                        Result<UserInfoEntity> result = ParseJsonUtils.parseDataToResult(str, UserInfoEntity.class);
                        if (result.isOk()) {
                            ToastUtils.showShort("绑定成功");
                            tvAlipayWay.setSelected(true);
                            tvWechatWay.setSelected(false);
                            // Only the two Alipay fields are changed on the stored user info
                            // before it is saved back.
                            UserInfoEntity info = UserManager.getInstance().getUserInfo();
                            info.aliUserId = result.getData().aliUserId;
                            info.aliUsername = result.getData().aliUsername;
                            UserManager.getInstance().saveUserInfo(info);
                        } else {
                            ToastUtils.showShort(result.message);
                        }
                    }
                });
            }

            @Override
            public void onFail() {
                dismissProgress();
                ToastUtils.showShort("绑定失败");
            }

        });
    }

    /**
     * Requires WeChat to be installed; it logs in through the social helper and sends the open id,
     * nickname, avatar and union id to `authWX`.
     */
    private void bindWechat() {
        if (!AppUtils.isAppInstalled("com.tencent.mm")) {
            ToastUtils.showShort("未安装微信");
            return;
        }
        showProgress("授权中...", true);
        SocialUtil.INSTANCE.socialHelper.loginWX(this, new SocialLoginCallback() {
            @Override
            public void loginSuccess(ThirdInfoEntity info) {
                if (info == null) return;
                AppApi.getInstance().authWX(info.getOpenId(), info.getNickname(), info.getAvatar(), info.getUnionId(), new ApiCallback<String>() {
                    @Override
                    public void onFailure(ApiException e) {
                        ToastUtils.showShort("绑定失败");
                        dismissProgress();
                    }

                    @Override
                    public void onResponse(String str) {
                        dismissProgress();
                        Result<UserInfoEntity> result = ParseJsonUtils.parseDataToResult(str, UserInfoEntity.class);
                        if (result.isOk()) {
                            ToastUtils.showShort("绑定成功");
                            tvAlipayWay.setSelected(false);
                            tvWechatWay.setSelected(true);
                            UserInfoEntity userInfo = UserManager.getInstance().getUserInfo();
                            // The open id and nickname come from the login result, not from the
                            // server response.
                            userInfo.wxOpenId = info.getOpenId();
                            userInfo.wxOpenName = info.getNickname();
                            UserManager.getInstance().saveUserInfo(userInfo);
                        } else {
                            ToastUtils.showShort(result.message);
                        }
                    }
                });
            }

            @Override
            public void socialError(String reasonMsg) {
                dismissProgress();
                ToastUtils.showShort("绑定失败");
            }
        });
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Stops the ticker's timed scrolling when the screen is destroyed.
        if (tvScrollName != null) tvScrollName.stopScroll();
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Refreshing here updates the balance and `todayWithdrawnGold` after returning from any
        // other screen, and clears a loading dialog left over from a withdrawal.
        loadUserInfo();
        dismissLoadingDialog();
    }

    /**
     * Fetches the wallet summary. On success it updates the per-day fields and the displayed
     * amount. An invalid token logs the user out and restarts at HomeActivity in a fresh task;
     * other errors and network failures reset the display to 0.00 and `todayWithdrawnGold` to 0.
     */
    private void loadUserInfo() {
        AppApi.getInstance().getMyWallet(new ApiCallback<String>() {
            @Override
            public void onResponse(String str) {
                if (ActivityUtils.isActivityAlive(activity)) {
                    Result<WithdrawAmountEntity> result = ParseJsonUtils.parseDataToResult(str, WithdrawAmountEntity.class);
                    if (result.isOk()) {
                        DecimalFormat df = new DecimalFormat("#0.00");
                        // A success with no data leaves all fields and the display unchanged.
                        if (result.data == null) return;
                        todayWithdrawnGold = result.data.todayGoldNum;
                        todayActivation = result.data.todayActivation;
                        // A total of 0 leaves the previous text. Otherwise 10000 gold count as one
                        // unit: 25000 gold shows as 2.50 with two decimals.
                        if (result.data.totalGoldNum != 0) {
                            try {
                                tvMoney.setText("约" + df.format(result.data.totalGoldNum / 10000f) + "元");
                            } catch (Exception ignored) {
                            }
                        }
                    } else {
                        if (AppSecurityUtils.isTokenInvalid(result.code)) {
                            UserManager.getInstance().logout();
                            Intent intent = new Intent(activity, HomeActivity.class);
                            intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK |
                                    Intent.FLAG_ACTIVITY_CLEAR_TASK);
                            activity.startActivity(intent);
                            activity.finish();
                        } else {
                            tvMoney.setText("0.00");
                            todayWithdrawnGold = 0;
                            if (!StringUtils.isEmpty(result.message)) {
                                ToastUtils.showShort(result.message);
                            }
                        }
                    }
                }
            }

            @Override
            public void onFailure(ApiException e) {
                if (ActivityUtils.isActivityAlive(activity)) {
                    tvMoney.setText("0.00");
                    todayWithdrawnGold = 0;
                }
            }
        });
    }

    /**
     * Shows how much gold the chosen amount exceeds `todayWithdrawnGold` by. Example: an entry of
     * 5000 with 3000 recorded gives 2000 and shows the hint; a value of 0 or less hides it, and
     * `INVISIBLE` keeps its space in the layout.
     */
    private void refreshLateCoins(WithdrawAmountEntity entity, int position) {
        int last = entity.gold - todayWithdrawnGold;
        layoutDesc.setVisibility(last > 0 ? View.VISIBLE : View.INVISIBLE);
        if (last > 0)
            tvLateCoins.setText(getString(R.string.current_balance1, last <= 0 ? 0 : last));
    }

    /**
     * No dialog is created once the activity is finishing or destroyed.
     */
    private void showLoadingDialog() {
        dismissLoadingDialog();
        if (ActivityUtils.isActivityAlive(this)) {
            loadingDialog = new LottieLoadingDialog(this.activity);
            loadingDialog.show();
        }
    }

    /**
     * Does nothing when no dialog exists or it is already hidden.
     */
    private void dismissLoadingDialog() {
        if (ActivityUtils.isActivityAlive(this)) {
            if (loadingDialog != null && loadingDialog.isShowing()) {
                loadingDialog.dismiss();
            }
        }
    }

    /**
     * Loads the list of withdrawable amounts into the grid. An empty list leaves the grid
     * unchanged, and a network failure leaves the progress bar showing.
     */
    private void loadWithdrawAmounts() {
        AppApi.getInstance().getGoldConfigList(new ApiCallback<String>() {
            @Override
            public void onResponse(String str) {
                if (ActivityUtils.isActivityAlive(activity)) {
                    progressBar.setVisibility(View.GONE);
                    Result<List<WithdrawAmountEntity>> result = ParseJsonUtils.parseListDataToResult(str, WithdrawAmountEntity.class);
                    if (result.isOk()) {
                        if (CollectionUtils.isNotEmpty(result.data)) {
                            adapter.setList(result.data);
                        }
                    } else {
                        ToastUtils.showShort(StringUtils.isEmpty(result.message) ? "获取金额失败~请重试" : result.message);
                    }
                }
            }

            @Override
            public void onFailure(ApiException e) {
            }
        });
    }
}
