package app.android.util;

import android.content.Context;
import android.util.DisplayMetrics;
import android.util.TypedValue;

public class DensityUtils {

    /**
     * Truncating is a rounding step because applyDimension already adds 0.5. At density 1.5, 3dp
     * gives 4.5 + 0.5 = 5.0, which becomes 5.
     */
    public static int dpToPx(Context context, float dp) {
        return (int) applyDimension(context, TypedValue.COMPLEX_UNIT_DIP, dp);
    }

    public static DisplayMetrics getDisplayMetrics2(Context context) {
        return context.getResources().getDisplayMetrics();
    }

    public static float applyDimension(Context context, int unit, float value) {
        // The 0.5 offset applies to every unit and every caller. A negative result truncates
        // toward zero: -3dp at 1.5 gives -4.0, which becomes -4.
        return TypedValue.applyDimension(unit, value, getDisplayMetrics2(context)) + 0.5f;
    }
}
