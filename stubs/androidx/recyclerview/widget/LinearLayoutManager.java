// Stand-in for androidx.recyclerview (not served by any registry reachable here): rows one under
// another, full width.
package androidx.recyclerview.widget;

import android.content.Context;

public class LinearLayoutManager extends RecyclerView.LayoutManager {

    public LinearLayoutManager(Context context) {
    }
}
