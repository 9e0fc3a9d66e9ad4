/*
 * Runs photo operations for the signed-in persona: listing, uploading, deleting and like-toggling
 * gifts. Each operation is sent through ApiRequests with a callback class that finishes the work
 * when the response arrives. The repository keeps one shared in-memory photo list.
 * ListPhotosCallback replaces it, AddPhotoCallback and DeletePhotoCallback edit it in place, and
 * clearCache drops it. An upload is a chain: uploadPhotoFromUri resizes, UploadImageCallback
 * uploads, and UploadResultCallback calls uploadPhoto to create the gift.
 */
package com.lorlevia.companion.repository;

import android.app.Activity;
import android.content.Context;
import android.net.Uri;

import b.b.a.b_2;
import b.b.a.c_2;
import b.b.a.d_2;

import com.google.firebase.auth.FirebaseAuth;
import com.google.firebase.auth.FirebaseUser;
import com.lorlevia.companion.activity.LaunchActivity;
import com.lorlevia.companion.extensions.AccountSession;
import com.lorlevia.companion.graphql.GiftToggleLikeMutation;
import com.lorlevia.companion.graphql.PhotoAddMutation;
import com.lorlevia.companion.graphql.PhotoDeleteMutation;
import com.lorlevia.companion.graphql.PhotoListGetQuery;
import com.lorlevia.companion.fragment.GiftFragment;
import com.lorlevia.companion.fragment.PersonaFragment;
import com.lorlevia.companion.model.GifterType;
import com.lorlevia.companion.model.ImageFormat;
import com.lorlevia.companion.model.MediaType2;
import com.lorlevia.companion.model.MediaUpload;
import com.lorlevia.companion.model.SharedGift;
import com.lorlevia.companion.model.Visibility2;
import com.lorlevia.companion.photo.ResizedImage;
import com.lorlevia.companion.remote.support.ApiRequests;
import com.lorlevia.companion.util.AndroidUtilsKt;

import java.util.List;

import kotlin.Unit;
import kotlin.collections.CollectionsKt;
import kotlin.jvm.internal.DefaultConstructorMarker;
import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Reflection;

public final class PhotoRepository {
    static public final Companion Companion = new Companion(null);

    private final b_2 apolloClient;
    /**
     * The cached photo list; null means nothing is cached. Callbacks capture the list object at
     * send time, so if it is replaced or cleared while a request is in flight, their edits land on
     * the old list.
     */
    private List<GiftFragment> cachedPhotos;

    // PhotoRepository encapsulates photo-related operations.
    public PhotoRepository(b_2 apolloClient) {
        Intrinsics.checkNotNullParameter(apolloClient, "apolloClient");
        this.apolloClient = apolloClient;
    }

    /**
     * Creates the gift for an image the uploader has already stored. UploadResultCallback calls it
     * with the stored image's uuid, size and type. It does no user or persona checks of its own.
     */
    final void uploadPhoto(Context context, String personaId, String uuid, int width, int height, String type, Visibility2 accessType, kotlin.jvm.functions.Function2<? super GiftFragment, ? super ApiFailure, kotlin.Unit> result) {
        ImageFormat imageFormat = ImageFormat.fromValue(type);
        // A type string that maps to no known format falls back to JPG instead of sending the
        // unknown value.
        ImageFormat format = imageFormat == ImageFormat.$UNKNOWN ? ImageFormat.JPG : imageFormat;
        MediaUpload mediaUpload = MediaUpload.builder().setType(MediaType2.IMAGE).setUuid(uuid).setWidth(width).setHeight(height).setExtension(format).build();
        // The single media entry is wrapped in a gift whose gifter is the given persona, with the
        // requested access type.
        SharedGift photoAddInput = SharedGift.builder().medias(CollectionsKt.listOf(mediaUpload)).accessType(accessType).gifterId(personaId).gifterType(GifterType.PERSONA).build();

        // Update the server copy and get the new gift out.
        final List<GiftFragment> photos = this.cachedPhotos;
        c_2 request = this.apolloClient.c(new PhotoAddMutation(photoAddInput));
        Intrinsics.checkNotNullExpressionValue(request, "apolloClient.mutate(PhotoAddMutation(photoAddInput))");
        ApiRequests.executeMutation(request, false, new AddPhotoCallback(photos, context, result), 1, null);
    }

    public final void clearCache() {
        // Only drops the reference. Lists already captured by pending add or delete callbacks are
        // still edited when their responses arrive.
        cachedPhotos = null;
    }

    /**
     * Deletes one photo by id. index is the photo's position in the cached list and is used only
     * to remove it locally after a successful delete.
     */
    public final void deletePhoto(Context context, int index, String photoId, kotlin.jvm.functions.Function1<? super ApiFailure, kotlin.Unit> result) {
        Intrinsics.checkNotNullParameter(context, "context");
        Intrinsics.checkNotNullParameter(photoId, "photoId");
        Intrinsics.checkNotNullParameter(result, "result");
        // Find the current user.
        FirebaseUser currentUser = FirebaseAuth.getInstance().getCurrentUser();
        String userId = currentUser == null ? null : currentUser.getUid();
        PersonaFragment persona = AccountSession.getPersona(context);
        String personaId = persona != null ? persona.getId() : null;

        // With an Activity context the task restarts at LaunchActivity and result is never called.
        // Otherwise result gets a null failure and no request is sent.
        if (userId == null) {
            // Uh oh, we've logged out.
            if (context instanceof Activity) {
                AndroidUtilsKt.restartTask((Activity) context, Reflection.getOrCreateKotlinClass(LaunchActivity.class));
            } else {
                result.invoke(null);
            }
            return;
        }

        String id = personaId;
        // With no session persona, the method also ends with a null failure and sends no request.
        if (id == null) {
            result.invoke(null);
            return;
        }
        // Update list.
        final List<GiftFragment> photos = this.cachedPhotos;
        // The callback keeps the application context rather than the Context passed in, so the
        // pending request does not hold a caller's Activity.
        Context applicationContext = context.getApplicationContext();
        c_2 request = this.apolloClient.c(new PhotoDeleteMutation(CollectionsKt.listOf(photoId)));
        Intrinsics.checkNotNullExpressionValue(request, "apolloClient.mutate(PhotoDeleteMutation(listOf(photoId)))");
        ApiRequests.executeMutation(request, false, new DeletePhotoCallback(result, id, applicationContext, photos, index, photoId), 1, null);
    }

    public final List<GiftFragment> getCachedPhotos() {
        // Returns the live list, not a copy, so changes made by the caller show up in the cache.
        return this.cachedPhotos;
    }

    /**
     * Loads the current persona's photos. With loadCacheFirst set and a list already cached, that
     * list is returned without a request. Otherwise a query runs, and its result is stored only if
     * the persona has not changed.
     */
    public final void listPhotos(Context context, boolean loadCacheFirst, kotlin.jvm.functions.Function2<? super List<? extends GiftFragment>, ? super ApiFailure, kotlin.Unit> result) {
        Intrinsics.checkNotNullParameter(context, "context");
        Intrinsics.checkNotNullParameter(result, "result");
        // Find the current user.
        FirebaseUser currentUser = FirebaseAuth.getInstance().getCurrentUser();
        String userId = currentUser == null ? null : currentUser.getUid();
        PersonaFragment persona = AccountSession.getPersona(context);
        String personaId = persona != null ? persona.getId() : null;

        // Same logged-out handling as deletePhoto: an Activity caller is restarted without a
        // callback.
        if (userId == null) {
            // Uh oh, we've logged out.
            if (context instanceof Activity) {
                AndroidUtilsKt.restartTask((Activity) context, Reflection.getOrCreateKotlinClass(LaunchActivity.class));
            } else {
                result.invoke(null, null);
            }
            return;
        }

        String id = personaId;
        if (id == null) {
            result.invoke(null, null);
            return;
        }
        Context applicationContext = context.getApplicationContext();
        List<GiftFragment> photos = this.cachedPhotos;
        if (!loadCacheFirst || photos == null) {
            // loadCacheFirst picks between two cache policies; on this path it can only be true when
            // no list is cached.
            b.b.a.k.b_2 cachePolicy = loadCacheFirst ? b.b.a.k.a_2.a : b.b.a.k.a_2.b;
            d_2 request = this.apolloClient.e(new PhotoListGetQuery(id));
            Intrinsics.checkNotNullExpressionValue(request, "apolloClient.query(PhotoListGetQuery(personaId))");
            // The persona id read now goes into the callback, so a persona switch before the
            // response arrives is detected there.
            ApiRequests.executeQuery(request, false, cachePolicy, new ListPhotosCallback(id, applicationContext, this, result), 1, null);
            return;
        }
        // The caller receives the same list object that the add and delete callbacks edit, with a
        // null failure.
        result.invoke(photos, null);
    }

    public final void setCachedPhotos(List<GiftFragment> list) {
        this.cachedPhotos = list;
    }

    /**
     * Only the session persona is checked here, not the Firebase user. Its id is sent with the
     * gift id in the mutation.
     */
    public final void toggleLikeGift(Context context, String giftId, kotlin.jvm.functions.Function2<? super Boolean, ? super ApiFailure, kotlin.Unit> result) {
        Intrinsics.checkNotNullParameter(context, "context");
        Intrinsics.checkNotNullParameter(giftId, "giftId");
        Intrinsics.checkNotNullParameter(result, "result");
        // Find the current persona.
        PersonaFragment persona = AccountSession.getPersona(context);
        String personaId = persona != null ? persona.getId() : null;
        if (personaId == null) {
            result.invoke(null, null);
            return;
        }

        Context applicationContext = context.getApplicationContext();
        c_2 request = this.apolloClient.c(new GiftToggleLikeMutation(giftId, personaId));
        Intrinsics.checkNotNullExpressionValue(request, "apolloClient.mutate(GiftToggleLikeMutation(giftId, personaId))");
        ApiRequests.executeMutation(request, false, new LikeGiftCallback(result, applicationContext), 1, null);
    }

    // Resizes the image behind a content URI, stores it in the image bucket and adds it as a photo of the current persona.
    public final void uploadPhotoFromUri(Context context, Uri uri, Visibility2 accessType, kotlin.jvm.functions.Function2<? super GiftFragment, ? super ApiFailure, kotlin.Unit> result) {
        Intrinsics.checkNotNullParameter(context, "context");
        Intrinsics.checkNotNullParameter(uri, "uri");
        Intrinsics.checkNotNullParameter(accessType, "accessType");
        Intrinsics.checkNotNullParameter(result, "result");
        // Find the current user.
        FirebaseUser currentUser = FirebaseAuth.getInstance().getCurrentUser();
        String userId = currentUser == null ? null : currentUser.getUid();
        PersonaFragment persona = AccountSession.getPersona(context);
        String personaId = persona != null ? persona.getId() : null;
        // Same logged-out handling as deletePhoto: an Activity caller is restarted and result is
        // not called.
        if (userId == null) {
            // Uh oh, we've logged out.
            if (context instanceof Activity) {
                AndroidUtilsKt.restartTask((Activity) context, Reflection.getOrCreateKotlinClass(LaunchActivity.class));
            } else {
                result.invoke(null, null);
            }
            return;
        }
        String id = personaId;
        if (id == null) {
            result.invoke(null, null);
            return;
        }
        // Resizing runs asynchronously, and its outcome goes to UploadImageCallback with the
        // application context and the persona id read here. The gift is therefore created for this
        // persona even if the session changes before the upload finishes.
        ResizedImage.Resizer.resizeAsync$default(ResizedImage.resizer, context, uri, 64, 1024, 1048576, false, false, false, new UploadImageCallback(context.getApplicationContext(), result, this, id, accessType), 192, null);
    }

    public static final class Companion {

        private Companion() {
        }

        public Companion(DefaultConstructorMarker marker) {
            this();
        }
    }
}
