/*
 * Binds a mixed list of CommentEntity rows: itemType 0 and 1 share one binding that shows avatar,
 * name, like count and comment text, and itemType 2 is a tappable row that requests more replies.
 * Each tap becomes a call on CommentActionListener with entity ids plus the row position, which is
 * read from the holder at tap time. The host is expected to change the data and notify this
 * adapter. A LoadMoreModule is also exposed for paging.
 */
package com.lanrilor.lajiao.adapter;

import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;

import com.aliyun.svideo.common.utils.image.ImageLoaderImpl;
import com.aliyun.svideo.common.utils.image.ImageLoaderOptions;
import com.blankj.utilcode.util.ToastUtils;
import com.blankj.utilcode.util.SizeUtils;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.viewholder.BaseViewHolder;
import com.dorbero.base.mei.adapter.BaseMultiAdapter;
import com.lanrilor.lajiao.entity.CommentEntity;

import loadmore.LoadMoreAdapter;
import loadmore.LoadMoreModule;

import app.remote.NumberFormatter;
import app.remote.MoneyFormat;

import java.util.ArrayList;

import sj.keyboard.emoji.common.QqUtils;

public class VideoCommentListAdapter extends BaseMultiAdapter<CommentEntity> implements LoadMoreAdapter {

    private CommentActionListener listener;

    public VideoCommentListAdapter(CommentActionListener listener) {
        super(new ArrayList<>());
        this.listener = listener;
        // The keys 0, 1 and 2 registered here must match the itemType values that convert switches
        // on.
        addItemType(0, 2131558594);
        addItemType(1, 2131558568);
        addItemType(2, 2131558584);
    }

    @Override
    protected void convert(@NonNull BaseViewHolder holder, CommentEntity item) {
        super.convert(holder, item);

        switch (item.itemType) {
            // comment and reply items
            case 0:
            case 1:
                // The 32dp avatar size is converted to pixels (96 px at density 3) and used as
                // both width and height of the circular crop.
                int avatarSize = SizeUtils.dp2px(32.0F);

                new ImageLoaderImpl().loadImage(getContext(), item.userHeader, new ImageLoaderOptions.Builder()
                        .override(avatarSize, avatarSize)
                        .circle()
                        .centerCrop()
                        .placeholder(new ColorDrawable(Color.TRANSPARENT))
                        .build())
                        .into((ImageView) holder.getView(2131362284));
                holder.setText(2131364320, emptyToBlank(item.username))
                        .setText(2131364239, NumberFormatter.format(item.praiseCount));

                TextView tvLikeNumber = holder.getView(2131364239);
                // The like icon is drawn on the right of the count text and chosen by isPraise, so
                // this one view shows both the count and the state and also takes the praise tap.
                tvLikeNumber.setCompoundDrawablesWithIntrinsicBounds(0, 0, item.isPraise
                        ? 2131689535
                        : 2131689534, 0);

                QqUtils.spannableCommentEmotion(
                        (TextView) holder.getView(2131364130),
                        emptyToBlank(item.content),
                        MoneyFormat.formatTime(item.createTime), item.replyUsername);

                // Listeners are set again on every bind because holders are recycled; each lambda
                // captures this bind's item, while the position is looked up only when the tap
                // happens.
                holder.getView(2131362284).setOnClickListener(v -> onUserAvatarClick(item, v));
                holder.itemView.setOnClickListener(v -> onItemClick(item, holder, v));
                tvLikeNumber.setOnClickListener(v -> onPraiseClick(item, holder, v));
                break;

            // "load more replies" item
            case 2:
                holder.itemView.setOnClickListener(v -> loadMoreReplies(item, holder, v));
                break;
        }
    }

    private void onUserAvatarClick(CommentEntity item, View v) {
        if (listener != null) {
            listener.onUserClick(item.userId);
        }
    }

    private void loadMoreReplies(CommentEntity item, BaseViewHolder holder, View v) {
        // While more replies remain, the listener fetches page morePage for this parent. Once
        // moreEnd is set, the row at this position is passed to removeAt and a toast is shown instead.
        if (!item.moreEnd) {
            // getBindingAdapterPosition returns RecyclerView.NO_POSITION (-1) when the holder is
            // not bound to an adapter item at that moment.
            listener.onLoadMore(item.parentId, item.morePage, holder.getBindingAdapterPosition());
        } else {
            removeAt(holder.getBindingAdapterPosition());
            ToastUtils.showShort(2131886422);
        }
    }

    /**
     * A tap anywhere on a comment row asks for a reply, passing the author's id, name and avatar
     * together with commentId, parentId and the position.
     */
    private void onItemClick(CommentEntity item, BaseViewHolder holder, View v) {
        listener.onReply(item.userId, item.username, item.userHeader,
                item.commentId, item.parentId, holder.getBindingAdapterPosition());
    }

    private void onPraiseClick(CommentEntity item, BaseViewHolder holder, View v) {
        // The current isPraise value is sent, not a toggled one, and the entity is not changed
        // here; the icon only changes after the host updates the item and rebinds the row.
        listener.onPraise(item.commentId, item.isPraise, holder.getBindingAdapterPosition());
    }

    @Override
    public @NonNull
    LoadMoreModule getLoadMoreModule(@NonNull BaseQuickAdapter<?, ?> baseQuickAdapter) {
        // Each call builds a new LoadMoreModule around this adapter.
        return new LoadMoreModule(this);
    }

    public interface CommentActionListener {
        void onUserClick(String userId);

        void onReply(String userId, String username, String userHeader,
                     String commentId, String parentId, int position);

        void onPraise(String commentId, boolean isPraise, int position);

        void onLoadMore(String parentId, int morePage, int position);
    }

}
