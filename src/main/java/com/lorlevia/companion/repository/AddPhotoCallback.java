/*
 * Handles the response to a photo-add mutation. It takes the first created gift, inserts it at the
 * front of the cached photo list that was captured when the request was sent, and enqueues
 * analytics events. It then passes the gift and any failure to the caller's callback.
 * PhotoRepository.uploadPhoto creates it, and ApiRequests.executeMutation calls it through invoke.
 */
package com.lorlevia.companion.repository;

import android.content.Context;

import com.lorlevia.companion.LorleviaAnalytics;
import com.lorlevia.companion.graphql.PhotoAddMutation;
import com.lorlevia.companion.fragment.GiftFragment;
import com.lorlevia.companion.model.EventName;
import com.lorlevia.companion.model.Visibility2;

import java.util.List;

import kotlin.Unit;
import kotlin.jvm.functions.Function2;
import kotlin.jvm.internal.Lambda;

final class AddPhotoCallback extends Lambda implements Function2 {
    /**
     * The repository's cached list as it was when the mutation was sent. It is null when nothing
     * was cached, and then no insert happens.
     */
    final List<GiftFragment> cachedPhotos;
    final Context context;
    final kotlin.jvm.functions.Function2<GiftFragment, ApiFailure, kotlin.Unit> result;

    AddPhotoCallback(List<GiftFragment> list, Context context, kotlin.jvm.functions.Function2<? super GiftFragment, ? super ApiFailure, kotlin.Unit> result) {
        super(2);
        this.cachedPhotos = list;
        this.context = context;
        this.result = (kotlin.jvm.functions.Function2<GiftFragment, ApiFailure, kotlin.Unit>) result;
    }

    public final void onResult(b.b.a.h.l<PhotoAddMutation.PhotoAddData> response, ApiFailure failure) {
        List<PhotoAddMutation.CreateGift> createGifts2;
        PhotoAddMutation.CreateGift.CreateGiftFragments createGiftFragments;
        PhotoAddMutation.PhotoAddData photoAddData = (response == null ? null : response.b());
        // Only the first created gift is used. A null at any step from the response down to the
        // gift fragment leaves gift null below.
        PhotoAddMutation.CreateGift createGift = (photoAddData == null || (createGifts2 = photoAddData.createGifts2()) == null) ? null : createGifts2.get(0);
        GiftFragment gift = (createGift == null || (createGiftFragments = createGift.fragments()) == null) ? null : createGiftFragments.giftFragment();
        List<GiftFragment> list = this.cachedPhotos;
        if (gift != null && list != null) {
            // Index 0 puts the new photo first, so a cached list [a, b] becomes [gift, a, b].
            list.add(0, gift);
        }

        if (gift != null) {
            LorleviaAnalytics lorleviaAnalytics = LorleviaAnalytics.INSTANCE;
            lorleviaAnalytics.enqueueEvent(this.context, EventName.COMPANIONSUBMITPHOTO, false);
            // A second event is enqueued only for a publicly visible gift. A public photo
            // therefore records two events, and any other access type records one.
            if (gift.getAccessType() == Visibility2.PUBLIC) {
                lorleviaAnalytics.enqueueEvent(this.context, EventName.COMPANIONADDGIFT, false);
            }
        }
        // The caller is reached after the cache and analytics steps, and gets a null gift when the
        // response carried none.
        this.result.invoke(gift, failure);
    }

    @Override
    public Object invoke(Object obj, Object obj2) {
        // Casts the untyped arguments to the typed handler and returns Unit, as the Function2
        // contract requires.
        onResult((b.b.a.h.l) obj, (ApiFailure) obj2);
        return kotlin.Unit.INSTANCE;
    }
}
