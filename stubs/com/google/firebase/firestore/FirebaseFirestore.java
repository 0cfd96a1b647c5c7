// Stand-in for Cloud Firestore (not served by any registry reachable here): an in-memory database
// shared by every caller in the process. Writes apply at once; Task listeners and snapshot
// listeners run later on the main looper.
package com.google.firebase.firestore;

import android.os.Handler;
import android.os.Looper;

import java.lang.reflect.Field;
import java.lang.reflect.Modifier;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.concurrent.CopyOnWriteArrayList;

public class FirebaseFirestore {
    private static final FirebaseFirestore INSTANCE = new FirebaseFirestore();
    /** collection path -> document id -> fields, in the order documents were first written. */
    private final Map<String, Map<String, Map<String, Object>>> collections = new HashMap<>();
    private final List<Watch> watches = new CopyOnWriteArrayList<>();

    public static FirebaseFirestore getInstance() { return INSTANCE; }

    public CollectionReference collection(String path) { return new CollectionReference(this, path); }

    synchronized Map<String, Object> read(String path, String id) {
        Map<String, Map<String, Object>> docs = collections.get(path);
        return docs == null ? null : docs.get(id);
    }

    /** A copy of the collection: document id -> fields (the field maps are never changed in place). */
    synchronized Map<String, Map<String, Object>> readAll(String path) {
        Map<String, Map<String, Object>> docs = collections.get(path);
        return docs == null ? new LinkedHashMap<>() : new LinkedHashMap<>(docs);
    }

    /** Stores the fields (replacing the document), or removes it when fields is null. */
    void write(String path, String id, Map<String, Object> fields) {
        synchronized (this) {
            Map<String, Map<String, Object>> docs = collections.get(path);
            if (docs == null) collections.put(path, docs = new LinkedHashMap<>());
            if (fields == null) docs.remove(id); else docs.put(id, fields);
        }
        for (Watch w : watches) if (w.query.path.equals(path)) post(w::deliver);
    }

    ListenerRegistration watch(Query query, EventListener<QuerySnapshot> listener) {
        Watch w = new Watch(query, listener);
        watches.add(w);
        post(w::deliver);
        return () -> {
            w.removed = true;
            watches.remove(w);
        };
    }

    static void post(Runnable r) { new Handler(Looper.getMainLooper()).post(r); }

    /** A copy of the fields of a Map or of any other object's instance fields, with whole numbers as Long. */
    static Map<String, Object> toFields(Object data) {
        Map<String, Object> fields = new HashMap<>();
        if (data instanceof Map) {
            for (Map.Entry<?, ?> e : ((Map<?, ?>) data).entrySet()) fields.put(String.valueOf(e.getKey()), normalize(e.getValue()));
            return fields;
        }
        for (Class<?> c = data.getClass(); c != Object.class; c = c.getSuperclass()) {
            for (Field f : c.getDeclaredFields()) {
                if (Modifier.isStatic(f.getModifiers()) || Modifier.isTransient(f.getModifiers())) continue;
                try {
                    f.setAccessible(true);
                    fields.putIfAbsent(f.getName(), normalize(f.get(data)));
                } catch (IllegalAccessException e) {
                    throw new IllegalArgumentException(e);
                }
            }
        }
        return fields;
    }

    static Object normalize(Object v) {
        if (v instanceof Integer || v instanceof Short || v instanceof Byte) return ((Number) v).longValue();
        if (v instanceof Float) return ((Float) v).doubleValue();
        return v;
    }

    /** One snapshot listener: each delivery reports what changed since the last one. */
    private final class Watch {
        final Query query;
        final EventListener<QuerySnapshot> listener;
        Map<String, Map<String, Object>> last;
        volatile boolean removed;

        Watch(Query query, EventListener<QuerySnapshot> listener) {
            this.query = query;
            this.listener = listener;
        }

        void deliver() {
            if (removed) return;
            Map<String, Map<String, Object>> now = new LinkedHashMap<>();
            for (Map.Entry<String, Map<String, Object>> e : readAll(query.path).entrySet()) {
                if (query.matches(e.getValue())) now.put(e.getKey(), e.getValue());
            }
            List<QueryDocumentSnapshot> documents = new ArrayList<>();
            List<DocumentChange> changes = new ArrayList<>();
            if (last != null) {
                for (Map.Entry<String, Map<String, Object>> e : last.entrySet()) {
                    if (!now.containsKey(e.getKey())) {
                        changes.add(new DocumentChange(DocumentChange.Type.REMOVED, query.snapshot(e.getKey(), e.getValue())));
                    }
                }
            }
            for (Map.Entry<String, Map<String, Object>> e : now.entrySet()) {
                QueryDocumentSnapshot doc = query.snapshot(e.getKey(), e.getValue());
                documents.add(doc);
                Map<String, Object> before = last == null ? null : last.get(e.getKey());
                if (before == null) changes.add(new DocumentChange(DocumentChange.Type.ADDED, doc));
                else if (!before.equals(e.getValue())) changes.add(new DocumentChange(DocumentChange.Type.MODIFIED, doc));
            }
            if (last != null && changes.isEmpty()) return;
            last = now;
            listener.onEvent(new QuerySnapshot(documents, changes), null);
        }
    }
}
