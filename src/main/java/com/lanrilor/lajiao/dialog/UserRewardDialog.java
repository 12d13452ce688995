/*
 * Sets a coin message and a title on two text views in initView from values given to the
 * constructor. A re-created dialog dismisses itself because those values are not saved.
 */
package com.lanrilor.lajiao.dialog;

import android.content.Context;
import android.os.Bundle;
import android.view.Gravity;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.blankj.utilcode.util.StringUtils;
import com.luck.picture.lib.R;
import com.dorbero.base.mei.BaseApplication;
import com.dorbero.base.mei.base.BaseDialogFragment;

/**
 * Centered dialog showing coins won; the title falls back to a fixed text when rewardTitle is
 * empty per StringUtils.isEmpty.
 */
public class UserRewardDialog extends BaseDialogFragment {

    private TextView coinsText;
    private TextView titleText;

    private String rewardTitle;
    private int coinCount;

    /**
     * Re-creation path that passes only the context, so the base defaults apply instead of the
     * other constructor's style. coinCount stays 0 and rewardTitle null, so the title falls back.
     */
    public UserRewardDialog() {
        super(BaseApplication.context);
    }

    @Override
    public void initView() {
        super.initView();
        titleText = getView().findViewById(2131364302);
        coinsText = getView().findViewById(2131364181);
        // The count follows a fixed prefix and a line break; for example, 50 gives a second line
        // ending "+50".
        coinsText.setText("恭喜你获得\n金币+" + coinCount);
        titleText.setText(StringUtils.isEmpty(rewardTitle) ? "获得奖励" : rewardTitle);
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        if (savedInstanceState != null) {
            dismissAllowingStateLoss();
        }
    }

    /**
     * A dim amount of 1.0 darkens the background fully, unlike the 0.6 the other dialogs here use.
     */
    public UserRewardDialog(@NonNull Context context, String rewardTitle, int coinCount) {
        super(context, R.style.DialogStyle,
                ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT,
                Gravity.CENTER, 0, true, true, true, 1.0f);
        this.coinCount = coinCount;
        this.rewardTitle = rewardTitle;
    }

    @Override
    public int getLayoutId() {
        return 2131558530;
    }

    @Override
    public void onSaveInstanceState(@NonNull Bundle outState) {
        super.onSaveInstanceState(outState);
    }
}
