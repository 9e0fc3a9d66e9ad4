/*
 * Sits between ResizedImage's asynchronous resize and the image upload in
 * AvatarManager.changeAvatar. It carries the persona, application context and caller's result so
 * later steps can reuse them, and a failed resize ends the chain here.
 */
package com.lorlevia.companion.repository;

import android.content.Context;
import android.graphics.Bitmap;

import com.lorlevia.companion.R;
import com.lorlevia.companion.fragment.PersonaFragment;
import com.lorlevia.companion.photo.ResizedImage;
import com.lorlevia.companion.remote.support.ImageUploader;

import kotlin.Unit;
import kotlin.jvm.functions.Function2;
import kotlin.jvm.functions.Function3;
import kotlin.jvm.internal.Lambda;

/**
 * Handles the resize result. A resized image is uploaded to the bucket named by
 * lorlevia_image_bucket, then UploadPickedImageCallback continues.
 */
final class PickAvatarCallback extends Lambda<Unit> implements Function3<ResizedImage, Bitmap, ResizedImage.ResizeException, Unit> {

    final Context appContext;
    final AvatarManager manager;
    final PersonaFragment persona;
    final Function2<PersonaFragment, ApiFailure, Unit> result;

    PickAvatarCallback(Context context, Function2<? super PersonaFragment, ? super ApiFailure, Unit> callback, AvatarManager avatarManager, PersonaFragment personaFragment) {
        super(3);
        this.appContext = context;
        this.result = (Function2<PersonaFragment, ApiFailure, Unit>) callback;
        this.manager = avatarManager;
        this.persona = personaFragment;
    }

    public final void onResult(ResizedImage resizedImage, Bitmap bitmap, ResizedImage.ResizeException resizeException) {
        // A null image means the resize failed. The message comes from the exception's string
        // resource and stays null when there is no exception. Mask 14 nulls code, field and detail
        // but keeps the cause and that message.
        if (resizedImage == null) {
            String message = null;
            if (resizeException != null) {
                message = this.appContext.getString(resizeException.getMessageResId());
            }
            this.result.invoke(null, new ApiFailure(resizeException, null, null, null, message, 14, null));
            return;
        }
        // The Bitmap argument is unused; only the ResizedImage is uploaded. It is also handed on,
        // so its width and height reach the avatar mutation.
        ImageUploader imageUploader = ImageUploader.instance;
        imageUploader.uploadBitmap(resizedImage, this.appContext.getString(R.string.lorlevia_image_bucket), new UploadPickedImageCallback(this.manager, this.appContext, this.persona, resizedImage, this.result));
    }

    @Override
    public Unit invoke(ResizedImage resizedImage, Bitmap bitmap, ResizedImage.ResizeException resizeException) {
        onResult(resizedImage, bitmap, resizeException);
        return Unit.INSTANCE;
    }
}
