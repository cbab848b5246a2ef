package com.ch999.View.photoView;

import android.content.Context;
import android.graphics.Rect;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.ViewPropertyAnimator;

/**
 * The big photo: zooms and pans like the PhotoView it extends once {@link #enable} is on, grows out
 * of the thumbnail's bounds when shown and shrinks back into them when closed.
 */
public class PhotoView extends com.github.chrisbanes.photoview.PhotoView {
    private static final long DURATION = 300;
    private boolean zoomEnabled;

    public PhotoView(Context context) {
        super(context);
    }

    public PhotoView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    /** Turns zoom and pan gestures on or off (off until called). */
    public void enable(boolean enabled) {
        zoomEnabled = enabled;
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        if (zoomEnabled) {
            return super.onTouchEvent(event);
        }
        if (event.getAction() == MotionEvent.ACTION_UP) {
            performClick();
        }
        return true;
    }

    /** Grows from the thumbnail's bounds to this view's; without info the photo shows at once. */
    public void playEnterAnimation(ImageInfo info) {
        if (info == null) {
            return;
        }
        post(() -> {
            placeOn(info.bounds);
            animate().scaleX(1f).scaleY(1f).translationX(0f).translationY(0f).setDuration(DURATION).start();
        });
    }

    /** Shrinks back into the thumbnail's bounds, then runs onEnd (at once without info). */
    public void playExitAnimation(ImageInfo info, Runnable onEnd) {
        if (info == null || getWidth() == 0 || getHeight() == 0) {
            onEnd.run();
            return;
        }
        ViewPropertyAnimator anim = animate().setDuration(DURATION).withEndAction(onEnd);
        float[] to = transformTo(info.bounds);
        anim.scaleX(to[0]).scaleY(to[1]).translationX(to[2]).translationY(to[3]).start();
    }

    private void placeOn(Rect bounds) {
        float[] to = transformTo(bounds);
        setScaleX(to[0]);
        setScaleY(to[1]);
        setTranslationX(to[2]);
        setTranslationY(to[3]);
    }

    /** Scale x/y and translation x/y that lay this view over the given screen bounds. */
    private float[] transformTo(Rect bounds) {
        int[] at = new int[2];
        getLocationOnScreen(at);
        setPivotX(0f);
        setPivotY(0f);
        float w = Math.max(getWidth(), 1);
        float h = Math.max(getHeight(), 1);
        return new float[]{bounds.width() / w, bounds.height() / h, bounds.left - at[0], bounds.top - at[1]};
    }
}
