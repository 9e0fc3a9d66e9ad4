/*
 * Forwards lifecycle events to the app lifecycle observer, so that an ON_STOP event calls its
 * onEnterBackground method.
 */
package com.lorlevia.companion;

import androidx.lifecycle.GeneratedAdapter;
import androidx.lifecycle.Lifecycle;
import androidx.lifecycle.LifecycleOwner;
import androidx.lifecycle.MethodCallsLogger;

public class LorleviaAnalytics_AppLifecycleObserver_LifecycleAdapter implements GeneratedAdapter {
    final LorleviaAnalytics.AppLifecycleObserver observer;

    LorleviaAnalytics_AppLifecycleObserver_LifecycleAdapter(LorleviaAnalytics.AppLifecycleObserver receiver) {
        this.observer = receiver;
    }

    @Override // androidx.lifecycle.GeneratedAdapter
    public void callMethods(LifecycleOwner owner, Lifecycle.Event event, boolean onAny, MethodCallsLogger logger) {
        boolean hasLogger = logger != null;
        // Calls flagged onAny return at once, so onEnterBackground runs only on the specific
        // ON_STOP pass.
        if (onAny) {
            return;
        }
        // With a logger present, approveCall may refuse the call for this name and type 1; without
        // one, the call always runs.
        if (event == Lifecycle.Event.ON_STOP && (!hasLogger || logger.approveCall("onEnterBackground", 1))) {
            this.observer.onEnterBackground();
        }
    }
}
