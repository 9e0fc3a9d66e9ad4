/*
 * Represents a photo picked by the user: a required source Uri with an optional local copy, an
 * access level, an optional edited version with its own file, and a selection flag. All of these
 * except the preview bitmap travel through a Parcel. Loading into a view goes one of three ways.
 * If an edited Uri exists, Picasso loads it. Otherwise a cached preview bitmap is used if one was
 * asked for and exists. Otherwise the original is resized asynchronously, and preview-sized
 * results are cached. Owned files are removed asynchronously by deleteFiles, and by replaceEdited
 * for the old edited file.
 */
package com.lorlevia.companion.extensions;

import android.content.Context;
import android.graphics.Bitmap;
import android.net.Uri;
import android.os.Parcel;
import android.os.Parcelable;
import android.widget.ImageView;

import com.squareup.picasso.Picasso;
import com.lorlevia.companion.R;
import com.lorlevia.companion.model.Visibility2;
import com.lorlevia.companion.photo.ResizedImage;
import com.lorlevia.companion.photo.WeakDelegate;
import com.lorlevia.companion.util.FileUtilsKt;

import java.io.File;

import kotlin.Unit;
import kotlin.jvm.functions.Function2;
import kotlin.jvm.internal.DefaultConstructorMarker;
import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.PropertyReference0Impl;
import kotlin.jvm.internal.Reflection;
import kotlin.reflect.KProperty;

public final class PhotoFile implements Parcelable {
    private final Uri originalUri;
    private File originalFile;
    private Visibility2 accessType;
    private Uri editedUri;
    private File editedFile;
    private boolean isSelected;
    /**
     * Transient and left out of the Parcel, equals and hashCode. After a parcel round trip it is
     * null, and the next preview load resizes again.
     */
    private transient Bitmap previewBitmap;

    /**
     * Property metadata passed to WeakDelegate.getValue: resolveWeakImageView uses index 0 and
     * resolveWeakImageButton uses index 1.
     */
    static final KProperty<Object>[] delegatedProperties = new KProperty[]{Reflection.property0(new PropertyReference0Impl(Reflection.getOrCreateKotlinClass(PhotoFile.class), "weakImageView", "<v#0>")), Reflection.property0(new PropertyReference0Impl(Reflection.getOrCreateKotlinClass(PhotoFile.class), "weakImageButton", "<v#1>"))};

    /**
     * Mirrors the field order of writeToParcel. The access type is rebuilt from its enum name, and
     * any nonzero int becomes true for selection.
     */
    public static final Creator<PhotoFile> CREATOR = new Creator<PhotoFile>() {
        @Override
        public PhotoFile createFromParcel(Parcel parcel) {
            Intrinsics.checkNotNullParameter(parcel, "parcel");
            return new PhotoFile(parcel.readParcelable(PhotoFile.class.getClassLoader()),
                    (File) parcel.readSerializable(),
                    Visibility2.valueOf(parcel.readString()),
                    parcel.readParcelable(PhotoFile.class.getClassLoader()),
                    (File) parcel.readSerializable(),
                    parcel.readInt() != 0);
        }

        @Override
        public PhotoFile[] newArray(int i) {
            return new PhotoFile[i];
        }
    };

    /**
     * originalUri and accessType must be non-null. Both files, the edited Uri and the flag may be
     * left empty.
     */
    public PhotoFile(Uri originalUri, File originalFile, Visibility2 accessType, Uri editedUri, File editedFile, boolean isSelected) {
        Intrinsics.checkNotNullParameter(originalUri, "originalUri");
        Intrinsics.checkNotNullParameter(accessType, "accessType");
        this.originalUri = originalUri;
        this.originalFile = originalFile;
        this.accessType = accessType;
        this.editedUri = editedUri;
        this.editedFile = editedFile;
        this.isSelected = isSelected;
    }

    // Fills in default values for the parameters whose bits are set in the mask
    public PhotoFile(Uri originalUri, File originalFile, Visibility2 accessType, Uri editedUri, File editedFile, boolean isSelected, int defaultsMask, DefaultConstructorMarker marker) {
        // Bit 1 is never tested because originalUri has no default. For example, a mask of 0x24
        // sets bits 4 and 0x20, which gives accessType PRIVATE and isSelected false while the
        // other arguments pass through.
        this(originalUri, (defaultsMask & 2) != 0 ? null : originalFile,
                (defaultsMask & 4) != 0 ? Visibility2.PRIVATE : accessType,
                (defaultsMask & 8) != 0 ? null : editedUri,
                (defaultsMask & 0x10) != 0 ? null : editedFile,
                (defaultsMask & 0x20) != 0 ? false : isSelected);
    }

    /**
     * Nulls each file field after scheduling its deletion, so a second call schedules nothing
     * more. Both Uris are left as they were.
     */
    public final void deleteFiles() {
        File originalFile = this.originalFile;
        if (originalFile != null) {
            FileUtilsKt.deleteAsync(originalFile);
        }

        this.originalFile = null;
        File editedFile = this.editedFile;
        if (editedFile != null) {
            FileUtilsKt.deleteAsync(editedFile);
        }

        this.editedFile = null;
    }

    public final Visibility2 getAccessType() {
        return this.accessType;
    }

    public final Uri getEditedUri() {
        return this.editedUri;
    }

    public final Uri getOriginalUri() {
        return this.originalUri;
    }

    public final boolean isSelected() {
        return this.isSelected;
    }

    /**
     * Schedules the old edited file for deletion before storing the new pair, so the replaced file
     * is not left behind. The new file may be null.
     */
    public final void replaceEdited(Uri uri, File file) {
        Intrinsics.checkNotNullParameter(uri, "uri");
        File localImageFile = this.editedFile;
        if (localImageFile != null) {
            FileUtilsKt.deleteAsync(localImageFile);
        }

        this.editedUri = uri;
        this.editedFile = file;
    }

    public final void setSelected(boolean selected) {
        this.isSelected = selected;
    }

    /**
     * When an edited Uri exists, Picasso loads it with the same drawable shown while loading and
     * on error. Otherwise a cached preview is reused, or the original is resized to fit the
     * requested size.
     */
    public final void loadIntoImageButton(ImageView imageButton, boolean preferPreview) {
        Intrinsics.checkNotNullParameter(imageButton, "imageButton");
        Uri editedUri = this.editedUri;
        if (editedUri != null) {
            Picasso.get().load(editedUri).placeholder(R.drawable.background_personalize_photo).error(R.drawable.background_personalize_photo).into(imageButton);
        }  else {
            if (preferPreview) {
                Bitmap previewBitmap = this.previewBitmap;
                if (previewBitmap != null) {
                    imageButton.setImageBitmap(previewBitmap);
                    return;
                }
            }

            // A preview load asks for at most 200 and a full load for at most 1024. The other
            // numbers are passed to the resizer unchanged.
            int maxSize = preferPreview ? 200 : 1024;
            final boolean cachePreview = preferPreview;
            // The callback holds the view only through the weak delegate, so a pending resize does
            // not keep the view alive. If the view has been collected by then, the result is not
            // shown.
            final WeakDelegate<ImageView> weakView = new WeakDelegate<>(imageButton);
            ResizedImage.Resizer resizer = ResizedImage.resizer;
            // The application context is used because the resize can outlive the view's own
            // context.
            Context applicationContext = imageButton.getContext().getApplicationContext();

            resizer.resize(applicationContext, this.originalUri, 64, maxSize, 1048576, new Function2<Bitmap, ResizedImage.ResizeException, Unit>() {
                public final void onBitmapLoaded(Bitmap bitmap, ResizedImage.ResizeException exception) {
                    // Only preview requests store their result. A full-size load never fills the
                    // cache, so a later preview load still resizes the original.
                    if (cachePreview) {
                        PhotoFile.this.previewBitmap = bitmap;
                    }

                    ImageView targetButton = resolveWeakImageButton(weakView);
                    if (targetButton != null) {
                        targetButton.setImageBitmap(bitmap);
                    }

                }

                @Override
                public Unit invoke(Bitmap bitmap, ResizedImage.ResizeException exception) {
                    this.onBitmapLoaded(bitmap, exception);
                    return Unit.INSTANCE;
                }
            });
        }

    }

    private static final ImageView resolveWeakImageButton(WeakDelegate<ImageView> weakView) {
        return weakView.getValue(null, delegatedProperties[1]);
    }

    /**
     * Default-argument bridge: when bit 2 of the mask is set, preferPreview becomes false.
     */
    public static void loadIntoImageButtonDefault(PhotoFile photoFile, ImageView imageButton, boolean preferPreview, int defaultsMask, Object marker) {
        if ((defaultsMask & 2) != 0) {
            preferPreview = false;
        }

        photoFile.loadIntoImageButton(imageButton, preferPreview);
    }

    /**
     * Follows the same path as loadIntoImageButton, except that the Picasso load here sets no
     * placeholder or error drawable.
     */
    public final void loadIntoImageView(ImageView imageView, boolean preferPreview) {
        Intrinsics.checkNotNullParameter(imageView, "imageView");
        Uri editedUri = this.editedUri;
        if (editedUri != null) {
            Picasso.get().load(editedUri).into(imageView);
        } else {
            if (preferPreview) {
                Bitmap previewBitmap = this.previewBitmap;
                if (previewBitmap != null) {
                    imageView.setImageBitmap(previewBitmap);
                    return;
                }
            }

            int maxSize = preferPreview ? 200 : 1024;

            final boolean cachePreview = preferPreview;
            final WeakDelegate<ImageView> weakView = new WeakDelegate<>(imageView);
            ResizedImage.Resizer resizer = ResizedImage.resizer;
            Context applicationContext = imageView.getContext().getApplicationContext();

            resizer.resize(applicationContext, this.originalUri, 64, maxSize, 1048576, new Function2<Bitmap, ResizedImage.ResizeException, Unit>() {
                public final void onBitmapLoaded(Bitmap bitmap, ResizedImage.ResizeException exception) {
                    if (cachePreview) {
                        PhotoFile.this.previewBitmap = bitmap;
                    }

                    // Resolves to null once the view has been garbage-collected, and then the
                    // bitmap is simply dropped.
                    ImageView imageView = resolveWeakImageView(weakView);
                    if (imageView != null) {
                        imageView.setImageBitmap(bitmap);
                    }

                }

                @Override
                public Unit invoke(Bitmap bitmap, ResizedImage.ResizeException exception) {
                    this.onBitmapLoaded(bitmap, exception);
                    return Unit.INSTANCE;
                }
            });
        }
    }

    private static final ImageView resolveWeakImageView(WeakDelegate<ImageView> weakView) {
        return weakView.getValue(null, delegatedProperties[0]);
    }

    /**
     * When bit 2 of the mask is set, preferPreview defaults to false before the call is forwarded.
     */
    public static void loadIntoImageViewDefault(PhotoFile photoFile, ImageView imageView, boolean preferPreview, int defaultsMask, Object marker) {
        if ((defaultsMask & 2) != 0) {
            preferPreview = false;
        }

        photoFile.loadIntoImageView(imageView, preferPreview);
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public boolean equals(Object other) {
        if (this == other) return true;
        if (!(other instanceof PhotoFile)) return false;

        PhotoFile that = (PhotoFile) other;

        if (!Intrinsics.areEqual(this.originalUri, that.originalUri)) return false;
        if (!Intrinsics.areEqual(this.originalFile, that.originalFile)) return false;
        if (this.accessType != that.accessType) return false;
        if (!Intrinsics.areEqual(this.editedUri, that.editedUri)) return false;
        if (!Intrinsics.areEqual(this.editedFile, that.editedFile)) return false;
        return this.isSelected == that.isSelected;
    }

    @Override
    public int hashCode() {
        // Leaves out previewBitmap, as equals does, so a photo with a cached preview equals the
        // same photo without one.
        int result = this.originalUri.hashCode();
        result = 31 * result + (originalFile == null ? 0 : originalFile.hashCode());
        result = 31 * result + this.accessType.hashCode();
        result = 31 * result + (editedUri == null ? 0 : editedUri.hashCode());
        result = 31 * result + (editedFile == null ? 0 : editedFile.hashCode());
        result = 31 * result + (isSelected ? 1 : 0);
        return result;
    }

    @Override
    public String toString() {
        return "PhotoFile(originalUri=" + this.originalUri + ", originalFile=" + this.originalFile + ", accessType=" + this.accessType + ", editedUri=" + this.editedUri + ", editedFile=" + this.editedFile + ", isSelected=" + this.isSelected + ')';
    }

    @Override
    public void writeToParcel(Parcel out, int flags) {
        Intrinsics.checkNotNullParameter(out, "out");
        out.writeParcelable(this.originalUri, flags);
        out.writeSerializable(this.originalFile);
        // The access type is stored by enum name, which createFromParcel turns back with valueOf.
        out.writeString(this.accessType.name());
        out.writeParcelable(this.editedUri, flags);
        out.writeSerializable(this.editedFile);
        out.writeInt(this.isSelected ? 1 : 0);
    }
}
