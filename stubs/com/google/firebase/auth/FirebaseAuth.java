// Stand-in for Firebase Auth (not served by any registry reachable here): e-mail/password accounts
// kept for the process. Google and Facebook credentials fail, as no account can be made for them.
package com.google.firebase.auth;

import androidx.annotation.Nullable;

import com.google.android.gms.tasks.Task;
import com.google.android.gms.tasks.TaskCompletionSource;

import java.util.HashMap;
import java.util.Locale;
import java.util.Map;
import java.util.UUID;

public class FirebaseAuth {
    private static final FirebaseAuth INSTANCE = new FirebaseAuth();
    private static final Map<String, FirebaseUser> accounts = new HashMap<>();
    /**
     * Accounts and the signed-in user live only in this process and are lost when it ends, unlike
     * Firebase Auth, which keeps the current user across restarts.
     */
    private static FirebaseUser current;

    static final String NO_USER = "There is no user record corresponding to this identifier. The user may have been deleted.";

    public static FirebaseAuth getInstance() { return INSTANCE; }

    @Nullable
    public FirebaseUser getCurrentUser() {
        synchronized (FirebaseAuth.class) { return current; }
    }

    @Nullable
    public String getUid() {
        FirebaseUser user = getCurrentUser();
        return user == null ? null : user.getUid();
    }

    public Task<AuthResult> createUserWithEmailAndPassword(String email, String password) {
        synchronized (FirebaseAuth.class) {
            String key = key(email);
            if (!key.matches("[^@\\s]+@[^@\\s]+\\.[^@\\s]+")) return fail("The email address is badly formatted.");
            if (password == null || password.length() < 6) {
                return fail("The given password is invalid. [ Password should be at least 6 characters ]");
            }
            if (accounts.containsKey(key)) return fail("The email address is already in use by another account.");
            FirebaseUser user = new FirebaseUser(UUID.randomUUID().toString().replace("-", "").substring(0, 28), key, password);
            accounts.put(key, user);
            current = user;
            return TaskCompletionSource.done(new AuthResult(user));
        }
    }

    public Task<AuthResult> signInWithEmailAndPassword(String email, String password) {
        synchronized (FirebaseAuth.class) {
            // A null or empty e-mail gives a failed task here; Firebase Auth throws
            // IllegalArgumentException for an empty or null e-mail or password.
            FirebaseUser user = accounts.get(key(email));
            if (user == null) return fail(NO_USER);
            if (!user.password.equals(password)) return fail("The password is invalid or the user does not have a password.");
            current = user;
            return TaskCompletionSource.done(new AuthResult(user));
        }
    }

    public Task<AuthResult> signInWithCredential(AuthCredential credential) {
        return fail("Sign-in with " + credential.getProvider() + " is not available here: no account can be made for it.");
    }

    /** Succeeds for a known address (no mail leaves the machine); fails otherwise. */
    public Task<Void> sendPasswordResetEmail(String email) {
        synchronized (FirebaseAuth.class) {
            return accounts.containsKey(key(email)) ? TaskCompletionSource.done(null) : fail(NO_USER);
        }
    }

    public void signOut() {
        synchronized (FirebaseAuth.class) { current = null; }
    }

    static Task<Void> delete(FirebaseUser user) {
        synchronized (FirebaseAuth.class) {
            if (accounts.get(user.getEmail()) != user) return fail(NO_USER);
            accounts.remove(user.getEmail());
            if (current == user) current = null;
            return TaskCompletionSource.done(null);
        }
    }

    private static String key(String email) { return email == null ? "" : email.toLowerCase(Locale.ROOT); }

    /**
     * Failures carry a plain Exception, not the FirebaseAuthException subclasses Firebase Auth
     * gives, so instanceof checks on them never match.
     */
    private static <T> Task<T> fail(String message) { return TaskCompletionSource.failed(new Exception(message)); }
}
