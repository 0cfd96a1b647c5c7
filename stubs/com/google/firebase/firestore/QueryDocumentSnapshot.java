// Stand-in for Cloud Firestore's QueryDocumentSnapshot (not served by any registry reachable here):
// a document's fields as read; toObject fills a class's fields of the same names through Gson.
package com.google.firebase.firestore;

import com.google.gson.Gson;
import com.google.gson.GsonBuilder;
import com.google.gson.JsonDeserializer;
import com.google.gson.JsonPrimitive;
import com.google.gson.JsonSerializer;

import java.util.Date;
import java.util.HashMap;
import java.util.Map;

public class QueryDocumentSnapshot {
    private static final Gson gson = new GsonBuilder()
            .registerTypeAdapter(Date.class, (JsonSerializer<Date>) (d, t, c) -> new JsonPrimitive(d.getTime()))
            .registerTypeAdapter(Date.class, (JsonDeserializer<Date>) (j, t, c) -> new Date(j.getAsLong()))
            .create();
    private final DocumentReference reference;
    private final Map<String, Object> data;

    QueryDocumentSnapshot(DocumentReference reference, Map<String, Object> data) {
        this.reference = reference;
        this.data = data;
    }

    public String getId() { return reference.getId(); }

    public DocumentReference getReference() { return reference; }

    public Map<String, Object> getData() { return new HashMap<>(data); }

    public Object get(String field) { return data.get(field); }

    public String getString(String field) { return (String) data.get(field); }

    public <T> T toObject(Class<T> type) { return gson.fromJson(gson.toJsonTree(data), type); }
}
