/*
 * Horizontal stepped selector that draws a track with stepCount + 1 numbered ticks (labels 1 to
 * stepCount + 1) and a circular thumb on the tick of the current speed. onMeasure takes the given
 * width, fixes the height at 32 dp and derives stepWidth, which both moveThumbTo and onDraw use.
 * stepWidth starts at 0 and moveThumbTo divides by it. Touch down and move snap the thumb to the
 * nearest tick and redraw, and touch up also reports the speed to the listener. release nulls the
 * paints and listener, so it belongs at the end of the view's use.
 */
package com.ch999.device.cut.view.widget;

import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.MotionEvent;
import android.view.View;

import dimen.DimenUtils;
import res.Styleables;

public class LannoTecSpeedBar extends View {
    public int viewWidth;  //整个view的宽度
    public int viewHeight;  //整个view的高度
    /**
     * Pixel distance between neighbouring ticks, set in onMeasure.
     */
    public int stepWidth = 0;  //对应的刻度长度

    public Paint trackPaint = null;
    public Paint textPaint = null;
    public Paint thumbPaint = null;  //3个画笔

    public OnSpeedSelectListener clickListener = null;

    public int strokeWidth = 0;  //背景线的线粗

    public int thumbSize = 14;    //滑块的直径
    public int thumbStroke = 2;   //滑块的线粗
    public int tickHeight = 0;   //刻度的高度
    /**
     * Number of intervals, giving stepCount + 1 ticks; the styled attribute overrides this
     * default.
     */
    public int stepCount = 4;   //刻度格数

    /**
     * Ranges from 1 to stepCount + 1, and value s puts the thumb on the tick labelled s.
     */
    public int speed = 1; //当前速度档位, 从1开始
    public  int textSize;

    public LannoTecSpeedBar(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public LannoTecSpeedBar(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);

        TypedArray array = context.obtainStyledAttributes(attrs, Styleables.LannoTecSpeedBar);
        stepCount = array.getInteger(Styleables.LannoTecSpeedBar_stepCount, 4);
        array.recycle();

        speed = 1;

        DimenUtils.Companion dimenUtils = DimenUtils.Companion;
        // These dp conversions replace the raw pixel defaults in the field initialisers.
        thumbStroke = dimenUtils.dpToPx(context, 2.0F);
        thumbSize = dimenUtils.dpToPx(context, 14.0F);
        strokeWidth = dimenUtils.dpToPx(context, 1.0F);
        tickHeight = dimenUtils.dpToPx(context, 8.0F);
        textSize = (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, 14, getResources().getDisplayMetrics());

        trackPaint = new Paint(Paint.DITHER_FLAG);
        trackPaint.setAntiAlias(true);
        trackPaint.setStrokeWidth(strokeWidth);
        trackPaint.setColor(Color.parseColor("#FF9C9C9C"));

        textPaint = new Paint(Paint.DITHER_FLAG);
        textPaint.setAntiAlias(true);
        textPaint.setTextSize(textSize);
        textPaint.setColor(Color.parseColor("#FF333333"));

        thumbPaint = new Paint(Paint.DITHER_FLAG);
        thumbPaint.setAntiAlias(true);
        thumbPaint.setStrokeWidth(thumbStroke);
    }

    public void release() {
        clickListener = null;
        trackPaint = null;
        textPaint = null;
        thumbPaint = null;
    }

    //移动到event点事件
    public final void moveThumbTo(int x, int y, boolean action) {
        // y beyond thumbSize is below the track row, for example among the labels, so the touch is
        // ignored.
        if (y > thumbSize) {   //滑出控件了, 取消处理
            return;
        }

        int newSpeed = 0;      //实际刻度下标
        int newSpeedX = 0;     //所在刻度按滑动距离向下或者向上取整
        // Shifts x so that 0 falls on the first tick's centre, matching where onDraw places ticks.
        int temp = x - thumbSize / 2; //按背景的实际坐标为原点

        newSpeedX = temp / stepWidth;
        // Rounds to the nearest tick, with a halfway point rounding up. For example, with
        // stepWidth 70 and thumbSize 20: x=100 gives temp 90 and remainder 20 < 35, so speed 2;
        // x=115 gives temp 105 and remainder 35, so speed 3.
        if (temp - (newSpeedX * stepWidth) < stepWidth / 2) {
            newSpeed = (newSpeedX + 1);
        } else {
            newSpeed = (newSpeedX + 2);
        }
        // Clamps drags past the right end to the last tick.
        newSpeed = Math.min(newSpeed, stepCount + 1);

        // Redraws only when the snapped tick changes.
        if (newSpeed == speed)   //不变不需要重画
        {
            return;
        } else {
            speed = newSpeed;

            //界面重画
            invalidate();
        }
    }

    @Override
    public void onDraw(Canvas canvas) {
        super.onDraw(canvas);

        trackPaint.setStyle(Paint.Style.FILL);
        trackPaint.setAlpha(0);
        canvas.drawRect(0, 0, getMeasuredWidth(), getMeasuredHeight(), trackPaint);   //设置Canvas画布的透明背景
        // Restores full opacity so the track and ticks draw visibly after the transparent fill.
        trackPaint.setAlpha(255);

        //背景线
        canvas.drawLine(thumbSize / 2.0F, thumbSize / 2.0F, viewWidth - thumbSize / 2.0F, thumbSize / 2.0F, trackPaint);

        //刻度点和文字
        for (int i = 0; i < stepCount + 1; i++) {
            // Uses the same offset as the thumb (thumbSize / 2 plus whole steps), so the thumb for
            // speed s sits on tick i = s - 1.
            float startX = thumbSize / 2.0F + stepWidth * i;
            canvas.drawLine(startX, (thumbSize - tickHeight) / 2.0F, thumbSize / 2.0F + stepWidth * i, (thumbSize + tickHeight) / 2.0F, trackPaint);

            String msg = String.valueOf(i + 1);  //显示的文字
            float textWidth = textPaint.measureText(msg);   //测量字体宽度，使文字在刻度下居中

            float fontH = Math.abs(textPaint.getFontMetrics().ascent);
            // The baseline is placed one ascent plus 9 px below the thumb row, so the top of each
            // label sits about 9 px under it.
            canvas.drawText(msg, startX - textWidth / 2, thumbSize + fontH + 9.0F, textPaint);
        }

        //精确度选择滑块
        float thumbX = (speed - 1) * stepWidth + thumbSize / 2.0F;
        float thumbY = thumbSize / 2.0F;

        // The ring's radius is cut by half the stroke, so the outer edge of the stroke stays
        // inside the thumbSize circle.
        thumbPaint.setColor(Color.parseColor("#FF239DFC"));
        thumbPaint.setStyle(Paint.Style.STROKE);
        canvas.drawCircle(thumbX, thumbY, (thumbSize - thumbStroke) / 2.0F, thumbPaint);

        //圆的内部填充白色
        thumbPaint.setColor(Color.WHITE);
        thumbPaint.setStyle(Paint.Style.FILL);
        // The fill radius thumbSize / 2 - thumbStroke equals the ring's inner edge, so the white
        // fill meets the stroke without a gap.
        canvas.drawCircle(thumbX, thumbY, thumbSize / 2.0F - thumbStroke, thumbPaint);
    }

    @Override
    public void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        super.onMeasure(widthMeasureSpec, heightMeasureSpec);
        viewWidth = MeasureSpec.getSize(widthMeasureSpec);
        // Height is always 32 dp, whatever heightMeasureSpec asks for.
        viewHeight = (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, 32, getResources().getDisplayMetrics());
        setMeasuredDimension(viewWidth, viewHeight);

        // Integer division, e.g. width 300, thumbSize 20 and stepCount 4 give (300 - 20) / 4 = 70.
        stepWidth = (viewWidth - thumbSize) / stepCount;
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        super.onTouchEvent(event);
        // The result of super is ignored and true is returned for every event, so the view keeps
        // receiving the move and up events of a gesture.
        switch (event.getAction()) {
            case MotionEvent.ACTION_DOWN:
                moveThumbTo((int) event.getX(), (int) event.getY(), false);
                break;
            case MotionEvent.ACTION_MOVE:
                moveThumbTo((int) event.getX(), (int) event.getY(), false);
                break;
            case MotionEvent.ACTION_UP:

                // The speed is reported on every release, even when it didn't change.
                moveThumbTo((int) event.getX(), (int) event.getY(), true);
                if (clickListener != null) {
                    clickListener.onSpeedSelected(speed);
                }
                return true;
        }
        return true;
    }

    public void setOnLannoTecBarClickListener(OnSpeedSelectListener listener) {
        clickListener = listener;
    }

    public void setSpeed(int speed) {
        // Values above the last tick are ignored, and setting a speed doesn't notify the listener.
        if (speed > stepCount + 1) {
            return;
        }
        this.speed = speed;
        invalidate();
    }

    public interface OnSpeedSelectListener {
        void onSpeedSelected(int pos);
    }
}
