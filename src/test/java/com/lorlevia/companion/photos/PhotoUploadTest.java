package com.lorlevia.companion.photos;

import static com.lorlevia.companion.TestUtil.await;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.net.Uri;
import android.view.View;
import android.widget.TextView;
import androidx.recyclerview.widget.RecyclerView;
import com.lorlevia.companion.R;
import com.lorlevia.companion.ResourceIds;
import com.lorlevia.companion.TestUtil;
import com.lorlevia.companion.activity.MainActivity;
import com.lorlevia.companion.activity.PhotoListActivity;
import com.lorlevia.companion.activity.PhotoUploadListActivity;
import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.util.ArrayList;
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
        TestUtil.signedInUser();
        ctx = RuntimeEnvironment.getApplication();
    }

    private String png(int size) throws IOException {
        File f = new File(ctx.getCacheDir(), "pick" + size + "-" + System.nanoTime() + ".png");
        try (FileOutputStream out = new FileOutputStream(f)) {
            Bitmap.createBitmap(size, size, Bitmap.Config.ARGB_8888).compress(Bitmap.CompressFormat.PNG, 100, out);
        }
        return Uri.fromFile(f).toString();
    }

    private static Intent picked(Context ctx, ArrayList<String> uris) {
        return new Intent(ctx, PhotoUploadListActivity.class).putStringArrayListExtra("com.lorlevia.companion.uri-list", uris);
    }

    private static String snackbar(Activity a) {
        TextView t = a.getWindow().getDecorView().findViewById(com.google.android.material.R.id.snackbar_text);
        return t == null ? null : t.getText().toString();
    }

    private static PhotoListActivity openPhotos() {
        MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
        main.findViewById(ResourceIds.photosButton).performClick();
        Intent started = shadowOf(main).getNextStartedActivity();
        assertEquals(PhotoListActivity.class.getName(), started.getComponent().getClassName());
        return Robolectric.buildActivity(PhotoListActivity.class, started).setup().get();
    }

    @Test
    public void emptyCollectionThenUploadShowsPhoto() throws IOException {
        PhotoListActivity list = openPhotos();
        await(() -> list.findViewById(R.id.layout_view_empty_user).getVisibility() == View.VISIBLE);
        assertEquals(View.VISIBLE, list.findViewById(R.id.get_lorlevia_now_button).getVisibility());

        ArrayList<String> uris = new ArrayList<>();
        uris.add(png(200));
        PhotoUploadListActivity upload = Robolectric.buildActivity(PhotoUploadListActivity.class, picked(ctx, uris)).setup().get();
        upload.findViewById(ResourceIds.addButton).performClick();
        await(upload::isFinishing);
        assertEquals(Activity.RESULT_OK, shadowOf(upload).getResultCode());
        assertEquals(1, shadowOf(upload).getResultIntent().getIntExtra("COUNT_ADD_PHOTO", 0));

        PhotoListActivity again = openPhotos();
        RecyclerView grid = again.findViewById(R.id.recycler_view);
        await(() -> grid.getAdapter().getItemCount() == 1);
        assertEquals(View.VISIBLE, again.findViewById(R.id.nested_scroll_view).getVisibility());
    }

    @Test
    public void tooManyPhotosAndTooSmallPhotoAreRefused() throws IOException {
        ArrayList<String> uris = new ArrayList<>();
        for (int i = 0; i < 12; i++) uris.add(png(10));
        PhotoUploadListActivity upload = Robolectric.buildActivity(PhotoUploadListActivity.class, picked(ctx, uris)).setup().get();
        assertEquals(upload.getString(R.string.action_photo_list_max), snackbar(upload));
        RecyclerView slots = upload.findViewById(ResourceIds.photoRecyclerView);
        slots.measure(0, 0);
        slots.layout(0, 0, 1080, 200);
        assertEquals(9, slots.getAdapter().getItemCount());
        assertTrue(slots.getChildCount() > 0);

        View add = upload.findViewById(ResourceIds.addButton);
        add.performClick();
        await(() -> upload.getString(R.string.error_photo_upload).equals(snackbar(upload)));
        assertTrue(add.isEnabled());
        PhotoListActivity list = openPhotos();
        await(() -> list.findViewById(R.id.layout_view_empty_user).getVisibility() == View.VISIBLE);
    }
}
