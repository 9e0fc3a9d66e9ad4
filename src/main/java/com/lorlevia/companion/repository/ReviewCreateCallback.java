/*
 * Turns the reply to the review create mutation into a ReviewFragment for the caller of
 * ReviewApi.createReview. Only the new id and updatedAt are read from the reply. The description
 * and rating come from the values used to build the request, and updatedAt fills both timestamps.
 * After the caller has the result, a non-empty description queues the COMPANIONSUBMITREVIEW
 * analytics event.
 */
package com.lorlevia.companion.repository;

import android.content.Context;

import com.apollographql.apollo.api.Response;
import com.lorlevia.companion.LorleviaAnalytics;
import com.lorlevia.companion.graphql.ReviewCreateMutation;
import com.lorlevia.companion.fragment.ReviewFragment;
import com.lorlevia.companion.model.EventName;

import java.util.Date;

import kotlin.Unit;
import kotlin.jvm.functions.Function2;
import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Lambda;

final class ReviewCreateCallback extends Lambda<Unit> implements Function2<Response<ReviewCreateMutation.ReviewCreateData>, ApiFailure, Unit> {
    final Context $appContext;
    final String $comment;
    final Function2<? super ReviewFragment, ? super ApiFailure, Unit> $result;
    final Integer $rating;

    /**
     * Both the id and the date must be present; if either is missing, the caller gets a null
     * fragment and the failure.
     */
    public final void handleCreateResponse(Response<ReviewCreateMutation.ReviewCreateData> apolloResponse, ApiFailure apiFailure) {
        ReviewCreateMutation.ReviewCreateData data;
        ReviewCreateMutation.ReviewCreateData data2;
        Boolean bool = null;
        ReviewCreateMutation.CreateReview createReview;
        ReviewCreateMutation.CreateReview createReview2;
        String str;
        if (apolloResponse == null) {
            data = null;
        } else {
            data = apolloResponse.data();
        }
        if (data == null || (createReview2 = data.getCreateReview()) == null) {
            str = null;
        } else {
            str = createReview2.getId();
        }
        if (apolloResponse == null) {
            data2 = null;
        } else {
            data2 = apolloResponse.data();
        }
        Date date = null;
        if (data2 != null && (createReview = data2.getCreateReview()) != null) {
            date = createReview.getUpdatedAt();
        }
        ReviewFragment reviewFragment = null;
        if (str != null && date != null) {
            // createdAt is set from updatedAt because updatedAt is the only timestamp read from
            // the reply. The typename is the first entry of possibleTypes.
            reviewFragment = ReviewFragment.builder().typename(ReviewFragment.possibleTypes.get(0)).id(str).createdAt(date).updatedAt(date).description(this.$comment).rating(this.$rating).build();
        }
        this.$result.invoke(reviewFragment, apiFailure);
        // bool stays null when there is no fragment or no description, and is true for an empty
        // description. For example, "" gives true and no event, while "great" gives false and
        // queues the event.
        if (reviewFragment != null) {
            CharSequence description = reviewFragment.description();
            if (description != null) {
                bool = Boolean.valueOf(description.length() == 0);
            }
        }
        // Only a review with a non-empty description is logged as submitted
        if (Intrinsics.areEqual(bool, Boolean.FALSE)) {
            LorleviaAnalytics lorleviaAnalytics = LorleviaAnalytics.INSTANCE;
            Context context = this.$appContext;
            lorleviaAnalytics.enqueueEvent(context, EventName.COMPANIONSUBMITREVIEW, false);
        }
    }

    @Override
    public Unit invoke(Response<ReviewCreateMutation.ReviewCreateData> apolloResponse, ApiFailure apiFailure) {
        handleCreateResponse(apolloResponse, apiFailure);
        return Unit.INSTANCE;
    }

    ReviewCreateCallback(String str, Integer num, Function2<? super ReviewFragment, ? super ApiFailure, Unit> function2, Context context) {
        super(2);
        this.$comment = str;
        this.$rating = num;
        this.$result = function2;
        this.$appContext = context;
    }
}
