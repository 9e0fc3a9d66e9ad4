/*
 * Unwraps generated fragment wrappers around gifted photos: the image details of a photo's media,
 * the gifted-photo fragment inside a run-metadata gift, and the gifter's public persona when the
 * gifter is a persona.
 */
package com.lorlevia.companion.extensions;

import androidx.annotation.Nullable;

import com.lorlevia.companion.fragment.GiftedPhotoFragment;
import com.lorlevia.companion.fragment.ImageFragment;
import com.lorlevia.companion.fragment.PublicPersonaFragment;
import com.lorlevia.companion.fragment.RunMetadata;

import kotlin.jvm.internal.Intrinsics;

public final class GiftedPhotoKt {
    public static final ImageFragment getPhotoDetails(GiftedPhotoFragment photo) {
        Intrinsics.checkNotNullParameter(photo, "<this>");
        // The image fragment is returned without a not-null check, unlike getGiftedPhoto, so
        // whatever the chain yields reaches the caller.
        return photo.getMedia().getFragments().getImageFragment();
    }

    public static final GiftedPhotoFragment getGiftedPhoto(RunMetadata.Gift gift) {
        Intrinsics.checkNotNullParameter(gift, "<this>");
        GiftedPhotoFragment giftedPhoto = gift.getFragments().getGiftedPhotoFragment();
        Intrinsics.checkNotNullExpressionValue(giftedPhoto, "fragments.giftedPhotoFragment");
        return giftedPhoto;
    }

    @Nullable
    public static final PublicPersonaFragment getOwner( GiftedPhotoFragment photo) {
        Intrinsics.checkNotNullParameter(photo, "<this>");
        GiftedPhotoFragment.Gifter gifter = photo.getGifter();
        PublicPersonaFragment owner = null;
        GiftedPhotoFragment.AsPersona asPersona;
        // A null gifter or one of another type yields a null owner, and so does a persona gifter
        // without fragments.
        if (gifter instanceof GiftedPhotoFragment.AsPersona) {
            asPersona = (GiftedPhotoFragment.AsPersona) gifter;
        } else {
            asPersona = null;
        }

        if (asPersona != null) {
            GiftedPhotoFragment.AsPersona.AsPersonaFragments fragments = asPersona.getFragments();
            if (fragments != null) {
                owner = fragments.getPublicPersonaFragment();
            }
        }

        return owner;
    }


}
