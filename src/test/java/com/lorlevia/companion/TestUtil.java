package com.lorlevia.companion;

import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.fail;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Color;
import android.net.Uri;
import android.os.Looper;
import android.view.View;
import android.widget.TextView;
import com.google.firebase.auth.FirebaseAuth;
import com.lorlevia.companion.extensions.AccountSession;
import com.lorlevia.companion.model.Gender;
import com.lorlevia.companion.repository.ApiClient;
import com.lorlevia.companion.repository.ApiFailure;
import com.lorlevia.companion.fragment.PersonaFragment;
import com.lorlevia.companion.fragment.PersonaStatusFragment;
import com.yalantis.ucrop.UCropActivity;
import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.time.Duration;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Date;
import java.util.List;
import java.util.concurrent.atomic.AtomicReference;
import java.util.function.BooleanSupplier;
import kotlin.Unit;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowAlertDialog;

/** Shared by the tests: the backend stand-in, a signed-in user with an account and a persona, waiting. */
public final class TestUtil {
    private static int users;

    private TestUtil() {}

    /** Runs the main looper until the condition holds; network calls answer on their own threads. */
    public static void await(BooleanSupplier condition) {
        long end = System.currentTimeMillis() + 10_000;
        while (true) {
            shadowOf(Looper.getMainLooper()).idle();
            if (condition.getAsBoolean()) return;
            if (System.currentTimeMillis() > end) fail("timed out");
            try {
                Thread.sleep(20);
            } catch (InterruptedException e) {
                throw new AssertionError(e);
            }
        }
    }

    /** As await, but moves the main looper's clock on 100 ms each round, for work that waits on the clock. */
    public static void awaitWithClock(BooleanSupplier condition) {
        await(() -> {
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100));
            return condition.getAsBoolean();
        });
    }

    /** Starts the backend stand-in afresh and signs out of the sign-in stand-in. */
    public static Context freshBackend() {
        backend.BackendServer.start();
        backend.BackendServer.reset();
        FirebaseAuth.getInstance().signOut();
        return RuntimeEnvironment.getApplication();
    }

    /** Signs in a new user with a verified e-mail and gives it a complete account with one persona, through the app's repository. */
    public static String signedInUser() {
        Context ctx = freshBackend();
        String email = "user" + (++users) + "-" + System.nanoTime() + "@example.com";
        FirebaseAuth.getInstance().createUserWithEmailAndPassword(email, "secret123");
        await(() -> FirebaseAuth.getInstance().getCurrentUser() != null && ApiClient.INSTANCE.getAccessToken() != null);
        FirebaseAuth auth = FirebaseAuth.getInstance();
        auth.getCurrentUser().sendEmailVerification();
        List<FirebaseAuth.SentEmail> sent = auth.getSentEmails();
        auth.applyActionCode(sent.get(sent.size() - 1).code);
        auth.getCurrentUser().reload();
        AtomicReference<Object> done = new AtomicReference<>();
        ApiClient.account.createAccount(ctx, false, "US", "CA", new Date(90, 0, 1), failure -> {
            done.set(failure == null ? "ok" : failure);
            return Unit.INSTANCE;
        });
        await(() -> done.get() != null);
        assertNull(failure(done.get()));
        addPersona("Ann", "ann" + users);
        assertNotNull(AccountSession.getPersona(ctx));
        return email;
    }

    /** Adds a persona to the signed-in account through the app's repository; it becomes the chosen one. */
    public static PersonaFragment addPersona(String firstname, String username) {
        AtomicReference<Object> done = new AtomicReference<>();
        ApiClient.account.createPersona(RuntimeEnvironment.getApplication(), firstname, "", username, "", Gender.values()[0], (persona, failure) -> {
            done.set(failure == null ? persona : failure);
            return Unit.INSTANCE;
        });
        await(() -> done.get() != null);
        assertNull(failure(done.get()));
        return (PersonaFragment) done.get();
    }

    /** A new signed-in user (as signedInUser) and its persona. */
    public static PersonaFragment signedInPersona() {
        signedInUser();
        return AccountSession.getPersona(RuntimeEnvironment.getApplication());
    }

    /** The text of the snackbar the activity shows, or null when it shows none. */
    public static String snackbar(Activity activity) {
        TextView t = activity.getWindow().getDecorView().findViewById(com.google.android.material.R.id.snackbar_text);
        return t == null ? null : t.getText().toString();
    }

    /** The signed-in persona's mood history as the backend stand-in now holds it. */
    public static List<PersonaStatusFragment> statusHistory() {
        AtomicReference<List<PersonaStatusFragment>> out = new AtomicReference<>();
        ApiClient.stats.fetchStatusHistory(RuntimeEnvironment.getApplication(), false, (moods, runs, failure) -> {
            assertNull(failure);
            out.set(new ArrayList<>(moods));
            return Unit.INSTANCE;
        });
        await(() -> out.get() != null);
        return out.get();
    }

    /** A real PNG picture of this size in the cache folder, as a file:// Uri. */
    public static Uri png(int width, int height) throws IOException {
        File f = new File(RuntimeEnvironment.getApplication().getCacheDir(), "pic" + System.nanoTime() + ".png");
        try (FileOutputStream out = new FileOutputStream(f)) {
            Bitmap picture = Bitmap.createBitmap(width, height, Bitmap.Config.ARGB_8888);
            picture.eraseColor(Color.RED);
            picture.compress(Bitmap.CompressFormat.PNG, 100, out);
        }
        return Uri.fromFile(f);
    }

    /** Runs the crop screen the host just started (the uCrop stand-in), taps its button ("Done" or "Cancel") and hands the result back to the host. */
    public static void crop(Activity host, String button) {
        Intent request = shadowOf(host).getNextStartedActivity();
        UCropActivity crop = Robolectric.buildActivity(UCropActivity.class, request).setup().get();
        ArrayList<View> found = new ArrayList<>();
        crop.getWindow().getDecorView().findViewsWithText(found, button, View.FIND_VIEWS_WITH_TEXT);
        found.get(0).performClick();
        shadowOf(host).receiveResult(request, shadowOf(crop).getResultCode(), shadowOf(crop).getResultIntent());
    }

    /** Taps a field that opens a list picker and, in the list, the entry with this label. */
    public static void pick(Activity screen, int field, String label) {
        screen.findViewById(field).performClick();
        await(() -> ShadowAlertDialog.getLatestAlertDialog() != null && ShadowAlertDialog.getLatestAlertDialog().isShowing());
        ShadowAlertDialog list = shadowOf(ShadowAlertDialog.getLatestAlertDialog());
        list.clickOnItem(Arrays.asList(list.getItems()).indexOf(label));
        await(() -> true);
    }

    private static ApiFailure failure(Object o) {
        return o instanceof ApiFailure ? (ApiFailure) o : null;
    }
}
