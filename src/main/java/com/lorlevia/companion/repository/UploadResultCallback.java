/*
 * Receives the uploader's result for a resized image. On success it creates the gift through
 * PhotoRepository.uploadPhoto, using the uploaded uuid and type with the resized image's width and
 * height. On failure it reports the upload error to the caller as an ApiFailure. It is the last
 * step of the upload chain before the add-photo mutation.
 */
package com.lorlevia.companion.repository;

import android.content.Context;

import com.lorlevia.companion.fragment.GiftFragment;
import com.lorlevia.companion.model.Visibility2;
import com.lorlevia.companion.photo.ResizedImage;

import kotlin.Unit;
import kotlin.jvm.functions.Function2;
import kotlin.jvm.functions.Function4;
import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Lambda;

final class UploadResultCallback extends Lambda implements Function4 {
    final PhotoRepository repository;
    final Context context;
    final String personaId;
    /**
     * Kept for its width and height, which describe the image that was uploaded.
     */
    final ResizedImage resized;
    final Visibility2 accessType;
    final kotlin.jvm.functions.Function2<GiftFragment, ApiFailure, kotlin.Unit> result;

    UploadResultCallback(PhotoRepository photoRepository, Context context, String personaId, ResizedImage resizedImage, Visibility2 accessType, kotlin.jvm.functions.Function2<? super GiftFragment, ? super ApiFailure, kotlin.Unit> result) {
        super(4);
        this.repository = photoRepository;
        this.context = context;
        this.personaId = personaId;
        this.resized = resizedImage;
        this.accessType = accessType;
        this.result = (kotlin.jvm.functions.Function2<GiftFragment, ApiFailure, kotlin.Unit>) result;
    }

    public final void onUploaded(boolean uploaded, String uuid, String type, Exception error) {
        // Both checks run before the success branch, so uuid and type must be non-null even when
        // the upload failed; otherwise the call throws.
        Intrinsics.checkNotNullParameter(uuid, "uuid");
        Intrinsics.checkNotNullParameter(type, "type");
        if (uploaded) {
            PhotoRepository photoRepository = this.repository;
            Context appContext = this.context;
            Intrinsics.checkNotNullExpressionValue(appContext, "appContext");
            // The persona id is the one captured when the upload began, not one read again from
            // the session.
            photoRepository.uploadPhoto(appContext, this.personaId, uuid, this.resized.getWidth(), this.resized.getHeight(), type, this.accessType, this.result);
            return;
        }
        // A failed upload never reaches the add-photo mutation, so the cache is untouched and the
        // caller gets a null gift.
        this.result.invoke(null, new ApiFailure(error, null, null, null, null, 30, null));
    }

    @Override
    public Object invoke(Object obj, Object obj2, Object obj3, Object obj4) {
        // The Boolean is unboxed, so a null first argument throws.
        onUploaded((Boolean) obj, (String) obj2, (String) obj3, (Exception) obj4);
        return kotlin.Unit.INSTANCE;
    }
}
