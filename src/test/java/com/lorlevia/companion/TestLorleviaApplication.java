package com.lorlevia.companion;

import com.facebook.login.LoginManager;
import com.google.android.gms.auth.api.signin.GoogleSignIn;
import com.google.firebase.auth.FirebaseAuth;
import com.lorlevia.companion.extensions.AccountSession;
import com.squareup.picasso.Picasso;

/**
 * Robolectric uses Test + the manifest's application class for tests. Each test starts a new
 * application in the same JVM, where process-wide state of the last test is still set: each one
 * starts as a fresh install instead (no Picasso singleton yet, nobody signed in, no session, no
 * account handed to the Google and Facebook stand-ins).
 */
public class TestLorleviaApplication extends LorleviaApplication {
    @Override
    public void onCreate() {
        try {
            java.lang.reflect.Field singleton = Picasso.class.getDeclaredField("singleton");
            singleton.setAccessible(true);
            singleton.set(null, null);
        } catch (ReflectiveOperationException e) {
            throw new IllegalStateException(e);
        }
        FirebaseAuth.getInstance().signOut();
        GoogleSignIn.setAccountForTests(null);
        LoginManager.setAccountForTests(null);
        super.onCreate();
        AccountSession.refreshAccount(this, null);
    }
}
