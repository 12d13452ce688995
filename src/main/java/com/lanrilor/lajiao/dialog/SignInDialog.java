/*
 * Centered sign-in dialog with a day-progress view and a button whose text depends on whether
 * TaskService reports the user as signed in. It also shows a reward line taken from TaskService's
 * sign-in list, chosen by signDay. signDay comes from the constructor and round-trips through
 * saved state, although a restored dialog is dismissed in onCreate right after reading it. For a
 * user who is not an old user, the progress view is also given a new-user flag and money amount.
 */
package com.lanrilor.lajiao.dialog;

import android.content.Context;
import android.os.Bundle;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.aliyun.svideo.common.utils.image.ImageLoaderImpl;
import com.aliyun.svideo.common.utils.image.ImageLoaderOptions;
import com.luck.picture.lib.R;
import com.dorbero.base.mei.BaseApplication;
import com.dorbero.base.mei.base.BaseDialogFragment;
import com.dorbero.base.mei.widget.ZoomImageView;
import com.lanrilor.lajiao.entity.SignInEntity;
import com.lanrilor.lajiao.widget.SignInView;

import app.task.TaskService;
import app.task.UserManager;

import java.util.List;

public class SignInDialog extends BaseDialogFragment {

    private ZoomImageView coverImage;
    private SignInView signInView;
    /**
     * Number of signed days; 0 selects the first list entry as tomorrow's reward, and n selects
     * entry n-1.
     */
    private int signDay = 0;
    private TextView rewardText;
    private TextView signButton;

    private OnSignInCloseListener listener;

    public SignInDialog() {
        super(BaseApplication.context, R.style.DialogStyle,
                ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT,
                Gravity.CENTER, 0,
                true, true, true, 0.6f);
    }

    /**
     * isSign is captured when the view is built. The listener hears onClose only when the user had
     * not signed in, and the dialog dismisses either way.
     */
    private void onSignInClick(boolean isSign, View view) {
        if (!isSign) {
            if (listener != null) {
                listener.onClose();
            }
        }
        dismiss();
    }

    @Override
    public void initView() {
        super.initView();
        // Only the width is forced here; centering comes from the constructor's gravity.
        WindowManager.LayoutParams params = getDialog().getWindow().getAttributes();
        params.width = WindowManager.LayoutParams.MATCH_PARENT;
        getDialog().getWindow().setAttributes(params);

        coverImage = getView().findViewById(2131362287);
        signInView = getView().findViewById(2131363427);
        rewardText = getView().findViewById(2131364284);

        // A user who is not an old user gets the new-user mode and the money amount from
        // TaskService.
        if (!UserManager.getInstance().isOldUser()) {
            signInView.setNewUser(true);
            signInView.setStrMoney(TaskService.getInstance().getNewUserMoney(getContext()));
        }

        new ImageLoaderImpl().loadImage(
                getContext(),
                "http://media.example/ic_sign_in_bg.png",
                new ImageLoaderOptions.Builder().thumbnail(0.5f).build()
        ).into(coverImage);
        getView().findViewById(2131362296).setOnClickListener(this::onCloseClick);
        getView().findViewById(2131364370).setOnClickListener(this::onBackClick);
        signButton = getView().findViewById(2131364152);
        // Read once, so a later change in sign-in state is not reflected in the button or its
        // handler.
        boolean isSign = TaskService.getInstance().isSignedIn();
        signButton.setOnClickListener(view -> onSignInClick(isSign, view));
        if (isSign) {
            signButton.setText("已签到");
        } else {
            // The coin text is shown only when the user has not signed in yet.
            signButton.setText(getString(2131886971, TaskService.getInstance().getSignInCoin()));
        }
        signInView.setSignInDay(signDay);
        List<SignInEntity> list = TaskService.getInstance().getSignInList(getContext());
        // For positive signDay the size check keeps index signDay - 1 valid. For example, with 7
        // entries and signDay 3 the text uses entry 2; with signDay 8 nothing is set and the
        // layout's own text remains.
        if (list != null && !list.isEmpty() && list.size() >= signDay) {
            if (signDay == 0) {
                rewardText.setText("明日签到+" + list.get(0).localCoinNumber + "金币");
            } else {
                // Shows entry signDay - 1, the reward for the day just signed.
                rewardText.setText("签到成功+" + list.get(signDay - 1).localCoinNumber + "金币");
            }
        }
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Restores signDay written by onSaveInstanceState, then closes, since the listener is not
        // restored.
        if (savedInstanceState != null) {
            if (savedInstanceState.containsKey("sign_day")) {
                signDay = savedInstanceState.getInt("sign_day");
            }
            dismissAllowingStateLoss();
        }
    }

    public SignInDialog(@NonNull Context context, int signDay, OnSignInCloseListener listener) {
        super(context, R.style.DialogStyle,
                ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT,
                Gravity.CENTER, 0,
                true, true, true, 0.6f);
        this.signDay = signDay;
        this.listener = listener;
    }

    private void onCloseClick(View view) {
        dismiss();
    }

    /**
     * Same effect as onCloseClick; neither one notifies the listener.
     */
    private void onBackClick(View view) {
        dismiss();
    }

    @Override
    public int getLayoutId() {
        return 2131558524;
    }

    @Override
    public void onSaveInstanceState(@NonNull Bundle outState) {
        super.onSaveInstanceState(outState);
        // Saved under the same "sign_day" key that onCreate reads.
        outState.putInt("sign_day", signDay);
    }

    public interface OnSignInCloseListener {
        void onClose();
    }
}
