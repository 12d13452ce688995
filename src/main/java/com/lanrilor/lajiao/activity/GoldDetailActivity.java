/*
 * Routed screen at /gold/detail that hosts GoldWithdrawListFragment, created through
 * newWithdrawInstance, in the shared fragment layout under a gold-detail title. Tapping the back
 * view finishes the activity.
 */
package com.lanrilor.lajiao.activity;

import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.alibaba.android.arouter.facade.annotation.Route;
import com.alibaba.android.arouter.launcher.ARouter;
import com.dorbero.base.mei.base.BaseActivity;
import com.lanrilor.lajiao.R;
import com.lanrilor.lajiao.fragment.GoldWithdrawListFragment;

@Route(path = "/gold/detail")
public class GoldDetailActivity extends BaseActivity {

    @BindView(R.id.fl_container)
    FrameLayout flContainer;
    @BindView(R.id.iv_bar_back)
    ImageView ivBarBack;
    @BindView(R.id.tv_title)
    TextView tvTitle;

    @Override
    protected int getLayoutId() {
        return R.layout.activity_normal_fragment;
    }

    @Override
    protected void initView() {
        tvTitle.setText("金币明细");
        // The fragment is added only when none of this class is already attached, which avoids
        // stacking a second copy, for example after the activity is recreated.
        if (findFragment(GoldWithdrawListFragment.class) == null) {
            loadRootFragment(R.id.fl_container, GoldWithdrawListFragment.newWithdrawInstance());
        }
    }

    @Override
    protected void injectAndBind() {
        ARouter.getInstance().inject(this);
        ButterKnife.bind(this);
    }

    @OnClick
    public void onClick() {
        finish();
    }
}
