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

import k80.e_2;
import k80.h_2;
import k80.i_2;

import l80.b_2;
import l80.c_2;

import libraryres.LibraryColors;
import libraryres.LibraryIds;
import libraryres.LibraryLayouts;

/**
 * Footer with an arrow and a hint text: the arrow flips when the state becomes ReleaseToLoad and
 * flips back on every other state.
 */
@SuppressLint("RestrictedApi")
public class ScSlideToLoadMoreFooter extends FrameLayout implements e_2 {

    public h_2 refreshKernel;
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
        // rotateUp and rotateDown are exact inverses (0 to -180, -180 to 0) about the view's
        // centre; fillAfter holds the end angle, so each flip starts where the previous one
        // stopped.
        rotateUp = new RotateAnimation(0, -180,
                Animation.RELATIVE_TO_SELF, 0.5f, Animation.RELATIVE_TO_SELF, 0.5f);
        rotateUp.setInterpolator(new LinearInterpolator());
        rotateUp.setDuration(200);
        rotateUp.setFillAfter(true);
        rotateDown = new RotateAnimation(-180, 0,
                Animation.RELATIVE_TO_SELF, 0.5f, Animation.RELATIVE_TO_SELF, 0.5f);
        rotateDown.setInterpolator(new LinearInterpolator());
        rotateDown.setDuration(200);
        rotateDown.setFillAfter(true);

        // Inflated with this frame as root, so the returned view is this footer itself.
        View listHeaderView = LayoutInflater.from(getContext()).inflate(LibraryLayouts.footer_slide_to_load_more, this);
        arrowImage = listHeaderView.findViewById(LibraryIds.iv_arrow);
        hintText = listHeaderView.findViewById(LibraryIds.tv_hint);
        // The 270 degree base rotation is on the view; the animations add to it, so the arrow
        // swings between 270 and 90 degrees.
        arrowImage.setRotation(270f);
        hintText.setTextColor(getResources().getColor(LibraryColors.load_more_hint_text));
        hintText.setTextSize(TypedValue.COMPLEX_UNIT_SP, 10f);
    }

    @Override
    public boolean a(boolean isHorizontalDrag) {
        return false;
    }

    @Override
    public void b(final i_2 refreshLayout, final int height, final int maxDragHeight) {

    }

    @Override
    public void f(final h_2 kernel, final int height, final int maxDragHeight) {
        // The kernel is kept for the finish call in i; until f runs it stays null and i does
        // nothing.
        this.refreshKernel = kernel;
        this.refreshKernel.e().a(false);
    }

    @Override
    public void h(final boolean isDragging, final float percent, final int offset, final int height, final int maxDragHeight) {

    }

    @Override
    public void d(final float percent, final int offset, final int offsetMax) {

    }

    /**
     * layout 状态改变回调
     */
    @Override
    public void g(final i_2 refreshLayout, final b_2 oldState, final b_2 newState) {
        // Any state other than ReleaseToLoad, including None and LoadFinish, restores the "查看更多"
        // text and plays rotateDown.
        if (newState == b_2.ReleaseToLoad) {
            hintText.setText("释放查看");
            // Clearing first lets the new animation start from its own first frame instead of
            // queuing behind the running one.
            arrowImage.clearAnimation();
            arrowImage.startAnimation(rotateUp);
        } else {
            hintText.setText("查看更多");
            arrowImage.clearAnimation();
            arrowImage.startAnimation(rotateDown);
        }
    }

    @Override
    public int c(final i_2 refreshLayout, final boolean success) {
        return 0;
    }

    @Override
    public void i(final i_2 refreshLayout, final int height, final int maxDragHeight) {
        if (refreshKernel != null) {
            // Order matters: state goes to None first, then to LoadFinish.
            refreshKernel.d(b_2.None);
            refreshKernel.d(b_2.LoadFinish);
        }
    }

    @Override
    public c_2 getSpinnerStyle() {
        return c_2.d;
    }

    @Override
    public void setPrimaryColors(final int... colors) {

    }

    @Override
    public void onDetachedFromWindow() {
        super.onDetachedFromWindow();
        // Both animations are stopped on detach so neither keeps running on a view that is off
        // screen.
        rotateUp.cancel();
        rotateDown.cancel();
    }

    @Override
    public View getView() {
        return this;//真实的视图就是自己
    }

    @Override
    public boolean e() {
        return false;
    }
}
