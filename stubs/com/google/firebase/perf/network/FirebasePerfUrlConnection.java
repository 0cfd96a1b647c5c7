// Stand-in for Firebase Performance's URL connection wrapper (not served by any registry reachable
// here): nothing is traced, so the connection itself is returned.
package com.google.firebase.perf.network;

import java.net.URLConnection;

public class FirebasePerfUrlConnection {
    public static URLConnection instrument(URLConnection connection) { return connection; }
}
