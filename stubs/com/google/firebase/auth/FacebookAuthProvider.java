// Stand-in for Firebase Auth's com.google.firebase.auth.FacebookAuthProvider (not served): turns an
// access token handed out by the Facebook Login stand-in into a credential for that Facebook user.
package com.google.firebase.auth;

import com.facebook.AccessToken;

public class FacebookAuthProvider {
    public static final String PROVIDER_ID = "facebook.com";

    private FacebookAuthProvider() {
    }

    public static AuthCredential getCredential(String accessToken) {
        AccessToken token = AccessToken.forToken(accessToken);
        if (token == null) {
            return new AuthCredential(PROVIDER_ID, null, null, null, null, null);
        }
        return new AuthCredential(PROVIDER_ID, token.getEmail(), null, token.getUserId(), token.getName(), token.getPhotoUrl());
    }
}
