// Stand-in for the Cast framework's com.google.android.gms.cast.framework.CastButtonFactory (not
// served): with no cast device to route to, setting up the button leaves it as it is.
package com.google.android.gms.cast.framework;

import android.content.Context;

import androidx.mediarouter.app.MediaRouteButton;

public final class CastButtonFactory {
    private CastButtonFactory() {
    }

    public static void setUpMediaRouteButton(Context context, MediaRouteButton button) {
        CastContext.getSharedInstance(context);
    }
}
