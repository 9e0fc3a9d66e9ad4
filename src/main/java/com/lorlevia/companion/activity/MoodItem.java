/*
 * Pairs a Mood with a mutable selected flag. FeelingViewHolder flips the flag on tap and reads it
 * when choosing the card's colors.
 */
package com.lorlevia.companion.activity;

import com.lorlevia.companion.model.Mood;

import kotlin.jvm.internal.Intrinsics;

public final class MoodItem {
    private Mood mood;
    private boolean selected;

    public final Mood getMood() {
        return this.mood;
    }

    public final boolean isSelected() {
        return this.selected;
    }

    public final void setSelected(boolean z) {
        this.selected = z;
    }

    public MoodItem(Mood mood, boolean z) {
        Intrinsics.checkNotNullParameter(mood, "mood");
        this.mood = mood;
        this.selected = z;
    }

}
