/*
 * Runs one image pick at a time. pickImage stores a completion handler and then either uses a
 * given URI, launches a camera capture into a file shared through FileProvider, or opens a content
 * picker. The host forwards its activity results to onActivityResult, which routes them by request
 * code. A single picked or captured image goes through handleSelectedUri, which may start a square
 * UCrop pass whose result comes back the same way. finishWithResult and finishWithoutResult delete
 * the temporary files not handed to the caller, clear them, and call the stored handler once
 * before forgetting it.
 */
package com.lorlevia.companion.photo;

import android.app.Activity;
import android.content.ClipData;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.os.Build;
import android.os.Environment;

import androidx.core.content.ContextCompat;
import androidx.core.content.FileProvider;
import androidx.fragment.app.Fragment;

import com.lorlevia.companion.R;
import com.lorlevia.companion.util.FileUtilsKt;
import com.yalantis.ucrop.UCrop;

import java.io.File;
import java.util.ArrayList;
import java.util.List;

import kotlin.Unit;
import kotlin.collections.CollectionsKt;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.DefaultConstructorMarker;
import kotlin.jvm.internal.Intrinsics;

public final class ImagePicker {
    public static final Companion Companion = new Companion(null);
    /**
     * The constructor sets both context and host to the same Activity: context supplies files,
     * resources and the package manager, and host decides how intents are started.
     */
    private final Context context;
    private final Object host;
    private final Options options;
    /**
     * The capture target created by pickImage; it is kept until a finish method deletes it or
     * hands it over as PickResult.file.
     */
    private File cameraFile;
    /**
     * The content URI of cameraFile, given to the camera as its output; the camera result is read
     * from here and not from the returned intent.
     */
    private Uri cameraUri;
    /**
     * The UCrop destination in the cache dir; after a successful crop it becomes PickResult.file.
     */
    private File cropFile;
    /**
     * Set by pickImage and cleared by whichever finish method runs; it receives null when nothing
     * was picked.
     */
    private Function1<? super PickResult, Unit> completionHandler;

    /**
     * The activity must forward its onActivityResult calls to this picker, or no pick ever
     * completes.
     */
    public ImagePicker(Activity activity, Options options) {
        Intrinsics.checkNotNullParameter(activity, "activity");
        Intrinsics.checkNotNullParameter(options, "options");
        this.context = activity;
        this.host = activity;
        this.options = options;
    }

    /**
     * Launches UCrop with a 1:1 aspect ratio from src into a new file in the cache dir; the
     * outcome returns to onActivityResult under UCrop's request code. A circular crop shows a
     * dimmed circle instead of the rectangular frame.
     */
    private final void startCrop(Uri src) {
        Context ctx = context;
        if (ctx == null) {
            finishWithoutResult();
            return;
        }
        File cacheDir = ctx.getCacheDir();
        Intrinsics.checkNotNullExpressionValue(cacheDir, "context.cacheDir");
        this.cropFile = FileUtilsKt.createTimestampedTempFile(cacheDir, "cropped_photo");
        File file = this.cropFile;
        // Marked for deletion at VM exit, in addition to the deleteAsync calls in the finish
        // methods.
        if (file != null) file.deleteOnExit();
        Uri dest = Uri.fromFile(this.cropFile);
        UCrop.Options crop_options = new UCrop.Options();
        crop_options.setCircleDimmedLayer(this.options.getCropCircular());
        crop_options.setShowCropFrame(!this.options.getCropCircular());
        crop_options.setHideBottomControls(true);
        crop_options.setShowCropGrid(false);
        crop_options.setToolbarColor(ContextCompat.getColor(ctx, R.color.tundora));
        crop_options.setStatusBarColor(ContextCompat.getColor(ctx, R.color.tundora));
        UCrop crop = UCrop.of(src, dest)
                .withAspectRatio(1.0f, 1.0f)
                .withOptions(crop_options);
        // Options() defaults cropMaxSize to Integer.MAX_VALUE, which means no cap; a value of 512,
        // for example, limits the result to 512 by 512.
        if (this.options.getCropMaxSize() < Integer.MAX_VALUE) {
            crop.withMaxResultSize(this.options.getCropMaxSize(), this.options.getCropMaxSize());
        }
        // Only an Activity or a Fragment host can start UCrop; with any other host nothing is
        // launched here.
        Object obj = host;
        if (obj instanceof Activity) {
            crop.start((Activity) obj);
        } else if (obj instanceof Fragment) {
            crop.start(ctx, (Fragment) obj);
        }
    }

    /**
     * If either crop flag is set, the single image goes through UCrop. Otherwise the pick finishes
     * at once with cameraFile as the result file: a camera capture keeps its file for the caller,
     * while a gallery or sourceUri pick usually passes null there.
     */
    private void handleSelectedUri(Uri uri) {
        if (!(this.options.getCropSquare() || this.options.getCropCircular())) {
            finishWithResult(CollectionsKt.listOf(uri), this.cameraFile);
        } else {
            startCrop(uri);
        }
    }

    /**
     * This is the cancel and failure path: it deletes both temporary files, clears them and calls
     * the handler with null.
     */
    private void finishWithoutResult() {
        File camera_file = this.cameraFile;
        if (camera_file != null) FileUtilsKt.deleteAsync(camera_file);
        this.cameraFile = null;
        File output_file = this.cropFile;
        if (output_file != null) FileUtilsKt.deleteAsync(output_file);
        this.cropFile = null;
        // The handler is cleared before it is invoked, so a handler that starts a new pickImage
        // keeps its new handler, and the old handler cannot fire again.
        Function1<? super PickResult, Unit> handler = this.completionHandler;
        this.completionHandler = null;
        if (handler != null) {
            handler.invoke(null);
        }
    }

    /**
     * The caller takes ownership of output_file through PickResult, and whichever of cameraFile
     * and cropFile is not that file gets deleted. After a crop, output_file is cropFile, so the
     * camera capture is removed. Without a crop, output_file is cameraFile or null, so only a
     * leftover crop file would go.
     */
    private void finishWithResult(List<? extends Uri> uris, File output_file) {
        PickResult result = new PickResult(uris, output_file);
        if (!Intrinsics.areEqual(this.cameraFile, output_file)) {
            File camera_file = this.cameraFile;
            if (camera_file != null) {
                FileUtilsKt.deleteAsync(camera_file);
            }
        }
        this.cameraFile = null;
        if (!Intrinsics.areEqual(this.cropFile, output_file)) {
            File file = this.cropFile;
            if (file != null) {
                FileUtilsKt.deleteAsync(file);
            }
        }
        this.cropFile = null;
        Function1<? super PickResult, Unit> handler = this.completionHandler;
        this.completionHandler = null;
        if (handler != null) {
            handler.invoke(result);
        }
    }

    private void launchIntent(Intent intent, int requestCode) {
        Object obj = this.host;
        if (obj instanceof Activity) {
            ((Activity) obj).startActivityForResult(intent, requestCode);
        } else if (obj instanceof Fragment) {
            ((Fragment) obj).startActivityForResult(intent, requestCode);
        }
    }

    /**
     * Returns true only for this picker's three request codes, so the host can stop dispatching; a
     * resultCode of -1 is Activity.RESULT_OK.
     */
    public final boolean onActivityResult(int requestCode, int resultCode, Intent resultData) {
        Uri result_uri;
        Uri data;
        // 56208: gallery pick, 56209: camera capture, 69: UCrop result
        if (requestCode != 56208) {
            if (requestCode != 56209) {
                if (requestCode != 69) {
                    return false;
                }
                // UCrop puts the destination URI in the result intent; a missing intent or a
                // missing URI counts as a failed crop.
                result_uri = resultData == null ? null : UCrop.getOutput(resultData);
                if (resultCode == -1 && result_uri != null) {
                    finishWithResult(CollectionsKt.listOf(result_uri), this.cropFile);
                } else {
                    finishWithoutResult();
                }
                return true;
            }
            // The capture was told where to write its output, so the photo is read from cameraUri
            // and any data in the returned intent is ignored.
            if (resultCode != -1 || (data = this.cameraUri) == null) {
                data = null;
            }
            if (data == null) {
                finishWithoutResult();
            } else {
                handleSelectedUri(data);
            }
            return true;
        }
        // A multi-select picker reports its items in ClipData, while a single pick usually arrives
        // through getData. When ClipData is present it takes over, and items without a URI are
        // skipped.
        Uri singleUri = resultData == null ? null : resultData.getData();
        ClipData clipData = resultData != null ? resultData.getClipData() : null;
        ArrayList arrayList = new ArrayList();
        if (clipData == null) {
            if (singleUri != null) {
                arrayList.add(singleUri);
            }
        } else {
            int item_count = clipData.getItemCount();
            if (item_count > 0) {
                int i = 0;
                while (true) {
                    int next = i + 1;

                    ClipData.Item itemAt = clipData.getItemAt(i);
                    Uri itemUri = itemAt == null ? null : itemAt.getUri();
                    if (itemUri != null) {
                        arrayList.add(itemUri);
                    }
                    if (next >= item_count) {
                        break;
                    }
                    i = next;
                }
            }
        }
        // A single URI may still be cropped, several URIs are returned uncropped with no file, and
        // no URIs or a non-OK result cancels the pick. For example, three selected images give a
        // PickResult with three URIs and a null file.
        if (resultCode == -1 && arrayList.size() == 1) {
            handleSelectedUri((Uri) arrayList.get(0));
        } else if (resultCode == -1 && arrayList.size() > 1) {
            finishWithResult(arrayList, null);
        } else {
            finishWithoutResult();
        }
        return true;
    }

    /**
     * Reports through completionHandler later, or before returning when a source URI is given or
     * setup fails. The order of precedence is sourceUri, then the camera if either camera flag is
     * set, then the content picker. Calling it again before completion replaces the stored
     * handler.
     */
    public final void pickImage(Function1<? super PickResult, Unit> completionHandler) {
        Intrinsics.checkNotNullParameter(completionHandler, "completionHandler");
        this.completionHandler = completionHandler;
        if (context == null) {
            finishWithoutResult();
            return;
        }
        Uri uri = options.getSourceUri();
        if (uri != null) {
            handleSelectedUri(uri);
        } else if (options.getSourceCamera() || options.getSourceFrontCamera()) {
            Intent intent = new Intent("android.media.action.IMAGE_CAPTURE");
            if (options.getSourceFrontCamera()) {
                // These extras ask for the front lens, and they only take effect in camera apps
                // that read them.
                intent.putExtra("android.intent.extras.LENS_FACING_FRONT", 1);
                intent.putExtra("android.intent.extras.CAMERA_FACING", 1);
                intent.putExtra("android.intent.extra.USE_FRONT_CAMERA", true);
            }
            String package_name = context.getApplicationContext().getPackageName();
            File file = null;
            Uri photoUri = null;
            // A capture needs an app that handles the intent, the external Pictures dir and a
            // FileProvider for the package; if any of these is missing, photoUri stays null and
            // the pick ends without a result.
            if (package_name != null && intent.resolveActivity(context.getPackageManager()) != null) {
                File pictures_dir = context.getExternalFilesDir(Environment.DIRECTORY_PICTURES);
                if (pictures_dir != null) {
                    file = FileUtilsKt.createTimestampedTempFile(pictures_dir, "photo");
                }
                if (file != null) {
                    try {
                        // The authority is the package name plus ".provider", so package p uses
                        // authority p.provider.
                        photoUri = FileProvider.getUriForFile(context, Intrinsics.stringPlus(package_name, ".provider"), file);
                    } catch (Exception e) {
                        // no usable provider: treated below as a failed capture
                        FileUtilsKt.deleteAsync(file);
                    }
                }
            }
            if (file != null && photoUri != null) {
                this.cameraFile = file;
                File saved_file = this.cameraFile;
                if (saved_file != null) saved_file.deleteOnExit();
                this.cameraUri = photoUri;
                // "output" is the MediaStore.EXTRA_OUTPUT key, and it makes the camera write the
                // full image to photoUri.
                intent.putExtra("output", photoUri);

                Object obj = host;
                if (obj instanceof Activity) {
                    ((Activity) obj).startActivityForResult(intent, 56209);
                } else if (obj instanceof Fragment) {
                    ((Fragment) obj).startActivityForResult(intent, 56209);
                }
            } else {
                finishWithoutResult();
            }
        } else {
            Intent pickIntent = new Intent("android.intent.action.GET_CONTENT");
            pickIntent.setType("image/*");
            // Multi-select is only requested when allowMultiple is set and the device runs API 21
            // or later; several selected items then arrive as ClipData.
            if (options.getAllowMultiple() && Build.VERSION.SDK_INT >= 21) {
                pickIntent.putExtra("android.intent.extra.ALLOW_MULTIPLE", true);
            }
            launchIntent(pickIntent, 56208);
        }
    }

    /**
     * The outcome handed to the completion handler: the picked or cropped URIs and, after a camera
     * capture or a crop, the local file the receiver now owns.
     */
    public static final class PickResult {
        private List<? extends Uri> photoUris;
        private File file;

        public PickResult(List<? extends Uri> photoUris, File file) {
            Intrinsics.checkNotNullParameter(photoUris, "photoUris");
            this.photoUris = photoUris;
            this.file = file;
        }

        public final File getFile() {
            return this.file;
        }

        /**
         * Results built by ImagePicker always hold at least one URI, so this call does not fail
         * for them.
         */
        public final Uri getFirstUri() {
            return this.photoUris.get(0);
        }

        public final List<Uri> getUris() {
            return (List<Uri>) this.photoUris;
        }

        /**
         * Deletes the owned file in the background and forgets it, so repeated calls do nothing
         * more.
         */
        public final void deleteFile() {
            File file = this.file;
            if (file != null) FileUtilsKt.deleteAsync(file);
            this.file = null;
        }
    }

    /**
     * Pick configuration: cropSquare or cropCircular turns on cropping for single images, and a
     * cropMaxSize of Integer.MAX_VALUE means no size cap.
     */
    public static final class Options {
        private Uri sourceUri;

        private boolean sourceCamera;

        private boolean sourceFrontCamera;
        private boolean allowMultiple;

        private boolean cropSquare;

        private boolean cropCircular;
        private int cropMaxSize;

        public final Uri getSourceUri()
        {
            return sourceUri;
        }

        public final void setSourceUri(Uri value)
        {
            sourceUri = value;
        }

        public final boolean getSourceCamera()
        {
            return sourceCamera;
        }

        public final boolean getSourceFrontCamera()
        {
            return sourceFrontCamera;
        }

        public final void setSourceFrontCamera(boolean value)
        {
            sourceFrontCamera = value;
        }

        public final boolean getAllowMultiple()
        {
            return allowMultiple;
        }

        public final boolean getCropSquare()
        {
            return cropSquare;
        }

        public final boolean getCropCircular()
        {
            return cropCircular;
        }

        public final int getCropMaxSize()
        {
            return cropMaxSize;
        }

        public Options(Uri sourceUri, boolean sourceCamera, boolean sourceFrontCamera, boolean allowMultiple, boolean cropSquare, boolean cropCircular, int cropMaxSize) {
            this.sourceUri = sourceUri;
            this.sourceCamera = sourceCamera;
            this.sourceFrontCamera = sourceFrontCamera;
            this.allowMultiple = allowMultiple;
            this.cropSquare = cropSquare;
            this.cropCircular = cropCircular;
            this.cropMaxSize = cropMaxSize;
        }

        public Options() {
            // Mask 127 sets all seven default bits, so every field takes its default: null, false,
            // and Integer.MAX_VALUE for cropMaxSize rather than the 0 passed.
            this(null, false, false, false, false, false, 0, 127, null);
        }
        public /* synthetic */  Options(Uri uri, boolean sourceCamera, boolean sourceFrontCamera, boolean allowMultiple, boolean cropSquare, boolean cropCircular, int cropMaxSize, int mask, DefaultConstructorMarker marker) {
            // Each set bit of mask replaces the matching argument with its default, from bit 1 for
            // sourceUri up to bit 64 for cropMaxSize.
            this((mask & 1) != 0 ? null : uri, (mask & 2) != 0 ? false : sourceCamera, (mask & 4) != 0 ? false : sourceFrontCamera, (mask & 8) != 0 ? false : allowMultiple, (mask & 16) != 0 ? false : cropSquare, (mask & 32) != 0 ? false : cropCircular, (mask & 64) != 0 ? Integer.MAX_VALUE : cropMaxSize);
        }

        /**
         * Compares all seven fields, the same set that hashCode mixes, so equal options hash
         * equally.
         */
        @Override
        public boolean equals(Object other) {
            if (this == other) {
                return true;
            }
            if (!(other instanceof Options)) {
                return false;
            }
            Options options = (Options) other;
            if (!Intrinsics.areEqual(sourceUri, options.sourceUri)) {
                return false;
            }
            if (sourceCamera != options.sourceCamera) {
                return false;
            }
            if (sourceFrontCamera != options.sourceFrontCamera) {
                return false;
            }
            if (allowMultiple != options.allowMultiple) {
                return false;
            }
            if (cropSquare != options.cropSquare) {
                return false;
            }
            if (cropCircular != options.cropCircular) {
                return false;
            }
            return cropMaxSize == options.cropMaxSize;
        }

        /**
         * Combines the fields in order with a multiplier of 31 and booleans as 1 or 0. With all
         * defaults every term before the last is zero, so the hash is simply Integer.MAX_VALUE.
         */
        @Override
        public int hashCode() {
            Uri uri = sourceUri;
            int hashCode = (((uri == null ? 0 : uri.hashCode()) * 31) + (sourceCamera ? 1 : 0)) * 31;
            int frontCameraHash = sourceFrontCamera ? 1 : 0;
            int partialHash = (hashCode + frontCameraHash) * 31;
            int allowMultipleHash = allowMultiple ? 1 : 0;
            int cropSquareHash = cropSquare ? 1 : 0;
            int cropCircularHash = cropCircular ? 1 : 0;
            return ((((((partialHash + allowMultipleHash) * 31) + cropSquareHash) * 31) + cropCircularHash) * 31) + cropMaxSize;
        }

        @Override
        public String toString() {
            return "Options(sourceUri=" + this.sourceUri + ", sourceCamera=" + this.sourceCamera + ", sourceFrontCamera=" + this.sourceFrontCamera + ", allowMultiple=" + this.allowMultiple + ", cropSquare=" + this.cropSquare + ", cropCircular=" + this.cropCircular + ", cropMaxSize=" + this.cropMaxSize + ')';
        }
    }

    /**
     * An empty holder; the marker constructor only forwards to the private one.
     */
    public static final class Companion {
        private Companion() {
        }

        public Companion(DefaultConstructorMarker marker) {
            this();
        }
    }
}
