/*
 * Invite page showing the user's invite code, a summary of invited and completed people with the
 * reward, and the invite list below. lazyLoad adds InviteListFragment once and then runs
 * onVisibleRefresh. onVisibleRefresh redraws the code from the locally stored user info and
 * fetches the amounts from the server on every visit.
 */
package com.lanrilor.lajiao.fragment;

import android.widget.TextView;

import com.dorbero.base.mei.base.BaseFragment;
import com.dorbero.base.mei.entity.Result;
import com.dorbero.base.mei.utils.ParseJsonUtils;
import com.lanrilor.lajiao.R;
import com.lanrilor.lajiao.entity.InviteAmountEntity;
import com.zhouyou.http.exception.ApiException;

import app.remote.AppApi;
import app.remote.CommonAppTools;
import app.task.UserManager;
import callback.ApiCallback;

/**
 * 邀请：我的邀请码、邀请人数和奖励，下面是邀请列表。
 */
public class HomeInviteFragment extends BaseFragment {
    private TextView tvCode;
    private TextView tvAmount;

    public static HomeInviteFragment newInstance() {
        return new HomeInviteFragment();
    }

    @Override
    protected int getLayoutId() {
        return R.layout.fragment_home_invite;
    }

    @Override
    protected void bindViews() {
        tvCode = findViewById2(R.id.tv_code);
        tvAmount = findViewById2(R.id.tv_invite_amount);
    }

    @Override
    public void lazyLoad() {
        addFragment(R.id.fl_container, InviteListFragment.newInstance());
        onVisibleRefresh();
    }

    @Override
    public void onVisibleRefresh() {
        tvCode.setText("我的邀请码：" + UserManager.getInstance().getUserInfo().inviteCode);
        AppApi.getInstance().getInviteAmount(new ApiCallback<String>() {
            @Override
            public void onSuccess(String data) {
                Result<InviteAmountEntity> result = ParseJsonUtils.parseDataToResult(data, InviteAmountEntity.class);
                // The isAdded check skips the update when the response arrives after the fragment
                // has left its activity. Failures and errors leave the previous text in place.
                if (result.isOk() && result.data != null && isAdded()) {
                    tvAmount.setText("已邀请" + result.data.invitePeople + "人，完成" + result.data.completePeople
                            + "人，奖励" + CommonAppTools.formatWan(result.data.inviteAmount) + "元");
                }
            }

            @Override
            public void onError(ApiException e) {
            }
        });
    }
}
