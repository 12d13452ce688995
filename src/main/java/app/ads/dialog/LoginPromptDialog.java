/*
 * Shows a prompt with a remotely loaded reward image. A confirm button calls
 * RewardListener.onConfirm when a listener was given and then dismisses, and a dismiss icon only
 * closes the dialog.
 */
package app.ads.dialog;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;

import com.aliyun.svideo.common.utils.image.ImageLoaderImpl;
import com.aliyun.svideo.common.utils.image.ImageLoaderOptions;
import com.lanrilor.lajiao.R;

import base.BaseDialog2;

public class LoginPromptDialog extends BaseDialog2 {
    public LoginPromptDialog(Context context, RewardListener rewardListener) {
       super(context);
        View view = LayoutInflater.from(context).inflate(R.layout.lj_dialog_login_prompt, null);
        setContentView(view);
        ImageView ivReward = view.findViewById(R.id.iv_reward);
        // The image is requested from a fixed remote address during construction, before the
        // dialog is shown, with a 0.5 thumbnail option passed through ImageLoaderOptions.
        new ImageLoaderImpl().loadImage(getContext(),"http://assets.example/ic_new_novices_reward.png",new ImageLoaderOptions.Builder().thumbnail(0.5f).build()).into(ivReward);
        view.findViewById(R.id.tv_confirm).setOnClickListener(v -> onConfirmClick(rewardListener, v));
        view.findViewById(R.id.iv_dismiss).setOnClickListener(v -> onDismissClick(v));

    }

    private void onConfirmClick(RewardListener rewardListener, View v) {
        // A null listener is allowed; the dialog still closes.
        if (rewardListener != null) {
            rewardListener.onConfirm();
        }
        dismiss();

    }

    public interface RewardListener {
        void onConfirm();
    }

    private void onDismissClick(View v) {
        dismiss();
    }
}
