/*
 * Draws a row of max equal dashes as a progress bar, with filled dashes in one color and the rest
 * in another. The constructor reads styled attributes, onMeasure derives gap and dashLength from
 * the measured width, and onDraw lays the dashes out from them, so drawing relies on an earlier
 * measure pass.
 */
package com.rensalia.picture.widget;

import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.util.AttributeSet;
import android.view.View;

import app.android.util.DensityUtils;
import com.blankj.utilcode.util.ScreenUtils;

import res.DashLineStyleable;

public class DashLineProgressView extends View {

	public Paint paint;
	/**
	 * 上下文
	 */
	public Context context;
	/**
	 * 短线之间的间隙
	 */
	public float gap;
	/**
	 * 短线长度
	 */
	public float dashLength;
	/**
	 * 短线的总数
	 */
	public int max;
	/**
	 * 进度条占比
	 */
	public int progress;
	/**
	 * 笔画宽度
	 */
	public float strokeWidth;
	/**
	 * 是否连续
	 */
	public boolean continuous;
	/**
	 * 是否圆角
	 */
	public boolean roundCap;
	/**
	 * 短线之间的基本间隙
	 */
	public float baseGap;
	/**
	 * 空的颜色
	 */
	public int unfilledColor;
	/**
	 * 充满的颜色
	 */
	public int filledColor;

	/**
	 * 构造函数
	 * 
	 * @param context
	 * @param attrs
	 */
	public DashLineProgressView(Context context, AttributeSet attrs) {
		this(context, attrs, -1);
	}

	/**
	 * 构造函数
	 * 
	 * @param context
	 * @param attrs
	 * @param defStyle
	 */
	public DashLineProgressView(Context context, AttributeSet attrs, int defStyle) {
		super(context, attrs, defStyle);
		this.context = context;

		TypedArray array = context.obtainStyledAttributes(attrs, DashLineStyleable.attrs);
		baseGap = array.getDimension(DashLineStyleable.gap, DensityUtils.dp2px(this.context, 5.0F));
		// onMeasure recomputes gap from baseGap on every pass, so repeated measures never widen
		// it.
		gap = baseGap;
		strokeWidth = array.getDimension(DashLineStyleable.strokeWidth, DensityUtils.dp2px(this.context, 3.0F));
		unfilledColor = array.getColor(DashLineStyleable.unfilledColor, Color.parseColor("#d1d1d1"));
		filledColor = array.getColor(DashLineStyleable.filledColor, Color.parseColor("#FA0303"));
		roundCap = array.getBoolean(DashLineStyleable.roundCap, true);
		continuous = array.getBoolean(DashLineStyleable.continuous, false);
		progress = array.getInteger(DashLineStyleable.progress, 1);
		max = array.getInteger(DashLineStyleable.max, 10);
		array.recycle();

		initPaint();
	}

	/**
	 * 设置颜色
	 * 
	 * @param unfilledColor 空的颜色
	 * @param filledColor   充满的颜色
	 */
	public void setColors(int unfilledColor, int filledColor) {
		this.unfilledColor = unfilledColor;
		this.filledColor = filledColor;
	}

	/**
	 * 初始化画笔
	 */
	public final void initPaint() {
		paint = new Paint(Paint.ANTI_ALIAS_FLAG);
		paint.setStyle(Paint.Style.STROKE);
		paint.setAntiAlias(true);
		paint.setStrokeWidth(strokeWidth);
		paint.setColor(unfilledColor);
		if (roundCap) {
			paint.setStrokeCap(Paint.Cap.ROUND);
		}
	}

	@Override
	public void onDraw(Canvas canvas) {
		super.onDraw(canvas);
		// 画短线
		drawDashes(canvas);
	}

	/**
	 * 测量长宽
	 * @param defaultSize
	 * @param measureSpec
	 * @return
	 */
	public final int measureDimension(int defaultSize, int measureSpec) {
		int result = defaultSize;
		int specMode = MeasureSpec.getMode(measureSpec);
		int specSize = MeasureSpec.getSize(measureSpec);

		// EXACTLY uses the given size, AT_MOST ignores it and takes the screen width, and
		// UNSPECIFIED takes the larger of defaultSize and the given size.
		if (specMode == MeasureSpec.EXACTLY) {
			result = specSize;
		} else if (specMode == MeasureSpec.AT_MOST) {
			result = ScreenUtils.getScreenWidth();
		} else if (specMode == MeasureSpec.UNSPECIFIED) {
			result = Math.max(defaultSize, specSize);
		}

		return result;

	}

	/**
	 * 设置最大值
	 */
	public void setMax(int max) {
		this.max = max;
		// A new layout is needed because onMeasure derives gap and dashLength from max.
		requestLayout();
		invalidate();
	}

	/**
	 * 设置进度
	 */
	public void setProgress(int progress) {
		this.progress = progress;
		invalidate();
	}

	@Override
	public void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
		super.onMeasure(widthMeasureSpec, heightMeasureSpec);
		// 计算大小
		int desiredWidth = getSuggestedMinimumWidth();
		int width = measureDimension(desiredWidth, widthMeasureSpec);
		// 圆角时加大间隙
		if (roundCap) {
			// Round caps extend each dash by half a stroke at both ends, so the gap grows by just
			// under one stroke width; e.g. baseGap 5, strokeWidth 3 and max 10 give 5 + 30/11 ≈
			// 7.73.
			gap = baseGap + strokeWidth * max / (max + 1);
		}
		// The width holds max dashes and max-1 gaps; e.g. width 300, gap 7.73 and max 10 give (300
		// - 69.55) / 10 ≈ 23.05.
		dashLength = (width - (max - 1) * gap) / (float) max;
		// 设置大小
		setMeasuredDimension(width, (int) strokeWidth);
	}

	/**
	 * 画短线
	 * @param canvas 画布
	 */
	public final void drawDashes(Canvas canvas) {
		float lineStep = gap + dashLength;
		for (int i = 0; i < max; i++) {
			initPaint();
			// Continuous mode fills the first progress dashes, and otherwise only dash progress-1
			// is filled; e.g. progress 3 fills dashes 0 to 2 or just dash 2, and progress 0 fills
			// none.
			if (continuous) {
				if (i <= progress - 1) {
					paint.setColor(filledColor);
				} else {
					paint.setColor(unfilledColor);
				}
			} else {
				if (i == progress - 1) {
					paint.setColor(filledColor);
				} else {
					paint.setColor(unfilledColor);
				}
			}
			float left = i * lineStep;
			// Drawing at y = strokeWidth/2 keeps the stroke inside the view, whose height
			// onMeasure set to strokeWidth.
			canvas.drawLine(left, strokeWidth / 2, left + dashLength, strokeWidth / 2, paint);
		}
	}
}
