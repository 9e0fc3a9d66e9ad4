// Stand-in for Firebase Auth's com.google.firebase.auth.AuthCredential (not served): what a user
// signs in or re-authenticates with. Email credentials carry email and password; Google and Facebook
// credentials carry the identity the sign-in stand-in handed out (null when it knows no such token).
package com.google.firebase.auth;

import android.net.Uri;

public class AuthCredential {
    final String provider;
    final String email;
    final String password;
    // provider identities (Google, Facebook)
    final String providerUid;
    final String displayName;
    final Uri photoUrl;

    AuthCredential(String provider, String email, String password, String providerUid, String displayName, Uri photoUrl) {
        this.provider = provider;
        this.email = email;
        this.password = password;
        this.providerUid = providerUid;
        this.displayName = displayName;
        this.photoUrl = photoUrl;
    }

    public String getProvider() {
        return provider;
    }
}
