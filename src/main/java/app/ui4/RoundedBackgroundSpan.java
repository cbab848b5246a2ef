/*
 * Draws a run of text at its own size inside a rounded rectangle. The rectangle is filled with
 * backgroundColor or, when that is 0, outlined in the text color. getSize must run before draw: it
 * records the host paint's text size and switches the paint to the span size. draw restores that
 * host size to find the vertical center of the host line. The box is centered on that line and
 * padded vertically, but clamped to the line's top and bottom.
 */
package app.ui4;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.RectF;
import android.text.style.ReplacementSpan;

import androidx.annotation.NonNull;

import app.android.util.DensityUtils;

public class RoundedBackgroundSpan extends ReplacementSpan {
    public int backgroundColor;
    public int textColor;
    public float textSize;
    /**
     * Host text size captured by getSize; it stays 0 until getSize has run.
     */
    public float originalTextSize;
    public int verticalPadding;
    public int horizontalPadding;

    public int extraWidth;
    public int cornerRadius;

    public float strokeWidth;

    public RectF textRect = new RectF();

    public RoundedBackgroundSpan(Context context, float textSizeSp, float extraWidthPx, float paddingHorizontalDp, float verticalLayoutMarginDp, int textColor, float strokeWidthDp, float cornerRadiusDp) {
        this.textSize = DensityUtils.spToPx(textSizeSp);
        this.horizontalPadding = DensityUtils.dp2px(context, paddingHorizontalDp);
        this.verticalPadding = DensityUtils.dp2px(context, verticalLayoutMarginDp);
        this.extraWidth  = DensityUtils.dp2px(context, extraWidthPx);
        this.textColor  = textColor;

        this.strokeWidth = DensityUtils.dp2px(context, strokeWidthDp);;
        this.cornerRadius = DensityUtils.dp2px(context, cornerRadiusDp);;
    }



    public void setBackgroundColor(int backgroundColor) {
        this.backgroundColor = backgroundColor;
    }

    @Override
    public void draw(@NonNull Canvas canvas, CharSequence text, int start, int end,
                     float x, int top, int baseline, int bottom, @NonNull Paint paint) {
        // Set original text size before changing to custom text size
        paint.setTextSize(originalTextSize);
       
        // Ascent is negative and descent positive, so with baseline 100, ascent -30 and descent 10
        // the host text spans 70 to 110 and center_y is 90.
        float y = (float) baseline + paint.getFontMetrics().descent;
        float y_top = (float) baseline + paint.getFontMetrics().ascent;

     
        float center_y = y_top + (y - y_top) / 2;

      
        if (backgroundColor != 0) {
            paint.setColor(backgroundColor);
            paint.setStyle(Paint.Style.FILL);
        } else {
            paint.setColor(textColor);
            paint.setStyle(Paint.Style.STROKE);
        }

        paint.setStrokeWidth(strokeWidth);
       
        paint.setTextSize(textSize);
        float height = paint.getFontMetrics().descent - paint.getFontMetrics().ascent;
        float rectTop = center_y - height / 2;
        float rectDown = center_y + height/ 2;

      
        // Padding is kept only while half the stroke still fits inside the line: with rectTop 78,
        // padding 6, top 74 and stroke 2, 72 is not above 75, so rectTop becomes 75.
        if (rectTop - verticalPadding > top + strokeWidth / 2f) {
            rectTop = rectTop - verticalPadding;
        } else {
            rectTop = top + strokeWidth / 2f;
        }

        if (rectDown + verticalPadding > bottom - strokeWidth / 2f) {
            rectDown = bottom - strokeWidth / 2f;
        } else {
            rectDown = rectDown + verticalPadding;
        }


        // With text width 40, padding 8, stroke 2 and extraWidth 4, the box runs from x + 1 to x +
        // 60. getSize reserved 64, so extraWidth is left as a gap after the box.
        textRect.set(x + strokeWidth / 2f, rectTop, x + paint.measureText(text, start, end) + horizontalPadding * 2 + strokeWidth * 2,
                rectDown);

        canvas.drawRoundRect(textRect, cornerRadius, cornerRadius, paint);

       
        paint.setColor(textColor);
        paint.setStyle(Paint.Style.FILL);

        // Baseline follows the unpadded text box, not the padded rectangle
        float draw_y_center = center_y + height / 2 - paint.getFontMetrics().descent;

        canvas.drawText(text, start, end, x + horizontalPadding + strokeWidth, draw_y_center, paint);
    }

    @Override
    public int getSize(@NonNull Paint paint, CharSequence text, int start, int end,
                       Paint.FontMetricsInt fm) {
        originalTextSize = paint.getTextSize();
        paint.setTextSize(textSize);
        // Leaves the paint at the span's text size; draw resets it from originalTextSize before
        // measuring the host line.
        return (int) (paint.measureText(text, start, end) + horizontalPadding * 2 + strokeWidth * 2.0F + extraWidth);
    }
}
