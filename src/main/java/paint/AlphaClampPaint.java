/*
 * A Paint whose alpha setter clamps its input to 0..255 and which ignores text locale changes. The
 * constructors optionally set flags and a PorterDuff transfer mode.
 */
package paint;

import android.graphics.Paint;
import android.graphics.PorterDuff;
import android.graphics.PorterDuffXfermode;
import android.os.Build;
import android.os.LocaleList;

import androidx.core.math.MathUtils;

public class AlphaClampPaint extends Paint {

    public AlphaClampPaint(int flags, PorterDuff.Mode mode) {
        super(flags);
        setXfermode(new PorterDuffXfermode(mode));
    }

    public AlphaClampPaint(int flags) {
        super(flags);
    }

    public AlphaClampPaint(PorterDuff.Mode mode) {
        setXfermode(new PorterDuffXfermode(mode));
    }

    public AlphaClampPaint() {
        super();
    }

    @Override
    public void setAlpha(int alpha) {
        // Before Android R, the clamped alpha replaces the top byte of the current color, so color
        // 0x80FF0000 with alpha 300 becomes 0xFFFF0000.
        if (Build.VERSION.SDK_INT < Build.VERSION_CODES.R) {
            int color = getColor();
            setColor((color & (~(0xFF << 24))) | (MathUtils.clamp(alpha, 0, 255) << 24));
        } else {
            super.setAlpha(MathUtils.clamp(alpha, 0, 255));
        }
    }

    @Override
    public void setTextLocales(LocaleList locales) {
        // Text locale changes are deliberately ignored.
    }
}
