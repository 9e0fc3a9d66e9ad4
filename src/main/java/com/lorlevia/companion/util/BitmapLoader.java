/*
 * Loads a Picasso request into a one-off Target and reports the outcome through a Kotlin callback:
 * the decoded Bitmap on success, or null on failure.
 */
package com.lorlevia.companion.util;

import android.graphics.Bitmap;
import android.graphics.drawable.Drawable;

import com.squareup.picasso.NetworkPolicy;
import com.squareup.picasso.Picasso;
import com.squareup.picasso.RequestCreator;
import com.squareup.picasso.Target;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Intrinsics;

public final class BitmapLoader {
    // Picasso holds a Target only weakly: the pending ones are kept here until they are called.
    private static final java.util.Set<Target> pendingTargets = new java.util.HashSet<>();

    public static final void loadBitmap(RequestCreator requestCreator, final Function1<? super Bitmap, Unit> result) {
        Intrinsics.checkNotNullParameter(requestCreator, "<this>");
        Intrinsics.checkNotNullParameter(result, "result");
        // Each target removes itself from the set before calling result, so the set holds it only
        // while its load is pending. Removal is by identity, because the anonymous class keeps
        // Object equality.
        Target target = new Target() {
            @Override
            public void onPrepareLoad(Drawable drawable) {
            }

            @Override
            public void onBitmapFailed(Exception exc, Drawable drawable) {
                pendingTargets.remove(this);
                result.invoke(null);
            }

            @Override
            public void onBitmapLoaded(Bitmap bitmap, Picasso.LoadedFrom loadedFrom) {
                pendingTargets.remove(this);
                result.invoke(bitmap);
            }
        };
        pendingTargets.add(target);
        // The target is added to the set before into is called, because Picasso can deliver a
        // bitmap already in memory synchronously inside into. If the order were reversed, the
        // remove would run first and the target would stay in the set.
        requestCreator.networkPolicy(NetworkPolicy.NO_CACHE, NetworkPolicy.NO_STORE, NetworkPolicy.OFFLINE).into(target);
    }
}
