/*
 * Comparator used to sort WordItem lists, reading each element as a WordItem.
 */
package com.lorlevia.companion.view;

import java.util.Comparator;

import kotlin.comparisons.ComparisonsKt;

// Orders words by descending weight
public final class WeightComparator<T> implements Comparator<T> {

    @Override
    public final int compare(T a, T b) {
        // Passing b first reverses the ascending order that compareValues gives.
        return ComparisonsKt.compareValues(((WordItem) b).getWeight(), ((WordItem) a).getWeight());
    }

}
