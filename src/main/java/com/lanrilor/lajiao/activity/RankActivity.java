/*
 * Hosts the gold leaderboard. Three tab views map to rank types 1 to 3, and picking one marks only
 * that tab selected and puts a new RankListFragment for that type into the container. The day list
 * is shown first.
 */
package com.lanrilor.lajiao.activity;

import android.widget.TextView;

import com.alibaba.android.arouter.facade.annotation.Route;
import com.dorbero.base.mei.base.BaseActivity;
import com.lanrilor.lajiao.R;
import com.lanrilor.lajiao.fragment.RankListFragment;

import app.remote.AppActions;

/**
 * The gold leaderboard: day, week and month lists, and a link to the rank rewards.
 */
@Route(path = "/gold/rank")
public class RankActivity extends BaseActivity {

    /**
     * Index i holds the tab for type i + 1, and showRank relies on this order.
     */
    private TextView[] tabs;

    @Override
    protected int getLayoutId() {
        return R.layout.activity_rank;
    }

    @Override
    protected void initView() {
        ((TextView) findViewById(R.id.tv_title)).setText("排行榜");
        findViewById(R.id.iv_bar_back).setOnClickListener(v -> finish());
        findViewById(R.id.tv_right).setOnClickListener(v -> AppActions.openRankReward());
        tabs = new TextView[]{findViewById(R.id.tv_day), findViewById(R.id.tv_week), findViewById(R.id.tv_month)};
        for (int i = 0; i < tabs.length; i++) {
            // A fresh local is made each pass because the loop index is not effectively final.
            // This lets each lambda keep its own type: 1, 2 or 3.
            int type = i + 1;
            tabs[i].setOnClickListener(v -> showRank(type));
        }
        showRank(1);
    }

    /** type 1 day, 2 week, 3 month. */
    private void showRank(int type) {
        for (int i = 0; i < tabs.length; i++) {
            // For type 2, index 1 is selected and indexes 0 and 2 are cleared.
            tabs[i].setSelected(i == type - 1);
        }
        // Each tap builds a new fragment, even for the tab already shown, and replaces whatever
        // the container held.
        replaceFragment(R.id.fl_container, RankListFragment.newInstance(type));
    }
}
