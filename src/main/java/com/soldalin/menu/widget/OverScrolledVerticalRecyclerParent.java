/*
 * Lets its single RecyclerView child be pulled past its top or bottom edge by moving it with
 * translationY, then springs it back to 0 when the finger lifts. All handling sits in
 * dispatchTouchEvent: ACTION_DOWN records the touch origin and the bounds of the list's first
 * child view, ACTION_MOVE either locks over-scrolling out for a sideways drag over that child or
 * adds damped translation, and ACTION_UP or ACTION_CANCEL reports the overshoot to
 * OverScrollListener and starts the spring. recyclerView is set only in onMeasure, so a measure
 * pass must come before any touch event, since every event reads it.
 */
package com.soldalin.menu.widget;

import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;
import android.animation.ValueAnimator;
import android.content.Context;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;
import android.widget.LinearLayout;

import androidx.recyclerview.widget.RecyclerView;

import logging.LogUtil;

/**
 * 支持RecyclerView整体超出部分滚动和回弹的ViewGroup
 * 不支持多View，只允许其中一个childView
 * 可设置最大刷新的距离{@link #overScrollThreshold}
 * 可设置刷新阻尼{@link #damp}
 */
public class OverScrolledVerticalRecyclerParent extends LinearLayout {
    public RecyclerView recyclerView;
    //阻尼，默认0.4
    public float damp = 0.4f;
    //超出可以下拉的最大距离，刷新距离
    public float overScrollThreshold = Integer.MAX_VALUE;
    /**
     * While this animator runs, move and up events leave the translation alone and only reach the
     * final return.
     */
    public ValueAnimator springAnimator;
    public OverScrollListener listener;


    public float lastRawY;// 上一个点的y坐标
    public float downRawX;// 点下的x坐标
    public float downRawY;// 点下的y坐标

    //recyclerView第一个子View的位置和尺寸
    public double childX;
    public double childY;
    public double childWidth;
    public double childHeight;
    /**
     * Set by a sideways drag over the first child view; it then blocks over-scrolling for the rest
     * of the gesture and is cleared on a handled up or cancel.
     */
    public boolean scrollLocked = false;

    /**
     * 设置下拉的阻尼
     * 值越大滑动越快，默认为0.4
     *
     * @param damp 阻尼系数
     */
    public void setDamp(float damp) {
        this.damp = damp;
    }

    public void setListener(OverScrollListener listener) {
        this.listener = listener;
    }

    public void setOverScrollThreshold(float overScrollThreshold) {
        this.overScrollThreshold = overScrollThreshold;
    }

    public OverScrolledVerticalRecyclerParent(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public OverScrolledVerticalRecyclerParent(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        setOrientation(VERTICAL);
    }

    public final boolean isPullingUp(float diff) {
        // A 10 px dead zone: translation -8 counts as neither pulling up nor pulling down.
        return diff < -10;
    }

    public final boolean isPullingDown(float diff) {
        return diff > 10;
    }

    @Override
    public boolean dispatchTouchEvent(MotionEvent event) {
        switch (event.getAction()) {
            case MotionEvent.ACTION_DOWN:
                lastRawY = event.getRawY();
                downRawX = event.getRawX();
                downRawY = event.getRawY();
                try {
                    // Records the bounds of the list's first child view; a missing child or a
                    // non-RecyclerView child throws here, is swallowed, and the bounds are
                    // cleared.
                    View scrollView = ((RecyclerView) this.getChildAt(0)).getChildAt(0);
                    childX = scrollView.getX();
                    childY = scrollView.getY();
                    childWidth = (double) scrollView.getWidth();
                    childHeight = (double) scrollView.getHeight();
                    LogUtil.log("scrollview:" + scrollView.getX() + "&&&" + scrollView.getY()
                            + "&&&" + scrollView.getMeasuredWidth() + "&&&" + scrollView.getMeasuredHeight());

                } catch (Exception e) {
                    e.printStackTrace();
                    childWidth = 0;
                    childHeight = 0;
                }
                break;
            case MotionEvent.ACTION_MOVE:
                if (springAnimator != null && springAnimator.isRunning()) {
                    break;
                }
                LogUtil.log("scrollxy:" + event.getX() + ", " + event.getY() + ", " + scrollLocked);
                // Locks when the touch is inside the recorded child bounds and has moved more than
                // 20 px sideways from the down point, e.g. down at x 100 and now at x 125; cleared
                // bounds of width 0 never match.
                if (scrollLocked || (event.getX() > childX && event.getX() < childX + childWidth &&
                        event.getY() > childY && event.getY() < childY + childHeight &&
                        Math.abs(downRawX - event.getRawX()) > 20)) {
                    LogUtil.log("scrolllanjie:");
                    scrollLocked = true;
                    break;
                }
                LogUtil.log("scrolllanjieno:");
                // 计算偏移量
                float offsetY = event.getRawY() - this.lastRawY;
                // lastRawY advances on every unlocked move, so offsetY is the distance since the
                // previous event, not since the down.
                this.lastRawY = event.getRawY();
                if (offsetY > 0) {
                    // Finger moving down: translate only when the list is at its top, or when it
                    // is still shifted up from a bottom overshoot and should come back.
                    if (!recyclerView.canScrollVertically(-1) || recyclerView.getTranslationY() < 0) {
                        // Damping scales the finger distance, e.g. a 10 px move with damp 0.4
                        // shifts the list 4 px.
                        float translationY = recyclerView.getTranslationY() + offsetY * damp;
                        if (!recyclerView.canScrollVertically(-1)) {
                            // onDragEdge fires on every such move while the top is reached, not
                            // once per gesture.
                            if (listener != null)
                                listener.onDragEdge(0);
                        } else {
                            // Returning from a bottom overshoot stops at 0 instead of crossing
                            // into a top overshoot.
                            if (translationY >= 0) translationY = 0;
                        }

                        recyclerView.setTranslationY(Math.min(translationY, overScrollThreshold));
                    }
                } else {
                    // Mirror for an upward finger move: the bottom edge reports direction 1, and
                    // the shift is capped at -overScrollThreshold.
                    if (!recyclerView.canScrollVertically(1) || recyclerView.getTranslationY() > 0) {
                        float translationY = recyclerView.getTranslationY() + offsetY * damp;
                        if (!recyclerView.canScrollVertically(1)) {
                            if (listener != null)
                                listener.onDragEdge(1);
                        } else {
                            if (translationY <= 0) translationY = 0;
                        }
                        recyclerView.setTranslationY(Math.max(translationY, -overScrollThreshold));
                    }
                }
                break;
            case MotionEvent.ACTION_CANCEL:
            case MotionEvent.ACTION_UP:
                if (springAnimator != null && springAnimator.isRunning()) {
                    break;
                }
                if (listener != null) {
                    // Reports only overshoots beyond the 10 px dead zone, with a positive
                    // distance: translation -30 gives onOverScrolled(1, 30).
                    if (isPullingDown(recyclerView.getTranslationY())) {
                        listener.onOverScrolled(0, recyclerView.getTranslationY());
                    } else if (isPullingUp(recyclerView.getTranslationY())) {
                        listener.onOverScrolled(1, Math.abs(recyclerView.getTranslationY()));
                    }
                }
                springAnimator = ValueAnimator.ofFloat(1, 0);
                springAnimator.setDuration(300);
                springAnimator.addUpdateListener(new ValueAnimator.AnimatorUpdateListener() {
                    @Override
                    public void onAnimationUpdate(ValueAnimator valueAnimator) {
                        float scrollR = (float) valueAnimator.getAnimatedValue();
                        // Each frame scales the current translation, not the starting one, so the
                        // factors compound, e.g. 0.9 then 0.8 leave 72 percent; the final value 0
                        // lands the list at 0.
                        recyclerView.setTranslationY(scrollR * recyclerView.getTranslationY());
                    }
                });
                springAnimator.addListener(new AnimatorListenerAdapter() {
                    @Override
                    public void onAnimationEnd(Animator animation) {
                        super.onAnimationEnd(animation);
                        // onRelease follows every spring that starts, even when no overshoot was
                        // reported.
                        if (listener != null) {
                            listener.onRelease();
                        }
                    }
                });
                scrollLocked = false;
                springAnimator.start();
                break;
        }
        // While the list is shifted more than 10 px either way, the event is consumed here, and
        // super, and with it the RecyclerView, never sees it.
        return isPullingUp(recyclerView.getTranslationY()) || isPullingDown(recyclerView.getTranslationY())
                || super.dispatchTouchEvent(event);
    }

    @Override
    public void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        super.onMeasure(widthMeasureSpec, heightMeasureSpec);
        // Throws unless the only child is a RecyclerView, and refreshes recyclerView on each
        // measure pass.
        if (getChildCount() != 1 || !(this.getChildAt(0) instanceof RecyclerView)) {
            throw new IllegalArgumentException("这个ViewGroup只能放一个RecyclerView作为子View");
        }
        recyclerView = (RecyclerView) getChildAt(0);
    }

    public abstract static class OverScrollListener {
        /**
         * 滑动到边界时回调
         *
         * @param direct 0 top端 1 bottom端
         */
        public void onDragEdge(int direct) {

        }

        /**
         * 超出范围并且松开时回调
         *
         * @param direct 0 top端 1 bottom端
         */
        public abstract void onOverScrolled(int direct, float distance);

        /**
         * 超出范围松开手指并回弹结束时回调
         */
        public void onRelease() {

        }
    }
}
