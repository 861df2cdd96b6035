// Stand-in for MPAndroidChart's Legend: a row of circles with the data set labels, inside the chart's top right corner (the one position and form the code uses).
package com.github.mikephil.charting.components;

public class Legend extends ComponentBase {

    public enum LegendPosition {
        RIGHT_OF_CHART_INSIDE
    }

    public enum LegendForm {
        CIRCLE
    }

    private float formSize = 8f;

    public void setPosition(LegendPosition position) {
    }

    public void setForm(LegendForm form) {
    }

    public void setFormSize(float size) {
        this.formSize = size;
    }

    public float getFormSize() {
        return formSize;
    }

    public void setFormLineWidth(float size) {
    }

    public void setWordWrapEnabled(boolean enabled) {
    }
}
