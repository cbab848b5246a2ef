/*
 * A TextView that draws each of its four compound drawables at a configured width and height
 * instead of its intrinsic size. initAttributes reads per-side sizes from styled attributes into
 * the fields. The overridden setCompoundDrawablesWithIntrinsicBounds then stores the drawables,
 * sets their bounds from those fields and passes them to setCompoundDrawables. Changing a size
 * field later takes effect only on the next call to that override.
 */
package com.js.custom.widget;

import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.drawable.Drawable;
import android.util.AttributeSet;

import androidx.appcompat.widget.AppCompatTextView;

import widgetres.StyleAttrs;

/**
 * 设置部件左、上、右、下的Icon[Drawable]，并且支持宽高可设置，前景的Icon宽高默认设为了15<br>
 */
public class DrawableTextView extends AppCompatTextView {
    /**
     * These defaults are 15 raw pixels and apply to any side whose size attribute is not given.
     */
    public int leftWidth = 15;       //icon的宽
    public int leftHeight = 15;      //icon的高
    public int topWidth = 15;
    public int topHeight = 15;
    public int rightWidth = 15;
    public int rightHeight = 15;
    public int bottomWidth = 15;
    public int bottomHeight = 15;
    public Drawable leftDrawable;
    public Drawable topDrawable;
    public Drawable rightDrawable;
    public Drawable bottomDrawable;
    public Context context;
    public DrawableTextView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public DrawableTextView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        this.context = context;

        initAttributes(context, attrs, defStyleAttr);
    }

    /**
     * dp转换为px
     */
    public final int dp2px(float dpValue){
        // Example: density 2.75 gives 15 × 2.75 + 0.5 = 41.75, cast to 41; adding 0.5 rounds
        // positive values to the nearest integer.
        float scale = context.getResources().getDisplayMetrics().density;
        return (int) (dpValue * scale + 0.5f);
    }

    public final void initAttributes(Context context, AttributeSet attrs, int defStyleAttr) {
        TypedArray typedArray = context.getTheme().obtainStyledAttributes(attrs, StyleAttrs.drawableTextViewStyleable, defStyleAttr, 0);
        // getIndexCount counts only attributes that carry a value, so the loop never visits unset
        // sides and they keep their field defaults.
        int typeCount = typedArray.getIndexCount();
        for (int i = 0;i<typeCount;i++){
            int index = typedArray.getIndex(i);
            if (index == StyleAttrs.leftWidth){
                leftWidth = typedArray.getDimensionPixelSize(index, dp2px(15f));
            }else if (index == StyleAttrs.leftHeight){
                leftHeight = typedArray.getDimensionPixelSize(index, dp2px(15f));
            }else if (index == StyleAttrs.topWidth){
                topWidth = typedArray.getDimensionPixelSize(index, dp2px(15f));
            }else if (index == StyleAttrs.topHeight){
                topHeight = typedArray.getDimensionPixelSize(index, dp2px(15f));
            }else if (index == StyleAttrs.rightWidth){
                rightWidth = typedArray.getDimensionPixelSize(index, dp2px(15f));
            }else if (index == StyleAttrs.rightHeight){
                rightHeight = typedArray.getDimensionPixelSize(index, dp2px(15f));
            }else if (index == StyleAttrs.bottomWidth){
                bottomWidth = typedArray.getDimensionPixelSize(index, dp2px(15f));
            }else if (index == StyleAttrs.bottomHeight){
                bottomHeight = typedArray.getDimensionPixelSize(index, dp2px(15f));
            }
        }
        typedArray.recycle();
        // Reapplies whatever drawables the fields hold, now with the sizes just read.
        setCompoundDrawablesWithIntrinsicBounds(leftDrawable,topDrawable,rightDrawable,bottomDrawable);
    }

    @Override
    public void setCompoundDrawablesWithIntrinsicBounds(Drawable left, Drawable top, Drawable right, Drawable bottom) {
        this.leftDrawable = left;
        this.topDrawable = top;
        this.rightDrawable = right;
        this.bottomDrawable = bottom;
        if (left != null) {
            left.setBounds(0, 0, leftWidth, leftHeight);
        }
        if (top != null) {
            top.setBounds(0, 0, topWidth, topHeight);
        }
        if (right != null) {
            right.setBounds(0, 0, rightWidth, rightHeight);
        }
        if (bottom != null) {
            bottom.setBounds(0, 0, bottomWidth, bottomHeight);
        }
        // setCompoundDrawables keeps the bounds just set, so the drawn size follows the fields; a
        // null argument empties that side.
        setCompoundDrawables(left,top,right,bottom);
    }
}
