// Stand-in for Google Sign-In's com.google.android.gms.auth.api.signin.GoogleSignIn (not served).
// Sign-in answers cancelled unless a test hands an account to setAccountForTests(account) first (see
// SignInHubActivity). Fit permissions are scopes granted to the account by that same chooser.
package com.google.android.gms.auth.api.signin;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;

import com.google.android.gms.common.api.ApiException;
import com.google.android.gms.common.api.Status;
import com.google.android.gms.fitness.FitnessOptions;
import com.google.android.gms.tasks.Task;
import com.google.android.gms.tasks.Tasks;

import java.util.ArrayList;

public final class GoogleSignIn {
    /** Status code of a sign-in the user cancelled. */
    private static final int SIGN_IN_CANCELLED = 12501;

    private static volatile GoogleSignInAccount accountForTests;
    private static volatile GoogleSignInAccount lastSignedInAccount;

    private GoogleSignIn() {
    }

    /** For tests: the account the chooser signs in with from now on (null: the user cancels). */
    public static void setAccountForTests(GoogleSignInAccount account) {
        accountForTests = account;
    }

    static GoogleSignInAccount getAccountForTests() {
        return accountForTests;
    }

    static void setLastSignedInAccount(GoogleSignInAccount account) {
        lastSignedInAccount = account;
    }

    public static GoogleSignInClient getClient(Activity activity, GoogleSignInOptions options) {
        return new GoogleSignInClient(activity);
    }

    public static GoogleSignInAccount getLastSignedInAccount(Context context) {
        return lastSignedInAccount;
    }

    public static Task<GoogleSignInAccount> getSignedInAccountFromIntent(Intent data) {
        GoogleSignInAccount account = data == null ? null
                : GoogleSignInAccount.forIdToken(data.getStringExtra(SignInHubActivity.EXTRA_ID_TOKEN));
        if (account == null) {
            return Tasks.forException(new ApiException(new Status(SIGN_IN_CANCELLED)));
        }
        return Tasks.forResult(account);
    }

    public static boolean hasPermissions(GoogleSignInAccount account, FitnessOptions options) {
        return account != null && account.grantedScopes.containsAll(options.scopes());
    }

    public static void requestPermissions(Activity activity, int requestCode, GoogleSignInAccount account, FitnessOptions options) {
        Intent intent = new Intent(activity, SignInHubActivity.class)
                .putStringArrayListExtra(SignInHubActivity.EXTRA_SCOPES, new ArrayList<>(options.scopes()));
        activity.startActivityForResult(intent, requestCode);
    }
}
