// Stand-in for androidx.core (not served by any registry reachable here): the start and end sides,
// as DrawerLayout.openDrawer/closeDrawer/isDrawerOpen take them.
package androidx.core.view;

import android.view.Gravity;

public final class GravityCompat {

    public static final int START = Gravity.START;
    public static final int END = Gravity.END;

    private GravityCompat() {
    }
}
