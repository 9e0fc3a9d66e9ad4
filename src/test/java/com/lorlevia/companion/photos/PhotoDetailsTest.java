/*
 * Tests the photo details screen against BackendServer. One test opens a photo from the collection
 * grid and deletes it. The other crops a 300 x 200 picture, which must become a square copy that
 * keeps the same access. The static helpers upload and list photos through the API client and
 * block with await until the callback runs, and PhotoListTest and PhotoUploadTest reuse them. Each
 * test signs in first, seeds photos through upload, then builds activities with Robolectric and
 * follows the intents they start or the results they set.
 */
package com.lorlevia.companion.photos;

import static com.lorlevia.companion.TestUtil.await;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Color;
import android.graphics.drawable.BitmapDrawable;
import android.net.Uri;
import android.view.View;
import android.widget.ImageView;
import androidx.recyclerview.widget.RecyclerView;
import com.lorlevia.companion.R;
import com.lorlevia.companion.TestUtil;
import com.lorlevia.companion.activity.PhotoDetailsActivity;
import com.lorlevia.companion.activity.PhotoListActivity;
import com.lorlevia.companion.extensions.ImageSelectionKt;
import com.lorlevia.companion.fragment.GiftFragment;
import com.lorlevia.companion.fragment.ImageSizeFragment;
import com.lorlevia.companion.model.Visibility2;
import com.lorlevia.companion.repository.ApiClient;
import java.util.List;
import java.util.concurrent.atomic.AtomicReference;
import kotlin.Unit;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

@RunWith(RobolectricTestRunner.class)
public class PhotoDetailsTest {
    /**
     * Uploads a generated 200 x 200 PNG, so other test classes can seed a photo with a single
     * call.
     */
    public static void upload(Context ctx, Visibility2 access) throws Exception {
        upload(ctx, access, TestUtil.png(200, 200));
    }

    static void upload(Context ctx, Visibility2 access, Uri picture) {
        AtomicReference<Object> done = new AtomicReference<>();
        ApiClient.photo.uploadPhotoFromUri(ctx, picture, access, (gift, failure) -> {
            // The outcome is mapped to the string "ok" or to the failure object itself, so a
            // failed upload shows its failure in the assertEquals message.
            done.set(failure == null ? "ok" : failure);
            return Unit.INSTANCE;
        });
        await(() -> done.get() != null);
        assertEquals("ok", done.get());
    }

    static List<GiftFragment> backendPhotos(Context ctx) {
        AtomicReference<List<GiftFragment>> out = new AtomicReference<>();
        ApiClient.photo.listPhotos(ctx, false, (photos, failure) -> {
            assertNull(failure);
            // Copies the photos into a new ArrayList, so the test works on a list of its own.
            out.set(new java.util.ArrayList<>(photos));
            return Unit.INSTANCE;
        });
        await(() -> out.get() != null);
        return out.get();
    }

    @Test
    public void openPhotoFromCollectionAndDeleteIt() throws Exception {
        TestUtil.signedInUser();
        Context ctx = RuntimeEnvironment.getApplication();
        upload(ctx, Visibility2.PRIVATE);
        // Exactly one photo confirms the upload landed before the list screen loads.
        assertEquals(1, backendPhotos(ctx).size());

        PhotoListActivity list = Robolectric.buildActivity(PhotoListActivity.class).setup().get();
        RecyclerView grid = list.findViewById(R.id.recycler_view);
        // Layout is repeated inside the wait because items arrive asynchronously. Each pass
        // re-measures at 1080 x 1920 until one item is bound to a view holder at position 0.
        await(() -> {
            grid.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(1920, View.MeasureSpec.EXACTLY));
            grid.layout(0, 0, 1080, 1920);
            return grid.getAdapter().getItemCount() == 1 && grid.findViewHolderForAdapterPosition(0) != null;
        });
        grid.findViewHolderForAdapterPosition(0).itemView.findViewById(R.id.photoButton).performClick();
        Intent open = shadowOf(list).getNextStartedActivity();
        // Checks that the tap targets the details screen before building that screen from the same
        // intent.
        assertEquals(PhotoDetailsActivity.class.getName(), open.getComponent().getClassName());
        PhotoDetailsActivity details = Robolectric.buildActivity(PhotoDetailsActivity.class, open).setup().get();
        details.findViewById(R.id.deleteButton).performClick();
        await(details::isFinishing);
        // After a delete the details screen finishes with result code 2, which differs from the 1
        // it sets when it is simply closed, as in the crop test.
        assertEquals(2, shadowOf(details).getResultCode());
        assertTrue(backendPhotos(ctx).isEmpty());
    }

    @Test
    public void cropReplacesPhotoWithSquareCopyOfSameAccess() throws Exception {
        TestUtil.signedInUser();
        Context ctx = RuntimeEnvironment.getApplication();
        // A 300 x 200 picture makes the square crop visible: its largest image must come back at
        // 200 x 200.
        upload(ctx, Visibility2.PUBLIC, TestUtil.png(300, 200));
        GiftFragment original = backendPhotos(ctx).get(0);
        // The details screen takes the photo as JSON plus its index in the list, and that index is
        // returned unchanged in its result.
        Intent open = new Intent(ctx, PhotoDetailsActivity.class)
                .putExtra("com.lorlevia.companion.photo", ApiClient.INSTANCE.toJson(original))
                .putExtra("com.lorlevia.companion.photo.index", 0);
        PhotoDetailsActivity details = Robolectric.buildActivity(PhotoDetailsActivity.class, open).setup().get();
        ImageView image = details.findViewById(R.id.photoImageView);
        // Picasso hands its results over 200 ms apart
        TestUtil.awaitWithClock(() -> image.getDrawable() instanceof BitmapDrawable && ((BitmapDrawable) image.getDrawable()).getBitmap().getWidth() == 300);
        // The shown bitmap must be the full 300 x 200 picture, and its centre pixel at (150, 100)
        // is expected to be red, which rules out a placeholder.
        Bitmap shown = ((BitmapDrawable) image.getDrawable()).getBitmap();
        assertEquals(200, shown.getHeight());
        assertEquals(Color.RED, shown.getPixel(150, 100));

        View progress = details.findViewById(R.id.progressView);
        details.findViewById(R.id.cropButton).performClick();
        TestUtil.crop(details, "Cancel");
        // Cancelling the crop starts no upload, so the progress view must stay hidden.
        assertEquals(View.GONE, progress.getVisibility());

        details.findViewById(R.id.cropButton).performClick();
        TestUtil.crop(details, "Done");
        // Done starts the replacement upload at once, so the progress view is visible straight
        // away and hides when the upload ends.
        assertEquals(View.VISIBLE, progress.getVisibility());
        await(() -> progress.getVisibility() == View.GONE);
        List<GiftFragment> photos = backendPhotos(ctx);
        assertEquals(1, photos.size());
        GiftFragment copy = photos.get(0);
        // The crop yields a photo with a new id, and with only one photo left the original is
        // gone.
        assertNotEquals(original.getId(), copy.getId());
        assertEquals(Visibility2.PUBLIC, copy.getAccessType());
        ImageSizeFragment size = ImageSelectionKt.largestImageOrNull(copy);
        assertEquals(200, size.getWidth());
        assertEquals(200, size.getHeight());
        // closing hands the copy back in the original's place
        details.finish();
        assertEquals(1, shadowOf(details).getResultCode());
        // Index 0 together with the copy's id lets the caller put the copy into the slot the
        // original held.
        assertEquals(0, shadowOf(details).getResultIntent().getIntExtra("com.lorlevia.companion.photo.index", -1));
        assertEquals(copy.getId(), ApiClient.INSTANCE.fromJson(new GiftFragment.GiftFragmentMapper(), shadowOf(details).getResultIntent().getStringExtra("com.lorlevia.companion.photo")).getId());
    }
}
