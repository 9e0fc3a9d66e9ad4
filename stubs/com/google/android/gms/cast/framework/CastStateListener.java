// Stand-in for the Cast framework's com.google.android.gms.cast.framework.CastStateListener (not
// served).
package com.google.android.gms.cast.framework;

public interface CastStateListener {
    void onCastStateChanged(int newState);
}
