// Stand-in for Realm Java (io.realm, not served by any reachable registry): an in-process object store.
package io.realm;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;

import io.realm.annotations.PrimaryKey;

import java.io.Closeable;
import java.lang.reflect.Constructor;
import java.lang.reflect.Field;
import java.lang.reflect.Modifier;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.IdentityHashMap;
import java.util.List;
import java.util.Map;
import java.util.Objects;
import java.util.concurrent.locks.ReentrantLock;

/**
 * One store per configuration name, kept in memory for the life of the process. Objects handed
 * out by queries are the stored ("managed") instances, so setters called inside a transaction
 * change the stored data; copyFromRealm gives detached copies. A transaction keeps a copy of
 * every stored object, which cancelTransaction puts back; on commit each class whose objects
 * changed notifies its results' listeners on the main looper.
 */
public class Realm implements Closeable {

    public interface Transaction {
        void execute(Realm realm);
    }

    private static final Map<String, Store> STORES = new HashMap<>();
    private static final Map<Class<?>, List<Field>> FIELDS = new HashMap<>();
    private static Context applicationContext;
    private static RealmConfiguration defaultConfiguration;

    final Store store;
    private boolean closed;

    private Realm(RealmConfiguration configuration) {
        synchronized (STORES) {
            Store s = STORES.get(configuration.name);
            if (s == null) {
                s = new Store();
                STORES.put(configuration.name, s);
            }
            store = s;
        }
    }

    public static synchronized void init(Context context) {
        applicationContext = context.getApplicationContext() != null ? context.getApplicationContext() : context;
    }

    public static synchronized void setDefaultConfiguration(RealmConfiguration configuration) {
        if (configuration == null) throw new IllegalArgumentException("A non-null RealmConfiguration must be provided");
        defaultConfiguration = configuration;
    }

    /**
     * Each call builds a new instance over the shared per-name store, whereas Realm caches and
     * reference-counts one instance per thread.
     */
    public static synchronized Realm getDefaultInstance() {
        if (defaultConfiguration == null) {
            if (applicationContext == null) throw new IllegalStateException("Call `Realm.init(Context)` before calling this method.");
            defaultConfiguration = new RealmConfiguration.Builder().build();
        }
        return new Realm(defaultConfiguration);
    }

    public <E> RealmQuery<E> where(Class<E> clazz) {
        if (closed) throw new IllegalStateException("This Realm instance has already been closed.");
        return new RealmQuery<>(this, clazz);
    }

    public void executeTransaction(Transaction transaction) {
        beginTransaction();
        try {
            transaction.execute(this);
        } catch (RuntimeException | Error e) {
            if (isInTransaction()) cancelTransaction();
            throw e;
        }
        commitTransaction();
    }

    public boolean isInTransaction() {
        return store.lock.isHeldByCurrentThread();
    }

    public void beginTransaction() {
        if (closed) throw new IllegalStateException("This Realm instance has already been closed.");
        if (isInTransaction()) throw new IllegalStateException("The Realm is already in a write transaction.");
        store.lock.lock();
        synchronized (store) {
            store.backupTables = new HashMap<>();
            store.backupValues = new IdentityHashMap<>();
            for (Map.Entry<Class<?>, List<Object>> e : store.tables.entrySet()) {
                store.backupTables.put(e.getKey(), new ArrayList<>(e.getValue()));
                for (Object o : e.getValue()) store.backupValues.put(o, copyOf(o));
            }
        }
    }

    public void commitTransaction() {
        checkInTransaction();
        List<Class<?>> changed = new ArrayList<>();
        synchronized (store) {
            for (Map.Entry<Class<?>, List<Object>> e : store.tables.entrySet()) {
                List<Object> before = store.backupTables.get(e.getKey());
                boolean differs = before == null ? !e.getValue().isEmpty() : before.size() != e.getValue().size();
                for (int i = 0; !differs && before != null && i < before.size(); i++) {
                    Object now = e.getValue().get(i);
                    differs = now != before.get(i) || !sameFields(now, store.backupValues.get(now));
                }
                if (differs) changed.add(e.getKey());
            }
            store.backupTables = null;
            store.backupValues = null;
        }
        store.lock.unlock();
        List<RealmResults<?>> toNotify = new ArrayList<>();
        synchronized (store) {
            for (RealmResults<?> r : store.watched) if (changed.contains(r.query.clazz)) toNotify.add(r);
        }
        // Listeners always run on the main looper here, whatever thread committed, whereas Realm
        // calls them on the looper of the thread that owns the results.
        for (RealmResults<?> r : toNotify) post(r::reloadAndNotify);
    }

    public void cancelTransaction() {
        checkInTransaction();
        synchronized (store) {
            store.tables.clear();
            store.tables.putAll(store.backupTables);
            for (Map.Entry<Object, Object> e : store.backupValues.entrySet()) copyFields(e.getValue(), e.getKey());
            store.backupTables = null;
            store.backupValues = null;
        }
        store.lock.unlock();
    }

    /** Stores a copy of the object, or copies its fields onto the stored object with the same primary key. */
    @SuppressWarnings("unchecked")
    public <E> E copyToRealmOrUpdate(E object) {
        checkInTransaction();
        Field pk = primaryKey(object.getClass());
        if (pk == null) throw new IllegalArgumentException("A RealmObject with no @PrimaryKey cannot be updated: " + object.getClass());
        synchronized (store) {
            List<Object> table = store.table(object.getClass());
            Object key = read(pk, object);
            for (Object o : table) {
                if (o == object) return object;
            }
            for (Object o : table) {
                if (Objects.equals(read(pk, o), key)) {
                    copyFields(object, o);
                    return (E) o;
                }
            }
            // copyOf copies fields one level deep, so linked objects and lists stay shared with
            // the argument, whereas Realm copies the whole object graph into the store.
            E copy = copyOf(object);
            table.add(copy);
            return copy;
        }
    }

    /** Detached copies of the given stored objects. */
    public <E> List<E> copyFromRealm(Iterable<E> objects) {
        List<E> copies = new ArrayList<>();
        synchronized (store) {
            // Any object is copied here, managed or not, and only one level deep; Realm rejects
            // unmanaged objects and copies linked objects too.
            for (E o : objects) copies.add(copyOf(o));
        }
        return copies;
    }

    public <E> E copyFromRealm(E object) {
        synchronized (store) {
            return copyOf(object);
        }
    }

    @Override
    public void close() {
        // Only this flag changes, so results and objects from this instance stay readable, whereas
        // Realm makes them invalid once the instance is closed.
        closed = true;
    }

    public boolean isClosed() {
        return closed;
    }

    // ---- shared by RealmQuery and RealmResults ----

    void checkInTransaction() {
        // Stored objects are plain instances, so their setters change the store outside a
        // transaction too, where Realm would throw IllegalStateException.
        if (!isInTransaction()) throw new IllegalStateException("Cannot modify managed objects outside of a write transaction.");
    }

    void remove(Class<?> clazz, List<?> objects) {
        synchronized (store) {
            List<Object> table = store.table(clazz);
            for (Object o : objects) {
                for (int i = 0; i < table.size(); i++) {
                    if (table.get(i) == o) {
                        table.remove(i);
                        break;
                    }
                }
            }
        }
    }

    void watch(RealmResults<?> results) {
        synchronized (store) {
            if (!store.watched.contains(results)) store.watched.add(results);
        }
    }

    static void post(Runnable r) {
        new Handler(Looper.getMainLooper()).post(r);
    }

    static synchronized List<Field> fields(Class<?> clazz) {
        List<Field> list = FIELDS.get(clazz);
        if (list == null) {
            list = new ArrayList<>();
            for (Class<?> c = clazz; c != null && c != Object.class; c = c.getSuperclass()) {
                for (Field f : c.getDeclaredFields()) {
                    if (Modifier.isStatic(f.getModifiers()) || f.isSynthetic()) continue;
                    f.setAccessible(true);
                    list.add(f);
                }
            }
            FIELDS.put(clazz, list);
        }
        return list;
    }

    static Field field(Class<?> clazz, String name) {
        for (Field f : fields(clazz)) if (f.getName().equals(name)) return f;
        throw new IllegalArgumentException("Invalid query: field '" + name + "' not found in class '" + clazz.getSimpleName() + "'.");
    }

    static Field primaryKey(Class<?> clazz) {
        for (Field f : fields(clazz)) if (f.isAnnotationPresent(PrimaryKey.class)) return f;
        return null;
    }

    static Object read(Field f, Object o) {
        try {
            return f.get(o);
        } catch (IllegalAccessException e) {
            throw new IllegalStateException(e);
        }
    }

    private static void copyFields(Object from, Object to) {
        try {
            for (Field f : fields(from.getClass())) f.set(to, f.get(from));
        } catch (IllegalAccessException e) {
            throw new IllegalStateException(e);
        }
    }

    static boolean sameFields(Object a, Object b) {
        for (Field f : fields(a.getClass())) if (!Objects.equals(read(f, a), read(f, b))) return false;
        return true;
    }

    @SuppressWarnings("unchecked")
    private static <E> E copyOf(E object) {
        try {
            Constructor<?> c = object.getClass().getDeclaredConstructor();
            c.setAccessible(true);
            E copy = (E) c.newInstance();
            copyFields(object, copy);
            return copy;
        } catch (ReflectiveOperationException e) {
            throw new IllegalArgumentException(object.getClass() + " needs a no-arg constructor", e);
        }
    }

    static final class Store {
        final Map<Class<?>, List<Object>> tables = new HashMap<>();
        final List<RealmResults<?>> watched = new ArrayList<>();
        final ReentrantLock lock = new ReentrantLock();
        Map<Class<?>, List<Object>> backupTables;
        Map<Object, Object> backupValues;

        List<Object> table(Class<?> clazz) {
            List<Object> t = tables.get(clazz);
            if (t == null) {
                t = new ArrayList<>();
                tables.put(clazz, t);
            }
            return t;
        }
    }
}
