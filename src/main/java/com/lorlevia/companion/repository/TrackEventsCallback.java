/*
 * Adapts fetchWithAuth's two-argument response callback to EventTracker's one-argument result by
 * dropping the response and forwarding only the ApiFailure.
 */
package com.lorlevia.companion.repository;

import com.lorlevia.companion.graphql.TrackEventsMutation;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.functions.Function2;
import kotlin.jvm.internal.Lambda;

final class TrackEventsCallback extends Lambda<Unit> implements Function2<b.b.a.h.l<TrackEventsMutation.Data>, ApiFailure, Unit> {
    final Function1<ApiFailure, Unit> result;

    TrackEventsCallback(Function1<? super ApiFailure, Unit> callback) {
        super(2);
        this.result = (Function1<ApiFailure, Unit>) callback;
    }

    public final void invokeResult(b.b.a.h.l<TrackEventsMutation.Data> result, ApiFailure apiFailure) {
        // The response is ignored, and the failure value is passed through as received, null
        // included.
        this.result.invoke(apiFailure);
    }

    @Override
    public Unit invoke(b.b.a.h.l<TrackEventsMutation.Data> result, ApiFailure apiFailure) {
        invokeResult(result, apiFailure);
        return Unit.INSTANCE;
    }
}
