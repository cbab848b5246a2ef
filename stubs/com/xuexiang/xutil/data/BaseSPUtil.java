// Stand-in for XUtil (com.xuexiang:XUtil, JitPack only): BaseSPUtil, a SharedPreferences-backed
// settings store that subclasses read and write through typed getters and putters.
package com.xuexiang.xutil.data;

import android.content.Context;
import android.content.SharedPreferences;

public class BaseSPUtil {
    private final SharedPreferences sp;

    public BaseSPUtil(Context context) {
        sp = context.getSharedPreferences(context.getPackageName() + "_preferences", Context.MODE_PRIVATE);
    }

    public String getString(String key, String defValue) {
        return sp.getString(key, defValue);
    }

    public boolean putString(String key, String value) {
        return sp.edit().putString(key, value).commit();
    }

    public int getInt(String key, int defValue) {
        return sp.getInt(key, defValue);
    }

    public boolean putInt(String key, int value) {
        return sp.edit().putInt(key, value).commit();
    }
}
