// Stand-in for blankj AndroidUtilCode (obfuscated x1_2): an id unique to this installation, kept in SharedPreferences.
package com.blankj.utilcode.util;

import android.content.Context;
import android.content.SharedPreferences;

import java.util.UUID;

public final class x1_2 {
    private x1_2() {
    }

    public static synchronized String a() {
        SharedPreferences sp = Utils.getApp().getSharedPreferences("utilcode", Context.MODE_PRIVATE);
        String id = sp.getString("KEY_UDID", null);
        if (id == null) {
            id = UUID.randomUUID().toString().replace("-", "");
            sp.edit().putString("KEY_UDID", id).apply();
        }
        return id;
    }
}
