/*
 * Shrinks text to three quarters of its size and raises its baseline. It applies the same change
 * in both the measure and the draw pass, so the measured width matches the drawn text.
 */
package app.text.style;

import android.text.TextPaint;
import android.text.style.MetricAffectingSpan;

/**
 * 上标
 */
public class SubscriptSpan extends MetricAffectingSpan {
    public final void applySubscript(TextPaint textPaint) {
        float originalTextSize = textPaint.getTextSize();
        float newTextSize = originalTextSize * 0.75f;

        textPaint.setTextSize(newTextSize);
        // ascent() is negative and is read after the resize, so adding half of it raises the
        // baseline; e.g. an ascent of -27 gives (int) -13.5 = -13.
        textPaint.baselineShift += (int) (textPaint.ascent() / 2);
    }

    @Override
    public void updateDrawState(TextPaint textPaint) {
        applySubscript(textPaint);
    }

    @Override
    public void updateMeasureState(TextPaint textPaint) {
        applySubscript(textPaint);
    }
}
