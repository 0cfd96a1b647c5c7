// Stand-in for Realm Java (io.realm, not served by any reachable registry): base class of stored models.
package io.realm;

/** Models extend this; they need a no-arg constructor and are stored field by field. */
public abstract class RealmObject {
}
