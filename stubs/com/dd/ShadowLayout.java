// Stand-in for com.dd.ShadowLayout (dmytrodanylyk shadow-layout, with the app's setRightShow): a FrameLayout that draws a soft shadow strip on its right edge while that shadow is shown.
package com.dd;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.LinearGradient;
import android.graphics.Paint;
import android.graphics.Shader;
import android.util.AttributeSet;
import android.widget.FrameLayout;

public class ShadowLayout extends FrameLayout {
    private final Paint paint = new Paint();
    private boolean rightShow = true;

    public ShadowLayout(Context context) {
        this(context, null);
    }

    public ShadowLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
        setWillNotDraw(false);
    }

    public void setRightShow(boolean show) {
        rightShow = show;
        invalidate();
    }

    @Override
    protected void dispatchDraw(Canvas canvas) {
        super.dispatchDraw(canvas);
        if (!rightShow || getWidth() == 0) return;
        float w = 6 * getResources().getDisplayMetrics().density;
        paint.setShader(new LinearGradient(getWidth() - w, 0, getWidth(), 0, 0x00000000, 0x33000000, Shader.TileMode.CLAMP));
        canvas.drawRect(getWidth() - w, 0, getWidth(), getHeight(), paint);
    }
}
