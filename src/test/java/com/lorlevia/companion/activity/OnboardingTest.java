/*
 * Covers the onboarding screens that follow sign-up, each built directly as its own activity.
 * These are the profile form with its birth date, gender, country and state pickers, the username
 * screen, the mantra screen and the device step. Before each test, setUp resets shared state and
 * signs up a fresh email, and tests that start later in the flow call createAccount first. Each
 * screen is checked by the error it shows for bad input, by what it stores in AccountSession and
 * by which activity it starts next.
 */
package com.lorlevia.companion.activity;

import static com.lorlevia.companion.TestUtil.await;
import static com.lorlevia.companion.TestUtil.pick;
import static com.lorlevia.companion.activity.AccountTestSupport.*;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.AlertDialog;
import android.app.Application;
import android.content.DialogInterface;
import android.content.Intent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.NumberPicker;
import android.widget.TextView;

import com.lorlevia.companion.R;
import com.lorlevia.companion.ResourceIds;
import com.lorlevia.companion.extensions.AccountSession;
import com.lorlevia.companion.extensions.PartialPersona;
import com.lorlevia.companion.model.Gender;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowDialog;

import java.util.Calendar;

/** After sign-up: profile (age rule, pickers), username, mantra, device step. */
@RunWith(RobolectricTestRunner.class)
public class OnboardingTest {
    /**
     * Used for string lookups and AccountSession reads, so expected texts come from the same
     * resources the screens use.
     */
    private final Application app = RuntimeEnvironment.getApplication();

    @Before
    public void setUp() {
        // reset runs before signUp so the new sign-up does not mix with accounts or sessions left
        // by an earlier test.
        reset();
        signUp(newEmail(), true);
    }

    /** Opens the birth date picker and spins its year to the given age, then confirms. */
    private static void pickBirthYear(Activity onboarding, int age) {
        onboarding.findViewById(R.id.birthdateField).performClick();
        AlertDialog picker = ShadowAlertDialog.getLatestAlertDialog();
        // The year column is found by searching the dialog's view tree rather than by id.
        NumberPicker year = findYear((ViewGroup) picker.getWindow().getDecorView());
        // Example: for an age of 10 the wanted year is the current year minus 10. Day and month
        // are left as the picker had them.
        int wanted = Calendar.getInstance().get(Calendar.YEAR) - age;
        // Calling the change listener directly fires the dialog's own handler, which is what
        // records the new year; NumberPicker.setValue alone does not notify listeners.
        shadowOf(year).getOnValueChangeListener().onValueChange(year, year.getValue(), wanted);
        picker.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        await(() -> true);
    }

    /**
     * Searches depth-first and returns the first NumberPicker whose minimum is 1900, taken as the
     * year column. It returns null when none matches, and pickBirthYear would then fail with a
     * NullPointerException.
     */
    private static NumberPicker findYear(ViewGroup group) {
        for (int i = 0; i < group.getChildCount(); i++) {
            View child = group.getChildAt(i);
            if (child instanceof NumberPicker && ((NumberPicker) child).getMinValue() == 1900) return (NumberPicker) child;
            if (child instanceof ViewGroup) {
                NumberPicker found = findYear((ViewGroup) child);
                if (found != null) return found;
            }
        }
        return null;
    }

    @Test
    public void profileRefusesUnderThirteensAndCreatesTheAccount() {
        Activity onboarding = Robolectric.buildActivity(AccountOnboardingActivity.class).setup().get();
        // An age of 10 must be refused. The dialog title carries the age error, no next screen is
        // started and no account is stored.
        pickBirthYear(onboarding, 10);
        onboarding.findViewById(R.id.submitButton).performClick();
        await(() -> true);
        TextView title = ShadowDialog.getLatestDialog().findViewById(R.id.title);
        assertEquals(app.getString(R.string.error_signup_age), title.getText().toString());
        assertNull(shadowOf(onboarding).getNextStartedActivity());
        assertNull(AccountSession.getAccount(app));

        // The error dialog is dismissed so that the latest dialog looked up next is the date
        // picker.
        ShadowDialog.getLatestDialog().dismiss();
        pickBirthYear(onboarding, 30);
        pick(onboarding, R.id.genderField, app.getString(R.string.description_gender_female));
        pick(onboarding, R.id.countryField, "United States");
        pick(onboarding, R.id.stateField, "Alaska");
        // The field shows the state's name, while the account stores the region code checked at
        // the end.
        assertEquals("Alaska", ((TextView) onboarding.findViewById(R.id.stateField)).getText().toString());
        onboarding.findViewById(R.id.submitButton).performClick();
        Intent next = started(onboarding);
        assertEquals(PersonaCreateUsernameActivity.class.getName(), next.getComponent().getClassName());
        PartialPersona persona = next.getParcelableExtra(PersonaCreateUsernameActivity.intentExtraPartialPersona);
        assertEquals(Gender.FEMALE, persona.getGender());
        // Only the year is compared, because pickBirthYear leaves day and month at the picker's
        // defaults.
        assertEquals(Calendar.getInstance().get(Calendar.YEAR) - 30, yearOf(AccountSession.getAccount(app).getDob()));
        assertEquals("US", AccountSession.getAccount(app).getCountry());
        assertEquals("US-AK", AccountSession.getAccount(app).getRegion());
    }

    private static int yearOf(java.util.Date date) {
        Calendar c = Calendar.getInstance();
        c.setTime(date);
        return c.get(Calendar.YEAR);
    }

    @Test
    public void usernameRulesThenTheNameIsSavedAndDeviceStepFollows() {
        // The account must exist before the username screen opens; no username is passed.
        createAccount(app, null);
        Intent intent = new Intent(app, PersonaCreateUsernameActivity.class).putExtra(
                PersonaCreateUsernameActivity.intentExtraPartialPersona, new PartialPersona("Ann", "", Gender.FEMALE, null, null));
        Activity screen = Robolectric.buildActivity(PersonaCreateUsernameActivity.class, intent).setup().get();
        // Each case pairs an input with the exact error it must produce. The too-short message
        // takes the field's label and the minimum length of 2 as format arguments.
        String[][] cases = {
                {"ann lee", app.getString(R.string.error_username_spaces)},
                {"a", app.getString(R.string.error_generic_field_too_short, app.getString(R.string.prompt_unique_name), 2)},
                {"ann--lee", app.getString(R.string.error_username_invalid)},
        };
        for (String[] c : cases) {
            type(screen, R.id.usernameTextView, c[0]);
            screen.findViewById(R.id.submit).performClick();
            // The input is the assertion message, so a failure names the case that broke.
            assertEquals(c[0], c[1], error(screen, R.id.usernameTextView));
        }
        // None of the rejected names may have created a persona.
        assertNull(AccountSession.getPersona(app));

        backend.BackendServer.reset();   // start over, with "bob" taken by another account
        // The first account is given the name "bob", then a second account is signed up without a
        // name, so the session now belongs to an account for which "bob" is taken.
        signUp(newEmail(), true);
        createAccount(app, "bob");
        signUp(newEmail(), true);
        createAccount(app, null);
        // The screen built before the reset is reused. The taken check completes asynchronously,
        // so the error is awaited before it is compared.
        type(screen, R.id.usernameTextView, "bob");
        screen.findViewById(R.id.submit).performClick();
        await(() -> error(screen, R.id.usernameTextView) != null);
        assertEquals(app.getString(R.string.error_username_taken), error(screen, R.id.usernameTextView));

        // An underscore is accepted where a space and a double hyphen were refused.
        type(screen, R.id.usernameTextView, "ann_lee");
        screen.findViewById(R.id.submit).performClick();
        assertEquals(DeviceOnboardingActivity.class.getName(), started(screen).getComponent().getClassName());
        assertEquals("ann_lee", AccountSession.getPersona(app).getUsername());
    }

    @Test
    public void mantraIsSavedUnlessProfane() {
        createAccount(app, "ann");
        Activity screen = Robolectric.buildActivity(PersonaAddMantraActivity.class).setup().get();
        // The profanity check completes asynchronously, which is why the error is awaited rather
        // than read at once.
        type(screen, ResourceIds.mantraTextView, "damn this");
        screen.findViewById(ResourceIds.saveButton).performClick();
        await(() -> error(screen, ResourceIds.mantraTextView) != null);
        assertEquals(app.getString(R.string.error_profane), error(screen, ResourceIds.mantraTextView));

        type(screen, ResourceIds.mantraTextView, "Breathe in, breathe out");
        screen.findViewById(ResourceIds.saveButton).performClick();
        assertEquals(DeviceOnboardingActivity.class.getName(), started(screen).getComponent().getClassName());
        assertEquals("Breathe in, breathe out", AccountSession.getPersona(app).getMantra());
    }

    @Test
    public void deviceStepContinuesToMain() {
        // The username "ann" gives the account a persona before the device step opens.
        createAccount(app, "ann");
        Activity screen = Robolectric.buildActivity(DeviceOnboardingActivity.class).setup().get();
        screen.findViewById(R.id.continueButton).performClick();
        assertEquals(MainActivity.class.getName(), started(screen).getComponent().getClassName());
    }
}
