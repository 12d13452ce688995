/*
 * Shows a modal dialog naming a task with its cover image and a spinning decoration. Its enter
 * button opens TaskActivity and closes the dialog. The cover loads through Glide with a centre
 * crop, and the spin starts 200ms after construction and is cleared in dismiss.
 */
package com.lanrilor.lajiao.dialog;

import android.app.Activity;
import android.content.Intent;
import android.view.View;
import android.view.animation.Animation;
import android.view.animation.LinearInterpolator;
import android.view.animation.RotateAnimation;
import android.widget.ImageView;
import android.widget.TextView;

import com.blankj.utilcode.util.ActivityUtils;
import com.bumptech.glide.Glide;
import com.lanrilor.lajiao.R;
import com.lanrilor.lajiao.activity.TaskActivity;

/**
 *  任务进入
 */
public final class TaskEntryDialog extends BaseDialog.Builder<TaskEntryDialog> {

    private ImageView spinImage;
    private TextView enterText;
    private ImageView closeIcon;
    private TextView nameText;
    private ImageView coverImage;

    public TaskEntryDialog(Activity activity, String name, String cover) {
        super(activity);
        setWidth(-1);
        setContentView(2131558512);
        setAnimStyle(2131951914);
        setCanceledOnTouchOutside(false);
        setCancelable(false);
        spinImage = (ImageView) findViewById(R.id.appCompatImageView9);
        enterText = (TextView) findViewById(2131364178);
        closeIcon = (ImageView) findViewById(R.id.iv_close);
        nameText = (TextView) findViewById(R.id.tv_name);
        coverImage = (ImageView) findViewById(R.id.task_iv_cover);

        nameText.setText(name);
        // Glide.with(activity) ties the image load to that activity's lifecycle.
        Glide.with(activity).load(cover).centerCrop().into(coverImage);

        enterText.setOnClickListener(view -> {openTaskActivity(activity,view);});
        postDelayed(this::startSpin, 200L);
        closeIcon.setOnClickListener(this::onCloseClick);
    }

    private void openTaskActivity(Activity activity, View view) {
        // Skips the launch when TaskActivity is already on top. Otherwise CLEAR_TOP with
        // SINGLE_TOP reuses an instance already lower in the stack, removing the activities above
        // it instead of adding a duplicate.
        if (!(ActivityUtils.getTopActivity() instanceof TaskActivity)) {
            Intent intent = new Intent(activity, TaskActivity.class);
            intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP |
                    Intent.FLAG_ACTIVITY_SINGLE_TOP);
            startActivity(intent);
        }

        // Dismisses whether or not an activity was started.
        dismiss();
    }

    private void startSpin() {
        RotateAnimation rotate = new RotateAnimation(0f, 360f, Animation.RELATIVE_TO_SELF, 0.5f, Animation.RELATIVE_TO_SELF, 0.5f);
        rotate.setDuration(8000L);
        rotate.setInterpolator(new LinearInterpolator());
        rotate.setRepeatCount(Animation.INFINITE);
        spinImage.startAnimation(rotate);
    }

    @Override
    public void dismiss() {
        super.dismiss();
        // The rotation repeats forever, so it is cleared here; the checks clear only a view that
        // still holds an animation.
        if (spinImage != null && spinImage.getAnimation() != null) {
            spinImage.clearAnimation();
        }
        if (enterText != null && enterText.getAnimation() != null) {
            enterText.clearAnimation();
        }
    }

    private void onCloseClick(View view) {
        dismiss();
    }
}
