/*
 * Settings screen. initData sets three switches from stored SPUtils booleans, and each change is
 * written straight back under the same key. The edit-info, account-security and invite rows and
 * the exit button show only when UserManager reports a login. Every tappable row goes into the
 * single onClick, which switches on the view id to open other screens, check for updates, clear
 * the image cache, start children-mode dialogs or log out. Both children-mode paths end in
 * updateChildrenModeText, so the label always reflects ChildrenModeManager's current state rather
 * than what the dialog did.
 */
package com.lanrilor.lajiao.activity;

import android.content.Intent;
import android.view.View;
import android.widget.CompoundButton;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import base.BaseDialog2;
import children.ChildrenModeManager;
import app.ads.dialog.ConfirmDialog;
import dialog.PasswordVerifyDialog;
import app.ads.dialog.QqDialog;
import app.ads.dialog.PasswordDialog;
import app.remote.AppActions;
import app.remote.ResourceHelper;
import app.task.TaskService;
import app.task.UserManager;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.alibaba.android.arouter.facade.annotation.Route;
import com.alibaba.android.arouter.launcher.ARouter;
import com.blankj.utilcode.util.ActivityUtils;
import com.blankj.utilcode.util.AppUtils;
import com.blankj.utilcode.util.SPUtils;
import com.blankj.utilcode.util.ToastUtils;
import com.bumptech.glide.Glide;
import com.dorbero.base.mei.BaseApplication;
import com.dorbero.base.mei.base.BaseActivity;
import com.dorbero.base.mei.widget.radius.RadiusTextView;
import com.dorbero.base.mei.widget.switchbutton.SwitchButton;
import com.lanrilor.lajiao.R;

import java.util.concurrent.Executors;

/**
 * The ARouter route lets other screens open this activity by path rather than by class.
 */
@Route(path = "/sys/setting")
public class SettingActivity extends BaseActivity {
    @BindView(R.id.iv_bar_back)
    ImageView ivBarBack;
    @BindView(R.id.tv_title)
    TextView tvTitle;
    @BindView(R.id.tv_right)
    RadiusTextView tvRightNext;
    @BindView(R.id.tv_save_draft)
    RadiusTextView tvSaveDraft;
    @BindView(R.id.tv_version)
    RadiusTextView tvVersion;
    @BindView(R.id.ll_edit_info)
    LinearLayout llEditInfo;
    @BindView(R.id.ll_video)
    LinearLayout llVideo;
    @BindView(R.id.ll_account_security)
    LinearLayout llAccountSecurity;
    @BindView(R.id.sb_notification)
    SwitchButton sbNotification;
    @BindView(R.id.ll_notification)
    LinearLayout llNotification;
    @BindView(R.id.ll_update)
    LinearLayout llUpdate;
    @BindView(R.id.ll_novel)
    LinearLayout llNovel;
    @BindView(R.id.ll_invite)
    LinearLayout llInvite;
    @BindView(R.id.ll_feedback)
    LinearLayout llFeedback;
    @BindView(R.id.ll_about)
    LinearLayout llAbout;
    @BindView(R.id.ll_clear_cache)
    LinearLayout llClearCache;
    @BindView(R.id.ll_service)
    LinearLayout llService;
    @BindView(R.id.tv_exit)
    RadiusTextView tvExit;
    @BindView(R.id.iv_push_tip)
    ImageView ivPushTip;
    @BindView(R.id.sb_personal_push)
    SwitchButton sbPersonalPush;
    @BindView(R.id.ll_personal_push)
    LinearLayout llPersonalPush;
    @BindView(R.id.iv_ad_tip)
    ImageView ivAdTip;
    @BindView(R.id.sb_personal_ad_show)
    SwitchButton sbPersonalAdShow;
    @BindView(R.id.ll_personal_ad_show)
    LinearLayout llPersonalAdShow;
    @BindView(R.id.tv_update_point)
    RadiusTextView tvUpdatePoint;
    @BindView(R.id.tv_update_tip)
    TextView tvUpdateTip;
    @BindView(R.id.children_mode_layout)
    LinearLayout childrenModeLayout;
    @BindView(R.id.tv_children_mode)
    TextView tvChildrenMode;
    @BindView(R.id.ll_my_msg)
    LinearLayout llMyMsg;

    @Override
    protected int getLayoutId() {
        return 2131558448;
    }

    @Override
    protected void initView() {
        // initData dereferences the bound fields, so it relies on this bind having already run.
        ARouter.getInstance().inject(this);
        ButterKnife.bind(this);
    }

    @Override
    protected void initData() {
        tvTitle.setText("设置");
        // Each switch is set from its stored value before its listener is attached, so restoring
        // the saved state does not write it straight back. A key that was never stored reads as
        // false through SPUtils.getBoolean.
        sbNotification.setChecked(SPUtils.getInstance().getBoolean("SETTING_OPEN_NOTIFICATION"));
        sbNotification.setOnCheckedChangeListener((buttonView, isChecked) -> {
            onNotificationToggled(buttonView, isChecked);
        });
        sbPersonalPush.setChecked(SPUtils.getInstance().getBoolean("SETTING_OPEN_PERSONAL_PUSH"));
        sbPersonalPush.setOnCheckedChangeListener((buttonView, isChecked) -> {
            onPersonalPushToggled(buttonView, isChecked);
        });
        sbPersonalAdShow.setChecked(SPUtils.getInstance().getBoolean("SETTING_OPEN_PERSONAL_AD"));
        sbPersonalAdShow.setOnCheckedChangeListener((buttonView, isChecked) -> {
            onPersonalAdToggled(buttonView, isChecked);
        });
        tvTitle.setOnClickListener(v -> openAppConfig(v));
        tvVersion.setText("version v" + AppUtils.getAppVersionName());
        // Login state is read once per initData call, so these visibilities are not recomputed
        // while the screen stays open. The invite row needs both a login and
        // TaskService.isShowInvite to be true.
        boolean isLogin = UserManager.getInstance().isLoggedIn();
        llEditInfo.setVisibility(isLogin ? View.VISIBLE : View.GONE);
        llAccountSecurity.setVisibility(isLogin ? View.VISIBLE : View.GONE);
        llInvite.setVisibility(isLogin && TaskService.getInstance().isShowInvite() ? View.VISIBLE : View.GONE);
        tvExit.setVisibility(isLogin ? View.VISIBLE : View.GONE);
        updateChildrenModeText();
    }

    /**
     * All the listed ids reach this one method. The video, notification, novel and my-message rows
     * have no case below, so a tap on them lands in the empty default and does nothing.
     */
    @OnClick({R.id.iv_bar_back, R.id.ll_edit_info, R.id.ll_video, R.id.ll_account_security,
            R.id.ll_notification, R.id.ll_update, R.id.ll_novel, R.id.ll_invite, R.id.ll_feedback, R.id.ll_about,
            R.id.ll_clear_cache, R.id.ll_service, R.id.tv_exit, R.id.iv_push_tip, R.id.iv_ad_tip,
            R.id.children_mode_layout, R.id.ll_my_msg, R.id.ll_personal_info, R.id.ll_third_sdk})
    public void onClick(View v) {
        switch (v.getId()) {
            // Both tip icons only show a short toast; neither opens anything.
            case R.id.iv_push_tip:
                ToastUtils.showShort(2131886431);
                break;
            case R.id.iv_ad_tip:
                ToastUtils.showShort(2131886430);
                break;
            case R.id.iv_bar_back:
                finish();
                break;
            case R.id.ll_edit_info:
                AppActions.openProfileEdit();
                break;
            case R.id.ll_account_security:
                AppActions.openAccountSecurity();
                break;
            case R.id.ll_update:
                // The update dot is hidden as soon as the row is tapped, whatever the check
                // returns. The up-to-date text is written only when checkAndShowUpdate returns
                // false.
                tvUpdatePoint.setVisibility(View.GONE);
                boolean updated = TaskService.getInstance().checkAndShowUpdate(this);
                if (!updated){
                    tvUpdateTip.setText("好赞，当前已是最新版本~");
                }
                break;
            case R.id.ll_invite:
                AppActions.openListType2();
                break;
            case R.id.ll_feedback:
                AppActions.openFeedback();
                break;
            case R.id.ll_about:
                AppActions.openAbout();
                break;
            case R.id.ll_clear_cache:
                // A fresh single-thread executor runs the disk clear off the main thread, and the
                // toast is shown at once without waiting for the clear to finish.
                Executors.newSingleThreadExecutor().execute(() -> clearGlideCache());
                ToastUtils.showShort("缓存已清理");
                break;
            case R.id.ll_service:
                new QqDialog(mActivity).show();
                break;
            case R.id.children_mode_layout:
                // When children mode is on, this opens the verify dialog; when off, the
                // set-password dialog.
                if (ChildrenModeManager.getInstance().isChildrenMode()) {
                    showPasswordDialog();
                } else {
                    showSetPasswordDialog();
                }
                break;
            case R.id.ll_personal_info:
                AppActions.openWebPage("http://app.example/personal_info_collect.html", "个人信息收集清单");
                break;
            case R.id.ll_third_sdk:
                AppActions.openWebPage("http://app.example/third_sdk_privacy.html", "个人信息第三方共享清单");
                break;
            case R.id.tv_exit:
                // Logout waits for confirmation. On confirm, the user is logged out before
                // HomeActivity is started with NEW_TASK and CLEAR_TASK, which empties the task so
                // back cannot return to this or any earlier screen. Cancel only dismisses.
                new ConfirmDialog(mActivity, ResourceHelper.getString(2131886211), new ConfirmDialog.ConfirmListener() {
                    @Override
                    public void onConfirm(BaseDialog2 dialog) {
                        dialog.dismiss();
                        UserManager.getInstance().logout();
                        Intent intent = new Intent(mActivity, HomeActivity.class);
                        intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TASK);
                        mActivity.startActivity(intent);
                        mActivity.finish();
                    }

                    @Override
                    public void onCancel(BaseDialog2 dialog) {
                        dialog.dismiss();
                    }
                }).show();
                break;
            default:
        }
    }

    // Glide requires disk cache clearing off the main thread
    private static void clearGlideCache() {
        Glide.get(BaseApplication.context).clearDiskCache();
    }

    /**
     * The three toggle handlers ignore the button and store the new state under the same key
     * initData reads, so the next opening of the screen shows the saved value.
     */
    private static void onNotificationToggled(CompoundButton buttonView, boolean isChecked) {
        SPUtils.getInstance().put("SETTING_OPEN_NOTIFICATION", isChecked);
    }

    private static void onPersonalPushToggled(CompoundButton buttonView, boolean isChecked) {
        SPUtils.getInstance().put("SETTING_OPEN_PERSONAL_PUSH", isChecked);
    }

    private static void onPersonalAdToggled(CompoundButton buttonView, boolean isChecked) {
        SPUtils.getInstance().put("SETTING_OPEN_PERSONAL_AD", isChecked);
    }

    /**
     * When BaseApplication.isDebug is false, a tap on the title does nothing.
     */
    private void openAppConfig(View view) {
        if (BaseApplication.isDebug) {
            startActivity(new Intent(mActivity, AppConfigActivity.class));
        }
    }

    @Override
    protected int getStatusBarColor() {
        return 2131099888;
    }

    private void showPasswordDialog() {
        // The verify dialog hands back the entered password. The label refresh that follows reads
        // the mode from ChildrenModeManager, not from the password.
        new PasswordVerifyDialog(this, password -> {
            onPasswordVerified(password);
        }).show();
    }

    private void onPasswordVerified(String password) {
        // The callback may arrive once the activity is no longer alive. The refresh is then
        // skipped, and otherwise it is queued with a zero delay instead of running inline.
        if (ActivityUtils.isActivityAlive(this)) {
            postDelayed2(() -> {
                updateChildrenModeText();
            }, 0);
        }
    }

    private void updateChildrenModeText() {
        // Text and colour are chosen from the same flag, so they always agree. Call this after
        // anything that can change children mode.
        boolean isChildrenMode = ChildrenModeManager.getInstance().isChildrenMode();
        tvChildrenMode.setText(getString(isChildrenMode ? 2131886184 : 2131886183));
        tvChildrenMode.setTextColor(getResources().getColor(isChildrenMode ? 2131099821 : 2131099783));
    }

    private void showSetPasswordDialog() {
        // The listener decides when the dialog closes. onBack dismisses it without touching
        // ChildrenModeManager, so the mode and label stay as they were.
        new PasswordDialog(this, getString(2131886200), getString(2131886201))
                .setListener(new PasswordDialog.PasswordListener() {
                    @Override
                    public void onComplete(BaseDialog2 dialog, String password) {
                        // The keypad closes itself once four digits are in; a refused password
                        // only shows the retry toast.
                        if (ChildrenModeManager.getInstance().setPassword(mActivity, password)) {
                            // On success the dialog is dismissed and the label is refreshed, so
                            // the row reflects the mode ChildrenModeManager now reports.
                            Toast.makeText(mActivity, getString(2131886461), Toast.LENGTH_SHORT).show();
                            dialog.dismiss();
                            updateChildrenModeText();
                        } else {
                            ToastUtils.showShort(getString(2131886459));
                        }
                    }

                    @Override
                    public void onBack(BaseDialog2 dialog) {
                        dialog.dismiss();
                    }
                }).show();
    }
}
