package com.ch999.View;

import android.graphics.Canvas;
import android.graphics.ColorFilter;
import android.graphics.Paint;
import android.graphics.Path;
import android.graphics.PixelFormat;
import android.graphics.RectF;
import android.graphics.drawable.Drawable;

/**
 * The bubble behind a {@link BubbleLayout}: a rounded rectangle with an arrow on the side that
 * {@link ArrowDirection} names, filled with the bubble colour and outlined when strokeWidth > 0.
 */
public class BubbleDrawable extends Drawable {
    private final Paint fillPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final Paint strokePaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final Path fillPath;
    private final Path strokePath;
    private final float strokeWidth;

    public BubbleDrawable(RectF rect, float arrowWidth, float cornersRadius, float arrowHeight,
                          float arrowPosition, float strokeWidth, int strokeColor, int bubbleColor,
                          ArrowDirection arrowDirection, float innerPadding) {
        this.strokeWidth = strokeWidth;
        fillPaint.setColor(bubbleColor);
        strokePaint.setColor(strokeColor);
        strokePaint.setStyle(Paint.Style.FILL);
        if (strokeWidth > 0) {
            strokePaint.setStrokeWidth(strokeWidth);
            RectF inner = new RectF(rect.left + strokeWidth, rect.top + strokeWidth,
                    rect.right - strokeWidth, rect.bottom - strokeWidth);
            fillPath = buildPath(inner, arrowWidth, cornersRadius, arrowHeight, arrowPosition, arrowDirection);
        } else {
            fillPath = buildPath(rect, arrowWidth, cornersRadius, arrowHeight, arrowPosition, arrowDirection);
        }
        strokePath = buildPath(rect, arrowWidth, cornersRadius, arrowHeight, arrowPosition, arrowDirection);
    }

    private static Path buildPath(RectF r, float aw, float radius, float ah, float pos, ArrowDirection dir) {
        RectF body = new RectF(r);
        switch (dir) {
            case LEFT: case LEFT_CENTER: body.left += aw; break;
            case RIGHT: case RIGHT_CENTER: body.right -= aw; break;
            case TOP: case TOP_CENTER: body.top += ah; break;
            default: body.bottom -= ah; break;
        }
        Path path = new Path();
        path.addRoundRect(body, radius, radius, Path.Direction.CW);
        Path arrow = new Path();
        switch (dir) {
            case LEFT: case LEFT_CENTER:
                arrow.moveTo(body.left, r.top + pos);
                arrow.lineTo(r.left, r.top + pos + ah / 2f);
                arrow.lineTo(body.left, r.top + pos + ah);
                break;
            case RIGHT: case RIGHT_CENTER:
                arrow.moveTo(body.right, r.top + pos);
                arrow.lineTo(r.right, r.top + pos + ah / 2f);
                arrow.lineTo(body.right, r.top + pos + ah);
                break;
            case TOP: case TOP_CENTER:
                arrow.moveTo(r.left + pos, body.top);
                arrow.lineTo(r.left + pos + aw / 2f, r.top);
                arrow.lineTo(r.left + pos + aw, body.top);
                break;
            default:
                arrow.moveTo(r.left + pos, body.bottom);
                arrow.lineTo(r.left + pos + aw / 2f, r.bottom);
                arrow.lineTo(r.left + pos + aw, body.bottom);
                break;
        }
        arrow.close();
        path.op(arrow, Path.Op.UNION);
        return path;
    }

    @Override
    public void draw(Canvas canvas) {
        if (strokeWidth > 0) {
            canvas.drawPath(strokePath, strokePaint);
        }
        canvas.drawPath(fillPath, fillPaint);
    }

    @Override
    public void setAlpha(int alpha) {
        fillPaint.setAlpha(alpha);
        strokePaint.setAlpha(alpha);
    }

    @Override
    public void setColorFilter(ColorFilter colorFilter) {
        fillPaint.setColorFilter(colorFilter);
        strokePaint.setColorFilter(colorFilter);
    }

    @Override
    public int getOpacity() {
        return PixelFormat.TRANSLUCENT;
    }
}
