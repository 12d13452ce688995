// Stand-in for PictureSelector v3 (com.luck.picture.lib.basic.PictureSelectionPreviewModel): shows chosen
// media full screen, one at a time, with an optional delete button.
package com.luck.picture.lib.basic;

import android.app.Dialog;
import android.content.Context;
import android.graphics.BitmapFactory;
import android.view.Gravity;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageButton;
import android.widget.ImageView;

import com.luck.picture.lib.engine.ImageEngine;
import com.luck.picture.lib.entity.LocalMedia;
import com.luck.picture.lib.interfaces.OnExternalPreviewEventListener;
import com.luck.picture.lib.style.PictureSelectorStyle;

import java.util.ArrayList;
import java.util.List;

public class PictureSelectionPreviewModel {
    private final Context context;
    private ImageEngine imageEngine;
    /**
     * Kept but never read in this stub; PictureSelector's preview screen takes its look from this
     * style.
     */
    private PictureSelectorStyle style;
    private boolean fullScreen;
    private OnExternalPreviewEventListener listener;

    PictureSelectionPreviewModel(Context context) {
        this.context = context;
    }

    public PictureSelectionPreviewModel setImageEngine(ImageEngine imageEngine) {
        this.imageEngine = imageEngine;
        return this;
    }

    public PictureSelectionPreviewModel setSelectorUIStyle(PictureSelectorStyle style) {
        this.style = style;
        return this;
    }

    public PictureSelectionPreviewModel isPreviewFullScreenMode(boolean fullScreen) {
        this.fullScreen = fullScreen;
        return this;
    }

    public PictureSelectionPreviewModel setExternalPreviewEventListener(OnExternalPreviewEventListener listener) {
        this.listener = listener;
        return this;
    }

    /** Shows the item at position; a tap closes the preview, delete removes the shown item. */
    public void startActivityPreview(int position, boolean isDisplayDelete, List<LocalMedia> list) {
        List<LocalMedia> items = new ArrayList<>(list);
        if (items.isEmpty()) {
            return;
        }
        int[] current = {Math.max(0, Math.min(position, items.size() - 1))};
        Dialog dialog = new Dialog(context, fullScreen
                ? android.R.style.Theme_Black_NoTitleBar_Fullscreen : android.R.style.Theme_Black_NoTitleBar);
        // There is no swiping between items here, only delete moves to another; PictureSelector's
        // preview pages through the list.
        FrameLayout root = new FrameLayout(context);
        ImageView image = new ImageView(context);
        image.setScaleType(ImageView.ScaleType.FIT_CENTER);
        Runnable show = () -> {
            String path = items.get(current[0]).getAvailablePath();
            if (imageEngine != null) {
                imageEngine.loadImage(context, path, image);
            } else {
                // Videos get no player in this stub, and this decode gives null for a video file;
                // PictureSelector's preview plays video items.
                image.setImageBitmap(BitmapFactory.decodeFile(path));
            }
        };
        show.run();
        image.setOnClickListener(v -> dialog.dismiss());
        image.setOnLongClickListener(v -> listener != null && listener.onLongPressDownload(items.get(current[0])));
        root.addView(image, new FrameLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));
        if (isDisplayDelete) {
            ImageButton delete = new ImageButton(context);
            delete.setImageResource(android.R.drawable.ic_menu_delete);
            delete.setOnClickListener(v -> {
                int removed = current[0];
                items.remove(removed);
                if (listener != null) {
                    listener.onPreviewDelete(removed);
                }
                if (items.isEmpty()) {
                    dialog.dismiss();
                } else {
                    current[0] = Math.min(removed, items.size() - 1);
                    show.run();
                }
            });
            root.addView(delete, new FrameLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT,
                    ViewGroup.LayoutParams.WRAP_CONTENT, Gravity.TOP | Gravity.END));
        }
        dialog.setContentView(root);
        dialog.show();
    }
}
