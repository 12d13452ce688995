/*
 * Shows a modal reward dialog with a pulsing frame, a spinning image and a card slot for a native
 * ad, and reports shows and button presses to an optional DialogStateListener. The constructor
 * binds the views, schedules the animations 200ms later, wires the leave, claim and close buttons,
 * and starts the ad load. The ad callbacks fill or clear cardContainer and switch the close icon
 * on or off to match. Back presses and outside taps are disabled, so only the leave and claim
 * buttons end the dialog.
 */
package com.lanrilor.lajiao.dialog;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.Animation;
import android.view.animation.LinearInterpolator;
import android.view.animation.RotateAnimation;
import android.view.animation.ScaleAnimation;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.cardview.widget.CardView;

import app.ads.dialog.DialogStateListener;

import com.blankj.utilcode.util.ActivityUtils;
import com.blankj.utilcode.util.ConvertUtils;
import com.dorbero.base.mei.widget.radius.RadiusTextView;
import com.lanrilor.lajiao.R;

import ad.feed.NativeAdManager;

/**
 * 广告、物品达成
 */
public final class AdRewardDialog extends BaseDialog.Builder<AdRewardDialog> {

    /**
     * 标题
     */
    private TextView titleText;
    /**
     * 内容
     */
    private TextView contentText;
    /**
     * 操作按钮
     */
    private RadiusTextView actionButton;
    /**
     * Holds no ad despite its name: it is only made enabled and clickable and given the pulsing
     * scale animation, while the loaded ad view goes into cardContainer.
     */
    private FrameLayout adContainer;
    /**
     * 动画图标
     */
    private ImageView rotateImage;
    /**
     * 广告卡片容器
     */
    private CardView cardContainer;
    /**
     * 关闭按钮
     */
    private ImageView closeIcon;

    public AdRewardDialog(Context context, DialogStateListener listener) {
        super(context);

        setWidth(-1);
        setContentView(2131558520);
        setAnimStyle(2131951914);
        setBackgroundDimEnabled(true);
        setCancelable(false);
        setCanceledOnTouchOutside(false);

        adContainer = (FrameLayout) findViewById(2131362191);
        rotateImage = (ImageView) findViewById(R.id.appCompatImageView9);
        titleText = (TextView) findViewById(R.id.tv_moneyr);
        contentText = (TextView) findViewById(2131364126);
        actionButton = (RadiusTextView) findViewById(R.id.iv_claim);
        cardContainer = (CardView) findViewById(R.id.item_bottom);
        closeIcon = (ImageView) findViewById(2131362278);

        adContainer.setEnabled(true);
        adContainer.setClickable(true);

        // startAnimations uses adContainer and rotateImage, which are bound above before this is
        // scheduled.
        postDelayed(this::startAnimations, 200L);

        // Leave and claim both dismiss first and then tell the listener, leave through onLeave and
        // claim through onDismiss; a null listener just closes the dialog.
        findViewById(R.id.tv_leave).setOnClickListener(v -> {onLeaveClick(listener,v);});
        findViewById(R.id.iv_claim).setOnClickListener(v -> {onActionClick(listener,v);});

        // Turns the dialog's show event into DialogStateListener.onShow.
        addOnShowListener(dialog -> {notifyShow(listener, dialog);});
        closeIcon.setOnClickListener(this::onCloseClick);
        // The ad is requested at a fixed 271dp width converted to pixels, for example 813px at
        // density 3.
        NativeAdManager.getInstance().loadAd(getActivity(), ConvertUtils.dp2px(271.0F), new NativeAdManager.NativeAdCallback() {
            @Override
            public void onDislike(int code) {
                // The alive check keeps a late callback from touching views after the host
                // activity is finishing or destroyed.
                if (ActivityUtils.isActivityAlive(getActivity())) {
                    cardContainer.removeAllViews();
                    closeIcon.setVisibility(View.GONE);
                }
            }

            @Override
            public void onError() {
            }

            @Override
            public void onAdLoaded(View config) {
                // A null ad view is ignored like a dead activity, which leaves the card as it was.
                if (!ActivityUtils.isActivityAlive(getActivity()) || config == null) {
                    return;
                }

                if (config.getParent() != null) {
                    ((ViewGroup) config.getParent()).removeAllViews();
                }

                cardContainer.removeAllViews();
                cardContainer.addView(config);
                // The close icon shows only while an ad is in the card; onDislike and onCloseClick
                // hide it again.
                closeIcon.setVisibility(View.VISIBLE);
            }
        });
    }

    private void startAnimations() {
        // Grows from 1.0 to 1.1 around the view's centre in 350ms and shrinks back on reverse, so
        // one full pulse lasts 700ms and repeats without end.
        ScaleAnimation scale = new ScaleAnimation(1f, 1.1f, 1f, 1.1f,
                Animation.RELATIVE_TO_SELF, 0.5f, Animation.RELATIVE_TO_SELF, 0.5f);
        scale.setDuration(350);
        scale.setRepeatMode(Animation.REVERSE);
        scale.setRepeatCount(Animation.INFINITE);
        adContainer.startAnimation(scale);
        // One full turn every 8000ms; the linear interpolator keeps the speed constant between
        // repeats.
        RotateAnimation rotate = new RotateAnimation(0f, 360f, Animation.RELATIVE_TO_SELF, 0.5f, Animation.RELATIVE_TO_SELF, 0.5f);
        rotate.setDuration(8000);
        rotate.setInterpolator(new LinearInterpolator());
        rotate.setRepeatCount(Animation.INFINITE);
        rotateImage.startAnimation(rotate);
    }

    private void onLeaveClick(DialogStateListener listener, View view) {
        dismiss();
        if (listener != null) {
            listener.onLeave();
        }
    }

    private void onActionClick(DialogStateListener listener, View view) {
        dismiss();
        if (listener != null) {
            listener.onDismiss();
        }
    }

    /**
     * Removes only the ad card and its close icon; the dialog itself stays open.
     */
    private void onCloseClick(View view) {
        if (ActivityUtils.isActivityAlive(getActivity())) {
            cardContainer.removeAllViews();
            closeIcon.setVisibility(View.GONE);
        }
    }

    /**
     * Static adapter for the show listener; with a null listener nothing is reported.
     */
    private static void notifyShow(DialogStateListener listener, BaseDialog dialog) {
        if (listener != null) {
            listener.onShow();
        }
    }
}
