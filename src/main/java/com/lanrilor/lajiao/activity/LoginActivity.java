/*
 * A WeChat login gets third-party identity data from SocialUtil, sends it to loginByWX and, on an
 * ok reply, runs onLoginSuccess. The other login option opens the SMS screen for a result. When
 * that screen returns RESULT_OK, this screen passes RESULT_OK on to its own caller and closes.
 */
package com.lanrilor.lajiao.activity;

import android.content.Intent;
import android.view.View;
import android.widget.TextView;

import androidx.annotation.Nullable;

import com.alibaba.android.arouter.facade.annotation.Route;
import com.alibaba.android.arouter.launcher.ARouter;
import com.blankj.utilcode.util.ToastUtils;
import com.dorbero.base.mei.BaseApplication;
import com.dorbero.base.mei.base.BaseActivity;
import com.dorbero.base.mei.entity.Result;
import com.dorbero.base.mei.utils.ParseJsonUtils;
import com.lanrilor.lajiao.R;
import com.lanrilor.lajiao.entity.UserInfoEntity;
import com.lanrilor.lajiao.utils.SocialUtil;
import com.umeng.analytics.MobclickAgent;
import com.zhouyou.http.exception.ApiException;

import net.arvin.socialhelper.callback.SocialLoginCallback;
import net.arvin.socialhelper.entities.ThirdInfoEntity;

import app.remote.AppApi;
import app.task.UserManager;
import callback.ApiCallback;
import event.LoginSuccessEvent;

/**
 * Login screen: WeChat sign-in, or the phone/SMS login screen.
 */
@Route(path = "/user/login")
public class LoginActivity extends BaseActivity {

    /**
     * Request code that links the SMS screen's result back in onActivityResult.
     */
    private static final int REQUEST_SMS_LOGIN = 120;

    private View layoutWechat;

    @Override
    protected int getLayoutId() {
        return R.layout.activity_login;
    }

    @Override
    protected void initView() {
        ((TextView) findViewById(R.id.tv_title)).setText("登录");
        layoutWechat = findViewById(R.id.layout_wechat);
        layoutWechat.setOnClickListener(v -> loginWechat());
        findViewById(R.id.tv_other_login).setOnClickListener(v ->
                ARouter.getInstance().build("/user/sms_login").navigation(this, REQUEST_SMS_LOGIN));
        findViewById(R.id.iv_bar_back).setOnClickListener(v -> finish());
    }

    private void loginWechat() {
        // Disabled so repeated taps cannot start a second login; every outcome below turns it back
        // on.
        layoutWechat.setEnabled(false);
        SocialUtil.INSTANCE.socialHelper.loginWX(this, new SocialLoginCallback() {
            @Override
            public void loginSuccess(ThirdInfoEntity info) {
                // The last-but-one argument is passed as null; the result comes back on this
                // ApiCallback.
                AppApi.getInstance().loginByWX(info.getOpenId(), info.getNickname(), info.getAvatar(), info.getUnionId(), null, new ApiCallback<String>() {
                    @Override
                    public void onSuccess(String data) {
                        layoutWechat.setEnabled(true);
                        Result<UserInfoEntity> result = ParseJsonUtils.parseDataToResult(data, UserInfoEntity.class);
                        if (result.isOk() && result.data != null) {
                            ToastUtils.showShort("登录成功");
                            onLoginSuccess(result.data);
                        } else {
                            // The message can be null, or the raw reply text when the reply was
                            // not JSON.
                            ToastUtils.showShort(result.message);
                        }
                    }

                    @Override
                    public void onError(ApiException e) {
                        layoutWechat.setEnabled(true);
                        ToastUtils.showShort("登录失败");
                    }
                });
            }

            @Override
            public void socialError(String msg) {
                layoutWechat.setEnabled(true);
                ToastUtils.showShort(msg);
            }
        });
    }

    /** As SMSLoginActivity does after its login. */
    private void onLoginSuccess(UserInfoEntity userInfo) {
        // The user is saved first, then the token header is rebuilt, and only then is
        // LoginSuccessEvent posted, so subscribers react after both have happened.
        UserManager.getInstance().saveUserInfo(userInfo);
        MobclickAgent.onProfileSignIn(userInfo.userId);
        // Rebuilt right after saving, so that requests made from now on carry the new token.
        BaseApplication.addHttpTokenHeader();
        eventbus.EventBus.getDefault().post(new LoginSuccessEvent());
        // RESULT_OK tells whoever opened this screen that the login succeeded.
        setResult(RESULT_OK, new Intent());
        finish();
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, @Nullable Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // The SMS screen has already saved the user and posted the login event.
        if (requestCode == REQUEST_SMS_LOGIN && resultCode == RESULT_OK) {
            // Nothing else is done here; only the success result is passed on before closing.
            setResult(RESULT_OK, new Intent());
            finish();
        }
    }
}
