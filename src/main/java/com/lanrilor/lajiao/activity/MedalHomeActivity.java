/*
 * Lists the medal tasks from TaskService's config with the user's progress from
 * AppActions.getVideoViewCount(), and turns a claim tap into a gold reward video whose payout
 * records the medal as claimed.
 */
package com.lanrilor.lajiao.activity;

import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.alibaba.android.arouter.facade.annotation.Route;
import com.blankj.utilcode.util.ToastUtils;
import com.dorbero.base.mei.base.BaseActivity;
import com.lanrilor.lajiao.R;
import com.lanrilor.lajiao.adapter.MedalListAdapter;

import ad.feed.GoldRewardManager;
import app.ads.dialog.RewardToastDialog;
import app.remote.AppActions;
import app.task.TaskService;

/**
 * The medal hall: each medal task with the user's progress; a reached medal is claimed through a
 * reward video.
 */
@Route(path = "/medal/home")
public class MedalHomeActivity extends BaseActivity {
    private MedalListAdapter adapter;

    @Override
    protected int getLayoutId() {
        return R.layout.activity_recycler_list;
    }

    @Override
    protected void initView() {
        ((TextView) findViewById(R.id.tv_title)).setText("勋章馆");
        findViewById(R.id.iv_bar_back).setOnClickListener(v -> finish());
        RecyclerView recyclerView = findViewById(R.id.recycler_view);
        recyclerView.setLayoutManager(new LinearLayoutManager(this));
        // The adapter reports the medal's task id, its row position and the gold it pays.
        adapter = new MedalListAdapter((taskId, position, gold) -> claim(taskId, position, gold));
        // Progress is set before the adapter is attached and filled.
        adapter.setUserProgress(AppActions.getVideoViewCount());
        recyclerView.setAdapter(adapter);
        adapter.setNewData(TaskService.getInstance().getMedals());
    }

    /** A paid reward marks the medal claimed and redraws its row, so it can't be claimed twice. */
    private void claim(int taskId, int position, int gold) {
        GoldRewardManager.getInstance().showRewardAd(this, gold, new GoldRewardManager.RewardCallback() {
            @Override
            public void onReward(int goldAmount) {
                TaskService.getInstance().addMedalId(taskId);
                adapter.notifyItemChanged(position);
                new RewardToastDialog(MedalHomeActivity.this, goldAmount).show();
            }

            @Override
            public void onError(String message) {
                // On failure only the message is shown; the medal stays unclaimed and can be tried
                // again.
                ToastUtils.showShort(message);
            }
        });
    }
}
