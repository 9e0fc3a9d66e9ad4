/*
 * Reads and writes an EditText's error, and sets its hint, on the nearest enclosing
 * TextInputLayout when one exists, and on the EditText itself otherwise. The layout is found by
 * walking up the view parents on every call, so the result follows where the field currently sits
 * in the hierarchy.
 */
package com.lorlevia.companion.util;

import android.view.View;
import android.view.ViewParent;
import android.widget.EditText;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.google.android.material.textfield.TextInputLayout;

/**
 * TextInputLayout-aware error and hint accessors for EditText.
 * If the EditText is inside a TextInputLayout, the error getter and both setters go to the layout.
 */
public final class EditTextKt {

    /**
     * Returns null when there is no error on whichever view is used.
     */
    public static final CharSequence getError(@NonNull EditText $this$error) {
        TextInputLayout il = findTextInputLayout($this$error);
        return il != null ? il.getError() : $this$error.getError();
    }

    /**
     * Always reads the EditText's own hint, so it does not return a hint that setHint placed on an
     * enclosing layout.
     */
    public static final CharSequence getHint(@NonNull EditText $this$hint) {
        return $this$hint.getHint();
    }

    /**
     * The walk starts at the EditText, goes through each parent, and stops at the top, where
     * getParent gives null or a ViewParent that is not a View. A detached field therefore returns
     * null.
     */
    @Nullable
    public static final TextInputLayout findTextInputLayout(@NonNull EditText $this$findTextInputLayout) {
        View current = $this$findTextInputLayout;
        while (current != null) {
            if (current instanceof TextInputLayout) {
                return (TextInputLayout) current;
            }

            ViewParent parent = current.getParent();
            current = (parent instanceof View) ? (View) parent : null;
        }
        return null;
    }

    /**
     * A null value clears the error on whichever view receives it.
     */
    public static final void setError(@NonNull EditText $this$error, @Nullable CharSequence value) {
        TextInputLayout il = findTextInputLayout($this$error);
        if (il != null) il.setError(value);
        else $this$error.setError(value);
    }

    public static final void setHint(@NonNull EditText $this$hint, @Nullable CharSequence value) {
        TextInputLayout il = findTextInputLayout($this$hint);
        if (il != null) il.setHint(value);
        else $this$hint.setHint(value);
    }
}
