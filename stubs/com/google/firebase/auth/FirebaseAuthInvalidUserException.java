// Stand-in for Firebase Auth's com.google.firebase.auth.FirebaseAuthInvalidUserException (not served):
// no user with that e-mail.
package com.google.firebase.auth;

public class FirebaseAuthInvalidUserException extends FirebaseAuthException {
    public FirebaseAuthInvalidUserException(String errorCode, String message) {
        super(errorCode, message);
    }
}
