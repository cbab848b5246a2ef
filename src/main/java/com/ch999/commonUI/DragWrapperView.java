/*
 * LinearLayout that lets its children be dragged within its bounds through a ViewDragHelper. It
 * reports drag start, horizontal progress and settling to a DragProgressCallback. Touch events
 * reach the helper through onInterceptTouchEvent and onTouchEvent. DragCallback captures the
 * touched child, clamps its position to the padding and the parent's size, and turns helper state
 * changes into start and settle calls. restoreLayoutParams reapplies the layout params saved when
 * the child was captured.
 */
package com.ch999.commonUI;

import android.content.Context;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;
import android.widget.LinearLayout;

import androidx.customview.widget.ViewDragHelper;

import app.calling.ui.Logger2;

public class DragWrapperView extends LinearLayout {


    public DragProgressCallback dragProgressCallback;
    public ViewDragHelper viewDragHelper;
    public LinearLayout.LayoutParams draggedLayoutParams;
    public View draggedView;
    public boolean dragEnabled = true;

    public DragWrapperView(Context context, AttributeSet attrs) {
        super(context, attrs);
        initDragHelper();
    }

    public void setDragProgressCallback(DragProgressCallback dragProgressCallback) {
        this.dragProgressCallback = dragProgressCallback;
    }

    public final void initDragHelper() {
        this.viewDragHelper = ViewDragHelper.create(this, 1.0f, new DragCallback());
    }

    /**
     * Valid only after a child has been captured, because draggedView and draggedLayoutParams are
     * set in tryCaptureView.
     */
    public void restoreLayoutParams() {
        draggedView.setLayoutParams(draggedLayoutParams);
    }


    @Override
    public boolean onInterceptTouchEvent(MotionEvent ev) {
        final int action = ev.getAction();
        // Cancelling on DOWN clears any drag left over from the previous gesture before the helper
        // decides whether to intercept the new one.
        if (action == MotionEvent.ACTION_DOWN || action == MotionEvent.ACTION_CANCEL) {
            viewDragHelper.cancel();
        }
        return viewDragHelper.shouldInterceptTouchEvent(ev);
    }

    @Override
    public boolean onTouchEvent(MotionEvent ev) {
        // Always returns true so the rest of the gesture keeps arriving here. When dragEnabled is
        // false the events are still consumed, but nothing moves.
        if (dragEnabled)
            viewDragHelper.processTouchEvent(ev);
        return true;
    }

    public void setDragEnable(boolean dragEnable) {
        this.dragEnabled = dragEnable;
    }

    public class DragCallback extends ViewDragHelper.Callback {

        public int dragState = 0;

        @Override
        public boolean tryCaptureView(View child, int pointerId) {
            // Any child may be captured, and the last one captured is the one restoreLayoutParams
            // acts on.
            draggedView = child;
            draggedLayoutParams = (LinearLayout.LayoutParams) child.getLayoutParams();
            return true;
        }

        @Override
        public int clampViewPositionHorizontal(View child, int left, int dx) {
            // Example: with left padding 16, parent width 1080 and child width 200, left is
            // clamped to the range 16..880. The reported progress is the child's centre x, so left
            // 880 gives 980.
            if (getPaddingLeft() > left)
                left = getPaddingLeft();
            else if (getWidth() - child.getWidth() < left)
                left = getWidth() - child.getWidth();
            if (dragProgressCallback != null)
                dragProgressCallback.onProgress(left + child.getWidth() / 2);
            Logger2.log("left = " + left + ", dx = " + dx);
            return left;
        }

        @Override
        public int clampViewPositionVertical(View child, int top, int dy) {
            // top is held between paddingTop and the parent height minus the child height. Only
            // the top padding is applied.
            if (getPaddingTop() > top)
                return getPaddingTop();
            else if (getHeight() - child.getHeight() < top)
                return getHeight() - child.getHeight();

            return top;
        }

        @Override
        public void onViewDragStateChanged(int state) {
            switch (state) {
                case ViewDragHelper.STATE_DRAGGING:
                    // onDragStart fires only on the change from IDLE to DRAGGING. onDragSettled
                    // fires when IDLE returns from any other state, so a drag that passes through
                    // SETTLING gives one start and one settle.
                    if (dragState == ViewDragHelper.STATE_IDLE)
                        if (dragProgressCallback != null)
                            dragProgressCallback.onDragStart();
                    break;
                case ViewDragHelper.STATE_IDLE:
                    if (dragState != ViewDragHelper.STATE_IDLE)
                        if (dragProgressCallback != null)
                            dragProgressCallback.onDragSettled();
                    break;
            }
            // The saved state is updated only after the switch, because both cases compare against
            // the previous state.
            dragState = state;
            Logger2.log("onViewDragStateChanged:" + state);
            super.onViewDragStateChanged(state);
        }

    }


    public interface DragProgressCallback {
        void onDragStart();

        void onProgress(int progress);

        void onDragSettled();
    }


}
