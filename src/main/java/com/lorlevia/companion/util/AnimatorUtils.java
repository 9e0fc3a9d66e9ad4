/*
 * Adds a helper that attaches one end callback to a ViewPropertyAnimator and returns that same
 * animator, so a caller can chain it after other setup calls and run code once the animation
 * stops.
 */
package com.lorlevia.companion.util;

import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;
import android.view.ViewPropertyAnimator;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.internal.Intrinsics;

public final class AnimatorUtils {
    public static final ViewPropertyAnimator setEndListener(ViewPropertyAnimator viewPropertyAnimator, final Function0<Unit> onEnd) {
        Intrinsics.checkNotNullParameter(viewPropertyAnimator, "<this>");
        Intrinsics.checkNotNullParameter(onEnd, "listener");
        // setListener replaces any listener the animator already had, so a later setListener call
        // drops this callback. Android also calls onAnimationEnd after a cancel, so onEnd runs
        // when the animation is cancelled too.
        ViewPropertyAnimator listener = viewPropertyAnimator.setListener(new AnimatorListenerAdapter() {
            @Override
            public void onAnimationEnd(Animator animator) {
                Intrinsics.checkNotNullParameter(animator, "animation");
                super.onAnimationEnd(animator);
                onEnd.invoke();
            }
        });
        Intrinsics.checkNotNullExpressionValue(listener, "listener: () -> Unit) =\n        setListener(object : android.animation.AnimatorListenerAdapter() {\n            override fun onAnimationEnd(animation: Animator) {\n                super.onAnimationEnd(animation)\n                listener.invoke()\n            }\n        })");
        return listener;
    }
}
