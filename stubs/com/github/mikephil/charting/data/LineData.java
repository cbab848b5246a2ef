// Stand-in for MPAndroidChart (com.github.PhilJay, JitPack only, no registry serves it): only the
// members the app calls. The data sets one chart shows, with their value text style.
package com.github.mikephil.charting.data;

import java.util.ArrayList;
import java.util.List;

public class LineData {
    private final List<LineDataSet> dataSets;
    private int valueTextColor = 0xFF000000;
    private float valueTextSize = 9f;

    public LineData(List<LineDataSet> dataSets) {
        this.dataSets = dataSets == null ? new ArrayList<>() : dataSets;
    }

    public List<LineDataSet> getDataSets() { return dataSets; }

    public int getDataSetCount() { return dataSets.size(); }

    public void setValueTextColor(int color) {
        this.valueTextColor = color;
        for (LineDataSet set : dataSets) set.setValueTextColor(color);
    }

    public int getValueTextColor() { return valueTextColor; }

    public void setValueTextSize(float size) { this.valueTextSize = size; }

    public float getValueTextSize() { return valueTextSize; }

    /** Largest y of all sets, or 0 with no points. */
    public float getYMax() {
        float max = 0f;
        boolean any = false;
        for (LineDataSet set : dataSets) {
            for (Entry e : set.getValues()) {
                if (!any || e.getY() > max) max = e.getY();
                any = true;
            }
        }
        return max;
    }

    /** Smallest y of all sets, or 0 with no points. */
    public float getYMin() {
        float min = 0f;
        boolean any = false;
        for (LineDataSet set : dataSets) {
            for (Entry e : set.getValues()) {
                if (!any || e.getY() < min) min = e.getY();
                any = true;
            }
        }
        return min;
    }
}
