/*
 * Single-field text editor. initView fills the box from the intent extra named by field(), and
 * save returns the trimmed text under that same key with RESULT_OK. Subclasses override field()
 * and title() to reuse the whole flow.
 */
package com.lanrilor.lajiao.activity;

import android.content.Intent;
import android.widget.EditText;
import android.widget.TextView;

import com.alibaba.android.arouter.facade.annotation.Route;
import com.dorbero.base.mei.base.BaseActivity;
import com.lanrilor.lajiao.R;

/**
 * Edits the 昵称: the text comes in and goes back under "nickname" as the result.
 */
@Route(path = "/user/edit_nickname")
public class UserEditNicknameActivity extends BaseActivity {

    private EditText etContent;

    @Override
    protected int getLayoutId() {
        return R.layout.activity_edit_field;
    }

    @Override
    protected void initView() {
        ((TextView) findViewById(R.id.tv_title)).setText(title());
        etContent = findViewById(R.id.et_content);
        String value = getIntent().getStringExtra(field());
        // Without the extra the box starts empty. With it, the cursor is placed after the last
        // character, so a 4-character value puts it at 4.
        if (value != null) {
            etContent.setText(value);
            etContent.setSelection(value.length());
        }
        findViewById(R.id.iv_bar_back).setOnClickListener(v -> finish());
        findViewById(R.id.tv_right).setOnClickListener(v -> save());
    }

    /** The extra the text comes in and goes back under. */
    protected String field() {
        return "nickname";
    }

    protected String title() {
        return "修改昵称";
    }

    private void save() {
        // The text is trimmed, so "  Tom " comes back as "Tom" and all-space input comes back
        // empty. Leaving through back finishes without setting a result.
        setResult(RESULT_OK, new Intent().putExtra(field(), etContent.getText().toString().trim()));
        finish();
    }
}
