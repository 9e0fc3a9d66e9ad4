// Stand-in for MPAndroidChart's com.github.mikephil.charting.components.YAxis (a vertical axis).
package com.github.mikephil.charting.components;

public class YAxis extends AxisBase {
    boolean drawZeroLine;

    public void setDrawZeroLine(boolean enabled) {
        drawZeroLine = enabled;
    }

    public boolean isDrawZeroLineEnabled() {
        return drawZeroLine;
    }
}
