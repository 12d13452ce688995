/*
 * Lists reward records as the user name followed by the reward in yuan in full-width brackets,
 * with the record time formatted by MoneyFormat.
 */
package com.lanrilor.lajiao.adapter;

import androidx.annotation.NonNull;

import com.blankj.utilcode.util.SizeUtils;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.viewholder.BaseViewHolder;
import com.lanrilor.lajiao.R;
import com.lanrilor.lajiao.entity.ActiveRewardEntity;

import loadmore.LoadMoreModule;
import loadmore.LoadMoreAdapter;

import app.remote.MoneyFormat;

import java.text.DecimalFormat;

public class RankRewardAdapter extends com.dorbero.base.mei.adapter.BaseAdapter<ActiveRewardEntity> implements LoadMoreAdapter {
    int itemSpacing = SizeUtils.dp2px(35.0F);

    public RankRewardAdapter() {
        super(R.layout.item_userlistreward);
    }

    @Override
    protected void convert(@NonNull BaseViewHolder holder, ActiveRewardEntity userListRewardEntity) {
        // Example: rewardGold 25000 makes the row read the username followed by "（2.5元）".
        String text = userListRewardEntity.username + "（" + formatReward(userListRewardEntity.rewardGold) + "）";
        holder.setText(R.id.tv_name, text)
              .setText(R.id.tv_time, MoneyFormat.formatTime(userListRewardEntity.createTime));
    }

    private String formatReward(int rewardGold) {
        // Whole yuan above 10000 show no decimal: 20000 gives "2元". Otherwise one decimal is
        // kept: 5000 gives "0.5元", 10000 gives "1.0元", 25000 gives "2.5元".
        if (rewardGold > 10000 && rewardGold % 10000 == 0) {
            return rewardGold / 10000 + "元";
        }
        // The pattern keeps one decimal and rounds half-even, the DecimalFormat default: 12345
        // becomes 1.2345 and shows "1.2元", and 0 shows "0.0元".
        DecimalFormat decimalFormat = new DecimalFormat("#0.0");
        return decimalFormat.format(rewardGold / 10000.0f) + "元";
    }

    @NonNull
    @Override
    public LoadMoreModule getLoadMoreModule(@NonNull BaseQuickAdapter<?, ?> baseQuickAdapter) {
        return new LoadMoreModule(this);
    }
}
