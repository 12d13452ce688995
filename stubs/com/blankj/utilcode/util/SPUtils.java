// Stand-in for blankj AndroidUtilCode SPUtils: the default preferences file on the real SharedPreferences.
package com.blankj.utilcode.util;

import android.content.Context;
import android.content.SharedPreferences;

public final class SPUtils {
    private static SPUtils instance;
    private final SharedPreferences sp;

    private SPUtils(SharedPreferences sp) {
        this.sp = sp;
    }

    public static synchronized SPUtils getInstance() {
        if (instance == null) instance = new SPUtils(Utils.getApp().getSharedPreferences("spUtils", Context.MODE_PRIVATE));
        return instance;
    }

    public void put(String key, String value) { put(key, value, false); }
    public void put(String key, String value, boolean commit) { done(sp.edit().putString(key, value), commit); }
    public void put(String key, boolean value) { put(key, value, false); }
    public void put(String key, boolean value, boolean commit) { done(sp.edit().putBoolean(key, value), commit); }
    public void put(String key, int value) { done(sp.edit().putInt(key, value), false); }
    public void put(String key, long value) { done(sp.edit().putLong(key, value), false); }

    public String getString(String key, String def) { return sp.getString(key, def); }
    public boolean getBoolean(String key) { return sp.getBoolean(key, false); }
    public boolean getBoolean(String key, boolean def) { return sp.getBoolean(key, def); }
    public int getInt(String key, int def) { return sp.getInt(key, def); }
    public long getLong(String key) { return sp.getLong(key, -1L); }

    private static void done(SharedPreferences.Editor e, boolean commit) {
        if (commit) e.commit(); else e.apply();
    }
}
