/*
 * Shows the users found for one search keyword as a paged list with refresh and load-more. The
 * keyword is put into the fragment arguments by newInstance and copied into a field by initView.
 * Each createRequest call then sends that keyword with the page number to searchUsers, and the
 * response is parsed into UserInfoEntity rows. Rows are drawn by FollowsListAdapter, and tapping a
 * user opens that user's home page through AppActions.
 */
package com.lanrilor.lajiao.fragment;

import android.os.Bundle;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.luck.picture.lib.R;
import com.dorbero.base.mei.adapter.BaseAdapter;
import com.dorbero.base.mei.base.BaseListFragment;
import com.dorbero.base.mei.entity.Result;
import com.dorbero.base.mei.utils.ParseJsonUtils;
import com.lanrilor.lajiao.adapter.FollowsListAdapter;
import com.lanrilor.lajiao.entity.UserInfoEntity;

import app.remote.AppActions;
import app.remote.AppApi;

import io.reactivex.Observable;

import java.util.List;

/**
 * 搜索结果 用户
 */

public class SearchResultUserFragment extends BaseListFragment<UserInfoEntity> {

    private FollowsListAdapter adapter;
    private RecyclerView recyclerView;

    private String keyword;

    /**
     * The keyword is stored under the key even when it is null, so initView reads back null and
     * the search is sent with it.
     */
    public static SearchResultUserFragment newInstance(String keyword) {
        Bundle args = new Bundle();
        SearchResultUserFragment fragment = new SearchResultUserFragment();
        args.putString("keyword", keyword);
        fragment.setArguments(args);
        return fragment;
    }


    @Override
    protected BaseAdapter<UserInfoEntity> createAdapter() {
        adapter = new FollowsListAdapter(true);
        adapter.setOnFollowListener(new FollowsListAdapter.OnFollowListener() {
            @Override
            public void onUserClick(String userId) {
                AppActions.openUserHome(userId);
            }

            @Override
            public void onFollowClick(String userId, boolean isFollow, int position) {

            }
        });
        return adapter;
    }

    @Override
    public boolean isLoadMoreEnabled() {
        return true;
    }

    @Override
    public boolean isRefreshEnabled() {
        return true;
    }

    @Override
    protected int getLayoutId() {
        return 2131558788;
    }

    @Override
    protected RecyclerView getRecyclerView() {
        recyclerView = findViewById2(R.id.recycler_view);
        recyclerView.setLayoutManager(new LinearLayoutManager(getActivity()));
        return recyclerView;
    }

    /**
     * After the base hook runs, refresh() is also called directly, so a pull-to-refresh always
     * reloads from this class.
     */
    @Override
    public void onRefresh() {
        super.onRefresh();
        refresh();
    }

    @Override
    protected void initView() {
        // The keyword has to be set before super.initView(), because the base setup may start the
        // first request and createRequest reads this field.
        if (getArguments() != null) {
            if (getArguments().containsKey("keyword")) {
                keyword = getArguments().getString("keyword");
            }
        }
        super.initView();
    }



    private static Result parseUserResult(String json) throws Exception {
        return ParseJsonUtils.parseFieldListDataToResult(json, UserInfoEntity.class);
    }

    @Override
    protected Observable<Result<List<UserInfoEntity>>> createRequest(int pageNum) {
        // The base class supplies pageNum, and the same keyword goes with every page, so searching
        // for new text needs a new fragment instance.
        return AppApi.getInstance().searchUsers(pageNum, keyword)
                .map(json -> parseUserResult(json));
    }
}
