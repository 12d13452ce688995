/*
 * Shows a vertical list of full-screen video pages and drives one shared list player from it. The
 * adapter holds the page data, and the correlation table maps each list position to the uuid that
 * the player knows the video by. A page turn, from a fling or a caller, goes through moveTo: it
 * reports the page released and the page selected, then plays or stops the player and may ask for
 * more data. Playback needs both a uuid for the current position and STS credentials, so it waits
 * until setStsInfo or setCorrelationTable supplies the missing one. Visibility and the background
 * flag decide whether the player runs or is paused.
 */
package com.lanrilor.lajiao.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.util.SparseArray;
import android.view.GestureDetector;
import android.view.MotionEvent;
import android.view.View;
import android.widget.FrameLayout;

import androidx.recyclerview.widget.RecyclerView;

import com.aliyun.player.AliListPlayer;
import com.aliyun.player.AliPlayerFactory;
import com.aliyun.player.aliyunlistplayer.listener.OnViewPagerListener;
import com.aliyun.player.source.StsInfo;
import com.lanrilor.lajiao.adapter.AliyunRecyclerViewAdapter;
import com.lanrilor.lajiao.widget.video.AUIVideoListLayoutManager;

import app.player.source.VideoListModel.VideoListPage.VideoInfo;

import listener.PlayerControlListener;
import listener.RainPauseResumeListener;

import java.util.List;

/**
 * Vertical video list: one full-screen page per item, a swipe moves to the next or previous page,
 * and the page in view plays through the list player, by the uuid bound to its list position.
 * Ad items (type 108) show their ad view and play nothing. Near the end of the list the next page
 * is asked for.
 */
public class AliyunListPlayerView extends FrameLayout {
    /** Pages left before the end at which the next page is asked for. */
    private static final int LOAD_MORE_AHEAD = 3;

    /**
     * refresh() calls onRefresh; onLoadMore comes from restore() and from moveTo when the selected
     * page is near the end.
     */
    public interface OnRefreshDataListener {
        void onRefresh();

        void onLoadMore();
    }

    private final RecyclerView recyclerView;
    private final AUIVideoListLayoutManager layoutManager;
    private final AliyunRecyclerViewAdapter adapter;
    private final GestureDetector gestureDetector;
    private final AliListPlayer listPlayer;

    private OnRefreshDataListener refreshDataListener;
    private OnViewPagerListener viewPagerListener;
    private PlayerControlListener controlListener;
    private RainPauseResumeListener rainListener;

    /**
     * Maps a list position to a player uuid. The getter hands out this same instance, so entries a
     * caller puts into it are seen by the next playCurrent; setCorrelationTable replaces it as a
     * whole.
     */
    private SparseArray<String> correlationTable = new SparseArray<>();
    private StsInfo stsInfo;
    private int pageSize = 10;
    /**
     * -1 means no page is selected, which setData and showEmpty both restore.
     */
    private int currentPosition = -1;
    /**
     * Set by restore() and used up by the next addData, which then moves to it.
     */
    private int pendingRestorePosition = -1;
    /** The uuid the list player was last moved to. */
    private String playingUuid;
    /**
     * True while a load is outstanding, so moveTo asks for the next page only once; setData,
     * addData, refreshComplete and finishLoading clear it.
     */
    private boolean loading;
    /**
     * Together with visible, this decides in updatePlayState whether the player starts or pauses.
     */
    private boolean onBackground;
    private boolean visible = true;

    public AliyunListPlayerView(Context context) {
        this(context, null);
    }

    public AliyunListPlayerView(Context context, AttributeSet attrs) {
        super(context, attrs);
        // One player serves every page; it lives until release().
        listPlayer = AliPlayerFactory.createAliListPlayer(context);
        recyclerView = new RecyclerView(context);
        layoutManager = new AUIVideoListLayoutManager(context, RecyclerView.VERTICAL, false);
        recyclerView.setLayoutManager(layoutManager);
        // Each callback reads controlListener when it fires, so a listener set after construction
        // still gets the clicks.
        adapter = new AliyunRecyclerViewAdapter(context, new PlayerControlListener() {
            @Override
            public void onComment(String videoId, String userId, int commentCount) {
                if (controlListener != null) controlListener.onComment(videoId, userId, commentCount);
            }

            @Override
            public void onLike(String videoId, boolean liked, int position) {
                if (controlListener != null) controlListener.onLike(videoId, liked, position);
            }

            @Override
            public void onShare(String url, String title) {
                if (controlListener != null) controlListener.onShare(url, title);
            }

            @Override
            public void onFollow(String userId, int position) {
                if (controlListener != null) controlListener.onFollow(userId, position);
            }

            @Override
            public void onUserClick(String userId) {
                if (controlListener != null) controlListener.onUserClick(userId);
            }
        });
        recyclerView.setAdapter(adapter);
        addView(recyclerView, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT));
        gestureDetector = new GestureDetector(context, new GestureDetector.SimpleOnGestureListener() {
            @Override
            public boolean onFling(MotionEvent e1, MotionEvent e2, float velocityX, float velocityY) {
                // Flings that are mostly horizontal are left unhandled.
                if (Math.abs(velocityY) <= Math.abs(velocityX)) {
                    return false;
                }
                // An upward fling has negative velocityY and moves to the next page: from position
                // 4, a velocityY of -2000 gives 5. A target outside the list moves nothing, but
                // the fling is still consumed.
                int target = currentPosition + (velocityY < 0 ? 1 : -1);
                if (target >= 0 && target < getData().size()) {
                    moveTo(target);
                }
                return true;
            }
        });
    }

    @Override
    public boolean onInterceptTouchEvent(MotionEvent ev) {
        // Watches every gesture on the way to the page's buttons; a vertical fling turns the page.
        gestureDetector.onTouchEvent(ev);
        // Returning false leaves every touch to the children, while the detector still sees the
        // whole gesture.
        return false;
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        gestureDetector.onTouchEvent(event);
        // Returning true keeps the rest of the gesture coming here when no child took the down
        // event, so the detector can see the fling.
        return true;
    }

    // ---- listeners and settings ----

    public void setOnRefreshDataListener(OnRefreshDataListener listener) {
        refreshDataListener = listener;
    }

    public void setOnViewPagerListener(OnViewPagerListener listener) {
        viewPagerListener = listener;
    }

    public void setOnControllerListener(PlayerControlListener listener) {
        controlListener = listener;
    }

    public void setOnRainPauseResumeListener(RainPauseResumeListener listener) {
        rainListener = listener;
    }

    public void setStsInfo(StsInfo stsInfo) {
        this.stsInfo = stsInfo;
        // A page that waited for the credentials starts now.
        if (currentPosition >= 0 && !isAdItem(currentPosition)) {
            playCurrent();
        }
    }

    public void setPageSize(int pageSize) {
        this.pageSize = pageSize;
    }

    // ---- data ----

    public List<VideoInfo> getData() {
        return adapter.getData();
    }

    /**
     * A new list clears the selection and any pending restore without selecting a page; playback
     * begins only at a later moveTo.
     */
    public void setData(List<VideoInfo> data, int position) {
        adapter.setData(data);
        adapter.notifyDataSetChanged();
        // Without this reset, the next moveTo would report a release for a page of the old list.
        currentPosition = -1;
        pendingRestorePosition = -1;
        loading = false;
        if (!data.isEmpty()) {
            // The position is clamped to the last item: 12 with 10 items scrolls to 9.
            layoutManager.scrollToPosition(Math.min(position, data.size() - 1));
        }
    }

    public void addData(List<VideoInfo> data) {
        // An empty adapter is filled and redrawn in full; otherwise the items are appended through
        // the adapter.
        if (adapter.getItemCount() == 0) {
            adapter.setData(data);
            adapter.notifyDataSetChanged();
        } else {
            adapter.addData(data);
        }
        loading = false;
        // Finishes a restore. For example, restore(15) followed by a 10-item page moves to 9.
        if (pendingRestorePosition >= 0 && !getData().isEmpty()) {
            int position = Math.min(pendingRestorePosition, getData().size() - 1);
            pendingRestorePosition = -1;
            moveTo(position);
        }
    }

    public void addMoreData(List<VideoInfo> data) {
        addData(data);
    }

    public void notifyItemChanged(int position) {
        adapter.notifyItemChanged(position);
    }

    public SparseArray<String> getCorrelationTable() {
        return correlationTable;
    }

    public void setCorrelationTable(SparseArray<String> correlationTable) {
        this.correlationTable = correlationTable;
        // The page selected before its uuid was known starts now.
        if (currentPosition >= 0 && !isAdItem(currentPosition)) {
            playCurrent();
        }
    }

    /** Adds a video to the list player under the uuid that the correlation table keeps for its position. */
    public void addVideoSource(String videoId, String uuid) {
        listPlayer.addVid(videoId, uuid);
    }

    public void bindUuid(String videoId, String uuid) {
        addVideoSource(videoId, uuid);
    }

    // ---- loading ----

    /** Reloads from the first page. */
    public void refresh() {
        // Marks the load so that moveTo does not ask for more until the new data or a completion
        // call arrives.
        loading = true;
        if (refreshDataListener != null) refreshDataListener.onRefresh();
    }

    /** A recreated list: the saved page is loaded again and the saved position shown. */
    public void restore(int position) {
        pendingRestorePosition = position;
        loadMore();
    }

    public void refreshComplete() {
        loading = false;
    }

    public void finishLoading() {
        loading = false;
    }

    public void onFirstPageLoaded() {
        if (viewPagerListener != null) viewPagerListener.onInitComplete();
    }

    public void showEmpty() {
        // Stops the player and clears the selection, so the next moveTo reports no release.
        stopPlayer();
        currentPosition = -1;
    }

    private void loadMore() {
        loading = true;
        if (refreshDataListener != null) refreshDataListener.onLoadMore();
    }

    // ---- pages ----

    public int getCurrentPosition() {
        return currentPosition;
    }

    public void setCurrentPosition(int position) {
        currentPosition = position;
    }

    public void startPlayAt(int position) {
        moveTo(position);
    }

    public void moveToPosition(int position) {
        moveTo(position);
    }

    /** Shows the page at position and plays it; the page left is released first. */
    public void moveTo(int position) {
        List<VideoInfo> data = getData();
        if (position < 0 || position >= data.size()) {
            return;
        }
        int old = currentPosition;
        // The release is skipped when the page stays the same or the old position no longer exists
        // after the list shrank. The first argument is true when moving forward.
        if (old >= 0 && old != position && old < data.size() && viewPagerListener != null) {
            // findPageView returns null when that page has no attached child.
            viewPagerListener.onPageRelease(position > old, old, findPageView(old));
        }
        currentPosition = position;
        layoutManager.scrollToPosition(position);
        if (viewPagerListener != null) {
            viewPagerListener.onPageSelected(position, position == data.size() - 1, findPageView(position));
        }
        if (isAdItem(position)) {
            // An ad page stops the previous video from playing on behind it.
            stopPlayer();
        } else {
            playCurrent();
            // Reported on every non-ad moveTo, even when playCurrent is still waiting for a uuid
            // or credentials.
            if (controlListener != null) controlListener.onVideoViewed(data.get(position).getVideoId());
        }
        // With 10 items, positions 7, 8 and 9 ask for the next page; the loading flag keeps it to
        // one request.
        if (!loading && position >= data.size() - LOAD_MORE_AHEAD) {
            loadMore();
        }
    }

    private boolean isAdItem(int position) {
        // The upper bound is checked here; callers check that the position is not negative.
        return position < getData().size() && getData().get(position).itemType == 108;
    }

    private View findPageView(int position) {
        // Only attached children are searched, so a page scrolled out of view yields null.
        for (int i = 0; i < recyclerView.getChildCount(); i++) {
            View child = recyclerView.getChildAt(i);
            if (recyclerView.getChildAdapterPosition(child) == position) {
                return child;
            }
        }
        return null;
    }

    // ---- playback ----

    private void playCurrent() {
        // Returns quietly when the position has no uuid yet or no credentials are set; a later
        // setter call retries.
        String uuid = correlationTable.get(currentPosition);
        if (uuid == null || stsInfo == null) {
            return;
        }
        // Moving to the same uuid again only resumes it. Because of this, new credentials for the
        // uuid already playing do not trigger a new move.
        if (!uuid.equals(playingUuid)) {
            playingUuid = uuid;
            listPlayer.moveTo(uuid, stsInfo);
        }
        updatePlayState();
    }

    private void stopPlayer() {
        // Clearing the uuid makes a later return to the same video move the player to it again.
        playingUuid = null;
        listPlayer.stop();
    }

    public void setVisible(boolean visible) {
        this.visible = visible;
        updatePlayState();
    }

    public void setOnBackground(boolean onBackground) {
        // Repeated calls with the same value return early, so the rain listener is told once per
        // change.
        if (this.onBackground == onBackground) {
            return;
        }
        this.onBackground = onBackground;
        updatePlayState();
        if (rainListener != null) {
            if (onBackground) rainListener.onPause(); else rainListener.onResume();
        }
    }

    private void updatePlayState() {
        if (visible && !onBackground) listPlayer.start(); else listPlayer.pause();
    }

    public void release() {
        stopPlayer();
        listPlayer.release();
    }

    public void destroy() {
        release();
    }
}
