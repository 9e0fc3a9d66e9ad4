// Stand-in for Firebase Auth's com.google.firebase.auth.FirebaseAuthUserCollisionException (not
// served): the e-mail already belongs to another user.
package com.google.firebase.auth;

public class FirebaseAuthUserCollisionException extends FirebaseAuthException {
    public FirebaseAuthUserCollisionException(String errorCode, String message) {
        super(errorCode, message);
    }
}
