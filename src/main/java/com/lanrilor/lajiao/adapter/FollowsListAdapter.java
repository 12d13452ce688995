/*
 * Shows a list of users with avatar, name, introduction and follow button, and supports load-more
 * through a LoadMoreModule. Taps on a row or on its follow button go to an OnFollowListener if one
 * is set; with none set, they do nothing. The follow button's label depends on whether the row is
 * on the fans page and whether the user is already followed. A constructor flag can hide the
 * button.
 */
package com.lanrilor.lajiao.adapter;

import android.view.View;

import androidx.annotation.NonNull;

import com.aliyun.svideo.common.utils.image.ImageLoaderImpl;
import com.aliyun.svideo.common.utils.image.ImageLoaderOptions;
import com.blankj.utilcode.util.SizeUtils;
import com.blankj.utilcode.util.StringUtils;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.viewholder.BaseViewHolder;
import com.luck.picture.lib.R;
import com.dorbero.base.mei.widget.circular.CircleImageView;
import com.lanrilor.lajiao.entity.UserInfoEntity;

import loadmore.LoadMoreModule;
import loadmore.LoadMoreAdapter;

public class FollowsListAdapter extends com.dorbero.base.mei.adapter.BaseAdapter<UserInfoEntity> implements LoadMoreAdapter {
    private int avatarSize;
    private FollowsListAdapter.OnFollowListener followListener;
    private boolean hideFollowButton;

    /**
     * onFollowClick receives the entity's isFollow value as it stands at click time, together with
     * the row's current position.
     */
    public interface OnFollowListener {
        void onFollowClick(String userId, boolean isFollow, int position);

        void onUserClick(String userId);
    }

    public FollowsListAdapter() {
        this(false);
    }

    public FollowsListAdapter(boolean hideFollowButton) {
        super(2131558574);
        this.avatarSize = 0;
        this.hideFollowButton = hideFollowButton;
        // The 36dp avatar size is converted to pixels once here, replacing the 0 set above. It is
        // used as the override width and height for every avatar load.
        this.avatarSize = SizeUtils.dp2px(36.0f);
    }

    private void onFollowButtonClick(UserInfoEntity userInfoEntity, BaseViewHolder baseViewHolder, View view) {
        FollowsListAdapter.OnFollowListener onFollowListener = this.followListener;
        if (onFollowListener != null) {
            // The position is read when the button is clicked, so it matches the row's current
            // place in the adapter.
            onFollowListener.onFollowClick(userInfoEntity.userId, userInfoEntity.isFollow, baseViewHolder.getBindingAdapterPosition());
        }
    }

    private void onItemClick(UserInfoEntity userInfoEntity, View view) {
        FollowsListAdapter.OnFollowListener onFollowListener = this.followListener;
        if (onFollowListener != null) {
            onFollowListener.onUserClick(userInfoEntity.userId);
        }
    }

    @Override
    @NonNull
    public LoadMoreModule getLoadMoreModule(@NonNull BaseQuickAdapter<?, ?> baseQuickAdapter) {
        // Each call builds a new LoadMoreModule around this adapter.
        return new LoadMoreModule(this);
    }

    @Override
    protected void convert(@NonNull BaseViewHolder baseViewHolder, UserInfoEntity userInfoEntity) {
        CircleImageView circleImageView = (CircleImageView) baseViewHolder.getView(2131362284);
        new ImageLoaderImpl().loadImage(getContext(), userInfoEntity.userHeader, new ImageLoaderOptions.Builder().override(this.avatarSize, this.avatarSize).circle().roundCorner().thumbnail(0.5f).build()).into(circleImageView);
        // An empty name shows "未知" and an empty introduction shows "点击查看详情" in place of the
        // missing text.
        baseViewHolder.setText(R.id.tv_name, StringUtils.isEmpty(userInfoEntity.username) ? "未知" : userInfoEntity.username).setText(2131364188, StringUtils.isEmpty(userInfoEntity.introduction) ? "点击查看详情" : userInfoEntity.introduction);
        // On the fans page, an unfollowed user shows "互相关注" and a followed one "已关注". Elsewhere,
        // an unfollowed user shows "+关注".
        if (userInfoEntity.isFansPage) {
            baseViewHolder.setText(2131364171, !userInfoEntity.isFollow ? "互相关注" : "已关注");
        } else {
            baseViewHolder.setText(2131364171, !userInfoEntity.isFollow ? "+关注" : "已关注");
        }
        // Hiding only sets the button gone; its click listener is still attached below.
        if (this.hideFollowButton) {
            baseViewHolder.setGone(2131364171, true);
        }
        final FollowsListAdapter followsListAdapter = this;
        baseViewHolder.getView(2131364171).setOnClickListener(view -> followsListAdapter.onFollowButtonClick(userInfoEntity, baseViewHolder, view));
        baseViewHolder.itemView.setOnClickListener(view -> followsListAdapter.onItemClick(userInfoEntity, view));
    }

    public void setOnFollowListener(FollowsListAdapter.OnFollowListener onFollowListener) {
        this.followListener = onFollowListener;
    }
}
