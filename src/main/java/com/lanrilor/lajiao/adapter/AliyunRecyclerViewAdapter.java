/*
 * Binds a list of VideoInfo items to pages that show either a player area with a cover image or an
 * inserted ad view. For ordinary items, the ControllerView gets a listener that forwards comment,
 * avatar, like, share and follow clicks to the PlayerControlListener given at construction. The
 * cover is sized against the screen dimensions captured at construction. Items with item type 108
 * instead show their adView in a separate container, and their controller gets no listener.
 * setData supplies the list and addData extends it; until setData is called, the adapter reports
 * zero items.
 */
package com.lanrilor.lajiao.adapter;

import android.app.Activity;
import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Point;
import android.text.TextUtils;
import android.util.DisplayMetrics;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.airbnb.lottie.LottieAnimationView;
import com.aliyun.svideo.common.utils.image.ImageLoaderImpl;
import com.aliyun.svideo.common.utils.image.ImageLoaderOptions;
import com.aliyun.svideo.common.utils.image.ImageLoaderRequestListener;
import com.lanrilor.lajiao.widget.video.ControllerView;

import app.remote.AppActions;
import app.task.UserManager;

import listener.PlayerControlListener;
import controller.VideoControllerListener;

import java.util.ArrayList;
import java.util.List;

import app.player.source.VideoListModel;

public class AliyunRecyclerViewAdapter extends RecyclerView.Adapter<AliyunRecyclerViewAdapter.MyViewHolder> {
    /**
     * Null until setData is called; getItemCount and getData treat null as empty, but addData and
     * onBindViewHolder need setData to have run first.
     */
    private List<VideoListModel.VideoListPage.VideoInfo> data;
    private PlayerControlListener listener;
    private Context context = null;
    /**
     * Screen size in pixels, read once in the constructor; loadCover compares each cover's
     * proportions with it.
     */
    private Point screenSize = new Point();

    /**
     * Looks up every child view once per inflated item, so later binds reuse the references; an id
     * missing from the inflated layout leaves its field null.
     */
    public static class MyViewHolder extends RecyclerView.ViewHolder {
        private ImageView coverImage;
        private ControllerView controllerView;
        private LottieAnimationView loadingView;
        private FrameLayout playerContainer;
        private ViewGroup rootView;
        private FrameLayout videoContainer;
        private TextView titleView;

        public MyViewHolder(View view) {
            super(view);
            this.coverImage = (ImageView) view.findViewById(2131362250);
            this.playerContainer = (FrameLayout) view.findViewById(2131363092);
            this.rootView = (ViewGroup) view.findViewById(com.luck.picture.lib.R.id.root_view);
            this.loadingView = (LottieAnimationView) view.findViewById(2131362334);
            this.controllerView = (ControllerView) view.findViewById(2131362033);
            this.videoContainer = (FrameLayout) view.findViewById(2131362181);
            this.titleView = (TextView) view.findViewById(2131364261);
        }

        public ViewGroup getRootView() {
            return this.rootView;
        }

        public ControllerView getControllerView() {
            return this.controllerView;
        }

        public ImageView getCoverImage() {
            return this.coverImage;
        }

        public LottieAnimationView getLoadingView() {
            return this.loadingView;
        }

        public FrameLayout getPlayerContainer() {
            return this.playerContainer;
        }
    }

    public AliyunRecyclerViewAdapter(Context context, PlayerControlListener playerControlListener) {
        this.context = context;
        DisplayMetrics displayMetrics = context.getResources().getDisplayMetrics();
        Point point = this.screenSize;
        point.x = displayMetrics.widthPixels;
        point.y = displayMetrics.heightPixels;
        this.listener = playerControlListener;
    }

    /**
     * Loads the cover as a bitmap with a 0.1 thumbnail. Once the bitmap is ready, imageView is
     * resized to keep the bitmap's aspect ratio, fitting either the root view's height or the
     * screen width.
     */
    private void loadCover(final MyViewHolder myViewHolder, String str, final ImageView imageView) {
        new ImageLoaderImpl().loadImage(this.context, str, new ImageLoaderOptions.Builder().asBitmap().thumbnail(0.1f).build()).listener(new ImageLoaderRequestListener<Bitmap>() {
            @Override
            public boolean onLoadFailed(String error, boolean isFirstResource) {
                return false;
            }

            @Override
            public boolean onResourceReady(Bitmap bitmap, boolean isFirstResource) {
                // Bitmap width over height; a 720x1280 cover gives 0.5625.
                float width = (float) bitmap.getWidth() / bitmap.getHeight();
                float screenRatio = (float) AliyunRecyclerViewAdapter.this.screenSize.x / AliyunRecyclerViewAdapter.this.screenSize.y;
                // Near 9:16 covers on narrower screens fit the root height; others fit the screen width
                if (width <= 0.5725d && width >= 0.5525d && screenRatio < 0.5525d) {
                    // Example: a 720x1280 cover on a 1080x2340 screen (ratio about 0.46) with a
                    // root height of 2340 gets width 720*2340/1280 = 1316.25, cast to 1316. That
                    // is wider than the screen.
                    float height = myViewHolder.getRootView().getHeight();
                    float width2 = (bitmap.getWidth() * height) / bitmap.getHeight();
                    ViewGroup.LayoutParams layoutParams = imageView.getLayoutParams();
                    layoutParams.width = (int) width2;
                    layoutParams.height = (int) height;
                    imageView.setLayoutParams(layoutParams);
                } else {
                    // Example: a 1080x1920 screen has ratio 0.5625, which is not below 0.5525. A
                    // 720x1280 cover then gets width 1080 and height 1080*1280/720 = 1920.
                    float screenWidth = AliyunRecyclerViewAdapter.this.screenSize.x;
                    ViewGroup.LayoutParams layoutParams2 = imageView.getLayoutParams();
                    float height2 = (screenWidth * bitmap.getHeight()) / bitmap.getWidth();
                    layoutParams2.width = (int) screenWidth;
                    layoutParams2.height = (int) height2;
                    imageView.setLayoutParams(layoutParams2);
                }
                return false;
            }
        }).into(imageView);
    }

    /**
     * Appends the new items and notifies only the new range: with 10 items and 5 added, the range
     * starts at 15-5 = 10 and has count 5.
     */
    public void addData(List<VideoListModel.VideoListPage.VideoInfo> list) {
        this.data.addAll(list);
        notifyItemRangeInserted(this.data.size() - list.size(), list.size());
    }

    @Override
    public void onBindViewHolder(final MyViewHolder myViewHolder, int position) {
        // The position comes from getBindingAdapterPosition, not the argument. That position is
        // stored as the plain tag, and the videoId goes under a keyed tag.
        final VideoListModel.VideoListPage.VideoInfo videoInfo = this.data.get(myViewHolder.getBindingAdapterPosition());
        myViewHolder.itemView.setTag(Integer.valueOf(myViewHolder.getBindingAdapterPosition()));
        myViewHolder.itemView.setTag(2131364357, videoInfo.videoId);
        View view = videoInfo.adView;
        // A View can have only one parent, so an ad view still attached from an earlier bind is
        // detached before it may be added again. removeAllViews clears every child of that old
        // parent, not only the ad view.
        if (view != null && view.getParent() != null) {
            ((ViewGroup) videoInfo.adView.getParent()).removeAllViews();
        }
        // Ad items hide the controller's visible attributes and show titleView (0 is VISIBLE, 8 is
        // GONE); other items get the reverse.
        myViewHolder.controllerView.setVisibleAttr(!videoInfo.isAd);
        myViewHolder.titleView.setVisibility(videoInfo.isAd ? 0 : 8);
        if (videoInfo.itemType == 108) {
            // Clearing first leaves only this item's ad view in a recycled container.
            myViewHolder.videoContainer.removeAllViews();
            myViewHolder.getPlayerContainer().setVisibility(View.INVISIBLE);
            myViewHolder.videoContainer.setVisibility(View.VISIBLE);
            myViewHolder.controllerView.setVideoData(videoInfo);
            myViewHolder.controllerView.setListener(null);
            View view2 = videoInfo.adView;
            if (view2 != null) {
                myViewHolder.videoContainer.addView(view2);
            }
        } else {
            myViewHolder.getPlayerContainer().setVisibility(View.VISIBLE);
            myViewHolder.videoContainer.setVisibility(View.GONE);
            myViewHolder.controllerView.setVideoData(videoInfo);
            // Each bind creates a new listener that captures this videoInfo and holder, replacing
            // the listener from the holder's previous item.
            myViewHolder.controllerView.setListener(new VideoControllerListener() {
                @Override
                public void onCommentClick() {
                    PlayerControlListener playerControlListener = AliyunRecyclerViewAdapter.this.listener;
                    VideoListModel.VideoListPage.VideoInfo videoInfo2 = videoInfo;
                    playerControlListener.onComment(videoInfo2.videoId, videoInfo2.userId, videoInfo2.commentCount);
                }

                @Override
                public void onAvatarClick() {
                    // Taps on the signed-in user's own avatar are ignored.
                    if (!UserManager.getInstance().getUserId().equals(videoInfo.userId)) {
                        AliyunRecyclerViewAdapter.this.listener.onUserClick(videoInfo.userId);
                    }
                }

                @Override
                public boolean onLikeClick() {
                    // A logged-out user is sent to login and false is returned. Otherwise the like
                    // is forwarded with the current praised state and the method returns true.
                    if (!UserManager.getInstance().isLogin()) {
                        AppActions.openLogin();
                        return false;
                    }
                    // The position is read at click time, so it reflects any moves since the bind.
                    AliyunRecyclerViewAdapter.this.listener.onLike(videoInfo.videoId, videoInfo.isPraised, myViewHolder.getBindingAdapterPosition());
                    return true;
                }

                @Override
                public void onShareClick() {
                    VideoListModel.VideoListPage.VideoInfo videoInfo2 = videoInfo;
                    AliyunRecyclerViewAdapter.this.listener.onShare(videoInfo2.getVideoUrl(), videoInfo2.title);
                }

                @Override
                public void onFollowClick() {
                    AliyunRecyclerViewAdapter.this.listener.onFollow(videoInfo.userId, myViewHolder.getBindingAdapterPosition());
                }
            });
            // Falls back to the video URL when the cover URL is null or empty.
            String imageUrl = TextUtils.isEmpty(videoInfo.getCoverUrl()) ? videoInfo.getVideoUrl() : videoInfo.getCoverUrl();
            Context context = this.context;
            // Covers load only when the context is an Activity; any other context skips the load.
            if (context != null && (context instanceof Activity)) {
                Activity activity = (Activity) context;
                ImageView coverImage = myViewHolder.getCoverImage();
                if (!activity.isFinishing() || !activity.isDestroyed()) {
                    loadCover(myViewHolder, imageUrl, coverImage);
                }
            }
        }
    }

    @Override
    public MyViewHolder onCreateViewHolder(ViewGroup viewGroup, int viewType) {
        // The item is inflated with the parent for layout params but not attached, so the
        // RecyclerView adds it itself.
        final View inflate = LayoutInflater.from(this.context).inflate(2131558794, viewGroup, false);
        return new MyViewHolder(inflate);
    }

    public List<VideoListModel.VideoListPage.VideoInfo> getData() {
        List<VideoListModel.VideoListPage.VideoInfo> list = this.data;
        // With no list set, a new empty list is returned and not kept, so adding to it does not
        // change the adapter.
        return list == null ? new ArrayList<>() : list;
    }

    @Override
    public int getItemCount() {
        List<VideoListModel.VideoListPage.VideoInfo> list = this.data;
        if (list == null) {
            return 0;
        }
        return list.size();
    }

    /**
     * Replaces the list without any notify call, so the RecyclerView redraws only when the caller
     * notifies it.
     */
    public void setData(List<VideoListModel.VideoListPage.VideoInfo> list) {
        this.data = list;
    }
}
