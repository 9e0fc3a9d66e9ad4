// Stand-in for Firebase Auth's com.google.firebase.auth.AdditionalUserInfo (not served).
package com.google.firebase.auth;

public interface AdditionalUserInfo {
    boolean isNewUser();
}
