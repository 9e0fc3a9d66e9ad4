/*
 * Tests the upload screens against BackendServer, with a user signed in before each test. It
 * covers picking pictures into the upload list, refusing too many or too small pictures, and
 * cropping a single picture before adding it or handing it back. openPhotos reaches the collection
 * through the main screen's photos button, so the list is built from the intent the app itself
 * starts. The pictures are generated PNGs. Outcomes are checked through
 * PhotoDetailsTest.backendPhotos and through the result intents the activities set.
 */
package com.lorlevia.companion.photos;

import static com.lorlevia.companion.TestUtil.await;
import static com.lorlevia.companion.TestUtil.snackbar;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.view.View;
import android.widget.Button;
import androidx.recyclerview.widget.RecyclerView;
import com.lorlevia.companion.R;
import com.lorlevia.companion.ResourceIds;
import com.lorlevia.companion.TestUtil;
import com.lorlevia.companion.activity.MainActivity;
import com.lorlevia.companion.activity.PhotoListActivity;
import com.lorlevia.companion.activity.PhotoUploadActivity;
import com.lorlevia.companion.activity.PhotoUploadListActivity;
import com.lorlevia.companion.activity.LaunchActivity;
import com.lorlevia.companion.extensions.ImageSelectionKt;
import com.lorlevia.companion.extensions.PhotoFile;
import com.lorlevia.companion.extensions.AccountSession;
import com.lorlevia.companion.fragment.GiftFragment;
import com.lorlevia.companion.fragment.ImageSizeFragment;
import com.lorlevia.companion.model.Visibility2;
import java.io.File;
import java.io.IOException;
import java.util.ArrayList;
import java.util.List;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

@RunWith(RobolectricTestRunner.class)
public class PhotoUploadTest {
    private Context ctx;

    @Before
    public void setUp() {
        // Runs before each test, so every test starts signed in; the last test signs out only at
        // its end.
        TestUtil.signedInUser();
        ctx = RuntimeEnvironment.getApplication();
    }

    private static Intent picked(Context ctx, ArrayList<String> uris) {
        // The upload list screen takes the picked pictures as URI strings in this extra.
        return new Intent(ctx, PhotoUploadListActivity.class).putStringArrayListExtra("com.lorlevia.companion.uri-list", uris);
    }

    private static PhotoListActivity openPhotos() {
        MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
        main.findViewById(ResourceIds.photosButton).performClick();
        Intent started = shadowOf(main).getNextStartedActivity();
        // Checks the photos button leads to the photo list before building that screen from the
        // same intent.
        assertEquals(PhotoListActivity.class.getName(), started.getComponent().getClassName());
        return Robolectric.buildActivity(PhotoListActivity.class, started).setup().get();
    }

    @Test
    public void emptyCollectionThenUploadShowsPhoto() throws IOException {
        PhotoListActivity list = openPhotos();
        await(() -> list.findViewById(R.id.layout_view_empty_user).getVisibility() == View.VISIBLE);
        // The collection starts empty, and the empty state shows the get-now button.
        assertEquals(View.VISIBLE, list.findViewById(R.id.get_lorlevia_now_button).getVisibility());

        ArrayList<String> uris = new ArrayList<>();
        uris.add(TestUtil.png(200, 200).toString());
        PhotoUploadListActivity upload = Robolectric.buildActivity(PhotoUploadListActivity.class, picked(ctx, uris)).setup().get();
        upload.findViewById(ResourceIds.addButton).performClick();
        await(upload::isFinishing);
        assertEquals(Activity.RESULT_OK, shadowOf(upload).getResultCode());
        // COUNT_ADD_PHOTO reports how many photos were added; since the default is 0, reading 1
        // proves one photo was counted.
        assertEquals(1, shadowOf(upload).getResultIntent().getIntExtra("COUNT_ADD_PHOTO", 0));

        // A fresh list screen is opened through the main screen to see the new photo.
        PhotoListActivity again = openPhotos();
        RecyclerView grid = again.findViewById(R.id.recycler_view);
        await(() -> grid.getAdapter().getItemCount() == 1);
        assertEquals(View.VISIBLE, again.findViewById(R.id.nested_scroll_view).getVisibility());
    }

    @Test
    public void tooManyPhotosAndTooSmallPhotoAreRefused() throws IOException {
        ArrayList<String> uris = new ArrayList<>();
        // Twelve 10 x 10 pictures exceed the count limit and each one is below the minimum size,
        // so both refusals are shown in one test.
        for (int i = 0; i < 12; i++) uris.add(TestUtil.png(10, 10).toString());
        PhotoUploadListActivity upload = Robolectric.buildActivity(PhotoUploadListActivity.class, picked(ctx, uris)).setup().get();
        // The max-count snackbar appears right after setup, and only 9 of the 12 pictures are kept
        // in the adapter.
        assertEquals(upload.getString(R.string.action_photo_list_max), snackbar(upload));
        RecyclerView slots = upload.findViewById(ResourceIds.photoRecyclerView);
        // Measuring with zero specs (UNSPECIFIED) and then laying out at 1080 x 200 makes at least
        // one slot exist as a child view.
        slots.measure(0, 0);
        slots.layout(0, 0, 1080, 200);
        assertEquals(9, slots.getAdapter().getItemCount());
        assertTrue(slots.getChildCount() > 0);

        View add = upload.findViewById(ResourceIds.addButton);
        add.performClick();
        // The add fails because every picture is too small: the error snackbar appears and the
        // button is still enabled afterwards.
        await(() -> upload.getString(R.string.error_photo_upload).equals(snackbar(upload)));
        assertTrue(add.isEnabled());
        PhotoListActivity list = openPhotos();
        // Nothing reached the backend, so the collection is still empty.
        await(() -> list.findViewById(R.id.layout_view_empty_user).getVisibility() == View.VISIBLE);
    }

    private PhotoUploadActivity openUpload(Visibility2 access, boolean multi) throws IOException {
        Uri picture = TestUtil.png(300, 200);
        // The picture is handed over as a PhotoFile built from the URI and a File on its path; the
        // multi extra chooses between uploading directly and handing the edit back.
        Intent intent = new Intent(ctx, PhotoUploadActivity.class)
                .putExtra("com.lorlevia.companion.photo-upload-file", new PhotoFile(picture, new File(picture.getPath()), access, null, null, false))
                .putExtra("com.lorlevia.companion.photo-upload-multi", multi);
        PhotoUploadActivity upload = Robolectric.buildActivity(PhotoUploadActivity.class, intent).setup().get();
        // Tapping the image opens the cropper and TestUtil.crop accepts it with Done, so every
        // caller gets a screen holding a cropped picture.
        upload.findViewById(ResourceIds.imageView).performClick();
        TestUtil.crop(upload, "Done");
        return upload;
    }

    @Test
    public void singlePhotoIsCroppedAndAddedOrHandedBackInMultiMode() throws IOException {
        PhotoUploadActivity single = openUpload(Visibility2.PRIVATE, false);
        Button add = single.findViewById(ResourceIds.addButton);
        // In single mode the button carries the add-to-me text, and pressing it uploads the
        // picture and closes the screen.
        assertEquals(single.getString(R.string.action_photo_add_to_me), add.getText().toString());
        add.performClick();
        await(single::isFinishing);
        List<GiftFragment> photos = PhotoDetailsTest.backendPhotos(ctx);
        assertEquals(1, photos.size());
        assertEquals(Visibility2.PRIVATE, photos.get(0).getAccessType());
        ImageSizeFragment size = ImageSelectionKt.largestImageOrNull(photos.get(0));
        // The 300 x 200 picture comes back as 200 x 200, so the crop is square.
        assertEquals(200, size.getWidth());
        assertEquals(200, size.getHeight());

        PhotoUploadActivity multi = openUpload(Visibility2.PUBLIC, true);
        add = multi.findViewById(ResourceIds.addButton);
        // In multi mode the button is invisible, and closing the screen returns the edited file
        // instead of uploading it.
        assertEquals(View.INVISIBLE, add.getVisibility());
        assertEquals(multi.getString(R.string.action_photo_add_to_all), add.getText().toString());
        multi.finish();
        assertEquals(Activity.RESULT_OK, shadowOf(multi).getResultCode());
        PhotoFile edited = shadowOf(multi).getResultIntent().getParcelableExtra("com.lorlevia.companion.photo-upload-file");
        // The edited file must be non-empty on disk, while the backend still holds only the
        // single-mode photo, which shows multi mode uploaded nothing.
        assertTrue(new File(edited.getEditedUri().getPath()).length() > 0);
        assertEquals(1, PhotoDetailsTest.backendPhotos(ctx).size());

        // signed out, the screen hands over to the start screen
        AccountSession.signOut(multi);
        PhotoUploadActivity out = Robolectric.buildActivity(PhotoUploadActivity.class).setup().get();
        assertEquals(LaunchActivity.class.getName(), shadowOf(out).getNextStartedActivity().getComponent().getClassName());
    }
}
