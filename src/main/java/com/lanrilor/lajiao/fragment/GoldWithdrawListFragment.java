/*
 * One paged list serves two screens, the gold ledger and the withdrawal records, chosen by a
 * records flag that the two factory methods store in arguments. setupAdapter copies that flag into
 * withdrawRecords and then lets the base class set up. createRequest then reads the flag on every
 * page to pick the withdraw list or the gold list endpoint. Both endpoints' JSON is parsed into
 * GoldWithdrawEntity rows shown by RecordAdapter, which formats each amount by the row's own
 * isWithdraw flag, not by the screen.
 */
package com.lanrilor.lajiao.fragment;

import android.os.Bundle;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.viewholder.BaseViewHolder;
import com.dorbero.base.mei.adapter.BaseAdapter;
import com.dorbero.base.mei.base.BaseListFragment;
import com.dorbero.base.mei.entity.Result;
import com.dorbero.base.mei.utils.ParseJsonUtils;
import com.lanrilor.lajiao.R;
import com.lanrilor.lajiao.entity.GoldWithdrawEntity;

import java.util.List;
import java.util.Locale;

import app.remote.AppApi;
import loadmore.LoadMoreAdapter;
import loadmore.LoadMoreModule;
import io.reactivex.Observable;

/**
 * 金币明细（newWithdrawInstance）或提现记录（newRecordInstance）
 */
public class GoldWithdrawListFragment extends BaseListFragment<GoldWithdrawEntity> {
    /**
     * False means the gold ledger and true the withdrawal records; it is also false when there are
     * no arguments.
     */
    private boolean withdrawRecords;

    /** The gold ledger shown by the gold detail page. */
    public static GoldWithdrawListFragment newWithdrawInstance() {
        return create(false);
    }

    /** The withdrawals shown by the withdraw record page. */
    public static GoldWithdrawListFragment newRecordInstance() {
        return create(true);
    }

    private static GoldWithdrawListFragment create(boolean records) {
        Bundle args = new Bundle();
        args.putBoolean("records", records);
        GoldWithdrawListFragment fragment = new GoldWithdrawListFragment();
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    protected void setupAdapter() {
        // Read before super so the flag is in place for the base setup that follows.
        withdrawRecords = getArguments() != null && getArguments().getBoolean("records");
        super.setupAdapter();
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
    protected Observable<Result<List<GoldWithdrawEntity>>> createRequest(int pageNum) {
        Observable<String> request = withdrawRecords ? AppApi.getInstance().getWithdrawList(pageNum)
                : AppApi.getInstance().getGoldList(pageNum);
        return request.map(json -> ParseJsonUtils.parseFieldListDataToResult(json, GoldWithdrawEntity.class));
    }

    @Override
    protected BaseAdapter<GoldWithdrawEntity> createAdapter() {
        return new RecordAdapter();
    }

    /**
     * Serves both screens; through LoadMoreAdapter it supplies a LoadMoreModule bound to this
     * adapter.
     */
    private static final class RecordAdapter extends BaseAdapter<GoldWithdrawEntity> implements LoadMoreAdapter {
        RecordAdapter() {
            super(R.layout.item_gold_withdraw);
        }

        @Override
        protected void convert(@NonNull BaseViewHolder holder, GoldWithdrawEntity item) {
            // Withdrawals are shown in yuan (10000 gold to the yuan), ledger rows in signed gold.
            String amount = item.isWithdraw ? String.format(Locale.CHINA, "%.2f元", item.gold / 10000f)
                    : (item.gold > 0 ? "+" : "") + item.gold;
            // For example, a withdrawal of 25000 gold shows 2.50元, while ledger rows of 30 and -30
            // show +30 and -30, and 0 shows 0 with no sign.
            holder.setText(R.id.tv_name, item.name)
                    .setText(R.id.tv_time, item.date)
                    .setText(R.id.tv_gold, amount);
        }

        @NonNull
        @Override
        public LoadMoreModule getLoadMoreModule(@NonNull BaseQuickAdapter<?, ?> adapter) {
            // A new module is built on each call, tied to this adapter.
            return new LoadMoreModule(this);
        }
    }
}
