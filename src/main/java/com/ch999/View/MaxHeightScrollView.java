/*
 * A ScrollView whose height is capped at a maximum read from an attribute or set in code, while
 * shorter content keeps its own height.
 */
package com.ch999.View;

import android.content.Context;
import android.content.res.TypedArray;
import android.util.AttributeSet;
import android.view.View;
import android.widget.ScrollView;

import ui.base.AttrIds;

public class MaxHeightScrollView extends ScrollView {
    /**
     * Zero or below means no cap; it starts at 0 when the attribute is absent.
     */
    public int maxHeight;

    public MaxHeightScrollView(Context context, AttributeSet attributeSet) {
        this(context, attributeSet, 0);
    }

    public int getMaxHeight() {
        return this.maxHeight;
    }

    public void setMaxHeight(int maxHeight) {
        this.maxHeight = maxHeight;
        // Relayout so the new cap is applied on the next measure pass.
        requestLayout();
    }

    public MaxHeightScrollView(Context context, AttributeSet attributeSet, int defStyleAttr) {
        super(context, attributeSet, defStyleAttr);
        TypedArray typedArray = context.obtainStyledAttributes(attributeSet, AttrIds.styleableMaxHeightScrollView);
        // getLayoutDimension also accepts match_parent and wrap_content, which are negative and
        // therefore leave the height uncapped.
        this.maxHeight = typedArray.getLayoutDimension(AttrIds.maxHeightAttr, this.maxHeight);
        typedArray.recycle();
    }

    @Override
    public void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        if (this.maxHeight > 0) {
            // AT_MOST replaces the parent's height spec, so content can be shorter than maxHeight
            // but never taller.
            heightMeasureSpec = View.MeasureSpec.makeMeasureSpec(this.maxHeight, View.MeasureSpec.AT_MOST);
        }
        super.onMeasure(widthMeasureSpec, heightMeasureSpec);
    }
}
