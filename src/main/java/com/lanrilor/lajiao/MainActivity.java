/*
 * Acts as a launch step: initView starts HomeActivity, getLayoutId returns zero, and initInject is
 * left empty, so nothing is bound or injected.
 */
package com.lanrilor.lajiao;

import android.content.Intent;

import com.dorbero.base.mei.base.BaseActivity;
import com.lanrilor.lajiao.activity.HomeActivity;

public class MainActivity extends BaseActivity {

    @Override
    protected int getLayoutId() {
        return 0;
    }

    @Override
    protected void initView() {
        startActivity(new Intent(context, HomeActivity.class));
    }

    @Override
    protected void initInject() {

    }

}
