/*
 * Binds RankEntity rows into a fixed item layout: a circular avatar, the rank index, the name,
 * gold and a praise count. Which gold field is shown depends on the rank type passed in. Praise
 * taps are forwarded by position to the listener. Load-more support comes from a LoadMoreModule
 * built on this adapter.
 */
package com.lanrilor.lajiao.adapter;

import androidx.annotation.NonNull;

import com.aliyun.svideo.common.utils.image.ImageLoaderImpl;
import com.aliyun.svideo.common.utils.image.ImageLoaderOptions;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.viewholder.BaseViewHolder;
import com.dorbero.base.mei.widget.circular.CircleImageView;
import com.lanrilor.lajiao.R;
import com.lanrilor.lajiao.entity.RankEntity;

import loadmore.LoadMoreAdapter;
import loadmore.LoadMoreModule;

/**
 * Gold ranking rows: place, user, gold earned in the ranked period and a praise button.
 */
public class GoldRankAdapter extends com.dorbero.base.mei.adapter.BaseAdapter<RankEntity> implements LoadMoreAdapter {
    /**
     * The rank type is fixed at construction, and only 1 selects todayGoldNum.
     */
    private final int type;
    private final OnPraiseListener praiseListener;

    public interface OnPraiseListener {
        void onPraise(int position);
    }

    public GoldRankAdapter(int type, OnPraiseListener praiseListener) {
        super(R.layout.item_gold_rank);
        this.type = type;
        this.praiseListener = praiseListener;
    }

    @Override
    protected void convert(@NonNull BaseViewHolder holder, RankEntity item) {
        CircleImageView avatar = holder.getView(R.id.iv_avatar);
        // A new loader is made for each bind, and the circle option crops the avatar round.
        new ImageLoaderImpl().loadImage(getContext(), item.userHeader, new ImageLoaderOptions.Builder().circle().build()).into(avatar);
        // Type 1 ranks the day, so it shows today's gold; the longer periods show the total.
        int gold = type == 1 ? item.todayGoldNum : item.totalGoldNum;
        // For example, isPraise true with praiseNum 12 shows "已赞 12", and false shows "赞 12".
        holder.setText(R.id.tv_count, String.valueOf(item.index))
                .setText(R.id.tv_name, item.userName)
                .setText(R.id.tv_gold, gold + "金币")
                .setText(R.id.tv_praise, (item.isPraise ? "已赞 " : "赞 ") + item.praiseNum);
        // A praise already given is not sent again.
        holder.getView(R.id.tv_praise).setOnClickListener(v -> {
            if (!item.isPraise && praiseListener != null) {
                // The position is read at click time rather than captured at bind, so it stays
                // correct after rows above it move. The label changes only when the row is bound
                // again.
                praiseListener.onPraise(holder.getBindingAdapterPosition());
            }
        });
    }

    @NonNull
    @Override
    public LoadMoreModule getLoadMoreModule(@NonNull BaseQuickAdapter<?, ?> baseQuickAdapter) {
        // A new module is returned on each call.
        return new LoadMoreModule(this);
    }
}
