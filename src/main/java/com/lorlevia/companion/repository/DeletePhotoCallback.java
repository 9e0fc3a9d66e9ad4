/*
 * Handles the response to a photo-delete mutation that PhotoRepository.deletePhoto started. It
 * reports the failure to the caller first. Only on success does it update local state: it clears
 * the ApiClient cache when the deleted photo's persona is still the session persona, removes the
 * photo from the cached list captured at send time, and enqueues an analytics event.
 */
package com.lorlevia.companion.repository;

import android.content.Context;

import com.lorlevia.companion.LorleviaAnalytics;
import com.lorlevia.companion.extensions.AccountSession;
import com.lorlevia.companion.graphql.PhotoDeleteMutation;
import com.lorlevia.companion.fragment.GiftFragment;
import com.lorlevia.companion.fragment.PersonaFragment;
import com.lorlevia.companion.model.EventName;

import java.util.List;

import kotlin.Unit;
import kotlin.jvm.functions.Function2;
import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Lambda;

final class DeletePhotoCallback extends Lambda implements Function2 {
    final kotlin.jvm.functions.Function1<ApiFailure, kotlin.Unit> result;
    final String personaId;
    final Context context;
    final List<GiftFragment> cachedPhotos;
    /**
     * The photo's position in the cached list when deletion was requested. It is checked again
     * before removal because the list may have changed since then.
     */
    final int index;
    final String photoId;

    DeletePhotoCallback(kotlin.jvm.functions.Function1<? super ApiFailure, kotlin.Unit> result, String personaId, Context context, List<GiftFragment> list, int index, String photoId) {
        super(2);
        this.result = (kotlin.jvm.functions.Function1<ApiFailure, kotlin.Unit>) result;
        this.personaId = personaId;
        this.context = context;
        this.cachedPhotos = list;
        this.index = index;
        this.photoId = photoId;
    }

    public final void onResult(b.b.a.h.l<PhotoDeleteMutation.PhotoDeleteData> response, ApiFailure failure) {
        // The caller hears the outcome before local cleanup, so if it reads the cached list at
        // that point, the photo is still there.
        this.result.invoke(failure);
        if (failure == null) {
            String id = this.personaId;
            Context appContext = this.context;
            Intrinsics.checkNotNullExpressionValue(appContext, "appContext");
            PersonaFragment persona = AccountSession.getPersona(appContext);
            // Compares the persona the delete was sent for with the session's current persona. If
            // the user switched personas while the request ran, the ApiClient cache clear is
            // skipped.
            if (Intrinsics.areEqual(id, persona == null ? null : persona.getId())) {
                ApiClient.instance.clearCache();
            }
            List<GiftFragment> list = this.cachedPhotos;
            if (list != null) {
                int position = this.index;
                // Removes the photo only when index is in range and still holds the same id. With
                // a list of three and index 3, or with a photo that has moved, nothing is removed.
                if (position >= 0 && position < list.size() && Intrinsics.areEqual(this.cachedPhotos.get(this.index).getId(), this.photoId)) {
                    list.remove(this.index);
                }
            }
            LorleviaAnalytics lorleviaAnalytics = LorleviaAnalytics.INSTANCE;
            Context context = this.context;
            Intrinsics.checkNotNullExpressionValue(context, "appContext");
            lorleviaAnalytics.enqueueEvent(context, EventName.COMPANIONREJECTPHOTO, false);
        }
    }

    @Override
    public Object invoke(Object obj, Object obj2) {
        onResult((b.b.a.h.l) obj, (ApiFailure) obj2);
        return kotlin.Unit.INSTANCE;
    }
}
