/*
 * Shows a consent dialog that back-press and outside touch cannot close. It has a pulsing title
 * and a body text with two tappable link spans. Agree and refuse are handed to an optional
 * ProtocolListener together with the dialog, and the listener decides whether to close it. Without
 * a listener, either button simply dismisses. dismiss also stops the title's endless animation.
 */
package app.ads.dialog;

import android.content.Context;
import android.text.SpannableStringBuilder;
import android.text.Spanned;
import android.text.method.LinkMovementMethod;
import android.view.LayoutInflater;
import android.view.View;
import android.view.animation.Animation;
import android.view.animation.ScaleAnimation;
import android.widget.TextView;

import com.lanrilor.lajiao.widget.WSURLSpan;

import base.BaseDialog2;

public class ProtocolDialog extends BaseDialog2 {

    private ProtocolListener listener;

    private TextView titleText;

    private TextView protocolText;

    public ProtocolDialog(Context context, ProtocolListener listener) {
        super(context);
        this.listener = listener;
        setCancelable(false);
        setCanceledOnTouchOutside(false);
        // initWindow is called before setContentView, so any window settings it makes are in place
        // before the content is installed.
        initWindow();
        View rootView = LayoutInflater.from(context).inflate(2131558534, null);
        setContentView(rootView);

        // The title is looked up on the dialog after setContentView, while the other views are
        // looked up on rootView. Both give the same result once the content is set.
        titleText = findViewById(2131364301);

        protocolText = rootView.findViewById(2131364288);
        protocolText.setText(buildProtocolText());
        // LinkMovementMethod is what lets the spans in the text react to taps; without it the
        // links would render but do nothing.
        protocolText.setMovementMethod(LinkMovementMethod.getInstance());

        rootView.findViewById(2131364151).setOnClickListener(v -> onAgreeClick(v));
        rootView.findViewById(2131364088).setOnClickListener(v -> onRefuseClick(v));

        // The title scales from 1.0 to 1.1 about its centre over 1000 ms, then reverses, and
        // repeats without end until dismiss cancels it.
        Animation animation = new ScaleAnimation(1.0f, 1.1f, 1.0f, 1.1f, Animation.RELATIVE_TO_SELF, 0.5f, Animation.RELATIVE_TO_SELF, 0.5f);
        animation.setDuration(1000);
        animation.setRepeatMode(Animation.REVERSE);
        animation.setRepeatCount(Animation.INFINITE);
        titleText.startAnimation(animation);
    }

    /**
     * The span offsets are fixed character positions, 6 to 12 and 13 to 19, so the string resource
     * must keep the two link labels at exactly those indices.
     */
    private SpannableStringBuilder buildProtocolText() {
        String content = getContext().getString(2131886464);
        SpannableStringBuilder spannableString = new SpannableStringBuilder(content);
        WSURLSpan ws1 = new WSURLSpan("http://media.example/user_protocol.html", "用户协议");
        WSURLSpan ws2 = new WSURLSpan("http://media.example/privacy_protocol.html", "隐私条款");
        spannableString.setSpan(ws1, 6, 12, Spanned.SPAN_INCLUSIVE_INCLUSIVE);
        spannableString.setSpan(ws2, 13, 19, Spanned.SPAN_INCLUSIVE_INCLUSIVE);
        return spannableString;
    }

    /**
     * With a listener the dialog stays open until the listener dismisses it; without one it closes
     * itself.
     */
    private void onAgreeClick(View view) {
        if (listener != null) {
            listener.onAgree(this);
        } else {
            dismiss();
        }
    }

    private void onRefuseClick(View view) {
        if (listener != null) {
            listener.onRefuse(this);
        } else {
            dismiss();
        }
    }

    /**
     * The infinite title animation is cancelled before the base dismiss so it does not keep
     * running on a detached view.
     */
    @Override
    public void dismiss() {
        if (titleText != null && titleText.getAnimation() != null) {
            titleText.getAnimation().cancel();
        }
        super.dismiss();
    }

    public interface ProtocolListener {
        void onRefuse(BaseDialog2 dialog);

        void onAgree(BaseDialog2 dialog);
    }
}
