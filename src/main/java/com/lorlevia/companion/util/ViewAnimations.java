/*
 * Cross-fades between a form view and a progress view. With showProgress true, the form fades to
 * alpha 0 and becomes GONE while the progress view becomes VISIBLE and fades to alpha 1. With
 * showProgress false, the reverse happens.
 */
package com.lorlevia.companion.util;

import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;
import android.content.Context;
import android.view.View;
import android.view.ViewPropertyAnimator;

import kotlin.jvm.internal.Intrinsics;

public final class ViewAnimations {
    public static final void crossfadeViews(final Context context, final View formView, final View progressView, final boolean showProgress) {
        Intrinsics.checkNotNullParameter(context, "<this>");
        Intrinsics.checkNotNullParameter(formView, "formView");
        Intrinsics.checkNotNullParameter(progressView, "progressView");
        // Both fades use the platform's short animation duration from config_shortAnimTime.
        final long integer = context.getResources().getInteger(android.R.integer.config_shortAnimTime);
        int i = 0;
        // 8 is View.GONE and 0 is View.VISIBLE. showProgress ^ true is the negation, so the form's
        // target alpha is 1 only when progress is hidden.
        formView.setVisibility(showProgress ? 8 : 0);
        formView.animate().setDuration(integer).alpha(showProgress ^ true ? 1 : 0).setListener(new AnimatorListenerAdapter() {
            @Override
            public void onAnimationEnd(Animator animator) {
                Intrinsics.checkNotNullParameter(animator, "animation");
                // Setting visibility again when the fade ends leaves the view in its final state
                // once its animation completes. setListener replaces any earlier listener, so only
                // the latest call's end handler runs.
                formView.setVisibility(showProgress ? 8 : 0);
            }
        });
        progressView.setVisibility(showProgress ? 0 : 8);
        ViewPropertyAnimator duration = progressView.animate().setDuration(integer);
        if (showProgress) {
            // i becomes the progress view's target alpha: 1 when showing progress, 0 otherwise.
            i = 1;
        }
        duration.alpha(i).setListener(new AnimatorListenerAdapter() {
            @Override
            public void onAnimationEnd(Animator animator) {
                Intrinsics.checkNotNullParameter(animator, "animation");
                progressView.setVisibility(showProgress ? 0 : 8);
            }
        });
    }
}
