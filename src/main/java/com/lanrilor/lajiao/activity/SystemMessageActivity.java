/*
 * System-message screen: it sets its title and hosts SystemMessageListFragment in fl_container,
 * and the back icon finishes the activity.
 */
package com.lanrilor.lajiao.activity;

import android.widget.FrameLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.alibaba.android.arouter.facade.annotation.Route;
import com.alibaba.android.arouter.launcher.ARouter;
import com.dorbero.base.mei.base.BaseActivity;
import com.lanrilor.lajiao.R;
import com.lanrilor.lajiao.fragment.SystemMessageListFragment;

/**
 * 系统消息.
 */
@Route(path = "/sys/msg")
public class SystemMessageActivity extends BaseActivity {
    @BindView(R.id.fl_container)
    FrameLayout flContainer;
    @BindView(R.id.tv_title)
    TextView tvTitle;

    @Override
    protected int getLayoutId() {
        return 2131558785;
    }

    @Override
    protected void initView() {
        ARouter.getInstance().inject(this);
        ButterKnife.bind(this);
    }

    @Override
    protected void initData() {
        tvTitle.setText("系统消息");
        // The list fragment is loaded only when findFragment finds none, so an activity that
        // already holds one does not get a second copy stacked on top.
        if (findFragment(SystemMessageListFragment.class) == null) {
            loadRootFragment(R.id.fl_container, SystemMessageListFragment.newInstance());
        }
    }

    @OnClick(R.id.iv_bar_back)
    public void onClick() {
        finish();
    }
}
