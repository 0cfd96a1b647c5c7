// Stand-in for Realm Java (io.realm, not served by any reachable registry): sort order.
package io.realm;

public enum Sort {
    ASCENDING, DESCENDING
}
