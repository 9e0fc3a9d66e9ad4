/*
 * Lays out a word cloud, with the heaviest word at the center. Each following word goes to the
 * first point on a spiral out from the center where its padded box hits no word already placed.
 * setWords sorts the items by descending weight and sets their normalized weights. measureWords
 * stores each item's bounds from a caller-supplied measurer and derives the spacing height. layout
 * then writes each placed item's offset, and without measured bounds every word but the first has
 * zero height and is skipped. The items are the caller's objects, so their bounds and offsets
 * change in place.
 */
package com.lorlevia.companion.view;

import android.graphics.PointF;
import android.graphics.RectF;

import java.util.Iterator;
import java.util.List;

import kotlin.collections.CollectionsKt;
import kotlin.jvm.functions.Function2;
import kotlin.jvm.internal.DefaultConstructorMarker;
import kotlin.jvm.internal.Intrinsics;

public final class WordCloudLayout {

    public static final Companion companion = new Companion(null);
    /**
     * Sorted copy of the list given to setWords; empty until then.
     */
    private List<WordItem> words;
    /**
     * Set by measureWords to the smallest measured height above 1, or 1 if there is none.
     */
    private float maxHeight;

    /**
     * Point on an Archimedean spiral whose radius is spacing times angle. With spacing 10 and
     * angle 0.785, the radius is about 7.85 and the point is about (5.55, 5.55) before the caller
     * shifts it to the canvas center.
     */
    private final void polarToCartesian(float spacing, double angle, PointF result) {
        double vRho = spacing * (double) angle;
        result.x = (float) (Math.cos(angle) * vRho);
        result.y = (float) (vRho * Math.sin(angle));
    }

    public final List<WordItem> getWords() {
        return this.words;
    }

    public final void layout(float width, float height, float borderSpace) {
        if (this.words.isEmpty()) {
            return;
        }

        // Initialize
        float minStep = Math.max(1.0F, 0.5F * this.maxHeight); // Minimum (polar) space between words
        // minStep is half of maxHeight but at least 1; with maxHeight 12, the spiral radius grows
        // 6 px per radian.
        PointF canvasCenter = new PointF(width / 2.0F, height / 2.0F);

        // Center the first word
        CollectionsKt.first(this.words).centerOn(canvasCenter);
        int wordCount = this.words.size();

        for (int iWord = 1; iWord < wordCount; ++iWord) {
            WordItem currentWorld = this.words.get(iWord);
            // Such words are also ignored as obstacles below, and their offset stays as it was.
            if (currentWorld.getBounds().height() <= 0.0F) {
                continue; // words without height are not placed
            }

            boolean collide;
            double rho = 0.0D; // Rho and theta are the polar coordinates of the next word location
            double step = 0.7853981633974483D; // Theta increment
            PointF wordPosition = new PointF();
            RectF expanderRect = new RectF();

            while (true) {
                collisionCheck:
                {
                    // rho is used here as the spiral angle; the radius follows from it and
                    // minStep.
                    this.polarToCartesian(minStep, rho, wordPosition);

                    // compute current world position
                    wordPosition.offset(canvasCenter.x, canvasCenter.y);
                    expanderRect.set(currentWorld.getBounds());
                    // Padding on every side keeps a gap of at least borderSpace between this word
                    // and those already placed.
                    expanderRect.inset(-borderSpace, -borderSpace);
                    // Moves the padded box so its center sits on the candidate point.
                    expanderRect.offset(wordPosition.x - expanderRect.centerX(), wordPosition.y - (float) expanderRect.centerY());

                    // See if the current word collides with another word
                    collide = false;
                    int iPreviousWord = 0;
                    if (iWord > 0) {
                        do {
                            int vLastPosition = iPreviousWord++;
                            WordItem previousWorld = this.words.get(vLastPosition);
                            // Only earlier, already placed words are checked. getOffsetBounds
                            // returns a fresh copy, so intersect, which shrinks its receiver on
                            // overlap, leaves the stored bounds untouched. Breaking the labeled
                            // block skips the remaining comparisons.
                            if (previousWorld.getBounds().height() > 0.0F && previousWorld.getOffsetBounds().intersect(expanderRect)) {
                                collide = true;
                                break collisionCheck;
                            }
                        } while (iPreviousWord < iWord);
                    }
                }

                // The loop exits only at a collision-free point, where the word's offset is set so
                // its box centers there.
                if (!collide) {
                    currentWorld.centerOn(wordPosition);
                    break;
                }

                rho += step; // iterate to the next word position
                // The step starts near 0.785 and drops by about 0.0314 per miss, reaching its
                // floor after about 24 misses, so points are sampled coarsely near the center and
                // finely farther out.
                if (step > 0.031415926535897934D) { // Shrink the step down to its minimum
                    step = Math.max(0.031415926535897934D, step - 0.031415926535897934D);
                }
            }
        }
    }

    /**
     * Example: heights 30, 12 and 0.5 leave maxHeight at 12, since heights of 1 or less are
     * ignored.
     */
    public final void measureWords(Function2<? super String, ? super Float, ? extends RectF> textMeasurer) {
        Intrinsics.checkNotNullParameter(textMeasurer, "textMeasurer");
        this.maxHeight = 1.0F;
        boolean heightAssigned = false;

        for (WordItem word : this.words) {
            // The measurer receives the word and its normalized weight, and its rectangle becomes
            // the word's bounds.
            RectF bounds = textMeasurer.invoke(word.getWord(), word.getNormalizedWeight());
            word.setBounds(bounds);
            float height = bounds.height();
            if (height > 1.0F) {
                if (!heightAssigned) {
                    heightAssigned = true;
                    this.maxHeight = height;
                } else {
                    this.maxHeight = Math.min(this.maxHeight, height);
                }
            }
        }
    }

    public final void setWords(List<WordItem> words) {
        Intrinsics.checkNotNullParameter(words, "words");
        // The sorted list holds the caller's objects, so normalized weights set below through the
        // original list also show in the sorted one.
        this.words = CollectionsKt.sortedWith(words, new WeightComparator<>());

        float minWeight;
        if (!words.isEmpty()) {
            minWeight = ((WordItem) CollectionsKt.first(words)).getWeight();
            float maxWeight = ((WordItem) CollectionsKt.first(words)).getWeight();
            Iterator tagIterator = words.iterator();

            while (tagIterator.hasNext()) {
                WordItem tag = (WordItem) tagIterator.next();
                if (tag.getWeight() < minWeight) {
                    minWeight = tag.getWeight();
                }
                if (tag.getWeight() > maxWeight) {
                    maxWeight = tag.getWeight();
                }
            }

            // Example: weights 2, 5 and 8 give a range of 6 and normalized weights 0, 0.5 and 1;
            // equal weights all get 0.5.
            float weightRange = maxWeight - minWeight;
            tagIterator = words.iterator();

            while (tagIterator.hasNext()) {
                WordItem tag = (WordItem) tagIterator.next();
                tag.setNormalizedWeight(weightRange > 0.0F
                        ? (tag.getWeight() - minWeight) / weightRange
                        : 0.5F);
            }
        }

    }

    public static final class Companion {
        private Companion() {
        }

        public Companion(DefaultConstructorMarker marker) {
            this();
        }
    }

    public WordCloudLayout() {
        this.words = CollectionsKt.emptyList();
    }
}
