package com.ch999.View;

import android.content.Context;
import android.content.res.TypedArray;
import android.util.AttributeSet;
import android.view.View;
import android.widget.ScrollView;

import ui.base.AttrIds;

public class MaxHeightScrollView extends ScrollView {
    public int maxHeight;

    public MaxHeightScrollView(Context context, AttributeSet attributeSet) {
        this(context, attributeSet, 0);
    }

    public int getMaxHeight() {
        return this.maxHeight;
    }

    public void setMaxHeight(int i) {
        this.maxHeight = i;
        requestLayout();
    }

    public MaxHeightScrollView(Context context, AttributeSet attributeSet, int i) {
        super(context, attributeSet, i);
        TypedArray obtainStyledAttributes = context.obtainStyledAttributes(attributeSet, AttrIds.styleableMaxHeightScrollView);
        // Defaults to the current maxHeight, 0. match_parent and wrap_content come back negative,
        // so like 0 they leave the height uncapped.
        this.maxHeight = obtainStyledAttributes.getLayoutDimension(AttrIds.maxHeightAttr, this.maxHeight);
        obtainStyledAttributes.recycle();
    }

    @Override
    public void onMeasure(int i, int i2) {
        int i3 = this.maxHeight;
        if (i3 > 0) {
            // Integer.MIN_VALUE is MeasureSpec.AT_MOST. It replaces the parent's height spec, so
            // content can be shorter than maxHeight but never taller.
            i2 = View.MeasureSpec.makeMeasureSpec(i3, Integer.MIN_VALUE);
        }
        super.onMeasure(i, i2);
    }
}
