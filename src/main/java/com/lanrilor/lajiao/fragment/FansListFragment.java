/*
 * Reuses the followed-users screen for the user's fans. It swaps the page request for the fans
 * endpoint and returns true from isFansPage, so every parsed user is tagged as a fans row.
 */
package com.lanrilor.lajiao.fragment;

import app.remote.AppApi;
import io.reactivex.Observable;

/**
 * 我的粉丝
 */
public class FansListFragment extends FollowsListFragment {

    public static FansListFragment newInstance() {
        return new FansListFragment();
    }

    @Override
    protected Observable<String> requestPage(int pageNum) {
        return AppApi.getInstance().getFansList(pageNum);
    }

    @Override
    protected boolean isFansPage() {
        return true;
    }
}
