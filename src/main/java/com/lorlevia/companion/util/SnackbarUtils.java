/*
 * Shows messages to the user from an Activity: either a simple OK alert, or a snackbar attached to
 * the activity's content view. Snackbars accept a string resource or any text. Error snackbars
 * recolour the whole message with the app's error colour through styleErrorText before it reaches
 * Snackbar.
 */
package com.lorlevia.companion.util;

import android.app.Activity;
import android.content.DialogInterface;
import android.text.SpannableStringBuilder;
import android.text.style.ForegroundColorSpan;
import android.view.View;

import androidx.annotation.StringRes;
import androidx.appcompat.app.AlertDialog;
import androidx.core.content.ContextCompat;

import com.google.android.material.snackbar.Snackbar;
import com.lorlevia.companion.R;

import kotlin.jvm.internal.Intrinsics;

public final class SnackbarUtils {
    /**
     * Builds a new SpannableStringBuilder rather than spanning the input, so plain Strings work
     * too. Flag 18 is SPAN_INCLUSIVE_INCLUSIVE, applied over the full length of the text.
     */
    private static final CharSequence styleErrorText(Activity activity, CharSequence charSequence) {
        SpannableStringBuilder append = new SpannableStringBuilder().append(charSequence);
        append.setSpan(new ForegroundColorSpan(ContextCompat.getColor(activity, R.color.errorColor)), 0, charSequence.length(), 18);
        Intrinsics.checkNotNullExpressionValue(append, "ssb");
        return append;
    }

    /**
     * Bit value 2 in mask i2 replaces the dismiss listener with null; obj is ignored.
     */
    public static void showAlert$default(Activity activity, int i, DialogInterface.OnDismissListener onDismissListener, int i2, Object obj) {
        if ((i2 & 2) != 0) {
            onDismissListener = null;
        }
        showAlert(activity, i, onDismissListener);
    }

    public static final void showAlert(Activity activity, @StringRes int i, DialogInterface.OnDismissListener onDismissListener) {
        Intrinsics.checkNotNullParameter(activity, "<this>");
        AlertDialog.Builder builder = new AlertDialog.Builder(activity);
        builder.setMessage(i);
        // A null click listener means OK only dismisses the alert, and that dismissal still
        // triggers onDismissListener when one was given.
        builder.setPositiveButton(android.R.string.ok, (DialogInterface.OnClickListener) null);
        builder.setOnDismissListener(onDismissListener);
        builder.show();
    }

    /**
     * Bit value 4 in mask i3 forces asError to false, and i2 is passed through as the snackbar
     * duration.
     */
    public static void showSnackbar$default(Activity activity, @StringRes int i, int i2, boolean asError, int i3, Object obj) {
        if ((i3 & 4) != 0) {
            asError = false;
        }
        showSnackbar(activity, i, i2, asError);
    }

    public static final void showSnackbar(Activity activity, @StringRes int i, int i2, boolean asError) {
        Intrinsics.checkNotNullParameter(activity, "<this>");
        View findViewById = activity.findViewById(android.R.id.content);
        // Snackbar needs a view to attach to. If the activity has no content view, nothing is
        // shown and no error is raised.
        if (findViewById == null) {
            return;
        }
        if (asError) {
            // The resource is resolved to text first, because the colour span must be applied to a
            // CharSequence, not to a resource id.
            String string = activity.getString(i);
            Intrinsics.checkNotNullExpressionValue(string, "getString(resId)");
            Snackbar.make(findViewById, styleErrorText(activity, string), i2).show();
            return;
        }
        Snackbar.make(findViewById, i, i2).show();
    }

    public static final void showSnackbarText(Activity activity, CharSequence charSequence, int i, boolean asError) {
        Intrinsics.checkNotNullParameter(activity, "<this>");
        Intrinsics.checkNotNullParameter(charSequence, "text");
        View findViewById = activity.findViewById(android.R.id.content);
        if (findViewById == null) {
            return;
        }
        if (asError) {
            Snackbar.make(findViewById, styleErrorText(activity, charSequence), i).show();
        } else {
            Snackbar.make(findViewById, charSequence, i).show();
        }
    }
}
