// Stand-in for MPAndroidChart (com.github.PhilJay, JitPack only, no registry serves it): only the
// members the app calls. The legend's settings; the stand-in chart draws no legend.
package com.github.mikephil.charting.components;

public class Legend extends ComponentBase {
    public enum LegendForm { NONE, EMPTY, DEFAULT, SQUARE, CIRCLE, LINE }

    public enum LegendVerticalAlignment { TOP, CENTER, BOTTOM }

    public enum LegendHorizontalAlignment { LEFT, CENTER, RIGHT }

    public enum LegendOrientation { HORIZONTAL, VERTICAL }

    private LegendForm form = LegendForm.SQUARE;
    private float formSize = 8f;
    private float formLineWidth = 3f;
    private LegendVerticalAlignment verticalAlignment = LegendVerticalAlignment.BOTTOM;
    private LegendHorizontalAlignment horizontalAlignment = LegendHorizontalAlignment.LEFT;
    private LegendOrientation orientation = LegendOrientation.HORIZONTAL;
    private boolean drawInside = false;
    private float yEntrySpace = 0f;

    public LegendForm getForm() { return form; }

    public void setForm(LegendForm form) { this.form = form; }

    public float getFormSize() { return formSize; }

    public void setFormSize(float size) { this.formSize = size; }

    public float getFormLineWidth() { return formLineWidth; }

    public void setFormLineWidth(float width) { this.formLineWidth = width; }

    public LegendVerticalAlignment getVerticalAlignment() { return verticalAlignment; }

    public void setVerticalAlignment(LegendVerticalAlignment value) { this.verticalAlignment = value; }

    public LegendHorizontalAlignment getHorizontalAlignment() { return horizontalAlignment; }

    public void setHorizontalAlignment(LegendHorizontalAlignment value) { this.horizontalAlignment = value; }

    public LegendOrientation getOrientation() { return orientation; }

    public void setOrientation(LegendOrientation value) { this.orientation = value; }

    public boolean isDrawInsideEnabled() { return drawInside; }

    public void setDrawInside(boolean value) { this.drawInside = value; }

    public float getYEntrySpace() { return yEntrySpace; }

    public void setYEntrySpace(float space) { this.yEntrySpace = space; }
}
