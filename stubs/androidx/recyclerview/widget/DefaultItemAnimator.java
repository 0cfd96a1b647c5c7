// Stand-in for androidx.recyclerview (not served by any registry reachable here): the default row
// animator; rows change without animation here.
package androidx.recyclerview.widget;

public class DefaultItemAnimator extends RecyclerView.ItemAnimator {
}
