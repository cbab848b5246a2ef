package com.ch999.commonUI;

import android.content.Context;

/** Screen-unit helpers of the common UI module. */
public class UITools {
    /** dp to whole pixels for the context's screen density, rounded to nearest. */
    public static int dip2px(Context context, float dpValue) {
        float scale = context.getResources().getDisplayMetrics().density;
        return (int) (dpValue * scale + 0.5f);
    }
}
