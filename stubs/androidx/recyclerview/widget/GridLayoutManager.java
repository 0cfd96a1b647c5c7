// Stand-in for androidx.recyclerview (not served by any registry reachable here): rows in a grid
// of spanCount equal columns, filled left to right.
package androidx.recyclerview.widget;

import android.content.Context;

public class GridLayoutManager extends LinearLayoutManager {

    final int spanCount;

    public GridLayoutManager(Context context, int spanCount) {
        super(context);
        this.spanCount = spanCount;
    }
}
