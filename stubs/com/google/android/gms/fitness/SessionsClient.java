// Stand-in for Google Fit's com.google.android.gms.fitness.SessionsClient (not served): inserted
// sessions are recorded in Fitness.getInsertedSessions().
package com.google.android.gms.fitness;

import com.google.android.gms.fitness.request.SessionInsertRequest;
import com.google.android.gms.tasks.Task;
import com.google.android.gms.tasks.Tasks;

public class SessionsClient {
    SessionsClient() {
    }

    public Task<Void> insertSession(SessionInsertRequest request) {
        Fitness.record(request.getSession());
        return Tasks.forResult(null);
    }
}
