/*
 * Implements a SmartRefreshLayout footer that shows a hint text and an arrow, swaps the text and
 * animates the arrow as the layout enters and leaves ReleaseToLoad, and ends a load as soon as its
 * start animator runs by setting the kernel's state to None and then LoadFinish. onInitialized
 * must run before onStartAnimator for that to happen, because the kernel is stored only there.
 * Both rotations are built once in the constructor and cancelled in onDetachedFromWindow.
 */
package com.soldalin.library.home.view.widget;

import android.annotation.SuppressLint;
import android.content.Context;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.LayoutInflater;
import android.view.View;
import android.view.animation.Animation;
import android.view.animation.LinearInterpolator;
import android.view.animation.RotateAnimation;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import com.scwang.smartrefresh.layout.api.RefreshFooter;
import com.scwang.smartrefresh.layout.api.RefreshKernel;
import com.scwang.smartrefresh.layout.api.RefreshLayout;

import com.scwang.smartrefresh.layout.constant.RefreshState;
import com.scwang.smartrefresh.layout.constant.SpinnerStyle;

import libraryres.LibraryColors;
import libraryres.LibraryIds;
import libraryres.LibraryLayouts;

/**
 * Footer with an arrow and a hint text: the arrow flips when the state becomes ReleaseToLoad and
 * flips back when the state leaves ReleaseToLoad.
 */
@SuppressLint("RestrictedApi")
public class ScSlideToLoadMoreFooter extends FrameLayout implements RefreshFooter {

    public RefreshKernel refreshKernel;
    public ImageView arrowImage;
    public TextView hintText;
    public RotateAnimation rotateUp;
    public RotateAnimation rotateDown;

    public ScSlideToLoadMoreFooter(Context context) {
        this(context, null);
    }

    public ScSlideToLoadMoreFooter(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public ScSlideToLoadMoreFooter(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        // Turns the arrow 180 degrees counterclockwise about its center in 200 ms; setFillAfter
        // holds the end angle after the animation instead of snapping back.
        rotateUp = new RotateAnimation(0, -180,
                Animation.RELATIVE_TO_SELF, 0.5f, Animation.RELATIVE_TO_SELF, 0.5f);
        rotateUp.setInterpolator(new LinearInterpolator());
        rotateUp.setDuration(200);
        rotateUp.setFillAfter(true);
        // Mirror of rotateUp, from -180 back to 0, so playing it after rotateUp restores the
        // arrow's starting look.
        rotateDown = new RotateAnimation(-180, 0,
                Animation.RELATIVE_TO_SELF, 0.5f, Animation.RELATIVE_TO_SELF, 0.5f);
        rotateDown.setInterpolator(new LinearInterpolator());
        rotateDown.setDuration(200);
        rotateDown.setFillAfter(true);

        // With this as the root the layout is attached to the footer itself, so the lookups below
        // search inside it.
        View listHeaderView = LayoutInflater.from(getContext()).inflate(LibraryLayouts.footer_slide_to_load_more, this);
        arrowImage = listHeaderView.findViewById(LibraryIds.iv_arrow);
        hintText = listHeaderView.findViewById(LibraryIds.tv_hint);
        // Sets a base rotation of 270 degrees; the animations apply on top of it, so the arrow
        // swings between 270 and 90 degrees.
        arrowImage.setRotation(270f);
        hintText.setTextColor(getResources().getColor(LibraryColors.load_more_hint_text));
        hintText.setTextSize(TypedValue.COMPLEX_UNIT_SP, 10f);
    }

    @Override
    public boolean setNoMoreData(boolean isHorizontalDrag) {
        return false;
    }

    @Override
    public void onReleased(final RefreshLayout refreshLayout, final int height, final int maxDragHeight) {

    }

    @Override
    public void onInitialized(final RefreshKernel kernel, final int height, final int maxDragHeight) {
        // The kernel is kept for the finish call in onStartAnimator; until onInitialized runs it stays null and onStartAnimator does
        // nothing.
        this.refreshKernel = kernel;
        this.refreshKernel.getRefreshLayout().setEnableAutoLoadMore(false);
    }

    @Override
    public void onMoving(final boolean isDragging, final float percent, final int offset, final int height, final int maxDragHeight) {

    }

    @Override
    public void onHorizontalDrag(final float percent, final int offset, final int offsetMax) {

    }

    /**
     * layout 状态改变回调
     */
    @Override
    public void onStateChanged(final RefreshLayout refreshLayout, final RefreshState oldState, final RefreshState newState) {
        // Any state other than ReleaseToLoad, including None and LoadFinish, restores the "查看更多"
        // text; rotateDown plays only when leaving ReleaseToLoad.
        if (newState == RefreshState.ReleaseToLoad) {
            hintText.setText("释放查看");
            // clearAnimation first so a rotateDown still in progress is dropped and rotateUp
            // restarts from 0.
            arrowImage.clearAnimation();
            arrowImage.startAnimation(rotateUp);
        } else {
            hintText.setText("查看更多");
            if (oldState == RefreshState.ReleaseToLoad) {
                arrowImage.clearAnimation();
                arrowImage.startAnimation(rotateDown);
            }
        }
    }

    @Override
    public int onFinish(final RefreshLayout refreshLayout, final boolean success) {
        // Returns 0 ms as the finish duration, so the layout has no finish animation from this
        // footer to wait for.
        return 0;
    }

    @Override
    public void onStartAnimator(final RefreshLayout refreshLayout, final int height, final int maxDragHeight) {
        if (refreshKernel != null) {
            // The load is ended right when its animator starts: the state goes to None first and
            // then to LoadFinish, in that order.
            refreshKernel.setState(RefreshState.None);
            refreshKernel.setState(RefreshState.LoadFinish);
        }
    }

    @Override
    public SpinnerStyle getSpinnerStyle() {
        // FixedFront keeps the footer in a fixed position in front of the content instead of
        // moving it with the drag.
        return SpinnerStyle.FixedFront;
    }

    @Override
    public void setPrimaryColors(final int... colors) {

    }

    @Override
    public void onDetachedFromWindow() {
        super.onDetachedFromWindow();
        // Stops both rotations so neither keeps running on a view that has left the window.
        rotateUp.cancel();
        rotateDown.cancel();
    }

    @Override
    public View getView() {
        return this;//真实的视图就是自己
    }

    @Override
    public boolean isSupportHorizontalDrag() {
        return false;
    }
}
