/*
 * Draws two arcs of different colours, one inside the other, that spin without end as a loading
 * indicator. The constructor reads the colours, stroke width and spin durations from XML
 * attributes, falling back to built-in defaults. Each layout pass recomputes the outer and inner
 * bounding rectangles that onDraw strokes into. Attaching to a window builds two linear, endlessly
 * repeating animators that change the two start angles and invalidate the view on every frame, and
 * detaching cancels them.
 */
package com.example.ricky.loadinglayout;

import android.animation.AnimatorSet;
import android.animation.ObjectAnimator;
import android.animation.ValueAnimator;
import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.Point;
import android.graphics.RectF;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.View;
import android.view.animation.LinearInterpolator;

import app.resources2.StyleableIds;

/**
 * 双色弧形进度条
 */

public class DoubleArcProgressBar extends View {

    /**
     * 弧宽
     */
    public int arcWidth;

    /**
     * 外层画笔颜色
     */
    public int outerColor;
    /**
     * 内层环的画笔颜色
     */
    public int innerColor;
    /**
     * 画笔
     */
    public Paint paint;

    /**
     * The outer sweep is negative, so the arc is drawn counterclockwise from its start angle for
     * 300 degrees, leaving a 60 degree gap; only the start angle is animated.
     */
    public int outerStartAngle;
    public int outerSweepAngle = -300;

    /**
     * The inner sweep is positive, so the inner arc runs clockwise for 300 degrees, opposite to
     * the outer one.
     */
    public float innerStartAngle;
    public float innerSweepAngle = 300;
    /**
     * 外环时间
     */
    public int outerDuration;
    /**
     * 内环时间
     */
    public int innerDuration;
    /**
     * Both animators and the set are built by initAnimators, which onAttachedToWindow calls on
     * every attach.
     */
    public ObjectAnimator outerAnimator;
    public ObjectAnimator innerAnimator;

    public AnimatorSet animatorSet;

    /**
     * 外层矩形
     */
    public RectF outerRect;
    /**
     * 内层矩形
     */
    public RectF innerRect;

    public DoubleArcProgressBar(Context context, AttributeSet attrs) {
        super(context, attrs);

        // getIndex only yields attributes actually set in XML. Any attribute left unset keeps the
        // default assigned here before the loop.
        outerColor = Color.parseColor("#336699");
        innerColor = Color.parseColor("#33cc99");
        // COMPLEX_UNIT_PX returns the value unchanged, so the default width is 6 raw pixels and is
        // not scaled for screen density.
        arcWidth = (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_PX, 6, getResources().getDisplayMetrics());
        outerDuration = 800;
        innerDuration = 500;
        TypedArray typedArray = context.obtainStyledAttributes(attrs, StyleableIds.MARKER_ATTRS);
        final int N = typedArray.getIndexCount();
        for (int i = 0; i < N; i++) {
            int attr = typedArray.getIndex(i);
            if (attr == StyleableIds.MODE_THREE) {
                outerColor = typedArray.getColor(i, Color.parseColor("#336699"));
            } else if (attr == StyleableIds.MODE_ONE) {
                innerColor = typedArray.getColor(i, Color.parseColor("#33cc99"));
            } else if (attr == StyleableIds.MODE_NONE) {
                // getDimensionPixelOffset truncates the dimension to a whole pixel count.
                arcWidth = typedArray.getDimensionPixelOffset(i,
                        (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_PX, 6, getResources().getDisplayMetrics()));
            } else if (attr == StyleableIds.MODE_FOUR) {
                outerDuration = typedArray.getInt(i, 800);
            } else if (attr == StyleableIds.MODE_TWO) {
                innerDuration = typedArray.getInt(i, 500);
            }
        }

        // The TypedArray must be recycled once all values are read, and it is not touched after
        // this.
        typedArray.recycle();

        // One Paint is shared by both arcs, so onDraw sets the colour again before each drawArc.
        paint = new Paint();
        outerRect = new RectF();
        innerRect = new RectF();
    }

    public void setInnerColor(String color) {
        innerColor = Color.parseColor(color);
    }

    public void setOuterColor(String color) {
        outerColor = Color.parseColor(color);
    }

    public void setArcWidth(int width) {
        arcWidth = width;
    }

    /**
     * ObjectAnimator finds this method by reflection from the property name "mOuterStartAngle".
     * Renaming it, or changing its int parameter type, stops the outer animation.
     */
    public void setMOuterStartAngle(int angle) {
        outerStartAngle = angle;
    }

    /**
     * This is the reflective target of the "mInnerStartAngle" float animator, so its name and
     * float type must stay in step with that property.
     */
    public void setMInnerStartAngle(float angle) {
        innerStartAngle = angle;
    }

    public final void initAnimators() {
        // The angles are reset on every call so each attach starts the spin from the same
        // position.
        outerStartAngle = -30;
        innerStartAngle = -90;

        // The value goes from -30 to 330, one clockwise turn per outerDuration milliseconds; ofInt
        // matches the int setter.
        outerAnimator = ObjectAnimator.ofInt(this, "mOuterStartAngle", -30, 330);
        outerAnimator.setDuration(outerDuration);

        // The value goes from -90 to -450, one full counterclockwise turn, so the inner arc spins
        // against the outer arc.
        innerAnimator = ObjectAnimator.ofFloat(this, "mInnerStartAngle", innerStartAngle, -90 - 360);
        innerAnimator.setDuration(innerDuration);

        setAnimatorsMode(outerAnimator, innerAnimator);

        // The reflective setter only stores the angle. This listener stores it too and calls
        // invalidate so each frame is redrawn; for example, halfway through a cycle the outer
        // angle is 150.
        outerAnimator.addUpdateListener(new ValueAnimator.AnimatorUpdateListener() {
            @Override
            public void onAnimationUpdate(ValueAnimator animation) {
                outerStartAngle = (int) animation.getAnimatedValue();
                invalidate();
            }
        });

        innerAnimator.addUpdateListener(new ValueAnimator.AnimatorUpdateListener() {
            @Override
            public void onAnimationUpdate(ValueAnimator animation) {
                innerStartAngle = (float) animation.getAnimatedValue();
                invalidate();
            }
        });

        // The set is empty here; onAttachedToWindow adds both animators with playTogether before
        // starting it.
        animatorSet = new AnimatorSet();
    }

    /**
     * A linear interpolator keeps the rotation speed constant, and INFINITE repeats restart each
     * animator from its start value. With the 800 and 500 ms defaults, the two arcs keep drifting
     * against each other.
     */
    private void setAnimatorsMode(ValueAnimator... animators) {
        for (ValueAnimator animator : animators) {
            animator.setInterpolator(new LinearInterpolator());
            animator.setRepeatCount(ValueAnimator.INFINITE);
        }
    }

    /**
     * 更新圆弧矩形区域
     */
    public final void updateArcBounds() {
        // 弧宽的一半
        int halfArcWidth = arcWidth / 2;
        // 中心点
        Point center = new Point();
        // The centre uses the full view size and ignores padding, while outerRect is inset by
        // padding, so the two rectangles share a centre only when the paddings on opposite sides
        // are equal.
        center.x = getWidth() / 2;
        center.y = getHeight() / 2;

        // 矩形的左上角坐标和右下角坐标
        // 左上角x,y值
        outerRect.left = getPaddingLeft() + halfArcWidth;
        // Insetting by half the stroke keeps the stroke, which is centred on the path, inside the
        // padded area.
        outerRect.top = getPaddingTop() + halfArcWidth;
        // 右下角坐标
        outerRect.right = getWidth() - getPaddingRight() - halfArcWidth;
        outerRect.bottom = getHeight() - getPaddingBottom() - halfArcWidth;

        //内层圆环半径
        float innerRadius = (outerRect.width() / 2) - halfArcWidth - arcWidth - (int) ((outerRect.width() / 2 - halfArcWidth) / 4);

        innerRect.left = center.x - innerRadius;
        innerRect.top = center.y - innerRadius;
        innerRect.right = center.x + innerRadius;
        innerRect.bottom = center.y + innerRadius;
    }

    @Override
    public void layout(int l, int t, int r, int b) {
        super.layout(l, t, r, b);

        // Recomputing after every layout pass keeps both rectangles in step with size changes;
        // onDraw relies on them being current.
        updateArcBounds();
    }

    @Override
    public void onAttachedToWindow() {
        super.onAttachedToWindow();

        initAnimators();
        // Both animators run at once, each at its own duration.
        animatorSet.playTogether(outerAnimator, innerAnimator);
        animatorSet.start();
    }

    @Override
    public void onDetachedFromWindow() {
        super.onDetachedFromWindow();

        // Cancelling stops the endless animators so they no longer invalidate a detached view.
        animatorSet.cancel();
    }

    @Override
    public void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        super.onMeasure(widthMeasureSpec, heightMeasureSpec);
    }

    @Override
    public void onDraw(Canvas canvas) {
        // With a stroke style, only arc outlines are drawn, and useCenter false below avoids pie
        // wedges.
        paint.setAntiAlias(true);
        paint.setStrokeWidth(arcWidth);
        paint.setStyle(Paint.Style.STROKE);

        paint.setColor(outerColor);
        // drawArc takes degrees, with 0 at three o'clock and positive angles going clockwise.
        canvas.drawArc(outerRect, outerStartAngle, outerSweepAngle, false, paint);

        paint.setColor(innerColor);
        canvas.drawArc(innerRect, innerStartAngle, innerSweepAngle, false, paint);
    }
}
