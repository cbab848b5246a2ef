// Stand-in for MPAndroidChart (com.github.PhilJay, JitPack only, no registry serves it): only the
// members the app calls. What every chart part shares: on/off, text colour and size, offsets.
package com.github.mikephil.charting.components;

public abstract class ComponentBase {
    private boolean enabled = true;
    private int textColor = 0xFF000000;
    private float textSize = 10f;
    private float xOffset = 5f;
    private float yOffset = 5f;

    public boolean isEnabled() { return enabled; }

    public void setEnabled(boolean enabled) { this.enabled = enabled; }

    public int getTextColor() { return textColor; }

    public void setTextColor(int color) { this.textColor = color; }

    public float getTextSize() { return textSize; }

    public void setTextSize(float size) { this.textSize = size; }

    public float getXOffset() { return xOffset; }

    public void setXOffset(float offset) { this.xOffset = offset; }

    public float getYOffset() { return yOffset; }

    public void setYOffset(float offset) { this.yOffset = offset; }
}
