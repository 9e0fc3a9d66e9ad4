/*
 * Entry point for reporting a persona: builds a ReportBottomSheet, wires it to a
 * ReportDialogCallback holding the activity, spinner, persona id and details, and shows it.
 */
package com.lorlevia.companion.util;

import android.app.Activity;
import android.view.View;

import kotlin.jvm.internal.Intrinsics;

public final class ReportDialogs {
    /**
     * When bit value 4 is set in the mask i, details is replaced by null before delegating; obj is
     * ignored.
     */
    public static void showReportDialog$default(Activity activity, View view, String str, String str2, int i, Object obj) {
        if ((i & 4) != 0) {
            str2 = null;
        }
        showReportDialog(activity, view, str, str2);
    }

    public static final void showReportDialog(final Activity activity, final View showLoadingSpinner, String personaId, String details) {
        Intrinsics.checkNotNullParameter(activity, "<this>");
        Intrinsics.checkNotNullParameter(personaId, "personaId");
        ReportBottomSheet reportBottomSheet = new ReportBottomSheet(activity);
        reportBottomSheet.showReportOptions(new ReportDialogCallback(activity, showLoadingSpinner, personaId, details));
        reportBottomSheet.show();
    }
}
