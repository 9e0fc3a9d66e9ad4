/*
 * Reduces the reply to the run metadata query to its RunMetadata fragment and passes it, with the
 * failure, to the caller of ReviewApi.fetchRunMetadata. A missing response, data, run or fragment
 * group gives null, so the caller receives (null, apiFailure) instead of an exception.
 */
package com.lorlevia.companion.repository;

import com.apollographql.apollo.api.Response;
import com.lorlevia.companion.graphql.RunMetadataGetQuery;
import com.lorlevia.companion.fragment.RunMetadata;

import kotlin.Unit;
import kotlin.jvm.functions.Function2;
import kotlin.jvm.internal.Lambda;

final class RunMetadataCallback extends Lambda<Unit> implements Function2<Response<RunMetadataGetQuery.RunMetadataGetData>, ApiFailure, Unit> {
    final Function2<? super RunMetadata, ? super ApiFailure, Unit> $result;

    public final void handleMetadataResponse(Response<RunMetadataGetQuery.RunMetadataGetData> apolloResponse, ApiFailure apiFailure) {
        RunMetadataGetQuery.GetRun getRun;
        RunMetadataGetQuery.RunMetadataGetData data;
        RunMetadataGetQuery.GetRun.GetRunFragments fragments;
        if (apolloResponse == null || (data = apolloResponse.data()) == null) {
            getRun = null;
        } else {
            getRun = data.getRun2();
        }
        RunMetadata runMetadata = null;
        if (!(getRun == null || (fragments = getRun.getFragments()) == null)) {
            runMetadata = fragments.getRunMetadataFragment();
        }
        // Nothing is cached or logged here; each reply produces exactly one call to the caller.
        this.$result.invoke(runMetadata, apiFailure);
    }

    @Override
    public Unit invoke(Response<RunMetadataGetQuery.RunMetadataGetData> apolloResponse, ApiFailure apiFailure) {
        handleMetadataResponse(apolloResponse, apiFailure);
        return Unit.INSTANCE;
    }

    RunMetadataCallback(Function2<? super RunMetadata, ? super ApiFailure, Unit> function2) {
        // The arity of 2 passed to the Kotlin Lambda base class matches the two parameters of
        // Function2.
        super(2);
        this.$result = function2;
    }
}
