// Stand-in for rclayout's RCImageView (com.gcssloop.widget, not served): an ImageView clipped to
// rounded corners or a circle (see RoundCornerHelper for the attributes).
package com.gcssloop.widget;

import android.content.Context;
import android.graphics.Canvas;
import android.util.AttributeSet;

import androidx.appcompat.widget.AppCompatImageView;

public class RCImageView extends AppCompatImageView {
    private final RoundCornerHelper helper;

    public RCImageView(Context context) {
        this(context, null);
    }

    public RCImageView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public RCImageView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        helper = new RoundCornerHelper(context, attrs);
    }

    /** Corner radius in px; rclayout's setRadius. */
    public void setRadius(int radius) {
        helper.radius = radius;
        helper.onSizeChanged(getWidth(), getHeight());
        invalidate();
    }

    public int getRadius() {
        return (int) helper.radius;
    }

    @Override
    protected void onSizeChanged(int w, int h, int oldw, int oldh) {
        super.onSizeChanged(w, h, oldw, oldh);
        helper.onSizeChanged(w, h);
    }

    @Override
    public void draw(Canvas canvas) {
        int save = canvas.save();
        helper.clip(canvas);
        super.draw(canvas);
        canvas.restoreToCount(save);
        helper.drawStroke(canvas);
    }
}
