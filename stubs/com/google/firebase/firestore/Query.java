// Stand-in for Cloud Firestore's Query (not served by any registry reachable here): a collection
// with equality filters over the in-memory FirebaseFirestore.
package com.google.firebase.firestore;

import com.google.android.gms.tasks.Task;
import com.google.android.gms.tasks.TaskCompletionSource;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;
import java.util.Objects;

public class Query {
    final FirebaseFirestore db;
    final String path;
    private final List<String> fields;
    private final List<Object> values;

    Query(FirebaseFirestore db, String path, List<String> fields, List<Object> values) {
        this.db = db;
        this.path = path;
        this.fields = fields;
        this.values = values;
    }

    public Query whereEqualTo(String field, Object value) {
        List<String> f = new ArrayList<>(fields);
        List<Object> v = new ArrayList<>(values);
        f.add(field);
        v.add(FirebaseFirestore.normalize(value));
        return new Query(db, path, f, v);
    }

    /**
     * Results come in the order the documents were first written, unlike Firestore, which orders
     * query results by document id by default.
     */
    public Task<QuerySnapshot> get() {
        List<QueryDocumentSnapshot> documents = new ArrayList<>();
        List<DocumentChange> changes = new ArrayList<>();
        for (Map.Entry<String, Map<String, Object>> e : db.readAll(path).entrySet()) {
            if (!matches(e.getValue())) continue;
            QueryDocumentSnapshot doc = snapshot(e.getKey(), e.getValue());
            documents.add(doc);
            changes.add(new DocumentChange(DocumentChange.Type.ADDED, doc));
        }
        return TaskCompletionSource.done(new QuerySnapshot(documents, changes));
    }

    /** Called now with every matching document, then after each change to them, on the main looper. */
    public ListenerRegistration addSnapshotListener(EventListener<QuerySnapshot> listener) {
        return db.watch(this, listener);
    }

    /**
     * Matches a dotted field name as one flat key, not as a nested path as Firestore does.
     */
    boolean matches(Map<String, Object> doc) {
        for (int i = 0; i < fields.size(); i++) {
            if (!doc.containsKey(fields.get(i)) || !Objects.equals(doc.get(fields.get(i)), values.get(i))) return false;
        }
        return true;
    }

    QueryDocumentSnapshot snapshot(String id, Map<String, Object> data) {
        return new QueryDocumentSnapshot(new DocumentReference(db, path, id), data);
    }
}
