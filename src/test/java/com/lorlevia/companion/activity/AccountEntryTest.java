/*
 * Drives the screens a user passes through before the main screen, each built with Robolectric
 * against BackendServer and FirebaseAuth. Every test starts from an empty backend with nobody
 * signed in, makes users with signUp and createAccount from AccountTestSupport, fills fields with
 * type, reads field errors with error and waits for the next launched screen with started.
 * Facebook and Google accounts are injected through static test hooks on LoginManager and
 * GoogleSignIn, and tearDown clears them so an account injected in one test cannot sign in a later
 * one.
 */
package com.lorlevia.companion.activity;

import static com.lorlevia.companion.TestUtil.await;
import static com.lorlevia.companion.activity.AccountTestSupport.*;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Application;
import android.app.Dialog;
import android.content.Intent;
import android.widget.TextView;

import com.facebook.AccessToken;
import com.facebook.login.LoginManager;
import com.google.android.gms.auth.api.signin.GoogleSignIn;
import com.google.android.gms.auth.api.signin.GoogleSignInAccount;
import com.google.android.gms.auth.api.signin.SignInHubActivity;
import com.google.firebase.auth.FirebaseAuth;
import com.lorlevia.companion.R;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;

/** Getting in: launch routing, sign-up, log-in (e-mail and social), password reset, e-mail verification. */
@RunWith(RobolectricTestRunner.class)
public class AccountEntryTest {
    /**
     * Used both for looking up expected strings and as the context for createAccount.
     */
    private final Application app = RuntimeEnvironment.getApplication();

    /**
     * The empty backend and touch mode are needed by every test; touch mode keeps a clicked button
     * from taking focus away from a field, which the focus check in the log-in test depends on.
     */
    @Before
    public void setUp() {
        reset();
    }

    /**
     * The hooks are set on the classes rather than on an instance, so they outlive the test unless
     * they are set back to null.
     */
    @After
    public void tearDown() {
        LoginManager.setAccountForTests(null);
        GoogleSignIn.setAccountForTests(null);
    }

    /**
     * Assumes an explicit intent; an intent with no component would throw here.
     */
    private static String className(Intent intent) {
        return intent.getComponent().getClassName();
    }

    /**
     * The three cases run in order and build on each other: a verified user with an account goes
     * to MainActivity. A second signUp replaces the current user with one that has no account, so
     * it goes to onboarding. With the server stopped, the same user gets the offline dialog and no
     * screen is started.
     */
    @Test
    public void launchRoutesBySessionState() {
        signUp(newEmail(), true);
        createAccount(app, "ann");
        Activity launch = Robolectric.buildActivity(LaunchActivity.class).setup().get();
        assertEquals(MainActivity.class.getName(), className(started(launch)));

        signUp(newEmail(), true);   // no account on the backend yet
        launch = Robolectric.buildActivity(LaunchActivity.class).setup().get();
        assertEquals(AccountOnboardingActivity.class.getName(), className(started(launch)));

        // The session lookup now fails on its network thread, so the dialog shows only later and
        // has to be awaited.
        backend.BackendServer.stop();
        launch = Robolectric.buildActivity(LaunchActivity.class).setup().get();
        await(() -> ShadowDialog.getLatestDialog() != null);
        Dialog offline = ShadowDialog.getLatestDialog();
        assertEquals(app.getString(R.string.alert_title_offline), ((TextView) offline.findViewById(R.id.title)).getText().toString());
        // getNextStartedActivity returns null only when the launch screen started nothing.
        assertNull(shadowOf(launch).getNextStartedActivity());
    }

    @Test
    public void signUpChecksTheFormAndGoesToOnboarding() {
        // The address is registered first and the user signed out, so the form starts with nobody
        // signed in yet can hit an address collision.
        String taken = newEmail();
        signUp(taken, false);
        FirebaseAuth.getInstance().signOut();
        Activity signup = Robolectric.buildActivity(AccountSignupActivity.class).setup().get();

        type(signup, R.id.emailTextView, "bob@");
        type(signup, R.id.passwordTextView, PASSWORD);
        signup.findViewById(R.id.signUpButton).performClick();
        assertEquals(app.getString(R.string.error_email_invalid), error(signup, R.id.emailTextView));

        type(signup, R.id.emailTextView, newEmail());
        type(signup, R.id.passwordTextView, "abc");
        signup.findViewById(R.id.signUpButton).performClick();
        // Only checks that the message mentions the length 6; the null user below shows the short
        // password was rejected before any account was made.
        assertTrue(error(signup, R.id.passwordTextView).contains("6"));
        assertNull(FirebaseAuth.getInstance().getCurrentUser());

        type(signup, R.id.emailTextView, taken);
        type(signup, R.id.passwordTextView, PASSWORD);
        signup.findViewById(R.id.signUpButton).performClick();
        // The collision error comes back from sign-up on another thread, so the test waits for it
        // before comparing.
        await(() -> error(signup, R.id.emailTextView) != null);
        assertEquals(app.getString(R.string.error_signup_email_collision), error(signup, R.id.emailTextView));

        // Only the e-mail is retyped; the password field still holds PASSWORD from the collision
        // attempt, so this submit is valid.
        String email = newEmail();
        type(signup, R.id.emailTextView, email);
        signup.findViewById(R.id.signUpButton).performClick();
        Intent next = started(signup);
        assertEquals(AccountOnboardingActivity.class.getName(), className(next));
        assertTrue(next.hasExtra("MARKETING_CHECKED"));
        assertEquals(email, FirebaseAuth.getInstance().getCurrentUser().getEmail());
    }

    /**
     * Errors must land on the field they concern: an empty e-mail, a wrong password and an unknown
     * address each mark a different field. A correct log-in of a user with an account goes to
     * MainActivity.
     */
    @Test
    public void logInShowsErrorsOnTheirFieldsAndRoutesOn() {
        String email = newEmail();
        signUp(email, true);
        createAccount(app, "bob");
        FirebaseAuth.getInstance().signOut();
        Activity login = Robolectric.buildActivity(AccountLoginActivity.class).setup().get();

        // Focus is put on the password first so that the later focus check proves the screen moved
        // focus to the field with the error.
        login.findViewById(R.id.passwordTextView).requestFocus();
        type(login, R.id.passwordTextView, PASSWORD);
        login.findViewById(R.id.loginButton).performClick();
        assertEquals(app.getString(R.string.error_generic_field_required, app.getString(R.string.lay_activity_account_login_emailtextview_hint)),
                error(login, R.id.emailTextView));
        assertTrue(login.findViewById(R.id.emailTextView).isFocused());
        assertNull(FirebaseAuth.getInstance().getCurrentUser());

        type(login, R.id.emailTextView, email);
        type(login, R.id.passwordTextView, "wrong-password");
        login.findViewById(R.id.loginButton).performClick();
        await(() -> error(login, R.id.passwordTextView) != null);
        assertEquals(app.getString(R.string.error_login_password_incorrect), error(login, R.id.passwordTextView));

        // The password is still the wrong one here; the expected error is the unknown-address one
        // on the e-mail field.
        type(login, R.id.emailTextView, newEmail());
        login.findViewById(R.id.loginButton).performClick();
        await(() -> error(login, R.id.emailTextView) != null);
        assertEquals(app.getString(R.string.error_login_email_unknown), error(login, R.id.emailTextView));

        type(login, R.id.emailTextView, email);
        type(login, R.id.passwordTextView, PASSWORD);
        login.findViewById(R.id.loginButton).performClick();
        assertEquals(MainActivity.class.getName(), className(started(login)));
    }

    /**
     * With no injected account the social button acts as a cancelled sign-in: nobody is signed in
     * and no screen starts. With an injected Facebook token a new user is created already verified
     * and sent to onboarding. Google works the same way through the account chooser, and its
     * display name becomes the user's.
     */
    @Test
    public void socialLogInCancelledStaysAndNewUserGoesToOnboarding() {
        Activity login = Robolectric.buildActivity(AccountLoginActivity.class).setup().get();
        login.findViewById(R.id.facebookButton).performClick();
        // One idle round lets the cancelled callback run before the checks.
        await(() -> true);
        assertNull(FirebaseAuth.getInstance().getCurrentUser());
        assertNull(shadowOf(login).getNextStartedActivity());

        LoginManager.setAccountForTests(new AccessToken("fb1", newEmail(), "Fay Book", null));
        login.findViewById(R.id.facebookButton).performClick();
        assertEquals(AccountOnboardingActivity.class.getName(), className(started(login)));
        assertTrue(FirebaseAuth.getInstance().getCurrentUser().isEmailVerified());

        FirebaseAuth.getInstance().signOut();
        Activity signup = Robolectric.buildActivity(AccountSignupActivity.class).setup().get();
        signup.findViewById(R.id.googleButton).performClick();
        returnFromGoogle(signup);
        assertNull(FirebaseAuth.getInstance().getCurrentUser());

        GoogleSignIn.setAccountForTests(new GoogleSignInAccount("g1", newEmail(), "Gus Gee", null));
        signup.findViewById(R.id.googleButton).performClick();
        returnFromGoogle(signup);
        assertEquals(AccountOnboardingActivity.class.getName(), className(started(signup)));
        assertEquals("Gus Gee", FirebaseAuth.getInstance().getCurrentUser().getDisplayName());
    }

    /** Runs the Google account chooser the screen started and hands its result back. */
    private static void returnFromGoogle(Activity activity) {
        Intent chooser = started(activity);
        Activity hub = Robolectric.buildActivity(SignInHubActivity.class, chooser).setup().get();
        shadowOf(activity).receiveResult(chooser, shadowOf(hub).getResultCode(), shadowOf(hub).getResultIntent());
        await(() -> true);
    }

    /**
     * The screen is opened with an unregistered address passed in the extra, so the first submit
     * uses that address without typing and must flag it as unknown. The registered address then
     * gets a PASSWORD_RESET mail, and the dialog's right button closes the screen.
     */
    @Test
    public void forgotPasswordSendsTheResetEmailOrFlagsAnUnknownAddress() {
        String email = newEmail();
        signUp(email, false);
        FirebaseAuth.getInstance().signOut();
        Activity forgot = Robolectric.buildActivity(AccountForgotPasswordActivity.class,
                new Intent().putExtra("com.lorlevia.companion.email", newEmail())).setup().get();
        forgot.findViewById(R.id.submitButton).performClick();
        await(() -> error(forgot, R.id.emailTextView) != null);
        assertEquals(app.getString(R.string.error_login_email_unknown), error(forgot, R.id.emailTextView));

        type(forgot, R.id.emailTextView, email);
        forgot.findViewById(R.id.submitButton).performClick();
        await(() -> ShadowDialog.getLatestDialog() != null && ShadowDialog.getLatestDialog().isShowing());
        FirebaseAuth.SentEmail sent = FirebaseAuth.getInstance().getSentEmails().get(FirebaseAuth.getInstance().getSentEmails().size() - 1);
        assertEquals("PASSWORD_RESET", sent.type);
        assertEquals(email, sent.email);
        ShadowDialog.getLatestDialog().findViewById(R.id.right_button).performClick();
        assertTrue(forgot.isFinishing());
    }

    /**
     * Opening the screen sends a verification mail and shows the address in the description. After
     * the link's code is applied, tapping resend routes to onboarding instead of staying on the
     * screen.
     */
    @Test
    public void emailVerifySendsTheLinkThenRoutesOnceVerified() {
        String email = newEmail();
        signUp(email, false);
        AccountEmailVerifyActivity.Companion.setCheckOnResume(true);
        Activity verify = Robolectric.buildActivity(AccountEmailVerifyActivity.class).setup().get();
        await(() -> ((TextView) verify.findViewById(R.id.description)).getText().toString().contains(email));
        FirebaseAuth.SentEmail sent = FirebaseAuth.getInstance().getSentEmails().get(FirebaseAuth.getInstance().getSentEmails().size() - 1);
        assertEquals("VERIFY_EMAIL", sent.type);
        assertFalse(verify.isFinishing());

        FirebaseAuth.getInstance().applyActionCode(sent.code);
        verify.findViewById(R.id.resendEmail).performClick();
        assertEquals(AccountOnboardingActivity.class.getName(), className(started(verify)));
    }
}
