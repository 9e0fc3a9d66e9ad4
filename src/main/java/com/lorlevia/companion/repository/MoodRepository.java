/*
 * Keeps a persona's mood history and run list in memory and uses an Apollo GraphQL client to read
 * that history and post new moods. fetchStatusHistory and updateMood first look up the signed-in
 * Firebase user and the active persona. With no user, an Activity caller is restarted at
 * LaunchActivity; any other caller gets a callback with all nulls. Replies go to
 * StatusHistoryCallback, which replaces the moods and tags fields, and to MoodUpdateCallback,
 * which appends to moods. Both callbacks reach those private fields through the static accessors
 * here.
 */
package com.lorlevia.companion.repository;

import android.app.Activity;
import android.content.Context;

import com.apollographql.apollo.ApolloClient;
import com.apollographql.apollo.ApolloMutationCall;
import com.apollographql.apollo.ApolloQueryCall;

import com.google.firebase.auth.FirebaseAuth;
import com.google.firebase.auth.FirebaseUser;
import com.lorlevia.companion.activity.LaunchActivity;
import com.lorlevia.companion.extensions.AccountSession;
import com.lorlevia.companion.graphql.StatusHistoryQuery;
import com.lorlevia.companion.graphql.StatusUpdateMutation;
import com.lorlevia.companion.fragment.PersonaFragment;
import com.lorlevia.companion.fragment.PersonaStatusFragment;
import com.lorlevia.companion.fragment.RunFragment;
import com.lorlevia.companion.model.Mood;
import com.lorlevia.companion.model.MoodInput;
import com.lorlevia.companion.remote.support.ApiRequests;
import com.lorlevia.companion.util.AndroidUtilsKt;

import java.util.List;

import kotlin.Unit;
import kotlin.jvm.functions.Function2;
import kotlin.jvm.functions.Function3;
import kotlin.jvm.internal.DefaultConstructorMarker;
import kotlin.jvm.internal.Reflection;

public final class MoodRepository {
    public static final Companion Companion = new Companion(null);
    private final ApolloClient apolloClient;
    /**
     * Status history cached for the persona that was last fetched; null until
     * StatusHistoryCallback stores it, and null again after clearCache. MoodUpdateCallback appends
     * to it, so the stored list must be mutable.
     */
    private List<PersonaStatusFragment> moods;

    /**
     * Runs from the last history fetch; this list is only ever replaced as a whole, never appended
     * to.
     */
    private List<? extends RunFragment> tags;

    public static final class Companion {
        private Companion() {
        }

        public Companion(DefaultConstructorMarker defaultConstructorMarker) {
            this();
        }
    }

    public MoodRepository(ApolloClient apolloClient) {
        this.apolloClient = apolloClient;
    }

    /**
     * These static accessors let the callback classes in this package read and replace the private
     * cache fields.
     */
    public static final List access$getMoods$p(MoodRepository moodRepository) {
        return moodRepository.moods;
    }

    public static final void access$setTags$p(MoodRepository moodRepository, List list) {
        moodRepository.tags = list;
    }

    public static final void access$setMoods$p(MoodRepository moodRepository, List list) {
        moodRepository.moods = list;
    }

    /**
     * Only mask bit 2 is checked, and it forces z to false so that a real query is made. For
     * example, mask 2 with z true still queries the server.
     */
    public static void fetchStatusHistoryWithDefaults$default(MoodRepository moodRepository, Context context, boolean z, Function3 function3, int i2, Object obj) {
        if ((i2 & 2) != 0) {
            z = false;
        }
        moodRepository.fetchStatusHistory(context, z, function3);
    }

    /**
     * After this call, fetchStatusHistory with z true answers (null, null, null) until a query
     * refills the cache.
     */
    public final void clearCache() {
        this.moods = null;
        this.tags = null;
    }

    public final void fetchStatusHistory(Context context, boolean z, Function3<? super List<? extends PersonaStatusFragment>, ? super List<? extends RunFragment>, ? super ApiFailure, Unit> function3) {
        String str;
        String str2;
        FirebaseUser currentUser = FirebaseAuth.getInstance().getCurrentUser();
        if (currentUser == null) {
            str = null;
        } else {
            str = currentUser.getUid();
        }
        PersonaFragment persona = AccountSession.getPersona(context);
        if (persona == null) {
            str2 = null;
        } else {
            str2 = persona.getId();
        }
        if (str == null) {
            // With no signed-in user and an Activity context, the task restarts at LaunchActivity
            // and the callback is never invoked.
            if (context instanceof Activity) {
                AndroidUtilsKt.restartTask((Activity) context, Reflection.getOrCreateKotlinClass(LaunchActivity.class));
            } else {
                function3.invoke(null, null, null);
            }
        } else if (str2 == null) {
            // A signed-in user with no active persona gets all nulls, including a null failure.
            function3.invoke(null, null, null);
        } else if (z) {
            // Answer from the cached history without querying
            function3.invoke(this.moods, this.tags, null);
        } else {
            Context applicationContext = context.getApplicationContext();
            ApolloQueryCall<StatusHistoryQuery.Data> query = this.apolloClient.query(new StatusHistoryQuery(str2));
            // The persona id is passed along so that, when the reply arrives, the callback can
            // check whether this persona is still active before caching.
            ApiRequests.fetchWithCachePolicyDefaults(query, false, null, new StatusHistoryCallback(str2, applicationContext, this, function3), 3, null);
        }
    }

    /**
     * i2 is the feeling level and must be between 0 and 10. For example, 11 or -1 returns (null,
     * null) without sending a request.
     */
    public final void updateMood(Context context, int i2, List<? extends Mood> list, Function2<? super PersonaStatusFragment, ? super ApiFailure, Unit> function2) {
        String str;
        String str2;
        FirebaseUser currentUser = FirebaseAuth.getInstance().getCurrentUser();
        if (currentUser == null) {
            str = null;
        } else {
            str = currentUser.getUid();
        }
        PersonaFragment persona = AccountSession.getPersona(context);
        if (persona == null) {
            str2 = null;
        } else {
            str2 = persona.getId();
        }
        if (str == null) {
            if (context instanceof Activity) {
                AndroidUtilsKt.restartTask((Activity) context, Reflection.getOrCreateKotlinClass(LaunchActivity.class));
            } else {
                function2.invoke(null, null);
            }
        } else if (str2 == null || i2 < 0 || i2 > 10) {
            function2.invoke(null, null);
        } else {
            Context applicationContext = context.getApplicationContext();
            MoodInput.Builder moods2 = MoodInput.builder().moods((List) list);
            // A feeling of 0 is left out of the input
            if (i2 > 0) {
                moods2.feeling(i2);
            }
            MoodInput build = moods2.build();
            // The mutation targets the persona that was active at call time; MoodUpdateCallback
            // compares it again when the reply arrives.
            ApolloMutationCall<StatusUpdateMutation.StatusUpdateData> mutate = this.apolloClient.mutate(new StatusUpdateMutation(str2, build));
            ApiRequests.fetchWithAuthDefaults(mutate, false, new MoodUpdateCallback(str2, applicationContext, this, function2), 1, null);
        }
    }
}
