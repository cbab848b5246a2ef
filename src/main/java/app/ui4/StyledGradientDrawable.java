/*
 * Builds a GradientDrawable from ShapeStyle attributes: a solid color, corner radii and a stroke.
 * Both colors default to the shapeDefault color and all sizes default to 0. The stroke width is
 * remembered so setStrokeColor can change the color without losing the width.
 */
package app.ui4;

import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.drawable.GradientDrawable;
import android.util.AttributeSet;

import androidx.core.content.ContextCompat;

import app.ColorRes;
import app.StyleableAttrs;

/**
 * 可配置颜色、描边和圆角弧度的GradientDrawable
 */
public class StyledGradientDrawable extends GradientDrawable {
    public int strokeWidth = 0;

    public static StyledGradientDrawable fromAttributes(Context context, AttributeSet set, int defStyleAttr){



        TypedArray typedArray =
                context.obtainStyledAttributes(set, StyleableAttrs.ShapeStyle, defStyleAttr, 0);

        int colora = typedArray.getColor(StyleableAttrs.ShapeStyle_solidColor,
                ContextCompat.getColor(context, ColorRes.shapeDefault));
        int radio = typedArray.getDimensionPixelSize(StyleableAttrs.ShapeStyle_radius,0);
        int topLeftRadius = typedArray.getDimensionPixelSize(StyleableAttrs.ShapeStyle_topLeftRadius,0);
        int topRightRadius = typedArray.getDimensionPixelSize(StyleableAttrs.ShapeStyle_topRightRadius,0);
        int bottomLeftRadius = typedArray.getDimensionPixelSize(StyleableAttrs.ShapeStyle_bottomLeftRadius,0);
        int bottomRightRadius = typedArray.getDimensionPixelSize(StyleableAttrs.ShapeStyle_bottomRightRadius,0);

        int strokeColor = typedArray.getColor(StyleableAttrs.ShapeStyle_strokeColor,
                ContextCompat.getColor(context, ColorRes.shapeDefault));
        int strokeWidth = typedArray.getDimensionPixelSize(StyleableAttrs.ShapeStyle_strokeWidth,0);


        // All values are read before recycling, since a recycled TypedArray must not be used
        // again.
        typedArray.recycle();

        StyledGradientDrawable styledGradientDrawable = new StyledGradientDrawable();





        styledGradientDrawable.setColor(colora);

        // Any positive per-corner radius overrides the uniform radius: topLeftRadius 8 alone gives
        // {8, 8, 0, 0, 0, 0, 0, 0}, and the radius attribute is ignored.
        if(topLeftRadius >0 || topRightRadius >0 || bottomLeftRadius >0 || bottomRightRadius >0){
            // Radii are x, y pairs in the order top-left, top-right, bottom-right, bottom-left.
            float[] cornerRadii = new float[]{
                    topLeftRadius,
                    topLeftRadius,
                    topRightRadius,
                    topRightRadius,
                    bottomRightRadius,
                    bottomRightRadius,
                    bottomLeftRadius,
                    bottomLeftRadius
            };

            styledGradientDrawable.setCornerRadii(cornerRadii);
        }else{
            styledGradientDrawable.setCornerRadius(radio);
        }


        styledGradientDrawable.applyStroke(strokeWidth,strokeColor);


        return styledGradientDrawable;
    }

    public void setStrokeColor(int color) {
        applyStroke(strokeWidth,color);
    }

    /**
     * Stroke changes go through here so that strokeWidth matches the width last applied.
     */
    public void applyStroke(int width, int color){
        strokeWidth = width;
        setStroke(width, color);
    }
}
