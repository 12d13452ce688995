/*
 * Paged list of the people the user invited, each row showing a name, the invite date and the gold
 * reward. Each page comes from the invite list endpoint and is parsed into InviteEntity items,
 * which InviteAdapter binds. Refresh and load more are both on, and the adapter supplies the
 * load-more module.
 */
package com.lanrilor.lajiao.fragment;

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
import com.lanrilor.lajiao.entity.InviteEntity;

import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.List;
import java.util.Locale;

import app.remote.AppApi;
import loadmore.LoadMoreAdapter;
import loadmore.LoadMoreModule;
import io.reactivex.Observable;

/**
 * 我的邀请：每位受邀好友、邀请时间与奖励金币
 */
public class InviteListFragment extends BaseListFragment<InviteEntity> {

    public static InviteListFragment newInstance() {
        return new InviteListFragment();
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
    protected Observable<Result<List<InviteEntity>>> createRequest(int pageNum) {
        return AppApi.getInstance().getInviteList(pageNum)
                .map(json -> ParseJsonUtils.parseFieldListDataToResult(json, InviteEntity.class));
    }

    @Override
    protected BaseAdapter<InviteEntity> createAdapter() {
        return new InviteAdapter();
    }

    /**
     * Reuses item_gold_withdraw, so rows fill the name, time and gold views of that layout.
     */
    private static final class InviteAdapter extends BaseAdapter<InviteEntity> implements LoadMoreAdapter {
        InviteAdapter() {
            super(R.layout.item_gold_withdraw);
        }

        @Override
        protected void convert(@NonNull BaseViewHolder holder, InviteEntity item) {
            // time is read as epoch milliseconds and shown as a date only. A rewarded row shows
            // the gold with a plus sign, and an unrewarded one shows it after the pending label;
            // for example, 500 becomes +500 or 待领取 500.
            holder.setText(R.id.tv_name, item.userName)
                    .setText(R.id.tv_time, new SimpleDateFormat("yyyy-MM-dd", Locale.CHINA).format(new Date(item.time)))
                    .setText(R.id.tv_gold, (item.isReward ? "+" : "待领取 ") + item.gold);
        }

        @NonNull
        @Override
        public LoadMoreModule getLoadMoreModule(@NonNull BaseQuickAdapter<?, ?> adapter) {
            return new LoadMoreModule(this);
        }
    }
}
