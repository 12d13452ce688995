/*
 * BaseDialog spreads the platform Dialog's single show and dismiss listener slots into lists, so
 * many listeners each receive the BaseDialog itself. Its Builder collects the content view, width,
 * animation, dim and cancel settings. create() builds the dialog once and applies them. After
 * that, only content, cancelable, touch-outside and listener calls reach the live dialog.
 * showDialog creates and shows it unless the host activity is ending. The other helpers expose the
 * context the builder was made with.
 */
package com.lanrilor.lajiao.dialog;

import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.content.ContextWrapper;
import android.content.Intent;
import android.content.res.Resources;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.widget.FrameLayout;

import java.util.ArrayList;
import java.util.List;

/**
 * Dialog made by BaseDialog.Builder; it tells its show and dismiss listeners with itself.
 */
public class BaseDialog extends Dialog {

    public interface OnShowListener {
        void onShow(BaseDialog dialog);
    }

    public interface OnDismissListener {
        void onDismiss(BaseDialog dialog);
    }

    /**
     * Listeners are only ever added, never removed, and run in the order they were added.
     */
    private final List<OnShowListener> showListeners = new ArrayList<>();
    private final List<OnDismissListener> dismissListeners = new ArrayList<>();

    public BaseDialog(Context context) {
        super(context);
        // requestWindowFeature has to come before any content view is set. That holds here because
        // create sets the content after construction.
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        // This takes super's single slot. Calling setOnShowListener on this dialog afterwards
        // would replace the fan-out.
        super.setOnShowListener(d -> {
            // Iterating a copy lets a listener add another during the callback without a
            // ConcurrentModificationException. A listener added that way runs on the next show.
            for (OnShowListener l : new ArrayList<>(showListeners)) l.onShow(this);
        });
        super.setOnDismissListener(d -> {
            for (OnDismissListener l : new ArrayList<>(dismissListeners)) l.onDismiss(this);
        });
    }

    public void addOnShowListener(OnShowListener listener) {
        showListeners.add(listener);
    }

    public void addOnDismissListener(OnDismissListener listener) {
        dismissListeners.add(listener);
    }

    /**
     * Fluent builder for a dialog from a layout: subclasses set it up in their constructor and the
     * caller shows it with showDialog.
     */
    @SuppressWarnings("unchecked")
    public static class Builder<B extends Builder<?>> implements View.OnClickListener {
        private final Context context;
        private final Activity activity;
        /**
         * This stays null until create. Setters check it, so calls made after create go straight
         * to the dialog.
         */
        private BaseDialog dialog;
        private View contentView;
        /**
         * Only the width is configurable, and the height is always WRAP_CONTENT.
         */
        private int width = ViewGroup.LayoutParams.WRAP_CONTENT;
        /**
         * 0 means the window keeps its default animations.
         */
        private int animStyle;
        private boolean cancelable = true;
        private boolean canceledOnTouchOutside = true;
        private boolean backgroundDimEnabled = true;
        private final List<OnShowListener> showListeners = new ArrayList<>();
        private final List<OnDismissListener> dismissListeners = new ArrayList<>();

        public Builder(Context context) {
            this.context = context;
            Context c = context;
            // Unwraps wrappers such as a themed context until an Activity is found. It stops at a
            // context that is neither, which leaves activity null.
            while (!(c instanceof Activity) && c instanceof ContextWrapper) {
                c = ((ContextWrapper) c).getBaseContext();
            }
            this.activity = c instanceof Activity ? (Activity) c : null;
        }

        public B setContentView(int layoutId) {
            // Inflating against a throwaway FrameLayout gives the root its layout_* params without
            // attaching it anywhere.
            return setContentView(LayoutInflater.from(context).inflate(layoutId, new FrameLayout(context), false));
        }

        public B setContentView(View view) {
            contentView = view;
            if (dialog != null) dialog.setContentView(view);
            // The unchecked cast keeps chaining typed as the subclass. It holds only while each
            // subclass passes itself as B.
            return (B) this;
        }

        public B setWidth(int width) {
            // Width, animation style and dim are read only in create, so setting them after create
            // has no effect.
            this.width = width;
            return (B) this;
        }

        public B setAnimStyle(int animStyle) {
            this.animStyle = animStyle;
            return (B) this;
        }

        public B setCancelable(boolean cancelable) {
            this.cancelable = cancelable;
            if (dialog != null) dialog.setCancelable(cancelable);
            return (B) this;
        }

        public B setCanceledOnTouchOutside(boolean cancel) {
            this.canceledOnTouchOutside = cancel;
            if (dialog != null) dialog.setCanceledOnTouchOutside(cancel);
            return (B) this;
        }

        public B setBackgroundDimEnabled(boolean enabled) {
            this.backgroundDimEnabled = enabled;
            return (B) this;
        }

        public B addOnShowListener(OnShowListener listener) {
            // Before create, listeners wait here and are copied in create. After create, they go
            // straight to the dialog, so none are lost either way.
            if (dialog != null) dialog.addOnShowListener(listener); else showListeners.add(listener);
            return (B) this;
        }

        public B addOnDismissListener(OnDismissListener listener) {
            if (dialog != null) dialog.addOnDismissListener(listener); else dismissListeners.add(listener);
            return (B) this;
        }

        public B setOnClickListener(View... views) {
            // Routes the given views' clicks to this builder's onClick, which subclasses override.
            // The base version does nothing.
            for (View v : views) v.setOnClickListener(this);
            return (B) this;
        }

        @Override
        public void onClick(View view) {
        }

        public <V extends View> V findViewById(int id) {
            // Returns null until a content view has been set.
            return contentView == null ? null : contentView.findViewById(id);
        }

        public BaseDialog create() {
            // Only the first call builds the dialog. Later calls return the same one without
            // reapplying the width, animation or dim settings.
            if (dialog == null) {
                dialog = new BaseDialog(context);
                if (contentView != null) dialog.setContentView(contentView);
                dialog.setCancelable(cancelable);
                dialog.setCanceledOnTouchOutside(canceledOnTouchOutside);
                for (OnShowListener l : showListeners) dialog.addOnShowListener(l);
                for (OnDismissListener l : dismissListeners) dialog.addOnDismissListener(l);
                Window window = dialog.getWindow();
                if (window != null) {
                    // A transparent window background leaves only the content view's own drawing
                    // visible.
                    window.setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
                    // The window gets the chosen width and a height that wraps the content.
                    window.setLayout(width, ViewGroup.LayoutParams.WRAP_CONTENT);
                    if (animStyle != 0) window.setWindowAnimations(animStyle);
                    // Clearing FLAG_DIM_BEHIND removes the darkened backdrop behind the dialog.
                    if (!backgroundDimEnabled) window.clearFlags(WindowManager.LayoutParams.FLAG_DIM_BEHIND);
                }
            }
            return dialog;
        }

        // Nothing is shown over a finishing or destroyed activity.
        public void showDialog() {
            // Without a known activity the check is skipped and the dialog is shown anyway.
            if (activity != null && (activity.isFinishing() || activity.isDestroyed())) return;
            create().show();
        }

        public void dismiss() {
            // Does nothing before create or when the dialog is already hidden.
            if (dialog != null && dialog.isShowing()) dialog.dismiss();
        }

        public boolean isShowing() {
            return dialog != null && dialog.isShowing();
        }

        public void postDelayed(Runnable action, long delayMillis) {
            // Runs only once a content view exists. Without one, the action is dropped.
            if (contentView != null) contentView.postDelayed(action, delayMillis);
        }

        public Context getContext() {
            return context;
        }

        public Activity getActivity() {
            return activity;
        }

        public Resources getResources() {
            return context.getResources();
        }

        public String getString(int id) {
            return context.getString(id);
        }

        public <S> S getSystemService(Class<S> serviceClass) {
            return context.getSystemService(serviceClass);
        }

        public void startActivity(Intent intent) {
            // Starting an activity from a non-activity context needs NEW_TASK, otherwise the
            // platform throws an AndroidRuntimeException.
            if (activity == null) intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
            context.startActivity(intent);
        }
    }
}
