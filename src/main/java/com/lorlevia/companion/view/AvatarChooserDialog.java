/*
 * Bottom sheet that lets the user choose how to set an avatar: take a photo, choose one, remove
 * the current one, or reuse a photo from a linked Google or Facebook sign-in. Callers go through
 * the static show, which builds the dialog, runs setupOptions and displays it. Every option
 * reports its choice to the completion handler and then dismisses the sheet. Only the social
 * options pass a non-null Uri, which is the photo URL from the matching Firebase provider entry.
 */
package com.lorlevia.companion.view;

import android.content.Context;
import android.content.pm.PackageManager;
import android.graphics.Color;
import android.net.Uri;
import android.view.View;
import android.view.ViewParent;

import com.google.android.material.bottomsheet.BottomSheetDialog;
import com.google.firebase.auth.FirebaseAuth;
import com.google.firebase.auth.FirebaseUser;
import com.google.firebase.auth.UserInfo;
import com.lorlevia.companion.R;
import com.lorlevia.companion.ResourceIds;

import java.util.List;

import kotlin.Unit;
import kotlin.collections.CollectionsKt;
import kotlin.jvm.functions.Function2;
import kotlin.jvm.internal.DefaultConstructorMarker;
import kotlin.jvm.internal.Intrinsics;

public final class AvatarChooserDialog extends BottomSheetDialog {

    public static final Companion companion = new Companion(null);

    /**
     * Static shortcut that forwards to the companion instance.
     */
    public static void show(Context context, boolean hasCustomPhoto, Function2<? super PhotoChoice, ? super Uri, Unit> completionHandler) { companion.show(context, hasCustomPhoto, completionHandler); }

    public AvatarChooserDialog(Context context) {
        super(context);
    }

    /**
     * Inflates and wires the content view; the companion calls it before the sheet is shown.
     */
    private void setupOptions(boolean hasCustomPhoto, Function2<? super PhotoChoice, ? super Uri, Unit> completionHandler) {
        View optionsView = getLayoutInflater().inflate(R.layout.dialog_avatar_chooser, null);
        setContentView(optionsView);

        // The view holding the inflated layout gets a transparent background, so only the layout's
        // own drawing shows.
        ViewParent parent = optionsView.getParent();
        View parentView = parent instanceof View
                ? (View) parent
                : null;
        if (parentView != null) {
            parentView.setBackgroundColor(Color.TRANSPARENT);
        }

        // Taking a photo is offered only on devices that report a camera feature.
        findViewById(ResourceIds.takePhotoOption).setVisibility(getContext().getPackageManager().hasSystemFeature(PackageManager.FEATURE_CAMERA)
                ? View.VISIBLE
                : View.GONE);
        findViewById(ResourceIds.takePhotoOption).setOnClickListener(
                view -> {
                    completionHandler.invoke(PhotoChoice.TAKE_PHOTO, null);
                    dismiss();
                }
        );

        findViewById(ResourceIds.choosePhotoOption).setOnClickListener(
                view -> {
                    completionHandler.invoke(PhotoChoice.CHOOSE_PHOTO, null);
                    dismiss();
                }
        );

        findViewById(ResourceIds.removePhotoOption).setVisibility(hasCustomPhoto
                ? View.VISIBLE
                : View.GONE);
        findViewById(ResourceIds.removePhotoOption).setOnClickListener(
                view -> {
                    completionHandler.invoke(PhotoChoice.REMOVE_PHOTO, null);
                    dismiss();
                }
        );

        // Both social options start hidden and are revealed below only for matching providers.
        findViewById(ResourceIds.facebookPhotoOption).setVisibility(View.GONE);
        findViewById(ResourceIds.googlePhotoOption).setVisibility(View.GONE);

        // With no signed-in user the provider list is empty, so neither social option appears.
        FirebaseUser firebaseUser = FirebaseAuth.getInstance().getCurrentUser();
        List<? extends UserInfo> it = firebaseUser != null
                ? firebaseUser.getProviderData()
                : null;
        if (it == null) {
            it = CollectionsKt.emptyList();
        }
        for (UserInfo item : it) {
            Uri photoUrl = item.getPhotoUrl();
            // Entries whose photo URL is null or empty are skipped.
            if (photoUrl != null && !photoUrl.toString().isEmpty()) {
                // Provider ids are matched exactly, and any other provider is ignored. If two
                // entries share a provider, the later pass sets a new click listener, so its URL
                // is the one reported.
                if (Intrinsics.areEqual(item.getProviderId(), "google.com")) {
                    findViewById(ResourceIds.googlePhotoOption).setVisibility(View.VISIBLE);
                    findViewById(ResourceIds.googlePhotoOption).setOnClickListener(
                            view -> {
                                completionHandler.invoke(PhotoChoice.USE_SOCIAL_PHOTO, photoUrl);
                                dismiss();
                            }
                    );
                } else if (Intrinsics.areEqual(item.getProviderId(), "facebook.com")) {
                    findViewById(ResourceIds.facebookPhotoOption).setVisibility(View.VISIBLE);
                    findViewById(ResourceIds.facebookPhotoOption).setOnClickListener(
                            view -> {
                                completionHandler.invoke(PhotoChoice.USE_SOCIAL_PHOTO, photoUrl);
                                dismiss();
                            }
                    );
                }
            }
        }
    }

    /**
     * Choice passed to the completion handler; the Uri argument is null for every value except
     * USE_SOCIAL_PHOTO.
     */
    public enum PhotoChoice {
        TAKE_PHOTO,
        CHOOSE_PHOTO,
        REMOVE_PHOTO,
        USE_SOCIAL_PHOTO
    }

    public static final class Companion {
        private Companion() {
        }

        public Companion(DefaultConstructorMarker marker) {
            this();
        }

        /**
         * Rejects a null context or handler, then creates, sets up and shows a fresh dialog on
         * each call.
         */
        public final void show(Context context, boolean hasCustomPhoto, Function2<? super PhotoChoice, ? super Uri, Unit> completionHandler) {
            Intrinsics.checkNotNullParameter(context, "context");
            Intrinsics.checkNotNullParameter(completionHandler, "completionHandler");

            AvatarChooserDialog dialog = new AvatarChooserDialog(context);
            dialog.setupOptions(hasCustomPhoto, completionHandler);
            dialog.show();
        }
    }
}
