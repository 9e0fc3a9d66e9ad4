// Stand-in for Google Fit's com.google.android.gms.fitness.request.SessionInsertRequest (not served).
package com.google.android.gms.fitness.request;

import com.google.android.gms.fitness.data.Session;

/**
 * Carries only the session, no data sets; build checks only for null.
 */
public final class SessionInsertRequest {
    private final Session session;

    private SessionInsertRequest(Session session) {
        this.session = session;
    }

    public Session getSession() {
        return session;
    }

    public static final class Builder {
        private Session session;

        public Builder setSession(Session session) {
            this.session = session;
            return this;
        }

        public SessionInsertRequest build() {
            if (session == null) {
                throw new IllegalStateException("No session");
            }
            return new SessionInsertRequest(session);
        }
    }
}
