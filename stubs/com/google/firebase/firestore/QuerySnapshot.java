// Stand-in for Cloud Firestore's QuerySnapshot (not served by any registry reachable here).
package com.google.firebase.firestore;

import java.util.Iterator;
import java.util.List;

public class QuerySnapshot implements Iterable<QueryDocumentSnapshot> {
    private final List<QueryDocumentSnapshot> documents;
    private final List<DocumentChange> changes;

    QuerySnapshot(List<QueryDocumentSnapshot> documents, List<DocumentChange> changes) {
        this.documents = documents;
        this.changes = changes;
    }

    /**
     * Typed as QueryDocumentSnapshot here, whereas Firestore's getDocuments returns
     * List<DocumentSnapshot>.
     */
    public List<QueryDocumentSnapshot> getDocuments() { return documents; }

    public List<DocumentChange> getDocumentChanges() { return changes; }

    public boolean isEmpty() { return documents.isEmpty(); }

    public int size() { return documents.size(); }

    @Override
    public Iterator<QueryDocumentSnapshot> iterator() { return documents.iterator(); }
}
