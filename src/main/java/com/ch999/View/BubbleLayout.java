/*
 * A FrameLayout that paints a bubble drawable behind its children, with an arrow on one side. The
 * constructor reads sizes, colors and direction from attributes, then pads the content so children
 * clear the arrow and the stroke. Each layout pass rebuilds the drawable to the view's full size,
 * recentring the arrow for the centered directions. dispatchDraw paints it before the children so
 * they appear on top.
 */
package com.ch999.View;

import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.RectF;
import android.util.AttributeSet;
import android.widget.FrameLayout;

import ui.base.AttrIds;

public class BubbleLayout extends FrameLayout {
    /**
     * -1 is a no-stroke sentinel: updatePadding only adds the width when it is above 0.
     */
    public static float DEFAULT_STROKE_WIDTH = -1.0f;
    public float arrowHeight;
    public ArrowDirection arrowDirection;
    /**
     * Offset of the arrow along its edge; for the centered directions it is overwritten on each
     * layout.
     */
    public float arrowPosition;
    public float arrowWidth;
    public BubbleDrawable bubble;
    public int bubbleColor;
    public float cornersRadius;
    public float innerPadding;
    public int strokeColor;
    public float strokeWidth;

    public BubbleLayout(Context context, AttributeSet attributeSet) {
        this(context, attributeSet, 0);
    }

    public static float dpToPx(float dp, Context context) {
        // Android's baseline density is 160 dpi, so at 480 dpi 8 dp gives 8 × 3 = 24 px.
        return dp * (context.getResources().getDisplayMetrics().densityDpi / 160.0f);
    }

    public BubbleLayout(Context context, AttributeSet attributeSet, int defStyleAttr) {
        super(context, attributeSet, defStyleAttr);
        TypedArray typedArray = getContext().obtainStyledAttributes(attributeSet, AttrIds.styleableBubbleLayout);
        this.arrowWidth = typedArray.getDimension(AttrIds.arrowWidthAttr, dpToPx(8.0f, context));
        this.arrowHeight = typedArray.getDimension(AttrIds.arrowHeightAttr, dpToPx(8.0f, context));
        this.cornersRadius = typedArray.getDimension(AttrIds.cornersRadiusAttr, 0.0f);
        this.arrowPosition = typedArray.getDimension(AttrIds.arrowPositionAttr, dpToPx(12.0f, context));
        // Defaults: white for the fill and gray (0xFF888888) for the stroke. strokeWidth -1 means
        // no stroke padding, because updatePadding only adds a width above 0.
        this.bubbleColor = typedArray.getColor(AttrIds.bubbleColorAttr, Color.WHITE);
        this.strokeWidth = typedArray.getDimension(AttrIds.strokeWidthAttr, DEFAULT_STROKE_WIDTH);
        this.strokeColor = typedArray.getColor(AttrIds.strokeColorAttr, Color.GRAY);
        // An unknown attribute code also yields LEFT through fromCode.
        this.arrowDirection = ArrowDirection.fromCode(typedArray.getInt(AttrIds.arrowDirectionAttr, ArrowDirection.LEFT.getCode()));
        // Fixed at 2 dp and not read from attributes; it goes to the drawable only, not to the
        // view's padding.
        this.innerPadding = dpToPx(2.0f, context);
        typedArray.recycle();
        // Runs once after every field is set, because the padding depends on the direction, the
        // arrow size and the stroke width.
        updatePadding();
    }

    public final void updateBubbleShape(int left, int right, int top, int bottom) {
        // An inverted rectangle is ignored, which leaves the previous drawable, or null before the
        // first valid layout.
        if (right >= left && bottom >= top) {
            RectF rectF = new RectF(left, top, right, bottom);
            switch (this.arrowDirection) {
                case LEFT_CENTER:
                case RIGHT_CENTER:
                    // Centres the arrow on the side: for height 100 and arrowHeight 24 this gives
                    // 50 − 12 = 38. The non-centred directions keep the attribute value.
                    this.arrowPosition = ((bottom - top) / 2.0f) - (this.arrowHeight / 2.0f);
                    break;
                case TOP_CENTER:
                case BOTTOM_CENTER:
                    this.arrowPosition = ((right - left) / 2.0f) - (this.arrowWidth / 2.0f);
                    break;
            }
            this.bubble = new BubbleDrawable(rectF, this.arrowWidth, this.cornersRadius, this.arrowHeight, this.arrowPosition, this.strokeWidth, this.strokeColor, this.bubbleColor, this.arrowDirection, this.innerPadding);
        }
    }

    /**
     * Adds to whatever padding is already set, so every extra call grows the padding again by the
     * arrow and stroke sizes.
     */
    public final void updatePadding() {
        int paddingLeft = getPaddingLeft();
        int paddingRight = getPaddingRight();
        int paddingTop = getPaddingTop();
        int paddingBottom = getPaddingBottom();
        switch (this.arrowDirection) {
            case LEFT_CENTER:
            case LEFT:
                // Left and right arrows add arrowWidth and top and bottom arrows add arrowHeight;
                // the int cast truncates, so 10 + 24.6 becomes 34.
                paddingLeft = (int) (paddingLeft + this.arrowWidth);
                break;
            case RIGHT_CENTER:
            case RIGHT:
                paddingRight = (int) (paddingRight + this.arrowWidth);
                break;
            case TOP_CENTER:
            case TOP:
                paddingTop = (int) (paddingTop + this.arrowHeight);
                break;
            case BOTTOM_CENTER:
            case BOTTOM:
                paddingBottom = (int) (paddingBottom + this.arrowHeight);
                break;
        }
        // A positive stroke is added on all four sides so children do not overlap the outline.
        if (this.strokeWidth > 0.0f) {
            paddingLeft = (int) (paddingLeft + this.strokeWidth);
            paddingRight = (int) (paddingRight + this.strokeWidth);
            paddingTop = (int) (paddingTop + this.strokeWidth);
            paddingBottom = (int) (paddingBottom + this.strokeWidth);
        }
        setPadding(paddingLeft, paddingTop, paddingRight, paddingBottom);
    }

    @Override
    public void onLayout(boolean changed, int left, int top, int right, int bottom) {
        super.onLayout(changed, left, top, right, bottom);
        // Uses local coordinates from 0 to the view's size, not the parent-relative values passed
        // in.
        updateBubbleShape(0, getWidth(), 0, getHeight());
    }

    @Override
    public void dispatchDraw(Canvas canvas) {
        BubbleDrawable bubbleDrawable = this.bubble;
        if (bubbleDrawable != null) {
            // Drawn before super.dispatchDraw so the bubble sits behind the children; before the
            // first layout there is nothing to draw.
            bubbleDrawable.draw(canvas);
        }
        super.dispatchDraw(canvas);
    }

    public ArrowDirection getArrowDirection() {
        return this.arrowDirection;
    }

    public float getArrowHeight() {
        return this.arrowHeight;
    }

    public float getArrowPosition() {
        return this.arrowPosition;
    }

    public float getArrowWidth() {
        return this.arrowWidth;
    }

    public int getBubbleColor() {
        return this.bubbleColor;
    }

    public float getCornersRadius() {
        return this.cornersRadius;
    }

    public int getStrokeColor() {
        return this.strokeColor;
    }

    public float getStrokeWidth() {
        return this.strokeWidth;
    }
}
