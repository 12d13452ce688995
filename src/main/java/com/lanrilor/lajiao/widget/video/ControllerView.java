/*
 * Overlay view for one video page that inflates its controls into itself, fills them from a
 * VideoInfo and forwards taps to a VideoControllerListener. setVideoData must run before
 * updateLikeState, since the like state is read from the stored video. Taps reach onClick only for
 * non-ad items, and a like tap redraws the like icon only when the listener returns true. The view
 * can be rebound to another video, so each bind resets click listeners and clears tags.
 */
package com.lanrilor.lajiao.widget.video;

import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.airbnb.lottie.LottieAnimationView;
import com.aliyun.svideo.common.utils.image.ImageLoaderImpl;
import com.aliyun.svideo.common.utils.image.ImageLoaderOptions;
import com.blankj.utilcode.util.SizeUtils;
import com.dorbero.base.mei.widget.circular.CircleImageView;
import com.lanrilor.lajiao.R;

import controller.VideoControllerListener;

import app.task.UserManager;

import app.remote.NumberFormatter;

import app.player.source.VideoListModel.VideoListPage.VideoInfo;

public class ControllerView extends RelativeLayout implements View.OnClickListener {
    /**
     * Receives forwarded taps; while null, onClick ignores every tap.
     */
    private VideoControllerListener listener;

    private MarqueeText authorText;
    private MarqueeText descriptionText;
    private CircleImageView avatar;
    private LottieAnimationView animView;
    private RelativeLayout likeLayout;
    private IconFontTextView shareIcon;
    private IconFontTextView commentIcon;

    private ImageView coverImage;

    private RelativeLayout bottomLayout;

    private TextView nicknameText;
    private CircleImageView ownerAvatar;
    private IconFontTextView likeIcon;
    private TextView fansText;
    private TextView followText;
    private TextView countText;
    private IconFontTextView followIcon;

    private LinearLayout tagsLayout;
    private LinearLayout attrLayout;

    /**
     * Last video bound by setVideoData; read by updateLikeState and null until the first bind.
     */
    private VideoInfo videoData;

    public ControllerView(Context context) {
        this(context, null);
    }

    public ControllerView(Context context, AttributeSet attrs) {
        super(context, attrs);
        initViews();
    }

    private void initViews() {
        // Passing this as the root attaches the inflated views directly into this RelativeLayout,
        // so the lookups below search that tree.
        View root = LayoutInflater.from(getContext()).inflate(R.layout.aliyun_controller_view, this);
        authorText = root.findViewById(R.id.author_text);
        descriptionText = root.findViewById(R.id.description_text);

        avatar = root.findViewById(R.id.video_avatar);
        animView = root.findViewById(R.id.like_anim_view);
        likeLayout = root.findViewById(R.id.video_totalLike_layout);
        shareIcon = root.findViewById(R.id.video_share);
        commentIcon = root.findViewById(R.id.video_comment);

        coverImage = root.findViewById(R.id.video_cover_image);

        bottomLayout = root.findViewById(R.id.bottom_layout);
        nicknameText = root.findViewById(R.id.bottom_nickname_text);
        ownerAvatar = root.findViewById(R.id.bottom_avatar);
        likeIcon = root.findViewById(R.id.bottom_like_icon);
        fansText = root.findViewById(R.id.bottom_fans_text);
        followText = root.findViewById(R.id.video_focus);
        countText = root.findViewById(R.id.bottom_count_text);
        followIcon = root.findViewById(R.id.bottom_follow_icon);
        tagsLayout = root.findViewById(R.id.tags_layout);

        attrLayout = root.findViewById(R.id.linear_attr);
    }

    /**
     * Picks the look from the stored isPraised without changing it: false shows and plays the like
     * animation and colors the icon full, true hides the animation and colors it empty.
     */
    public void updateLikeState() {
        if (!videoData.isPraised) {
            animView.setVisibility(VISIBLE);
            animView.playAnimation();
            likeIcon.setTextColor(getResources().getColor(R.color.covideo_like_full));
        } else {
            animView.setVisibility(INVISIBLE);
            likeIcon.setTextColor(getResources().getColor(R.color.covideo_like_empty));
        }
    }

    public void setListener(VideoControllerListener listener) {
        this.listener = listener;
    }

    @Override
    public void onClick(View view) {
        if (listener == null) {
            return;
        }
        int id = view.getId();
        if (id == R.id.video_avatar) {
            listener.onAvatarClick();
        } else if (id == R.id.video_totalLike_layout) {
            // The icon is redrawn only when the listener reports the like as handled.
            if (listener.onLikeClick()) {
                updateLikeState();
            }
        } else if (id == R.id.video_share) {
            listener.onShareClick();
        } else if (id == R.id.video_comment) {
            listener.onCommentClick();
        } else if (id == R.id.bottom_follow_icon) {
            listener.onFollowClick();
        }
    }

    public void setVideoData(VideoInfo videoData) {
        // Ad items (type 108) get no click listeners. Listeners set by an earlier video with
        // another type are cleared.
        if (videoData.itemType != 108) {
            // 设置点击事件
            avatar.setOnClickListener(this);
            shareIcon.setOnClickListener(this);
            commentIcon.setOnClickListener(this);
            likeLayout.setOnClickListener(this);
            followIcon.setOnClickListener(this);
        } else {
            avatar.setOnClickListener(null);
            shareIcon.setOnClickListener(null);
            commentIcon.setOnClickListener(null);
            likeLayout.setOnClickListener(null);
            followIcon.setOnClickListener(null);
        }

        // Kept for updateLikeState, which reads isPraised from it after a like tap.
        this.videoData = videoData;

        // 标签隐藏，回收其中View
        tagsLayout.setVisibility(GONE);
        // Emptying the layout drops tag views left from the previous video when this view is
        // rebound.
        tagsLayout.removeAllViews();

        // 设置各种信息
        int avatarSize = SizeUtils.dp2px(40.0F);
        ImageLoaderImpl loader = new ImageLoaderImpl();
        loader.loadImage(getContext(), videoData.avatarUrl, new ImageLoaderOptions.Builder()
            .override(avatarSize, avatarSize)
            .circle()
            .placeholder(new ColorDrawable(Color.GRAY))
            .build()).into(avatar);
        nicknameText.setText("@" + videoData.nickname);
        descriptionText.setText(videoData.description);
        // Raw counts go through NumberFormatter before display.
        fansText.setText(NumberFormatter.format(videoData.fansCount));
        followText.setText(NumberFormatter.format(videoData.followCount));

        authorText.setText("@" + videoData.nickname + "  -  原生创作");

        // When praised, only the color is set and the animation view keeps its current visibility;
        // otherwise the animation view is hidden.
        if (videoData.isPraised) {
            likeIcon.setTextColor(getResources().getColor(R.color.covideo_like_full));
        } else {
            animView.setVisibility(INVISIBLE);
            likeIcon.setTextColor(getResources().getColor(R.color.covideo_like_empty));
        }

        // The follow icon shows only for an unfollowed video whose userId differs from the
        // signed-in user's id, so no follow button appears on the user's own videos.
        if (videoData.followed) {
            followIcon.setVisibility(GONE);
        } else {
            followIcon.setVisibility(UserManager.getInstance().getUserId().equals(videoData.userId) ? GONE : VISIBLE);
        }
    }

    public void setVisibleAttr(boolean visible) {
        // attrLayout is null when the inflated layout has no linear_attr view, and the call then
        // does nothing.
        if (attrLayout != null) {
            attrLayout.setVisibility(visible ? VISIBLE : GONE);
        }
    }
}
