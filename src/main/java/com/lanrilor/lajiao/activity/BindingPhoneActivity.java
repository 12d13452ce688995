/*
 * Lets a signed-in user attach a phone number to the account: they enter a number, request an SMS
 * code, type the code and submit. On a positive server result the number is stored in UserManager
 * and the screen closes. Every action in onClick checks the trimmed number with isPhoneValid
 * first. sendSmsCode sets codeRequested and starts a one-second countdown driven by
 * countdownHandler messages; the SMS watcher reads that flag. initListener and onClick use the
 * injected view fields, so the ButterKnife.bind call in initInjector must have run before them.
 */
package com.lanrilor.lajiao.activity;

import android.os.Handler;
import android.os.Message;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.View;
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
import com.dorbero.base.mei.base.BaseActivity;
import com.dorbero.base.mei.entity.Result;
import com.dorbero.base.mei.utils.ParseJsonUtils;
import com.dorbero.base.mei.widget.radius.RadiusTextView;
import com.zhouyou.http.exception.ApiException;

import app.task.UserManager;

import callback.ApiCallback;

import app.remote.AppApi;

/**
 * ARouter path that callers navigate by to open this screen, so renaming the string breaks those
 * callers.
 */
@Route(path = "/user/binding_phone")
public class BindingPhoneActivity extends BaseActivity {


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
    @BindView(R.id.tv_bind)
    RadiusTextView tvBind;
    /**
     * Becomes true in sendSmsCode and is never reset here. The SMS watcher needs it before a
     * six-character code counts as complete.
     */
    private boolean codeRequested = false;
    private long lastClickTime = 0;
    /**
     * Seconds shown on the send button. It starts at 60 and is set back to 60 when the countdown
     * ends, so the next request starts fresh.
     */
    private int countdownSeconds = 60;
    // 每秒刷新一次验证码倒计时
    private Handler countdownHandler = new Handler() {
        @Override
        public void handleMessage(@NonNull Message msg) {
            super.handleMessage(msg);
            // Starting from 60, the first tick shows 59 and the sixtieth shows 0. The sixty-first
            // tick drops the count to -1 and takes the branch below, so one countdown lasts about
            // 61 seconds.
            countdownSeconds--;
            // This branch does not post another message, which is what ends the chain of delayed
            // messages.
            if (countdownSeconds < 0) {
                tvGetSms.setText(2131886235);
                tvGetSms.setEnabled(true);
                countdownSeconds = 60;
            } else {
                tvGetSms.setText(getString(2131886794, countdownSeconds));
                // Posting the next tick from inside the handler keeps the countdown running. Only
                // one chain is started per request, because the send button stays disabled while
                // it runs.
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
        return 2131558434;
    }

    @Override
    protected void initListener() {
        etSms.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {

            }

            @Override
            public void afterTextChanged(Editable s) {
                // The length is checked on the untrimmed text. Nothing here clears the selected
                // state if the code is shortened again later.
                if (codeRequested && s.toString().length() == 6) {
                    KeyboardUtils.hideSoftInput(etSms);
                    tvBind.setSelected(true);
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
                // The clear icon is shown whenever the phone field holds any text, including
                // spaces.
                ivClear.setVisibility(s.length() == 0 ? View.GONE : View.VISIBLE);
                // Warns only when the length reaches exactly 11 and the check fails. Shorter
                // partial numbers are not flagged while typing, and the text is not trimmed here,
                // unlike in onClick.
                if (s.length() == 11 && !isPhoneValid(s.toString())) {
                    ToastUtils.showShort("请输入正确的手机号");
                }
            }
        });
    }

    @Override
    protected void initInjector() {
        // Fills the @BindView fields and routes clicks on the listed views to onClick. ARouter
        // then injects route parameters into this activity.
        ButterKnife.bind(this);
        ARouter.getInstance().inject(this);
    }

    @OnClick({R.id.iv_back, R.id.iv_clear, R.id.tv_get_sms, R.id.tv_bind})
    public void onClick(View view) {
        // Read and trimmed once for every click, even for back and clear, which do not use it.
        String phone = etPhone.getText().toString().trim();
        switch (view.getId()) {
            case R.id.iv_back:
                finish();
                break;
            case R.id.iv_clear:
                etPhone.setText("");
                break;
            case R.id.tv_get_sms:
                // An invalid number stops here, so no code is requested and the countdown does not
                // start.
                if (!isPhoneValid(phone)) {
                    ToastUtils.showShort("请输入正确的手机号");
                    return;
                }
                sendSmsCode(phone);

                break;
            case R.id.tv_bind:
                if (!isPhoneValid(phone)) {
                    ToastUtils.showShort("请输入正确的手机号");
                    return;
                }
                String smsCode = etSms.getText().toString().trim();
                if (StringUtils.isTrimEmpty(smsCode)) {
                    ToastUtils.showShort("请输入验证码");
                    return;
                }
                // Disabling the button blocks repeated submits while the request is in flight. The
                // error path and the non-ok path enable it again; success does not, because the
                // activity finishes.
                tvBind.setEnabled(false);
                showProgress("绑定中...", true);
                AppApi.getInstance().bindPhone(phone, smsCode, new ApiCallback<String>() {
                    @Override
                    public void onError(ApiException error) {
                        tvBind.setEnabled(true);
                        ToastUtils.showShort("绑定失败");
                        dismissProgress();
                    }

                    @Override
                    public void onSuccess(String data) {
                        dismissProgress();
                        // The body is parsed into a Result, and isOk decides between success and
                        // showing the server message.
                        Result<String> result = ParseJsonUtils.parseDataToResult(data, String.class);
                        if (result.isOk()) {
                            ToastUtils.showShort("绑定成功");
                            // Stores the trimmed number that was submitted, not the field's
                            // current text.
                            UserManager.getInstance().setPhone(phone);
                            finish();
                        } else {
                            tvBind.setEnabled(true);
                            ToastUtils.showShort(result.message);
                        }
                    }
                });
                break;
        }
    }

    /**
     * 发送手机验证码
     */
    private void sendSmsCode(String phone) {
        // The flag, the disabled button and the countdown are all set before the request goes out.
        // A failed request therefore still leaves the button counting down until it re-enables.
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
                // Only a non-ok response is reported to the user; a successful send shows nothing
                // extra.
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
        // Validity is decided entirely by RegexUtils.isMobileSimple; no trimming or other checks
        // happen here.
        return RegexUtils.isMobileSimple(phone);
    }
}
