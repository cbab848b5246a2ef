/*
 * A text view whose background is a StyledGradientDrawable built from the same attributes, so the
 * color, corner radius and stroke setters change that drawable instead of replacing the
 * background. setLinearGradient adds an optional horizontal gradient paint that onDraw fills
 * across the whole view before the text is drawn on top.
 */
package com.ch999.soldalin.base.vew.widget;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.LinearGradient;
import android.graphics.Paint;
import android.graphics.Shader;
import android.graphics.drawable.Drawable;
import android.util.AttributeSet;
import android.view.View;

import androidx.appcompat.widget.AppCompatTextView;

import app.LayoutIds;

import app.ui4.StyledGradientDrawable;

/**
 * 可以动态调整背景颜色和圆角等
 */

public class RoundButton extends AppCompatTextView {

    /**
     * Created in initDrawable by both constructors; the setters below assume it is non-null.
     */
    public StyledGradientDrawable backgroundDrawable;
    public Paint gradientPaint;
    public LinearGradient gradient;
    public RoundButton(Context context) {
        super(context);
        initDrawable(context, null, 0);
    }

    public RoundButton(Context context, AttributeSet attrs) {
        // The same value goes to the superclass and to the drawable as the default style
        // attribute, so both resolve attributes alike.
        super(context, attrs, LayoutIds.layoutMain);
        initDrawable(context, attrs, LayoutIds.layoutMain);
    }

    public final void initDrawable(Context ctx, AttributeSet attrs, int defStyle) {
        this.backgroundDrawable = StyledGradientDrawable.fromAttributes(ctx, attrs, defStyle);
        setBackgroundPreservePadding(this, backgroundDrawable);
    }

    /**
     * setBackground can replace the view's padding with the drawable's own padding, so the four
     * sides are read first and written back afterwards, keeping padding set in XML or code.
     */
    public void setBackgroundPreservePadding(View view, Drawable background) {
        final int paddingTop = view.getPaddingTop();
        final int paddingRight = view.getPaddingRight();
        final int paddingBottom = view.getPaddingBottom();
        final int paddingLeft = view.getPaddingLeft();
        final int[] padding = {paddingLeft, paddingTop, paddingRight, paddingBottom};

        view.setBackground(background);

        view.setPadding(padding[0], padding[1], padding[2], padding[3]);
    }

    public void setSize(int size, int position){
        backgroundDrawable.applyStroke(size, position);
    }

    /**
     * With no gradient set this is plain text drawing; otherwise the rectangle fill happens first,
     * so the text is painted over it.
     */
    @Override
    public void onDraw(Canvas canvas) {
        if (gradientPaint!=null) {
            canvas.saveLayer(
                    0, 0,
                    getWidth(), getHeight(),
                    null,
                    Canvas.ALL_SAVE_FLAG
            );
        }
        if (gradientPaint!=null) {
            canvas.drawRect(0, 0, getWidth(), getHeight(), gradientPaint);
        }
        super.onDraw(canvas);
    }

    @Override
    public void setBackgroundColor(int color) {
       backgroundDrawable.setColor(color);
    }


    /**
     * The stops {0, 0.5, 1} need exactly three colors, since LinearGradient rejects color and
     * position arrays of different lengths. The gradient runs from x=0 to getWidth() at call time,
     * so call this after layout, when the width is known.
     */
    public void setLinearGradient(int[] colorS){
        gradient = new LinearGradient(0, 0, getWidth(), 0, colorS, new float[]{0f, 0.5f, 1},
                Shader.TileMode.CLAMP);
        gradientPaint = new Paint();
        gradientPaint.setShader(gradient);
        invalidate();
    }

    public void setRadius(int cornerRadius){
        backgroundDrawable.setCornerRadius(cornerRadius);
    }

    public void setStrokeColors(int strokeColor){
        backgroundDrawable.setStrokeColor(strokeColor);
    }

}
