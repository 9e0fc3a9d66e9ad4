/*
 * Tests liking and then unliking a gift from a run's contributors screen, end to end under
 * Robolectric against BackendServer. A signed-in persona uploads a public photo, a run is added on
 * the backend, and the run's metadata is fetched through the API client and passed as JSON to the
 * contributors screen. The test taps the gift and builds the gifted-photo screen from the intent
 * that tap started. It then toggles the like, checking both the backend's answer and the result
 * the screen hands back. The helpers block on asynchronous callbacks with await, so each one
 * returns only after the backend has answered.
 */
package com.lorlevia.companion.photos;

import static com.lorlevia.companion.TestUtil.await;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.TextView;
import androidx.recyclerview.widget.RecyclerView;
import backend.BackendServer;
import com.lorlevia.companion.R;
import com.lorlevia.companion.ResourceIds;
import com.lorlevia.companion.TestUtil;
import com.lorlevia.companion.activity.GiftedPhotoActivity;
import com.lorlevia.companion.activity.RunContributorsActivity;
import com.lorlevia.companion.extensions.GiftedPhotoKt;
import com.lorlevia.companion.fragment.GiftedPhotoFragment;
import com.lorlevia.companion.fragment.PersonaFragment;
import com.lorlevia.companion.fragment.RunMetadata;
import com.lorlevia.companion.model.Visibility2;
import com.lorlevia.companion.repository.ApiClient;
import java.util.concurrent.atomic.AtomicReference;
import kotlin.Unit;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

@RunWith(RobolectricTestRunner.class)
public class GiftedPhotoTest {
    /**
     * Turns the callback API into a plain return value: the callback stores the metadata and await
     * waits until the reference is set. The error argument is ignored, so a callback that delivers
     * only an error never ends the wait through a non-null value.
     */
    public static RunMetadata runMetadata(Context ctx, String runId) {
        AtomicReference<RunMetadata> run = new AtomicReference<>();
        ApiClient.runs.fetchRunMetadata(ctx, runId, (m, e) -> {
            run.set(m);
            return Unit.INSTANCE;
        });
        await(() -> run.get() != null);
        return run.get();
    }

    /** The run's gift as the backend stand-in now tells it to the signed-in persona. */
    private static GiftedPhotoFragment backendGift(Context ctx, String runId) {
        // Fetches the metadata again on every call, so the like state read here is the backend's
        // current one. It assumes the run has at least one gift seen, because get(0) throws on an
        // empty list.
        return GiftedPhotoKt.getGiftedPhoto(runMetadata(ctx, runId).getGiftsSeen().get(0));
    }

    /** Taps the gift on the contributors screen and opens the screen it asks for. */
    private static GiftedPhotoActivity openGift(RunContributorsActivity contributors, AtomicReference<Intent> request) {
        RecyclerView list = contributors.findViewById(R.id.contributorsList);
        // Nothing lays out the list on its own here, so it is measured and laid out by hand at
        // 1000 x 3000 px to turn its rows into child views.
        list.measure(View.MeasureSpec.makeMeasureSpec(1000, View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(3000, View.MeasureSpec.EXACTLY));
        list.layout(0, 0, 1000, 3000);
        // The gift image is taken from the second laid-out child, at index 1.
        list.getChildAt(1).findViewById(R.id.giftedImage).performClick();
        // The started intent is kept in request so the caller can later deliver the screen's
        // result against that same request.
        request.set(shadowOf(contributors).getNextStartedActivity());
        return Robolectric.buildActivity(GiftedPhotoActivity.class, request.get()).setup().get();
    }

    @Test
    public void likeGiftFromRunContributorsThenUnlikeIt() throws Exception {
        PersonaFragment persona = TestUtil.signedInPersona();
        Context ctx = RuntimeEnvironment.getApplication();
        // A public photo is uploaded before the run is added, and the run is then expected to
        // carry a gift the persona has not yet liked.
        PhotoDetailsTest.upload(ctx, Visibility2.PUBLIC);
        String runId = BackendServer.addRun(persona.id(), "exp-focus-forest", 2, 4, null, null);
        GiftedPhotoFragment gift = backendGift(ctx, runId);
        assertFalse(gift.isPersonaLikes());
        // The contributors screen receives the run metadata as JSON and an empty bundle of changed
        // likes under these two extra keys.
        Intent intent = new Intent()
                .putExtra("com.lorlevia.companion.run-metadata", ApiClient.INSTANCE.toJson(runMetadata(ctx, runId)))
                .putExtra("com.lorlevia.companion.run-changed-likes", new Bundle());
        RunContributorsActivity contributors = Robolectric.buildActivity(RunContributorsActivity.class, intent).setup().get();

        AtomicReference<Intent> request = new AtomicReference<>();
        GiftedPhotoActivity view = openGift(contributors, request);
        view.findViewById(ResourceIds.btnLike).performClick();
        TextView popup = view.findViewById(ResourceIds.popupTextView);
        String liked = view.getString(R.string.confirmation_gift_liked, persona.username());
        // The confirmation popup showing the persona's name marks the end of the like round trip,
        // and only then is the backend checked.
        await(() -> liked.equals(popup.getText().toString()));
        assertTrue(backendGift(ctx, runId).isPersonaLikes());
        view.finish();
        // Result code 1, with the gift id mapped to true, tells the contributors screen that this
        // gift is now liked.
        assertEquals(1, shadowOf(view).getResultCode());
        assertTrue(shadowOf(view).getResultIntent().getBooleanExtra(gift.getId(), false));
        // The result is fed back to the contributors screen before the gift is reopened, so the
        // second visit starts from the liked state.
        shadowOf(contributors).receiveResult(request.get(), 1, shadowOf(view).getResultIntent());

        GiftedPhotoActivity again = openGift(contributors, request);
        again.findViewById(ResourceIds.btnLike).performClick();
        // For the unlike no popup text is awaited; the backend's like flag itself is polled until
        // it clears.
        await(() -> !backendGift(ctx, runId).isPersonaLikes());
        again.finish();
        assertEquals(1, shadowOf(again).getResultCode());
        // The default of true would make this assertion fail if the extra were missing, so passing
        // proves that an explicit false was returned.
        assertFalse(shadowOf(again).getResultIntent().getBooleanExtra(gift.getId(), true));
    }
}
