// Stand-in for Realm Java (io.realm, not served by any reachable registry): change callback.
package io.realm;

public interface RealmChangeListener<T> {
    void onChange(T t);
}
