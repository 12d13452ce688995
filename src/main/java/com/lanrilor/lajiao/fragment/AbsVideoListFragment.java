/*
 * Runs a paged, vertically swiped video player list that mixes native ad views into each page of
 * videos fetched from the server. A refresh or load-more request from the player first gets ad
 * views, from the shared NativeAdLoader cache or a fresh load. loadVideoPage then inserts those
 * ads among the parsed videos, converts everything to player items, binds each item to a random
 * uuid and records position-to-uuid pairs in a correlation table kept by the player. currentPage
 * and seed carry state between requests and through saved instance state, so a recreated fragment
 * resumes at its saved position. Follow, like and comment changes arrive as bus events and patch
 * the matching items in place.
 */
package com.lanrilor.lajiao.fragment;

import android.os.Bundle;
import android.util.SparseArray;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.blankj.utilcode.util.StringUtils;

import event.FollowUserEvent;
import event.LoginSuccessEvent;
import event.VideoCommentEvent;
import event.VideoPraiseEvent;

import com.aliyun.player.aliyunlistplayer.listener.OnViewPagerListener;
import com.aliyun.player.source.StsInfo;
import com.blankj.utilcode.util.CollectionUtils;
import com.blankj.utilcode.util.ToastUtils;
import com.google.android.material.bottomsheet.BottomSheetBehavior;
import com.dorbero.base.mei.base.BaseFragment;
import com.dorbero.base.mei.entity.Result;
import com.dorbero.base.mei.utils.ParseJsonUtils;
import com.lanrilor.lajiao.R;
import com.lanrilor.lajiao.activity.ReportDialog;
import com.lanrilor.lajiao.dialog.ShareDialog;
import com.lanrilor.lajiao.entity.VideoEntity;
import com.lanrilor.lajiao.widget.AliyunListPlayerView;
import com.zhouyou.http.exception.ApiException;

import ad.feed.NativeAdLoader;

import app.media.VideoItemFactory;

import app.remote.AppActions;
import app.remote.AppApi;

import app.task.UserManager;
import app.task.UserSession;

import listener.PlayerControlListener;
import listener.RainPauseResumeListener;

import java.util.ArrayList;
import java.util.List;
import java.util.UUID;

import org.greenrobot.eventbus.ThreadMode;

import eventbus.EventBus;
import bus.EventSubscribe;

import callback.ApiCallback;

import app.util.FastClickGuard;

import app.player.source.VideoListModel;

/**
 * initData reads isRestore and restorePosition, which onCreate fills from saved state, to choose
 * between restoring the player and refreshing it.
 */
public class AbsVideoListFragment extends BaseFragment {
    private AliyunListPlayerView playerView;

    /**
     * Feed mode selects the field-list parser and the feed flag of the list request, and keeps
     * cached ad views out of refreshes; this class returns false.
     */
    protected boolean isFeedMode() {
        return false;
    }

    /**
     * One-based page number sent with each list request; it is reset to 1 on refresh and advances
     * only after a full page.
     */
    private int currentPage = 1;
    /**
     * Sent back with each request; it is updated from the last video of every loaded page and kept
     * across recreation.
     */
    private int seed = 0;
    /**
     * Ad views waiting to be placed into the next page; they are cleared on refresh and when a
     * selected item carries clearAds.
     */
    private List<View> adViews = new ArrayList<>();
    private BottomSheetBehavior<View> bottomSheet;
    private RainPauseResumeListener rainListener;
    /**
     * When isRestore is true, initData calls restore at this position instead of refresh.
     */
    private int restorePosition;
    private boolean isRestore = false;

    @Override
    protected int getLayoutId() {
        return R.layout.fragment_video_list;
    }

    @Override
    public boolean useEventBus() {
        return true;
    }

    /**
     * 切换到此Fragment时刷新
     */
    @Override
    public void onSelected() {
        super.onSelected();
        onVisibleRefresh();
    }

    @Override
    public void onStart() {
        super.onStart();
    }

    @Override
    protected void bindViews() {
        playerView = (AliyunListPlayerView) findViewById2(R.id.video_list_player_view);
    }

    /**
     * Moves only when pos is above zero and inside the loaded data; position 0 or any index past
     * the end reloads from the first page instead, e.g. pos 5 with 3 items refreshes.
     */
    public void playAt(int pos) {
        if (pos > 0 && playerView.getData().size() > pos) {
            playerView.setCurrentPosition(pos);
            playerView.moveTo(pos);
        } else {
            playerView.refresh();
        }
    }

    /**
     * Puts a new comment panel into the sheet's content frame, then expands the sheet; the panel's
     * close listener collapses it again.
     */
    public void showCommentPanel(String videoId, String userId, int videoIndex) {
        replaceFragment(R.id.content_frame,
            CommentPanelFragment.newInstance(videoId, userId, videoIndex).setCloseListener(
                this::collapseSheet));
        bottomSheet.setState(BottomSheetBehavior.STATE_EXPANDED);
    }

    @Override
    public void pauseDrawChildren() {
        super.pauseDrawChildren();
        // Paired with resumeDrawChildren, which clears the background flag and makes the player
        // visible again.
        playerView.setOnBackground(true);
    }

    @Override
    protected void initData() {
        // Uses the session's STS credentials when present; otherwise it requests a token, and
        // applyStsInfo sets it on the player when the callback arrives.
        StsInfo stsInfo = UserSession.getInstance().getStsInfo();
        if (stsInfo != null) {
            playerView.setStsInfo(stsInfo);
        } else {
            AppApi.getInstance().getStsToken(this::applyStsInfo);
        }

        // The page size of 16 matches the size passed to loadVideoList and the full-page check
        // that advances currentPage.
        playerView.setPageSize(16);
        playerView.setOnControllerListener(new PlayerControlListener() {

            @Override
            public void onShare(String url, String shareContent) {
                if (FastClickGuard.isFastClick()) return;
                new ShareDialog(getContext(), url, shareContent, this::openReportDialog).show(
                    "ShareDialog");
            }

            private void openReportDialog() {
                showDialog(new ReportDialog());
            }

            @Override
            public void onLike(String videoId, boolean isPraised, int videoIndex) {
                setVideoPraise(videoId, isPraised, videoIndex);
            }

            @Override
            public void onUserClick(String userId) {
                AppActions.openUserHome(userId);
            }

            @Override
            public void onFollow(String userId, int videoIndex) {
                followUser(userId, true, videoIndex);
            }

            @Override
            public void onComment(String videoId, String userId, int videoIndex) {
                showCommentPanel(videoId, userId, videoIndex);
            }
        });

        playerView.setOnRefreshDataListener(new AliyunListPlayerView.OnRefreshDataListener() {
            @Override
            public void onRefresh() {
                // A refresh always restarts from page one, but the seed is left unchanged.
                currentPage = 1;

                // View state 2 is shown only when the list is empty, so a refresh over existing
                // items keeps them on screen.
                if (playerView.getData().isEmpty()) {
                    showViewState(2);
                }

                adViews.clear();
                // 先使用已加载的广告填充
                if (!isFeedMode()) adViews.addAll(NativeAdLoader.cachedViews);

                // With no cached ads, ads are loaded first; loadAdViews goes on to the video
                // request whether or not any ads arrive.
                if (adViews.isEmpty()) {
                    loadAdViews();
                } else {
                    loadVideoPage();
                }
            }

            @Override
            public void onLoadMore() {
                // Each further page also fetches fresh ad views before requesting its videos.
                loadAdViews();
            }
        });

        // The comment sheet is the comment_layout view; both the close button and the panel's
        // close listener collapse it.
        bottomSheet = BottomSheetBehavior.from(findViewById2(R.id.comment_layout));
        findViewById2(R.id.bottomSheetClose).setOnClickListener(this::onCloseClick);
        bottomSheet.addBottomSheetCallback(new BottomSheetBehavior.BottomSheetCallback() {
            @Override
            public void onStateChanged(@NonNull View bottomSheet, int newState) {

            }

            @Override
            public void onSlide(@NonNull View bottomSheet, float slideOffset) {

            }
        });

        playerView.setOnViewPagerListener(new OnViewPagerListener() {

            @Override
            public void onInitComplete() {

            }

            @Override
            public void onPageSelected(int position, boolean isBottom, View itemView) {
                List<VideoListModel.VideoListPage.VideoInfo> data = playerView.getData();
                if (data.size() > position) {
                    // An item flagged clearAds empties both the shared cache and this fragment's
                    // list, so the next refresh or page loads new ads instead of reusing them.
                    if (data.get(position).clearAds == 1) {
                        NativeAdLoader.cachedViews.clear();
                        adViews.clear();
                    }

                    // 记录当前页的 track tag
                    if (data.get(position).drawAd != null) {
                        // trackTag keeps the last draw-ad position selected; selecting a plain
                        // video leaves it unchanged until resetTrackTag clears it.
                        trackTag = "lj_tt_draw_" + position;
                    }
                }
            }

            @Override
            public void onPageRelease(boolean isNext, int position, View itemView) {

            }
        });

        playerView.setOnRainPauseResumeListener(new RainPauseResumeListener() {
            @Override
            public void onPause() {
                // Player pause and resume are forwarded to the listener given through
                // setRainListener, if one was set.
                if (rainListener != null) rainListener.onPause();
            }

            @Override
            public void onResume() {
                if (rainListener != null) rainListener.onResume();
            }
        });

        // isRestore is true only when onSaveInstanceState wrote a non-empty list before
        // recreation.
        if (isRestore) {
            playerView.restore(restorePosition);
        } else {
            playerView.refresh();
        }
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        if (savedInstanceState != null) {
            // These keys match those written in onSaveInstanceState; without saved state the
            // defaults stay at page 1 and seed 0.
            isRestore = savedInstanceState.getBoolean("key_is_restore", false);
            restorePosition = savedInstanceState.getInt("key_current_position", 0);
            currentPage = savedInstanceState.getInt("key_current_page", 1);
            seed = savedInstanceState.getInt("key_seed", 0);
        }
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        playerView.release();
    }

    @EventSubscribe(threadMode = ThreadMode.MAIN)
    public void onFollowUserEvent(FollowUserEvent event) {
        // Follow state applies to every item from that user, so the loop has no break and
        // refreshes each matching position.
        if (event == null || !isAdded()) return;
        List<VideoListModel.VideoListPage.VideoInfo> data = playerView.getData();
        for (int i = 0; i < data.size(); i++) {
            VideoListModel.VideoListPage.VideoInfo videoInfo = data.get(i);
            if (videoInfo.getUserId().equals(event.userId)) {
                videoInfo.followed = event.followed;
                playerView.notifyItemChanged(i);
            }
        }
    }

    @Override
    public void onHiddenChanged(boolean hidden) {
        // 在首页中只有当前标签页处理隐藏状态变化
        if (getParentFragment() instanceof HomeFragment) {
            // The current tab name is compared with this class's simple name, so a subclass
            // receives hidden changes only when its class name equals the tab name.
            if (((HomeFragment) getParentFragment()).getCurrentTabName()
                .equals(this.getClass().getSimpleName())) {
                super.onHiddenChanged(hidden);
            }
        } else {
            super.onHiddenChanged(hidden);
        }
    }

    @EventSubscribe(threadMode = ThreadMode.MAIN)
    public void onLoginSuccessEvent(LoginSuccessEvent event) {
        if (event == null || !isAdded()) return;
        // After a login the whole list reloads from the first page.
        playerView.refresh();
    }

    @Override
    public void onPause() {
        super.onPause();
        if (playerView != null) playerView.setOnBackground(true);
    }

    @Override
    public void onSaveInstanceState(@NonNull Bundle outState) {
        super.onSaveInstanceState(outState);
        // Restore data is written only when the player holds items; otherwise isRestore stays
        // false after recreation and initData refreshes.
        if (playerView != null &&
            playerView.getData() != null &&
            !playerView.getData().isEmpty()) {
            outState.putInt("key_current_position", playerView.getCurrentPosition());
            outState.putInt("key_current_page", currentPage);
            outState.putInt("key_seed", seed);
            outState.putBoolean("key_is_restore", true);
        }
    }

    @Override
    public void onStop() {
        super.onStop();
        if (playerView != null) playerView.setOnBackground(true);
    }

    @EventSubscribe(threadMode = ThreadMode.MAIN)
    public void onVideoCommentEvent(VideoCommentEvent event) {
        // Only the first item with the video id is updated; a deletion lowers the count but never
        // below zero, so 0 stays 0.
        if (event == null || !isAdded()) return;
        List<VideoListModel.VideoListPage.VideoInfo> data = playerView.getData();
        for (int i = 0; i < data.size(); i++) {
            VideoListModel.VideoListPage.VideoInfo videoInfo = data.get(i);
            if (videoInfo.getVideoId().equals(event.videoId)) {
                if (event.deleted) {
                    videoInfo.commentCount--;
                    if (videoInfo.commentCount <= 0) videoInfo.commentCount = 0;
                } else {
                    videoInfo.commentCount++;
                }
                playerView.notifyItemChanged(i);
                break;
            }
        }
    }

    @EventSubscribe(threadMode = ThreadMode.MAIN)
    public void onVideoPraiseEvent(VideoPraiseEvent event) {
        // The event's praised flag is copied and the count moves one step in that direction,
        // clamped at zero, then the search stops at the first match.
        if (event == null || !isAdded()) return;
        List<VideoListModel.VideoListPage.VideoInfo> data = playerView.getData();
        for (int i = 0; i < data.size(); i++) {
            VideoListModel.VideoListPage.VideoInfo videoInfo = data.get(i);
            if (videoInfo.getVideoId().equals(event.videoId)) {
                videoInfo.isPraised = event.praised;
                if (videoInfo.isPraised) {
                    videoInfo.praiseCount++;
                } else {
                    videoInfo.praiseCount--;
                    if (videoInfo.praiseCount <= 0) videoInfo.praiseCount = 0;
                }
                playerView.notifyItemChanged(i);
                break;
            }
        }
    }

    @Override
    public void onVisibleRefresh() {
        super.onVisibleRefresh();
        // Reloads only when the fragment is visible, so a selection while hidden does not refresh
        // the list.
        if (isVisible()) playerView.refresh();
    }

    @Override
    public void resumeDrawChildren() {
        super.resumeDrawChildren();
        playerView.setVisible(true);
        playerView.setOnBackground(false);
    }

    private void followUser(String userId, boolean follow, int videoIndex) {
        // On success this posts FollowUserEvent, so onFollowUserEvent updates every item by this
        // user; result code 100105 logs out and opens login, and any other failure shows the
        // server message.
        AppApi.getInstance().followUser(userId, follow, new ApiCallback<String>() {
            @Override
            public void onError(ApiException e) {

            }

            @Override
            public void onSuccess(String data) {
                Result<String> result = ParseJsonUtils.parseDataToResult(data, String.class);
                if (result.isOk()) {
                    EventBus.getDefault().post(new FollowUserEvent(userId, follow));
                    ToastUtils.showShort("关注成功");
                } else if (result.getCode() == 100105) {
                    UserManager.getInstance().logout();
                    AppActions.openLogin();
                } else {
                    ToastUtils.showShort(result.message);
                }
            }
        });
    }

    /**
     * Receives the token requested in initData when no session credentials exist.
     */
    private void applyStsInfo(StsInfo stsInfo) {
        playerView.setStsInfo(stsInfo);
    }

    private void onCloseClick(View view) {
        bottomSheet.setState(BottomSheetBehavior.STATE_COLLAPSED);
    }

    private void collapseSheet() {
        bottomSheet.setState(BottomSheetBehavior.STATE_COLLAPSED);
    }

    /**
     * A non-empty result replaces this fragment's list and is published to
     * NativeAdLoader.pendingViews, while an empty one keeps the previous list; on success or error
     * the video page is then requested if the fragment is still added.
     */
    private void loadAdViews() {
        NativeAdLoader.getInstance()
            .loadNativeAd(getActivity(), new NativeAdLoader.LoadCallback() {
                @Override
                public void onAdsLoaded(List<View> adViews) {
                    if (isAdded()) {
                        if (!CollectionUtils.isEmpty(adViews)) {
                            AbsVideoListFragment.this.adViews = adViews;
                            NativeAdLoader.pendingViews = adViews;
                        }
                        loadVideoPage();
                    }
                }

                @Override
                public void onError() {
                    if (isAdded()) {
                        loadVideoPage();
                    }
                }
            });
    }

    private void loadVideoPage() {
        AppApi.getInstance()
            .loadVideoList(isFeedMode(), seed, currentPage, 16, new ApiCallback<String>() {
                // Maps global list positions to item uuids; it is rebuilt on page one and
                // continued from the player's table on later pages.
                SparseArray<String> correlationTable = new SparseArray<>();

                @Override
                public void onError(ApiException e) {
                    // Loading always finishes on error, and view state 6 appears only when the
                    // first page fails with nothing shown.
                    if (!isAdded()) return;
                    if (playerView != null) playerView.finishLoading();
                    if (currentPage == 1 && playerView.getData().isEmpty()) {
                        showViewState(6);
                    }
                }

                @Override
                public void onSuccess(String data) {
                    if (!isAdded()) return;
                    if (!StringUtils.isEmpty(data)) {
                        // Feed mode uses parseFieldListDataToResult and the normal mode uses
                        // parseListDataToResult; an empty body skips parsing, so only the final
                        // empty check and finishLoading run.
                        Result<List<VideoEntity>> result = isFeedMode()
                            ? ParseJsonUtils.parseFieldListDataToResult(data, VideoEntity.class)
                            : ParseJsonUtils.parseListDataToResult(data, VideoEntity.class);

                        if (result.isOk()) {
                            List<VideoListModel.VideoListPage.VideoInfo> videoInfos =
                                new ArrayList<>();
                            if (currentPage == 1) {
                                correlationTable = new SparseArray<>();
                                // 第一页每隔 size / adViews.size() 将广告和视频平均插入
                                // 第一个广告放在第二个位置
                                if (result.data != null &&
                                    !CollectionUtils.isEmpty(adViews) &&
                                    result.data.size() > 1) {
                                    // Worked example: with 16 videos and 3 ads, the first ad goes
                                    // to index 1 (size 17), then i=1 gives 17/3*1+1+1 = 7 (size
                                    // 18) and i=2 gives 18/3*2+2+1 = 15, so ads sit at 1, 7 and
                                    // 15; a page of one video gets no ads.
                                    VideoEntity adEntity = new VideoEntity();
                                    adEntity.adView = adViews.get(0);
                                    result.data.add(1, adEntity);
                                    for (int i = 1; i < adViews.size(); i++) {
                                        int pos =
                                            result.data.size() / adViews.size() * i + i + 1;
                                        if (result.data.size() >= pos) {
                                            VideoEntity adEntity1 = new VideoEntity();
                                            adEntity1.adView = adViews.get(i);
                                            adEntity1.adIndex = i;
                                            result.data.add(pos, adEntity1);
                                        }
                                    }
                                }
                            } else {
                                correlationTable = playerView.getCorrelationTable();
                                // 后续的页面，从头开始将广告平均插入
                                if (result.data != null && !CollectionUtils.isEmpty(adViews)) {
                                    for (int i = 0; i < adViews.size(); i++) {
                                        // Later pages start at index 0; with 16 videos and 2 ads,
                                        // i=0 inserts at 0 (size 17) and i=1 inserts at 17/2*1+1 =
                                        // 9, and the size check lets an ad land at the very end
                                        // but not past it.
                                        int pos = result.data.size() / adViews.size() * i + i;
                                        if (result.data.size() >= pos) {
                                            VideoEntity adEntity = new VideoEntity();
                                            adEntity.adView = adViews.get(i);
                                            adEntity.adIndex = i;
                                            result.data.add(pos, adEntity);
                                        }
                                    }
                                }
                            }

                            // New keys continue after the existing table entries, so if 18 entries
                            // already exist, this page's items take keys 18 onward.
                            int groupId = correlationTable.size();
                            if (result.data != null) {
                                for (int i = 0; i < result.data.size(); i++) {
                                    VideoEntity videoEntity = result.data.get(i);
                                    if (videoEntity.adView != null) {
                                        // 插入占位的广告VideoInfo
                                        videoInfos.add(VideoItemFactory.createEmptyItem(videoEntity.adView,
                                            videoEntity.adIndex));
                                    } else {
                                        // Each video overwrites seed, so the seed sent with the
                                        // next request comes from the last video on this page;
                                        // ad placeholders carry none.
                                        seed = videoEntity.seed;
                                        videoInfos.add(VideoItemFactory.fromVideoEntity(
                                            videoEntity));
                                    }
                                    // Every item, ad placeholder or video, gets a fresh uuid bound
                                    // to its video id in the player and stored under its global
                                    // position.
                                    String uuid = UUID.randomUUID().toString();
                                    playerView.bindUuid(videoInfos.get(i).getVideoId(), uuid);
                                    // 记录列表位置与 uuid 的对应关系
                                    correlationTable.put(groupId + i, uuid);
                                }
                            }

                            // The first page replaces the data and starts playback at index 0,
                            // while later pages append to the list.
                            if (currentPage == 1) {
                                playerView.setData(videoInfos, 0);
                                playerView.startPlayAt(0);
                                playerView.onFirstPageLoaded();
                                if (videoInfos.isEmpty()) playerView.showEmpty();
                            } else {
                                playerView.addData(videoInfos);
                            }

                            // The table is stored back after every successful parse so the next
                            // page continues its keys from it.
                            playerView.setCorrelationTable(correlationTable);

                            if (currentPage == 1) {
                                if (playerView.getData().isEmpty()) {
                                    showViewState(6);
                                } else {
                                    showViewState(4);
                                }
                            }

                            // The size checked includes inserted ad entries, and the page advances
                            // only when at least 16 entries came back; otherwise load more
                            // requests the same page again.
                            if (!CollectionUtils.isEmpty(result.data) && result.data.size() >= 16) {
                                currentPage++;
                            }
                        }
                    }
                    // Runs on every success path, including empty bodies and failed results, so an
                    // empty first page always ends on view state 6.
                    if (currentPage == 1 && playerView.getData().isEmpty()) {
                        showViewState(6);
                    }
                    if (playerView != null) playerView.finishLoading();
                }
            });
    }

    /**
     * Once the server accepts, this posts a VideoPraiseEvent carrying the opposite of is_praised;
     * code 100105 goes through handleLoginExpired and other failures change nothing.
     */
    private void setVideoPraise(String userId, boolean is_praised, int videoIndex) {
        AppApi.getInstance().toggleVideoPraise(userId, is_praised, new ApiCallback<String>() {
            @Override
            public void onError(ApiException e) {

            }

            @Override
            public void onSuccess(String data) {
                Result<String> result = ParseJsonUtils.parseDataToResult(data, String.class);
                if (result.isOk()) {
                    EventBus.getDefault()
                        .post(new VideoPraiseEvent(userId, !is_praised));
                } else if (result.getCode() == 100105) {
                    handleLoginExpired();
                }
            }
        });
    }

    private void handleLoginExpired() {
        UserManager.getInstance().logout();
        AppActions.openLogin();
    }

    /**
     * Starts as null, is set in onPageSelected for draw-ad positions, and resetTrackTag sets it to
     * an empty string.
     */
    private String trackTag;

    @Override
    public void onUnselected() {
        super.onUnselected();
    }

    public String getTrackTag() {
        return trackTag;
    }

    public void resetTrackTag() {
        trackTag = "";
    }

    /**
     * Returns this so the call can be chained where the fragment is created.
     */
    public AbsVideoListFragment setRainListener(RainPauseResumeListener rainListener) {
        this.rainListener = rainListener;
        return this;
    }
}
