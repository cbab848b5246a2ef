/*
 * Shrinks text to three quarters of its size and lowers its baseline. It applies the same change
 * in both the measure and the draw pass, so layout matches what is drawn.
 */
package app.text.style;

import android.text.TextPaint;
import android.text.style.MetricAffectingSpan;

/**
 * 下标
 */
public class SuperscriptSpan extends MetricAffectingSpan {
    public final void applySuperscript(TextPaint textPaint) {
        float originalTextSize = textPaint.getTextSize();
        float newTextSize = originalTextSize * 0.75f;

        textPaint.setTextSize(newTextSize);
        // Subtracting half the negative ascent, read at the reduced size, lowers the baseline;
        // e.g. an ascent of -27 gives (int) -13.5 = -13, so the shift grows by 13.
        textPaint.baselineShift -= (int) (textPaint.ascent() / 2);
    }

    @Override
    public void updateDrawState(TextPaint textPaint) {
        applySuperscript(textPaint);
    }

    @Override
    public void updateMeasureState(TextPaint textPaint) {
        applySuperscript(textPaint);
    }
}
