// Stand-in for the Facebook SDK's com.facebook.AccessToken (not served). A test makes one for a
// Facebook user and hands it to LoginManager.setAccountForTests; FacebookAuthProvider finds the user
// again by the token string.
package com.facebook;

import android.net.Uri;

import java.util.Map;
import java.util.UUID;
import java.util.concurrent.ConcurrentHashMap;

public final class AccessToken {
    private static final Map<String, AccessToken> BY_TOKEN = new ConcurrentHashMap<>();

    private final String token = UUID.randomUUID().toString();
    private final String userId;
    private final String email;
    private final String name;
    private final Uri photoUrl;

    /** A token for the Facebook user userId; email, name and photoUrl may be null. */
    public AccessToken(String userId, String email, String name, Uri photoUrl) {
        this.userId = userId;
        this.email = email;
        this.name = name;
        this.photoUrl = photoUrl;
        BY_TOKEN.put(token, this);
    }

    /** The access token with this token string, or null. */
    public static AccessToken forToken(String token) {
        return token == null ? null : BY_TOKEN.get(token);
    }

    public String getToken() {
        return token;
    }

    public String getUserId() {
        return userId;
    }

    public String getEmail() {
        return email;
    }

    public String getName() {
        return name;
    }

    public Uri getPhotoUrl() {
        return photoUrl;
    }
}
