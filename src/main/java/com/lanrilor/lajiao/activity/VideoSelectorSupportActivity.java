/*
 * Shows a vertically paged list of videos in a list player, seeded from a JSON list passed in the
 * launching intent and extended when a matching FindListLoadedEvent arrives. Each batch goes
 * through setVideoList, which converts entities to player items, splices in native ad views,
 * registers every item with the player under a fresh UUID, and records position-to-UUID pairs in a
 * correlation table kept on the player. The mark extra ties this screen to its event traffic: page
 * selections are posted with it, and only page events carrying the same mark are accepted. Follow,
 * like and comment actions call the API or open a bottom-sheet comment panel, and the resulting
 * bus events patch the affected items in place.
 */
package com.lanrilor.lajiao.activity;

import android.content.Intent;
import android.util.SparseArray;
import android.view.View;

import androidx.annotation.NonNull;

import butterknife.BindView;
import butterknife.ButterKnife;

import event.FindListLoadedEvent;
import event.FollowUserEvent;
import event.VideoCommentEvent;
import event.VideoPageSelectedEvent;
import event.VideoPraiseEvent;

import com.aliyun.player.aliyunlistplayer.listener.OnViewPagerListener;
import com.aliyun.player.source.StsInfo;
import com.blankj.utilcode.util.ToastUtils;
import com.blankj.utilcode.util.StringUtils;
import com.blankj.utilcode.util.CollectionUtils;
import com.google.android.material.bottomsheet.BottomSheetBehavior;
import com.dorbero.base.mei.base.BaseActivity;
import com.dorbero.base.mei.entity.Result;
import com.dorbero.base.mei.utils.ParseJsonUtils;
import com.lanrilor.lajiao.R;
import com.lanrilor.lajiao.dialog.ShareDialog;
import com.lanrilor.lajiao.entity.VideoEntity;
import com.lanrilor.lajiao.fragment.CommentPanelFragment;
import com.lanrilor.lajiao.widget.AliyunListPlayerView;
import com.zhouyou.http.exception.ApiException;

import app.media.VideoItemFactory;

import app.task.UserManager;
import app.task.UserSession;

import app.remote.AppActions;
import app.remote.AppApi;

import ad.feed.NativeAdLoader;

import listener.PlayerControlListener;

import org.greenrobot.eventbus.ThreadMode;

import eventbus.EventBus;
import bus.EventSubscribe;

import callback.ApiCallback;

import app.util.FastClickGuard;

import app.player.source.VideoListModel;

import java.util.ArrayList;
import java.util.List;
import java.util.UUID;

public class VideoSelectorSupportActivity extends BaseActivity {

    @BindView(R.id.list_player_view)
    AliyunListPlayerView mListPlayerView;

    /**
     * Key matched against FindListLoadedEvent.mark and sent with VideoPageSelectedEvent; it stays
     * null without a mark extra, and then no page event is ever accepted.
     */
    private String mark;
    /**
     * Initial video list as JSON; when it is null or empty, initView loads nothing.
     */
    private String json;
    /**
     * False until the first matching page event arrives. From then on each setVideoList appends to
     * the player and continues the correlation table instead of replacing both, and the flag is
     * never set back to false.
     */
    private boolean isPaginated = false;
    private BottomSheetBehavior<View> bottomSheetBehavior;
    /**
     * Ad views spliced into each batch; an empty list means no ads are inserted.
     */
    private List<View> headerViews = new ArrayList<>();
    /**
     * Maps a list position to the UUID under which that position's source was registered in the
     * player.
     */
    private SparseArray<String> correlationTable = new SparseArray<>();
    /**
     * Video to open on: the first batch starts at the last item whose id equals it, or at position
     * 0 when none does.
     */
    private String videoId = "";

    @Override
    protected int getLayoutId() {
        return 2131558458;
    }

    @Override
    protected int getStatusBarColor() {
        return 2131100180;
    }

    @Override
    protected boolean isEventBusEnabled() {
        return true;
    }

    @Override
    protected boolean isFitsSystemWindows() {
        return false;
    }

    @Override
    protected boolean isStatusBarDarkFont() {
        return false;
    }

    @Override
    protected boolean isNavigationBarDarkFont() {
        return false;
    }

    @Override
    protected void injectAndBind() {
        // Binding assigns mListPlayerView, and every later use of the player depends on it.
        ButterKnife.bind(this);
        com.gyf.immersionbar.ImmersionBar.setTitleBar(this, findViewById(R.id.close_btn));
        Intent intent = getIntent();
        // Each extra is optional, and a missing one leaves its field at the default.
        if (intent != null) {
            if (intent.hasExtra("json")) {
                json = intent.getStringExtra("json");
            }
            if (intent.hasExtra("mark")) {
                mark = intent.getStringExtra("mark");
            }
            if (intent.hasExtra("video_id")) {
                videoId = intent.getStringExtra("video_id");
            }
        }
    }

    @Override
    protected void initView() {
        initStsInfo();
        // initListeners assigns bottomSheetBehavior, which showCommentPanel and both collapse
        // paths need.
        initListeners();
        // Ad views already fetched by NativeAdLoader are reused for the first batch; otherwise no
        // ads are inserted into it.
        if (CollectionUtils.isNotEmpty(NativeAdLoader.pendingViews)) {
            headerViews = NativeAdLoader.pendingViews;
        }
        if (!StringUtils.isEmpty(json)) {
            setVideoList(ParseJsonUtils.parseListData(json, VideoEntity.class));
        }
    }

    private void initStsInfo() {
        // Cached STS info from the session is applied at once. Without it, a token is requested
        // and applyStsInfo sets it when the callback fires.
        StsInfo info = UserSession.getInstance().getStsInfo();
        if (info != null) {
            mListPlayerView.setStsInfo(info);
        } else {
            AppApi.getInstance().getStsToken(this::applyStsInfo);
        }
    }

    private void applyStsInfo(StsInfo stsInfo) {
        mListPlayerView.setStsInfo(stsInfo);
    }

    private void initListeners() {
        findViewById(R.id.close_btn).setOnClickListener(this::onCloseClick);
        mListPlayerView.setOnRefreshDataListener(new AliyunListPlayerView.OnRefreshDataListener() {
            @Override
            public void onRefresh() {
                // The refresh is completed at once with no reload, so a pull only dismisses the
                // indicator.
                if (mListPlayerView != null) {
                    mListPlayerView.refreshComplete();
                }
            }

            @Override
            public void onLoadMore() {
            }
        });
        mListPlayerView.setOnViewPagerListener(new OnViewPagerListener() {
            @Override
            public void onInitComplete() {

            }

            @Override
            public void onPageSelected(int position, boolean isBottom, View itemView) {
                // Positions beyond the loaded data are ignored, so no event is posted for them.
                if (mListPlayerView.getData().size() > position) {
                    VideoListModel.VideoListPage.VideoInfo videoInfo = mListPlayerView.getData().get(position);
                    String videoId = videoInfo.getVideoId();
                    // The mark lets subscribers tell which list the selection belongs to.
                    EventBus.getDefault().post(new VideoPageSelectedEvent(videoId, mark));
                }
            }

            @Override
            public void onPageRelease(boolean isNext, int position, View itemView) {
            }
        });

        mListPlayerView.setOnControllerListener(new PlayerControlListener() {
            @Override
            public void onFollow(String userId, int position) {
                // This screen only ever requests a follow and never an unfollow.
                followUser(userId, true, position);
            }

            @Override
            public void onLike(String videoId, boolean praised, int position) {
                likeComment(videoId, praised, position);
            }

            @Override
            public void onComment(String videoId, String videoOwnUserId, int number) {
                showCommentPanel(videoId, videoOwnUserId, number);
            }

            @Override
            public void onShare(String videoId, String url) {
                // Rapid repeated taps return early, so only one share dialog opens.
                if (FastClickGuard.isFastClick()) {
                    return;
                }
                // The dialog gets openReportDialog as its callback, which shows a ReportDialog.
                ShareDialog shareDialog = new ShareDialog(activity, videoId, url, this::openReportDialog);
                shareDialog.show("ShareDialog");
            }

            private void openReportDialog() {
                showDialog(new ReportDialog());
            }

            @Override
            public void onVideoViewed(String videoId) {
                AppActions.recordVideoView(videoId);
            }
        });

        // Needs the bottom_sheet view from the layout; showCommentPanel, collapsePanel and the
        // collapse button all drive this behavior.
        bottomSheetBehavior = BottomSheetBehavior.from(findViewById(R.id.bottom_sheet));
        findViewById(R.id.collapse_btn).setOnClickListener(this::onCollapseClick);
        bottomSheetBehavior.addBottomSheetCallback(new BottomSheetBehavior.BottomSheetCallback() {
            @Override
            public void onStateChanged(@NonNull View bottomSheet, int newState) {

            }

            @Override
            public void onSlide(@NonNull View bottomSheet, float slideOffset) {

            }
        });
    }

    public void showCommentPanel(String videoId, String videoUserId, int number) {
        // The fragment's close listener collapses the sheet, so the panel can hide itself without
        // a reference to the activity.
        replaceFragment(R.id.fragment_container, CommentPanelFragment.newInstance(videoId, videoUserId, number).setCloseListener(this::collapsePanel));
        bottomSheetBehavior.setState(BottomSheetBehavior.STATE_EXPANDED);
    }

    private void collapsePanel() {
        bottomSheetBehavior.setState(BottomSheetBehavior.STATE_COLLAPSED);
    }

    private void setVideoList(List<VideoEntity> data) {
        List<VideoListModel.VideoListPage.VideoInfo> items = VideoItemFactory.fromVideoEntities(data);

        //插入广告
        if (items != null) {
            if (!CollectionUtils.isEmpty(headerViews)) {
                for (int i = 0; i < headerViews.size(); i++) {
                    // Ads are spread by the current list size, which grows with each insert.
                    // Example: 10 videos and 2 ads; i=0 gives index 0 and the size becomes 11,
                    // then i=1 gives 1 + 11/2*1 = 6, so the second ad lands at 6.
                    int insertIdx = i + items.size() / headerViews.size() * i;
                    // An index equal to the size appends the ad at the end; a larger index skips
                    // that ad.
                    if (items.size() >= insertIdx) {
                        items.add(insertIdx, VideoItemFactory.createEmptyItem(headerViews.get(i), i));
                    }
                }
            }
        }

        if (mListPlayerView != null && items != null) {
            int pos = 0;
            int base = 0;
            // A first batch starts a fresh table at key 0. A paginated batch continues the
            // player's table, so its keys follow the existing entries: 12 entries and 5 new items
            // give keys 12 to 16.
            if (!isPaginated) {
                correlationTable = new SparseArray<>();
            } else {
                correlationTable = mListPlayerView.getCorrelationTable();
            }
            base = correlationTable.size();
            for (int i = 0; i < items.size(); i++) {
                String vid = items.get(i).getVideoId();
                // A new UUID for each item, so a video id that appears twice still gets distinct
                // source keys.
                String id = UUID.randomUUID().toString();
                mListPlayerView.addVideoSource(vid, id);
                //存入关联表
                correlationTable.put(base + i, id);
                // There is no break, so with duplicate ids the last match wins; pos is only used
                // for the first batch.
                if (vid.equals(this.videoId)) {
                    pos = i;
                }
            }

            if (!isPaginated) {
                // The first batch replaces the data and scrolls to the requested video.
                mListPlayerView.setData(items, pos);
                mListPlayerView.moveToPosition(pos);
            } else {
                //追加数据
                mListPlayerView.addMoreData(items);
            }
            //更新关联表
            mListPlayerView.setCorrelationTable(correlationTable);
        }

        // Runs even when conversion returned null, so the refresh indicator still stops.
        if (mListPlayerView != null) {
            mListPlayerView.refreshComplete();
        }
    }

    private void loadVideoPage(List<VideoEntity> items) {
        // Tries to load fresh ads before applying the batch; both callbacks call setVideoList, so
        // an ad failure does not hold back the videos.
        NativeAdLoader.getInstance()
                .loadNativeAd(activity, new NativeAdLoader.LoadCallback() {
                    @Override
                    public void onAdsLoaded(List<View> views) {
                        //更新视图
                        if (!CollectionUtils.isEmpty(views)) {
                            headerViews = views;
                        }
                        setVideoList(items);
                    }

                    @Override
                    public void onError() {
                        setVideoList(items);
                    }
                });
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        if (mListPlayerView != null) {
            // Releases the player after the base class has run its own teardown.
            mListPlayerView.destroy();
        }
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Resuming makes the player visible and takes it out of background; pausing and stopping
        // both put it back into background.
        if (mListPlayerView != null) {
            mListPlayerView.setVisible(true);
            mListPlayerView.setOnBackground(false);
        }
    }

    @Override
    protected void onStop() {
        super.onStop();
        if (mListPlayerView != null) {
            mListPlayerView.setOnBackground(true);
        }
    }

    @Override
    protected void onPause() {
        super.onPause();
        if (mListPlayerView != null) {
            mListPlayerView.setOnBackground(true);
        }
    }

    private void likeComment(String videoId, boolean praised, int position) {
        AppApi.getInstance().toggleVideoPraise(videoId, praised, new ApiCallback<String>() {
            @Override
            public void onSuccess(String res) {
                Result result = ParseJsonUtils.parseDataToResult(res, String.class);
                if (result.isOk()) {
                    // On success, posts !praised, which onVideoPraiseEvent then applies to the
                    // matching item and its count.
                    EventBus.getDefault().post(new VideoPraiseEvent(videoId, !praised));
                } else {
                    // Code 100105 clears the stored user and opens login. Other failures and
                    // network errors are dropped without feedback.
                    if (result.getCode() == 100105) {
                        logout();
                    }
                }
            }

            @Override
            public void onError(ApiException e) {

            }
        });
    }

    private void followUser(String userId, boolean followed, int position) {
        AppApi.getInstance().followUser(userId, followed, new ApiCallback<String>() {
            @Override
            public void onSuccess(String res) {
                Result result = ParseJsonUtils.parseDataToResult(res, String.class);
                if (result.isOk()) {
                    // The event reaches onFollowUserEvent, which marks every item by that user as
                    // followed.
                    EventBus.getDefault().post(new FollowUserEvent(userId, followed));
                    ToastUtils.showShort("关注成功");
                } else {
                    // Same 100105 handling as likeComment, but any other failure shows the
                    // server's message.
                    if (result.getCode() == 100105) {
                        logout();
                    } else {
                        ToastUtils.showShort(result.message);
                    }
                }
            }

            @Override
            public void onError(ApiException e) {

            }
        });
    }

    private void logout() {
        // Stored user info is cleared before the login screen opens.
        UserManager.getInstance().clearUserInfo();
        AppActions.openLogin();
    }

    @EventSubscribe(threadMode = ThreadMode.MAIN)
    public void onVideoPageMoreEvent(FindListLoadedEvent event) {
        // Handles only events whose mark is non-empty and equal to this screen's mark and whose
        // JSON is non-empty. Each accepted event switches the screen to appending.
        if (event != null) {
            if (!StringUtils.isEmpty(event.mark)) {
                if (event.mark.equals(mark)) {
                    if (!StringUtils.isEmpty(event.json)) {
                        isPaginated = true;
                        loadVideoPage(ParseJsonUtils.parseListData(event.json, VideoEntity.class));
                    }
                }
            }
        }
    }

    @EventSubscribe(threadMode = ThreadMode.MAIN)
    public void onVideoCommentEvent(VideoCommentEvent event) {
        if (event != null) {
            // Works on the player's live data, so the item is changed in place before
            // notifyItemChanged redraws it.
            List<VideoListModel.VideoListPage.VideoInfo> videoInfos = mListPlayerView.getData();
            for (int i = 0; i < videoInfos.size(); i++) {
                VideoListModel.VideoListPage.VideoInfo videoInfo = videoInfos.get(i);
                if (videoInfo.getVideoId().equals(event.videoId)) {
                    // A deletion lowers the count but never below 0, and any other event adds one.
                    // Only the first item with the id is updated.
                    if (event.deleted) {
                        videoInfo.commentCount -= 1;
                        if (videoInfo.commentCount <= 0) {
                            videoInfo.commentCount = 0;
                        }
                    } else {
                        videoInfo.commentCount = videoInfo.commentCount + 1;
                    }
                    mListPlayerView.notifyItemChanged(i);
                    break;
                }
            }
        }
    }

    @EventSubscribe(threadMode = ThreadMode.MAIN)
    public void onFollowUserEvent(FollowUserEvent event) {
        if (event != null) {
            List<VideoListModel.VideoListPage.VideoInfo> videoInfos = mListPlayerView.getData();
            for (int i = 0; i < videoInfos.size(); i++) {
                VideoListModel.VideoListPage.VideoInfo videoInfo = videoInfos.get(i);
                // There is no break, so every item by the same user gets the new follow state.
                if (videoInfo.getUserId().equals(event.userId)) {
                    videoInfo.followed = event.followed;
                    mListPlayerView.notifyItemChanged(i);
                }
            }
        }
    }

    @EventSubscribe(threadMode = ThreadMode.MAIN)
    public void onVideoPraiseEvent(VideoPraiseEvent event) {
        if (event != null) {
            List<VideoListModel.VideoListPage.VideoInfo> videoInfos = mListPlayerView.getData();
            for (int i = 0; i < videoInfos.size(); i++) {
                VideoListModel.VideoListPage.VideoInfo videoInfo = videoInfos.get(i);
                if (videoInfo.getVideoId().equals(event.videoId)) {
                    // The count moves one step with the new state and is clamped at 0 on unpraise;
                    // only the first matching item changes.
                    videoInfo.isPraised = event.praised;
                    if (videoInfo.isPraised) {
                        videoInfo.praiseCount = videoInfo.praiseCount + 1;
                    } else {
                        videoInfo.praiseCount -= 1;
                        if (videoInfo.praiseCount <= 0) {
                            videoInfo.praiseCount = 0;
                        }
                    }
                    mListPlayerView.notifyItemChanged(i);
                    break;
                }
            }
        }
    }

    private void onCollapseClick(View view) {
        // Same effect as collapsePanel, wired to the collapse button.
        bottomSheetBehavior.setState(BottomSheetBehavior.STATE_COLLAPSED);
    }

    private void onCloseClick(View v) {
        finish();
    }
}
