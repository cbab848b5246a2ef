/*
 * Draws one item of the recording playback time ruler that covers ten minutes from curTimeMinute:
 * tick lines, a time label from DateUtils, and colors that turn white when forced or inside a time
 * window. The constructor sets minuteStep from scaleMode and then builds every Paint from the size
 * and color fields, so later changes to those fields do not reach the paints. onDraw hands off to
 * drawRuler, which branches on scaleMode. In KEY_HOUSE it draws a single line, labeled only on the
 * hour. In KEY_MINUTE it draws minute lines with five short ticks between them. The setters store
 * the scale index, whiteness flag, height, mode and time slot list, and some of them request a
 * redraw.
 */
package com.soldalin.home.video;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.RectF;
import android.text.TextPaint;
import android.util.AttributeSet;
import android.view.View;

import com.blankj.utilcode.util.h0_2;
import com.ch999.soldalin.base.bean.TimeSlot;
import com.soldalin.home.bean.ScaleMode;

import java.util.ArrayList;
import java.util.List;

import app.ui2.DateUtils;

/**
 * 录像回放界面时间轴条目
 */
public class RulerItemView extends View {
    public Paint paintWhiteThin;
    public Paint paintRedThin;
    public int thinStrokeWidth = h0_2.a( 0.5f);
    public Paint paintWhiteThick;
    public Paint paintRedThick;
    /**
     * Computed from the same argument as thinStrokeWidth, so the thin and thick paints draw at
     * equal width.
     */
    public int thickStrokeWidth = h0_2.a( 0.5f);
    /**
     * Height of the ruler band. drawRuler centers the band vertically and places the time labels
     * just below it.
     */
    public int rulerHeight = h0_2.a( 40);
    public Paint paintTick;
    public int tickStrokeWidth = h0_2.a(  0.3f);
    public Paint paintWhiteDot;
    public int dotStrokeWidth = h0_2.a(  1f);
    public TextPaint textPaint;
    public int textColor = Color.WHITE;
    public int textSize = h0_2.a( 11);
    public static final int timeLabelWidth = h0_2.a(  39);
    public static final int tickSpacing = h0_2.a(6);
    /**
     * 当前刻度对应的分钟数
     */
    public int curTimeMinute;
    /**
     * 时间指示栏画笔
     */
    public Paint paintIndicator;
    /**
     * 时间指示栏颜色
     */
    public int indicatorColor = 0xff6e9fff;
    /**
     * 时间指示栏宽度
     */
    public int indicatorStrokeWidth = h0_2.a(2f);

    /**
     * 背景
     */

    public Paint paintBackground;
    /**
     * 背景颜色
     */
    public int backgroundColor = 0x336e9fff;

    public RectF rect = new RectF();


    /**
     * 录像回放进度指示器（Cursor）的画笔
     */
    public Paint paintCursor;

    /**
     * 录像回放进度指示器（Cursor）的颜色
     */
    public int cursorColor = 0xfffabb64;

    /**
     * 录像回放进度指示器（Cursor）阴影的画笔
     */
    public Paint paintCursorShadow;

    /**
     * 录像回放进度指示器（Cursor）阴影的颜色
     */
    public int cursorShadowColor = 0x33fabb64;
    /**
     * Line width for paintCursor, which initPaints gives round caps and the stroke style.
     */
    public float cursorStrokeWidth = h0_2.a( 8);
    /**
     * 以下数据由外部设置
     */
    public int viewHeight = h0_2.a(178);
    /**
     * The default KEY_MINUTE becomes a minuteStep of 1 in the constructor. Assign through
     * setScaleMode so that minuteStep follows.
     */
    public ScaleMode scaleMode = ScaleMode.KEY_MINUTE;
    /**
     * 该时间轴是否需要变为白色
     */
    public boolean needTurnWhite;
    /**
     * 时间轴绘制最小粒度 分钟轴为1分钟，小时轴为10分钟
     */
    public int minuteStep;

    /**
     * Holds the copy made by setVedioTimeSlot. getVedioTimeSlot returns this same list object.
     */
    public List<TimeSlot> videoTimeSlots = new ArrayList<>();

    /**
     * Delegates with defStyleAttr 0, so no default style attribute is applied.
     */
    public RulerItemView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);

    }

    public RulerItemView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        // Field initializers have already run at this point, so scaleMode is KEY_MINUTE and
        // minuteStep becomes 1.
        updateMinuteStep();//设置minuteStep初始值

        // Must come after the field initializers, because the paints copy their stroke widths,
        // colors and text size.
        initPaints();//初始化画笔
    }

    public final void drawRuler(Canvas canvas) {
        int width = getWidth();
        int height = getHeight();
        // xDelta is the gap between long lines. With minuteStep 1 it is width/10; with minuteStep
        // 10 it is the full width. xDeltaSub divides that gap into six, so a 600-wide item in
        // minute mode gets xDelta 60 and xDeltaSub 10.
        float xDelta = width / (10.0f / minuteStep);
        float xDeltaSub = xDelta / 6.0f;
        float x = 0;
        // Centers the band vertically. For example, height 178 and rulerHeight 40 give y 69 and a
        // band bottom at 109, and the label baseline sits textSize below that.
        float y = (height - rulerHeight) * 0.5f;
        float textHeight = y + rulerHeight + textSize;
        float margin = h0_2.a( 5);
        //前一天同一时刻之前一小时的时间段
        long currentTime = System.currentTimeMillis();
        // For example, at 12:01 currentTime becomes 12:00, so the last two TimeSlot arguments are
        // 11:00 and 12:00 of the previous day.
        currentTime = currentTime - 60 * 1000;//时间提前一分钟
        TimeSlot currenTimeSlot = new TimeSlot(DateUtils.startOfDay(currentTime), currentTime - 60 * 60 * 1000 - 24 * 60 * 60 * 1000, currentTime - 24 * 60 * 60 * 1000);
        boolean isRealtime = DateUtils.instance.isInTimeSlot(currenTimeSlot, curTimeMinute * 60 * 1000L,curTimeMinute * 60 * 1000L + 10 * 60 * 1000);//只判断当前刻度时间是否为实时
        // Passes the window's end time and this item's ten-minute bounds to isInRange. The result
        // decides below whether lines are colored by their position against startX.
        boolean timeMinuteInCurrentSlot = DateUtils.isInRange(currenTimeSlot.getEndTimeMillis(),curTimeMinute * 60 * 1000L,curTimeMinute * 60 * 1000L + 10 * 60 * 1000);

        // Each item here is one ten-minute step with a single line at its left edge. needTurnWhite
        // or isRealtime selects white; otherwise the line is red.
        if (scaleMode == ScaleMode.KEY_HOUSE) {//一小时模式的单独处理
            // curTimeMinute/10 equals the index given to setCurTimeIndex, so every sixth index is
            // on the hour. Index 12 gives minute 120 and a labeled full-height line. Index 13
            // gives an unlabeled line inset by margin at the top and bottom.
            if ( (curTimeMinute  / 10)% 6 == 0) {//当前是否为整点刻度
                if (needTurnWhite||isRealtime) {
                    // x is still 0 here, so the line runs vertically along the left edge.
                    canvas.drawLine(x, 0, 0, y + rulerHeight, paintWhiteThick);
                } else {
                    canvas.drawLine(x, 0, 0, y + rulerHeight, paintRedThick);
                }
                //计算时间宽度
                float textWidth = textPaint.measureText(DateUtils.instance.formatSlotTime(curTimeMinute));
                //绘制时间
                canvas.drawText(DateUtils.instance.formatSlotTime(curTimeMinute), x - textWidth / 2.0f, textHeight, textPaint);
            } else {
                if (needTurnWhite||isRealtime) {
                    canvas.drawLine(x, margin, x, y + rulerHeight - margin, paintWhiteThin);
                } else {
                    canvas.drawLine(x, margin,x, y + rulerHeight - margin, paintRedThin);
                }
            }

        } else {


            // 当前时间段终点在本条目中的X位置
            float startX = (currenTimeSlot.getEndTimeMillis() - curTimeMinute * 60 * 1000 )* (this.getWidth() / (10 * 60 * 1000f)) ;
            // 短细线的X位置，独立于长刻度累加
            float tickX = 0;

            // minute 0 draws the left-edge line and the label. minute 59 passes the first test but
            // then draws nothing. Every other minute is a multiple of minuteStep 1 and draws.
            for (int minute = 0; minute < 60; minute++) {  //60== 1hour in minutes
                if (minute == 0 || minute == 59) {
                    if (minute == 0) { //作为左端起始刻度
                        if (needTurnWhite || isRealtime) {
                            canvas.drawLine(x, 0, x, y + rulerHeight, paintWhiteThin);
                        } else {
                            if(timeMinuteInCurrentSlot){
                                if(x <= startX){
                                    canvas.drawLine(x, 0, x, y + rulerHeight, paintWhiteThin);
                                }else{
                                    canvas.drawLine(x, 0, x, y + rulerHeight, paintRedThin);
                                }
                            }else{
                                canvas.drawLine(x, 0, x, y + rulerHeight, paintRedThin);
                            }
                        }
                        // Moves the short-tick position one sub-step, so the first short tick does
                        // not land on the left-edge line.
                        tickX += xDeltaSub;
                        //绘制时间
                        float textWidth = textPaint.measureText(DateUtils.instance.formatSlotTime(curTimeMinute));
                        canvas.drawText(DateUtils.instance.formatSlotTime(curTimeMinute), x - textWidth / 2.0f, textHeight, textPaint);
                    }
                } else {
                    // x does not advance at minute 0, so the long line for minute m sits at
                    // (m-1)·xDelta. Its five short ticks come before the next long line: for
                    // minute 1 they fall at sub-steps 1 to 5, and tickX then jumps to 7.
                    if (minute % minuteStep == 0) { //条件满足说明当前是新的刻度
                        //绘制5条短细线,方便查看精确时间
                        for (int i = 0; i < 5; i++) {
                            canvas.drawLine(tickX, 0, tickX, 0 + y + rulerHeight, paintTick);
                            tickX += xDeltaSub;
                        }
                        // 跳过长刻度线所在位置，使短细线与长刻度同步（每分钟6个子步）
                        tickX += xDeltaSub;

                        //绘制长短细线
                        if (needTurnWhite||isRealtime){
                            canvas.drawLine(x, margin, x, y + rulerHeight - margin, paintWhiteThick);
                        }else{
                            // Same white/red rule as the left-edge line: in the item that holds
                            // the window end, lines up to startX are white and later ones are red.
                            if(timeMinuteInCurrentSlot){
                                if(x <= startX){
                                    canvas.drawLine(x, margin, x, y + rulerHeight - margin, paintWhiteThick);
                                }else{
                                    canvas.drawLine(x, margin, x, y + rulerHeight - margin, paintRedThick);
                                }
                            } else {
                                canvas.drawLine(x, margin, x, y + rulerHeight - margin, paintRedThick);
                            }
                        }
                        x += xDelta;

                    }
                }
            }
        }
    }




    @Override
    public void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        // All drawing happens in drawRuler, after the base View has drawn.
        drawRuler(canvas);
    }

    /**
     * Builds each Paint from the current field values. It is called once from the constructor;
     * calling it again replaces every paint.
     */
    public final void initPaints() {
        paintWhiteThin = new Paint();
        paintWhiteThin.setAntiAlias(true);
        paintWhiteThin.setColor(Color.WHITE);
        paintWhiteThin.setStrokeWidth(thinStrokeWidth);

        paintRedThin = new Paint();
        paintRedThin.setAntiAlias(true);
        paintRedThin.setColor(Color.RED);
        paintRedThin.setStrokeWidth(thinStrokeWidth);

        paintWhiteThick = new Paint();
        paintWhiteThick.setAntiAlias(true);
        paintWhiteThick.setColor(Color.WHITE);
        paintWhiteThick.setStrokeWidth(thickStrokeWidth);

        paintRedThick = new Paint();
        paintRedThick.setAntiAlias(true);
        paintRedThick.setColor(Color.RED);
        paintRedThick.setStrokeWidth(thickStrokeWidth);

        paintTick = new Paint();
        paintTick.setAntiAlias(true);
        paintTick.setColor(0xff5b3321);//刻度颜色
        paintTick.setStrokeWidth(tickStrokeWidth);

        paintWhiteDot = new Paint();
        paintWhiteDot.setAntiAlias(true);
        paintWhiteDot.setColor(Color.WHITE);
        paintWhiteDot.setStrokeWidth(dotStrokeWidth);

        textPaint = new TextPaint();
        textPaint.setAntiAlias(true);
        textPaint.setColor(textColor);
        textPaint.setTextSize(textSize);

        paintIndicator = new Paint();
        paintIndicator.setAntiAlias(true);
        paintIndicator.setStrokeWidth(indicatorStrokeWidth);
        paintIndicator.setColor(indicatorColor);

        paintBackground = new Paint();
        paintBackground.setAntiAlias(true);
        paintBackground.setColor(backgroundColor);

        //游标画笔
        paintCursor = new Paint();
        paintCursor.setColor(cursorColor);
        paintCursor.setAntiAlias(true);//设置抗锯齿
        paintCursor.setStrokeCap(Paint.Cap.ROUND);//画笔尖端为圆形
        paintCursor.setStyle(Paint.Style.STROKE);//空心
        paintCursor.setStrokeWidth(cursorStrokeWidth);//画笔线宽度
        //游标阴影画笔
        paintCursorShadow = new Paint();
        // Only color and anti-aliasing are set, so this paint keeps Paint's default fill style.
        paintCursorShadow.setColor(cursorShadowColor);
        paintCursorShadow.setAntiAlias(true);//设置抗锯齿
    }

    /**
     * 根据当前分钟轴刻度模式设置更新最小绘制粒度
     */
    public final void updateMinuteStep() {
        // A null scaleMode throws a NullPointerException from the switch. Otherwise it sets
        // minuteStep, which drawRuler divides into 10 to size xDelta.
        switch (scaleMode) {
            case KEY_MINUTE:
                minuteStep = 1;
                break;
            case KEY_HOUSE:
                minuteStep = 10;//10分钟轴线
                break;
        }
    }

    /**
     * 设置刻度尺当前刻度
     *
     * @param curTimeIndex 刻度序号，每个刻度代表10分钟
     */
    public void setCurTimeIndex(int curTimeIndex)  {
        // Index 12 gives minute 120. No redraw is requested here, so the value shows at the next
        // draw.
        this.curTimeMinute = curTimeIndex * 10;
    }
    /**
     * 设置该时间轴是否需要变为白色
     */
    public void setNeedTurnWhite(boolean needTurnWhite) {
        this.needTurnWhite = needTurnWhite;
        // postInvalidate schedules onDraw and can be called off the UI thread.
        postInvalidate();
    }

    public void setViewHeight(int viewHeight) {
        this.viewHeight = viewHeight;
        postInvalidate();

    }
    public void setScaleMode(ScaleMode scaleMode) {
            this.scaleMode = scaleMode;
        // Keeps minuteStep in step with the new mode. No redraw is requested.
        updateMinuteStep();
    }
    public ScaleMode getScaleMode() {
        return scaleMode;
    }

    /**
     * 传入的集合为 时间轴所绘制的视频时间段
     *
     * @param data 视频时间段
     */
    public void setVedioTimeSlot(List<TimeSlot> data) {
        // Clears the list and then copies every element, so later changes to the caller's list do
        // not affect this view. A null list throws from addAll after the old entries have already
        // been cleared.
        this.videoTimeSlots.clear();
        videoTimeSlots.addAll(data);
        postInvalidate();
    }

    public List<TimeSlot> getVedioTimeSlot() {
        // Returns the internal list itself, so the caller's edits change the view's data without
        // triggering a redraw.
        return videoTimeSlots;
    }
}
