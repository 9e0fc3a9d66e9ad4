// Stand-in for Firebase Auth's com.google.firebase.auth.EmailAuthProvider (not served).
package com.google.firebase.auth;

/**
 * Empty arguments pass here; the library's getCredential throws on them.
 */
public class EmailAuthProvider {
    public static final String PROVIDER_ID = "password";

    private EmailAuthProvider() {
    }

    public static AuthCredential getCredential(String email, String password) {
        return new AuthCredential(PROVIDER_ID, email, password, null, null, null);
    }
}
