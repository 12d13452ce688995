/*
 * Loads a paged list into a RecyclerView through an adapter and an RxJava request, both supplied
 * by subclasses. setupAdapter attaches the adapter and the load-more listener, and may start page
 * 1. loadData checks connectivity, asks createRequest for a page and keeps only the response for
 * the latest page index, which is stored in loadType. handleResult replaces the rows for page 1 or
 * appends them for later pages, then sets the load-more footer from how full the page was.
 * Subclasses override createAdapter, getRecyclerView and createRequest, because with the null
 * defaults setup does nothing and loading stops early.
 */
package com.dorbero.base.mei.base;

import android.os.Bundle;

import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;

import com.blankj.utilcode.util.NetworkUtils;
import com.blankj.utilcode.util.ToastUtils;
import com.dorbero.base.R;
import com.dorbero.base.mei.adapter.BaseAdapter;
import com.dorbero.base.mei.entity.Result;

import io.reactivex.Observable;
import io.reactivex.Observer;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.Disposable;

import java.lang.ref.WeakReference;
import java.util.ArrayList;
import java.util.List;

import com.blankj.utilcode.util.CollectionUtils;

/**
 * 列表页面基类
 *
 */
public abstract class BaseListFragment<T> extends BaseFragment {

    protected BaseAdapter<T> adapter;

    @Override
    protected void setupAdapter() {
        // The adapter is created only here, so loadData returns at once until setupAdapter has run
        // and createAdapter has returned non-null.
        adapter = createAdapter();
        RecyclerView rv = getRecyclerView();
        if (adapter != null && rv != null) {
            rv.setAdapter(adapter);
            if (isLoadMoreEnabled()) {
                adapter.getLoadMoreModule().setEnableLoadMore(true);
                adapter.getLoadMoreModule().setOnLoadMoreListener(this::loadNextPage);
            }
            // With every flag at its default of false this is true, so page 1 loads during setup.
            // Setting only isAutoLoadOnStart makes it false and leaves the first load to
            // onStartLoad, and isAutoLoadOnCreate leaves it to onCreateLoad.
            boolean loadOnSetup = !isAutoLoadOnCreate() && (isLoadWhenEmpty() || !isAutoLoadOnStart());
            if (loadOnSetup) {
                // loading state
                showViewState(2);
                loadData(1);
            }
        }
    }

    protected boolean shouldShowNoMore() {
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

    @Override
    public void onVisibleLoad() {
        super.onVisibleLoad();
        // When offline, becoming visible only shows a toast; the refresh, and loadData's own
        // offline handling, are skipped.
        if (!NetworkUtils.isConnected()) {
            ToastUtils.showShort(getString(R.string.base_un_connect_net));
            return;
        }
        refresh();
    }

    @Override
    public void refresh() {
        loadData(1);
    }

    /**
     * Full-page threshold: handleResult treats any response shorter than this as the last page.
     */
    protected int getPageSize() {
        return 20;
    }

    protected BaseAdapter<T> createAdapter() {
        return null;
    }

    /**
     * Page index of the most recent loadData call; responses for any other index are filtered out.
     */
    private int loadType;

    /**
     * 加载数据.
     */
    protected void loadData(int pageIndex) {
        if (adapter == null) {
            return;
        }
        // Recorded before the request is made. A later call, such as a refresh while page 3 is
        // loading, changes it, so the older response fails isCurrentRequest and is dropped.
        loadType = pageIndex;
        // Offline with an empty list shows the no-network view and returns. Offline with rows
        // already shown keeps them, marks a pending load-more as failed, shows a toast and stops
        // the loading indicator.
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
        // A null request means there is nothing to fetch; for page 1 the loading view still gives
        // way to the content view.
        if (request == null) {
            if (pageIndex == 1) {
                // content state
                showViewState(4);
            }
            return;
        }
        // The filter runs before the switch to the main thread and compares against loadType as it
        // stands when each result arrives.
        request.filter(result -> isCurrentRequest(pageIndex, result))
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Observer<Result<List<T>>>() {
                    @Override
                    public void onSubscribe(Disposable d) {
                        // Held weakly so this list does not keep finished subscriptions alive;
                        // onDestroyView skips entries that have been cleared.
                        WeakReference<Disposable> reference = new WeakReference<>(d);
                        disposables.add(reference);
                    }

                    @Override
                    public void onNext(Result<List<T>> result) {
                        stopLoading();
                        handleResult(pageIndex, result);
                    }

                    @Override
                    public void onError(Throwable throwable) {
                        stopLoading();
                        if (pageIndex == 1) {
                            // With isKeepDataOnError true and rows already on screen, a failed
                            // refresh keeps the old rows instead of showing the error view.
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
            // An empty first page shows the same state 6 as a failed load.
            if (CollectionUtils.isEmpty(data)) {
                showViewState(6);
            } else {
                adapter.setNewData(data);
                // Example with a page size of 20: 12 items means there are no more pages, so
                // load-more is turned off unless shouldShowNoMore asks for the end footer. 20
                // items leaves load-more on.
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
                // The flag is true when the whole list holds fewer than half a page, e.g. 9 items
                // against 20 / 2 = 10. Integer division means a page size of 21 also gives 10.
                adapter.getLoadMoreModule().loadMoreEmpty(adapter.getData().size() < getPageSize() / 2);
            } else {
                adapter.addData(data);
                // A short page ends paging; a full page lets the next scroll request another one.
                if (data.size() < getPageSize()) {
                    adapter.getLoadMoreModule().loadMoreEnd();
                } else {
                    adapter.getLoadMoreModule().loadMoreComplete();
                }
            }
        }
    }

    private boolean isCurrentRequest(int pageIndex, Result<List<T>> result) throws Exception {
        return pageIndex == loadType;
    }

    private void loadNextPage() {
        // The next page index is the adapter's getDataVersion plus one.
        loadData(adapter.getDataVersion() + 1);
    }

    protected Observable<Result<List<T>>> createRequest(int pageIndex) {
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

    private List<WeakReference<Disposable>> disposables = new ArrayList<>();

    @Override
    protected void initData() {
    }

    @Override
    public void onDestroyView() {
        // Disposes each subscription that is still live before the view is destroyed, so pending
        // responses no longer call back into this fragment.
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
    public void onCreateLoad(@Nullable Bundle savedInstanceState) {
        super.onCreateLoad(savedInstanceState);
        // Shows the loading view first, as setupAdapter does, because loadData does not switch to
        // it by itself.
        if (isAutoLoadOnCreate()) {
            showViewState(2);
            loadData(1);
        }
    }

    @Override
    public void onStartLoad() {
        super.onStartLoad();
        // Unlike the other entry points, this reloads page 1 without changing the view state.
        if (isAutoLoadOnStart()) {
            loadData(1);
        }
    }

}
