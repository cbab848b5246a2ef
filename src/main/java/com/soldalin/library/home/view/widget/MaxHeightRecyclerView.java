/*
 * Caps a RecyclerView's measured height at maxHeight, taken from the maxHeight layout attribute or
 * setMaxHeight; a value of 0 or less leaves the normal measurement as it is.
 */
package com.soldalin.library.home.view.widget;

import android.content.Context;
import android.content.res.TypedArray;
import android.util.AttributeSet;

import androidx.recyclerview.widget.RecyclerView;

import libraryres.LibraryStyleables;

// 最大高度的RecyclerView
public class MaxHeightRecyclerView extends RecyclerView {
    public MaxHeightRecyclerView(Context context, AttributeSet attrs) {
        this(context, attrs, -1);
    }

    public MaxHeightRecyclerView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        this.readAttributes(context, attrs);
    }

    public final void readAttributes(Context context, AttributeSet attrs) {
        TypedArray attrList = context.obtainStyledAttributes(attrs, LibraryStyleables.MaxHeightRecyclerView);
        // When the attribute is absent the current value 0 is kept; match_parent or wrap_content
        // come back as negative constants and so never cap.
        this.maxHeight = attrList.getLayoutDimension(LibraryStyleables.MaxHeightRecyclerView_maxHeight, this.maxHeight);
        attrList.recycle();
    }

    /**
     * The initializer runs right after super() and before readAttributes, so it does not overwrite
     * the attribute value.
     */
    public int maxHeight = 0;

    public int getMaxHeight() {
        return this.maxHeight;
    }

    @Override
    public void onMeasure(final int widthSpec, final int heightSpec) {
        super.onMeasure(widthSpec, heightSpec);
        // A measured height of 800 with maxHeight 500 is cut to 500 while the width stays; a list
        // shorter than the cap keeps its own height.
        if (this.maxHeight > 0 && getMeasuredHeight() > this.maxHeight) {
            setMeasuredDimension(getMeasuredWidth(), this.maxHeight);
        }
    }

    public void setMaxHeight(final int maxHeight) {
        // Relayout is requested only when the value actually changes.
        if (this.maxHeight != maxHeight) {
            this.maxHeight = maxHeight;
            requestLayout();
        }
    }
}
