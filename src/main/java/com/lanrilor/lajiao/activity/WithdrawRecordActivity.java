/*
 * Shows the withdrawal record screen and closes when the back button is clicked. It sets the title
 * and hosts a GoldWithdrawListFragment record instance in flContainer.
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
import com.lanrilor.lajiao.fragment.GoldWithdrawListFragment;

@Route(path = "/withdraw/record")
public class WithdrawRecordActivity extends BaseActivity {

    @BindView(2131362187)
    FrameLayout flContainer;

    @BindView(2131362286)
    ImageView ivBarBack;

    @BindView(2131364302)
    TextView tvTitle;

    @Override
    protected void initView() {
        this.tvTitle.setText("提现记录");
        // The fragment is added only when findFragment finds none, so a fragment already in place
        // is not added a second time.
        if (findFragment(GoldWithdrawListFragment.class) == null) {
            loadRootFragment(2131362187, GoldWithdrawListFragment.newRecordInstance());
        }
    }

    @Override
    protected void initBinding() {
        // ARouter injection runs before ButterKnife binds the views.
        ARouter.getInstance().inject(this);
        ButterKnife.bind(this);
    }

    @Override
    protected int getLayoutId() {
        return 2131558785;
    }

    @OnClick
    public void onClick() {
        finish();
    }
}
