/*
 * Sends review requests through an Apollo client: creating a review for a run, updating a review,
 * and reading run metadata. Each method builds the operation input and hands the call to an
 * ApiRequests helper. A dedicated callback class reduces each reply to one value plus an
 * ApiFailure for the caller. createReview and fetchRunMetadata need an active persona and
 * otherwise answer (null, null) without a request. updateReview sends its request without checking
 * for a persona. The static WithDefaults methods let callers leave out arguments by setting bits
 * in a mask.
 */
package com.lorlevia.companion.repository;

import android.content.Context;

import com.apollographql.apollo.ApolloClient;
import com.apollographql.apollo.ApolloMutationCall;
import com.apollographql.apollo.ApolloQueryCall;

import com.lorlevia.companion.extensions.AccountSession;
import com.lorlevia.companion.graphql.ReviewCreateMutation;
import com.lorlevia.companion.graphql.ReviewUpdateMutation;
import com.lorlevia.companion.graphql.RunMetadataGetQuery;
import com.lorlevia.companion.fragment.PersonaFragment;
import com.lorlevia.companion.fragment.ReviewFragment;
import com.lorlevia.companion.fragment.RunMetadata;
import com.lorlevia.companion.model.ContentKind;
import com.lorlevia.companion.model.FeedbackEvent;
import com.lorlevia.companion.model.PublishEvent;
import com.lorlevia.companion.remote.support.ApiRequests;

import java.util.Date;

import kotlin.Unit;
import kotlin.jvm.functions.Function2;

public final class ReviewApi {
    private final ApolloClient apolloClient;

    /**
     * Creates a new instance of the ReviewApi backed by the given Apollo client.
     */
    public ReviewApi(ApolloClient apolloClient) {
        this.apolloClient = apolloClient;
    }

    /**
     * Creates a new review for the given run.
     */
    public final void createReview(Context context, String str, Integer num, String str2, Function2<? super ReviewFragment, ? super ApiFailure, Unit> function22) {
        String id;
        PersonaFragment persona = AccountSession.getPersona(context);
        if (persona == null) {
            id = null;
        } else {
            id = persona.getId();
        }
        if (id == null) {
            function22.invoke(null, null);
        } else {
            Context applicationContext = context.getApplicationContext();
            // The review is created unpublished, with type RUN and the session's persona id. A
            // null num sends no rating.
            PublishEvent build = PublishEvent.builder().type(ContentKind.RUN).personaId(id).runId(str).description(str2).rating(num).published(false).build();
            ApolloMutationCall<ReviewCreateMutation.ReviewCreateData> mutate = this.apolloClient.mutate(new ReviewCreateMutation(build));
            // The comment and rating go to the callback because it builds the ReviewFragment from
            // them and takes only the id and timestamp from the reply.
            ApiRequests.fetchWithAuthDefaults(mutate, false, new ReviewCreateCallback(str2, num, function22, applicationContext), 1, null);
        }
    }

    /**
     * Calls {@link #createReview(Context, String, Integer, String, Function2)}, using no rating when bit 4 of the mask is set.
     */
    public static void createReviewWithDefaults(ReviewApi reviewApi, Context context, String str, Integer num, String str2, Function2 function22, int i2, Object obj) {
        Integer num2;
        // Only bit 4 is checked, so the other mask bits are ignored. For example, mask 4 with
        // rating 5 sends a null rating.
        if ((i2 & 4) != 0) {
            num2 = null;
        } else {
            num2 = num;
        }
        reviewApi.createReview(context, str, num2, str2, function22);
    }

    /**
     * Fetches the metadata of the given run.
     */
    public final void fetchRunMetadata(Context context, String str, Function2<? super RunMetadata, ? super ApiFailure, Unit> function22) {
        String id;
        PersonaFragment persona = AccountSession.getPersona(context);
        if (persona == null) {
            id = null;
        } else {
            id = persona.getId();
        }
        if (id == null) {
            function22.invoke(null, null);
        } else {
            // The run id and the active persona id are sent together in the query.
            ApolloQueryCall<RunMetadataGetQuery.RunMetadataGetData> query = this.apolloClient.query(new RunMetadataGetQuery(str, id));
            ApiRequests.fetchWithCachePolicyDefaults(query, false, null, new RunMetadataCallback(function22), 3, null);
        }
    }

    /**
     * Updates the description and rating of an existing review.
     */
    public final void updateReview(Context context, String str, Integer num, String str2, boolean z, Function2<? super Date, ? super ApiFailure, Unit> function22) {
        // str is the id of the review to update; unlike createReview, no persona is needed.
        Context applicationContext = context.getApplicationContext();
        FeedbackEvent build = FeedbackEvent.builder().description(b.b.a.h.d_2.c(str2)).rating(b.b.a.h.d_2.c(num)).build();
        ApolloMutationCall<ReviewUpdateMutation.ReviewUpdateData> mutate = this.apolloClient.mutate(new ReviewUpdateMutation(str, build));
        // The flag z decides, together with a non-empty description, whether the callback queues
        // the submit-review event.
        ApiRequests.fetchWithAuthDefaults(mutate, false, new ReviewUpdateCallback(function22, z, str2, applicationContext), 1, null);
    }

    /**
     * Calls {@link #updateReview(Context, String, Integer, String, boolean, Function2)}, applying the
     * defaults for the rating, description and flag whose bits are set in the mask.
     */
    public static void updateReviewWithDefaults(ReviewApi reviewApi, Context context, String str, Integer num, String str2, boolean z, Function2 function22, int i2, Object obj) {
        boolean z2;
        Integer num2;
        String str3;
        // Bit 4 clears the rating, bit 8 clears the description and bit 16 sets the flag to false.
        // For example, mask 12 sends null rating and description but keeps z.
        if ((i2 & 4) != 0) {
            num2 = null;
        } else {
            num2 = num;
        }
        if ((i2 & 8) != 0) {
            str3 = null;
        } else {
            str3 = str2;
        }
        if ((i2 & 16) != 0) {
            z2 = false;
        } else {
            z2 = z;
        }
        reviewApi.updateReview(context, str, num2, str3, z2, function22);
    }
}
