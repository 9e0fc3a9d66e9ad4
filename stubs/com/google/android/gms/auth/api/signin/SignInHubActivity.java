// Stand-in for the Google Sign-In account chooser (the activity behind GoogleSignInClient's sign-in
// intent and GoogleSignIn.requestPermissions). It finishes at once: cancelled, unless a test has
// handed an account to GoogleSignIn.setAccountForTests, in which case that account signs in (and is
// granted the scopes asked for) and its ID token comes back in the result.
package com.google.android.gms.auth.api.signin;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;

import java.util.ArrayList;

public class SignInHubActivity extends Activity {
    static final String EXTRA_SCOPES = "com.google.android.gms.auth.api.signin.scopes";
    static final String EXTRA_ID_TOKEN = "com.google.android.gms.auth.api.signin.idToken";

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        GoogleSignInAccount account = GoogleSignIn.getAccountForTests();
        if (account == null) {
            setResult(RESULT_CANCELED);
        } else {
            ArrayList<String> scopes = getIntent().getStringArrayListExtra(EXTRA_SCOPES);
            if (scopes != null) {
                account.grantedScopes.addAll(scopes);
            }
            GoogleSignIn.setLastSignedInAccount(account);
            setResult(RESULT_OK, new Intent().putExtra(EXTRA_ID_TOKEN, account.getIdToken()));
        }
        finish();
    }
}
