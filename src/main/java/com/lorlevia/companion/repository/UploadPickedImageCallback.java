/*
 * Receives the outcome of the bitmap upload. It either continues to the avatar mutation through
 * AvatarManager.uploadAvatarFor or reports an ApiFailure wrapping the upload's exception.
 */
package com.lorlevia.companion.repository;

import android.content.Context;

import com.lorlevia.companion.fragment.PersonaFragment;
import com.lorlevia.companion.photo.ResizedImage;

import kotlin.Unit;
import kotlin.jvm.functions.Function2;
import kotlin.jvm.functions.Function4;
import kotlin.jvm.internal.Lambda;

final class UploadPickedImageCallback extends Lambda<Unit> implements Function4<Boolean, String, String, Exception, Unit> {

    final Context appContext;
    final AvatarManager manager;
    final PersonaFragment persona;
    final ResizedImage resized;
    final Function2<PersonaFragment, ApiFailure, Unit> result;

    UploadPickedImageCallback(AvatarManager avatarManager, Context context, PersonaFragment personaFragment, ResizedImage resizedImage, Function2<? super PersonaFragment, ? super ApiFailure, Unit> callback) {
        super(4);
        this.manager = avatarManager;
        this.appContext = context;
        this.persona = personaFragment;
        this.resized = resizedImage;
        this.result = (Function2<PersonaFragment, ApiFailure, Unit>) callback;
    }

    public final void onResult(boolean success, String uuid, String type, Exception exception) {
        // On success, the uuid and type from the upload identify the file, while width and height
        // come from the resized image kept since PickAvatarCallback.
        if (success) {
            Context appContext = this.appContext;
            AvatarManager.uploadAvatarFor(this.manager, appContext, this.persona, uuid, this.resized.getWidth(), this.resized.getHeight(), type, this.result);
            return;
        }
        // Mask 30 nulls code, field, detail and message, so only the exception survives as the
        // cause and getLocalizedMessage returns null.
        this.result.invoke(null, new ApiFailure(exception, null, null, null, null, 30, null));
    }

    @Override
    public Unit invoke(Boolean success, String uuid, String type, Exception exception) {
        // The Boolean is unboxed here, so a null success value throws NullPointerException.
        onResult(success, uuid, type, exception);
        return Unit.INSTANCE;
    }
}
