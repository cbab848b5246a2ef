// Stand-in for MPAndroidChart (com.github.PhilJay, JitPack only, no registry serves it): only the
// members the app calls. Draws each data set as a line over the left axis range, marks the chosen
// point and tells the listener which point a tap chose. No zoom, drag or animation.
package com.github.mikephil.charting.charts;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.Path;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;
import com.github.mikephil.charting.components.Description;
import com.github.mikephil.charting.components.IMarker;
import com.github.mikephil.charting.components.Legend;
import com.github.mikephil.charting.components.XAxis;
import com.github.mikephil.charting.components.YAxis;
import com.github.mikephil.charting.data.Entry;
import com.github.mikephil.charting.data.LineData;
import com.github.mikephil.charting.data.LineDataSet;
import com.github.mikephil.charting.highlight.Highlight;
import com.github.mikephil.charting.listener.OnChartValueSelectedListener;
import java.util.List;

public class LineChart extends View {
    private final Description description = new Description();
    private final Legend legend = new Legend();
    private final YAxis axisLeft = new YAxis(YAxis.AxisDependency.LEFT);
    private final YAxis axisRight = new YAxis(YAxis.AxisDependency.RIGHT);
    private final XAxis xAxis = new XAxis();
    private final Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private OnChartValueSelectedListener listener;
    private LineData data;
    private IMarker marker;
    private Highlight highlight;
    private boolean touchEnabled = true;
    private boolean dragEnabled = true;
    private boolean scaleEnabled = true;
    private boolean pinchZoom = false;
    private boolean drawGridBackground = false;
    private boolean highlightPerDragEnabled = true;
    private boolean drawMarkers = true;
    private float dragDecelerationFrictionCoef = 0.9f;

    public LineChart(Context context) {
        super(context);
    }

    public LineChart(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public Description getDescription() { return description; }

    public Legend getLegend() { return legend; }

    public YAxis getAxisLeft() { return axisLeft; }

    public YAxis getAxisRight() { return axisRight; }

    public XAxis getXAxis() { return xAxis; }

    public void setOnChartValueSelectedListener(OnChartValueSelectedListener l) { this.listener = l; }

    public void setTouchEnabled(boolean enabled) { this.touchEnabled = enabled; }

    public void setDragDecelerationFrictionCoef(float coef) { this.dragDecelerationFrictionCoef = coef; }

    public boolean isDragEnabled() { return dragEnabled; }

    public void setDragEnabled(boolean enabled) { this.dragEnabled = enabled; }

    public void setScaleEnabled(boolean enabled) { this.scaleEnabled = enabled; }

    public void setDrawGridBackground(boolean enabled) { this.drawGridBackground = enabled; }

    public boolean isHighlightPerDragEnabled() { return highlightPerDragEnabled; }

    public void setHighlightPerDragEnabled(boolean enabled) { this.highlightPerDragEnabled = enabled; }

    public void setPinchZoom(boolean enabled) { this.pinchZoom = enabled; }

    /** Nothing is animated here; the chart is redrawn at once. */
    public void animateX(int durationMillis) { invalidate(); }

    public IMarker getMarker() { return marker; }

    public void setMarker(IMarker marker) { this.marker = marker; }

    public void setDrawMarkers(boolean enabled) { this.drawMarkers = enabled; invalidate(); }

    public LineData getData() { return data; }

    public void setData(LineData data) {
        this.data = data;
        invalidate();
    }

    /** Chooses the point at [x] of the data set at [dataSetIndex]; a negative x clears the choice. */
    public void highlightValue(float x, int dataSetIndex) {
        Entry e = findEntry(x, dataSetIndex);
        highlight = e == null ? null : new Highlight(e.getX(), e.getY(), dataSetIndex);
        if (highlight != null && marker != null) marker.refreshContent(e, highlight);
        invalidate();
    }

    private Entry findEntry(float x, int dataSetIndex) {
        if (data == null || x < 0 || dataSetIndex < 0 || dataSetIndex >= data.getDataSetCount()) return null;
        for (Entry e : data.getDataSets().get(dataSetIndex).getValues()) {
            if (e.getX() == x) return e;
        }
        return null;
    }

    private float maxX() {
        float max = 0f;
        if (data != null) for (LineDataSet set : data.getDataSets()) for (Entry e : set.getValues()) max = Math.max(max, e.getX());
        return max;
    }

    private float px(float x) {
        float max = maxX();
        return getPaddingLeft() + (max == 0f ? 0f : x / max) * (getWidth() - getPaddingLeft() - getPaddingRight());
    }

    private float py(float y) {
        float top = Float.isNaN(axisLeft.getAxisMaximum()) ? data.getYMax() : axisLeft.getAxisMaximum();
        float bottom = Float.isNaN(axisLeft.getAxisMinimum()) ? data.getYMin() : axisLeft.getAxisMinimum();
        float span = top - bottom;
        float h = getHeight() - getPaddingTop() - getPaddingBottom();
        return getPaddingTop() + (span == 0f ? h : (top - y) / span * h);
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        if (data == null) return;
        for (LineDataSet set : data.getDataSets()) {
            List<Entry> values = set.getValues();
            Path path = new Path();
            for (int i = 0; i < values.size(); i++) {
                Entry e = values.get(i);
                if (i == 0) path.moveTo(px(e.getX()), py(e.getY()));
                else path.lineTo(px(e.getX()), py(e.getY()));
            }
            paint.setStyle(Paint.Style.STROKE);
            paint.setStrokeWidth(Math.max(1f, set.getLineWidth() * getResources().getDisplayMetrics().density));
            paint.setColor(set.getColor());
            canvas.drawPath(path, paint);
            if (set.isDrawCirclesEnabled()) {
                paint.setStyle(Paint.Style.FILL);
                List<Integer> colors = set.getCircleColors();
                for (int i = 0; i < values.size(); i++) {
                    Entry e = values.get(i);
                    paint.setColor(colors.isEmpty() ? set.getColor() : colors.get(i % colors.size()));
                    canvas.drawCircle(px(e.getX()), py(e.getY()), set.getCircleRadius(), paint);
                }
            }
        }
        if (drawMarkers && marker != null && highlight != null) {
            marker.draw(canvas, px(highlight.getX()), py(highlight.getY()));
        }
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        if (!touchEnabled || data == null || data.getDataSetCount() == 0) return super.onTouchEvent(event);
        if (event.getAction() == MotionEvent.ACTION_UP) {
            float max = maxX();
            float width = getWidth() - getPaddingLeft() - getPaddingRight();
            float x = width <= 0 ? 0 : Math.round((event.getX() - getPaddingLeft()) / width * max);
            Entry e = findEntry(x, 0);
            if (e == null) {
                highlight = null;
                if (listener != null) listener.onNothingSelected();
            } else {
                highlight = new Highlight(e.getX(), e.getY(), 0);
                if (listener != null) listener.onValueSelected(e, highlight);
            }
            invalidate();
            performClick();
        }
        return true;
    }

    @Override
    public boolean performClick() {
        return super.performClick();
    }
}
