/*
 * Shows a bottom sheet offering two report reasons and forwards the chosen reason to a callback
 * from the caller. showReportOptions must be called before show, because it inflates the layout
 * and wires the click handlers. Each handler invokes the callback with its fixed ReportReason and
 * then dismisses the sheet.
 */
package com.lorlevia.companion.util;

import android.app.Activity;
import android.view.View;
import android.view.ViewParent;
import android.widget.TextView;

import com.google.android.material.bottomsheet.BottomSheetDialog;
import com.lorlevia.companion.R;
import com.lorlevia.companion.ResourceIds;
import com.lorlevia.companion.model.ReportReason;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Intrinsics;

final class ReportBottomSheet extends BottomSheetDialog {
    public ReportBottomSheet(Activity activity) {
        super(activity);
        Intrinsics.checkNotNullParameter(activity, "activity");
    }

    /**
     * The callback runs before dismiss, so it executes while the sheet is still showing.
     */
    private static final void onInappropriateClicked(Function1<? super ReportReason, Unit> callback, ReportBottomSheet reportBottomSheet, View view) {
        Intrinsics.checkNotNullParameter(callback, "$callback");
        Intrinsics.checkNotNullParameter(reportBottomSheet, "this$0");
        callback.invoke(ReportReason.INAPPROPRIATE);
        reportBottomSheet.dismiss();
    }

    /**
     * Same order as the inappropriate handler: report SPAM first, then dismiss.
     */
    private static final void onSpamClicked(Function1<? super ReportReason, Unit> callback, ReportBottomSheet reportBottomSheet, View view) {
        Intrinsics.checkNotNullParameter(callback, "$callback");
        Intrinsics.checkNotNullParameter(reportBottomSheet, "this$0");
        callback.invoke(ReportReason.SPAM);
        reportBottomSheet.dismiss();
    }

    public final void showReportOptions(final Function1<? super ReportReason, Unit> callback) {
        Intrinsics.checkNotNullParameter(callback, "callback");
        // The layout is inflated with a null parent, so its root takes no layout params from a
        // container. setContentView then places it inside the dialog's own sheet container.
        View view = getLayoutInflater().inflate(R.layout.dialog_report, null);
        setContentView(view);
        ViewParent parent = view.getParent();
        // The view's parent is the sheet container. Giving it colour 0, which is fully
        // transparent, lets the layout's own background show instead of the container's default
        // one.
        View view2 = parent instanceof View ? (View) parent : null;
        if (view2 != null) {
            view2.setBackgroundColor(0);
        }
        ((TextView) findViewById(ResourceIds.reportInappropriate)).setOnClickListener(v -> onInappropriateClicked(callback, this, v));
        ((TextView) findViewById(ResourceIds.reportSpam)).setOnClickListener(v -> onSpamClicked(callback, this, v));
    }
}
