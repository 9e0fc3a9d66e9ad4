// Stand-in for Firebase Auth's com.google.firebase.auth.GetTokenResult (not served).
// The ID token of this stand-in is the user's uid (the local backend stand-in reads it from
// "Authorization: Bearer <uid>").
package com.google.firebase.auth;

public class GetTokenResult {
    private final String token;

    GetTokenResult(String token) {
        this.token = token;
    }

    public String getToken() {
        return token;
    }
}
