// Stand-in for AnyLayer (per.goweii.anylayer.dialog.DialogLayer), renamed into com.lanrilor.lajiao.widget.anylayer.dialog:
// the content layout in a centred, dimmed Dialog.
package com.lanrilor.lajiao.widget.anylayer.dialog;

import android.app.Dialog;
import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.view.LayoutInflater;
import android.view.Window;

import com.lanrilor.lajiao.widget.anylayer.Layer;

public class DialogLayer extends Layer {
    public enum AnimStyle {
        ALPHA
    }

    private int contentLayout;
    private AnimStyle animStyle;

    public DialogLayer(Context context) {
        super(context);
    }

    public DialogLayer contentView(int layoutId) {
        contentLayout = layoutId;
        return this;
    }

    public DialogLayer animStyle(AnimStyle style) {
        animStyle = style;
        return this;
    }

    public DialogLayer onInitialize(OnInitializeListener listener) {
        setOnInitializeListener(listener);
        return this;
    }

    @Override
    protected Dialog createDialog() {
        // AnyLayer draws its layer as a view inside the activity's window; this shows the layout
        // in a separate framework Dialog instead.
        Dialog d = new Dialog(context);
        d.requestWindowFeature(Window.FEATURE_NO_TITLE);
        view = LayoutInflater.from(context).inflate(contentLayout, null, false);
        d.setContentView(view);
        Window w = d.getWindow();
        if (w != null) {
            w.setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
            // ALPHA: the layer fades in and out.
            if (animStyle == AnimStyle.ALPHA) w.setWindowAnimations(android.R.style.Animation_Toast);
        }
        return d;
    }
}
