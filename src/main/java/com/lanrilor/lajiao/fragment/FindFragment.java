/*
 * Fills the video grid from the find list of the all-types category, turning each page's JSON into
 * a result of VideoEntity items.
 */
package com.lanrilor.lajiao.fragment;

import com.dorbero.base.mei.entity.Result;
import com.dorbero.base.mei.utils.ParseJsonUtils;
import com.lanrilor.lajiao.entity.VideoEntity;

import app.remote.AppApi;

import io.reactivex.Observable;

import java.util.List;

/**
 * 发现：按分类浏览的视频宫格，默认全部分类。
 */
public class FindFragment extends AbsVideoGridFragment {
    private static final int TYPE_ALL = 0;

    public static FindFragment newInstance() {
        return new FindFragment();
    }

    @Override
    protected Observable<Result<List<VideoEntity>>> fetchVideos(int page) {
        return AppApi.getInstance().getFindListByType(TYPE_ALL, page)
                .map(json -> ParseJsonUtils.parseFieldListDataToResult(json, VideoEntity.class));
    }

    /**
     * Every return to this page calls refresh, so the grid reloads each time it becomes visible.
     */
    @Override
    public void onVisibleRefresh() {
        refresh();
    }
}
