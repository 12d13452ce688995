/*
 * Hosts a video's comment list under a header that shows the comment count, and publishes new
 * comments. newInstance puts the video id, the uploader id and the starting count into arguments.
 * initViews reads them back and embeds a VideoCommentListFragment built from the same values.
 * Tapping the input bar sends a signed-out user to login; otherwise it opens a
 * CommentInputFragment whose text goes to publish. A successful publish inserts the returned
 * comment into the list, bumps the count, redraws the header and posts a VideoCommentEvent for the
 * video.
 */
package com.lanrilor.lajiao.fragment;

import android.os.Bundle;
import android.widget.TextView;

import com.blankj.utilcode.util.ToastUtils;
import com.dorbero.base.mei.base.BaseFragment;
import com.dorbero.base.mei.entity.Result;
import com.dorbero.base.mei.utils.ParseJsonUtils;
import com.lanrilor.lajiao.R;
import com.lanrilor.lajiao.entity.CommentEntity;
import com.zhouyou.http.exception.ApiException;

import app.remote.AppActions;
import app.remote.AppApi;
import app.task.UserManager;
import callback.ApiCallback;
import event.VideoCommentEvent;
import eventbus.EventBus;

/**
 * Comment panel of a video: its comment list, a count in the header, a close button and an input
 * bar that opens the comment keyboard.
 */
public class CommentPanelFragment extends BaseFragment {
    private String videoId;
    private String videoUserId;
    private int commentCount;
    private TextView tvTitle;
    private VideoCommentListFragment listFragment;
    /**
     * Run when the close icon is tapped; while it is null the tap does nothing.
     */
    private Runnable closeListener;

    public static CommentPanelFragment newInstance(String videoId, String videoUserId, int commentCount) {
        Bundle args = new Bundle();
        args.putString("videoId", videoId);
        args.putString("videoUserId", videoUserId);
        args.putInt("commentCount", commentCount);
        CommentPanelFragment fragment = new CommentPanelFragment();
        fragment.setArguments(args);
        return fragment;
    }

    /**
     * Returns this so it can be chained straight after newInstance.
     */
    public CommentPanelFragment setCloseListener(Runnable listener) {
        this.closeListener = listener;
        return this;
    }

    @Override
    protected int getLayoutId() {
        return R.layout.fragment_comment_panel;
    }

    @Override
    protected void initViews() {
        Bundle args = getArguments();
        // Without arguments both ids stay null and the count stays 0, and those values are also
        // handed to the list fragment.
        if (args != null) {
            videoId = args.getString("videoId", "");
            videoUserId = args.getString("videoUserId", "");
            commentCount = args.getInt("commentCount");
        }
        tvTitle = findViewById2(R.id.tv_title);
        showCount();
        findViewById2(R.id.iv_close).setOnClickListener(v -> {
            if (closeListener != null) closeListener.run();
        });
        findViewById2(R.id.tv_comment).setOnClickListener(v -> openInput());
        listFragment = VideoCommentListFragment.newInstance(videoId, videoUserId, commentCount);
        addFragment(R.id.fl_container, listFragment);
    }

    private void showCount() {
        // The count is never refetched, so it shows the argument value plus comments published
        // from this panel; for example, 12 becomes 13 after one successful publish.
        tvTitle.setText(commentCount + "条评论");
    }

    private void openInput() {
        if (!UserManager.getInstance().isLogin()) {
            AppActions.openLogin();
            return;
        }
        showDialog(new CommentInputFragment().setCommentListener(this::publish));
    }

    private void publish(String content) {
        CommentEntity entity = new CommentEntity();
        entity.videoId = videoId;
        entity.userId = UserManager.getInstance().getUserId();
        entity.content = content;
        AppApi.getInstance().publishComment(entity, new ApiCallback<String>() {
            @Override
            public void onSuccess(String json) {
                Result<CommentEntity> result = ParseJsonUtils.parseDataToResult(json, CommentEntity.class);
                // Only an OK result that carries a comment changes the list and the count. Code
                // 401 sends the user to login, and any other failure shows the server's message.
                if (result.isOk() && result.data != null) {
                    listFragment.insertComment(result.data);
                    commentCount++;
                    showCount();
                    // Tells subscribers that this video has a new comment, so screens outside the
                    // panel can update.
                    EventBus.getDefault().post(new VideoCommentEvent(videoId, false));
                } else if (result.getCode() == 401) {
                    AppActions.openLogin();
                } else {
                    ToastUtils.showShort(result.message);
                }
            }

            @Override
            public void onError(ApiException e) {
                ToastUtils.showShort("评论失败，请重试");
            }
        });
    }
}
