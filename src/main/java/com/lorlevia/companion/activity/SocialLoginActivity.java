/*
 * Runs Facebook and Google sign-in for subclasses and turns a provider credential into a Firebase
 * sign-in, reporting one LoginResult to a caller-supplied callback. A login starts by storing that
 * callback in pendingCallback, and while it is set both login methods refuse new requests with
 * FAILURE_LOGIN_IN_PROGRESS. Provider screens return through onActivityResult: Google results
 * under request code 1000 are read here, and Facebook results are passed to the registered
 * CallbackManager. Successful provider sign-ins continue in signInWithFirebase, whose completion
 * handler picks the outcome. Subclasses implement setProgressVisible, which is shown for the
 * Firebase step and hidden again only if that step fails.
 */
package com.lorlevia.companion.activity;

import android.app.Activity;
import android.content.Intent;

import com.facebook.CallbackManager;
import com.facebook.FacebookCallback;
import com.facebook.FacebookException;
import com.facebook.FacebookSdk;
import com.facebook.login.LoginManager;
import com.google.android.gms.auth.api.signin.GoogleSignIn;
import com.google.android.gms.auth.api.signin.GoogleSignInAccount;
import com.google.android.gms.auth.api.signin.GoogleSignInClient;
import com.google.android.gms.auth.api.signin.GoogleSignInOptions;
import com.google.android.gms.common.api.ApiException;
import com.google.android.gms.tasks.Task;
import com.google.firebase.auth.AdditionalUserInfo;
import com.google.firebase.auth.AuthCredential;
import com.google.firebase.auth.AuthResult;
import com.google.firebase.auth.FacebookAuthProvider;
import com.google.firebase.auth.FirebaseAuth;
import com.google.firebase.auth.FirebaseUser;
import com.google.firebase.auth.GoogleAuthProvider;
import com.lorlevia.companion.R;
import com.lorlevia.companion.util.SnackbarUtils;

import java.util.Arrays;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.DefaultConstructorMarker;
import kotlin.jvm.internal.Intrinsics;

abstract public class SocialLoginActivity extends BaseAppCompatActivity {

    public static final Companion Companion = new Companion(null);
    /**
     * SUCCESS_GOOGLE_FIT arises only when a StatsActivity gets a non-cancelled Google result.
     * FAILURE_SOCIAL_LOGIN covers a Facebook error or an unreadable Google account, and
     * FAILURE_FIREBASE_LOGIN covers a failed credential sign-in.
     */
    public enum LoginResult {
        SUCCESS_GOOGLE_FIT,
        SUCCESS_EXISTING_USER,
        SUCCESS_NEW_USER,
        FAILURE_CANCELLED,
        FAILURE_LOGIN_IN_PROGRESS,
        FAILURE_SOCIAL_LOGIN,
        FAILURE_FIREBASE_LOGIN;
    }
    private CallbackManager callbackManager;
    /**
     * Set when a login starts and cleared by deliverResult or onDestroy. While it is non-null,
     * both login methods refuse to start.
     */
    private Function1<? super LoginResult, Unit> pendingCallback;

    public abstract void setProgressVisible(boolean visible);

    /**
     * The field is cleared before invoking, so a callback runs at most once through this method
     * and may itself start a new login without being refused. With no stored callback this does
     * nothing.
     */
    private void deliverResult(LoginResult result) {
        Function1<? super LoginResult, Unit> callback = pendingCallback;
        pendingCallback = null;
        if (callback != null) {
            callback.invoke(result);
        }
    }

    private void signInWithFirebase(AuthCredential firebaseCredential) {
        setProgressVisible(true);
        final FirebaseAuth auth = FirebaseAuth.getInstance();
        final SocialLoginActivity activity = this;
        auth.signInWithCredential(firebaseCredential).addOnCompleteListener(task -> SocialLoginActivity.onFirebaseSignInComplete(auth, activity, task));
    }

    /**
     * Success needs both a successful task and a current user. A null AuthResult or missing
     * AdditionalUserInfo leaves isNewUser null, and areEqual(null, TRUE) is false, so that case
     * reports SUCCESS_EXISTING_USER.
     */
    private static void onFirebaseSignInComplete(FirebaseAuth auth, SocialLoginActivity activity, Task<AuthResult> task) {
        FirebaseUser user = auth.getCurrentUser();
        if (task.isSuccessful() && user != null) {
            AuthResult result = task.getResult();
            AdditionalUserInfo additionalUserInfo = result == null ? null : result.getAdditionalUserInfo();
            Boolean isNewUser = additionalUserInfo == null ? null : additionalUserInfo.isNewUser();
            if (Intrinsics.areEqual(isNewUser, Boolean.TRUE)) {
                activity.deliverResult(LoginResult.SUCCESS_NEW_USER);
            } else {
                activity.deliverResult(LoginResult.SUCCESS_EXISTING_USER);
            }
        } else {
            activity.setProgressVisible(false);
            Exception ex = task.getException();
            // If the exception has no localized message, or there is no exception, the generic
            // login error text is used.
            String message = ex == null ? null : ex.getLocalizedMessage();
            if (message == null) {
                message = activity.getString(R.string.error_login_generic);
            }
            SnackbarUtils.showSnackbarText(activity, message, 0, true);
            activity.deliverResult(LoginResult.FAILURE_FIREBASE_LOGIN);
        }
    }
    
    // SocialLoginActivity interface

    public final void loginWithFacebook(Function1<? super LoginResult, Unit> callback) {
        // A second request made while one is pending is answered at once and leaves the first
        // login's callback in place.
        if (pendingCallback != null) {
            callback.invoke(LoginResult.FAILURE_LOGIN_IN_PROGRESS);
            return;
        }
        pendingCallback = callback;
        LoginManager loginManager = LoginManager.getInstance();
        // The callback is registered on the LoginManager singleton only when callbackManager is
        // first created, so later logins do not add a second callback.
        if (callbackManager == null) {
            callbackManager = CallbackManager.Factory.create();
            loginManager.registerCallback(callbackManager, new FacebookCallback<com.facebook.login.LoginResult>() {
                @Override
                public void onError(FacebookException error) {
                    // The error is shown before the result is delivered. Progress is not touched,
                    // because the Firebase step has not started at this point.
                    String message = error.getLocalizedMessage();
                    if (message == null) {
                        message = getString(R.string.error_login_generic);
                    }
                    SnackbarUtils.showSnackbarText(SocialLoginActivity.this, message, 0, true);
                    postResult(SocialLoginActivity.this, LoginResult.FAILURE_SOCIAL_LOGIN);
                }

                @Override
                public void onSuccess(com.facebook.login.LoginResult result) {
                    SocialLoginActivity activity = SocialLoginActivity.this;
                    AuthCredential credential = FacebookAuthProvider.getCredential(result.getAccessToken().getToken());
                    onFirebaseCredential(activity, credential);
                }

                @Override
                public void onCancel() {
                    postResult(SocialLoginActivity.this, LoginResult.FAILURE_CANCELLED);
                }
            });
        }
        loginManager.j(this, Arrays.asList("email", "public_profile"));
    }

    public final void loginWithGoogle(Function1<? super LoginResult, Unit> callback) {
        if (pendingCallback != null) {
            callback.invoke(LoginResult.FAILURE_LOGIN_IN_PROGRESS);
            return;
        }
        pendingCallback = callback;
        GoogleSignInOptions gso = new GoogleSignInOptions.Builder(GoogleSignInOptions.DEFAULT_SIGN_IN).requestIdToken(getString(R.string.google_web_client_id)).requestEmail().build();
        GoogleSignInClient googleSignInClient = GoogleSignIn.getClient(this, gso);
        googleSignInClient.signOut();
        Intent signInIntent = googleSignInClient.getSignInIntent();
        startActivityForResult(signInIntent, 1000);
    }

    public final void setCallback(Function1<? super LoginResult, Unit> callback) {
        this.pendingCallback = callback;
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        // Order matters: codes 1001 and 1000 are matched before FacebookSdk is asked, and anything
        // unmatched goes to the superclass. For 1001 only a cancellation is reported; any other
        // result code leaves pendingCallback set.
        if (requestCode == 1001) {
            if (resultCode == Activity.RESULT_CANCELED) {
                deliverResult(LoginResult.FAILURE_CANCELLED);
            }
        } else if (requestCode == 1000) {
            if (resultCode == Activity.RESULT_CANCELED) {
                deliverResult(LoginResult.FAILURE_CANCELLED);
            } else {
                // In a StatsActivity, a non-cancelled result is reported as SUCCESS_GOOGLE_FIT
                // with no Firebase sign-in. The callback is called directly, so pendingCallback
                // stays set afterwards.
                if (this instanceof StatsActivity) {
                    if (pendingCallback != null) {
                        pendingCallback.invoke(LoginResult.SUCCESS_GOOGLE_FIT);
                    }
                } else {
                    Task<GoogleSignInAccount> signIn = GoogleSignIn.getSignedInAccountFromIntent(data);
                    try {
                        // getResult throws ApiException when sign-in failed. A null account is
                        // turned into a plain Exception whose null message makes the catch block
                        // fall back to the generic error text.
                        GoogleSignInAccount account = signIn.getResult(ApiException.class);
                        if (account == null) {
                            throw new Exception();
                        }
                        AuthCredential firebaseCredential = GoogleAuthProvider.getCredential(account.getIdToken(), null);
                        signInWithFirebase(firebaseCredential);
                    } catch (Exception e) {
                        String str = e.getLocalizedMessage();
                        if (str == null) {
                            str = getString(R.string.error_login_generic);
                        }
                        SnackbarUtils.showSnackbarText(this, str, 0, true);
                        deliverResult(LoginResult.FAILURE_SOCIAL_LOGIN);
                    }
                }
            }
        } else if (FacebookSdk.isFacebookRequestCode(requestCode)) {
            if (callbackManager != null) {
                callbackManager.onActivityResult(requestCode, resultCode, data);
            }
        } else {
            super.onActivityResult(requestCode, resultCode, data);
        }
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // With both fields cleared, a Firebase completion that arrives after destruction finds no
        // callback to deliver to.
        pendingCallback = null;
        callbackManager = null;
    }

    /**
     * These static forwarders let the anonymous Facebook callback reach the private deliverResult
     * and signInWithFirebase.
     */
    public static final void postResult(SocialLoginActivity socialLoginActivity, LoginResult loginResult) {
        socialLoginActivity.deliverResult(loginResult);
    }

    public static final void onFirebaseCredential(SocialLoginActivity activity, AuthCredential credential) {
        activity.signInWithFirebase(credential);
    }

    public static final class Companion {
        private Companion() {
        }

        public Companion(DefaultConstructorMarker marker) {
            this();
        }
    }
}
