/*
 * Robolectric tests for editing the signed-in user's profile against a test backend. They cover
 * the edit screen opened from settings or directly, the public visibility switch, refusal of a
 * profane name and of an under-age user, deleting a second persona and setting or removing an
 * avatar. Results are read back through backendAccount, which fetches the account from the API
 * client and waits for it, so each check reflects what the backend stored and not only screen
 * state. TestUtil supplies dropdown picks, cropping and snackbar reads. One test stops and
 * restarts the backend server, so later calls depend on that restart.
 */
package com.lorlevia.companion.persona;

import static com.lorlevia.companion.TestUtil.await;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import backend.BackendServer;

import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.net.Uri;
import android.view.View;
import android.widget.CompoundButton;
import android.widget.EditText;
import android.widget.TextView;
import androidx.appcompat.app.AlertDialog;
import androidx.recyclerview.widget.RecyclerView;
import com.lorlevia.companion.R;
import com.lorlevia.companion.ResourceIds;
import com.lorlevia.companion.TestUtil;
import com.lorlevia.companion.activity.MainActivity;
import com.lorlevia.companion.activity.PersonaChooserActivity;
import com.lorlevia.companion.activity.PersonaEditActivity;
import com.lorlevia.companion.activity.PersonaPublicSettingsActivity;
import com.lorlevia.companion.activity.PersonaSettingsActivity;
import com.lorlevia.companion.extensions.AccountSession;
import com.lorlevia.companion.extensions.ImageSelectionKt;
import com.lorlevia.companion.extensions.PersonaUtilsKt;
import com.lorlevia.companion.extensions.PersonaListKt;
import com.lorlevia.companion.fragment.AccountFragment;
import com.lorlevia.companion.fragment.ImageFragment;
import com.lorlevia.companion.fragment.ImageSizeFragment;
import com.lorlevia.companion.fragment.PersonaFragment;
import com.lorlevia.companion.model.Gender;
import com.lorlevia.companion.model.Visibility;
import com.lorlevia.companion.repository.ApiClient;
import com.lorlevia.companion.util.EditTextKt;
import java.io.File;
import java.util.Calendar;
import java.util.concurrent.atomic.AtomicReference;
import kotlin.Unit;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;

@RunWith(RobolectricTestRunner.class)
public class PersonaEditTest {
    private Context ctx;

    @Before
    public void setUp() {
        TestUtil.signedInUser();
        ctx = RuntimeEnvironment.getApplication();
    }

    /**
     * Clicks edit profile in settings, checks that the started intent targets the edit screen and
     * builds the screen from that intent, so the edit screen gets whatever extras settings passes.
     */
    private PersonaEditActivity openFromSettings() {
        PersonaSettingsActivity settings = Robolectric.buildActivity(PersonaSettingsActivity.class).setup().get();
        settings.findViewById(ResourceIds.buttonEditProfile).performClick();
        Intent started = shadowOf(settings).getNextStartedActivity();
        assertEquals(PersonaEditActivity.class.getName(), started.getComponent().getClassName());
        return Robolectric.buildActivity(PersonaEditActivity.class, started).setup().get();
    }

    /**
     * The AtomicReference carries the account out of the callback lambda, and await polls until it
     * is set; a reported failure fails the test inside the callback.
     */
    private AccountFragment backendAccount() {
        AtomicReference<AccountFragment> out = new AtomicReference<>();
        ApiClient.account.getAccount(ctx, (account, failure) -> {
            assertNull(failure);
            out.set(account);
            return Unit.INSTANCE;
        });
        await(() -> out.get() != null);
        return out.get();
    }

    /**
     * Reads the standard message view of the latest dialog, so it suits alert dialogs that show a
     * text message.
     */
    private static String dialogMessage() {
        Dialog d = ShadowDialog.getLatestDialog();
        return ((TextView) d.findViewById(android.R.id.message)).getText().toString();
    }

    @Test
    public void editProfileSavesNameAndPicksToBackend() {
        PersonaEditActivity edit = openFromSettings();
        ((EditText) edit.findViewById(R.id.firstNameTextView)).setText("Bea");
        View save = edit.findViewById(R.id.saveButton);
        // the account's region "CA" names no US state, so the US profile waits for one
        assertEquals(false, save.isEnabled());
        TestUtil.pick(edit, R.id.genderEditText, ctx.getString(R.string.description_gender_female));
        TestUtil.pick(edit, R.id.countryEditText, "Canada");
        assertEquals(true, save.isEnabled());
        // Switching back to United States disables save until a state is picked. Alaska is then
        // stored as country "US" and region "US-AK".
        TestUtil.pick(edit, R.id.countryEditText, "United States");
        assertEquals(false, save.isEnabled());
        TestUtil.pick(edit, R.id.stateEditText, "Alaska");
        assertEquals("Alaska", ((EditText) edit.findViewById(R.id.stateEditText)).getText().toString());
        assertEquals(true, save.isEnabled());
        save.performClick();
        // Saving is asynchronous, so wait for the screen to finish before reading its result.
        await(edit::isFinishing);
        assertEquals(Activity.RESULT_OK, shadowOf(edit).getResultCode());
        assertEquals(true, shadowOf(edit).getResultIntent().getBooleanExtra("EDIT_PROFILE", false));
        // Fetched fresh from the backend, so a change seen only on screen would not pass.
        AccountFragment account = backendAccount();
        assertEquals("Bea", PersonaListKt.toPersonaList(account).get(0).getFirstname());
        assertEquals(Gender.FEMALE, PersonaListKt.toPersonaList(account).get(0).getGender());
        assertEquals("US", account.getCountry());
        assertEquals("US-AK", account.getRegion());
    }

    @Test
    public void aProfileWithNoGenderSavesWithoutOne() {
        // Replaces the session account with one whose current persona has its gender cleared, so
        // the edit screen, built here with no intent, opens on a profile without a gender. Picking
        // a state is then enough for save to go through.
        PersonaFragment persona = AccountSession.getPersona(ctx);
        AccountSession.refreshAccount(ctx, PersonaListKt.replacePersona(AccountSession.getAccount(ctx), persona.toBuilder().setGender(null).build()).build());
        PersonaEditActivity edit = Robolectric.buildActivity(PersonaEditActivity.class).setup().get();
        ((EditText) edit.findViewById(R.id.firstNameTextView)).setText("Cy");
        TestUtil.pick(edit, R.id.stateEditText, "Alaska");
        edit.findViewById(R.id.saveButton).performClick();
        await(edit::isFinishing);
        assertEquals("Cy", PersonaListKt.toPersonaList(backendAccount()).get(0).getFirstname());
    }

    @Test
    public void publicSwitchSetsTheProfileVisibility() {
        // The switch starts unchecked, and each click is confirmed by polling the backend until
        // the persona's visibility flips.
        Activity screen = Robolectric.buildActivity(PersonaPublicSettingsActivity.class).setup().get();
        CompoundButton publicSwitch = screen.findViewById(R.id.publicSwitch);
        assertEquals(false, publicSwitch.isChecked());
        publicSwitch.performClick();
        await(() -> PersonaListKt.toPersonaList(backendAccount()).get(0).getVisibility() == Visibility.PUBLIC);
        publicSwitch.performClick();
        await(() -> PersonaListKt.toPersonaList(backendAccount()).get(0).getVisibility() == Visibility.PRIVATE);
        // a failed update is told and undone
        BackendServer.stop();
        // With the server down, the test waits for both the error snackbar and the switch falling
        // back to unchecked.
        publicSwitch.performClick();
        await(() -> TestUtil.snackbar(screen) != null && !publicSwitch.isChecked());
        assertEquals(ctx.getString(R.string.error_profile_edit), TestUtil.snackbar(screen));
        // Starts the server again for the backend calls that follow.
        BackendServer.start();
    }

    @Test
    public void profaneNameAndUnderThirteenAreRefused() {
        PersonaEditActivity edit = openFromSettings();
        EditText name = edit.findViewById(R.id.firstNameTextView);
        // A profane name is refused with a field error, and the backend keeps the existing first
        // name "Ann".
        name.setText("damn");
        edit.findViewById(R.id.saveButton).performClick();
        await(() -> EditTextKt.getError(name) != null);
        assertEquals(edit.getString(R.string.error_profane), EditTextKt.getError(name).toString());
        assertEquals("Ann", PersonaListKt.toPersonaList(backendAccount()).get(0).getFirstname());

        // A birth date ten years back puts the user under thirteen. The callback only marks
        // completion and ignores the failure value, so the wait ends either way.
        Calendar young = Calendar.getInstance();
        young.add(Calendar.YEAR, -10);
        AtomicReference<Object> done = new AtomicReference<>();
        ApiClient.account.updateAccount(ctx, null, "US", "CA", young.getTime(), failure -> {
            done.set("done");
            return Unit.INSTANCE;
        });
        await(() -> done.get() != null);
        // Reopened so the screen reads the account with the new birth date.
        edit = openFromSettings();
        ((EditText) edit.findViewById(R.id.firstNameTextView)).setText("Cy");
        edit.findViewById(R.id.saveButton).performClick();
        // Checked straight after the click with no wait, so the age dialog is shown without a
        // backend round trip, and the name stays "Ann".
        assertEquals(edit.getString(R.string.error_signup_age), dialogMessage());
        assertEquals("Ann", PersonaListKt.toPersonaList(backendAccount()).get(0).getFirstname());
    }

    @Test
    public void deleteSecondPersonaThenSwitch() {
        // Taking nanoTime modulo 100000 gives a short suffix that varies between runs; for
        // example, 123456789 gives 56789.
        TestUtil.addPersona("Dee", "dee" + System.nanoTime() % 100000);
        // The current persona is the one deleted, as the check below that the remaining id differs
        // shows.
        String current = AccountSession.getPersona(ctx).getId();

        PersonaEditActivity edit = openFromSettings();
        View delete = edit.findViewById(R.id.deleteButton);
        assertEquals(View.VISIBLE, delete.getVisibility());
        delete.performClick();
        ((AlertDialog) ShadowDialog.getLatestDialog()).getButton(DialogInterface.BUTTON_NEGATIVE).performClick();
        await(() -> shadowOf(edit).peekNextStartedActivity() != null);
        Intent chooser = shadowOf(edit).getNextStartedActivity();
        assertEquals(PersonaChooserActivity.class.getName(), chooser.getComponent().getClassName());
        AccountFragment account = backendAccount();
        // Only the second persona is left, and the screen moves on to the chooser.
        assertEquals(1, account.getPersonas().size());
        String left = account.getPersonas().get(0).getFragments().getPersonaFragment().getId();
        org.junit.Assert.assertNotEquals(current, left);

        // The chooser shows the single remaining persona. Tapping it makes that persona the
        // session's current one and opens home.
        PersonaChooserActivity choose = Robolectric.buildActivity(PersonaChooserActivity.class, chooser).setup().get();
        RecyclerView grid = choose.findViewById(R.id.personasRecycler);
        grid.measure(0, 0);
        grid.layout(0, 0, 1080, 1920);
        assertEquals(1, grid.getAdapter().getItemCount());
        grid.findViewHolderForAdapterPosition(0).itemView.performClick();
        assertEquals(left, AccountSession.getPersona(ctx).getId());
        assertEquals(MainActivity.class.getName(), shadowOf(choose).getNextStartedActivity().getComponent().getClassName());
    }

    /**
     * Primary image of the backend's first persona, or null when it has none.
     */
    private ImageFragment backendAvatar() {
        return PersonaUtilsKt.getPrimaryPersona(PersonaListKt.toPersonaList(backendAccount()).get(0));
    }

    @Test
    public void chooseAvatarPictureThenRemoveIt() throws Exception {
        PersonaEditActivity edit = openFromSettings();
        edit.findViewById(R.id.avatarView).performClick();
        Dialog sheet = ShadowDialog.getLatestDialog();
        // The remove option stays hidden while there is no avatar.
        assertEquals(View.GONE, sheet.findViewById(ResourceIds.removePhotoOption).getVisibility());
        sheet.findViewById(ResourceIds.choosePhotoOption).performClick();
        Intent pick = shadowOf(edit).getNextStartedActivity();
        assertEquals(Intent.ACTION_GET_CONTENT, pick.getAction());
        // Answers the pick intent with a 400 by 300 PNG, then confirms the crop. The stored
        // largest size comes back as 300 by 300.
        shadowOf(edit).receiveResult(pick, Activity.RESULT_OK, new Intent().setData(TestUtil.png(400, 300)));
        TestUtil.crop(edit, "Done");
        await(() -> backendAvatar() != null);
        ImageSizeFragment size = ImageSelectionKt.largestImageSize(backendAvatar());
        assertEquals(300, size.getWidth());
        assertEquals(300, size.getHeight());
        // Cuts everything from the first dot out of the last path segment, so "abc.png" gives
        // "abc". A directory with that name must then exist under the temp folder's image store.
        String uuid = Uri.parse(size.getDownloadUrl()).getLastPathSegment().replaceFirst("\\..*", "");
        File stored = new File(System.getProperty("java.io.tmpdir"), "firebase-storage/lorlevia-images/" + uuid);
        assertTrue(stored.isDirectory());

        // Waits until the session persona reports the flag before reopening the sheet, since the
        // remove option is checked next.
        await(() -> PersonaUtilsKt.isPrimaryPersonaFlagged(AccountSession.getPersona(ctx)));
        edit.findViewById(R.id.avatarView).performClick();
        sheet = ShadowDialog.getLatestDialog();
        assertEquals(View.VISIBLE, sheet.findViewById(ResourceIds.removePhotoOption).getVisibility());
        sheet.findViewById(ResourceIds.removePhotoOption).performClick();
        // Removing the photo clears the avatar on the backend, so backendAvatar returns null
        // again.
        await(() -> backendAvatar() == null);
    }
}
