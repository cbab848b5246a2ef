package com.ch999.soldalin.base.vew.widget;

import android.animation.ValueAnimator;
import android.content.Context;
import android.util.AttributeSet;
import android.view.ViewGroup;
import android.widget.LinearLayout;

/**
 * A vertical container that folds between a collapsed and an expanded height, animating the
 * change. The heights are given by setHeights once the content has been measured.
 */
public class ExpandLayout extends LinearLayout {
    private boolean expanded = true;
    private int collapsedHeight;
    private int expandedHeight = ViewGroup.LayoutParams.WRAP_CONTENT;
    private int animationDuration = 300;

    public ExpandLayout(Context context) {
        this(context, null);
    }

    public ExpandLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
        setOrientation(VERTICAL);
    }

    /** Sets both heights and shows the layout folded or unfolded at once, without animation. */
    public void setHeights(boolean expanded, int collapsedHeight, int expandedHeight) {
        this.expanded = expanded;
        this.collapsedHeight = collapsedHeight;
        this.expandedHeight = expandedHeight;
        applyHeight(expanded ? expandedHeight : collapsedHeight);
    }

    public void setAnimationDuration(int animationDuration) {
        this.animationDuration = animationDuration;
    }

    public boolean isExpanded() {
        return expanded;
    }

    public void expand() {
        expanded = true;
        animateTo(expandedHeight);
    }

    public void collapse() {
        expanded = false;
        animateTo(collapsedHeight);
    }

    private void animateTo(int target) {
        ValueAnimator animator = ValueAnimator.ofInt(getHeight(), target);
        animator.setDuration(animationDuration);
        animator.addUpdateListener(a -> applyHeight((Integer) a.getAnimatedValue()));
        animator.start();
    }

    private void applyHeight(int height) {
        ViewGroup.LayoutParams params = getLayoutParams();
        if (params == null) return;
        params.height = height;
        setLayoutParams(params);
    }
}
