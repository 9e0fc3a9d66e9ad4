/*
 * Covers the settings screens of a signed-in user: changing password, e-mail and username, logging
 * out and deleting the account. setUp gives each test a verified user, stored in email with
 * PASSWORD, whose account has a persona named ann. Invalid input is checked through the error
 * shown on the relevant field. A successful change finishes the screen with a true boolean extra
 * named after the change in its result.
 */
package com.lorlevia.companion.activity;

import static com.lorlevia.companion.TestUtil.await;
import static com.lorlevia.companion.activity.AccountTestSupport.*;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Application;

import com.google.firebase.auth.FirebaseAuth;
import com.lorlevia.companion.R;
import com.lorlevia.companion.ResourceIds;
import com.lorlevia.companion.extensions.AccountSession;
import com.lorlevia.companion.repository.ApiClient;
import com.lorlevia.companion.repository.ApiFailure;
import com.lorlevia.companion.repository.ErrorCode;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;

import kotlin.Unit;

/** A signed-in user's account settings: password, e-mail, username, log out, delete. */
@RunWith(RobolectricTestRunner.class)
public class AccountSettingsTest {
    /**
     * Used both for looking up expected strings and as the context for repository calls.
     */
    private final Application app = RuntimeEnvironment.getApplication();
    /**
     * The address of the user made in setUp; tests sign back in with it after making or switching
     * to another user.
     */
    private String email;

    @Before
    public void setUp() {
        reset();
        email = newEmail();
        signUp(email, true);
        createAccount(app, "ann");
    }

    /**
     * Runs just one looper round after the click, which covers checks the screen makes at once;
     * results that come from the backend still need their own await, as for isFinishing.
     */
    private static void submit(Activity activity, int button) {
        activity.findViewById(button).performClick();
        await(() -> true);
    }

    /**
     * Each wrong case is fixed in turn: first new entries that differ, while the old password is
     * right, then a wrong old password with matching entries, then everything right. Success is
     * confirmed by signing in again with the new password.
     */
    @Test
    public void changePasswordNeedsMatchingEntriesAndTheOldPassword() {
        Activity screen = Robolectric.buildActivity(AccountChangePasswordActivity.class).setup().get();
        type(screen, R.id.oldPasswordTextView, PASSWORD);
        type(screen, R.id.newPassword1TextView, "newpass1");
        type(screen, R.id.newPassword2TextView, "newpass2");
        submit(screen, R.id.submitButton);
        assertEquals(app.getString(R.string.error_password_does_not_match), error(screen, R.id.newPassword2TextView));

        type(screen, R.id.oldPasswordTextView, "not-my-password");
        type(screen, R.id.newPassword2TextView, "newpass1");
        submit(screen, R.id.submitButton);
        assertEquals(app.getString(R.string.error_login_password_incorrect), error(screen, R.id.oldPasswordTextView));

        type(screen, R.id.oldPasswordTextView, PASSWORD);
        submit(screen, R.id.submitButton);
        await(screen::isFinishing);
        assertTrue(shadowOf(screen).getResultIntent().getBooleanExtra("CHANGE_PASSWORD", false));
        FirebaseAuth.getInstance().signOut();
        // isSuccessful is read straight away, so this relies on the sign-in task completing
        // without any waiting.
        assertTrue(FirebaseAuth.getInstance().signInWithEmailAndPassword(email, "newpass1").isSuccessful());
    }

    /**
     * Signing up the second address also signs it in, so the user from setUp signs back in before
     * the screen opens. The checks then run in order: entries that differ, the current address, a
     * wrong password, an address already in use, and finally a free address that becomes the
     * user's e-mail.
     */
    @Test
    public void changeEmailRejectsMismatchSameAddressAndWrongPassword() {
        String taken = newEmail();
        signUp(taken, true);
        FirebaseAuth.getInstance().signInWithEmailAndPassword(email, PASSWORD);
        Activity screen = Robolectric.buildActivity(AccountChangeEmailActivity.class).setup().get();
        String newEmail = newEmail();
        type(screen, R.id.newEmail1TextView, newEmail);
        type(screen, R.id.newEmail2TextView, newEmail());
        type(screen, R.id.passwordTextView, PASSWORD);
        submit(screen, R.id.submitButton);
        assertEquals(app.getString(R.string.error_email_does_not_match), error(screen, R.id.newEmail2TextView));

        type(screen, R.id.newEmail1TextView, email);
        type(screen, R.id.newEmail2TextView, email);
        submit(screen, R.id.submitButton);
        assertEquals(app.getString(R.string.error_email_same), error(screen, R.id.newEmail1TextView));

        type(screen, R.id.newEmail1TextView, newEmail);
        type(screen, R.id.newEmail2TextView, newEmail);
        type(screen, R.id.passwordTextView, "not-my-password");
        submit(screen, R.id.submitButton);
        assertEquals(app.getString(R.string.error_login_password_incorrect), error(screen, R.id.passwordTextView));

        type(screen, R.id.newEmail1TextView, taken);
        type(screen, R.id.newEmail2TextView, taken);
        type(screen, R.id.passwordTextView, PASSWORD);
        submit(screen, R.id.submitButton);
        // Waits for this exact text rather than any error, since an earlier check already put an
        // error on this field.
        await(() -> app.getString(R.string.error_email_change_address_used).equals(error(screen, R.id.newEmail1TextView)));

        type(screen, R.id.newEmail1TextView, newEmail);
        type(screen, R.id.newEmail2TextView, newEmail);
        submit(screen, R.id.submitButton);
        await(screen::isFinishing);
        assertTrue(shadowOf(screen).getResultIntent().getBooleanExtra("CHANGE_EMAIL", false));
        assertEquals(newEmail, FirebaseAuth.getInstance().getCurrentUser().getEmail());
    }

    /**
     * A second user takes the name bob, then the setUp user signs back in. The test waits for one
     * report from account.observe so the account is loaded before the screen opens. A taken name
     * is refused on the field; a free one is saved as the persona's username.
     */
    @Test
    public void changeUsernameRejectsATakenNameAndSavesAFreeOne() {
        FirebaseAuth.getInstance().signOut();
        signUp(newEmail(), true);
        createAccount(app, "bob");   // the name someone else already has
        FirebaseAuth.getInstance().signInWithEmailAndPassword(email, PASSWORD);
        await(() -> true);
        boolean[] loaded = {false};
        ApiClient.account.observe(app, (account, e) -> { loaded[0] = true; return Unit.INSTANCE; });
        await(() -> loaded[0]);

        Activity screen = Robolectric.buildActivity(AccountChangeUsernameActivity.class).setup().get();
        type(screen, R.id.newUsernameTextView, "bob");
        submit(screen, R.id.save);
        await(() -> error(screen, R.id.newUsernameTextView) != null);
        assertEquals(app.getString(R.string.error_username_taken), error(screen, R.id.newUsernameTextView));

        type(screen, R.id.newUsernameTextView, "anna");
        submit(screen, R.id.save);
        await(screen::isFinishing);
        assertTrue(shadowOf(screen).getResultIntent().getBooleanExtra("CHANGE_USERNAME", false));
        assertEquals("anna", AccountSession.getPersona(app).getUsername());
    }

    /**
     * Log out and delete both need the dialog's right button and end at LaunchActivity with nobody
     * signed in. Deletion finishes on another thread, so the signed-out state is awaited. A last
     * sign-in then shows the backend reports UserDoesNotExist for that user.
     */
    @Test
    public void logOutAndDeleteAccountSignOutToTheLaunchScreen() {
        Activity settings = Robolectric.buildActivity(PersonaSettingsActivity.class).setup().get();
        settings.findViewById(ResourceIds.buttonLogOut).performClick();
        ShadowDialog.getLatestDialog().findViewById(R.id.right_button).performClick();
        assertNull(FirebaseAuth.getInstance().getCurrentUser());
        assertEquals(LaunchActivity.class.getName(), started(settings).getComponent().getClassName());

        FirebaseAuth.getInstance().signInWithEmailAndPassword(email, PASSWORD);
        await(() -> true);
        settings = Robolectric.buildActivity(PersonaSettingsActivity.class).setup().get();
        settings.findViewById(ResourceIds.buttonDeleteAccount).performClick();
        ShadowDialog.getLatestDialog().findViewById(R.id.right_button).performClick();
        // A copy that stays fixed, so the lambda below can use it even though settings was
        // reassigned.
        Activity finalSettings = settings;
        await(() -> FirebaseAuth.getInstance().getCurrentUser() == null);
        assertEquals(LaunchActivity.class.getName(), started(finalSettings).getComponent().getClassName());

        FirebaseAuth.getInstance().signInWithEmailAndPassword(email, PASSWORD);
        ApiFailure[] failure = {null};
        ApiClient.account.observe(app, (account, e) -> { failure[0] = e; return Unit.INSTANCE; });
        await(() -> failure[0] != null);
        assertEquals(ErrorCode.UserDoesNotExist, failure[0].getCode());
    }
}
