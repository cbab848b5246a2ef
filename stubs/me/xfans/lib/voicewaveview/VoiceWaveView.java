// Stand-in for VoiceWaveView (me.xfans.lib:voicewaveview, JitPack only): keeps the bars and the
// look the app sets and draws the bars as plain rectangles; start/stop only switch the running flag.
package me.xfans.lib.voicewaveview;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.util.AttributeSet;
import android.view.View;

import app.chart.ScrollDirection;

import java.util.ArrayList;
import java.util.List;

public class VoiceWaveView extends View {
    private final List<Integer> bodies = new ArrayList<>();
    private final Paint paint = new Paint();
    private ScrollDirection waveMode = ScrollDirection.UP_DOWN;
    private int lineWidth = 2;
    private int lineSpace = 1;
    private long duration = 200;
    private boolean running;

    public VoiceWaveView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public void setWaveMode(ScrollDirection waveMode) {
        this.waveMode = waveMode;
    }

    public void setLineWidth(int lineWidth) {
        this.lineWidth = lineWidth;
    }

    public void setLineSpace(int lineSpace) {
        this.lineSpace = lineSpace;
    }

    public void setDuration(long duration) {
        this.duration = duration;
    }

    public void setLineColor(int color) {
        paint.setColor(color);
    }

    /** Adds one bar, its height in percent of the view. */
    public void addBody(int percent) {
        bodies.add(percent);
        invalidate();
    }

    public void clear() {
        bodies.clear();
        invalidate();
    }

    public void start() {
        running = true;
    }

    public void stop() {
        running = false;
    }

    @Override
    protected void onDraw(Canvas canvas) {
        float x = 0;
        int h = getHeight();
        for (int percent : bodies) {
            float bar = h * percent / 100f;
            canvas.drawRect(x, (h - bar) / 2, x + lineWidth, (h + bar) / 2, paint);
            x += lineWidth + lineSpace;
        }
    }
}
