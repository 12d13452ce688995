/*
 * Loads a paged list of multi-type items into a RecyclerView. It uses the same setup, connectivity
 * checks, stale-response filtering and page handling as the single-type list, plus an optional
 * prefetch step. When shouldPrefetchCache is on and a response holds fewer items than a page, the
 * first such response is stashed and the same page is requested again. The stashed items are then
 * put in front of the next response before handleResult sees it. refresh clears the prefetch flags
 * so each refresh can stash once, and subscriptions are tracked weakly and disposed when the view
 * is destroyed.
 */
package com.dorbero.base.mei.base;

import android.os.Bundle;

import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;

import com.blankj.utilcode.util.NetworkUtils;
import com.blankj.utilcode.util.ToastUtils;
import com.dorbero.base.R;
import com.dorbero.base.mei.adapter.BaseMultiAdapter;
import com.dorbero.base.mei.entity.Result;

import io.reactivex.Observable;
import io.reactivex.Observer;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.Disposable;

import java.lang.ref.WeakReference;
import java.util.ArrayList;
import java.util.List;

import com.blankj.utilcode.util.CollectionUtils;
import adapter.MultiItemEntity;

public abstract class BaseMultiListFragment<T extends MultiItemEntity> extends BaseFragment {

    protected BaseMultiAdapter<T> adapter;

    /**
     * Returned by getPageSize as the full-page threshold; subclasses can assign a different value.
     */
    protected int pageSize = 20;

    private boolean hasCachedData = false;
    /**
     * Becomes true once a short response has been stashed and stays true until refresh, so only
     * one stash and re-request happens per refresh.
     */
    private boolean cacheMerged = false;
    /**
     * Items from the stashed short response. They are put in front of the next delivered response
     * and the field is then set to null. It starts empty, so nothing is added unless a stash has
     * happened.
     */
    private List<T> cachedData = new ArrayList<>();

    @Override
    public void onVisibleLoad() {
        super.onVisibleLoad();
        if (!NetworkUtils.isConnected()) {
            ToastUtils.showShort(getString(R.string.base_un_connect_net));
            return;
        }

        refresh();
    }

    @Override
    protected void setupAdapter() {
        adapter = createAdapter();
        RecyclerView rv = getRecyclerView();
        if (adapter != null && rv != null) {
            rv.setAdapter(adapter);
            if (isLoadMoreEnabled()) {
                adapter.getLoadMoreModule().setEnableLoadMore(true);
                adapter.getLoadMoreModule().setOnLoadMoreListener(this::loadNextPage);
            }
            // With all flags false this loads page 1 now; isAutoLoadOnCreate, or isAutoLoadOnStart
            // without isLoadWhenEmpty, defers the first load to those lifecycle calls.
            boolean loadOnSetup = !isAutoLoadOnCreate() && (isLoadWhenEmpty() || !isAutoLoadOnStart());
            if (loadOnSetup) {
                // loading state
                showViewState(2);
                loadData(1);
            }
        }
    }

    protected void loadData(int pageIndex) {
        if (adapter == null) {
            return;
        }
        // Stores the latest requested page index. The filter below drops responses for any other
        // index, and the prefetch re-request reuses it.
        loadType = pageIndex;
        // Offline with no rows shows the no-network view and returns; otherwise a pending
        // load-more is marked failed and the existing rows stay.
        if (!NetworkUtils.isConnected()) {
            if (loadType == 1) {
                if (adapter.getData().isEmpty()) {
                    // no network state
                    showViewState(5);
                    return;
                }
            } else {
                adapter.getLoadMoreModule().loadMoreFail();
            }
            ToastUtils.showShort(getString(R.string.base_un_connect_net));
            stopLoading();
            return;
        }
        Observable<Result<List<T>>> request = createRequest(pageIndex);
        if (request == null) {
            if (pageIndex == 1) {
                // content state
                showViewState(4);
            }
            return;
        }
        // Responses whose page index no longer matches loadType, for example a next page that was
        // overtaken by a refresh, are dropped here.
        request.filter(result -> isCurrentRequest(pageIndex, result))
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Observer<Result<List<T>>>() {
                    @Override
                    public void onSubscribe(Disposable d) {
                        WeakReference<Disposable> reference = new WeakReference<>(d);
                        disposables.add(reference);
                    }

                    @Override
                    public void onNext(Result<List<T>> result) {
                        // Example with a page size of 20 and prefetch on: the first response has 8
                        // items, so they are stashed and the same page is fetched again without
                        // stopping the loading indicator. If the second response has 15 items,
                        // cacheMerged is already set, so no stash happens and 23 items are
                        // delivered with the stashed 8 first.
                        if (shouldPrefetchCache()) {
                            if (result.data != null && result.data.size() < getPageSize()) {
                                hasCachedData = true;
                                if (!cacheMerged) {
                                    cacheMerged = true;
                                    cachedData = result.getData();
                                    // loadType equals pageIndex here because the filter let this
                                    // result through, so the same page is requested again.
                                    loadData(loadType);
                                    return;
                                }
                            }
                        }
                        // Checked on every response. After the one prepend cachedData is null, so
                        // later responses pass through unchanged.
                        if (cachedData != null && !cachedData.isEmpty()) {
                            result.data.addAll(0, cachedData);
                            cachedData = null;
                        }
                        stopLoading();
                        handleResult(pageIndex, result);
                    }

                    @Override
                    public void onError(Throwable throwable) {
                        stopLoading();
                        if (pageIndex == 1) {
                            // Keeps the rows already shown on a failed refresh when
                            // isKeepDataOnError is true; with no rows the error view is shown
                            // anyway.
                            if (!isKeepDataOnError() || adapter.getDataSize() <= 0) {
                                // error / empty state
                                showViewState(6);
                            }
                        } else {
                            adapter.getLoadMoreModule().loadMoreFail();
                        }
                    }

                    @Override
                    public void onComplete() {

                    }
                });

    }

    protected void handleResult(int pageIndex, Result<List<T>> result) {
        List<T> data = result.data;
        if (pageIndex == 1) {
            // An empty first page, including one left empty after prefetching, shows the same
            // state 6 as a failed load.
            if (CollectionUtils.isEmpty(data)) {
                showViewState(6);
            } else {
                adapter.setNewData(data);
                // With a page size of 20, a merged first page of 23 items counts as full and
                // leaves load-more on, while 12 items ends paging.
                if (data.size() < getPageSize()) {
                    if (shouldShowNoMore()) {
                        adapter.getLoadMoreModule().setEnableLoadMore(true);
                        adapter.getLoadMoreModule().loadMoreEnd();
                    } else {
                        adapter.getLoadMoreModule().setEnableLoadMore(false);
                    }
                } else {
                    adapter.getLoadMoreModule().setEnableLoadMore(true);
                }
                showViewState(4);
            }
        } else {
            if (CollectionUtils.isEmpty(data)) {
                // True when the whole list has fewer than getPageSize() / 2 rows, e.g. 9 against
                // 10 with the default page size.
                adapter.getLoadMoreModule().loadMoreEmpty(adapter.getData().size() < getPageSize() / 2);
            } else {
                adapter.addData(data);
                if (data.size() < getPageSize()) {
                    adapter.getLoadMoreModule().loadMoreEnd();
                } else {
                    adapter.getLoadMoreModule().loadMoreComplete();
                }
            }
        }
    }

    private boolean isCurrentRequest(int loadType, Result<List<T>> result) throws Exception {
        // The parameter shadows the field: the page index captured when the request was made is
        // compared with the latest one.
        return loadType == this.loadType;
    }

    private int loadType;

    @Override
    public void refresh() {
        // Both flags are reset so the next short response is stashed again; cachedData itself is
        // not reset here.
        hasCachedData = false;
        cacheMerged = false;
        loadData(1);
    }

    private void loadNextPage() {
        // The next page index is getDataVersion plus one, the same rule as in the single-type
        // list.
        loadData(adapter.getDataVersion() + 1);
    }

    protected Observable<Result<List<T>>> createRequest(int pageIndex) {
        return null;
    }

    protected int getPageSize() {
        return pageSize;
    }

    protected BaseMultiAdapter<T> createAdapter() {
        return null;
    }

    /**
     * 由子类实现，用作创建列表
     *
     * @return View
     */
    protected RecyclerView getRecyclerView() {
        return null;
    }

    protected boolean shouldShowNoMore() {
        return false;
    }

    protected boolean shouldPrefetchCache() {
        return false;
    }

    protected boolean isKeepDataOnError() {
        return false;
    }

    protected boolean isAutoLoadOnCreate() {
        return false;
    }

    protected boolean isLoadWhenEmpty() {
        return false;
    }

    protected boolean isAutoLoadOnStart() {
        return false;
    }


    private List<WeakReference<Disposable>> disposables = new ArrayList<>();

    @Override
    public void onDestroyView() {
        // Disposes each live subscription, including a pending prefetch re-request, so no callback
        // reaches a destroyed view.
        if (disposables != null && !disposables.isEmpty()) {
            for (WeakReference<Disposable> reference : disposables) {
                if (reference == null || reference.get() == null || reference.get().isDisposed()) {
                    continue;
                }
                reference.get().dispose();
            }
        }
        super.onDestroyView();
    }

    @Override
    public void releaseResources() {
        super.releaseResources();
    }

    @Override
    public void onCreateLoad(@Nullable Bundle savedInstanceState) {
        super.onCreateLoad(savedInstanceState);
        // Switches to the loading view first, because loadData does not change the view state
        // before its request.
        if (isAutoLoadOnCreate()) {
            showViewState(2);
            loadData(1);
        }
    }

    @Override
    public void onStartLoad() {
        super.onStartLoad();
        // Reloads page 1 each time the fragment starts, leaving the current view state as it is.
        if (isAutoLoadOnStart()) {
            loadData(1);
        }
    }

    @Override
    protected void initData() {
    }

}
