/*
 * A word with its weight, its measured text rectangle, and an offset that moves that rectangle to
 * its place in the cloud. centerOn sets the offset and getOffsetBounds applies it.
 */
package com.lorlevia.companion.view;

import android.graphics.PointF;
import android.graphics.RectF;

import kotlin.jvm.internal.Intrinsics;

public final class WordItem {

    private final String word;
    private float weight;
    /**
     * Starts empty and is replaced by the measurer's rectangle; getBounds returns this same
     * object, not a copy.
     */
    private RectF bounds;
    /**
     * Translation added to bounds; getOffset returns this live point.
     */
    private PointF offset;
    private float normalizedWeight;

    public final String getWord() {
        return this.word;
    }

    public final float getWeight() {
        return this.weight;
    }

    public final void setWeight(float weight) {
        this.weight = weight;
    }

    public final RectF getBounds() {
        return this.bounds;
    }

    public final void setBounds(RectF bounds) {
        Intrinsics.checkNotNullParameter(bounds, "<set-?>");
        this.bounds = bounds;
    }

    public final PointF getOffset() {
        return this.offset;
    }

    /**
     * Builds a new rectangle on each call, so callers may change it freely.
     */
    public final RectF getOffsetBounds() {
        RectF result = new RectF(this.bounds);
        result.offset(this.offset.x, this.offset.y);
        return result;
    }

    /**
     * Example: bounds (0,-20,60,0) have center (30,-10); centering on (100,100) gives offset
     * (70,110) and offset bounds (70,90,130,110).
     */
    public final void centerOn(PointF center) {
        Intrinsics.checkNotNullParameter(center, "center");
        this.offset.x = center.x - this.bounds.centerX();
        this.offset.y = center.y - this.bounds.centerY();
    }

    public final float getNormalizedWeight() {
        return this.normalizedWeight;
    }

    public final void setNormalizedWeight(float normalizedWeight) {
        this.normalizedWeight = normalizedWeight;
    }

    public WordItem(String word, float weight) {
        Intrinsics.checkNotNullParameter(word, "word");
        this.word = word;
        this.weight = weight;
        this.bounds = new RectF();
        this.offset = new PointF();
    }

}
