// Stand-in for Cloud Firestore's DocumentReference (not served by any registry reachable here).
package com.google.firebase.firestore;

import com.google.android.gms.tasks.Task;
import com.google.android.gms.tasks.TaskCompletionSource;

import java.util.HashMap;
import java.util.Map;

public class DocumentReference {
    private final FirebaseFirestore db;
    private final String path;
    private final String id;

    DocumentReference(FirebaseFirestore db, String path, String id) {
        if (id == null || id.isEmpty() || id.contains("/")) throw new IllegalArgumentException("Invalid document id: " + id);
        this.db = db;
        this.path = path;
        this.id = id;
    }

    public String getId() { return id; }

    /** Replaces the document with the entries of a Map, or with the fields of any other object. */
    public Task<Void> set(Object data) {
        db.write(path, id, FirebaseFirestore.toFields(data));
        return TaskCompletionSource.done(null);
    }

    /** Changes the given fields; fails with NOT_FOUND when the document does not exist. */
    public Task<Void> update(Map<String, Object> data) {
        synchronized (db) {
            Map<String, Object> old = db.read(path, id);
            if (old == null) {
                return TaskCompletionSource.failed(new FirebaseFirestoreException(
                        "NOT_FOUND: No document to update: " + path + "/" + id, FirebaseFirestoreException.Code.NOT_FOUND));
            }
            Map<String, Object> fields = new HashMap<>(old);
            fields.putAll(FirebaseFirestore.toFields(data));
            db.write(path, id, fields);
        }
        return TaskCompletionSource.done(null);
    }

    /** Removes the document; succeeds also when there is none. */
    public Task<Void> delete() {
        if (db.read(path, id) != null) db.write(path, id, null);
        return TaskCompletionSource.done(null);
    }
}
