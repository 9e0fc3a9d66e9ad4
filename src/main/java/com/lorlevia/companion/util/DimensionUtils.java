/*
 * Converts dp to pixels using densityDpi over the 160 dpi baseline; at 480 dpi, 16 dp gives 16 × 3
 * = 48 px.
 */
package com.lorlevia.companion.util;

import android.content.Context;

import kotlin.jvm.internal.Intrinsics;

public final class DimensionUtils {
    public static final float dpToPx(Context context, float f) {
        Intrinsics.checkNotNullParameter(context, "<this>");
        return f * (context.getResources().getDisplayMetrics().densityDpi / 160.0f);
    }
}
