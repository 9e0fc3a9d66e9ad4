/*
 * Handles the reply to the status update mutation sent by MoodRepository.updateMood. It walks the
 * reply down to the persona status fragment, and any missing level gives null. If the same persona
 * is still active and a cache exists, it appends that fragment to the repository's cached moods.
 * It then passes the fragment and the failure to the caller's callback. A returned fragment also
 * queues the COMPANIONLOGMOOD analytics event, after the caller has been notified.
 */
package com.lorlevia.companion.repository;

import android.content.Context;

import com.apollographql.apollo.api.Response;
import com.lorlevia.companion.LorleviaAnalytics;
import com.lorlevia.companion.extensions.AccountSession;
import com.lorlevia.companion.graphql.StatusUpdateMutation;
import com.lorlevia.companion.fragment.PersonaFragment;
import com.lorlevia.companion.fragment.PersonaStatusFragment;
import com.lorlevia.companion.model.EventName;

import java.util.List;

import kotlin.Unit;
import kotlin.jvm.functions.Function2;
import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Lambda;

final class MoodUpdateCallback extends Lambda<Unit> implements Function2<Response<StatusUpdateMutation.StatusUpdateData>, ApiFailure, Unit> {
    final Context $appContext;
    final String $personaId;
    final Function2<? super PersonaStatusFragment, ? super ApiFailure, Unit> $result;
    final MoodRepository this$0;

    /**
     * A null response, data, update payload, status or fragment group each gives a null fragment,
     * so the caller receives (null, apiFailure).
     */
    public final void handleMoodResponse(Response<StatusUpdateMutation.StatusUpdateData> apolloResponse, ApiFailure apiFailure) {
        StatusUpdateMutation.StatusUpdateData data;
        StatusUpdateMutation.UpdatePersonaStatus updatePersonaStatus;
        StatusUpdateMutation.PersonaStatus personaStatus;
        PersonaStatusFragment statusFragment;
        StatusUpdateMutation.PersonaStatus.PersonaStatusFragments fragments;
        if (apolloResponse == null || (data = apolloResponse.data()) == null) {
            updatePersonaStatus = null;
        } else {
            updatePersonaStatus = data.updatePersonaStatus2();
        }
        if (updatePersonaStatus == null) {
            personaStatus = null;
        } else {
            personaStatus = updatePersonaStatus.status();
        }
        List list = null;
        if (personaStatus == null || (fragments = personaStatus.fragments()) == null) {
            statusFragment = null;
        } else {
            statusFragment = fragments.personaStatusFragment();
        }
        if (statusFragment != null) {
            String str = this.$personaId;
            Context context = this.$appContext;
            PersonaFragment persona2 = AccountSession.getPersona(context);
            // Append to the cached history only if the active persona has not changed meanwhile
            if (Intrinsics.areEqual(str, persona2 == null ? null : persona2.getId()) && (list = MoodRepository.access$getMoods$p(this.this$0)) != null) {
                list.add(statusFragment);
            }
        }
        // The caller is called once, on success or failure, before analytics runs.
        this.$result.invoke(statusFragment, apiFailure);
        if (statusFragment != null) {
            Context context2 = this.$appContext;
            LorleviaAnalytics lorleviaAnalytics = LorleviaAnalytics.INSTANCE;
            // The event depends only on a fragment having been returned; a failure object that
            // arrives alongside it does not stop the event.
            lorleviaAnalytics.enqueueEvent(context2, EventName.COMPANIONLOGMOOD, false);
        }
    }

    @Override
    public Unit invoke(Response<StatusUpdateMutation.StatusUpdateData> apolloResponse, ApiFailure apiFailure) {
        handleMoodResponse(apolloResponse, apiFailure);
        return Unit.INSTANCE;
    }

    MoodUpdateCallback(String str, Context context, MoodRepository moodRepository, Function2<? super PersonaStatusFragment, ? super ApiFailure, Unit> function2) {
        // The arity of 2 passed to the Kotlin Lambda base class matches the two parameters of
        // Function2.
        super(2);
        this.$personaId = str;
        this.$appContext = context;
        this.this$0 = moodRepository;
        this.$result = function2;
    }
}
