/*
 * Handles the reason picked in the report sheet by showing an optional spinner and sending the
 * report through the API client. The activity is wrapped in a WeakDelegate and passed, with the
 * spinner, to ReportResultCallback. That callback reads the activity back through unwrapActivity
 * when the request completes.
 */
package com.lorlevia.companion.util;

import android.app.Activity;
import android.view.View;

import com.lorlevia.companion.model.ReportReason;
import com.lorlevia.companion.photo.WeakDelegate;
import com.lorlevia.companion.repository.ApiClient;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Lambda;
import kotlin.jvm.internal.PropertyReference0Impl;
import kotlin.jvm.internal.Reflection;
import kotlin.reflect.KProperty;

final class ReportDialogCallback extends Lambda<Unit> implements Function1<ReportReason, Unit> {
    // Property metadata for the weakly held activity reference
    static final KProperty[] delegatedProperties = {Reflection.property0(new PropertyReference0Impl(
            Reflection.getOrCreateKotlinPackage(ReportDialogs.class, "app_prodRelease"), "weakThis", "<v#0>"))};

    private final Activity activity;
    private final View showLoadingSpinner;
    private final String personaId;
    private final String details;

    ReportDialogCallback(Activity activity, View showLoadingSpinner, String personaId, String details) {
        super(1);
        this.activity = activity;
        this.showLoadingSpinner = showLoadingSpinner;
        this.personaId = personaId;
        this.details = details;
    }

    /**
     * Exposed so ReportResultCallback can read the activity out of its delegate. The result may be
     * null, and that callback checks for null before using it.
     */
    public static final Activity unwrapActivity(WeakDelegate<Activity> weakThis) {
        return getWeakThis(weakThis);
    }

    /**
     * Reads the value through the delegate's getValue, passing the single entry of
     * delegatedProperties as the property metadata.
     */
    private static final Activity getWeakThis(WeakDelegate<Activity> weakThis) {
        return weakThis.getValue(null, delegatedProperties[0]);
    }

    /**
     * showLoadingSpinner may be null, in which case no spinner is shown; details is passed on as
     * given, including null.
     */
    public final void onReasonSelected(ReportReason reason) {
        Intrinsics.checkNotNullParameter(reason, "reason");
        View view = this.showLoadingSpinner;
        if (view != null) {
            view.setVisibility(View.VISIBLE);
        }
        // The API call receives the activity directly, while the result callback gets only the
        // delegate and must unwrap it before touching the activity.
        WeakDelegate<Activity> weakThis = new WeakDelegate<>(this.activity);
        ApiClient.INSTANCE.getAccount().reportPersona(this.activity, this.personaId, reason, this.details,
                new ReportResultCallback(weakThis, this.showLoadingSpinner));
    }

    /**
     * This is the Function1 entry point used by the bottom sheet; it delegates to onReasonSelected
     * and always returns Unit.
     */
    @Override
    public Unit invoke(ReportReason reason) {
        onReasonSelected(reason);
        return Unit.INSTANCE;
    }
}
