/*
 * Binds a two-type medal list, but fills in only medal rows (type 0); progress rows (type 1) get
 * their layout and no binding here. Each medal row is checked against TaskService's saved medal
 * ids and against the userProgress value set from outside. That picks one of three button states:
 * claimed, claimable with a looping shake, or a progress count. Running shake animators are kept
 * per adapter position so a row never gets a second one, and cancelAnimations ends them all. A
 * claim reaches OnRewardClaimListener only through the row click, which the button also routes to.
 */
package com.lanrilor.lajiao.adapter;

import android.animation.Keyframe;
import android.animation.ObjectAnimator;
import android.animation.PropertyValuesHolder;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;

import com.aliyun.svideo.common.utils.image.ImageLoaderImpl;
import com.aliyun.svideo.common.utils.image.ImageLoaderOptions;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.viewholder.BaseViewHolder;
import com.lanrilor.lajiao.R;
import com.dorbero.base.mei.adapter.BaseMultiAdapter;
import com.lanrilor.lajiao.entity.MedalEntity;

import app.task.TaskService;

import loadmore.LoadMoreModule;
import loadmore.LoadMoreAdapter;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

public class MedalListAdapter extends BaseMultiAdapter<MedalEntity> implements LoadMoreAdapter {
    /**
     * Called on every claim without a null check, so the constructor's argument must not be null.
     */
    private OnRewardClaimListener listener;
    /**
     * Keyed by binding position, not by view; an entry is removed only when the row at that
     * position binds as claimed.
     */
    private HashMap<Integer, ObjectAnimator> pulseAnimators = new HashMap<>(); // 按位置记录正在播放的动画
    private int userProgress; // 用户当前累计进度

    public MedalListAdapter(OnRewardClaimListener listener) {
        super(new ArrayList<>());
        this.listener = listener;
        // convert returns early for type 1 rows, so nothing in this adapter fills them in.
        addItemType(1, R.layout.item_progress);
        addItemType(0, R.layout.item_medal);
    }

    // 设置用户进度
    public void setUserProgress(int userProgress) {
        // Only stores the value; rows keep their old button text and animation until they are
        // bound again, so a refresh such as notifyDataSetChanged is needed for them to follow it.
        this.userProgress = userProgress;
    }

    @Override
    protected void convert(BaseViewHolder holder, MedalEntity data) {
        if (data.itemType != 0) {
            return;
        }
        // A row counts as claimed when its task id appears in TaskService's medal id list; the
        // same flag picks the finished or in-progress logo below.
        boolean isCompleted = isTaskFinished(data.task_id);
        ImageView ivIcon = holder.getView(R.id.iv_icon);
        ImageLoaderImpl loader = new ImageLoaderImpl();
        loader.loadImage(getContext(), isCompleted?data.finish_logo:data.process_logo,
                new ImageLoaderOptions.Builder()
                        .thumbnail(0.5f)
                        .build())
                .into(ivIcon);
        holder.setText(R.id.tv_title, emptyToBlank(data.title));
        // Tiered by required count: process_need 40 fails the first test (40 > 30) and passes the
        // second, so the row shows "+216金币".
        int loveValue = getCoinReward(data.process_need);
        holder.setText(R.id.tv_reward, "+" + loveValue + "金币");

        TextView claimBtn = (TextView) holder.getView(R.id.tv_progress);
        if (isCompleted) {
            claimBtn.setText("已领取");
            claimBtn.setSelected(false);
            // 安全取消动画（恢复初始状态）
            if (pulseAnimators.containsKey(holder.getBindingAdapterPosition())) {
                // end() leaves the view at the last keyframe, scale 1 and rotation 0, and dropping
                // the entry lets this position get a fresh animator if it becomes claimable again.
                pulseAnimators.get(holder.getBindingAdapterPosition()).end();
                pulseAnimators.remove(holder.getBindingAdapterPosition());
            }
        } else if (data.process_need <= userProgress) { // 用实际进度判断可领取
            claimBtn.setText("待领取");
            claimBtn.setSelected(true);
            // 仅在该位置尚无动画时创建并启动
            if (!pulseAnimators.containsKey(holder.getBindingAdapterPosition())) {
                // Scale swings between 0.95 and 1.05 with ±10° turns over a 1.5 s cycle that
                // repeats until ended.
                ObjectAnimator shakeAnimator = createShakeAnimator(claimBtn,
                        0.95f, 1.05f, 10f, 1500);
                shakeAnimator.start();
                pulseAnimators.put(holder.getBindingAdapterPosition(), shakeAnimator);
            }
        } else {
            // Example: userProgress 12 with process_need 30 shows "12/30".
            claimBtn.setText(userProgress + "/" + data.process_need);
            claimBtn.setSelected(false);
        }

        // isCompleted and loveValue are captured at bind time, while userProgress is read again at
        // click time inside handleClaimClick.
        holder.itemView.setOnClickListener(v -> handleClaimClick(isCompleted, data, holder, loveValue, v));
        // The button forwards to the row's click, so tapping either one runs the same claim check.
        claimBtn.setOnClickListener(v -> performItemClick(holder, v));
    }

    // 创建震动动画，同时包含缩放和旋转
    private ObjectAnimator createShakeAnimator(View target, float scaleXMin, float scaleXMax, float rotation, long duration) {
        // 创建scaleX属性动画
        PropertyValuesHolder scaleXHolder = PropertyValuesHolder.ofKeyframe(
                View.SCALE_X,
                Keyframe.ofFloat(0f, 1f),
                Keyframe.ofFloat(0.25f, scaleXMin),
                Keyframe.ofFloat(0.5f, scaleXMax),
                Keyframe.ofFloat(0.75f, scaleXMax),
                Keyframe.ofFloat(1f, 1f));
        
        // 创建scaleY属性动画
        PropertyValuesHolder scaleYHolder = PropertyValuesHolder.ofKeyframe(
                View.SCALE_Y,
                Keyframe.ofFloat(0f, 1f),
                Keyframe.ofFloat(0.25f, scaleXMin),
                Keyframe.ofFloat(0.5f, scaleXMax),
                Keyframe.ofFloat(0.75f, scaleXMax),
                Keyframe.ofFloat(1f, 1f));
        
        // 创建rotation属性动画
        PropertyValuesHolder rotationHolder = PropertyValuesHolder.ofKeyframe(
                View.ROTATION,
                Keyframe.ofFloat(0f, 0f),
                Keyframe.ofFloat(0.1f, -rotation),
                Keyframe.ofFloat(0.2f, rotation),
                Keyframe.ofFloat(0.3f, -rotation),
                Keyframe.ofFloat(0.4f, rotation),
                Keyframe.ofFloat(0.5f, -rotation),
                Keyframe.ofFloat(0.6f, rotation),
                Keyframe.ofFloat(0.7f, -rotation),
                Keyframe.ofFloat(0.8f, rotation),
                Keyframe.ofFloat(0.9f, -rotation),
                Keyframe.ofFloat(1f, 0f));

        // 创建属性动画组合
        ObjectAnimator animator = ObjectAnimator.ofPropertyValuesHolder(
                target,
                scaleXHolder,
                scaleYHolder,
                rotationHolder);

        // 设置动画参数
        animator.setDuration(duration);
        // With infinite repeat, the loop stops only through the end() calls in convert and
        // cancelAnimations. Both axes share the same min and max, so scaling stays uniform, and
        // every cycle begins and finishes at scale 1 and rotation 0. Rotation flips sign every
        // tenth of the cycle, which is every 150 ms at the 1500 ms used by convert.
        animator.setRepeatCount(ObjectAnimator.INFINITE);
        return animator;
    }

    /**
     * Linear scan, run once per bound medal row; an empty id list means no medal counts as
     * claimed.
     */
    private boolean isTaskFinished(int taskId) {
        // 从 TaskService 保存的 medalIds 读取
        List<Integer> medalIds = TaskService.getInstance().getMedalIds();
        for (Integer medalId : medalIds) {
            if (taskId == medalId) {
                return true;
            }
        }
        return false;
    }

    /**
     * Thresholds are inclusive: 30 gives 108, 31 to 50 give 216, and anything above 50 gives 324.
     */
    private int getCoinReward(int requiredWatchCount) {
        if (requiredWatchCount <= 30) return 108;
        if (requiredWatchCount <= 50) return 216;
        return 324;
    }

    private void handleClaimClick(boolean isFinished, MedalEntity data, BaseViewHolder helper, int loveValue, View v) {
        // 必须达到任务要求的进度才能领取
        if (!isFinished && data.process_need <= userProgress) {
            // The position is read at click time, so it follows moves made since binding and can
            // be RecyclerView.NO_POSITION for a row being removed.
            listener.onRewardClaim(
                    data.task_id,
                    helper.getBindingAdapterPosition(),
                    loveValue
            );
        }
    }

    private static void performItemClick(BaseViewHolder helper, View v) {
        helper.itemView.performClick();
    }

    @NonNull
    @Override
    public LoadMoreModule getLoadMoreModule(@NonNull BaseQuickAdapter<?, ?> adapter) {
        // A new LoadMoreModule is built on each call, and the adapter keeps no reference to it.
        return new LoadMoreModule(this);
    }

    public interface OnRewardClaimListener {
        void onRewardClaim(int taskId, int position, int loveValue);
    }

    // 结束所有动画
    public void cancelAnimations() {
        // Entries stay in the map, so a later bind at one of these positions finds its key and
        // does not start a new shake.
        for (ObjectAnimator animator : pulseAnimators.values()) {
            animator.end();
        }
    }
}
