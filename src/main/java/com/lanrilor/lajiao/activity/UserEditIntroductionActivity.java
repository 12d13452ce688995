/*
 * Reuses the nickname editor's screen and save flow and changes only the extra key and the title.
 */
package com.lanrilor.lajiao.activity;

import com.alibaba.android.arouter.facade.annotation.Route;

/**
 * Edits the 简介: the text comes in and goes back under "introduction" as the result.
 */
@Route(path = "/user/edit_introduction")
public class UserEditIntroductionActivity extends UserEditNicknameActivity {

    @Override
    protected String field() {
        // The same key is read when the screen opens and written when it saves.
        return "introduction";
    }

    @Override
    protected String title() {
        return "修改简介";
    }
}
