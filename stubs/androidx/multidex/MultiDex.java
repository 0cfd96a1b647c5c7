// Stand-in for androidx.multidex (not served by any registry reachable here): there are no extra
// dex files on this host, so installing them does nothing.
package androidx.multidex;

import android.content.Context;

public final class MultiDex {

    private MultiDex() {
    }

    public static void install(Context context) {
    }
}
