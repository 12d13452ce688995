/*
 * Lays out video covers in three equal columns, each cover sized from the screen width and shown
 * with its praise count. Taps report the video id and current position to OnVideoActionListener
 * after FastClickGuard filtering. Long presses are reported only for videos whose userId equals
 * the current user id from UserManager.
 */
package com.lanrilor.lajiao.adapter;

import android.view.View;
import android.widget.ImageView;

import androidx.annotation.NonNull;

import com.aliyun.svideo.common.utils.image.ImageLoaderImpl;
import com.aliyun.svideo.common.utils.image.ImageLoaderOptions;
import com.blankj.utilcode.util.ScreenUtils;
import com.blankj.utilcode.util.SizeUtils;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.viewholder.BaseViewHolder;
import com.lanrilor.lajiao.R;
import com.lanrilor.lajiao.entity.VideoEntity;

import loadmore.LoadMoreModule;
import loadmore.LoadMoreAdapter;

import app.task.UserManager;

import app.remote.NumberFormatter;

import app.util.FastClickGuard;

public class ThreeGridAdapter extends com.dorbero.base.mei.adapter.BaseAdapter<VideoEntity> implements LoadMoreAdapter {
    private int columnWidth;
    private OnVideoActionListener listener;
    
    public ThreeGridAdapter(OnVideoActionListener listener) {
        super(R.layout.item_three_grid);
        this.listener = listener;
        int screenWidth = ScreenUtils.getAppScreenWidth();
        // Example: a 1080 px screen at 3x density subtracts 72 px for 24 dp, leaving 1008 px, and
        // integer division by 3 gives 336 px per column.
        columnWidth = screenWidth - SizeUtils.dp2px(24.0F);
        columnWidth /= 3;
    }

    @Override
    protected void convert(@NonNull BaseViewHolder holder, VideoEntity entity) {
        ImageLoaderImpl loader = new ImageLoaderImpl();
        // The cover is requested at the column width and 1.33 times that height, truncated to int:
        // 336 gives 336 by 446.
        loader.loadImage(getContext(), entity.videoCover, new ImageLoaderOptions.Builder()
                .override(columnWidth, (int) (columnWidth * 1.33f))
                .radius(4)
                .roundCorner()
                .thumbnail(0.2f)
                .build())                .into((ImageView) holder.getView(R.id.iv_video));

        holder.setText(R.id.tv_count, NumberFormatter.format(entity.praiseCount));
        holder.itemView.setOnClickListener(v -> onItemClick(entity,holder, v));
        holder.itemView.setOnLongClickListener(v -> onItemLongClick(entity, holder, v));
    }

    private void onItemClick(VideoEntity entity, BaseViewHolder holder, View view) {
        if (FastClickGuard.isFastClick()) {
            return;
        }
        if (listener != null) {
            // The position is read at tap time, so it can be RecyclerView.NO_POSITION for a row
            // being removed.
            listener.onVideoClick(entity.videoId, holder.getBindingAdapterPosition());
        }
    }

    /**
     * Returns true even when nothing is reported, so a long press on another user's video is
     * consumed as well.
     */
    private boolean onItemLongClick(VideoEntity entity, BaseViewHolder holder, View view) {
        // 只有当前用户的视频才支持长按
        if (listener != null && entity.userId.equals(UserManager.getInstance().getUserId())) {
            listener.onVideoLongClick(entity.videoId, holder.getBindingAdapterPosition());
        }
        return true; // 消费长按事件，不触发点击事件
    }



    public interface OnVideoActionListener {
        void onVideoClick(String videoId, int position);
        void onVideoLongClick(String videoId, int position);
    }

    @NonNull
    @Override
    public LoadMoreModule getLoadMoreModule(@NonNull BaseQuickAdapter<?, ?> baseQuickAdapter) {
        return new LoadMoreModule(this);
    }
}
