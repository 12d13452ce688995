/*
 * Lists system messages page by page and turns a tap on a message's link into in-app navigation.
 * Pages come from getMessageList and are parsed into MessageEntity lists. The adapter passes the
 * tapped link back to openLink, which hands it to DeepLinkHandler along with the host activity.
 * This list overrides only load-more and does not override isRefreshEnabled.
 */
package com.lanrilor.lajiao.fragment;

import android.net.Uri;
import android.os.Bundle;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.blankj.utilcode.util.StringUtils;
import com.luck.picture.lib.R;
import com.dorbero.base.mei.adapter.BaseAdapter;
import com.dorbero.base.mei.base.BaseListFragment;
import com.dorbero.base.mei.entity.Result;
import com.dorbero.base.mei.utils.ParseJsonUtils;
import com.lanrilor.lajiao.adapter.SystemMessageAdapter;
import com.lanrilor.lajiao.entity.MessageEntity;

import app.remote.AppApi;

import app.task.DeepLinkHandler;

import io.reactivex.Observable;

import java.util.List;

/**
 * 系统消息
 */

public class SystemMessageListFragment extends BaseListFragment<MessageEntity> {

    private SystemMessageAdapter adapter;
    private RecyclerView recyclerView;

    public static SystemMessageListFragment newInstance() {
        Bundle args = new Bundle();
        SystemMessageListFragment fragment = new SystemMessageListFragment();
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    public boolean isLoadMoreEnabled() {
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


    private static Result parseMessageResult(String json) throws Exception {
        return ParseJsonUtils.parseFieldListDataToResult(json, MessageEntity.class);
    }

    @Override
    protected Observable<Result<List<MessageEntity>>> createRequest(int pageNum) {
        return AppApi.getInstance().getMessageList(pageNum)
                .map(json -> parseMessageResult(json));
    }

    @Override
    protected BaseAdapter<MessageEntity> createAdapter() {
        // The adapter receives a callback rather than the fragment itself, and every link tap ends
        // up in openLink.
        return adapter = new SystemMessageAdapter(url -> {
            openLink(url);
        });
    }

    private void openLink(String link) {
        // A null or empty link is ignored, so nothing is opened and the screen stays as it is.
        if (!StringUtils.isEmpty(link)) {
            DeepLinkHandler.getInstance().handleDeepLink(Uri.parse(link), getActivity());
            // After the link is dispatched, the host activity is closed unless the link contains
            // "feedback"; such links leave the activity open.
            if (!link.contains("feedback")) {
                getActivity().finish();
            }
        }
    }
}
