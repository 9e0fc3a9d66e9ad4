/*
 * Receives the outcome of a persona report, where a null ApiFailure means success. It reads the
 * activity back from its WeakDelegate and, if it is still available, hides the spinner. It then
 * shows an error snackbar on failure, or a confirmation dialog whose OK button finishes the
 * activity.
 */
package com.lorlevia.companion.util;

import android.app.Activity;
import android.content.DialogInterface;
import android.view.View;

import androidx.appcompat.app.AlertDialog;

import com.lorlevia.companion.R;
import com.lorlevia.companion.photo.WeakDelegate;
import com.lorlevia.companion.repository.ApiFailure;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Lambda;

final class ReportResultCallback extends Lambda<Unit> implements Function1<ApiFailure, Unit> {
    final WeakDelegate<Activity> activity;
    final View $showLoadingSpinner;

    ReportResultCallback(WeakDelegate<Activity> weakDelegate, final View view) {
        super(1);
        this.activity = weakDelegate;
        this.$showLoadingSpinner = view;
    }

    private static final void finishActivity(Activity activity, DialogInterface dialog, int which) {
        Intrinsics.checkNotNullParameter(activity, "$this_run");
        activity.finish();
    }

    public final void onReportSent(ApiFailure apiFailure) {
		Activity activity = ReportDialogCallback.unwrapActivity(this.activity);
		// If the delegate yields null, the result is dropped entirely and the spinner is left as
		// it is.
		if (activity != null) {
            View view = this.$showLoadingSpinner;
            if (view != null) {
                view.setVisibility(View.GONE);
            }
            if (apiFailure != null) {
                // Duration 0 is Snackbar.LENGTH_LONG, and true styles the message as an error.
                SnackbarUtils.showSnackbar(activity, R.string.error_report, 0, true);
                return;
            }
            AlertDialog.Builder builder = new AlertDialog.Builder(activity);
            builder.setMessage(R.string.confirmation_reported);
            // The dialog is not cancelable, so back presses and outside taps do not close it. OK,
            // which finishes the activity, is the only way out.
            builder.setCancelable(false);
            builder.setNegativeButton(android.R.string.ok, (dialog, which) -> finishActivity(activity, dialog, which));
            builder.show();
        }
    }

    @Override
    public Unit invoke(ApiFailure apiFailure) {
		onReportSent(apiFailure);
		return Unit.INSTANCE;
	}
}
