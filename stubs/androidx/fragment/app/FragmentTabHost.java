// Stand-in for androidx.fragment (not served by any registry reachable here): FragmentTabHost, the
// TabHost the home layout uses as the container (profile_container) of a fragment's view.
package androidx.fragment.app;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.TabHost;

public class FragmentTabHost extends TabHost {
    public FragmentTabHost(Context context) {
        super(context);
    }

    public FragmentTabHost(Context context, AttributeSet attrs) {
        super(context, attrs);
    }
}
