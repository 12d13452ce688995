/*
 * Shows an emoticon keyboard dialog for writing a comment and hands the trimmed text to a
 * CommentSubmitListener. Typed text is sent with the send button, small emoticons are inserted at
 * the cursor, and a big-image emoticon is sent at once as its icon path prefixed with "[img]".
 * Closing the function panel clears the input, restores the default hint and removes the dialog.
 */
package com.lanrilor.lajiao.fragment;

import android.text.Editable;
import android.text.TextUtils;
import android.view.View;

import app.remote.ResourceHelper;

import com.dorbero.base.mei.base.BaseDialog;
import com.lanrilor.lajiao.R;

import sj.keyboard.XhsEmoticonsKeyBoard;
import sj.keyboard.data.EmoticonEntity;
import sj.keyboard.emoji.EmojiBean;
import sj.keyboard.emoji.common.Constants;
import sj.keyboard.emoji.common.SimpleCommonUtils;
import sj.keyboard.emoji.widget.SimpleAppsGridView;
import sj.keyboard.interfaces.EmoticonClickListener;
import sj.keyboard.utils.EmoticonsKeyboardUtils;
import sj.keyboard.widget.FuncLayout;

public class CommentInputFragment extends BaseDialog {
    private XhsEmoticonsKeyBoard keyboard;
    /**
     * The hint is built from this name only once, in setupKeyboard, so it must be set before
     * initData runs.
     */
    private String replyTo = "";
    private CommentSubmitListener commentListener;

    public interface CommentSubmitListener {
        void onCommentSubmit(String text);
    }

    public CommentInputFragment setCommentListener(CommentSubmitListener listener) {
        this.commentListener = listener;
        return this;
    }

    public CommentInputFragment setReplyTo(String name) {
        this.replyTo = name;
        return this;
    }

    @Override
    protected int getLayoutResId() {
        return R.layout.fragment_input_comment;
    }

    @Override
    protected void initViews() {
        keyboard = (XhsEmoticonsKeyBoard) findViewById(R.id.keyboard);
    }

    @Override
    protected void initData() {
        setupKeyboard();
    }

    private void setupKeyboard() {
        // The input field is prepared for emoticons before the adapter is attached, and
        // emoticonListener receives every emoticon click.
        SimpleCommonUtils.initEmoticonsEditText(keyboard.getEtChat());
        keyboard.setAdapter(SimpleCommonUtils.getCommonAdapter(getContext(), emoticonListener));

        keyboard.addOnFuncKeyBoardListener(new FuncLayout.OnFuncKeyBoardListener() {

            @Override
            public void OnFuncPop(int height) {

            }

            @Override
            public void OnFuncClose() {
                // Closing the panel discards any draft text and removes this dialog, so the next
                // comment starts fresh.
                keyboard.getEtChat().setHint(
                    ResourceHelper.getString(R.string.publish_new_comment));
                keyboard.getEtChat().setText("");
                removeFragment(CommentInputFragment.this);
            }
        });
        keyboard.addFuncView(new SimpleAppsGridView(getActivity()));

        keyboard.getEtChat()
            .setOnSizeChangedListener(CommentInputFragment::onSizeChanged);

        keyboard.getBtnSend().setOnClickListener(this::onSendClick);
        // An empty replyTo shows the default comment hint; otherwise the hint names the user being
        // replied to.
        keyboard.getEtChat()
            .setHint(TextUtils.isEmpty(replyTo) ? ResourceHelper.getString(
                R.string.publish_new_comment) : "回复 " + replyTo + "：");
        EmoticonsKeyboardUtils.openSoftKeyboard(keyboard.getEtChat());
    }

    private void onSendClick(View view) {
        sendComment(keyboard.getEtChat().getText().toString());
        // The field is cleared even when sendComment drops blank text.
        keyboard.getEtChat().setText("");
    }

    private static void onSizeChanged(int w, int h, int oldw, int oldh) {

    }

    private EmoticonClickListener emoticonListener = new EmoticonClickListener() {

        @Override
        public void onEmoticonClick(Object o, int actionType, boolean isDelBtn) {
            // The delete key removes text from the field, null items are ignored, a big image is
            // sent immediately, and other emoticons are inserted as text.
            if (isDelBtn) {
                SimpleCommonUtils.delClick(keyboard.getEtChat());
            } else {
                if (o == null) {
                    return;
                }
                if (actionType == Constants.EMOTICON_CLICK_BIGIMAGE) {
                    if (o instanceof EmoticonEntity) {
                        sendImageComment(((EmoticonEntity) o).getIconUri());
                    }
                } else {
                    String content = null;
                    if (o instanceof EmojiBean) {
                        content = ((EmojiBean) o).emoji;
                    } else if (o instanceof EmoticonEntity) {
                        content = ((EmoticonEntity) o).getContent();
                    }

                    if (TextUtils.isEmpty(content)) {
                        return;
                    }
                    // Content goes in at the selection start, so any selected text is kept and the
                    // emoticon lands before it.
                    int index = keyboard.getEtChat().getSelectionStart();
                    Editable editable = keyboard.getEtChat().getText();
                    editable.insert(index, content);
                }
            }
        }
    };

    private void sendImageComment(String path) {
        if (!TextUtils.isEmpty(path)) {
            sendComment("[img]" + path);
        }
    }

    private void sendComment(String comment) {
        // Blank or whitespace-only text is dropped; accepted text reaches the listener trimmed,
        // and the keyboard is reset even when no listener is set.
        if (!TextUtils.isEmpty(comment.trim())) {
            if (commentListener != null) commentListener.onCommentSubmit(comment.trim());
            keyboard.reset();
        }
    }

    @Override
    public void onPause() {
        super.onPause();
        // Resets the keyboard whenever the dialog pauses.
        keyboard.reset();
    }
}
