/*
 * Shows the account log-off screen. Tapping submit opens a confirmation dialog, and only a confirm
 * signs the user out through UserManager. Home then starts as the only activity in a new task.
 */
package com.lanrilor.lajiao.activity;

import android.content.Intent;
import android.widget.TextView;

import com.alibaba.android.arouter.facade.annotation.Route;
import com.dorbero.base.mei.base.BaseActivity;
import com.lanrilor.lajiao.R;

import app.ads.dialog.ConfirmDialog;
import app.task.UserManager;
import base.BaseDialog2;

/**
 * Account log-off: after a confirmation the user is signed out and Home starts in a fresh task.
 */
@Route(path = "/user/logout")
public class LogoutActivity extends BaseActivity {

    @Override
    protected int getLayoutId() {
        return R.layout.activity_logout;
    }

    @Override
    protected void initView() {
        ((TextView) findViewById(R.id.tv_title)).setText("注销账号");
        findViewById(R.id.iv_bar_back).setOnClickListener(v -> finish());
        findViewById(R.id.tv_submit).setOnClickListener(v -> confirmLogoff());
    }

    private void confirmLogoff() {
        new ConfirmDialog(this, "确定注销账号吗？注销后无法恢复", new ConfirmDialog.ConfirmListener() {
            @Override
            public void onConfirm(BaseDialog2 dialog) {
                dialog.dismiss();
                // Sign-out is called before Home is launched and before this screen finishes.
                UserManager.getInstance().logout();
                Intent intent = new Intent(LogoutActivity.this, HomeActivity.class);
                // NEW_TASK with CLEAR_TASK removes every activity below, so Back cannot return to
                // screens that still show the signed-out account.
                intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TASK);
                startActivity(intent);
                finish();
            }

            @Override
            public void onCancel(BaseDialog2 dialog) {
                // Cancelling only closes the dialog. The user stays signed in and stays on this
                // screen.
                dialog.dismiss();
            }
        }).show();
    }
}
