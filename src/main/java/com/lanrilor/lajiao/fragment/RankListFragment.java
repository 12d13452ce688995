/*
 * Shows one ranking list, picked by an integer type from the arguments, loaded in a single request
 * with pull-to-refresh and no paging. Rows come from GoldRankAdapter, whose praise callback sends
 * a praise for that row's user. On success it marks the row praised and bumps its count locally.
 */
package com.lanrilor.lajiao.fragment;

import android.os.Bundle;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.blankj.utilcode.util.ToastUtils;
import com.luck.picture.lib.R;
import com.dorbero.base.mei.adapter.BaseAdapter;
import com.dorbero.base.mei.base.BaseListFragment;
import com.dorbero.base.mei.entity.Result;
import com.dorbero.base.mei.utils.ParseJsonUtils;
import com.lanrilor.lajiao.adapter.GoldRankAdapter;
import com.lanrilor.lajiao.entity.RankEntity;
import com.zhouyou.http.exception.ApiException;

import app.remote.AppApi;

import io.reactivex.Observable;

import java.util.List;

import callback.ApiCallback;

/**
 * 排行榜列表
 */

public class RankListFragment extends BaseListFragment<RankEntity> {

    /**
     * Set from the arguments in setupAdapter and passed both to the list request and to the
     * adapter; the factories below use 1, 2 and 3.
     */
    private int type;
    private RecyclerView recyclerView;
    private GoldRankAdapter adapter;

    public static RankListFragment newInstance(int type) {
        Bundle args = new Bundle();
        args.putInt("type", type);
        RankListFragment fragment = new RankListFragment();
        fragment.setArguments(args);
        return fragment;
    }

    public static RankListFragment createTypeOne() {
        return newInstance(1);
    }

    public static RankListFragment createTypeTwo() {
        return newInstance(2);
    }

    public static RankListFragment createTypeThree() {
        return newInstance(3);
    }

    @Override
    protected RecyclerView getRecyclerView() {
        // Finds the recycler_view id and gives it a vertical linear layout.
        recyclerView = (RecyclerView) findViewById2(R.id.recycler_view);
        recyclerView.setLayoutManager(new LinearLayoutManager(getActivity()));
        return recyclerView;
    }

    @Override
    protected void setupAdapter() {
        // Read before super.setupAdapter, because createAdapter and createRequest both depend on
        // type.
        if (getArguments() != null && getArguments().containsKey("type")) {
            type = getArguments().getInt("type");
        }
        super.setupAdapter();
    }

    @Override
    protected void initData() {
        super.initData();
    }

    @Override
    protected Observable<Result<List<RankEntity>>> createRequest(int page) {
        // page is not sent. With load-more disabled, every refresh replaces the list with this one
        // response.
        return AppApi.getInstance().getRankList(type)
                .map(RankListFragment::parseRankResponse);
    }

    private static Result<List<RankEntity>> parseRankResponse(String response) throws Exception {
        Result<List<RankEntity>> list = ParseJsonUtils.parseListDataToResult(response, RankEntity.class);
        // A 401 code shows a re-login toast, but the result is still returned for the base class
        // to handle.
        if (list.getCode() == 401) {
            ToastUtils.showShort("请重新登录");
        }
        return list;
    }

    @Override
    protected BaseAdapter<RankEntity> createAdapter() {
        // Kept in a field so praiseItem can reach the rows and redraw one.
        return adapter = new GoldRankAdapter(type, this::praiseItem);
    }

    private void praiseItem(int position) {
        // The row is read when the click happens and captured for the callback, so a success
        // updates that same object.
        RankEntity item = adapter.getData().get(position);
        AppApi.getInstance().praiseRanking(item.userId, type, new ApiCallback<String>() {
            @Override
            public void onSuccess(String response) {
                Result<String> result = ParseJsonUtils.parseDataToResult(response, String.class);
                if (result.isOk()) {
                    item.isPraise = true;
                    // Updated locally without reloading: a row at 12 praises shows 13 and is
                    // marked praised. A failed result shows the server message, and transport
                    // errors are ignored.
                    item.praiseNum += 1;
                    adapter.notifyItemChanged(position);
                } else {
                    ToastUtils.showShort(result.message);
                }
            }

            @Override
            public void onError(ApiException e) {

            }
        });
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
    public boolean isLoadMoreEnabled() {
        return false;
    }
}
