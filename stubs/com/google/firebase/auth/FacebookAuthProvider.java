// Stand-in for Firebase Auth's FacebookAuthProvider (not served by any registry reachable here).
package com.google.firebase.auth;

public class FacebookAuthProvider {
    public static AuthCredential getCredential(String accessToken) { return new AuthCredential("facebook.com"); }
}
