/*
 * Handles the photo-list query response for PhotoRepository.listPhotos. It maps the persona's
 * gifts to gift fragments. When the persona that was queried is still the session persona, it
 * stores a mutable copy as the repository's cache. It then passes the mapped list and any failure
 * to the caller.
 */
package com.lorlevia.companion.repository;

import android.content.Context;

import com.lorlevia.companion.extensions.AccountSession;
import com.lorlevia.companion.graphql.PhotoListGetQuery;
import com.lorlevia.companion.fragment.GiftFragment;
import com.lorlevia.companion.fragment.PersonaFragment;

import java.util.ArrayList;
import java.util.List;

import kotlin.Unit;
import kotlin.collections.CollectionsKt;
import kotlin.jvm.functions.Function2;
import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Lambda;

final class ListPhotosCallback extends Lambda implements Function2 {
    final String personaId;
    final Context context;
    /**
     * The repository whose cache is replaced; it is held so the response can write back through
     * setCachedPhotos.
     */
    final PhotoRepository repository;
    final kotlin.jvm.functions.Function2<List<? extends GiftFragment>, ApiFailure, kotlin.Unit> result;

    ListPhotosCallback(String personaId, Context context, PhotoRepository photoRepository, kotlin.jvm.functions.Function2<? super List<? extends GiftFragment>, ? super ApiFailure, kotlin.Unit> result) {
        super(2);
        this.personaId = personaId;
        this.context = context;
        this.repository = photoRepository;
        this.result = (kotlin.jvm.functions.Function2<List<? extends GiftFragment>, ApiFailure, kotlin.Unit>) result;
    }

    public final void onResult(b.b.a.h.l<PhotoListGetQuery.PhotoListGetData> response, ApiFailure failure) {
        PhotoListGetQuery.PhotoListGetData photoListGetData = (response == null ? null : response.b());
        List photos;
        if (photoListGetData == null) {
            photos = null;
        } else {
            PhotoListGetQuery.PhotoListGetPersona persona2 = photoListGetData.getPersona();
            // A missing persona or gift list yields null photos rather than an empty list, so the
            // cache is left unchanged.
            List<PhotoListGetQuery.PhotoListGetGift> gifts = persona2 == null ? null : persona2.gifts();
            if (gifts == null) {
                photos = null;
            } else {
                // The capacity hint is the gift count, and each gift is unwrapped to its fragment
                // in query order.
                ArrayList arrayList = new ArrayList(CollectionsKt.collectionSizeOrDefault(gifts, 10));
                for (PhotoListGetQuery.PhotoListGetGift gift : gifts) {
                    arrayList.add(gift.fragments().giftFragment());
                }
                photos = arrayList;
            }
        }
        if (photos != null) {
            String id = this.personaId;
            Context appContext = this.context;
            Intrinsics.checkNotNullExpressionValue(appContext, "appContext");
            PersonaFragment persona = AccountSession.getPersona(appContext);
            // If the session switched to another persona while the query ran, the list is still
            // returned but not cached. One persona's photos therefore never fill another persona's
            // cache.
            if (Intrinsics.areEqual(id, persona == null ? null : persona.getId())) {
                // A mutable copy is cached because the add and delete callbacks edit the cached
                // list in place. The caller gets the uncopied list.
                this.repository.setCachedPhotos(CollectionsKt.toMutableList(photos));
            }
        }
        this.result.invoke(photos, failure);
    }

    @Override
    public Object invoke(Object obj, Object obj2) {
        onResult((b.b.a.h.l) obj, (ApiFailure) obj2);
        return kotlin.Unit.INSTANCE;
    }
}
