/*
 * Drives the review screen shown after a run. Before each test, a run is added on the backend for
 * the signed-in persona. save() builds the screen from an intent, fills in the header and body,
 * checks that the save button is enabled only when both are filled, and clicks it. A new review is
 * opened with the run id, and an edit is opened with the review id from the first result plus the
 * old texts. savedReview reads the run back through the API client and returns the stored
 * description.
 */
package com.lorlevia.companion.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.widget.Button;
import android.widget.EditText;

import backend.BackendServer;
import com.lorlevia.companion.R;
import org.robolectric.RuntimeEnvironment;
import com.lorlevia.companion.TestUtil;
import com.lorlevia.companion.fragment.RunMetadata;
import com.lorlevia.companion.repository.ApiClient;

import kotlin.Unit;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class ReviewActivityTest {
    /**
     * Set in setUp for each test and used by savedReview to fetch the same run.
     */
    private String runId;

    @Before
    public void setUp() {
        runId = BackendServer.addRun(TestUtil.signedInPersona().id(), "exp-focus-forest", 2, 4, null, null);
    }

    /** Opens the review screen with the extras RunActivity passes, fills it in and saves. */
    private ReviewActivity save(Intent intent, String header, String body) {
        ReviewActivity activity = Robolectric.buildActivity(ReviewActivity.class, intent).setup().get();
        ((EditText) activity.findViewById(R.id.headerTextView)).setText(header);
        ((EditText) activity.findViewById(R.id.bodyTextView)).setText(body);
        Button save = activity.findViewById(R.id.drop_down_button);
        // Save must be enabled only when both fields are non-empty; clicking a disabled button
        // does nothing.
        assertEquals(!header.isEmpty() && !body.isEmpty(), save.isEnabled());
        save.performClick();
        return activity;
    }

    private String savedReview() {
        RunMetadata[] run = new RunMetadata[1];
        // The one-slot array carries the callback's result out of the lambda. The error is
        // ignored, so a failed fetch leaves it null and the wait never ends.
        ApiClient.runs.fetchRunMetadata(org.robolectric.RuntimeEnvironment.getApplication(), runId, (m, e) -> { run[0] = m; return Unit.INSTANCE; });
        TestUtil.await(() -> run[0] != null);
        // The description joins header and body with a blank line, for example "Quiet forest" and
        // "Slept well after." become "Quiet forest\n\nSlept well after.".
        return run[0].getReview().getFragments().getReviewFragment().description();
    }

    @Test
    public void writesThenEditsTheRunsReview() {
        ReviewActivity created = save(new Intent().putExtra("com.lorlevia.companion.run-id", runId), "Quiet forest", "Slept well after.");
        // The screen finishes only after the save completes, so finishing is awaited before the
        // result code is read.
        TestUtil.await(created::isFinishing);
        assertEquals(Activity.RESULT_OK, shadowOf(created).getResultCode());
        assertEquals("Quiet forest\n\nSlept well after.", savedReview());

        // The review id is taken from the first result, so the edit targets the same review and
        // savedReview sees the new body.
        Intent edit = new Intent()
                .putExtra("com.lorlevia.companion.review-id", shadowOf(created).getResultIntent().getStringExtra("com.lorlevia.companion.review-id"))
                .putExtra("com.lorlevia.companion.review-header", "Quiet forest")
                .putExtra("com.lorlevia.companion.review-body", "Slept well after.");
        ReviewActivity edited = save(edit, "Quiet forest", "Slept well, woke early.");
        TestUtil.await(edited::isFinishing);
        assertEquals("Quiet forest\n\nSlept well, woke early.", savedReview());
    }

    @Test
    public void emptyOrRefusedReviewIsNotSaved() {
        ReviewActivity empty = save(new Intent().putExtra("com.lorlevia.companion.run-id", runId), "", "Body");
        // An empty header leaves save disabled, so the click does nothing and the screen stays
        // open.
        assertFalse(empty.isFinishing());

        // The profane body is refused, so the screen reports the update error in a snackbar and
        // stays open.
        ReviewActivity refused = save(new Intent().putExtra("com.lorlevia.companion.run-id", runId), "Ugh", "What a damn mess");
        TestUtil.await(() -> TestUtil.snackbar(refused) != null);
        assertEquals(refused.getString(R.string.error_update_review), TestUtil.snackbar(refused));
        assertFalse(refused.isFinishing());
    }
}
