/*
 * initView fills the static parts: title, invite code with a copy action, and a default
 * description. initData starts two requests. The invite-amount callback replaces the description
 * with the counts, and an RxJava chain parses the first page of invites and adds one row per
 * invite on the main thread. That subscription is disposed in onDestroy.
 */
package com.lanrilor.lajiao.activity;

import android.widget.LinearLayout;
import android.widget.TextView;

import com.alibaba.android.arouter.facade.annotation.Route;
import com.blankj.utilcode.util.ClipboardUtils;
import com.blankj.utilcode.util.ToastUtils;
import com.dorbero.base.mei.base.BaseActivity;
import com.dorbero.base.mei.entity.Result;
import com.dorbero.base.mei.utils.ParseJsonUtils;
import com.lanrilor.lajiao.R;
import com.lanrilor.lajiao.entity.InviteAmountEntity;
import com.lanrilor.lajiao.entity.InviteEntity;
import com.zhouyou.http.exception.ApiException;

import java.util.List;

import app.remote.AppApi;
import app.task.TaskService;
import app.task.UserManager;
import callback.ApiCallback;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.Disposable;

/**
 * Invite friends: the user's invite code to share, how many friends it brought and what they earned.
 */
@Route(path = "/invite/friends")
public class InviteFriendsActivity extends BaseActivity {

    private TextView tvDesc;
    private LinearLayout llInvite;
    private Disposable request;

    @Override
    protected int getLayoutId() {
        return R.layout.activity_invite_friends;
    }

    @Override
    protected void initView() {
        ((TextView) findViewById(R.id.tv_title)).setText("邀请好友");
        findViewById(R.id.iv_bar_back).setOnClickListener(v -> finish());
        // The code is read once here and captured by the copy listener below, so a later change to
        // the user is not reflected.
        String code = UserManager.getInstance().getUserInfo().inviteCode;
        ((TextView) findViewById(R.id.tv_code)).setText(getString(R.string.invite_code_format, code));
        findViewById(R.id.tv_copy).setOnClickListener(v -> {
            ClipboardUtils.copyText(code);
            ToastUtils.showShort("已复制邀请码");
        });
        tvDesc = findViewById(R.id.tv_desc);
        // Shown until the amount request succeeds; on failure or a non-ok reply it stays.
        tvDesc.setText(TaskService.getInstance().getInviteSubTitle());
        llInvite = findViewById(R.id.ll_invite);
    }

    @Override
    protected void initData() {
        // Errors are ignored, leaving the default description from initView.
        AppApi.getInstance().getInviteAmount(new ApiCallback<String>() {
            @Override
            public void onSuccess(String data) {
                Result<InviteAmountEntity> result = ParseJsonUtils.parseDataToResult(data, InviteAmountEntity.class);
                // A reply can be ok with null data when the data part did not fit
                // InviteAmountEntity, so both are checked.
                if (result.isOk() && result.data != null) {
                    tvDesc.setText("已邀请" + result.data.invitePeople + "人，有效" + result.data.completePeople
                            + "人，获得" + result.data.inviteAmount + "金币");
                }
            }

            @Override
            public void onError(ApiException e) {
            }
        });
        // Asks for page 1 only. Parsing runs in map before observeOn, so it stays off the main
        // thread when getInviteList emits on a background thread; the rows are added on the main
        // thread.
        request = AppApi.getInstance().getInviteList(1)
                .map(json -> ParseJsonUtils.parseFieldListDataToResult(json, InviteEntity.class))
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(this::showInvites, e -> ToastUtils.showShort("加载失败"));
    }

    private void showInvites(Result<List<InviteEntity>> result) {
        // parseFieldListDataToResult leaves data null when the reply's data is not an object, so
        // nothing is added in that case.
        if (!result.isOk() || result.data == null) {
            return;
        }
        for (InviteEntity invite : result.data) {
            TextView row = new TextView(this);
            row.setText(invite.userName + "  +" + invite.gold + "金币");
            llInvite.addView(row);
        }
    }

    @Override
    protected void onDestroy() {
        // Disposing the subscription stops showInvites from touching views after the activity is
        // destroyed.
        if (request != null) {
            request.dispose();
        }
        super.onDestroy();
    }
}
