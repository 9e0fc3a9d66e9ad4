/*
 * Builds the run contributors screen from run metadata serialized into an intent extra. A public
 * photo is uploaded and a run is added for the signed-in persona, and the run's metadata is
 * fetched with helpers from the photo tests. The list is measured and laid out by hand so its rows
 * exist as child views. The first row must show the persona's name and the singular gift count
 * label. A click on the second row's gifted image must start the gifted photo screen for a result.
 */
package com.lorlevia.companion.activity;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.TextView;
import androidx.recyclerview.widget.RecyclerView;

import backend.BackendServer;
import com.lorlevia.companion.R;
import com.lorlevia.companion.TestUtil;
import com.lorlevia.companion.photos.GiftedPhotoTest;
import com.lorlevia.companion.photos.PhotoDetailsTest;
import com.lorlevia.companion.fragment.PersonaFragment;
import com.lorlevia.companion.fragment.RunMetadata;
import com.lorlevia.companion.model.Visibility2;
import com.lorlevia.companion.repository.ApiClient;


import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowActivity;

@RunWith(RobolectricTestRunner.class)
public class RunContributorsActivityTest {
    @Test
    public void listsEachContributorWithTheirPhotos() throws Exception {
        Context ctx = RuntimeEnvironment.getApplication();
        PersonaFragment persona = TestUtil.signedInPersona();
        PhotoDetailsTest.upload(ctx, Visibility2.PUBLIC);
        String runId = BackendServer.addRun(persona.id(), "exp-focus-forest", 2, 4, null, null);
        RunMetadata run = GiftedPhotoTest.runMetadata(ctx, runId);

        Intent intent = new Intent()
                .putExtra("com.lorlevia.companion.run-metadata", ApiClient.INSTANCE.toJson(run))
                .putExtra("com.lorlevia.companion.run-changed-likes", new Bundle());
        RunContributorsActivity activity = Robolectric.buildActivity(RunContributorsActivity.class, intent).setup().get();
        RecyclerView list = activity.findViewById(R.id.contributorsList);
        // RecyclerView creates child views only during layout, so an exact 1000 by 3000 measure
        // and layout are forced; without them, getChildAt would return null.
        list.measure(View.MeasureSpec.makeMeasureSpec(1000, View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(3000, View.MeasureSpec.EXACTLY));
        list.layout(0, 0, 1000, 3000);
        // The adapter must hold two rows, and both are used below: the first for the name and gift
        // count, the second for the image click.
        assertEquals(2, list.getAdapter().getItemCount());
        View contributor = list.getChildAt(0);
        assertEquals(persona.username(), ((TextView) contributor.findViewById(R.id.metaNameText)).getText().toString());
        assertEquals(activity.getString(R.string.label_gift_count_singular), ((TextView) contributor.findViewById(R.id.metaGiftCountText)).getText().toString());

        list.getChildAt(1).findViewById(R.id.giftedImage).performClick();
        ShadowActivity.IntentForResult gift = shadowOf(activity).getNextStartedActivityForResult();
        assertEquals(GiftedPhotoActivity.class.getName(), gift.intent.getComponent().getClassName());
        assertEquals(56064, gift.requestCode);
    }
}
