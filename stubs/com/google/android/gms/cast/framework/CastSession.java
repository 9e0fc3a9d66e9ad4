// Stand-in for the Cast framework's com.google.android.gms.cast.framework.CastSession (not served). No
// cast device is ever found here, so no CastSession is made.
package com.google.android.gms.cast.framework;

public class CastSession extends Session {
    private CastSession() {
    }
}
