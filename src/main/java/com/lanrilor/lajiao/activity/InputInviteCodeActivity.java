/*
 * A screen, reachable by router path, where the user types a friend's invite code and submits it
 * to the server. The back button closes it. Submit trims the text, removes every space inside it
 * and rejects an empty result with a toast. Otherwise it writes the code and shows either a
 * success toast or the server's message.
 */
package com.lanrilor.lajiao.activity;

import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.alibaba.android.arouter.facade.annotation.Route;
import com.alibaba.android.arouter.launcher.ARouter;
import com.blankj.utilcode.util.KeyboardUtils;
import com.blankj.utilcode.util.ToastUtils;
import com.dorbero.base.mei.base.BaseActivity;
import com.dorbero.base.mei.entity.Result;
import com.dorbero.base.mei.utils.ParseJsonUtils;
import com.dorbero.base.mei.widget.radius.RadiusEditText;
import com.dorbero.base.mei.widget.radius.RadiusTextView;
import com.lanrilor.lajiao.R;
import com.zhouyou.http.exception.ApiException;

import app.remote.AppApi;

import callback.ApiCallback;

@Route(path = "/input/invite_code")
public class InputInviteCodeActivity extends BaseActivity {


    @BindView(R.id.iv_bar_back)
    ImageView ivBarBack;

    @BindView(R.id.tv_title)
    TextView tvTitle;

    @BindView(R.id.et_code)
    RadiusEditText etCode;

    @BindView(R.id.tv_submit)
    RadiusTextView tvSubmit;

    @BindView(R.id.tv_tip)
    TextView tvTip;

    @BindView(R.id.tv_desc)
    TextView tvDesc;

    @Override
    protected void initViews() {
        tvTitle.setText("输入邀请码");
        // The hint is cleared while the field has focus and restored when focus leaves.
        etCode.setOnFocusChangeListener((v, hasFocus) -> {
            onCodeFocusChanged(v, hasFocus);
        });
    }

    private void onCodeFocusChanged(View v, boolean hasFocus) {
        etCode.setHint(hasFocus ? "" : "输入好友的邀请码，可得100金币");
    }


    @Override
    protected boolean isKeyboardEnabled() {
        return true;
    }

    @Override
    protected boolean isStatusBarDark() {
        return false;
    }

    @Override
    protected int getLayoutId() {
        return 2131558439;
    }

    @Override
    protected void injectAndBind() {
        ARouter.getInstance().inject(this);
        ButterKnife.bind(this);
    }

    @OnClick({R.id.iv_bar_back, R.id.tv_submit})
    public void onClick(View view) {
        int id = view.getId();
        if (id == R.id.iv_bar_back) {
            finish();
        } else if (id == R.id.tv_submit) {
            // For example, " AB 12 " becomes "AB12". Input made only of spaces ends up empty and
            // is rejected before any request is sent.
            String inviteCode = etCode.getText().toString().trim();
            if (!TextUtils.isEmpty(inviteCode)) {
                inviteCode = inviteCode.replaceAll(" ", "");
            }
            if (TextUtils.isEmpty(inviteCode)) {
                ToastUtils.showShort("请输入邀请码");
                return;
            }
            AppApi.getInstance().writeInviteCode(inviteCode, new ApiCallback<String>() {
                @Override
                public void onSuccess(String data) {
                    Result<String> result = ParseJsonUtils.parseDataToResult(data, String.class);
                    // Success hides the keyboard but leaves the screen open. A rejected code shows
                    // the server's message, and request failures show nothing.
                    if (result.isOk()) {
                        ToastUtils.showShort("绑定成功");
                        KeyboardUtils.hideSoftInput(activity);
                    } else {
                        ToastUtils.showShort(result.message);
                    }
                }

                @Override
                public void onFailure(ApiException e) {

                }
            });
        }
    }
}
