// Stand-in for Firebase Auth's com.google.firebase.auth.FirebaseAuth (not served). Keeps its users in
// memory (for the life of the process): create with e-mail and password, sign in with e-mail and
// password or with a Google/Facebook credential from the sign-in stand-ins, current user, sign out,
// ID-token listeners, password-reset and verification e-mails (recorded in getSentEmails(), not sent;
// applyActionCode(code) follows a verification e-mail's link). Tasks complete their listeners on the
// main looper (play-services-tasks). The ID token of a user is its uid.
package com.google.firebase.auth;

import android.net.Uri;
import android.os.Handler;
import android.os.Looper;

import com.google.android.gms.tasks.Task;
import com.google.android.gms.tasks.Tasks;

import java.util.ArrayList;
import java.util.Collections;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Locale;
import java.util.Map;
import java.util.UUID;
import java.util.concurrent.CopyOnWriteArrayList;
import java.util.regex.Pattern;

/**
 * A single process-wide instance holds every user record, keyed by uid, plus the recorded e-mails
 * and the listeners. Each sign-in path checks its input under the instance lock. Then signIn makes
 * a fresh FirebaseUser current and posts one callback per listener. FirebaseUser reads and changes
 * the records through the package-private helpers. Results come back as already-finished tasks, so
 * no network delay or network failure ever occurs.
 */
public class FirebaseAuth {

    public interface IdTokenListener {
        void onIdTokenChanged(FirebaseAuth auth);
    }

    /** An e-mail the stand-in would have sent: type "VERIFY_EMAIL" or "PASSWORD_RESET". */
    public static final class SentEmail {
        public final String type;
        public final String email;
        public final String code;

        SentEmail(String type, String email) {
            this.type = type;
            this.email = email;
            this.code = UUID.randomUUID().toString();
        }
    }

    /** A user as the service stores it. */
    static final class Record {
        final String uid = UUID.randomUUID().toString().replace("-", "");
        String email;
        String password;
        String displayName;
        Uri photoUrl;
        boolean emailVerified;
        final List<Identity> identities = new ArrayList<>();
    }

    /** One provider identity of a user ("password", "google.com", "facebook.com"). */
    static final class Identity implements UserInfo {
        final String providerId;
        final String uid;
        String email;
        final String displayName;
        final Uri photoUrl;

        Identity(String providerId, String uid, String email, String displayName, Uri photoUrl) {
            this.providerId = providerId;
            this.uid = uid;
            this.email = email;
            this.displayName = displayName;
            this.photoUrl = photoUrl;
        }

        @Override public String getUid() { return uid; }
        @Override public String getProviderId() { return providerId; }
        @Override public String getEmail() { return email; }
        @Override public String getDisplayName() { return displayName; }
        @Override public Uri getPhotoUrl() { return photoUrl; }
    }

    private static final Pattern EMAIL = Pattern.compile("[^@\\s]+@[^@\\s]+\\.[^@\\s]+");
    private static FirebaseAuth instance;

    private final Map<String, Record> users = new LinkedHashMap<>();
    private final List<SentEmail> sentEmails = new ArrayList<>();
    private final List<IdTokenListener> idTokenListeners = new CopyOnWriteArrayList<>();
    private final Handler mainHandler = new Handler(Looper.getMainLooper());
    private FirebaseUser currentUser;

    public static synchronized FirebaseAuth getInstance() {
        if (instance == null) {
            instance = new FirebaseAuth();
        }
        return instance;
    }

    public synchronized FirebaseUser getCurrentUser() {
        return currentUser;
    }

    /** Called at once (on the main looper) and again whenever the signed-in user changes. */
    public void addIdTokenListener(IdTokenListener listener) {
        idTokenListeners.add(listener);
        mainHandler.post(() -> listener.onIdTokenChanged(this));
    }

    public void signOut() {
        synchronized (this) {
            if (currentUser == null) {
                return;
            }
            currentUser = null;
        }
        notifyIdTokenListeners();
    }

    public Task<AuthResult> signInWithEmailAndPassword(String email, String password) {
        try {
            // A null or empty e-mail ends in a failed task with ERROR_INVALID_EMAIL here, whereas
            // the library throws IllegalArgumentException at once for empty arguments.
            return Tasks.forResult(signIn(checkPassword(email, password), false));
        } catch (FirebaseAuthException e) {
            return Tasks.forException(e);
        }
    }

    public Task<AuthResult> createUserWithEmailAndPassword(String email, String password) {
        Record record;
        synchronized (this) {
            try {
                checkEmail(email);
                checkNewPassword(password);
                checkEmailFree(email, null);
            } catch (FirebaseAuthException e) {
                return Tasks.forException(e);
            }
            record = new Record();
            record.email = email;
            record.password = password;
            record.identities.add(new Identity(EmailAuthProvider.PROVIDER_ID, email, email, null, null));
            users.put(record.uid, record);
        }
        return Tasks.forResult(signIn(record, true));
    }

    public Task<Void> sendPasswordResetEmail(String email) {
        synchronized (this) {
            try {
                checkEmail(email);
                Record record = findByEmail(email);
                if (record == null) {
                    throw new FirebaseAuthInvalidUserException("ERROR_USER_NOT_FOUND", "No user has this e-mail address.");
                }
                sentEmails.add(new SentEmail("PASSWORD_RESET", record.email));
            } catch (FirebaseAuthException e) {
                return Tasks.forException(e);
            }
        }
        return Tasks.forResult(null);
    }

    public Task<AuthResult> signInWithCredential(AuthCredential credential) {
        if (EmailAuthProvider.PROVIDER_ID.equals(credential.provider)) {
            return signInWithEmailAndPassword(credential.email, credential.password);
        }
        Record record;
        boolean created = false;
        synchronized (this) {
            if (credential.providerUid == null) {
                return Tasks.forException(new FirebaseAuthInvalidCredentialsException("ERROR_INVALID_CREDENTIAL", "The sign-in credential is not valid."));
            }
            record = findByIdentity(credential.provider, credential.providerUid);
            // A new provider identity whose e-mail matches an existing user is silently added to
            // that user. Firebase's default one-account-per-address setting instead rejects such a
            // Facebook sign-in with an account-exists collision.
            if (record == null && credential.email != null) {
                record = findByEmail(credential.email);
                if (record != null) {
                    record.identities.add(identityOf(credential));
                }
            }
            if (record == null) {
                record = new Record();
                record.email = credential.email;
                record.displayName = credential.displayName;
                record.photoUrl = credential.photoUrl;
                record.emailVerified = credential.email != null;
                record.identities.add(identityOf(credential));
                users.put(record.uid, record);
                created = true;
            }
        }
        return Tasks.forResult(signIn(record, created));
    }

    /** Follows the link of a recorded verification e-mail: the address counts as verified. */
    public Task<Void> applyActionCode(String code) {
        synchronized (this) {
            for (SentEmail mail : sentEmails) {
                // Codes are never removed, so the same code can be applied again; Firebase action
                // codes work only once.
                if (mail.code.equals(code) && mail.type.equals("VERIFY_EMAIL")) {
                    Record record = findByEmail(mail.email);
                    if (record != null) {
                        record.emailVerified = true;
                        return Tasks.forResult(null);
                    }
                }
            }
        }
        // Firebase reports a bad code with FirebaseAuthActionCodeException, a subclass, so a catch
        // or instanceof for that subclass will not match this plain FirebaseAuthException.
        return Tasks.forException(new FirebaseAuthException("ERROR_INVALID_ACTION_CODE", "The action code is not valid."));
    }

    /** The e-mails recorded so far (verification and password reset), oldest first. */
    public synchronized List<SentEmail> getSentEmails() {
        return Collections.unmodifiableList(new ArrayList<>(sentEmails));
    }

    // --- used by FirebaseUser ---

    synchronized Record record(String uid) {
        return users.get(uid);
    }

    synchronized void recordEmail(String type, String email) {
        sentEmails.add(new SentEmail(type, email));
    }

    synchronized Record checkPassword(String email, String password) throws FirebaseAuthException {
        checkEmail(email);
        Record record = findByEmail(email);
        if (record == null) {
            throw new FirebaseAuthInvalidUserException("ERROR_USER_NOT_FOUND", "No user has this e-mail address.");
        }
        if (record.password == null || !record.password.equals(password)) {
            throw new FirebaseAuthInvalidCredentialsException("ERROR_WRONG_PASSWORD", "The password is wrong.");
        }
        return record;
    }

    synchronized Record findByIdentity(String providerId, String providerUid) {
        for (Record record : users.values()) {
            for (Identity identity : record.identities) {
                if (identity.providerId.equals(providerId) && identity.uid.equals(providerUid)) {
                    return record;
                }
            }
        }
        return null;
    }

    static void checkEmail(String email) throws FirebaseAuthException {
        if (email == null || !EMAIL.matcher(email).matches()) {
            throw new FirebaseAuthInvalidCredentialsException("ERROR_INVALID_EMAIL", "The e-mail address is not valid.");
        }
    }

    static void checkNewPassword(String password) throws FirebaseAuthException {
        if (password == null || password.length() < 6) {
            String reason = "The password must be at least 6 characters long.";
            throw new FirebaseAuthWeakPasswordException("ERROR_WEAK_PASSWORD", reason, reason);
        }
    }

    synchronized void checkEmailFree(String email, Record except) throws FirebaseAuthException {
        Record other = findByEmail(email);
        if (other != null && other != except) {
            throw new FirebaseAuthUserCollisionException("ERROR_EMAIL_ALREADY_IN_USE", "Another account already uses this e-mail address.");
        }
    }

    private Record findByEmail(String email) {
        String wanted = email.toLowerCase(Locale.ROOT);
        for (Record record : users.values()) {
            if (record.email != null && record.email.toLowerCase(Locale.ROOT).equals(wanted)) {
                return record;
            }
        }
        return null;
    }

    private static Identity identityOf(AuthCredential credential) {
        return new Identity(credential.provider, credential.providerUid, credential.email, credential.displayName, credential.photoUrl);
    }

    private AuthResult signIn(Record record, boolean isNewUser) {
        FirebaseUser user;
        synchronized (this) {
            user = new FirebaseUser(this, record.uid);
            currentUser = user;
        }
        notifyIdTokenListeners();
        AdditionalUserInfo info = () -> isNewUser;
        return new AuthResult() {
            @Override
            public FirebaseUser getUser() {
                return user;
            }

            @Override
            public AdditionalUserInfo getAdditionalUserInfo() {
                return info;
            }
        };
    }

    private void notifyIdTokenListeners() {
        for (IdTokenListener listener : idTokenListeners) {
            mainHandler.post(() -> listener.onIdTokenChanged(this));
        }
    }
}
