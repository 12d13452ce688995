/*
 * Lists the videos a user has liked inside the grid provided by AbsVideoGridFragment. Each page is
 * requested with the user id passed in the arguments, and the raw JSON is parsed into a result
 * list.
 */
package com.lanrilor.lajiao.fragment;

import android.os.Bundle;

import com.dorbero.base.mei.entity.Result;
import com.dorbero.base.mei.utils.ParseJsonUtils;
import com.lanrilor.lajiao.entity.VideoEntity;

import app.remote.AppApi;

import io.reactivex.Observable;

import java.util.List;

/**
 * 个人主页中喜欢列表
 */

public class MineLikeFragment extends AbsVideoGridFragment {
    /**
     * Stays "" unless the arguments carry user_id; newInstance passes "" explicitly.
     */
    private String userId = "";

    public static MineLikeFragment newInstance() {
        return newInstanceForUser("");
    }

    public static MineLikeFragment newInstanceForUser(String uid) {
        Bundle args = new Bundle();
        MineLikeFragment fragment = new MineLikeFragment();
        args.putString("user_id", uid);
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    protected void setupAdapter() {
        Bundle b = this.getArguments();
        // Read before super.setupAdapter, so the id is in place before the base class sets up its
        // list.
        if (b != null && b.containsKey("user_id")) {
            userId = b.getString("user_id", "");
        }
        super.setupAdapter();
    }

    @Override
    protected Observable<Result<List<VideoEntity>>> fetchVideos(int page) {
        return AppApi.getInstance().getPraiseListByUserId(page, userId).map(MineLikeFragment::parseVideoResponse);
    }

    private static Result<List<VideoEntity>> parseVideoResponse(String json) throws Exception {
        return ParseJsonUtils.parseFieldListDataToResult(json, VideoEntity.class);
    }
}
