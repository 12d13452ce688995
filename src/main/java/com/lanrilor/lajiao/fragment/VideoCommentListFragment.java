/*
 * Shows the comments on one video as a multi-type list in which each top-level comment is followed
 * by a row for loading more replies. Users can praise, reply to and expand comments in place. The
 * video id, owner id and comment count arrive as arguments and are read in initView. createRequest
 * pages the top-level comments, and parseCommentResult inserts the reply-loader rows. The adapter
 * callbacks call AppApi and then patch the adapter data by row position: praise changes a count, a
 * reply is inserted just below the row it answers, and fetched replies are inserted above the
 * loader row. insertComment lets the host put a new comment at the top.
 */
package com.lanrilor.lajiao.fragment;

import android.os.Bundle;
import android.text.TextUtils;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.recyclerview.widget.SimpleItemAnimator;

import com.blankj.utilcode.util.ToastUtils;
import com.luck.picture.lib.R;
import com.dorbero.base.mei.adapter.BaseMultiAdapter;
import com.dorbero.base.mei.base.BaseMultiListFragment;
import com.dorbero.base.mei.entity.Result;
import com.dorbero.base.mei.utils.ParseJsonUtils;
import com.lanrilor.lajiao.adapter.VideoCommentListAdapter;
import com.lanrilor.lajiao.entity.CommentEntity;
import com.zhouyou.http.exception.ApiException;

import app.task.UserManager;

import app.remote.AppActions;
import app.remote.AppApi;

import io.reactivex.Observable;

import java.util.ArrayList;
import java.util.HashSet;
import java.util.List;

import callback.ApiCallback;

/**
 * 视频评论列表
 */

public class VideoCommentListFragment extends BaseMultiListFragment<CommentEntity> {
    private VideoCommentListAdapter adapter;
    private RecyclerView recyclerView;

    /**
     * Values go into the fragment arguments so they are kept if the fragment is recreated, and
     * initView reads them back.
     */
    public static VideoCommentListFragment newInstance(String videoId, String videoUserId, int commentNum) {
        Bundle args = new Bundle();
        VideoCommentListFragment fragment = new VideoCommentListFragment();
        args.putString("videoId", videoId);
        args.putString("videoUserId", videoUserId);
        args.putInt("commentNum", commentNum);
        fragment.setArguments(args);
        return fragment;
    }




    @Override
    public boolean isLoadMoreEnabled() {
        return true;
    }

    @Override
    protected int getLayoutId() {
        return 2131558789;

    }

    private String videoId;
    private String videoUserId;
    private int commentNum;

    /**
     * These fields must be filled before super.initView(), because createRequest uses videoId for
     * every page.
     */
    @Override
    protected void initView() {
        Bundle args = getArguments();
        if (args != null) {
            if (args.containsKey("videoId")) {
                videoId = args.getString("videoId", "");
            }
            if (args.containsKey("videoUserId")) {
                videoUserId = args.getString("videoUserId", "");
            }
            if (args.containsKey("commentNum")) {
                commentNum = args.getInt("commentNum");
            }
        }
        super.initView();
    }

    @Override
    protected RecyclerView getRecyclerView() {
        recyclerView = findViewById2(R.id.recycler_view);
        recyclerView.setLayoutManager(new LinearLayoutManager(getActivity()));
        // Nested scrolling is enabled so the list can work with a scrolling parent. Change
        // animations are turned off so that notifyItemChanged after a praise or a reply-page
        // update redraws the row without a cross-fade.
        recyclerView.setNestedScrollingEnabled(true);
        if (recyclerView.getItemAnimator() instanceof SimpleItemAnimator) {
            ((SimpleItemAnimator) recyclerView.getItemAnimator()).setSupportsChangeAnimations(false);
        }
        return recyclerView;
    }

    /**
     * Walks the whole adapter list and collects the ids of rows whose parentId equals commentId.
     * onLoadMore uses this set to skip replies that are already shown.
     */
    private HashSet<String> getChildCommentIds(String commentId) {
        HashSet<String> ids = new HashSet<>(adapter.getData().size());
        for (CommentEntity commentEntity : adapter.getData()) {
            if (commentEntity.parentId.equals(commentId)) {
                ids.add(commentEntity.commentId);
            }
        }
        return ids;
    }

    private static Result parseCommentResult(String json) throws Exception {
        // A page holding comments A and B becomes A, loader(A), B, loader(B). Each loader row has
        // itemType 2, its parentId set to that comment's id, and morePage 1, so the first
        // expansion asks for reply page 1.
        Result result = ParseJsonUtils.parseFieldListDataToResult(json, CommentEntity.class);
        // If parsing produced no data, the Result is returned as it is.
        if (result.data != null) {
            List<CommentEntity> data = new ArrayList<>();
            for (CommentEntity comment : (List<CommentEntity>) result.data) {
                // 每条评论后追加一个“加载更多回复”条目
                CommentEntity entity = new CommentEntity();
                entity.itemType = 2;
                entity.parentId = comment.commentId;
                entity.morePage = 1;
                data.add(comment);
                data.add(entity);
            }
            result.setData(data);
        }
        return result;
    }

    @Override
    protected Observable<Result<List<CommentEntity>>> createRequest(int pageNum) {
        return AppApi.getInstance().getCommentList(videoId, pageNum)
                .map(json -> parseCommentResult(json));
    }

    @Override
    protected BaseMultiAdapter<CommentEntity> createAdapter() {
        return adapter = new VideoCommentListAdapter(new VideoCommentListAdapter.CommentActionListener() {
            @Override
            public void onPraise(String commentId, boolean isPraised, int position) {
                AppApi.getInstance().praiseComment(commentId, new ApiCallback<String>() {
                    @Override
                    public void onSuccess(String json) {
                        Result<Boolean> result = ParseJsonUtils.parseDataToResult(json, Boolean.class);
                        if (result.isOk()) {
                            // The row is looked up by the position captured when the praise was
                            // tapped.
                            CommentEntity entity = adapter.getData().get(position);
                            entity.isPraise = result.data;
                            if (result.data) {
                                entity.praiseCount++;
                            } else {
                                if (--entity.praiseCount <= 0) {
                                    entity.praiseCount = 0;
                                }
                            }
                            adapter.notifyItemChanged(position);
                        } else if (result.getCode() == 401) {
                            AppActions.openLogin();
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
            public void onUserClick(String userId) {
                AppActions.openUserHome(userId);
            }

            @Override
            public void onReply(String replyUserId, String replyUsername, String replyUserHeader, String commentId, String parentId, int position) {
                // The dialog only collects the reply text; the lambda captures every reply detail
                // and passes them with the text to submitComment.
                CommentInputFragment commentInputFragment = new CommentInputFragment()
                        .setReplyTo(replyUsername)
                        .setCommentListener(content -> submitComment(replyUserId, replyUsername, replyUserHeader, commentId, parentId, position, content));
                showDialog(commentInputFragment);
            }

            private void submitComment(String replyUserId, String replyUsername, String replyUserHeader, String commentId,
                                       String parentId, int position, String content) {
                // Login is checked when the reply is submitted, after the text has been typed, not
                // when the dialog opens.
                if (!UserManager.getInstance().isLogin()) {
                    AppActions.openLogin();
                } else {
                    CommentEntity entity = new CommentEntity();
                    entity.userId = UserManager.getInstance().getUserId();
                    entity.replyUserId = replyUserId;
                    entity.replyUsername = replyUsername;
                    entity.replyUserHeader = replyUserHeader;
                    entity.commentId = commentId;
                    // When the reply targets a top-level comment, parentId is empty, so the
                    // comment itself becomes the parent. When the reply targets another reply, its
                    // parent is kept, so replies stay one level deep.
                    entity.parentId = TextUtils.isEmpty(parentId) ? commentId : parentId;
                    entity.content = content;
                    AppApi.getInstance().publishComment(entity, new ApiCallback<String>() {
                        @Override
                        public void onSuccess(String json) {
                            Result<CommentEntity> result = ParseJsonUtils.parseDataToResult(json, CommentEntity.class);
                            if (result.isOk()) {
                                CommentEntity entity = result.data;
                                // The returned comment is shown as a reply row (itemType 1)
                                // directly below the answered row, and the list scrolls to it.
                                entity.itemType = 1;
                                adapter.addData(position + 1, entity);
                                recyclerView.scrollToPosition(position + 1);
                            } else {
                                ToastUtils.showShort(result.message);
                            }

                        }

                        @Override
                        public void onError(ApiException e) {

                        }
                    });
                }
            }

            @Override
            public void onLoadMore(String parentId, int pageNum, int position) {
                AppApi.getInstance().getReplyList(parentId, pageNum, new ApiCallback<String>() {
                    @Override
                    public void onSuccess(String json) {
                        Result<List<CommentEntity>> listResult = ParseJsonUtils.parseFieldListDataToResult(json, CommentEntity.class);
                        if (listResult.isOk()) {
                            if (listResult.data != null) {
                                // A page with fewer than 3 replies is treated as the last one. For
                                // example, 2 replies mark the loader row moreEnd, while 3 replies
                                // raise morePage from 1 to 2 so the next tap asks for page 2.
                                if (listResult.data.size() < 3) {
                                    // The row is marked only while position still points inside
                                    // the list at an itemType 2 row.
                                    if (adapter.getData().size() > position && adapter.getData().get(position).itemType == 2) {
                                        adapter.getData().get(position).moreEnd = true;
                                    }
                                } else {
                                    adapter.getData().get(position).morePage++;
                                    adapter.notifyItemChanged(position);
                                }
                                // Nothing is inserted when the loader row sits at position 0.
                                if (position > 0) {
                                    if (listResult.data.size() > 0) {
                                        // Replies already in the list, such as one just added by
                                        // submitComment, are skipped so they are not shown twice.
                                        HashSet<String> childCommentsIds = getChildCommentIds(parentId);
                                        List<CommentEntity> data = new ArrayList<>();
                                        for (CommentEntity entity : listResult.data) {
                                            if (!childCommentsIds.contains(entity.commentId)) {
                                                entity.itemType = 1;
                                                data.add(entity);
                                            }
                                        }
                                        // Once the last page has arrived, the loader row is
                                        // removed before inserting, so the replies take its place
                                        // and no expand row is left.
                                        if (adapter.getData().get(position).moreEnd) {
                                            adapter.removeAt(position);
                                        }
                                        adapter.addData(position, data);
                                    } else {
                                        // An empty page removes the loader row and shows a short
                                        // toast.
                                        adapter.removeAt(position);
                                        ToastUtils.showShort(2131886422);
                                    }

                                }
                            }
                        } else {
                            ToastUtils.showShort(listResult.message);
                        }
                    }

                    @Override
                    public void onError(ApiException e) {

                    }
                });
            }
        });
    }

    /**
     * Does nothing until the adapter and the list exist. Otherwise it adds the comment at the top,
     * scrolls to it, and sets view state 4.
     */
    public void insertComment(CommentEntity entity) {
        if (adapter != null && recyclerView != null) {
            adapter.addData(0, entity);
            recyclerView.scrollToPosition(0);
            showViewState(4);
        }
    }
}
