// Stand-in for AnyLayer (per.goweii.anylayer.AnyLayer), renamed into com.lanrilor.lajiao.widget.anylayer.
package com.lanrilor.lajiao.widget.anylayer;

import android.content.Context;

import com.lanrilor.lajiao.widget.anylayer.dialog.DialogLayer;

public final class AnyLayer {
    private AnyLayer() {
    }

    public static DialogLayer dialog(Context context) {
        return new DialogLayer(context);
    }
}
