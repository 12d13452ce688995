/*
 * Draws a sign-in calendar in which each row's day comes from its position, not from the entity.
 * Two independent position checks shape a row. isRewardDay gives days 7, 14, 21 and 30 the gold
 * layout, while TaskService decides which positions are special and get a red packet box and
 * reward label. Signed state comes from each entity's flag, which markSignedDays sets for a
 * leading run of rows.
 */
package com.lanrilor.lajiao.adapter;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;

import com.chad.library.adapter.base.viewholder.BaseViewHolder;
import com.lanrilor.lajiao.R;
import com.lanrilor.lajiao.entity.SignInEntity;

import app.remote.ResourceHelper;

import app.task.TaskService;

public class SignInAdapter extends com.dorbero.base.mei.adapter.BaseAdapter<SignInEntity> {

    public SignInAdapter() {
        super(R.layout.item_signin);
    }

    // 特殊节点与奖励由 TaskService 统一管理

    @Override
    protected void convert(@NonNull BaseViewHolder holder, SignInEntity signInEntity) {
        ImageView ivIconDay = (ImageView) holder.getView(R.id.iv_icon_day);
        ImageView ivGold = (ImageView) holder.getView(R.id.iv_gold);
        TextView tvGold = (TextView) holder.getView(R.id.tv_gold);
        TextView tvDay = (TextView) holder.getView(R.id.tv_day);
        TextView tvRewardGold = (TextView) holder.getView(R.id.tv_reward_coin);

        // List order alone decides each day: position 0 is day 1.
        int position = holder.getBindingAdapterPosition();
        boolean isSpecialDay = TaskService.getInstance().isSpecialRewardIndex(position);
        // Each branch sets all four views, so a recycled row never keeps the other branch's
        // visibility; INVISIBLE keeps an icon's space while GONE removes a text view entirely.
        if (isRewardDay(position)) {
            tvDay.setTextColor(ResourceHelper.getColor(R.color.color_FFDEB3AE));
            ivGold.setVisibility(View.VISIBLE);
            tvRewardGold.setVisibility(View.VISIBLE);
            ivIconDay.setVisibility(View.INVISIBLE);
            tvGold.setVisibility(View.GONE);
        } else {
            tvDay.setTextColor(ResourceHelper.getColor(signInEntity.isSignedTodayHelper ? R.color.color_FF412218 : R.color.color_FF322E2A));
            ivIconDay.setVisibility(View.VISIBLE);
            tvGold.setVisibility(View.VISIBLE);
            tvRewardGold.setVisibility(View.GONE);
            ivGold.setVisibility(View.INVISIBLE);
        }
        
        if (signInEntity.isSignedTodayHelper) {
            tvGold.setTextColor(ResourceHelper.getColor(R.color.color_FF412218));
            // A special day shows the red packet box whether signed or not; only ordinary days
            // switch between the signed background and the calendar grid.
            ivIconDay.setImageResource(isSpecialDay ? R.drawable.ic_red_packet_box : R.drawable.ic_day_bottom_bg);
            if (isSpecialDay) {
                tvDay.setText(TaskService.getInstance().getRewardLabel(position, "已签"));
            } else {
                tvDay.setText("已签");
            }
        } else {
            tvGold.setTextColor(ResourceHelper.getColor(R.color.color_FF634F44));
            ivIconDay.setImageResource(isSpecialDay ? R.drawable.ic_red_packet_box : R.drawable.ic_calendar_grid);
            if (isSpecialDay) {
                // The second argument is the same label an ordinary unsigned row would show, for
                // example "3天" at position 2.
                tvDay.setText(TaskService.getInstance().getRewardLabel(position, (position + 1) + "天"));
            } else {
                tvDay.setText((position + 1) + "天");
            }
        }
        
        // Special days leave tvGold blank, while tvRewardGold always gets the coin count.
        tvGold.setText(isSpecialDay ? "" : ("" + signInEntity.localCoinNumber));
        tvRewardGold.setText("" + signInEntity.localCoinNumber);
    }
    
    /**
     * 检查是否为奖励日
     * @param position 位置索引（从0开始）
     * @return 如果是第7天、第14天、第21天或第30天返回true
     */
    private boolean isRewardDay(int position) {
        // position从0开始，所以第7天是index 6，第14天是index 13，以此类推
        int day = position + 1;
        return day == 7 || day == 14 || day == 21 || day == 30;
    }

    /**
     * Sets the flag on rows 0 to days - 1 and never clears it. For example, 3 marks the first
     * three rows, zero or a negative value marks none, and a value past the list size marks every
     * row. All rows are then redrawn.
     */
    public void markSignedDays(int days) {
        for (int i = 0; i < getData().size(); i++) {
            if (i < days) {
                getData().get(i).isSignedTodayHelper = true;
            }
        }
        notifyDataSetChanged();
    }
}
