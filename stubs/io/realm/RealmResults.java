// Stand-in for Realm Java (io.realm, not served by any reachable registry): the stored objects a query found.
package io.realm;

import java.util.AbstractList;
import java.util.ArrayList;
import java.util.List;

/**
 * A list of the managed objects matching its query when it was run. Results with change
 * listeners run their query again after every committed transaction that changed their class
 * and then call the listeners on the main looper.
 */
public class RealmResults<E> extends AbstractList<E> {
    private final Realm realm;
    final RealmQuery<E> query;
    private List<E> data = new ArrayList<>();
    private final List<RealmChangeListener<RealmResults<E>>> listeners = new ArrayList<>();

    RealmResults(Realm realm, RealmQuery<E> query) {
        this.realm = realm;
        this.query = query;
    }

    @Override
    public E get(int location) {
        return data.get(location);
    }

    @Override
    public int size() {
        return data.size();
    }

    /** Removes these objects from the store; only inside a write transaction. */
    public boolean deleteAllFromRealm() {
        realm.checkInTransaction();
        boolean any = !data.isEmpty();
        realm.remove(query.clazz, data);
        data = new ArrayList<>();
        modCount++;
        return any;
    }

    public void addChangeListener(RealmChangeListener<RealmResults<E>> listener) {
        if (listener == null) throw new IllegalArgumentException("Listener should not be null");
        listeners.add(listener);
        realm.watch(this);
    }

    void reload() {
        data = query.run();
        modCount++;
    }

    void reloadAndNotify() {
        reload();
        for (RealmChangeListener<RealmResults<E>> l : new ArrayList<>(listeners)) l.onChange(this);
    }
}
