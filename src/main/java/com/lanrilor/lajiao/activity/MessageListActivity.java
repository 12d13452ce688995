/*
 * Shows one type of interaction message, chosen by the "type" intent extra, which defaults to 1
 * when the extra is missing. The list is fetched once through an RxJava chain that parses JSON
 * into a Result and delivers it on the main thread. Tapping a row fetches that video by id through
 * a callback request and opens the video selector with a one-item list. The list subscription is
 * kept in a field so onDestroy can dispose it.
 */
package com.lanrilor.lajiao.activity;

import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.alibaba.android.arouter.facade.annotation.Route;
import com.blankj.utilcode.util.ToastUtils;
import com.dorbero.base.mei.base.BaseActivity;
import com.dorbero.base.mei.entity.Result;
import com.dorbero.base.mei.utils.ParseJsonUtils;
import com.lanrilor.lajiao.R;
import com.lanrilor.lajiao.adapter.MessageListAdapter;
import com.lanrilor.lajiao.entity.MessageEntity;
import com.lanrilor.lajiao.entity.VideoEntity;
import com.zhouyou.http.exception.ApiException;

import java.util.Collections;
import java.util.List;

import app.remote.AppActions;
import app.remote.AppApi;
import callback.ApiCallback;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.Disposable;

/**
 * Interaction messages of one type (1 unread, 2 likes, 3 comments); a row opens its video.
 */
@Route(path = "/msg/list")
public class MessageListActivity extends BaseActivity {

    private MessageListAdapter adapter;
    /**
     * This is held only so onDestroy can dispose the load. It stays null until initView
     * subscribes.
     */
    private Disposable request;

    @Override
    protected int getLayoutId() {
        return R.layout.activity_recycler_list;
    }

    @Override
    protected void initView() {
        // Any type other than 2 or 3, including a missing extra, gets the generic title. The type
        // is still sent to the server unchanged.
        int type = getIntent().getIntExtra("type", 1);
        ((TextView) findViewById(R.id.tv_title)).setText(type == 2 ? "点赞" : type == 3 ? "评论" : "消息");
        findViewById(R.id.iv_bar_back).setOnClickListener(v -> finish());
        RecyclerView recyclerView = findViewById(R.id.recycler_view);
        recyclerView.setLayoutManager(new LinearLayoutManager(this));
        adapter = new MessageListAdapter(this::openVideo);
        recyclerView.setAdapter(adapter);
        // Parsing runs in map before observeOn, so only the finished Result reaches the main
        // thread. Any network or parse error shows one generic toast.
        request = AppApi.getInstance().getMsgListByType(1, type)
                .map(json -> ParseJsonUtils.parseFieldListDataToResult(json, MessageEntity.class))
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(this::showMessages, e -> ToastUtils.showShort("加载失败"));
    }

    /**
     * A Result that is not ok leaves the adapter's current rows untouched and shows the server's
     * message instead.
     */
    private void showMessages(Result<List<MessageEntity>> result) {
        if (result.isOk()) {
            adapter.setNewData(result.data);
        } else {
            ToastUtils.showShort(result.message);
        }
    }

    /**
     * The video is fetched again by id rather than taken from the message row. It opens only when
     * the Result is ok and carries data.
     */
    private void openVideo(String videoId) {
        AppApi.getInstance().getVideoById(videoId, new ApiCallback<String>() {
            @Override
            public void onSuccess(String data) {
                Result<VideoEntity> result = ParseJsonUtils.parseDataToResult(data, VideoEntity.class);
                if (result.isOk() && result.data != null) {
                    // The selector takes a JSON array, so the single video is wrapped in a
                    // one-element list. The id and the "msg" string are passed along with it.
                    AppActions.openVideoSelector(MessageListActivity.this,
                            ParseJsonUtils.toJson(Collections.singletonList(result.data)), videoId, "msg");
                } else {
                    ToastUtils.showShort(result.message);
                }
            }

            @Override
            public void onError(ApiException e) {
                ToastUtils.showShort("加载失败");
            }
        });
    }

    @Override
    protected void onDestroy() {
        // request is null if initView never reached subscribe. Disposing keeps a late response
        // from calling showMessages on a destroyed activity.
        if (request != null) {
            request.dispose();
        }
        super.onDestroy();
    }
}
