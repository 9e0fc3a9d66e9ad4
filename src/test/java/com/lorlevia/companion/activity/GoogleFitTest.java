/*
 * Connects Google Fit from persona settings and checks that opening the stats screen then writes a
 * run as a fitness session. A run is added on the backend, a Google account is set for tests, and
 * the stats screen's first-load flag is set before anything is built. The settings switch, its
 * confirmation dialog and the permission request lead to the sign-in hub. Settings is then cycled
 * back to resumed so the switch shows as connected. The count of inserted sessions is taken before
 * the stats screen opens and compared after it.
 */
package com.lorlevia.companion.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.widget.Switch;

import backend.BackendServer;
import com.google.android.gms.auth.api.signin.GoogleSignIn;
import com.google.android.gms.auth.api.signin.GoogleSignInAccount;
import com.google.android.gms.auth.api.signin.SignInHubActivity;
import com.google.android.gms.fitness.Fitness;
import com.google.android.gms.fitness.data.Session;
import com.lorlevia.companion.R;
import com.lorlevia.companion.TestUtil;

import java.util.List;
import java.util.concurrent.TimeUnit;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowDialog;

@RunWith(RobolectricTestRunner.class)
public class GoogleFitTest {
    @After
    public void noGoogleAccount() {
        // Clearing the test account after each test keeps a signed-in Google account from reaching
        // later tests in the same process.
        GoogleSignIn.setAccountForTests(null);
    }

    @Test
    public void connectFromSettingsThenStatsSyncsRunsAsSessions() {
        String runId = BackendServer.addRun(TestUtil.signedInPersona().id(), "exp-focus-forest", 2, 4, null, null);
        GoogleSignIn.setAccountForTests(new GoogleSignInAccount("g-1", "ann@example.com", "Ann", null));
        // The flag is set before the stats screen is built, because the awaited session insert
        // depends on that screen's first load.
        StatsActivity.Companion.setFirstLoad(true);

        ActivityController<PersonaSettingsActivity> controller = Robolectric.buildActivity(PersonaSettingsActivity.class).setup();
        PersonaSettingsActivity settings = controller.get();
        ((Switch) settings.findViewById(R.id.switchGoogleFit)).performClick();
        // The switch opens a dialog, and clicking its right button is what starts the permission
        // request read next.
        ShadowDialog.getLatestDialog().findViewById(R.id.right_button).performClick();
        ShadowActivity.IntentForResult permission = shadowOf(settings).getNextStartedActivityForResult();
        assertEquals(1001, permission.requestCode);
        // Running the sign-in hub with the captured request intent completes the request before
        // settings returns to the foreground.
        Robolectric.buildActivity(SignInHubActivity.class, permission.intent).setup();
        // The full pause-to-resume cycle takes settings through onRestart and onResume, where the
        // checked switch is expected to appear.
        controller.pause().stop().restart().start().resume();
        assertTrue(((Switch) settings.findViewById(R.id.switchGoogleFit)).isChecked());

        // Sessions are kept in one shared list, so the size is captured first and exactly one more
        // is awaited.
        int before = Fitness.getInsertedSessions().size();
        Robolectric.buildActivity(StatsActivity.class).setup();
        TestUtil.await(() -> Fitness.getInsertedSessions().size() == before + 1);
        List<Session> sessions = Fitness.getInsertedSessions();
        Session session = sessions.get(sessions.size() - 1);
        assertEquals("Stillwater", session.getName());
        // The duration is taken in whole minutes from the session's start and end times.
        assertEquals(10, session.getEndTime(TimeUnit.MINUTES) - session.getStartTime(TimeUnit.MINUTES));
    }
}
