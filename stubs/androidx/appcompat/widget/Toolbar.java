// Stand-in for androidx.appcompat (not served by any registry reachable here): Toolbar, built on the
// framework Toolbar (title, navigation icon and listener, menu, content insets). AppCompatActivity
// also uses it as the window's action bar, so an action bar custom view's parent is this class.
package androidx.appcompat.widget;

import android.content.Context;
import android.util.AttributeSet;

public class Toolbar extends android.widget.Toolbar {
    public Toolbar(Context context) {
        super(context);
    }

    public Toolbar(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public Toolbar(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }
}
