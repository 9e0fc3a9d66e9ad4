// Stand-in for Google Sign-In's com.google.android.gms.auth.api.signin.GoogleSignInAccount (not
// served). A test makes one and hands it to GoogleSignIn.setAccountForTests; its ID token (made here)
// is what GoogleAuthProvider turns into a Firebase credential for this account.
package com.google.android.gms.auth.api.signin;

import android.net.Uri;

import java.util.HashSet;
import java.util.Map;
import java.util.Set;
import java.util.UUID;
import java.util.concurrent.ConcurrentHashMap;

public class GoogleSignInAccount {
    private static final Map<String, GoogleSignInAccount> BY_ID_TOKEN = new ConcurrentHashMap<>();

    private final String id;
    private final String email;
    private final String displayName;
    private final Uri photoUrl;
    private final String idToken = UUID.randomUUID().toString();
    final Set<String> grantedScopes = new HashSet<>();

    /** id: the Google account's id; photoUrl may be null. */
    public GoogleSignInAccount(String id, String email, String displayName, Uri photoUrl) {
        this.id = id;
        this.email = email;
        this.displayName = displayName;
        this.photoUrl = photoUrl;
        BY_ID_TOKEN.put(idToken, this);
    }

    /** The account whose ID token this is, or null. */
    public static GoogleSignInAccount forIdToken(String idToken) {
        return idToken == null ? null : BY_ID_TOKEN.get(idToken);
    }

    public String getId() {
        return id;
    }

    public String getEmail() {
        return email;
    }

    public String getDisplayName() {
        return displayName;
    }

    public Uri getPhotoUrl() {
        return photoUrl;
    }

    public String getIdToken() {
        return idToken;
    }
}
