/*
 * Sets the title and closes on the back button. It also puts a new RankRewardListFragment into the
 * container during initView.
 */
package com.lanrilor.lajiao.activity;

import android.widget.TextView;

import com.alibaba.android.arouter.facade.annotation.Route;
import com.dorbero.base.mei.base.BaseActivity;
import com.lanrilor.lajiao.R;
import com.lanrilor.lajiao.fragment.RankRewardListFragment;

/**
 * Hosts the rank reward list beneath a titled bar.
 */
@Route(path = "/rank/reward")
public class RankRewardListActivity extends BaseActivity {

    @Override
    protected int getLayoutId() {
        return R.layout.activity_normal_fragment;
    }

    @Override
    protected void initView() {
        ((TextView) findViewById(R.id.tv_title)).setText("排行奖励");
        findViewById(R.id.iv_bar_back).setOnClickListener(v -> finish());
        // All list content comes from the fragment. This activity only supplies the bar and the
        // container.
        replaceFragment(R.id.fl_container, RankRewardListFragment.newInstance());
    }
}
