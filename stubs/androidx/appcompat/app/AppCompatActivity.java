// Stand-in for androidx.appcompat (not served by any registry reachable here): AppCompatActivity.
// Its support action bar is the framework action bar of the window (a Material theme with an
// action bar) or the Toolbar given to setSupportActionBar, wrapped as androidx ActionBar.
package androidx.appcompat.app;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;

import androidx.appcompat.widget.Toolbar;
import androidx.fragment.app.FragmentActivity;

public class AppCompatActivity extends FragmentActivity {
    private ActionBar mSupportActionBar;

    /** Throws IllegalStateException when the theme already gives the window an action bar. */
    public void setSupportActionBar(Toolbar toolbar) {
        setActionBar(toolbar);
    }

    public ActionBar getSupportActionBar() {
        android.app.ActionBar actionBar = getActionBar();
        if (actionBar == null) return null;
        if (mSupportActionBar == null || mSupportActionBar.mActionBar != actionBar) {
            mSupportActionBar = new ActionBar(actionBar);
        }
        return mSupportActionBar;
    }

    /** The window decor's <Toolbar> (the action bar of Material themes) is created as androidx Toolbar. */
    @Override
    public View onCreateView(View parent, String name, Context context, AttributeSet attrs) {
        if ("Toolbar".equals(name)) return new Toolbar(context, attrs);
        return super.onCreateView(parent, name, context, attrs);
    }
}
