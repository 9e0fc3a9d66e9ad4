/*
 * Sends a list of analytics events as one TrackEventsMutation through ApiRequests.fetchWithAuth
 * and reports only the ApiFailure argument back to the caller, through TrackEventsCallback.
 */
package com.lorlevia.companion.repository;

import b.b.a.b_2;
import b.b.a.c_2;

import com.lorlevia.companion.graphql.TrackEventsMutation;
import com.lorlevia.companion.model.AnalyticsEvent;
import com.lorlevia.companion.remote.support.ApiRequests;

import java.util.List;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;

public final class EventTracker {
    private final b_2 client;

    public EventTracker(b_2 apolloClient) {
        this.client = apolloClient;
    }

    public final void trackEvents(List<AnalyticsEvent> events, Function1<? super ApiFailure, Unit> result) {
        c_2 call = this.client.c(new TrackEventsMutation(events));
        ApiRequests.fetchWithAuth(call, false, new TrackEventsCallback(result));
    }
}
