// Stand-in for Firebase Auth's com.google.firebase.auth.FirebaseUser (not served): the signed-in user
// as the app last loaded it from the FirebaseAuth stand-in; reload() reads it again (e.g. to see that
// the e-mail has been verified). The ID token is the uid.
package com.google.firebase.auth;

import android.net.Uri;

import com.google.android.gms.tasks.Task;
import com.google.android.gms.tasks.Tasks;

import java.util.ArrayList;
import java.util.List;

public class FirebaseUser implements UserInfo {
    private final FirebaseAuth auth;
    private final String uid;
    private String email;
    private String displayName;
    private Uri photoUrl;
    private boolean emailVerified;
    private List<UserInfo> providerData;

    FirebaseUser(FirebaseAuth auth, String uid) {
        this.auth = auth;
        this.uid = uid;
        load(auth.record(uid));
    }

    private void load(FirebaseAuth.Record record) {
        synchronized (auth) {
            email = record.email;
            displayName = record.displayName;
            photoUrl = record.photoUrl;
            emailVerified = record.emailVerified;
            providerData = new ArrayList<>(record.identities);
        }
    }

    private FirebaseAuth.Record requireRecord() throws FirebaseAuthInvalidUserException {
        FirebaseAuth.Record record = auth.record(uid);
        if (record == null) {
            throw new FirebaseAuthInvalidUserException("ERROR_USER_NOT_FOUND", "This user no longer exists.");
        }
        return record;
    }

    @Override public String getUid() { return uid; }
    @Override public String getProviderId() { return "firebase"; }
    @Override public String getEmail() { return email; }
    @Override public String getDisplayName() { return displayName; }
    @Override public Uri getPhotoUrl() { return photoUrl; }

    public boolean isEmailVerified() {
        return emailVerified;
    }

    public List<? extends UserInfo> getProviderData() {
        return providerData;
    }

    public Task<Void> reload() {
        try {
            load(requireRecord());
            return Tasks.forResult(null);
        } catch (FirebaseAuthException e) {
            return Tasks.forException(e);
        }
    }

    /**
     * forceRefresh is ignored here, whereas Firebase fetches a fresh token from its servers when
     * it is true.
     */
    public Task<GetTokenResult> getIdToken(boolean forceRefresh) {
        try {
            requireRecord();
            return Tasks.forResult(new GetTokenResult(uid));
        } catch (FirebaseAuthException e) {
            return Tasks.forException(e);
        }
    }

    public Task<Void> sendEmailVerification() {
        try {
            auth.recordEmail("VERIFY_EMAIL", requireRecord().email);
            return Tasks.forResult(null);
        } catch (FirebaseAuthException e) {
            return Tasks.forException(e);
        }
    }

    public Task<AuthResult> reauthenticateAndRetrieveData(AuthCredential credential) {
        try {
            FirebaseAuth.Record record = EmailAuthProvider.PROVIDER_ID.equals(credential.provider)
                    ? auth.checkPassword(credential.email, credential.password)
                    : auth.findByIdentity(credential.provider, credential.providerUid);
            if (record == null || !record.uid.equals(uid)) {
                throw new FirebaseAuthInvalidUserException("ERROR_USER_MISMATCH", "The credential belongs to another user.");
            }
            load(record);
            FirebaseUser user = this;
            return Tasks.forResult(new AuthResult() {
                @Override
                public FirebaseUser getUser() {
                    return user;
                }

                @Override
                public AdditionalUserInfo getAdditionalUserInfo() {
                    return () -> false;
                }
            });
        } catch (FirebaseAuthException e) {
            return Tasks.forException(e);
        }
    }

    /**
     * There is no recent-sign-in check here; Firebase can fail this call with
     * FirebaseAuthRecentLoginRequiredException when the last sign-in is too old.
     */
    public Task<Void> updateEmail(String newEmail) {
        try {
            synchronized (auth) {
                FirebaseAuth.Record record = requireRecord();
                FirebaseAuth.checkEmail(newEmail);
                auth.checkEmailFree(newEmail, record);
                record.email = newEmail;
                record.emailVerified = false;
                for (FirebaseAuth.Identity identity : record.identities) {
                    if (identity.providerId.equals(EmailAuthProvider.PROVIDER_ID)) {
                        identity.email = newEmail;
                    }
                }
                load(record);
            }
            return Tasks.forResult(null);
        } catch (FirebaseAuthException e) {
            return Tasks.forException(e);
        }
    }

    /**
     * Also no recent-sign-in check here, unlike Firebase.
     */
    public Task<Void> updatePassword(String password) {
        try {
            synchronized (auth) {
                FirebaseAuth.Record record = requireRecord();
                FirebaseAuth.checkNewPassword(password);
                if (record.password == null) {
                    record.identities.add(new FirebaseAuth.Identity(EmailAuthProvider.PROVIDER_ID, record.email, record.email, null, null));
                }
                record.password = password;
                load(record);
            }
            return Tasks.forResult(null);
        } catch (FirebaseAuthException e) {
            return Tasks.forException(e);
        }
    }
}
