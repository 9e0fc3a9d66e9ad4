/*
 * Handles the reply to the review update mutation sent by ReviewApi.updateReview. It passes the
 * server's updatedAt, or null when any level of the reply is missing, to the caller along with the
 * failure. Afterwards it queues the COMPANIONSUBMITREVIEW event only when a date came back, the
 * notify flag was set, and the comment is non-empty.
 */
package com.lorlevia.companion.repository;

import android.content.Context;

import com.apollographql.apollo.api.Response;
import com.lorlevia.companion.LorleviaAnalytics;
import com.lorlevia.companion.graphql.ReviewUpdateMutation;
import com.lorlevia.companion.model.EventName;

import java.util.Date;

import kotlin.Unit;
import kotlin.jvm.functions.Function2;
import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Lambda;

final class ReviewUpdateCallback extends Lambda<Unit> implements Function2<Response<ReviewUpdateMutation.ReviewUpdateData>, ApiFailure, Unit> {
    final Context $appContext;
    final String $comment;
    /**
     * This flag comes from updateReview's boolean argument; when it is false, no analytics event
     * is queued.
     */
    final boolean $notifyOnSave;
    final Function2<? super Date, ? super ApiFailure, Unit> $result;

    public final void handleUpdateResponse(Response<ReviewUpdateMutation.ReviewUpdateData> apolloResponse, ApiFailure apiFailure) {
        ReviewUpdateMutation.ReviewUpdateData data;
        ReviewUpdateMutation.UpdateReview updateReview;
        if (apolloResponse == null || (data = apolloResponse.data()) == null) {
            updateReview = null;
        } else {
            updateReview = data.getUpdateReview();
        }
        Date date = null;
        if (updateReview != null) {
            date = updateReview.getUpdatedAt();
        }
        // The caller always hears first; analytics is decided afterwards.
        this.$result.invoke(date, apiFailure);
        CharSequence charSequence = this.$comment;
        // A null comment gives null, which is not equal to FALSE, so a null comment and "" both
        // skip the event. A comment such as "ok" with the flag set and a date returned queues it.
        if (date != null && this.$notifyOnSave && Intrinsics.areEqual(charSequence != null ? Boolean.valueOf(charSequence.length() == 0) : null, Boolean.FALSE)) {
            LorleviaAnalytics lorleviaAnalytics = LorleviaAnalytics.INSTANCE;
            Context context = this.$appContext;
            lorleviaAnalytics.enqueueEvent(context, EventName.COMPANIONSUBMITREVIEW, false);
        }
    }

    @Override
    public Unit invoke(Response<ReviewUpdateMutation.ReviewUpdateData> apolloResponse, ApiFailure apiFailure) {
        handleUpdateResponse(apolloResponse, apiFailure);
        return Unit.INSTANCE;
    }

    ReviewUpdateCallback(Function2<? super Date, ? super ApiFailure, Unit> function2, boolean z, String str, Context context) {
        super(2);
        this.$result = function2;
        this.$notifyOnSave = z;
        this.$comment = str;
        this.$appContext = context;
    }
}
