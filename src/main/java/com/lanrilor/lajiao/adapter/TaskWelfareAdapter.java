/*
 * Binds a list of welfare tasks, each with a title, subtitle, reward text and action button whose
 * text and colors change once the task is completed. A button tap copies any copyText to the
 * clipboard and, for unfinished tasks, hands the jump route to OnWelfareActionListener. Two update
 * methods find a row by the host of its jump route, either sign_in or reward_video. Each rewrites
 * that row's fields from TaskService data and redraws only that row.
 */
package com.lanrilor.lajiao.adapter;

import android.net.Uri;
import android.view.View;
import android.widget.TextView;

import androidx.annotation.NonNull;

import com.blankj.utilcode.util.StringUtils;
import com.blankj.utilcode.util.ClipboardUtils;
import com.blankj.utilcode.util.ColorUtils;
import com.chad.library.adapter.base.viewholder.BaseViewHolder;
import com.dorbero.base.mei.widget.radius.RadiusTextView;
import com.lanrilor.lajiao.R;
import com.lanrilor.lajiao.entity.SignInEntity;
import com.lanrilor.lajiao.entity.WelfareEntity;

import app.remote.ResourceHelper;

import app.task.TaskService;

import java.util.List;

public class TaskWelfareAdapter extends com.dorbero.base.mei.adapter.BaseAdapter<WelfareEntity> {
    private OnWelfareActionListener listener;

    public TaskWelfareAdapter(OnWelfareActionListener listener) {
        super(R.layout.item_task_more_welfare);
        this.listener = listener;
    }

    @Override
    protected void convert(@NonNull BaseViewHolder holder, WelfareEntity welfareEntity) {
        holder.setText(R.id.tv_title, welfareEntity.title)
              .setText(R.id.tv_content, welfareEntity.subTitle)
              .setText(R.id.tv_gold, resolveCoinText(welfareEntity.isActivation,welfareEntity.coinUnit))
              .setText(R.id.tv_del, welfareEntity.isCompleted ? "已完成" : welfareEntity.goText)
              .setTextColor(R.id.tv_del, ResourceHelper.getColor(welfareEntity.isCompleted ? R.color.lj_gray3 : R.color.white))
              .setGone(R.id.tv_new, welfareEntity.isNew != 1);
        RadiusTextView tvDel = (RadiusTextView) holder.getView(R.id.tv_del);
        // All three stroke states use the same pair, gray when completed and white otherwise; the
        // selected-state call writes the test the other way round but picks the same colors.
        tvDel.getDelegate().setStrokeColor(ResourceHelper.getColor(welfareEntity.isCompleted ? R.color.lj_gray3 : R.color.white));
        tvDel.getDelegate().setPressedStrokeColor(ResourceHelper.getColor(welfareEntity.isCompleted ? R.color.lj_gray3 :R.color.white));
        tvDel.getDelegate().setSelectedStrokeColor(ResourceHelper.getColor( !welfareEntity.isCompleted ?  R.color.white : R.color.lj_gray3));
        tvDel.getDelegate().applyStyle();

        holder.getView(R.id.tv_del).setOnClickListener(v -> onItemClick(welfareEntity, v));

        TextView tvGold = (TextView) holder.getView(R.id.tv_gold);
        // When isCashStyle is true the row gets ic_coin_icon, otherwise ic_money_icon; the text
        // color and bold below follow isCash alone.
        tvGold.setCompoundDrawablesRelativeWithIntrinsicBounds(isCashStyle(welfareEntity.isActivation,welfareEntity.isCash == 1,welfareEntity.coinUnit)? R.drawable.ic_coin_icon : R.drawable.ic_money_icon, 0, 0, 0);
        // Both branches set color and bold, so a recycled row does not keep the previous task's
        // style.
        if (welfareEntity.isCash == 1) {
            tvGold.setTextColor(ColorUtils.getColor(R.color.white));
            tvGold.getPaint().setFakeBoldText(true);
        }else {
            tvGold.setTextColor(ColorUtils.getColor(R.color.lj_orange1));
            tvGold.getPaint().setFakeBoldText(false);
        }
    }
    /**
     * Only an activated task with an empty coinUnit gets the "现金奖励" fallback; in every other case
     * coinUnit is returned as is, even when empty.
     */
    private String resolveCoinText(boolean isActivation, String coinUnit) {
        if (isActivation) {
            if (StringUtils.isEmpty(coinUnit)) {
                return "现金奖励";
            }
            return coinUnit;
        } else {
            return coinUnit;
        }
    }
    
    /**
     * Example: an activated task with coinUnit "+100" and isCash 0 gives false.
     */
    private boolean isCashStyle(boolean isActivation, boolean serverIsCash, String coinUnit) {
        // 已激活且后端未返回奖励文案（或明确为现金）时返回 true
        return isActivation && (StringUtils.isEmpty(coinUnit) || serverIsCash);
    }

    private void onItemClick(WelfareEntity welfareEntity, View view) {
        // The copy runs even for completed tasks; only the jump is skipped for them.
        if (!StringUtils.isEmpty(welfareEntity.copyText)) {
            ClipboardUtils.copyText(welfareEntity.copyText);
        }
        if (!welfareEntity.isCompleted) {
            // No null check, so the constructor's listener must not be null.
            listener.onWelfareJump(welfareEntity.jumpRouter);
        }
    }

    /**
     * Scans in list order and stops at the first row whose route host is sign_in, so at most one
     * row changes.
     */
    public void updateSignInRoute(int continueSignDay) {
        for (int i = 0; i < getData().size(); i++) {
            WelfareEntity entity = getData().get(i);
            if (!StringUtils.isEmpty(entity.jumpRouter)) {
                Uri jumpUri = Uri.parse(entity.jumpRouter);
                if (jumpUri != null && "sign_in".equals(jumpUri.getHost())) {
                    // 直接将后端返回的 jumpRoute 规范化为包含 day 的最终路由
                    String finalRoute = Uri.parse("lj://sign_in?day=" + continueSignDay).toString();
                    entity.jumpRouter = finalRoute;
                    // 用明日奖励覆盖 coinUnit 显示
                    int nextIndex = continueSignDay % 30;
                    List<SignInEntity> signInList = TaskService.getInstance().getSignInList(getContext());
                    // If the list has no entry at nextIndex, the old coinUnit stays, but the route
                    // is still rewritten and the row redrawn.
                    if (signInList.size() > nextIndex) {
                        entity.coinUnit = "明日+" + signInList.get(nextIndex).localCoinNumber;
                    }
                    notifyItemChanged(i);
                    break;
                }
            }
        }
    }

    /**
     * Same first-match scan as updateSignInRoute, keyed on host reward_video.
     */
    public void updateRewardVideoProgress() {
        for (int i = 0; i < getData().size(); i++) {
            WelfareEntity entity = getData().get(i);
            if (!StringUtils.isEmpty(entity.jumpRouter)) {
                Uri jumpUri = Uri.parse(entity.jumpRouter);
                if (jumpUri != null && "reward_video".equals(jumpUri.getHost())) {
                    //动态替换奖励视频观看进度
                    int currentWatchCount = TaskService.getInstance().getWatchSmallVideoCount();
                    int totalWatchNumber = TaskService.getInstance().getRewardVideoLimit();
                    entity.title = getContext().getString(R.string.label_reward_video, currentWatchCount, totalWatchNumber);
                    // Done once the count reaches the limit: 5 of 5 marks it completed, so the
                    // button shows "已完成" and taps stop jumping; a limit of 0 counts as done at
                    // once.
                    entity.isCompleted = (currentWatchCount >= totalWatchNumber);
                    notifyItemChanged(i);
                    break;
                }
            }
        }
    }

    public interface OnWelfareActionListener {
        void onWelfareJump(String route);
    }
}
