// Stand-in for Google Fit's com.google.android.gms.fitness.Fitness (not served): keeps the sessions
// the app inserts, in order, readable with getInsertedSessions().
package com.google.android.gms.fitness;

import android.app.Activity;

import com.google.android.gms.auth.api.signin.GoogleSignInAccount;
import com.google.android.gms.fitness.data.Session;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

public final class Fitness {
    private static final List<Session> inserted = new ArrayList<>();

    private Fitness() {
    }

    public static SessionsClient getSessionsClient(Activity activity, GoogleSignInAccount account) {
        return new SessionsClient();
    }

    static synchronized void record(Session session) {
        inserted.add(session);
    }

    public static synchronized List<Session> getInsertedSessions() {
        return Collections.unmodifiableList(new ArrayList<>(inserted));
    }
}
