/*
 * Debug settings screen. Checking a radio button stores either a server base URL or a new-user
 * flag in shared preferences, then logs the user out and exits the app so the next start reads the
 * new value. A text view shows the red-rain circle count from TaskService and raises it by ten on
 * each tap.
 */
package com.lanrilor.lajiao.activity;

import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.TextView;

import com.blankj.utilcode.util.SPUtils;
import com.blankj.utilcode.util.AppUtils;
import com.dorbero.base.mei.base.BaseActivity;
import com.lanrilor.lajiao.R;

import app.task.TaskService;
import app.task.UserManager;

public class AppConfigActivity extends BaseActivity {

    @Override
    protected int getLayoutId() {
        return R.layout.activity_app_config;
    }

    @Override
    protected void initView() {

    }

    @Override
    protected void injectAndBind() {
        RadioButton rbTest = findViewById(R.id.rb_index1);
        RadioButton rbOnline = findViewById(R.id.rb_index2);
        RadioGroup rgIp = findViewById(R.id.rp_base_ip);
        // Any checked id other than rb_index2 selects the second address. The true flag makes
        // SPUtils commit synchronously, so the value is stored before logout and exitApp end the
        // session.
        rgIp.setOnCheckedChangeListener((radioGroup, i) -> {
            if (i == R.id.rb_index2){
                SPUtils.getInstance().put("BASE_URL", "http://203.0.113.10:8899", true);
            }else {
                SPUtils.getInstance().put("BASE_URL", "http://192.168.31.175:8899", true);
            }
            UserManager.getInstance().logout();
            AppUtils.exitApp();
        });

        RadioGroup userGroup = findViewById(R.id.rp_new_group);
        // rb_index3 stores false for IS_NEW_USER and any other checked id stores true, followed by
        // the same synchronous commit, logout and exit.
        userGroup.setOnCheckedChangeListener((radioGroup, i) -> {
            if (i == R.id.rb_index3) {
                SPUtils.getInstance().put("IS_NEW_USER", false, true);
            } else {
                SPUtils.getInstance().put("IS_NEW_USER", true, true);
            }
            UserManager.getInstance().logout();
            AppUtils.exitApp();
        });

        TextView tvRocketCount = findViewById(R.id.tv_rocket_count);
        tvRocketCount.setText("当前圈数：" + TaskService.getInstance().getRedRainCircleCount());
        tvRocketCount.setOnClickListener(view -> {
            // Each tap reads the count and writes it back plus 10, so 30 becomes 40. The label is
            // then read again from TaskService rather than from the local value.
            int count = TaskService.getInstance().getRedRainCircleCount() + 10;
            TaskService.getInstance().setRedRainCircle(count);
            tvRocketCount.setText("当前圈数：" + TaskService.getInstance().getRedRainCircleCount());
        });
    }
}
