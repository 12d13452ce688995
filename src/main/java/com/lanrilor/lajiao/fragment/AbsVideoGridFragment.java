/*
 * Shows a paged three-column grid of VideoEntity items whose pages come from a subclass's
 * fetchVideos, and keeps it in step with the screen opened by AppActions.openVideoSelector. A
 * click sends the whole list as JSON with a tag of "mine" plus the subclass's simple name. That
 * same tag marks FindListLoadedEvent posts for later pages and filters incoming
 * VideoPageSelectedEvent, so sibling subclasses do not mix. Page-selected events scroll the grid
 * and, near its end, request the next page, with loadingMore blocking repeats until handleResult
 * runs.
 */
package com.lanrilor.lajiao.fragment;

import android.graphics.Rect;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import event.FindListLoadedEvent;
import event.FollowUserEvent;
import event.VideoCommentEvent;
import event.VideoPageSelectedEvent;
import event.VideoPraiseEvent;

import com.blankj.utilcode.util.CollectionUtils;
import com.blankj.utilcode.util.SizeUtils;
import com.luck.picture.lib.R;
import com.dorbero.base.mei.adapter.BaseAdapter;
import com.dorbero.base.mei.base.BaseListFragment;
import com.dorbero.base.mei.entity.Result;
import com.dorbero.base.mei.utils.ParseJsonUtils;
import com.lanrilor.lajiao.adapter.ThreeGridAdapter;
import com.lanrilor.lajiao.entity.VideoEntity;

import app.remote.AppActions;

import io.reactivex.Observable;

import java.util.List;

import org.greenrobot.eventbus.ThreadMode;

import bus.EventSubscribe;
import eventbus.EventBus;

/**
 * Subclasses must implement fetchVideos and can override onItemClick, which long clicks reach.
 */
public abstract class AbsVideoGridFragment extends BaseListFragment<VideoEntity> {

    /**
     * Set inside createAdapter to the ThreeGridAdapter it returns; the event handlers read this
     * field, while the item decoration and click handler read the base class's adapter.
     */
    private ThreeGridAdapter adapter2;

    /**
     * Pixel sizes computed once from dp when the fragment is built: 8dp at the outer grid edges,
     * 4dp between cells and rows.
     */
    private int sideSpacing = SizeUtils.dp2px(8.0F);

    private int gapSpacing = SizeUtils.dp2px(4.0F);

    private RecyclerView recyclerView;

    /**
     * Clears loadingMore after each page result so the next page-selected event can ask for more,
     * and hands a later page with videos on to the player opened with this grid's mark.
     */
    @Override
    protected void handleResult(int pageIndex, Result<List<VideoEntity>> result) {
        super.handleResult(pageIndex, result);
        // Cleared so a later near-end page selection can ask for another page;
        // onVideoPageSelectedEvent sets it before calling loadData.
        loadingMore = false;
        // Only non-empty pages after the first are posted, as JSON under the same tag passed to
        // openVideoSelector.
        if (pageIndex > 1 && !CollectionUtils.isEmpty(result.data)) {
            EventBus.getDefault().post(new FindListLoadedEvent("mine" + getClass().getSimpleName(), ParseJsonUtils.toJson(result.data)));
        }
    }

    /**
     * True from the loadData call in onVideoPageSelectedEvent until handleResult runs, so repeated
     * events cannot stack page requests.
     */
    private boolean loadingMore = false;

    @Override
    protected RecyclerView getRecyclerView() {
        // Kept in the recyclerView field so onVideoPageSelectedEvent can scroll it later.
        recyclerView = (RecyclerView) findViewById2(R.id.recycler_view);
        recyclerView.setLayoutManager(new GridLayoutManager(getActivity(), 3));
        recyclerView.addItemDecoration(new RecyclerView.ItemDecoration() {
            @Override
            public void getItemOffsets(@NonNull Rect outRect, @NonNull View view, @NonNull RecyclerView parent, @NonNull RecyclerView.State state) {
                super.getItemOffsets(outRect, view, parent, state);
                int position = parent.getChildAdapterPosition(view);
                // Offsets only positions inside the data. Column 0 gets the 8dp left edge, column
                // 1 gets 4dp on both sides and column 2 gets the 8dp right edge. For example,
                // position 4 is column 1 of row 1, so it also gets a 4dp top gap; row 0 gets no
                // top gap.
                if (adapter.getData().size() > position) {
                    int pos = position % 3;
                    if (pos == 0) {
                        outRect.left = sideSpacing;
                    } else if (pos == 1) {
                        outRect.left = outRect.right = gapSpacing;
                    } else {
                        outRect.right = sideSpacing;
                    }

                    int row = position / 3;
                    if (row > 0) {
                        outRect.top = gapSpacing;
                    }
                }
            }
        });
        return recyclerView;
    }

    @Override
    protected int getLayoutId() {
        return 2131558788;
    }

    @Override
    public boolean isSwipeEnabled() {
        return true;
    }

    @Override
    public boolean isAutoLoadOnCreate() {
        return true;
    }

    @Override
    public boolean isRefreshEnabled() {
        return false;
    }

    @Override
    public boolean isLoadMoreEnabled() {
        return true;
    }

    @Override
    public boolean isPageDataCached() {
        return true;
    }

    @Override
    public void lazyLoad() {
        super.lazyLoad();
        initData();
    }

    @Override
    protected Observable<Result<List<VideoEntity>>> createRequest(int pageIndex) {
        // Page requests come wholly from the subclass, with the page index passed through
        // unchanged.
        return fetchVideos(pageIndex);
    }

    @Override
    protected BaseAdapter<VideoEntity> createAdapter() {
        return adapter2 = new ThreeGridAdapter(new ThreeGridAdapter.OnVideoActionListener() {
            @Override
            public void onVideoClick(String videoId, int position) {
                // The whole loaded list is sent, not just the clicked item; a subclass X yields
                // the tag mineX, which ties later events back to this grid.
                String jsonArray = ParseJsonUtils.toJson(adapter.getData());
                AppActions.openVideoSelector(getActivity(), jsonArray, videoId, "mine" + AbsVideoGridFragment.this.getClass().getSimpleName());
            }

            @Override
            public void onVideoLongClick(String videoId, int position) {
                // Long clicks reach the onItemClick hook, which does nothing unless a subclass
                // overrides it.
                onItemClick(videoId, position);
            }
        });
    }

    protected void onItemClick(String videoId, int position) {

    }


    /**
     * 获取创建分页数据请求
     *
     * @param page 页码
     * @return data
     */
    protected abstract Observable<Result<List<VideoEntity>>> fetchVideos(int page);

    @Override
    public void onHiddenChanged(boolean hidden) {
        // Under MineFragment the change is forwarded only for the child whose simple class name
        // equals getClassName(); under any other parent it is always forwarded.
        if (getParentFragment() instanceof MineFragment) {
            if (((MineFragment) getParentFragment()).getClassName().equals(getClass().getSimpleName()))
                super.onHiddenChanged(hidden);
        } else {
            super.onHiddenChanged(hidden);
        }
    }

    @EventSubscribe(threadMode = ThreadMode.MAIN)
    public void onVideoCommentEvent(VideoCommentEvent event) {
        if (event != null) {
            List<VideoEntity> data = adapter2.getData();
            for (int i = 0; i < data.size(); i++) {
                VideoEntity videoEntity = data.get(i);
                // Only the first matching video changes before returning; a deletion is held at 0,
                // e.g. 0 becomes -1 and then 0.
                if (videoEntity.videoId.equals(event.videoId)) {
                    if (event.deleted) {
                        videoEntity.commentCount -= 1;
                        if (videoEntity.commentCount <= 0) {
                            videoEntity.commentCount = 0;
                        }
                    } else {
                        videoEntity.commentCount += 1;
                    }
                    return;
                }
            }
        }
    }

    @EventSubscribe(threadMode = ThreadMode.MAIN)
    public void onVideoPageSelectedEvent(VideoPageSelectedEvent event) {
        // Events whose tag is not this grid's mine-prefixed tag are ignored.
        if (event != null && adapter2 != null && event.tag.equals("mine" + getClass().getSimpleName())) {
            int position = -1;
            // The loop does not break, so a repeated id yields its last index; position stays -1
            // when nothing matches.
            for (int i = 0; i < adapter2.getData().size(); i++) {
                if (adapter2.getData().get(i).videoId.equals(event.videoId)) {
                    position = i;
                }
            }

            //加载更多数据
            if (!loadingMore && position > adapter2.getData().size() - 5) {
                loadingMore = true;
                // The next page index is the adapter's data version plus one.
                loadData(adapter2.getDataVersion() + 1);
            }

            if (position != -1) {
                recyclerView.scrollToPosition(position);
            }
        }
    }

    @EventSubscribe(threadMode = ThreadMode.MAIN)
    public void onFollowUserEvent(FollowUserEvent event) {
        if (event != null) {
            List<VideoEntity> data = adapter2.getData();
            for (int i = 0; i < data.size(); i++) {
                VideoEntity videoEntity = data.get(i);
                // Every video by that user is updated, not only the first, since each row holds
                // its own isFollow.
                if (videoEntity.userId.equals(event.userId)) {
                    videoEntity.isFollow = event.followed;
                }
            }
        }
    }

    @EventSubscribe(threadMode = ThreadMode.MAIN)
    public void onVideoPraiseEvent(VideoPraiseEvent event) {
        if (event != null && adapter2 != null) {
            List<VideoEntity> data = adapter2.getData();
            for (int i = 0; i < data.size(); i++) {
                VideoEntity videoEntity = data.get(i);
                if (videoEntity.videoId.equals(event.videoId)) {
                    // Moves praiseCount by one in the event's direction, holding it at 0 on the
                    // way down, then redraws only that cell and stops at the first match.
                    videoEntity.isPraise = event.praised;
                    if (videoEntity.isPraise) {
                        videoEntity.praiseCount += 1;
                    } else {
                        videoEntity.praiseCount -= 1;
                        if (videoEntity.praiseCount <= 0) {
                            videoEntity.praiseCount = 0;
                        }
                    }
                    adapter2.notifyItemChanged(i);
                    return;
                }
            }
        }
    }

}
