// Stand-in for Realm Java (io.realm, not served by any reachable registry): filters and sorts stored objects.
package io.realm;

import java.lang.reflect.Field;
import java.util.ArrayList;
import java.util.Comparator;
import java.util.List;
import java.util.Objects;

/** Conditions name the model's Java fields (e.g. "month", "isSync"); all conditions must hold. */
public class RealmQuery<E> {
    private final Realm realm;
    final Class<E> clazz;
    private final List<Field> fields = new ArrayList<>();
    private final List<Object> values = new ArrayList<>();
    private Comparator<Object> order;

    RealmQuery(Realm realm, Class<E> clazz) {
        this.realm = realm;
        this.clazz = clazz;
    }

    public RealmQuery<E> equalTo(String fieldName, String value) {
        return condition(fieldName, value);
    }

    public RealmQuery<E> equalTo(String fieldName, Integer value) {
        return condition(fieldName, value);
    }

    public RealmQuery<E> equalTo(String fieldName, Long value) {
        return condition(fieldName, value);
    }

    public RealmQuery<E> equalTo(String fieldName, Boolean value) {
        return condition(fieldName, value);
    }

    @SuppressWarnings({"unchecked", "rawtypes"})
    public RealmQuery<E> sort(String fieldName, Sort sortOrder) {
        Field f = Realm.field(clazz, fieldName);
        Comparator<Object> c = (a, b) -> {
            Comparable x = (Comparable) Realm.read(f, a), y = (Comparable) Realm.read(f, b);
            return x == null ? (y == null ? 0 : -1) : y == null ? 1 : x.compareTo(y);
        };
        order = sortOrder == Sort.DESCENDING ? c.reversed() : c;
        return this;
    }

    public RealmResults<E> findAll() {
        RealmResults<E> results = new RealmResults<>(realm, this);
        results.reload();
        return results;
    }

    /** Returns empty, not yet loaded results; they load on the main looper and then call their listeners. */
    public RealmResults<E> findAllAsync() {
        RealmResults<E> results = new RealmResults<>(realm, this);
        // The query runs on the main looper, not on a background thread, so an async query does
        // its work on the main thread.
        Realm.post(results::reloadAndNotify);
        return results;
    }

    /**
     * The value's type is not checked against the field, unlike Realm, which rejects a value whose
     * type does not match the field.
     */
    private RealmQuery<E> condition(String fieldName, Object value) {
        fields.add(Realm.field(clazz, fieldName));
        values.add(value);
        return this;
    }

    @SuppressWarnings("unchecked")
    List<E> run() {
        List<E> found = new ArrayList<>();
        synchronized (realm.store) {
            for (Object o : realm.store.table(clazz)) {
                boolean match = true;
                for (int i = 0; match && i < fields.size(); i++) match = same(Realm.read(fields.get(i), o), values.get(i));
                if (match) found.add((E) o);
            }
        }
        if (order != null) found.sort(order);
        return found;
    }

    private static boolean same(Object stored, Object wanted) {
        if (stored instanceof Number && wanted instanceof Number
                && !(stored instanceof Float || stored instanceof Double)) {
            return ((Number) stored).longValue() == ((Number) wanted).longValue();
        }
        return Objects.equals(stored, wanted);
    }
}
