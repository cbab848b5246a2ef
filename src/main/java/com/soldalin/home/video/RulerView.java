package com.soldalin.home.video;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;

import ruler.OnBarMoveListener;

/**
 * The playback time ruler: a tick every minute under a fixed centre cursor. Dragging left moves the
 * time forward; the time stays within the last 15 days and now, and the listener hears each step.
 */
public class RulerView extends View {
    /** The playback window: 15 days back from now. */
    public static final long MAX_BACK_MILLIS = 15L * 24 * 60 * 60 * 1000;
    private static final long MILLIS_PER_TICK = 60_000L;

    private final Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final float tickSpacing;
    private long currentTimeMillis = System.currentTimeMillis();
    private float lastX;
    private OnBarMoveListener listener;

    public RulerView(Context context, AttributeSet attrs) {
        super(context, attrs);
        tickSpacing = 8 * getResources().getDisplayMetrics().density;
        paint.setColor(Color.WHITE);
        paint.setStrokeWidth(getResources().getDisplayMetrics().density);
    }

    public void setOnBarMoveListener(OnBarMoveListener listener) {
        this.listener = listener;
    }

    public long getCurrentTimeMillis() {
        return currentTimeMillis;
    }

    public void setCurrentTimeMillis(long timeMillis) {
        currentTimeMillis = timeMillis;
        invalidate();
    }

    /** Moves the time by a drag of dx pixels (left is later) and reports it; false when a bound stopped it. */
    public boolean moveBy(float dx) {
        long time = currentTimeMillis - (long) (dx / tickSpacing * MILLIS_PER_TICK);
        long now = System.currentTimeMillis();
        if (time > now) {
            setCurrentTimeMillis(now);
            if (listener != null) listener.onOverMaxTime(now);
            return false;
        }
        if (time < now - MAX_BACK_MILLIS) {
            setCurrentTimeMillis(now - MAX_BACK_MILLIS);
            if (listener != null) listener.onUnderMinTime(currentTimeMillis);
            return false;
        }
        setCurrentTimeMillis(time);
        if (listener != null) listener.onMoving(true, time);
        return true;
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        switch (event.getActionMasked()) {
            case MotionEvent.ACTION_DOWN:
                lastX = event.getX();
                if (listener != null) listener.onMoveStart();
                return true;
            case MotionEvent.ACTION_MOVE:
                moveBy(event.getX() - lastX);
                lastX = event.getX();
                return true;
            case MotionEvent.ACTION_UP:
                if (listener != null) listener.onMoveEnd(currentTimeMillis);
                return true;
            case MotionEvent.ACTION_CANCEL:
                if (listener != null) listener.onMoveCancel();
                return true;
            default:
                return super.onTouchEvent(event);
        }
    }

    @Override
    protected void onDraw(Canvas canvas) {
        float centre = getWidth() / 2f;
        float offset = (currentTimeMillis % MILLIS_PER_TICK) / (float) MILLIS_PER_TICK * tickSpacing;
        long firstTick = (long) Math.floor((-centre + offset) / tickSpacing);
        for (long i = firstTick; centre - offset + i * tickSpacing <= getWidth(); i++) {
            float x = centre - offset + i * tickSpacing;
            canvas.drawLine(x, getHeight(), x, getHeight() * 2 / 3f, paint);
        }
        canvas.drawLine(centre, 0, centre, getHeight(), paint);
    }
}
