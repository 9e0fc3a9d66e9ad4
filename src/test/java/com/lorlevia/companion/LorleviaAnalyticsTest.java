/*
 * Checks that LorleviaAnalytics holds events back and sends them to BackendServer in batches. Nine
 * queued events are not sent, the tenth sends all ten, and moving the process to the background
 * sends a single queued one. Counts are taken relative to sent, the number already tracked after
 * setUp's flush.
 */
package com.lorlevia.companion;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.content.Context;
import android.os.Looper;

import androidx.lifecycle.Lifecycle;
import androidx.lifecycle.LifecycleRegistry;
import androidx.lifecycle.ProcessLifecycleOwner;

import backend.BackendServer;
import com.google.firebase.auth.FirebaseAuth;
import com.lorlevia.companion.fragment.PersonaFragment;
import com.lorlevia.companion.model.EventName;
import com.lorlevia.companion.repository.ApiClient;

import java.util.Map;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

@RunWith(RobolectricTestRunner.class)
public class LorleviaAnalyticsTest {
    private final Context ctx = RuntimeEnvironment.getApplication();
    private PersonaFragment persona;
    private int sent;

    @Before
    public void setUp() {
        persona = TestUtil.signedInPersona();
        // Waits until ApiClient holds an access token, so the flush below is not attempted before
        // one exists.
        TestUtil.await(ApiClient.INSTANCE::hasAccessToken);
        // whatever earlier screens queued goes out now, on demand
        LorleviaAnalytics.INSTANCE.enqueueEvent(ctx, EventName.COMPANIONLOGIN, true);
        TestUtil.await(() -> !BackendServer.trackedEvents().isEmpty());
        sent = BackendServer.trackedEvents().size();
    }

    private void log(int times) {
        for (int i = 0; i < times; i++) LorleviaAnalytics.INSTANCE.enqueueEvent(ctx, EventName.COMPANIONLOGMOOD, false);
    }

    @Test
    public void tenQueuedEventsReachTheBackend() throws Exception {
        log(9);
        // The pause plus idling the main looper gives any send time to arrive, so an unchanged
        // count shows that nine events stay queued.
        Thread.sleep(300);
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals(sent, BackendServer.trackedEvents().size());

        log(1);
        TestUtil.await(() -> BackendServer.trackedEvents().size() == sent + 10);
        // Index sent + 9 is the tenth of this batch, the one logged last. Its type, persona id and
        // Firebase caller are checked.
        Map<String, Object> last = BackendServer.trackedEvents().get(sent + 9);
        assertEquals("CompanionLogMood", last.get("type"));
        assertEquals(persona.id(), last.get("personaId"));
        assertEquals(FirebaseAuth.getInstance().getCurrentUser().getUid(), last.get("caller"));
    }

    @Test
    public void queuedEventsGoOutWhenTheAppGoesToTheBackground() {
        // the process lifecycle as ProcessLifecycleOwner drives it: in front, then in the background
        LifecycleRegistry process = (LifecycleRegistry) ProcessLifecycleOwner.get().getLifecycle();
        process.handleLifecycleEvent(Lifecycle.Event.ON_RESUME);
        log(1);
        // ON_STOP after ON_RESUME is the move to the background, and it alone sends the one queued
        // event.
        process.handleLifecycleEvent(Lifecycle.Event.ON_STOP);
        TestUtil.await(() -> BackendServer.trackedEvents().size() == sent + 1);
    }
}
