/*
 * Loads reward entries page by page into a list that supports both pull-to-refresh and load-more.
 * BaseListFragment asks this class for the layout, the recycler view and the adapter. It then
 * calls createRequest with a page number and hands the parsed Result to the adapter. Each page
 * arrives from AppApi as raw JSON and is turned into a list of ActiveRewardEntity by
 * ParseJsonUtils.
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
import com.lanrilor.lajiao.adapter.RankRewardAdapter;
import com.lanrilor.lajiao.entity.ActiveRewardEntity;

import app.remote.AppApi;

import io.reactivex.Observable;

import java.util.List;

/**
 * 榜单奖励列表
 */

public class RankRewardListFragment extends BaseListFragment<ActiveRewardEntity> {

    private RankRewardAdapter adapter;
    private RecyclerView recyclerView;

    public static RankRewardListFragment newInstance() {
        Bundle args = new Bundle();
        RankRewardListFragment fragment = new RankRewardListFragment();
        fragment.setArguments(args);
        return fragment;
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
        // The base class calls this to get the list view, and it also installs a vertical
        // LinearLayoutManager so the view can lay out rows as soon as data arrives.
        recyclerView = findViewById2(R.id.recycler_view);
        recyclerView.setLayoutManager(new LinearLayoutManager(getActivity()));
        return recyclerView;
    }


    /**
     * This list is read with parseListDataToResult, not the field-list variant used by the search
     * and message lists.
     */
    private static Result parseRewardResult(String json) throws Exception {
        return ParseJsonUtils.parseListDataToResult(json, ActiveRewardEntity.class);
    }

    @Override
    protected Observable<Result<List<ActiveRewardEntity>>> createRequest(int pageNum) {
        // Anything thrown by the parser inside map is delivered as an error on the returned
        // Observable rather than thrown to the caller.
        return AppApi.getInstance().getActiveRewardList(pageNum)
                .map(json -> parseRewardResult(json));
    }

    @Override
    protected BaseAdapter<ActiveRewardEntity> createAdapter() {
        // The adapter is kept in a field as well as returned to the base class, so the fragment
        // can still reach it later.
        return adapter = new RankRewardAdapter();
    }
}
