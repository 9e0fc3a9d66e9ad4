package com.lorlevia.companion.activity;

import static com.lorlevia.companion.TestUtil.await;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.widget.EditText;

import androidx.test.platform.app.InstrumentationRegistry;

import com.google.firebase.auth.FirebaseAuth;
import com.google.firebase.auth.FirebaseUser;
import com.lorlevia.companion.TestUtil;
import com.lorlevia.companion.model.Gender;
import com.lorlevia.companion.repository.ApiClient;
import com.lorlevia.companion.util.EditTextKt;

import java.util.Calendar;
import java.util.List;
import java.util.UUID;

import kotlin.Unit;

/** Shared steps of the account tests: users made through the sign-in and backend stand-ins, form fields. */
final class AccountTestSupport {
    static final String PASSWORD = "secret123";

    /** The backend stand-in afresh, nobody signed in; users touch the screen (buttons take no focus from fields). */
    static void reset() {
        TestUtil.freshBackend();
        InstrumentationRegistry.getInstrumentation().setInTouchMode(true);
    }

    static String newEmail() {
        return "u" + UUID.randomUUID().toString().substring(0, 8) + "@example.com";
    }

    /** A password user, signed in; verified means the link of its verification e-mail was followed. */
    static FirebaseUser signUp(String email, boolean verified) {
        FirebaseAuth auth = FirebaseAuth.getInstance();
        auth.createUserWithEmailAndPassword(email, PASSWORD);
        if (verified) {
            auth.getCurrentUser().sendEmailVerification();
            List<FirebaseAuth.SentEmail> sent = auth.getSentEmails();
            auth.applyActionCode(sent.get(sent.size() - 1).code);
        }
        await(() -> true);
        return auth.getCurrentUser();
    }

    /** The signed-in user's account on the backend (adult, GB), with one persona when username is given. */
    static void createAccount(Context context, String username) {
        Calendar dob = Calendar.getInstance();
        dob.add(Calendar.YEAR, -30);
        boolean[] done = {false};
        ApiClient.account.createAccount(context, false, "GB", null, dob.getTime(), e -> { done[0] = true; return Unit.INSTANCE; });
        await(() -> done[0]);
        if (username == null) return;
        done[0] = false;
        ApiClient.account.createPersona(context, "Ann", "Lee", username, "", Gender.FEMALE, (p, e) -> { done[0] = true; return Unit.INSTANCE; });
        await(() -> done[0]);
    }

    /** The error shown on a form field (on its TextInputLayout when it has one). */
    static String error(Activity activity, int id) {
        CharSequence error = EditTextKt.getError((EditText) activity.findViewById(id));
        return error == null ? null : error.toString();
    }

    static void type(Activity activity, int id, String text) {
        ((EditText) activity.findViewById(id)).setText(text);
    }

    /** The activity the screen started last, waiting for it. */
    static Intent started(Activity activity) {
        await(() -> shadowOf(activity).peekNextStartedActivity() != null);
        return shadowOf(activity).getNextStartedActivity();
    }

    private AccountTestSupport() {
    }
}
