/*
 * Fills each message row with its text and a relative time measured against now. A tapped row's
 * video id goes to OnMessageClickListener.
 */
package com.lanrilor.lajiao.adapter;

import android.view.View;

import androidx.annotation.NonNull;

import com.blankj.utilcode.util.TimeUtils;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.viewholder.BaseViewHolder;
import com.lanrilor.lajiao.R;
import com.lanrilor.lajiao.entity.MessageEntity;

import loadmore.LoadMoreModule;
import loadmore.LoadMoreAdapter;

import app.util.FastClickGuard;

public class MessageListAdapter extends com.dorbero.base.mei.adapter.BaseAdapter<MessageEntity> implements LoadMoreAdapter {
    private OnMessageClickListener listener;
    public MessageListAdapter(OnMessageClickListener listener) {
        super(R.layout.item_message_list);
        this.listener = listener;
    }

    @Override
    protected void convert(@NonNull BaseViewHolder holder, MessageEntity messageEntity) {
        holder.setText(R.id.tv_comment, messageEntity.msgContent)
              .setText(R.id.tv_time, TimeUtils.getFriendlyTimeSpanByNow(messageEntity.createTime));
        // The whole row is the tap target, and it is rebound with the entity of the current bind.
        holder.itemView.setOnClickListener(v -> onItemClick(messageEntity, v));
    }

    private void onItemClick(MessageEntity item, View view) {
        // Taps that FastClickGuard rejects as too quick are dropped before the listener sees them.
        if (FastClickGuard.isFastClick()) {
            return;
        }
        // No null check here, so the listener given to the constructor must not be null; videoId
        // is passed on unchanged.
        listener.onClick(item.videoId);
    }

    public interface OnMessageClickListener{
        void onClick(String videoId);
    }

    @NonNull
    @Override
    public LoadMoreModule getLoadMoreModule(@NonNull BaseQuickAdapter<?, ?> baseQuickAdapter) {
        return new LoadMoreModule(this);
    }
}
