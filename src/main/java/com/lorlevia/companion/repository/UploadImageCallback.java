/*
 * Receives the outcome of the asynchronous resize started by PhotoRepository.uploadPhotoFromUri. A
 * failed resize becomes an ApiFailure for the caller. A successful one is uploaded to the image
 * bucket, and UploadResultCallback carries the same caller callback, persona and access type on to
 * the gift-creation step.
 */
package com.lorlevia.companion.repository;

import android.content.Context;
import android.graphics.Bitmap;

import com.lorlevia.companion.R;
import com.lorlevia.companion.fragment.GiftFragment;
import com.lorlevia.companion.model.Visibility2;
import com.lorlevia.companion.photo.ResizedImage;
import com.lorlevia.companion.remote.support.ImageUploader;

import kotlin.Unit;
import kotlin.jvm.functions.Function2;
import kotlin.jvm.functions.Function3;
import kotlin.jvm.internal.Lambda;

final class UploadImageCallback extends Lambda implements Function3 {
    final Context context;
    final kotlin.jvm.functions.Function2<GiftFragment, ApiFailure, kotlin.Unit> result;
    final PhotoRepository repository;
    final String personaId;
    final Visibility2 accessType;

    UploadImageCallback(Context context, kotlin.jvm.functions.Function2<? super GiftFragment, ? super ApiFailure, kotlin.Unit> result, PhotoRepository photoRepository, String personaId, Visibility2 accessType) {
        super(3);
        this.context = context;
        this.result = (kotlin.jvm.functions.Function2<GiftFragment, ApiFailure, kotlin.Unit>) result;
        this.repository = photoRepository;
        this.personaId = personaId;
        this.accessType = accessType;
    }

    public final void onImageReady(ResizedImage resizedImage, Bitmap bitmap, ResizedImage.ResizeException resizeException) {
        if (resizedImage == null) {
            // The message comes from the exception's string resource. With no exception, both the
            // cause and the message stay null.
            String string = resizeException == null ? null : this.context.getString(resizeException.getMessageResId());
            this.result.invoke(null, new ApiFailure(resizeException, null, null, null, string, 14, null));
            return;
        }
        // The bucket name is read from a string resource on each call. The resized image is passed
        // on so its width and height reach uploadPhoto.
        ImageUploader.instance.uploadBitmap(resizedImage, this.context.getString(R.string.lorlevia_image_bucket), new UploadResultCallback(this.repository, this.context, this.personaId, resizedImage, accessType, this.result));
    }

    @Override
    public Object invoke(Object obj, Object obj2, Object obj3) {
        onImageReady((ResizedImage) obj, (Bitmap) obj2, (ResizedImage.ResizeException) obj3);
        return kotlin.Unit.INSTANCE;
    }
}
