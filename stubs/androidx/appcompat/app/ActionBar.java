// Stand-in for androidx.appcompat (not served by any registry reachable here): the support ActionBar,
// handing each call to the activity's framework ActionBar (window decor or Toolbar).
package androidx.appcompat.app;

import android.view.View;

public class ActionBar {
    public static final int DISPLAY_USE_LOGO = android.app.ActionBar.DISPLAY_USE_LOGO;
    public static final int DISPLAY_SHOW_HOME = android.app.ActionBar.DISPLAY_SHOW_HOME;
    public static final int DISPLAY_HOME_AS_UP = android.app.ActionBar.DISPLAY_HOME_AS_UP;
    public static final int DISPLAY_SHOW_TITLE = android.app.ActionBar.DISPLAY_SHOW_TITLE;
    public static final int DISPLAY_SHOW_CUSTOM = android.app.ActionBar.DISPLAY_SHOW_CUSTOM;

    /**
     * Unlike AppCompat, whose ActionBar is abstract and backed by its own decor or Toolbar
     * classes, each call here is forwarded unchanged to this platform action bar.
     */
    final android.app.ActionBar mActionBar;

    ActionBar(android.app.ActionBar actionBar) {
        mActionBar = actionBar;
    }

    public void setDisplayOptions(int options) {
        mActionBar.setDisplayOptions(options);
    }

    public int getDisplayOptions() {
        return mActionBar.getDisplayOptions();
    }

    public void setCustomView(int resId) {
        mActionBar.setCustomView(resId);
    }

    public void setCustomView(View view) {
        mActionBar.setCustomView(view);
    }

    public View getCustomView() {
        return mActionBar.getCustomView();
    }

    public void setDisplayShowHomeEnabled(boolean showHome) {
        mActionBar.setDisplayShowHomeEnabled(showHome);
    }

    public void setDisplayShowCustomEnabled(boolean showCustom) {
        mActionBar.setDisplayShowCustomEnabled(showCustom);
    }

    public void setDisplayShowTitleEnabled(boolean showTitle) {
        mActionBar.setDisplayShowTitleEnabled(showTitle);
    }

    public void setDisplayHomeAsUpEnabled(boolean showHomeAsUp) {
        mActionBar.setDisplayHomeAsUpEnabled(showHomeAsUp);
    }

    public void setTitle(CharSequence title) {
        mActionBar.setTitle(title);
    }

    public void setTitle(int resId) {
        mActionBar.setTitle(resId);
    }

    public void setElevation(float elevation) {
        mActionBar.setElevation(elevation);
    }

    public void hide() {
        mActionBar.hide();
    }

    public void show() {
        mActionBar.show();
    }

    public boolean isShowing() {
        return mActionBar.isShowing();
    }
}
