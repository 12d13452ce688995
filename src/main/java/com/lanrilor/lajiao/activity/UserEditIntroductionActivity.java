package com.lanrilor.lajiao.activity;

import android.content.Intent;
import android.widget.EditText;
import android.widget.TextView;

import com.alibaba.android.arouter.facade.annotation.Route;
import com.dorbero.base.mei.base.BaseActivity;
import com.lanrilor.lajiao.R;

/**
 * Edits the 简介: the text comes in and goes back under "introduction" as the result.
 */
@Route(path = "/user/edit_introduction")
public class UserEditIntroductionActivity extends BaseActivity {

    private EditText etContent;

    @Override
    protected int getLayoutId() {
        return R.layout.activity_edit_field;
    }

    @Override
    protected void initView() {
        ((TextView) findViewById(R.id.tv_title)).setText("修改简介");
        etContent = findViewById(R.id.et_content);
        String introduction = getIntent().getStringExtra("introduction");
        if (introduction != null) {
            etContent.setText(introduction);
            etContent.setSelection(introduction.length());
        }
        findViewById(R.id.iv_bar_back).setOnClickListener(v -> finish());
        findViewById(R.id.tv_right).setOnClickListener(v -> save());
    }

    private void save() {
        setResult(RESULT_OK, new Intent().putExtra("introduction", etContent.getText().toString().trim()));
        finish();
    }
}
