/*
 * Shows a full-width dialog holding a native ad under an optional description. Tapping outside
 * does nothing, so the cancel button is the way out. The constructor starts the ad load at once.
 * The load callbacks write into the ad container, and the closed flag set by dismiss stops late
 * callbacks from changing it once the dialog is gone.
 */
package com.lanrilor.lajiao.dialog;

import android.app.Activity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.TextView;

import com.aliyun.player.aliyunlistplayer.R;
import com.blankj.utilcode.util.StringUtils;
import com.blankj.utilcode.util.ScreenUtils;
import com.blankj.utilcode.util.SizeUtils;
import ad.feed.NativeAdManager;

/**
 * 广告对话窗口
 */
public final class AdDialog extends BaseDialog.Builder<AdDialog> {

    /**
     * Set only in dismiss and read by the ad callbacks, which may arrive after the dialog has
     * closed.
     */
    private boolean closed = false;

    public AdDialog(Activity activity,String desc) {
        super(activity);
        setWidth(-1);
        setContentView(2131558517);
        setAnimStyle(2131952015);
        setCanceledOnTouchOutside(false);
        FrameLayout adContainer = (FrameLayout) findViewById(2131362181);
        findViewById(R.id.tv_cancel).setOnClickListener(this::onCancelClick);
        TextView desView = (TextView) findViewById(2131364130);

        // A null or empty desc keeps the text the layout already has.
        if(!StringUtils.isEmpty(desc)){
            desView.setText(desc);
        }

        // Screen width minus 80dp of margin; at density 3 a 1080px screen gives 1080 - 240 =
        // 840px.
        int adWidth = ScreenUtils.getScreenWidth() - SizeUtils.dp2px(80.0F);

        NativeAdManager.getInstance().loadAd(activity, adWidth, new NativeAdManager.NativeAdCallback() {
            @Override
            public void onDislike(int code) {
                if(!closed){
                    adContainer.removeAllViews();
                }
            }

            @Override
            public void onError() {
            }

            @Override
            public void onAdLoaded(View config) {
                if(closed){
                    return;
                }

                // A view can have only one parent, so an ad view still attached elsewhere is
                // detached first; addView would throw otherwise.
                if(config.getParent() != null){
                    ((ViewGroup) config.getParent()).removeAllViews();
                }

                adContainer.removeAllViews();
                adContainer.addView(config, 0);
                adContainer.setVisibility(View.VISIBLE);
            }
        });
    }

    @Override
    public void dismiss() {
        super.dismiss();
        closed = true;
    }

    private void onCancelClick(View view) {
        dismiss();
    }
}
