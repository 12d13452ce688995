/*
 * Shows a modal prompt inviting a store review, with a score and optional title, content and
 * button text read from a deep link. The constructor accepts the given url only when it is
 * non-empty and an app scheme. It falls back to the default link when parsing throws. The go
 * button passes the chosen link to DeepLinkHandler and closes. Spin and pulse animations start
 * 200ms after construction and are cleared in dismiss.
 */
package com.lanrilor.lajiao.dialog;

import android.app.Activity;
import android.net.Uri;
import android.view.View;
import android.view.animation.Animation;
import android.view.animation.LinearInterpolator;
import android.view.animation.RotateAnimation;
import android.view.animation.ScaleAnimation;
import android.widget.ImageView;
import android.widget.TextView;

import com.blankj.utilcode.util.StringUtils;
import com.lanrilor.lajiao.R;

import app.remote.CommonAppTools;

import app.task.DeepLinkHandler;

import java.text.DecimalFormat;

/**
 * 商店评论弹窗
 */
public final class StoreCommentDialog extends BaseDialog.Builder<StoreCommentDialog> {

    /**
     * Default link, kept unless the constructor accepts a caller's url.
     */
    private String storeUrl = "lj://store_comment";
    private ImageView spinIcon;
    private TextView titleText;
    private TextView contentText;
    private TextView goButton;
    private ImageView closeIcon;
    private TextView scoreText;

    public StoreCommentDialog(Activity activity, int score, String url) {
        super(activity);
        setWidth(-1);
        setContentView(2131558516);
        setAnimStyle(2131951914);
        setCanceledOnTouchOutside(false);
        setCancelable(false);
        spinIcon = (ImageView) findViewById(R.id.appCompatImageView9);
        titleText = (TextView) findViewById(R.id.title);
        contentText = (TextView) findViewById(R.id.content);
        goButton = (TextView) findViewById(2131364178);
        closeIcon = (ImageView) findViewById(R.id.iv_close);
        scoreText = (TextView) findViewById(R.id.tv_score);
        // The score is divided by 10000 and shown with one decimal, so 45000 gives 4.5, and 7
        // gives 0.0 because the pattern keeps one leading digit.
        scoreText.setText(new DecimalFormat("#0.0").format(score / 10000f));

        try {
            if (!StringUtils.isEmpty(url) && CommonAppTools.isAppScheme(url)) {
                // Assigned before parsing; if anything below throws, the catch puts back the
                // default, so a link that fails partway is never opened.
                storeUrl = url;
                Uri uri = Uri.parse(url);
                if (uri != null && uri.getQueryParameterNames() != null) {
                    // Each parameter replaces its text only when present and non-empty; for
                    // example ?title=Hi changes the title and leaves the content and button text
                    // as laid out.
                    if (uri.getQueryParameterNames().contains("title")) {
                        String text = uri.getQueryParameter("title");
                        if (!StringUtils.isEmpty(text)) {
                            titleText.setText(text);
                        }
                    }
                    if (uri.getQueryParameterNames().contains("content")) {
                        String text = uri.getQueryParameter("content");
                        if (!StringUtils.isEmpty(text)) {
                            contentText.setText(text);
                        }
                    }
                    if (uri.getQueryParameterNames().contains("goText")) {
                        String text = uri.getQueryParameter("goText");
                        if (!StringUtils.isEmpty(text)) {
                            goButton.setText(text);
                        }
                    }
                }
            }
        } catch (Exception e) {
            e.printStackTrace();
            storeUrl = "lj://store_comment";
        }

        goButton.setOnClickListener(this::openStore);
        postDelayed(this::startAnimations, 200L);
        closeIcon.setOnClickListener(this::onCloseClick);
    }

    private void openStore(View view) {
        // The link is handed off first and the dialog closes afterwards.
        DeepLinkHandler.getInstance().handleDeepLink(Uri.parse(storeUrl), getActivity());
        dismiss();
    }

    private void startAnimations() {
        // 贴图动画
        RotateAnimation rotate = new RotateAnimation(0f, 360f, Animation.RELATIVE_TO_SELF, 0.5f, Animation.RELATIVE_TO_SELF, 0.5f);
        rotate.setDuration(8000);
        rotate.setInterpolator(new LinearInterpolator());
        rotate.setRepeatCount(Animation.INFINITE);
        spinIcon.startAnimation(rotate);
        // 按钮动画
        ScaleAnimation scale = new ScaleAnimation(1f, 1.1f, 1f, 1.1f,
                Animation.RELATIVE_TO_SELF, 0.5f, Animation.RELATIVE_TO_SELF, 0.5f);
        // 500ms growing and 500ms shrinking on reverse, so each pulse of the go button lasts one
        // second and repeats without end.
        scale.setDuration(500);
        scale.setRepeatMode(Animation.REVERSE);
        scale.setRepeatCount(Animation.INFINITE);
        goButton.startAnimation(scale);
    }

    @Override
    public void dismiss() {
        super.dismiss();
        // The animations are infinite and never end on their own, so dismiss clears any still
        // attached.
        if (spinIcon != null && spinIcon.getAnimation() != null) {
            spinIcon.clearAnimation();
        }
        if (goButton != null && goButton.getAnimation() != null) {
            goButton.clearAnimation();
        }
    }

    private void onCloseClick(View view) {
        dismiss();
    }
}
