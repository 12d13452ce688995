/*
 * Signs a user in with a phone number and an SMS code, behind a terms checkbox whose state is
 * ivAgree's selected flag. The get-code path (sendSmsCode plus countdownHandler) disables the
 * button and counts down while codeRequested gates the six-character auto-select. login validates
 * both fields, shows a RingProgressDialog, and on an ok response passes the parsed UserInfoEntity
 * to onLoginSuccess. onLoginSuccess saves it, updates analytics and the HTTP header, notifies
 * LoginManager and EventBus, and finishes with RESULT_OK. If the terms are not accepted, tapping
 * login shakes the protocol row instead, at most once every 500 ms.
 */
package com.lanrilor.lajiao.activity;

import android.content.Intent;
import android.os.Handler;
import android.os.Message;
import android.text.Editable;
import android.text.SpannableStringBuilder;
import android.text.Spanned;
import android.text.TextWatcher;
import android.text.method.LinkMovementMethod;
import android.view.View;
import android.view.animation.CycleInterpolator;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.alibaba.android.arouter.facade.annotation.Route;
import com.alibaba.android.arouter.launcher.ARouter;
import com.blankj.utilcode.util.KeyboardUtils;
import com.blankj.utilcode.util.ToastUtils;
import com.blankj.utilcode.util.RegexUtils;
import com.blankj.utilcode.util.StringUtils;
import com.luck.picture.lib.R;
import com.dorbero.base.mei.BaseApplication;
import com.dorbero.base.mei.base.BaseActivity;
import com.dorbero.base.mei.dialog.RingProgressDialog;
import com.dorbero.base.mei.entity.Result;
import com.dorbero.base.mei.utils.ParseJsonUtils;
import com.dorbero.base.mei.widget.radius.RadiusTextView;
import com.umeng.analytics.MobclickAgent;
import com.lanrilor.lajiao.entity.UserInfoEntity;
import com.lanrilor.lajiao.widget.WSURLSpan;
import com.zhouyou.http.exception.ApiException;

import account.LoginManager;
import app.task.UserManager;

import callback.ApiCallback;

import app.remote.AppApi;
import app.remote.AppActions;
import app.remote.ResourceHelper;

import event.LoginSuccessEvent;

/**
 * ARouter path that callers navigate by to open this screen.
 */
@Route(path = "/user/sms_login")
public class SMSLoginActivity extends BaseActivity {


    @BindView(R.id.iv_back)
    ImageView ivBack;
    @BindView(R.id.tv_title)
    TextView tvTitle;
    @BindView(R.id.et_phone)
    EditText etPhone;
    @BindView(R.id.iv_clear)
    ImageView ivClear;
    @BindView(R.id.ll_phone)
    LinearLayout llPhone;
    @BindView(R.id.et_sms)
    EditText etSms;
    @BindView(R.id.tv_get_sms)
    TextView tvGetSms;
    @BindView(R.id.ll_sms)
    LinearLayout llSms;
    @BindView(R.id.tv_login)
    RadiusTextView tvLogin;
    @BindView(R.id.tv_other_login)
    TextView tvOtherLogin;
    @BindView(R.id.iv_agree)
    ImageView ivAgree;
    @BindView(R.id.tv_privacy)
    TextView tvPrivacy;
    @BindView(R.id.layout_protocol)
    LinearLayout layoutProtocol;
    @BindView(R.id.tv_feedback)
    TextView tvFeedback;

    /**
     * Holds at most one dialog; showLoading dismisses the previous one before creating a new one.
     */
    private RingProgressDialog loadingDialog;
    /**
     * Time of the last shake that actually ran, used by shakeProtocol to drop taps that come too
     * close together.
     */
    private long lastShakeTime = 0;
    private int countdownSeconds = 60;
    private boolean codeRequested = false;
    // 每秒刷新一次验证码倒计时
    private Handler countdownHandler = new Handler() {
        @Override
        public void handleMessage(@NonNull Message msg) {
            super.handleMessage(msg);
            // Same countdown as on the binding screen: 60 down to 0, then a sixty-first tick
            // restores the button, for about 61 seconds in all.
            countdownSeconds--;
            if (countdownSeconds < 0) {
                tvGetSms.setText(2131886235);
                tvGetSms.setEnabled(true);
                countdownSeconds = 60;
            } else {
                tvGetSms.setText(getString(2131886794, countdownSeconds));
                countdownHandler.sendEmptyMessageDelayed(1, 1000);
            }
        }
    };

    @Override
    protected boolean isTranslucent() {
        return true;
    }

    @Override
    protected int getLayoutId() {
        return 2131558450;
    }

    @Override
    protected void initListener() {
        // The spans make parts of the text clickable. LinkMovementMethod is needed for taps on
        // those spans to reach them.
        tvPrivacy.setText(buildProtocolText());
        tvPrivacy.setMovementMethod(LinkMovementMethod.getInstance());
        etSms.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {

            }

            @Override
            public void afterTextChanged(Editable s) {
                // Counts as complete only after a code was requested and the untrimmed text has
                // exactly six characters.
                if (codeRequested && s.toString().length() == 6) {
                    KeyboardUtils.hideSoftInput(etSms);
                    tvLogin.setSelected(true);
                }
            }
        });
        etPhone.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {

            }

            @Override
            public void afterTextChanged(Editable s) {
                ivClear.setVisibility(s.length() == 0 ? View.GONE : View.VISIBLE);
                // Warns only when the length reaches 11 and the number fails the check.
                if (s.length() == 11 && !isPhoneValid(s.toString())) {
                    ToastUtils.showShort("请输入正确的手机号");
                }
            }
        });
    }

    @Override
    protected void initInjector() {
        ButterKnife.bind(this);
        ARouter.getInstance().inject(this);
    }

    @OnClick({R.id.iv_clear, R.id.tv_get_sms, R.id.tv_login, R.id.tv_other_login, R.id.iv_back, R.id.layout_protocol, R.id.tv_feedback})
    public void onClick(View view) {
        String phone = etPhone.getText().toString().trim();
        switch (view.getId()) {
            // Back and the other-login link both just close this screen, without setting a result.
            case R.id.iv_back:
            case R.id.tv_other_login:
                finish();
                break;
            case R.id.iv_clear:
                etPhone.setText("");
                break;
            case R.id.tv_get_sms:
                if (!isPhoneValid(phone)) {
                    ToastUtils.showShort("请输入正确的手机号");
                    return;
                }
                sendSmsCode(phone);

                break;
            case R.id.tv_login:
                // The agreement state lives only in ivAgree's selected flag, which the
                // layout_protocol click below toggles.
                if (ivAgree.isSelected()) {
                    login();
                } else {
                    shakeProtocol();
                }
                break;
            case R.id.layout_protocol:
                // Tapping anywhere on the protocol row flips the checkbox, whatever its current
                // state.
                ivAgree.setSelected(!ivAgree.isSelected());
                break;
            case R.id.tv_feedback:
                AppActions.openFeedback();
                break;
        }
    }

    /**
     * 发送手机验证码
     */
    private void sendSmsCode(String phone) {
        // The flag and the countdown are set before the request, so they stay in place even if the
        // request fails.
        codeRequested = true;
        tvGetSms.setEnabled(false);
        tvGetSms.setText(getString(2131886794, countdownSeconds));
        countdownHandler.sendEmptyMessageDelayed(1, 1000);
        AppApi.getInstance().sendSmsCode(phone, new ApiCallback<String>() {
            @Override
            public void onError(ApiException error) {

            }

            @Override
            public void onSuccess(String data) {
                Result<String> result = ParseJsonUtils.parseDataToResult(data, String.class);
                if (!result.isOk()) {
                    ToastUtils.showShort(result.message);
                }
            }
        });
    }

    /**
     * 检查手机号是否正确
     */
    private boolean isPhoneValid(String phone) {
        return RegexUtils.isMobileSimple(phone);
    }

    /**
     * 登录结束后刷新用户信息
     */
    private void onLoginSuccess(UserInfoEntity userInfo) {
        // The steps run in this order: save the user, analytics sign-in, auth header,
        // LoginManager, event broadcast. RESULT_OK with an empty Intent then tells a caller that
        // used a result request that login succeeded.
        UserManager.getInstance().saveUserInfo(userInfo);
        MobclickAgent.onProfileSignIn(userInfo.userId);
        BaseApplication.addHttpTokenHeader();
        LoginManager.getInstance().onLogin();
        eventbus.EventBus.getDefault().post(new LoginSuccessEvent());
        setResult(RESULT_OK, new Intent());
        finish();
    }

    /**
     * 登录
     */
    private void login() {
        String phone = etPhone.getText().toString().trim();
        // Re-reads and re-trims the fields instead of reusing the phone value from onClick.
        if (!isPhoneValid(phone)) {
            ToastUtils.showShort("请输入正确的手机号");
            return;
        }
        String smsCode = etSms.getText().toString().trim();
        if (StringUtils.isTrimEmpty(smsCode)) {
            ToastUtils.showShort("请输入验证码");
            return;
        }
        // Unlike the binding screen, the login button is not disabled; the loading dialog is the
        // only visible busy state.
        showLoading();
        AppApi.getInstance().loginBySms(phone, smsCode, new ApiCallback<String>() {
            @Override
            public void onError(ApiException error) {
                dismissLoading();
            }

            @Override
            public void onSuccess(String data) {
                dismissLoading();
                // The response is parsed into a Result carrying UserInfoEntity, and result.data is
                // handed on only when isOk is true.
                Result<UserInfoEntity> result = ParseJsonUtils.parseDataToResult(data, UserInfoEntity.class);
                if (result.isOk()) {
                    ToastUtils.showShort("登录成功");
                    onLoginSuccess(result.data);
                } else {
                    ToastUtils.showShort(result.message);
                }
            }
        });
    }

    /**
     * 抖动协议
     */
    private void shakeProtocol() {
        long curTime = System.currentTimeMillis();
        // With taps at 0 ms, 300 ms and 600 ms, the second is dropped because 300 is not over 500,
        // and the third shakes because 600 is.
        if (curTime - lastShakeTime > 500) {
            lastShakeTime = curTime;
            // CycleInterpolator(2) makes the row swing around its resting place twice within 500
            // ms and end back at 0.
            layoutProtocol.animate()
                    .translationX(10)
                    .setInterpolator(new CycleInterpolator(2))
                    .setDuration(500).start();
        }
    }

    private void showLoading() {
        // Dismissing first ensures a repeat call does not leave an older dialog on screen
        // unreferenced.
        dismissLoading();
        loadingDialog = new RingProgressDialog(activity);
        loadingDialog.show("RingProgressDialog");
    }

    private void dismissLoading() {
        // Only a dialog that exists and is visible is dismissed. dismissAllowingStateLoss lets
        // this run even after the activity's state has been saved.
        if (loadingDialog != null && loadingDialog.isVisible()) {
            loadingDialog.dismissAllowingStateLoss();
        }
    }

    /**
     * 设置协议链接
     */
    private SpannableStringBuilder buildProtocolText() {
        // Spans are applied only when the text is longer than 7 characters, so the fixed offsets
        // stay in range. Characters 0 to 3 get the first span, characters 4 to 6 stay plain, and
        // the second span runs from index 7 to the end; a 12-character text gives 7 to 12. Each
        // span receives a link and a title.
        String msg = ResourceHelper.getString(2131886305);
        SpannableStringBuilder spanText = new SpannableStringBuilder(msg);
        if (msg.length() > 7) {
            WSURLSpan span1 = new WSURLSpan("http://protocol.example/user_protocol.html", "用户协议");
            WSURLSpan span2 = new WSURLSpan("http://protocol.example/privacy_protocol.html", "隐私条款");
            spanText.setSpan(span1, 0, 4, Spanned.SPAN_INCLUSIVE_INCLUSIVE);
            spanText.setSpan(span2, 7, spanText.length(), Spanned.SPAN_INCLUSIVE_INCLUSIVE);
        }
        // Shorter text comes back with no spans at all.
        return spanText;
    }
}
