// Stand-in for Firebase Auth's GoogleAuthProvider (not served by any registry reachable here).
package com.google.firebase.auth;

public class GoogleAuthProvider {
    public static AuthCredential getCredential(String idToken, String accessToken) { return new AuthCredential("google.com"); }
}
