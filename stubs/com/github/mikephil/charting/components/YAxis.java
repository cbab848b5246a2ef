// Stand-in for MPAndroidChart (com.github.PhilJay, JitPack only, no registry serves it): only the
// members the app calls. The value axis.
package com.github.mikephil.charting.components;

public class YAxis extends AxisBase {
    public enum AxisDependency { LEFT, RIGHT }

    private final AxisDependency dependency;
    private boolean drawTopYLabelEntry = true;
    private float maxWidth = Float.POSITIVE_INFINITY;

    public YAxis(AxisDependency dependency) {
        this.dependency = dependency;
    }

    public AxisDependency getAxisDependency() { return dependency; }

    public boolean isDrawTopYLabelEntryEnabled() { return drawTopYLabelEntry; }

    public void setDrawTopYLabelEntry(boolean enabled) { this.drawTopYLabelEntry = enabled; }

    public float getMaxWidth() { return maxWidth; }

    public void setMaxWidth(float width) { this.maxWidth = width; }
}
