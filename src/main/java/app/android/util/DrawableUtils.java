/*
 * Thin wrappers that fetch a Drawable from a TypedArray attribute index or from a Context by
 * resource id.
 */
package app.android.util;

import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.drawable.Drawable;

public class DrawableUtils {

    public static Drawable getTypedArrayDrawable(Context context, TypedArray typedArray, int index) {
        return typedArray.getDrawable(index);
    }

    public static Drawable getContextDrawable(Context context, int id) {
        // The drawable is resolved against the context's current theme.
        return context.getDrawable(id);
    }
}
