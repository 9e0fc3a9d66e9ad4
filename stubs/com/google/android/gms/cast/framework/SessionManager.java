// Stand-in for the Cast framework's com.google.android.gms.cast.framework.SessionManager (not served):
// keeps its listeners; with no cast device there is never a current session and no event to report.
package com.google.android.gms.cast.framework;

import java.util.LinkedHashMap;
import java.util.Map;

public class SessionManager {
    private final Map<SessionManagerListener<?>, Class<?>> listeners = new LinkedHashMap<>();

    SessionManager() {
    }

    public CastSession getCurrentCastSession() {
        return null;
    }

    public <T extends Session> void addSessionManagerListener(SessionManagerListener<T> listener, Class<T> sessionClass) {
        listeners.put(listener, sessionClass);
    }

    public <T extends Session> void removeSessionManagerListener(SessionManagerListener<T> listener, Class<T> sessionClass) {
        listeners.remove(listener);
    }
}
