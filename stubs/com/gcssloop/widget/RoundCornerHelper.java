// Stand-in for rclayout (com.gcssloop.widget, GcsSloop; JCenter only, not served): the shared
// clipping of RCImageView and RCRelativeLayout to rounded corners or a circle, with an optional
// stroke. Layout attributes: round_corner, round_as_circle, stroke_width, stroke_color.
package com.gcssloop.widget;

import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.Path;
import android.graphics.RectF;
import android.util.AttributeSet;

import com.ch999.soldalin.R;

final class RoundCornerHelper {
    private final Path path = new Path();
    private final RectF rect = new RectF();
    private final Paint strokePaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    float radius;
    boolean asCircle;
    int strokeWidth;

    RoundCornerHelper(Context context, AttributeSet attrs) {
        TypedArray a = context.obtainStyledAttributes(attrs, R.styleable.RCAttrs);
        radius = a.getDimension(R.styleable.RCAttrs_round_corner, 0f);
        asCircle = a.getBoolean(R.styleable.RCAttrs_round_as_circle, false);
        strokeWidth = a.getDimensionPixelSize(R.styleable.RCAttrs_stroke_width, 0);
        strokePaint.setColor(a.getColor(R.styleable.RCAttrs_stroke_color, 0xFFFFFFFF));
        a.recycle();
        strokePaint.setStyle(Paint.Style.STROKE);
    }

    void onSizeChanged(int w, int h) {
        rect.set(0, 0, w, h);
        path.reset();
        if (asCircle) {
            path.addCircle(w / 2f, h / 2f, Math.min(w, h) / 2f, Path.Direction.CW);
        } else {
            path.addRoundRect(rect, radius, radius, Path.Direction.CW);
        }
    }

    void clip(Canvas canvas) {
        if (asCircle || radius > 0) {
            canvas.clipPath(path);
        }
    }

    void drawStroke(Canvas canvas) {
        if (strokeWidth > 0) {
            strokePaint.setStrokeWidth(strokeWidth * 2f);
            canvas.drawPath(path, strokePaint);
        }
    }
}
