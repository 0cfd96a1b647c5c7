// Stand-in for Cloud Firestore's CollectionReference (not served by any registry reachable here).
package com.google.firebase.firestore;

import java.security.SecureRandom;
import java.util.ArrayList;

public class CollectionReference extends Query {
    private static final String ID_CHARS = "ABCDEFGHIJKLMNOPQRSTUVWXYZabcdefghijklmnopqrstuvwxyz0123456789";
    private static final SecureRandom random = new SecureRandom();

    CollectionReference(FirebaseFirestore db, String path) { super(db, path, new ArrayList<>(), new ArrayList<>()); }

    public DocumentReference document(String id) { return new DocumentReference(db, path, id); }

    /** A reference with a new 20-character id; nothing is stored until it is written. */
    public DocumentReference document() {
        StringBuilder id = new StringBuilder();
        for (int i = 0; i < 20; i++) id.append(ID_CHARS.charAt(random.nextInt(ID_CHARS.length())));
        return document(id.toString());
    }
}
