/*
 * Binds a two-column grid of VideoEntity rows: itemType 0 draws a video card with cover, author
 * avatar, title, name, like label and count, and itemType 1 hosts an ad view carried on the
 * entity. Cover and avatar sizes are computed once in the constructor from the screen width and
 * reused on every bind. Taps on the cover, avatar and like control go to VideoActionListener with
 * ids and the position read at tap time. getVideoItems gives the rows without the itemType 1
 * entries.
 */
package com.lanrilor.lajiao.adapter;

import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;

import androidx.annotation.NonNull;

import com.aliyun.svideo.common.utils.image.ImageLoaderImpl;
import com.aliyun.svideo.common.utils.image.ImageLoaderOptions;
import com.blankj.utilcode.util.ScreenUtils;
import com.blankj.utilcode.util.SizeUtils;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.viewholder.BaseViewHolder;
import com.luck.picture.lib.R;
import com.dorbero.base.mei.adapter.BaseMultiAdapter;
import com.lanrilor.lajiao.entity.VideoEntity;
import com.lanrilor.lajiao.widget.RatioImageView;

import loadmore.LoadMoreAdapter;
import loadmore.LoadMoreModule;

import app.remote.NumberFormatter;
import app.remote.ResourceHelper;

import java.util.ArrayList;
import java.util.List;

import app.util.FastClickGuard;

public class VideoGridAdapter extends BaseMultiAdapter<VideoEntity> implements LoadMoreAdapter {

    private VideoActionListener listener;
    private int imageWidth;
    private int cornerRadius;
    private int avatarSize;

    public VideoGridAdapter(VideoActionListener listener) {
        super(new ArrayList<>());
        addItemType(0, 2131558595);
        addItemType(1, 2131558790);
        this.listener = listener;
        // This is a raw 8, not passed through dp2px like the other sizes.
        cornerRadius = 8;
        // Half of the screen width after 8dp is subtracted; for a 1080 px screen at density 3 this
        // is (1080 - 24) / 2 = 528 px.
        imageWidth = (ScreenUtils.getAppScreenWidth() - SizeUtils.dp2px(8.0F)) / 2;
        avatarSize = SizeUtils.dp2px(20.0F);
    }

    @Override
    protected void convert(@NonNull BaseViewHolder holder, VideoEntity item) {

        switch (item.itemType) {
            // video item
            case 0:

                RatioImageView ivCover = holder.getView(2131362301);

                new ImageLoaderImpl().loadImage(getContext(), item.videoCover,
                        new ImageLoaderOptions.Builder()
                                .override(imageWidth, (int) (imageWidth * 1.33f))
                                .radius(cornerRadius)
                                .roundCorner()
                                .thumbnail(0.5f)
                                .build()
                ).into(ivCover);

                new ImageLoaderImpl().loadImage(getContext(), item.userHeader,
                        new ImageLoaderOptions.Builder().override(avatarSize, avatarSize)
                                .circle().build())
                        .into((ImageView) holder.getView(2131362284));

                holder.setText(2131364302, item.videoName)
                        .setText(R.id.tv_name, item.username)
                        .setText(2131362232, ResourceHelper.getString(item.isPraise
                                ? 2131886287
                                : 2131886286))
                        .setText(2131364240, NumberFormatter.format(item.praiseCount));
                holder.getView(2131362232).setOnClickListener(v -> onPraiseClick(item, holder, v));
                holder.getView(2131362284).setOnClickListener(v -> onAvatarClick(item, v));
                // The cover image view is handed to the listener on its own, not the whole row.
                holder.itemView.setOnClickListener((v) -> onCoverClick(ivCover, item, holder, v));
                break;
            // ad item
            case 1:
                FrameLayout frameLayout = holder.getView(2131362187);
                // A View can have only one parent, and addView throws IllegalStateException
                // otherwise. The ad view is therefore detached from the container that last held
                // it, which may be another recycled holder, before it is added. removeAllViews on
                // that old parent also clears the parent's other children. When adView is null,
                // the frame keeps whatever it held before.
                if (item.adView != null) {
                    frameLayout.removeAllViews();
                    if (item.adView.getParent() != null) {
                        ((ViewGroup) item.adView.getParent()).removeAllViews();
                    }
                    frameLayout.addView(item.adView);
                }
                break;
        }
    }


    /**
     * Returns a new list in adapter order that skips itemType 1. Indexes here drop by one for each
     * ad row before them: with an ad at position 2, adapter position 3 becomes index 2.
     */
    public List<VideoEntity> getVideoItems() {
        List<VideoEntity> videoEntities = new ArrayList<>();
        for (VideoEntity entity : getData()) {
            if (entity.itemType != 1) {
                videoEntities.add(entity);
            }
        }
        return videoEntities;
    }

    private void onCoverClick(RatioImageView cover, VideoEntity item, BaseViewHolder holder, View v) {
        // When FastClickGuard.isFastClick() returns true, the tap never reaches the listener.
        if (FastClickGuard.isFastClick()) {
            return;
        }
        listener.onCoverClick(cover, item.videoId, holder.getBindingAdapterPosition());
    }

    private void onAvatarClick(VideoEntity item, View v) {
        listener.onAvatarClick(item.userId);
    }

    private void onPraiseClick(VideoEntity item, BaseViewHolder holder, View v) {
        listener.onPraise(item.videoId, item.isPraise, holder.getBindingAdapterPosition());
    }

    @Override
    public @NonNull
    LoadMoreModule getLoadMoreModule(@NonNull BaseQuickAdapter<?, ?> baseQuickAdapter) {
        return new LoadMoreModule(this);
    }

    public interface VideoActionListener {
        void onCoverClick(View view, String videoId, int postion);

        void onAvatarClick(String userId);

        void onPraise(String videoId, boolean isPraise, int position);
    }

}
