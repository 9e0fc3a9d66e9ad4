// Stand-in for MPAndroidChart's com.github.mikephil.charting.data.LineDataSet: a series of entries and
// how LineChart draws it (line, fill, circles, icons; sizes in dp).
package com.github.mikephil.charting.data;

import android.graphics.Color;
import android.graphics.drawable.Drawable;

import java.util.ArrayList;
import java.util.List;

/**
 * Plain fields returned unchanged by the getters, with no range checks.
 */
public class LineDataSet {
    public enum Mode {
        LINEAR, CUBIC_BEZIER
    }

    private final List<Entry> entries;
    private final String label;
    boolean drawCircles = true;
    boolean drawFilled;
    boolean drawValues = true;
    boolean drawIcons = true;
    float lineWidth = 1f;
    float circleRadius = 4f;
    int color = Color.rgb(140, 234, 255);
    int circleColor = color;
    int circleHoleColor = Color.WHITE;
    Mode mode = Mode.LINEAR;
    Drawable fillDrawable;
    int fillAlpha = 85;

    public LineDataSet(List<Entry> entries, String label) {
        // Copies the list, so later edits by the caller are not seen; MPAndroidChart keeps the
        // caller's list.
        this.entries = new ArrayList<>(entries);
        this.label = label;
    }

    public List<Entry> getEntries() {
        return entries;
    }

    public void setDrawCircles(boolean enabled) {
        drawCircles = enabled;
    }

    public void setDrawFilled(boolean enabled) {
        drawFilled = enabled;
    }

    public void setDrawValues(boolean enabled) {
        drawValues = enabled;
    }

    public void setDrawIcons(boolean enabled) {
        drawIcons = enabled;
    }

    public void setLineWidth(float widthDp) {
        // Kept in dp as given; the library clamps the width to 0–10 and stores pixels.
        lineWidth = widthDp;
    }

    public void setCircleRadius(float radiusDp) {
        circleRadius = radiusDp;
    }

    public void setColor(int color) {
        this.color = color;
    }

    public void setCircleColor(int color) {
        circleColor = color;
    }

    public void setCircleColorHole(int color) {
        circleHoleColor = color;
    }

    public void setMode(Mode mode) {
        this.mode = mode;
    }

    public void setFillDrawable(Drawable drawable) {
        fillDrawable = drawable;
    }

    public void setFillAlpha(int alpha) {
        fillAlpha = alpha;
    }

    public boolean isDrawCirclesEnabled() {
        return drawCircles;
    }

    public boolean isDrawFilledEnabled() {
        return drawFilled;
    }

    public boolean isDrawIconsEnabled() {
        return drawIcons;
    }

    public float getLineWidth() {
        return lineWidth;
    }

    public float getCircleRadius() {
        return circleRadius;
    }

    public int getColor() {
        return color;
    }

    public int getCircleColor() {
        return circleColor;
    }

    public int getCircleHoleColor() {
        return circleHoleColor;
    }

    public Mode getMode() {
        return mode;
    }

    public Drawable getFillDrawable() {
        return fillDrawable;
    }

    public int getFillAlpha() {
        return fillAlpha;
    }
}
