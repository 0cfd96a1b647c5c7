// Stand-in for Cloud Firestore's ListenerRegistration (not served by any registry reachable here).
package com.google.firebase.firestore;

public interface ListenerRegistration {
    void remove();
}
