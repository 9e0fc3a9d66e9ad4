// Stand-in for MPAndroidChart's com.github.mikephil.charting.components.AxisBase: range, labels, grid
// lines and axis line of an axis. LineChart draws them.
package com.github.mikephil.charting.components;

import android.graphics.Color;

import com.github.mikephil.charting.formatter.IAxisValueFormatter;

import java.util.ArrayList;
import java.util.List;

public abstract class AxisBase extends ComponentBase {
    Float axisMinimum;
    Float axisMaximum;
    float granularity;
    boolean drawGridLines = true;
    boolean drawAxisLine = true;
    boolean drawLabels = true;
    boolean centerAxisLabels;
    int labelCount = 6;
    boolean forceLabels;
    float gridLineWidth = 1f;
    int gridColor = Color.GRAY;
    int axisLineColor = Color.GRAY;
    IAxisValueFormatter valueFormatter;

    public void setAxisMinimum(float min) {
        axisMinimum = min;
    }

    public void setAxisMaximum(float max) {
        axisMaximum = max;
    }

    public void setGranularity(float granularity) {
        this.granularity = granularity;
    }

    public void setDrawGridLines(boolean enabled) {
        drawGridLines = enabled;
    }

    public void setDrawAxisLine(boolean enabled) {
        drawAxisLine = enabled;
    }

    public void setDrawLabels(boolean enabled) {
        drawLabels = enabled;
    }

    public void setCenterAxisLabels(boolean enabled) {
        centerAxisLabels = enabled;
    }

    public void setLabelCount(int count, boolean force) {
        // Counts below 2 become 2, but there is no upper bound; MPAndroidChart also caps the count
        // at 25.
        labelCount = Math.max(2, count);
        forceLabels = force;
    }

    public void setGridLineWidth(float widthDp) {
        gridLineWidth = widthDp;
    }

    public void setAxisLineColor(int color) {
        axisLineColor = color;
    }

    public void setValueFormatter(IAxisValueFormatter formatter) {
        valueFormatter = formatter;
    }

    public boolean isDrawGridLinesEnabled() {
        return drawGridLines;
    }

    public boolean isDrawAxisLineEnabled() {
        return drawAxisLine;
    }

    public boolean isDrawLabelsEnabled() {
        return drawLabels;
    }

    public float getGridLineWidth() {
        return gridLineWidth;
    }

    public int getGridColor() {
        return gridColor;
    }

    public int getAxisLineColor() {
        return axisLineColor;
    }

    /** The range shown: the minimum/maximum set, else the data's. */
    public float min(float dataMin) {
        return axisMinimum != null ? axisMinimum : dataMin;
    }

    public float max(float dataMax) {
        return axisMaximum != null ? axisMaximum : dataMax;
    }

    public String label(float value) {
        // Without a formatter the value is printed by String.valueOf, so 2 becomes "2.0";
        // MPAndroidChart's default formatter uses as many decimals as the label step needs.
        return valueFormatter != null ? valueFormatter.getFormattedValue(value, this) : String.valueOf(value);
    }

    /**
     * Values at which labels (and grid lines) go, within [min, max]: labelCount evenly spaced values
     * when forced, else multiples of the granularity (or of a step giving about labelCount labels);
     * centered labels sit half a step further.
     */
    public List<Float> labelValues(float min, float max) {
        List<Float> values = new ArrayList<>();
        if (!(max > min)) {
            return values;
        }
        float step;
        float first;
        if (forceLabels) {
            step = (max - min) / (labelCount - 1);
            first = min;
        } else {
            step = Math.max(granularity, (max - min) / (labelCount - 1));
            first = (float) Math.ceil(min / step) * step;
        }
        if (centerAxisLabels) {
            first += step / 2;
        }
        float epsilon = step / 1000;
        for (float v = first; v <= max + epsilon && values.size() < 100; v += step) {
            values.add(v);
        }
        return values;
    }
}
