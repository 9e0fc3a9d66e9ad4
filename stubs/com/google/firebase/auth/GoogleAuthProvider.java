// Stand-in for Firebase Auth's com.google.firebase.auth.GoogleAuthProvider (not served): turns an ID
// token handed out by the Google Sign-In stand-in into a credential for that Google account.
package com.google.firebase.auth;

import com.google.android.gms.auth.api.signin.GoogleSignInAccount;

public class GoogleAuthProvider {
    public static final String PROVIDER_ID = "google.com";

    private GoogleAuthProvider() {
    }

    public static AuthCredential getCredential(String idToken, String accessToken) {
        GoogleSignInAccount account = GoogleSignInAccount.forIdToken(idToken);
        if (account == null) {
            return new AuthCredential(PROVIDER_ID, null, null, null, null, null);
        }
        return new AuthCredential(PROVIDER_ID, account.getEmail(), null, account.getId(), account.getDisplayName(), account.getPhotoUrl());
    }
}
