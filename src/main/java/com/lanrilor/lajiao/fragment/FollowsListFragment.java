/*
 * Paged, pull-to-refresh list of users that the signed-in user follows, with a follow toggle on
 * each row. For each page, the base list fragment calls createRequest, which runs requestPage and
 * parses the JSON into users, tagging each with the isFansPage value. Subclasses such as
 * FansListFragment override requestPage and isFansPage as hooks. Follow taps go through
 * toggleFollow, which calls the API and, on success, patches just that one row in place.
 */
package com.lanrilor.lajiao.fragment;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.blankj.utilcode.util.ToastUtils;
import com.dorbero.base.mei.adapter.BaseAdapter;
import com.dorbero.base.mei.base.BaseListFragment;
import com.dorbero.base.mei.entity.Result;
import com.dorbero.base.mei.utils.ParseJsonUtils;
import com.lanrilor.lajiao.R;
import com.lanrilor.lajiao.adapter.FollowsListAdapter;
import com.lanrilor.lajiao.entity.UserInfoEntity;
import com.zhouyou.http.exception.ApiException;

import java.util.List;

import app.remote.AppActions;
import app.remote.AppApi;
import callback.ApiCallback;
import io.reactivex.Observable;

/**
 * 我的关注
 */
public class FollowsListFragment extends BaseListFragment<UserInfoEntity> {
    /**
     * Set in createAdapter and used again by toggleFollow to read and patch rows.
     */
    private FollowsListAdapter adapter;

    public static FollowsListFragment newInstance() {
        return new FollowsListFragment();
    }

    /**
     * Hook for subclasses: each page number maps to one request that returns raw JSON.
     */
    protected Observable<String> requestPage(int pageNum) {
        return AppApi.getInstance().getFollowList(pageNum);
    }

    protected boolean isFansPage() {
        return false;
    }

    @Override
    protected int getLayoutId() {
        return R.layout.layout_recycler;
    }

    @Override
    protected RecyclerView getRecyclerView() {
        RecyclerView recyclerView = findViewById2(R.id.recycler_view);
        recyclerView.setLayoutManager(new LinearLayoutManager(getActivity()));
        return recyclerView;
    }

    @Override
    public boolean isRefreshEnabled() {
        return true;
    }

    @Override
    public boolean isLoadMoreEnabled() {
        return true;
    }

    @Override
    protected Observable<Result<List<UserInfoEntity>>> createRequest(int pageNum) {
        return requestPage(pageNum).map(this::parseUsers);
    }

    /**
     * A null data list is passed through untouched; otherwise every user gets the same isFansPage
     * flag.
     */
    private Result<List<UserInfoEntity>> parseUsers(String json) {
        Result<List<UserInfoEntity>> result = ParseJsonUtils.parseFieldListDataToResult(json, UserInfoEntity.class);
        if (result.data != null) {
            for (UserInfoEntity user : result.data) {
                user.isFansPage = isFansPage();
            }
        }
        return result;
    }

    @Override
    protected BaseAdapter<UserInfoEntity> createAdapter() {
        adapter = new FollowsListAdapter();
        adapter.setOnFollowListener(new FollowsListAdapter.OnFollowListener() {
            @Override
            public void onFollowClick(String userId, boolean isFollow, int position) {
                // The adapter passes the row's current state, so the request asks for the
                // opposite. For example, tapping a followed user sends follow=false.
                toggleFollow(userId, !isFollow, position);
            }

            @Override
            public void onUserClick(String userId) {
                AppActions.openUserHome(userId);
            }
        });
        return adapter;
    }

    private void toggleFollow(String userId, boolean follow, int position) {
        AppApi.getInstance().followUser(userId, follow, new ApiCallback<String>() {
            @Override
            public void onSuccess(String json) {
                Result<Boolean> result = ParseJsonUtils.parseDataToResult(json, Boolean.class);
                // The position is checked against the current data because the list can change
                // while the request is in flight. The row takes the server's returned value, not
                // the requested one, and null data counts as not followed.
                if (result.isOk() && position >= 0 && position < adapter.getData().size()) {
                    adapter.getData().get(position).isFollow = Boolean.TRUE.equals(result.data);
                    adapter.notifyItemChanged(position);
                } else if (!result.isOk()) {
                    ToastUtils.showShort(result.message);
                }
            }

            @Override
            public void onError(ApiException e) {
            }
        });
    }
}
