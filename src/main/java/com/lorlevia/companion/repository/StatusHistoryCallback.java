/*
 * Turns the status history query reply into two lists, persona status fragments and run fragments,
 * stores them in MoodRepository's cache and hands them to the caller of fetchStatusHistory. Each
 * list is null when the reply, its data, the persona or that field is missing. Otherwise each list
 * has one entry per reply item, in reply order. The cache is written only if the persona the
 * request was sent for is still active, so a reply that arrives after a persona switch still
 * reaches the caller but leaves the cache unchanged.
 */
package com.lorlevia.companion.repository;

import android.content.Context;

import com.apollographql.apollo.api.Response;
import com.lorlevia.companion.extensions.AccountSession;
import com.lorlevia.companion.graphql.StatusHistoryQuery;
import com.lorlevia.companion.fragment.PersonaFragment;
import com.lorlevia.companion.fragment.PersonaStatusFragment;
import com.lorlevia.companion.fragment.RunFragment;

import java.util.ArrayList;
import java.util.List;

import kotlin.Unit;
import kotlin.collections.CollectionsKt;
import kotlin.jvm.functions.Function2;
import kotlin.jvm.functions.Function3;
import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Lambda;

final class StatusHistoryCallback extends Lambda<Unit> implements Function2<Response<StatusHistoryQuery.Data>, ApiFailure, Unit> {
    final Context $appContext;
    final String $personaId;
    final Function3<? super List<? extends PersonaStatusFragment>, ? super List<? extends RunFragment>, ? super ApiFailure, Unit> $result;
    final MoodRepository this$0;

    public final void handleHistoryResponse(Response<StatusHistoryQuery.Data> apolloResponse, ApiFailure apiFailure) {
        StatusHistoryQuery.Data data;
        StatusHistoryQuery.GetPersona persona;
        List<PersonaStatusFragment> toList;
        StatusHistoryQuery.GetPersona persona2;
        StatusHistoryQuery.Data data2;
        Iterable<StatusHistoryQuery.StatusHistoryItem> statusHistory;
        Iterable<StatusHistoryQuery.RunData> runs;
        ArrayList<RunFragment> arrayList = null;
        if (apolloResponse == null || (data2 = apolloResponse.data()) == null) {
            persona2 = null;
        } else {
            persona2 = data2.getPersona();
        }
        if (persona2 == null || (statusHistory = persona2.statusHistory()) == null) {
            toList = null;
        } else {
            // The list is sized to the source collection's size, or to 10 when the iterable is not
            // a Collection.
            ArrayList<PersonaStatusFragment> arrayList2 = new ArrayList<>(CollectionsKt.collectionSizeOrDefault(statusHistory, 10));
            for (StatusHistoryQuery.StatusHistoryItem statusHistoryItem : statusHistory) {
                arrayList2.add(statusHistoryItem.getFragments().getPersonaStatusFragment());
            }
            toList = arrayList2;
        }
        if (apolloResponse == null || (data = apolloResponse.data()) == null) {
            persona = null;
        } else {
            persona = data.getPersona();
        }
        if (!(persona == null || (runs = persona.runs()) == null)) {
            // Runs are mapped the same way, one RunFragment per RunData in order.
            ArrayList<RunFragment> arrayList3 = new ArrayList<>(CollectionsKt.collectionSizeOrDefault(runs, 10));
            for (StatusHistoryQuery.RunData runData : runs) {
                arrayList3.add(runData.getFragments().getRunFragment());
            }
            arrayList = arrayList3;
        }
        String str = this.$personaId;
        Context context = this.$appContext;
        PersonaFragment persona3 = AccountSession.getPersona(context);
        // Cache only if the active persona has not changed meanwhile
        if (Intrinsics.areEqual(str, persona3 == null ? null : persona3.getId())) {
            // A mutable copy is cached, so later appends by MoodUpdateCallback do not change the
            // list handed to the caller. A null history clears the cache.
            MoodRepository.access$setMoods$p(this.this$0, toList == null ? null : CollectionsKt.toMutableList(toList));
            // The runs list is cached as the same instance the caller receives.
            MoodRepository.access$setTags$p(this.this$0, arrayList);
        }
        // The caller gets both lists even when a failure is also reported, and whether or not the
        // cache was updated.
        this.$result.invoke(toList, arrayList, apiFailure);
    }

    @Override
    public Unit invoke(Response<StatusHistoryQuery.Data> apolloResponse, ApiFailure apiFailure) {
        handleHistoryResponse(apolloResponse, apiFailure);
        return Unit.INSTANCE;
    }

    StatusHistoryCallback(String str, Context context, MoodRepository moodRepository, Function3<? super List<? extends PersonaStatusFragment>, ? super List<? extends RunFragment>, ? super ApiFailure, Unit> function3) {
        super(2);
        this.$personaId = str;
        this.$appContext = context;
        this.this$0 = moodRepository;
        this.$result = function3;
    }
}
