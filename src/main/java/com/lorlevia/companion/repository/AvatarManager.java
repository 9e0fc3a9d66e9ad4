/*
 * Changes or removes the current persona's avatar on the server and mirrors the outcome into the
 * stored account. changeAvatar resizes the picked image, PickAvatarCallback uploads it,
 * UploadPickedImageCallback calls uploadAvatarFor, and uploadAvatar sends
 * PersonaUpdateAvatarMutation, whose reply UploadAvatarCallback handles. deleteAvatar sends
 * PersonaDeleteAvatarMutation, handled by DeleteAvatarCallback. Both reply handlers save the
 * updated persona through savePersona before invoking the caller's result with the new persona, or
 * null, plus any ApiFailure.
 */
package com.lorlevia.companion.repository;

import android.app.Activity;
import android.content.Context;
import android.graphics.Bitmap;
import android.net.Uri;

import b.b.a.b_2;
import b.b.a.c_2;

import com.google.firebase.auth.FirebaseAuth;
import com.google.firebase.auth.FirebaseUser;
import com.lorlevia.companion.activity.LaunchActivity;
import com.lorlevia.companion.extensions.AccountSession;
import com.lorlevia.companion.extensions.PersonaListKt;
import com.lorlevia.companion.graphql.PersonaDeleteAvatarMutation;
import com.lorlevia.companion.graphql.PersonaUpdateAvatarMutation;
import com.lorlevia.companion.fragment.AccountFragment;
import com.lorlevia.companion.fragment.PersonaFragment;
import com.lorlevia.companion.model.ImageFormat;
import com.lorlevia.companion.model.MediaType2;
import com.lorlevia.companion.model.MediaUpload;
import com.lorlevia.companion.model.ProfileUpdateInput;
import com.lorlevia.companion.photo.ResizedImage;
import com.lorlevia.companion.remote.support.ApiRequests;
import com.lorlevia.companion.util.AndroidUtilsKt;

import kotlin.Unit;
import kotlin.jvm.functions.Function2;
import kotlin.jvm.functions.Function3;
import kotlin.jvm.internal.DefaultConstructorMarker;
import kotlin.jvm.internal.Reflection;

public final class AvatarManager {

    public static final Companion Companion = new Companion(null);
    private final b_2 apolloClient;

    public AvatarManager(b_2 apolloClient) {
        this.apolloClient = apolloClient;
    }

    /**
     * Does nothing when no account is stored or the persona is null. Otherwise the account is
     * rebuilt with this persona replaced and handed to AccountSession.refreshAccount.
     */
    private void persistAccount(Context applicationContext, PersonaFragment newPersona) {
        AccountFragment account = AccountSession.getAccount(applicationContext);
        if (account == null || newPersona == null) {
            return;
        }
        AccountFragment newAccount = PersonaListKt.replacePersona(account, newPersona).build();
        AccountSession.refreshAccount(applicationContext, newAccount);
    }

    private void uploadAvatar(Context applicationContext, PersonaFragment persona, String uuid, int width, int height, String type, Function2<? super PersonaFragment, ? super ApiFailure, Unit> result) {
        ImageFormat format;
        // A type string that ImageFormat reports as $UNKNOWN falls back to JPG instead of failing
        // the upload.
        ImageFormat imageFormat = ImageFormat.fromValue(type);
        if (imageFormat == ImageFormat.$UNKNOWN) {
            format = ImageFormat.JPG;
        } else {
            format = imageFormat;
        }
        // Width and height come from the caller, which passes the resized image's dimensions
        // rather than values read back from the upload.
        MediaUpload mediaUpload = MediaUpload.builder().setType(MediaType2.IMAGE).setUuid(uuid).setWidth(width).setHeight(height).setExtension(format).build();
        ProfileUpdateInput input = ProfileUpdateInput.builder().avatar(mediaUpload).build();
        // The mutation targets the persona passed in, and UploadAvatarCallback later checks that
        // the reply names the same persona id.
        c_2 call = this.apolloClient.c(new PersonaUpdateAvatarMutation(persona.getId(), input));
        ApiRequests.fetchWithAuth$default(call, false, new UploadAvatarCallback(persona, this, applicationContext, result), 1, null);
    }

    /**
     * Preconditions are checked in order. Without a Firebase user, an Activity context restarts
     * the task at LaunchActivity and result is never called, while any other context gets
     * result(null, null). A missing persona id also gives result(null, null), and no request is
     * sent.
     */
    public final void deleteAvatar(Context context, Function2<? super PersonaFragment, ? super ApiFailure, Unit> result) {
        FirebaseAuth auth = FirebaseAuth.getInstance();
        FirebaseUser user = auth.getCurrentUser();
        String uid = user == null ? null : user.getUid();
        PersonaFragment persona = AccountSession.getPersona(context);
        String id = persona == null ? null : persona.getId();
        if (uid == null) {
            if (context instanceof Activity) {
                AndroidUtilsKt.restartTask((Activity) context, Reflection.getOrCreateKotlinClass(LaunchActivity.class));
                return;
            } else {
                result.invoke(null, null);
                return;
            }
        }
        if (id == null) {
            result.invoke(null, null);
            return;
        }
        // The callback keeps the application context rather than the caller's Activity, because it
        // runs after this method returns.
        Context applicationContext = context.getApplicationContext();
        c_2 call = this.apolloClient.c(new PersonaDeleteAvatarMutation(id));
        ApiRequests.fetchWithAuth$default(call, false, new DeleteAvatarCallback(persona, this, applicationContext, result), 1, null);
    }

    public final void changeAvatar(Context context, Uri uri, Function2<? super PersonaFragment, ? super ApiFailure, Unit> result) {
        FirebaseAuth auth = FirebaseAuth.getInstance();
        FirebaseUser user = auth.getCurrentUser();
        String uid = user == null ? null : user.getUid();
        PersonaFragment persona = AccountSession.getPersona(context);
        String id = persona == null ? null : persona.getId();
        if (uid == null) {
            if (context instanceof Activity) {
                AndroidUtilsKt.restartTask((Activity) context, Reflection.getOrCreateKotlinClass(LaunchActivity.class));
                return;
            } else {
                result.invoke(null, null);
                return;
            }
        }
        if (id == null) {
            result.invoke(null, null);
            return;
        }
        Context applicationContext = context.getApplicationContext();
        // The preconditions are the same as in deleteAvatar. Resizing is asynchronous and the
        // chain continues in PickAvatarCallback with the application context, while the resizer
        // itself receives the original context.
        final Function3<ResizedImage, Bitmap, ResizedImage.ResizeException, Unit> resizeCallback = new PickAvatarCallback(applicationContext, result, this, persona);
        ResizedImage.Resizer.resizeAsync$default(ResizedImage.resizer, context, uri, 32, 300, 262144, false, false, false, resizeCallback, 192, null);
    }

    public static final class Companion {
        private Companion() {
        }

        public Companion(DefaultConstructorMarker marker) {
            this();
        }
    }

    /**
     * These static forwarders give the package's callback classes access to the private
     * persistAccount and uploadAvatar.
     */
    public static final void savePersona(AvatarManager avatarManager, Context context, PersonaFragment personaFragment) {
        avatarManager.persistAccount(context, personaFragment);
    }

    public static final void uploadAvatarFor(AvatarManager avatarManager, Context context, PersonaFragment personaFragment, String uuid, int width, int height, String type, Function2<? super PersonaFragment, ? super ApiFailure, Unit> callback) {
        avatarManager.uploadAvatar(context, personaFragment, uuid, width, height, type, callback);
    }
}
