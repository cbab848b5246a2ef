// Stand-in for GSYVideoPlayer (com.shuyu:gsyVideoPlayer), not served by any registry: the helpers
// the app's players call (sizes, time text, foreground check, a boolean preference).
package com.shuyu.gsyvideoplayer.utils;

import android.app.Activity;
import android.content.Context;
import android.content.ContextWrapper;

import java.util.Locale;

public class CommonUtil {
    public static int dip2px(Context context, float dpValue) {
        return (int) (dpValue * context.getResources().getDisplayMetrics().density + 0.5f);
    }

    public static String stringForTime(int timeMs) {
        if (timeMs <= 0 || timeMs >= 24 * 60 * 60 * 1000) return "00:00";
        int totalSeconds = timeMs / 1000;
        int seconds = totalSeconds % 60;
        int minutes = (totalSeconds / 60) % 60;
        int hours = totalSeconds / 3600;
        return hours > 0 ? String.format(Locale.US, "%d:%02d:%02d", hours, minutes, seconds)
                : String.format(Locale.US, "%02d:%02d", minutes, seconds);
    }

    /** True while the context's activity is shown and not finishing. */
    public static boolean isForeground(Context context) {
        while (context instanceof ContextWrapper && !(context instanceof Activity)) {
            context = ((ContextWrapper) context).getBaseContext();
        }
        return context instanceof Activity && !((Activity) context).isFinishing();
    }

    public static boolean getBooleanCache(Context context, String key) {
        return context.getSharedPreferences("GSYVideoPlayer", Context.MODE_PRIVATE).getBoolean(key, false);
    }

    public static void putBooleanCache(Context context, String key, boolean value) {
        context.getSharedPreferences("GSYVideoPlayer", Context.MODE_PRIVATE).edit().putBoolean(key, value).apply();
    }
}
