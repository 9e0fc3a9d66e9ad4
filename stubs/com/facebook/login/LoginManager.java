// Stand-in for the Facebook SDK's com.facebook.login.LoginManager (not served). A log-in answers the
// registered callback on the main looper: cancelled, unless a test has handed a Facebook user's token
// to setAccountForTests(token), in which case it succeeds with that token.
// `j(Activity, Collection)` is the shrunk name the app calls (log in with read permissions).
package com.facebook.login;

import android.app.Activity;
import android.os.Handler;
import android.os.Looper;

import com.facebook.AccessToken;
import com.facebook.CallbackManager;
import com.facebook.FacebookCallback;

import java.util.Collection;

public final class LoginManager {
    private static final LoginManager instance = new LoginManager();
    private static volatile AccessToken accountForTests;

    private FacebookCallback<LoginResult> callback;

    private LoginManager() {
    }

    public static LoginManager getInstance() {
        return instance;
    }

    /** For tests: the Facebook user who logs in from now on (null: the user cancels). */
    public static void setAccountForTests(AccessToken token) {
        accountForTests = token;
    }

    public void registerCallback(CallbackManager callbackManager, FacebookCallback<LoginResult> callback) {
        this.callback = callback;
    }

    public void j(Activity activity, Collection<String> permissions) {
        FacebookCallback<LoginResult> target = callback;
        AccessToken token = accountForTests;
        if (target == null) {
            return;
        }
        new Handler(Looper.getMainLooper()).post(() -> {
            if (token == null) {
                target.onCancel();
            } else {
                target.onSuccess(new LoginResult(token));
            }
        });
    }
}
