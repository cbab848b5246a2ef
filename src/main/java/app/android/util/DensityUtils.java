/*
 * Converts dp and sp values to pixels with TypedValue.applyDimension. The Context forms read
 * display metrics from that Context's resources, while the Number forms read the
 * Resources.getSystem() metrics. Integer results add 0.5 before the int cast, which rounds
 * positive pixel values to the nearest whole pixel. dpToPxFloat and its aliases skip the 0.5 and
 * return the exact float. The remaining one-line methods are aliases that delegate to
 * dpToPx(Number), dpToPxFloat or spToPx.
 */
package app.android.util;

import android.content.Context;
import android.content.res.Resources;
import android.util.DisplayMetrics;
import android.util.TypedValue;

public class DensityUtils {

    /**
     * At density 2.75, 10 dp is 27.5 px; adding 0.5 gives 28.0, which the cast truncates to 28.
     */
    public static int dpToPx(Context context, float dp) {
        return (int) applyDimension(context, TypedValue.COMPLEX_UNIT_DIP, dp);
    }

    public static int dp2px(Context context, float dp) {
        return dpToPx(context, dp);
    }

    public static DisplayMetrics getDisplayMetrics2(Context context) {
        return context.getResources().getDisplayMetrics();
    }

    /**
     * The returned float already includes the 0.5 offset, so it is a rounded value only after a
     * caller truncates it to int.
     */
    public static float applyDimension(Context context, int unit, float value) {
        return TypedValue.applyDimension(unit, value, getDisplayMetrics2(context)) + 0.5f;
    }

    /*
     * Context-free forms for callers that have no Context at hand: they use the system display
     * metrics and keep the same +0.5 truncation as the Context forms above. dp takes any Number
     * (Int, Float, Double); the other names are the same conversion under the names callers use.
     */
    public static int dpToPx(Number dp) {
        return (int) applySystemDimension(TypedValue.COMPLEX_UNIT_DIP, dp.floatValue());
    }

    public static float dpToPxFloat(Number dp) {
        return TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, dp.floatValue(), Resources.getSystem().getDisplayMetrics());
    }

    public static int spToPx(Number sp) {
        return (int) applySystemDimension(TypedValue.COMPLEX_UNIT_SP, sp.floatValue());
    }

    /**
     * Negative inputs do not round symmetrically: -1.2 px plus 0.5 is -0.7, which the int cast
     * truncates toward zero to 0.
     */
    private static float applySystemDimension(int unit, float value) {
        return TypedValue.applyDimension(unit, value, Resources.getSystem().getDisplayMetrics()) + 0.5f;
    }

    public static int dp2px(Number dp) { return dpToPx(dp); }
    public static int dp(Number dp) { return dpToPx(dp); }
    public static int dpInt(Number dp) { return dpToPx(dp); }
    public static int dpToPxInt(Number dp) { return dpToPx(dp); }
    public static int intDpToPx(Number dp) { return dpToPx(dp); }
    public static int dpNumberToPx(Number dp) { return dpToPx(dp); }
    public static int dpOfNumber(Number dp) { return dpToPx(dp); }
    public static int dipToPx(Number dp) { return dpToPx(dp); }
    public static int toPx(Number dp) { return dpToPx(dp); }
    public static int toDp(Number dp) { return dpToPx(dp); }
    public static int numberToDp(Number dp) { return dpToPx(dp); }
    public static float dpToPxF(Number dp) { return dpToPxFloat(dp); }
    public static float dp2pxFloat(Number dp) { return dpToPxFloat(dp); }
    public static int sp(Number sp) { return spToPx(sp); }
    public static int sp2px(Number sp) { return spToPx(sp); }
}
