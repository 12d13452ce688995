/*
 * Bottom share sheet that sends a link with a title and description to WeChat chat, WeChat moments
 * or QQ, copies it to the clipboard, or passes a report request to a listener. A click on a share
 * row records shareType and asks MediaPermissionRequester for confirmation. The confirm callback
 * loads an image from shareUrl with Glide, scales it, writes it as a PNG to the app cache, then
 * shares that file through SocialUtil. Row clicks reach onClick only after ButterKnife.bind in
 * initView, which also sets the title and confirmDialog that the share path reads.
 */
package com.lanrilor.lajiao.dialog;

import android.animation.AnimatorSet;
import android.animation.ObjectAnimator;
import android.content.Context;
import android.graphics.Bitmap;
import android.os.Bundle;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.blankj.utilcode.util.ClipboardUtils;
import com.blankj.utilcode.util.ImageUtils;
import com.blankj.utilcode.util.StringUtils;
import com.blankj.utilcode.util.ToastUtils;
import com.blankj.utilcode.util.PathUtils;
import com.bumptech.glide.Glide;
import com.bumptech.glide.request.target.CustomTarget;
import com.luck.picture.lib.R;
import com.dorbero.base.mei.BaseApplication;
import com.dorbero.base.mei.base.BaseDialogFragment;
import com.lanrilor.lajiao.utils.SocialUtil;
import com.lanrilor.lajiao.widget.video.IconFontTextView;

import app.media.MediaPermissionRequester;

import app.remote.ResourceHelper;

import transition.ResourceTransition;

import java.io.File;

import net.arvin.socialhelper.callback.SocialShareCallback;
import net.arvin.socialhelper.entities.QQShareEntity;
import net.arvin.socialhelper.entities.ShareEntity;
import net.arvin.socialhelper.entities.WXShareEntity;

public class ShareDialog extends BaseDialogFragment {
    @BindView(R.id.iv_wechat)
    IconFontTextView ivWechat;
    @BindView(R.id.layout_wechat)
    LinearLayout layoutWechat;
    @BindView(R.id.iv_wechat_friend)
    IconFontTextView ivWechatFriend;
    @BindView(R.id.layout_wechat_friend)
    LinearLayout layoutWechatFriend;
    @BindView(R.id.iv_qq)
    IconFontTextView ivQq;
    @BindView(R.id.layout_qq)
    LinearLayout layoutQq;
    @BindView(R.id.iv_copy)
    IconFontTextView ivCopy;
    @BindView(R.id.layout_copy)
    LinearLayout layoutCopy;
    @BindView(R.id.iv_report)
    IconFontTextView ivReport;
    @BindView(R.id.layout_report)
    LinearLayout layoutReport;
    @BindView(R.id.tv_share)
    TextView tvShare;

    /**
     * Filled from the app name resource in initView and used as the share title for both WeChat
     * and QQ.
     */
    private String title;
    /**
     * Created in initView; showShareConfirm would throw NullPointerException if it ran earlier.
     */
    private MediaPermissionRequester confirmDialog;

    public interface OnReportListener {
        void onReport();
    }

    /**
     * Empty defaults let startsWith and the clipboard text work when the no-argument constructor
     * is used.
     */
    private String shareUrl = "";
    private String shareDescription = "";
    // 1 and 2: WeChat (2 shares to moments), 4: QQ
    private int shareType = 0;

    /**
     * Optional; when null, a report click only dismisses the sheet.
     */
    private OnReportListener reportListener;

    /**
     * Same window setup as the four-argument constructor: full width, wrap height, bottom gravity
     * and 0.6 dim. However, shareUrl stays empty, so a confirmed share loads nothing and copy
     * yields only the fixed prefix.
     */
    public ShareDialog() {
        super(BaseApplication.context,
                R.style.DialogStyle,
                ViewGroup.LayoutParams.MATCH_PARENT,
                ViewGroup.LayoutParams.WRAP_CONTENT,
                Gravity.BOTTOM,
                0, true, true, true, 0.6f);
    }

    @Override
    public void initView() {
        super.initView();
        // Forces full width and bottom gravity on the window after the base setup; relies on
        // getDialog() being non-null here.
        WindowManager.LayoutParams params = getDialog().getWindow().getAttributes();
        params.width = WindowManager.LayoutParams.MATCH_PARENT;
        params.gravity = Gravity.BOTTOM;
        getDialog().getWindow().setAttributes(params);
        // Binds the fields and row click listeners through ShareDialog_ViewBinding; the five icon
        // views must be bound before animateIcon uses them.
        ButterKnife.bind(this, getView());
        animateIcon(ivWechat);
        animateIcon(ivWechatFriend);
        animateIcon(ivQq);
        animateIcon(ivCopy);
        animateIcon(ivReport);
        title = ResourceHelper.getString(com.qq.e.R.string.app_name);
        confirmDialog = new MediaPermissionRequester();
    }

    private void showShareConfirm() {
        // The two string resources are the prompt texts, and onShareConfirmed is the callback;
        // nothing else in this class starts a share.
        confirmDialog.requestPermission(getActivity(),
                StringUtils.getString(2131886160),
                StringUtils.getString(2131886159),
                this::onShareConfirmed);
    }

    /**
     * Wobbles an icon once. After a 400 ms delay it turns to 45 degrees over 250 ms, swings to -45
     * over 500 ms, then returns to 0 over 250 ms, ending level 1400 ms after the call.
     */
    private void animateIcon(View view) {
        ObjectAnimator animator1 = ObjectAnimator.ofFloat(view, View.ROTATION, 0f, 45f);
        animator1.setDuration(250);
        animator1.setStartDelay(400);
        ObjectAnimator animator2 = ObjectAnimator.ofFloat(view, View.ROTATION, 45f, -45f);
        animator2.setDuration(500);
        ObjectAnimator animator3 = ObjectAnimator.ofFloat(view, View.ROTATION, -45f, 0f);
        animator3.setDuration(250);
        AnimatorSet animatorSet = new AnimatorSet();
        animatorSet.playSequentially(animator1, animator2, animator3);
        animatorSet.start();
    }

    @OnClick
    @Override
    public void onClick(View v) {
        // Cases match the row ids that ShareDialog_ViewBinding routes here. Share rows only record
        // a target and wait for confirmation, while copy and report finish at once. For example,
        // the second row sets shareType 2, which shareImage turns into a moments share.
        switch (v.getId()) {
            case 2131363071:
                shareType = 1;
                showShareConfirm();
                break;
            case 2131363072:
                shareType = 2;
                showShareConfirm();
                break;
            case 2131363060:
                shareType = 4;
                showShareConfirm();
                break;
            case 2131363047:
                // Copies a fixed prefix followed by shareUrl; with an empty shareUrl only the
                // prefix is copied.
                ClipboardUtils.copyText("la椒极速版：看视频，秒提现 " + shareUrl);
                ToastUtils.showShort("复制成功");
                // dismissAllowingStateLoss avoids the IllegalStateException that dismiss throws
                // once state has been saved.
                dismissAllowingStateLoss();
                break;
            case 2131363064:
                if (reportListener != null) {
                    reportListener.onReport();
                }
                dismissAllowingStateLoss();
                break;
        }
    }

    private void onShareConfirmed() {
        downloadCoverAndShare();
    }

    private void downloadCoverAndShare() {
        // Only http and https URLs are loaded. Any other shareUrl, including the empty default,
        // ends the flow with no share and no message.
        if (shareUrl.startsWith("http://") || shareUrl.startsWith("https://")) {
            // The bitmap is requested from the same URL that is shared as the link.
            Glide.with(getActivity())
                    .asBitmap()
                    .load(shareUrl)
                    .into(new CustomTarget<Bitmap>() {
                        @Override
                        public void onResourceReady(@NonNull Bitmap resource, @Nullable ResourceTransition<? super Bitmap> transition) {
                            // Scales to exactly 400 by 400 pixels whatever the source aspect
                            // ratio, so a 1080x1920 image becomes square.
                            Bitmap thumbnail = ImageUtils.scale(resource,
                                    400,
                                    400);
                            // The file name is fixed, so each share overwrites the previous cover
                            // in the external app cache.
                            String path = PathUtils.getExternalAppCachePath() + File.separator + "cover" + ".png";
                            ImageUtils.save(thumbnail,
                                    path,
                                    Bitmap.CompressFormat.PNG);
                            shareImage(path);
                        }
                    });
        }
    }

    private void shareImage(String imagePath) {
        // Types 1 and 2 go to WeChat, with type 2 passed as true to createWebPageInfo for moments.
        // The only other value onClick sets before a confirm is 4, which goes to QQ.
        if (shareType == 1 || shareType == 2) {
            ShareEntity entity = WXShareEntity.createWebPageInfo(shareType == 2, shareUrl, imagePath, title, shareDescription);
            SocialUtil.INSTANCE.socialHelper.shareWX(
                    getActivity(),
                    entity,
                    new SocialShareCallback() {
                        @Override
                        public void shareSuccess(int type) {
                            // Success shows a string resource and closes the sheet; an error only
                            // shows its message, leaving the sheet open.
                            ToastUtils.showShort(2131886551);
                            dismissAllowingStateLoss();
                        }

                        @Override
                        public void socialError(String msg) {
                            ToastUtils.showShort(msg);
                        }
                    });
        } else {
            SocialUtil.INSTANCE.socialHelper.shareQQ(
                    getActivity(),
                    QQShareEntity.createImageTextInfo(title, shareUrl, imagePath, shareDescription, ""),
                    new SocialShareCallback() {
                        @Override
                        public void shareSuccess(int type) {
                            ToastUtils.showShort(2131886551);
                            dismissAllowingStateLoss();
                        }

                        @Override
                        public void socialError(String msg) {
                            ToastUtils.showShort(msg);
                        }
                    }
            );
        }
    }

    @Override
    public void onViewStateRestored(@Nullable Bundle savedInstanceState) {
        super.onViewStateRestored(savedInstanceState);
        // A restored instance has lost its constructor arguments, so it closes rather than show
        // empty share data.
        if (savedInstanceState != null) {
            dismissAllowingStateLoss();
        }
    }

    public ShareDialog(@NonNull Context context, String shareUrl, String shareDescription, OnReportListener reportListener) {
        // Delegates to the full constructor with the same styling values as the no-argument one,
        // then stores the share data and listener.
        this(context, R.style.DialogStyle, ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT, Gravity.BOTTOM, 0, true, true, true, 0.6f);
        this.shareUrl = shareUrl;
        this.shareDescription = shareDescription;
        this.reportListener = reportListener;
    }

    /**
     * Passes every window option to BaseDialogFragment unchanged; shareUrl and shareDescription
     * keep their empty defaults when this is called directly.
     */
    public ShareDialog(@NonNull Context context, int themeResId, int width, int height, int gravity, int style, boolean openDarkStatusBar, boolean dimEnabled, boolean cancelable, float dimAmount) {
        super(context, themeResId, width, height, gravity, style, openDarkStatusBar, dimEnabled, cancelable, dimAmount);
    }

    @Override
    public int getLayoutId() {
        return 2131558510;
    }

    @Override
    public void onSaveInstanceState(@NonNull Bundle outState) {
        super.onSaveInstanceState(outState);
    }
}
