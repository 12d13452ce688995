/*
 * Video grid of a profile's works. newInstance stores the user id in arguments, and setupAdapter
 * copies it into userId before the base setup. Every page request then sends that id with the page
 * number.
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
 * 个人主页中作品列表
 */
public class MineDynamicFragment extends AbsVideoGridFragment {
    /** Empty for the own profile; the server then lists the signed-in user's videos. */
    private String userId = "";

    public static MineDynamicFragment newInstance() {
        // Stores an empty id, the same as the field's default.
        return newInstance("");
    }

    public static MineDynamicFragment newInstance(String uid) {
        Bundle args = new Bundle();
        MineDynamicFragment fragment = new MineDynamicFragment();
        args.putString("user_id", uid);
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    protected void setupAdapter() {
        Bundle b = this.getArguments();
        // Keeps the empty default when the arguments or the key are missing.
        if (b != null && b.containsKey("user_id")) {
            userId = b.getString("user_id", "");
        }
        super.setupAdapter();
    }

    @Override
    protected Observable<Result<List<VideoEntity>>> fetchVideos(int page) {
        return AppApi.getInstance().getVideoListByUserId(page, userId)
                .map(json -> ParseJsonUtils.parseFieldListDataToResult(json, VideoEntity.class));
    }
}
