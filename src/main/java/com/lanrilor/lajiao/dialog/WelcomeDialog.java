/*
 * Agreement dialog that cannot be cancelled. Its string-resource text carries two WSURLSpan links
 * to the user agreement and privacy pages, made tappable through LinkMovementMethod. Agree and
 * disagree clicks hand the dialog to an OnProtocolChoiceListener, which decides whether to
 * dismiss; with no listener, either click simply dismisses.
 */
package com.lanrilor.lajiao.dialog;

import android.os.Bundle;
import android.text.SpannableStringBuilder;
import android.text.Spanned;
import android.text.method.LinkMovementMethod;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.luck.picture.lib.R;
import com.dorbero.base.mei.BaseApplication;
import com.dorbero.base.mei.base.BaseDialogFragment;
import com.lanrilor.lajiao.widget.WSURLSpan;

public class WelcomeDialog extends BaseDialogFragment {
    TextView contentText;
    OnProtocolChoiceListener listener;

    private SpannableStringBuilder buildProtocolText() {
        // setSpan needs the resource text to be at least 19 characters long, or it throws
        // IndexOutOfBoundsException.
        SpannableStringBuilder builder = new SpannableStringBuilder(getContext().getString(2131886464));
        WSURLSpan userSpan = new WSURLSpan("http://media.example/user_protocol.html", "用户协议");
        WSURLSpan privacySpan = new WSURLSpan("http://media.example/privacy_protocol.html", "隐私条款");
        // links cover the two agreement titles at fixed offsets in the text
        builder.setSpan(userSpan, 6, 12, Spanned.SPAN_INCLUSIVE_INCLUSIVE);
        builder.setSpan(privacySpan, 13, 19, Spanned.SPAN_INCLUSIVE_INCLUSIVE);
        return builder;
    }

    /**
     * With a listener present, the dialog stays open unless the listener dismisses it.
     */
    private void onDisagreeClick(View view) {
        if (listener != null) {
            listener.onDisagree(this);
        } else {
            dismiss();
        }
    }

    private void onAgreeClick(View view) {
        if (listener != null) {
            listener.onAgree(this);
        } else {
            dismiss();
        }
    }

    @Override
    public void initView() {
        super.initView();
        // Back presses and outside taps no longer close the dialog, so the user has to choose
        // through the buttons.
        setCancelable(false);
        contentText = getView().findViewById(2131364288);
        contentText.setText(buildProtocolText());
        // Without LinkMovementMethod the spans would render but not respond to taps.
        contentText.setMovementMethod(LinkMovementMethod.getInstance());
        getView().findViewById(2131364151).setOnClickListener(this::onDisagreeClick);
        getView().findViewById(2131364088).setOnClickListener(this::onAgreeClick);
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // A restored instance closes at once, so a new WelcomeDialog must be shown to ask again.
        if (savedInstanceState != null) {
            dismissAllowingStateLoss();
        }
    }

    /**
     * Uses wrap-content size and center gravity, and unlike the other dialogs here passes false
     * for the two flags before cancelable.
     */
    public WelcomeDialog() {
        super(BaseApplication.context,
                R.style.DialogStyle,
                ViewGroup.LayoutParams.WRAP_CONTENT,
                ViewGroup.LayoutParams.WRAP_CONTENT,
                Gravity.CENTER,
                0,
                false,
                false,
                true,
                0.6f);
    }

    @Override
    public int getLayoutId() {
        return 2131558534;
    }

    @Override
    public void onSaveInstanceState(@NonNull Bundle outState) {
        super.onSaveInstanceState(outState);
    }

    /**
     * Both callbacks receive the dialog so that the caller can dismiss it.
     */
    public interface OnProtocolChoiceListener {
        void onAgree(BaseDialogFragment dialog);

        void onDisagree(BaseDialogFragment dialog);
    }
}
