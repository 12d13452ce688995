/*
 * Shows which third-party accounts are linked and lets the user link WeChat, QQ or Alipay.
 * onResume fills the three labels from the cached user held by UserManager. A tap on an unlinked
 * row starts that provider's login, sends the result to AppApi, and on an ok Result writes the new
 * ids and names into the cached user and saves it through saveUserInfo. Each flow disables its row
 * and shows a progress dialog first, then re-enables the row and dismisses the dialog when an
 * error callback fires or the server replies. onActivityResult forwards results to the shared
 * social helper used by the WeChat and QQ logins.
 */
package com.lanrilor.lajiao.activity;

import android.content.Intent;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.Nullable;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.alibaba.android.arouter.facade.annotation.Route;
import com.alibaba.android.arouter.launcher.ARouter;
import com.blankj.utilcode.util.ToastUtils;
import com.blankj.utilcode.util.StringUtils;
import com.dorbero.base.mei.base.BaseActivity;
import com.dorbero.base.mei.entity.Result;
import com.dorbero.base.mei.utils.ParseJsonUtils;
import com.lanrilor.lajiao.R;
import com.lanrilor.lajiao.entity.UserInfoEntity;
import com.lanrilor.lajiao.utils.SocialUtil;
import com.lanrilor.lajiao.widget.video.IconFontTextView;
import com.zhouyou.http.exception.ApiException;

import app.media.AlipayAuthHelper;

import app.task.UserManager;

import app.remote.AppActions;
import app.remote.AppApi;

import net.arvin.socialhelper.callback.SocialLoginCallback;
import net.arvin.socialhelper.entities.ThirdInfoEntity;

import callback.ApiCallback;

/**
 * Registers the screen under the router path /user/account_security for ARouter navigation.
 */
@Route(path = "/user/account_security")
public class AccountSecurityActivity extends BaseActivity {

    @BindView(R.id.iv_bar_back)
    ImageView ivBarBack;

    /**
     * title
     */
    @BindView(R.id.tv_title)
    TextView tvTitle;

    /**
     * 微信昵称
     */
    @BindView(R.id.tv_wechat)
    IconFontTextView tvWechat;

    /**
     * 支付宝账户
     */
    @BindView(R.id.tv_alipay)
    IconFontTextView tvAlipay;

    /**
     * QQ昵称
     */
    @BindView(R.id.tv_qq)
    IconFontTextView tvQQ;

    @BindView(R.id.layout_wechat)
    LinearLayout layoutWechat;

    @BindView(R.id.layout_alipay)
    LinearLayout layoutAlipay;

    @BindView(R.id.layout_qq)
    LinearLayout layoutQQ;


    @Override
    protected int getLayoutId() {
        return 2131558429;
    }


    @Override
    protected void initInject() {
        ButterKnife.bind(this);
        ARouter.getInstance().inject(this);

    }

    /**
     * Results from the social login screens return to this activity; they are passed to
     * SocialUtil's helper after the default handling.
     */
    @Override
    protected void onActivityResult(int requestCode, int resultCode, @Nullable Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        SocialUtil.INSTANCE.socialHelper.onActivityResult(requestCode, resultCode, data);
    }

    /**
     * Reads the cached user once per tap; the three link cases read its fields without a null
     * check, so they expect a user to be cached.
     */
    @OnClick
    public void onClick(View view) {
        UserInfoEntity user = UserManager.getInstance().getUserInfo();
        switch (view.getId()) {
            case R.id.iv_bar_back: //退出
                finish();
                break;

            // The view with id 2131363054 is wired in the binding class and leads to the account
            // logoff action.
            case 2131363054:
                AppActions.openAccountLogoff();
                break;
            case R.id.layout_wechat:
                // Linking starts only when the stored name is empty; an account already linked gets a
                // toast instead.
                if (StringUtils.isEmpty(user.wxOpenName)) {
                    loginWechat();
                } else {
                    ToastUtils.showShort("请在意见反馈页面申请解绑");
                }
                break;
            // Same rule as the WeChat row: linking starts only when aliUsername is empty,
            // otherwise the toast asks the user to request unlinking from the feedback page.
            case R.id.layout_alipay:
                if (StringUtils.isEmpty(user.aliUsername)) {
                    loginAlipay();
                } else {
                    ToastUtils.showShort("请在意见反馈页面申请解绑");
                }

                break;
            // Same rule again, keyed on qqNickname.
            case R.id.layout_qq:
                if (StringUtils.isEmpty(user.qqNickname)) {
                    loginQQ();
                } else {
                    ToastUtils.showShort("请在意见反馈页面申请解绑");
                }
                break;
        }
    }

    /**
     * Dismisses any progress dialog still showing before refreshing the labels. A label is
     * overwritten only when the stored value is non-empty, so an empty field leaves whatever text
     * the view already shows.
     */
    @Override
    protected void onResume() {
        super.onResume();
        dismissProgress();
        UserInfoEntity userInfoEntity = UserManager.getInstance().getUserInfo();
        if (userInfoEntity != null) {
            if (!StringUtils.isEmpty(userInfoEntity.wxOpenName)) {
                tvWechat.setText(userInfoEntity.wxOpenName);
            }
            if (!StringUtils.isEmpty(userInfoEntity.aliUsername)) {
                tvAlipay.setText(userInfoEntity.aliUsername);
            }
            if (!StringUtils.isEmpty(userInfoEntity.qqNickname)) {
                tvQQ.setText(userInfoEntity.qqNickname);
            }
        }
    }

    /**
     * Disabling the row first stops a second tap from starting another authorization while this
     * one is pending.
     */
    private void loginWechat() {
        layoutWechat.setEnabled(false);
        showProgress("授权中...", true);
        SocialUtil.INSTANCE.socialHelper.loginWX(this, new SocialLoginCallback() {
            @Override
            public void loginSuccess(ThirdInfoEntity thirdInfoEntity) {
                if (thirdInfoEntity != null) {
                    // Sends openId, nickname, avatar and unionId to the server; the reply is a
                    // JSON string that is parsed into a Result below.
                    AppApi.getInstance().authWX(thirdInfoEntity.getOpenId(), thirdInfoEntity.getNickname(), thirdInfoEntity.getAvatar(), thirdInfoEntity.getUnionId(), new ApiCallback<String>() {
                        @Override
                        public void onError(ApiException ex) {
                            layoutWechat.setEnabled(true);
                            ToastUtils.showShort("授权失败");
                            dismissProgress();
                        }

                        @Override
                        public void onSuccess(@Nullable String o) {
                            // Re-enabling and dismissing happen before parsing, so they run
                            // whatever the Result says.
                            layoutWechat.setEnabled(true);
                            dismissProgress();
                            Result<UserInfoEntity> result = ParseJsonUtils.parseDataToResult(o, UserInfoEntity.class);
                            // Only an ok Result updates the cached user. The name shown and saved
                            // is the SDK's nickname, not a value from the server's data, and
                            // saveUserInfo stores the change so a later onResume shows it.
                            if (result.isOk()) {
                                ToastUtils.showShort("授权成功");
                                tvWechat.setText(thirdInfoEntity.getNickname());
                                UserInfoEntity userInfoEntity = UserManager.getInstance().getUserInfo();
                                userInfoEntity.wxOpenId = thirdInfoEntity.getOpenId();
                                userInfoEntity.wxOpenName = thirdInfoEntity.getNickname();
                                UserManager.getInstance().saveUserInfo(userInfoEntity);
                            } else {
                                // On a non-ok reply the server's message is shown and the cached
                                // user is left unchanged.
                                ToastUtils.showShort(result.message);
                            }
                        }
                    });
                }
            }

            @Override
            public void socialError(String s) {
                layoutWechat.setEnabled(true);
                dismissProgress();
                ToastUtils.showShort("授权失败");
            }

        });
    }

    /**
     * Follows the same steps as loginWechat, except authQQ takes no unionId and the result is
     * stored in qqOpenid and qqNickname.
     */
    private void loginQQ() {
        layoutQQ.setEnabled(false);
        showProgress("授权中...", true);
        SocialUtil.INSTANCE.socialHelper.loginQQ(this, new SocialLoginCallback() {
            @Override
            public void loginSuccess(ThirdInfoEntity thirdInfoEntity) {
                if (thirdInfoEntity != null) {
                    AppApi.getInstance().authQQ(thirdInfoEntity.getOpenId(), thirdInfoEntity.getNickname(), thirdInfoEntity.getAvatar(), new ApiCallback<String>() {
                        @Override
                        public void onError(ApiException ex) {
                            layoutQQ.setEnabled(true);
                            ToastUtils.showShort("授权失败");
                            dismissProgress();
                        }

                        @Override
                        public void onSuccess(@Nullable String o) {
                            layoutQQ.setEnabled(true);
                            dismissProgress();
                            Result<UserInfoEntity> result = ParseJsonUtils.parseDataToResult(o, UserInfoEntity.class);
                            if (result.isOk()) {
                                ToastUtils.showShort("授权成功");
                                tvQQ.setText(thirdInfoEntity.getNickname());
                                UserInfoEntity userInfoEntity = UserManager.getInstance().getUserInfo();
                                userInfoEntity.qqOpenid = thirdInfoEntity.getOpenId();
                                userInfoEntity.qqNickname = thirdInfoEntity.getNickname();
                                UserManager.getInstance().saveUserInfo(userInfoEntity);
                            } else {
                                ToastUtils.showShort(result.message);
                            }
                        }
                    });
                }
            }

            @Override
            public void socialError(String s) {
                layoutQQ.setEnabled(true);
                ToastUtils.showShort("授权失败");
                dismissProgress();
            }
        });
    }


    /**
     * Unlike the other two flows, the Alipay helper yields an auth code rather than profile data,
     * so the account id and name come from the server's Result.
     */
    private void loginAlipay() {
        layoutAlipay.setEnabled(false);
        showProgress("授权中...", true);
        AlipayAuthHelper.getInstance().startAuth(this, new AlipayAuthHelper.AuthCallback() {
            @Override
            public void onSuccess(String code) {
                if (StringUtils.isEmpty(code)) {
                    return;
                }
                AppApi.getInstance().authALI(code, new ApiCallback<String>() {
                    @Override
                    public void onError(ApiException ex) {
                        layoutAlipay.setEnabled(true);
                        ToastUtils.showShort("授权失败");
                        dismissProgress();
                    }

                    @Override
                    public void onSuccess(@Nullable String o) {
                        layoutAlipay.setEnabled(true);
                        dismissProgress();
                        Result<UserInfoEntity> result = ParseJsonUtils.parseDataToResult(o, UserInfoEntity.class);
                        if (result.isOk()) {
                            ToastUtils.showShort("授权成功");
                            // getData() is read without a null check, so an ok reply is expected
                            // to carry aliUserId and aliUsername.
                            tvAlipay.setText(result.getData().aliUsername);
                            UserInfoEntity user = UserManager.getInstance().getUserInfo();
                            user.aliUserId = result.getData().aliUserId;
                            user.aliUsername = result.getData().aliUsername;
                            UserManager.getInstance().saveUserInfo(user);
                        } else {
                            ToastUtils.showShort(result.message);
                        }
                    }
                });
            }

            @Override
            public void onFail() {
                layoutAlipay.setEnabled(true);
                dismissProgress();
                ToastUtils.showShort("授权失败");
            }
        });
    }


    /**
     * The int overload of setText looks up a string resource by this id.
     */
    @Override
    protected void initView() {
        tvTitle.setText(2131886107);
    }

}
