/*
 * Feeds video search results into the grid built by AbsVideoGridFragment. That base class owns
 * paging and display and calls fetchVideos for each page. The keyword comes from the arguments,
 * and every request also carries the current user's id from UserManager.
 */
package com.lanrilor.lajiao.fragment;

import android.os.Bundle;

import com.dorbero.base.mei.entity.Result;
import com.dorbero.base.mei.utils.ParseJsonUtils;
import com.lanrilor.lajiao.entity.VideoEntity;

import app.task.UserManager;

import app.remote.AppApi;

import io.reactivex.Observable;

import java.util.List;

/**
 * 搜索结果 视频
 */

public class SearchResultVideoFragment extends AbsVideoGridFragment {

    private String keyword;

    public static SearchResultVideoFragment newInstance(String keyword) {
        Bundle args = new Bundle();
        SearchResultVideoFragment fragment = new SearchResultVideoFragment();
        args.putString("keyword", keyword);
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    protected void initView() {
        // The keyword is read before super.initView() so the field is in place before the grid
        // sets itself up.
        if (getArguments() != null) {
            if (getArguments().containsKey("keyword")) {
                keyword = getArguments().getString("keyword");
            }
        }
        super.initView();
    }


    /**
     * Returning false means no request is made when the fragment is created; loading is left to a
     * later call through the base class.
     */
    @Override
    public boolean isAutoLoadOnCreate() {
        return false;
    }

    private static Result parseVideoResult(String json) throws Exception {
        return ParseJsonUtils.parseFieldListDataToResult(json, VideoEntity.class);
    }

    @Override
    protected Observable<Result<List<VideoEntity>>> fetchVideos(int pageNum) {
        // The user id is read again on every page request, so it reflects the login state at the
        // time of that request.
        return AppApi.getInstance().searchVideos(pageNum, UserManager.getInstance().getUserId(), keyword)
                .map(json -> parseVideoResult(json));
    }
}
