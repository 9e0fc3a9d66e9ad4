/*
 * Handles the like-toggle mutation response for PhotoRepository.toggleLikeGift. It reads the
 * server's new like state and hands it, with any failure, to the caller. It then enqueues an
 * analytics event only when the gift ended up liked.
 */
package com.lorlevia.companion.repository;

import android.content.Context;

import com.lorlevia.companion.LorleviaAnalytics;
import com.lorlevia.companion.graphql.GiftToggleLikeMutation;
import com.lorlevia.companion.model.EventName;

import kotlin.Unit;
import kotlin.jvm.functions.Function2;
import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Lambda;

final class LikeGiftCallback extends Lambda implements Function2 {
    final kotlin.jvm.functions.Function2<Boolean, ApiFailure, kotlin.Unit> result;
    final Context context;

    LikeGiftCallback(kotlin.jvm.functions.Function2<? super Boolean, ? super ApiFailure, kotlin.Unit> result, Context context) {
        super(2);
        this.result = (kotlin.jvm.functions.Function2<Boolean, ApiFailure, kotlin.Unit>) result;
        this.context = context;
    }

    public final void onResult(b.b.a.h.l<GiftToggleLikeMutation.GiftToggleLikeData> response, ApiFailure failure) {
        // Stays null when the response or its payload is missing, so the caller then receives null
        // rather than false.
        Boolean liked = null;
        if (response != null) {
            GiftToggleLikeMutation.GiftToggleLikeData data = response.b();
            if (data != null) {
                liked = data.getTogglePersonaLikeGift();
            }
        }
        this.result.invoke(liked, failure);

        // areEqual treats null as not true, so an unlike (false) or a missing value records no
        // event.
        if (Intrinsics.areEqual(liked, Boolean.TRUE)) {
            LorleviaAnalytics lorleviaAnalytics = LorleviaAnalytics.INSTANCE;
            Context appContext = this.context;
            Intrinsics.checkNotNullExpressionValue(appContext, "appContext");
            lorleviaAnalytics.enqueueEvent(appContext, EventName.COMPANIONLIKEGIFT, false);
        }
    }

    @Override
    public Object invoke(Object obj, Object obj2) {
        onResult((b.b.a.h.l) obj, (ApiFailure) obj2);
        return kotlin.Unit.INSTANCE;
    }
}
