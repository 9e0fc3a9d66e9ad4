/*
 * Uploads a list of photos one at a time through the photo repository, taking each from the end of
 * a mutable copy. It calls the result callback once, with null when all uploads succeed or with
 * the first failure. The processing and finishRequested flags coordinate with finish, so that
 * local files are not deleted while an upload chain is still running.
 */
package com.lorlevia.companion.extensions;

import android.content.Context;
import android.net.Uri;

import com.lorlevia.companion.fragment.GiftFragment;
import com.lorlevia.companion.repository.ApiClient;
import com.lorlevia.companion.repository.ApiFailure;
import com.lorlevia.companion.repository.PhotoRepository;

import java.util.List;

import kotlin.Unit;
import kotlin.collections.CollectionsKt;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.functions.Function2;
import kotlin.jvm.internal.Intrinsics;

public final class PhotoFileQueue {
    private final List<PhotoFile> photoFiles;
    private List<PhotoFile> pendingFiles;
    private boolean processing;
    private boolean finishRequested;

    public PhotoFileQueue(List<PhotoFile> photoFiles) {
        Intrinsics.checkNotNullParameter(photoFiles, "photoFiles");
        this.photoFiles = photoFiles;
        // The pending list is a separate mutable copy, so taking items from it leaves photoFiles
        // whole for deleteAllFiles.
        this.pendingFiles = CollectionsKt.toMutableList(photoFiles);
    }

    /**
     * Covers every photo passed in, not only the ones that were uploaded.
     */
    private final void deleteAllFiles() {

        for (PhotoFile photoFile : this.photoFiles) {
            photoFile.deleteFiles();
        }

    }

    // Defers deleting the files while an upload is still running
    public final void finish() {
        if (this.processing) {
            this.finishRequested = true;
        } else {
            this.deleteAllFiles();
        }

    }

    // Uploads the pending files one after another, stopping at the first failure
    public final void processNext(Context context, Function1<? super ApiFailure, Unit> result) {
        Intrinsics.checkNotNullParameter(context, "context");
        Intrinsics.checkNotNullParameter(result, "result");
        // With nothing pending, the callback gets null at once and processing is never set.
        if (this.pendingFiles.isEmpty()) {
            result.invoke(null);
            return;
        }

        Context appContext = context.getApplicationContext();
        List<PhotoFile> pending = this.pendingFiles;

        // Takes the last pending item, so the list [a, b, c] uploads c, then b, then a.
        PhotoFile photoFile = pending.remove(CollectionsKt.getLastIndex(pending));
        // The edited version is uploaded when one exists, otherwise the original.
        Uri uri = photoFile.getEditedUri();
        if (uri == null) {
            uri = photoFile.getOriginalUri();
        }

        Uri fileUri = uri;
        this.processing = true;
        PhotoRepository photoRepository = ApiClient.INSTANCE.getPhoto();

        Intrinsics.checkNotNullExpressionValue(appContext, "appContext");
        photoRepository.uploadPhotoFromUri(appContext, fileUri, photoFile.getAccessType(), new kotlin.jvm.functions.Function2<GiftFragment, ApiFailure, kotlin.Unit>() {
            public final void onUploadResult(GiftFragment giftFragment, ApiFailure failure) {
                // The chain continues only while items remain and no failure has occurred.
                // Otherwise processing is cleared, any deferred deletion runs, and the callback is
                // called once. After a failure the remaining items stay pending for a later
                // processNext call.
                if (!PhotoFileQueue.this.pendingFiles.isEmpty() && failure == null) {
                    PhotoFileQueue.this.processNext(appContext, result);
                } else {
                    PhotoFileQueue.this.processing = false;
                    if (PhotoFileQueue.this.finishRequested) {
                        PhotoFileQueue.this.deleteAllFiles();
                    }

                    result.invoke(failure);
                }

            }

            @Override
            public kotlin.Unit invoke(GiftFragment giftFragment, ApiFailure failure) {
                this.onUploadResult(giftFragment, failure);
                return kotlin.Unit.INSTANCE;
            }
        });
    }
}
