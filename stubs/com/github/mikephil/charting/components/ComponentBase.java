// Stand-in for MPAndroidChart's com.github.mikephil.charting.components.ComponentBase: a part of the
// chart that can be switched off, with its text style and offsets (in dp).
package com.github.mikephil.charting.components;

import android.graphics.Color;
import android.graphics.Typeface;

public abstract class ComponentBase {
    boolean enabled = true;
    float xOffset = 5f;
    float yOffset = 5f;
    float textSize = 10f;
    int textColor = Color.BLACK;
    Typeface typeface;

    public boolean isEnabled() {
        return enabled;
    }

    public void setEnabled(boolean enabled) {
        this.enabled = enabled;
    }

    public void setXOffset(float xOffset) {
        this.xOffset = xOffset;
    }

    public void setYOffset(float yOffset) {
        this.yOffset = yOffset;
    }

    /**
     * Any size is kept; MPAndroidChart clamps it to between 6 and 24 dp.
     */
    public void setTextSize(float sizeDp) {
        this.textSize = sizeDp;
    }

    public void setTextColor(int color) {
        this.textColor = color;
    }

    public void setTypeface(Typeface typeface) {
        this.typeface = typeface;
    }

    public float getXOffset() {
        return xOffset;
    }

    public float getYOffset() {
        return yOffset;
    }

    public float getTextSize() {
        return textSize;
    }

    public int getTextColor() {
        return textColor;
    }

    public Typeface getTypeface() {
        return typeface;
    }
}
