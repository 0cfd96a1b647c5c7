// Stand-in for Firebase Auth's FirebaseUser (not served by any registry reachable here): an account
// made with e-mail and password in this process; it has no display name or photo.
package com.google.firebase.auth;

import android.net.Uri;

import androidx.annotation.Nullable;

import com.google.android.gms.tasks.Task;

public class FirebaseUser {
    private final String uid;
    private final String email;
    final String password;

    FirebaseUser(String uid, String email, String password) {
        this.uid = uid;
        this.email = email;
        this.password = password;
    }

    public String getUid() { return uid; }

    @Nullable
    public String getEmail() { return email; }

    @Nullable
    public String getDisplayName() { return null; }

    @Nullable
    public Uri getPhotoUrl() { return null; }

    /** Removes the account; if it is the signed-in one, it is signed out. */
    public Task<Void> delete() { return FirebaseAuth.delete(this); }
}
