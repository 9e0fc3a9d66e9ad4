// Stand-in for the Cast framework's com.google.android.gms.cast.framework.Session (not served).
package com.google.android.gms.cast.framework;

public abstract class Session {
    Session() {
    }
}
