/*
 * Formats a date relative to now: under a minute gives the now text, then whole minutes, whole
 * hours and whole days up to seven, and beyond that a short date in the default locale.
 */
package com.lorlevia.companion.extensions;

import android.content.Context;

import androidx.annotation.NonNull;

import com.lorlevia.companion.R;

import java.text.SimpleDateFormat;
import java.util.Date;

import kotlin.jvm.internal.Intrinsics;

public final class RelativeTimeKt {
    public static final String formatRelativeTime( Date date,  Context context, @NonNull Date now) {
        Intrinsics.checkNotNullParameter(date, "<this>");
        Intrinsics.checkNotNullParameter(context, "context");
        Intrinsics.checkNotNullParameter(now, "now");
        // Difference in seconds as a double; a date later than now gives a negative value and so
        // falls into the now branch.
        double delta = (now.getTime() - date.getTime()) / 1000.0;
        String label;
        // Each step turns the value into the next larger unit and returns at the first one under
        // its limit: 5400 seconds becomes 90 minutes, then 1.5 hours, shown as 1 hour.
        if (delta < 60.0) {
            label = context.getString(R.string.label_relative_time_now);
            Intrinsics.checkNotNullExpressionValue(label, "context.getString(R.string.label_relative_time_now)");
            return label;
        } else {
            delta /= 60.0;
            if (delta < 60.0) {
                label = context.getString(R.string.label_relative_time_minutes, Math.max(1, (int) Math.floor(delta)));
                Intrinsics.checkNotNullExpressionValue(label, "context.getString(R.string.label_relative_time_minutes, Math.max(1, Math.floor(minutes).toInt()))");
                return label;
            } else {
                delta /= 60.0;
                if (delta < 24.0) {
                    label = context.getString(R.string.label_relative_time_hours, Math.max(1, (int) Math.floor(delta)));
                    Intrinsics.checkNotNullExpressionValue(label, "context.getString(R.string.label_relative_time_hours, Math.max(1, Math.floor(hours).toInt()))");
                    return label;
                } else {
                    delta /= 24.0;
                    // The comparison is strictly greater, so exactly 7.0 days still shows 7 days,
                    // while 7.5 days falls through to the formatted date.
                    if (delta > 7.0) {
                        // Style 3 is DateFormat.SHORT, formatted for the default locale.
                        String formatted = SimpleDateFormat.getDateInstance(3).format(date);
                        if (formatted == null) {
                            formatted = "";
                        }

                        return formatted;
                    } else {
                        label = context.getString(R.string.label_relative_time_days, Math.max(1, (int) Math.floor(delta)));
                        Intrinsics.checkNotNullExpressionValue(label, "context.getString(R.string.label_relative_time_days, Math.max(1, Math.floor(days).toInt()))");
                        return label;
                    }
                }
            }
        }
    }
}
