// Stand-in for AnyLayer (per.goweii.anylayer.Layer), renamed into com.lanrilor.lajiao.widget.anylayer: a layer shown in a
// real Dialog; its view is made on the first show, when the initialize listener runs once.
package com.lanrilor.lajiao.widget.anylayer;

import android.app.Dialog;
import android.content.Context;
import android.view.View;

public abstract class Layer {
    public interface OnInitializeListener {
        void onInitialize(Layer layer);
    }

    protected final Context context;
    protected Dialog dialog;
    protected View view;
    private OnInitializeListener initializeListener;

    protected Layer(Context context) {
        this.context = context;
    }

    protected void setOnInitializeListener(OnInitializeListener listener) {
        initializeListener = listener;
    }

    /** Makes the dialog and its view. */
    protected abstract Dialog createDialog();

    public void show() {
        if (dialog == null) {
            // This stub hosts the layer in an android.app.Dialog, whereas AnyLayer adds the
            // layer's view into the activity's decor view.
            dialog = createDialog();
            if (initializeListener != null) initializeListener.onInitialize(this);
        }
        if (!dialog.isShowing()) dialog.show();
    }

    public void dismiss() {
        if (dialog != null && dialog.isShowing()) dialog.dismiss();
    }

    /** The view with this id in the layer, or null before the first show. */
    public View getView(int id) {
        return view == null ? null : view.findViewById(id);
    }

    public View requireView(int id) {
        View v = getView(id);
        if (v == null) throw new IllegalStateException("No view with id 0x" + Integer.toHexString(id) + " in the layer");
        return v;
    }
}
