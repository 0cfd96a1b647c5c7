// Stand-in for Realm Java (io.realm, not served by any reachable registry): the stored objects a query found.
package io.realm;

import java.util.AbstractList;
import java.util.ArrayList;
import java.util.List;

/**
 * A list of the managed objects matching its query when it was run. Results with change
 * listeners run their query again after every committed transaction that changed their class
 * and then call the listeners on the main looper: on the first load, and later only when the
 * objects found or their fields differ from the last call.
 */
public class RealmResults<E> extends AbstractList<E> {
    private final Realm realm;
    final RealmQuery<E> query;
    private List<E> data = new ArrayList<>();
    private final List<RealmChangeListener<RealmResults<E>>> listeners = new ArrayList<>();
    private List<E> delivered; // copies of the objects as the listeners last saw them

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

    public void removeAllChangeListeners() {
        listeners.clear();
        synchronized (realm.store) {
            realm.store.watched.remove(this);
        }
    }

    void reload() {
        data = query.run();
        modCount++;
    }

    void reloadAndNotify() {
        reload();
        List<E> now = realm.copyFromRealm(data);
        if (delivered != null && delivered.size() == now.size()) {
            boolean same = true;
            for (int i = 0; same && i < now.size(); i++) same = Realm.sameFields(now.get(i), delivered.get(i));
            if (same) return;
        }
        delivered = now;
        for (RealmChangeListener<RealmResults<E>> l : new ArrayList<>(listeners)) l.onChange(this);
    }
}
