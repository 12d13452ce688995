/*
 * Renders each system message as its text, a blank line and an action prompt chosen from the
 * message's jump route. The prompt is turned into a WSURLSpan that carries that route. A tap on
 * the message text is filtered by FastClickGuard and then passes the route to OnJumpRouteListener.
 */
package com.lanrilor.lajiao.adapter;

import android.text.SpannableStringBuilder;
import android.text.Spanned;
import android.view.View;
import android.widget.TextView;

import androidx.annotation.NonNull;

import com.blankj.utilcode.util.StringUtils;
import com.blankj.utilcode.util.TimeUtils;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.viewholder.BaseViewHolder;
import com.lanrilor.lajiao.R;
import com.lanrilor.lajiao.entity.MessageEntity;
import com.lanrilor.lajiao.widget.WSURLSpan;

import loadmore.LoadMoreModule;
import loadmore.LoadMoreAdapter;

import app.util.FastClickGuard;

public class SystemMessageAdapter extends com.dorbero.base.mei.adapter.BaseAdapter<MessageEntity> implements LoadMoreAdapter {
    private OnJumpRouteListener listener;
    public SystemMessageAdapter(OnJumpRouteListener listener) {
        super(R.layout.item_system_message_list);
        this.listener = listener;
    }

    @Override
    protected void convert(@NonNull BaseViewHolder holder, MessageEntity messageEntity) {
        String textStr = getActionText(messageEntity.jumpRoute);

        // Example: content "Hi" with an empty route becomes "Hi", two newlines, then "快去试试吧>>".
        String content = messageEntity.msgContent + "\n\n" + textStr;
        TextView tvMsg = (TextView) holder.getView(R.id.tv_msg);
        SpannableStringBuilder spannableStringBuilder = buildLinkText(content, textStr, messageEntity.jumpRoute);
        tvMsg.setText(spannableStringBuilder);

        // Shows an absolute date and time built from createTime.
        holder.setText(R.id.tv_content, TimeUtils.millis2String(messageEntity.createTime));

        tvMsg.setOnClickListener(v -> onItemClick(messageEntity, v));
    }

    private SpannableStringBuilder buildLinkText(String content, String textStr, String routeUrl) {
        SpannableStringBuilder spannableStringBuilder = new SpannableStringBuilder(content);
        if (content.length() > textStr.length()) {
            WSURLSpan contentClick = new WSURLSpan(routeUrl, "系统消息");
            // indexOf returns the first match, so if msgContent itself contains the prompt text,
            // the span starts there and runs to the end.
            int startIndex = content.indexOf(textStr);
            // The span ends at content.length(), so it always covers the last character, and
            // INCLUSIVE_INCLUSIVE lets text inserted at either edge join it.
            spannableStringBuilder.setSpan(contentClick, startIndex, content.length(),
                    Spanned.SPAN_INCLUSIVE_INCLUSIVE);
        }
        return spannableStringBuilder;
    }

    private String getActionText(String jumpRoute) {
        if (StringUtils.isEmpty(jumpRoute)) {
            return "快去试试吧>>";
        }
        // A route with "feedback" anywhere in it, in the path or the query, gets the feedback
        // prompt; empty and other routes share the default.
        if (jumpRoute.contains("feedback")) {
            return "去反馈>>";
        }
        return "快去试试吧>>";
    }

    private void onItemClick(MessageEntity item, View view) {
        if (FastClickGuard.isFastClick()) {
            return;
        }
        // The listener is called without a null check and receives the route as stored, which may
        // be empty.
        listener.onJumpRoute(item.jumpRoute);
    }

    public interface OnJumpRouteListener{
        void onJumpRoute(String route);
    }

    @NonNull
    @Override
    public LoadMoreModule getLoadMoreModule(@NonNull BaseQuickAdapter<?, ?> baseQuickAdapter) {
        return new LoadMoreModule(this);
    }
}
