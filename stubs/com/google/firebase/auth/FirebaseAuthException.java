// Stand-in for Firebase Auth's com.google.firebase.auth.FirebaseAuthException (not served).
package com.google.firebase.auth;

/**
 * Extends Exception here; Firebase's extends FirebaseException.
 */
public class FirebaseAuthException extends Exception {
    private final String errorCode;

    public FirebaseAuthException(String errorCode, String message) {
        super(message);
        this.errorCode = errorCode;
    }

    public String getErrorCode() {
        return errorCode;
    }
}
