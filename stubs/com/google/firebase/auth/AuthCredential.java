// Stand-in for Firebase Auth's AuthCredential (not served by any registry reachable here): names the provider it came from.
package com.google.firebase.auth;

public class AuthCredential {
    private final String provider;

    AuthCredential(String provider) { this.provider = provider; }

    public String getProvider() { return provider; }
}
