// Stand-in for androidx.core (not served by any registry reachable here): a ProgressBar that
// show() and hide() make visible and gone (on the main thread, as posted from any other).
package androidx.core.widget;

import android.content.Context;
import android.os.Looper;
import android.util.AttributeSet;
import android.widget.ProgressBar;

public class ContentLoadingProgressBar extends ProgressBar {

    public ContentLoadingProgressBar(Context context) {
        this(context, null);
    }

    public ContentLoadingProgressBar(Context context, AttributeSet attrs) {
        super(context, attrs, 0);
    }

    public void show() {
        setShown(VISIBLE);
    }

    public void hide() {
        setShown(GONE);
    }

    private void setShown(int visibility) {
        if (Looper.myLooper() == Looper.getMainLooper()) setVisibility(visibility);
        else post(() -> setVisibility(visibility));
    }
}
