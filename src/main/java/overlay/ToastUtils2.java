package overlay;

import android.content.Context;
import android.graphics.Point;
import android.util.DisplayMetrics;

/** Screen facts the picker sizes its pictures by. */
public final class ToastUtils2 {
    private ToastUtils2() {
    }

    /** The screen's size in pixels. */
    public static Point getResolution(Context context) {
        DisplayMetrics metrics = context.getResources().getDisplayMetrics();
        return new Point(metrics.widthPixels, metrics.heightPixels);
    }
}
