// Stand-in for androidx.appcompat (not served by any registry reachable here): ActionBarDrawerToggle.
// syncState() puts a three-line icon on the Toolbar's navigation button, which opens or closes the
// drawer at the start side.
package androidx.appcompat.app;

import android.app.Activity;
import android.content.res.TypedArray;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.ColorFilter;
import android.graphics.Paint;
import android.graphics.PixelFormat;
import android.graphics.Rect;
import android.graphics.drawable.Drawable;
import android.view.Gravity;
import android.view.View;

import androidx.appcompat.widget.Toolbar;
import androidx.drawerlayout.widget.DrawerLayout;

public class ActionBarDrawerToggle implements DrawerLayout.DrawerListener {
    private final Activity mActivity;
    private final DrawerLayout mDrawerLayout;
    private final Toolbar mToolbar;
    private final int mOpenDescription;
    private final int mCloseDescription;

    public ActionBarDrawerToggle(Activity activity, DrawerLayout drawerLayout, Toolbar toolbar,
                                 int openDrawerContentDescRes, int closeDrawerContentDescRes) {
        mActivity = activity;
        mDrawerLayout = drawerLayout;
        mToolbar = toolbar;
        mOpenDescription = openDrawerContentDescRes;
        mCloseDescription = closeDrawerContentDescRes;
        // Toggles on every tap and ignores any drawer lock mode, which AppCompat's toggle checks
        // before opening or closing.
        toolbar.setNavigationOnClickListener(v -> {
            if (mDrawerLayout.isDrawerOpen(Gravity.START)) {
                mDrawerLayout.closeDrawer(Gravity.START);
            } else {
                mDrawerLayout.openDrawer(Gravity.START);
            }
        });
    }

    public void syncState() {
        TypedArray a = mToolbar.getContext().obtainStyledAttributes(new int[]{android.R.attr.colorControlNormal});
        int color = a.getColor(0, Color.BLACK);
        a.recycle();
        // A fixed three-bar icon, where AppCompat sets its animated drawer-arrow drawable.
        mToolbar.setNavigationIcon(new MenuIcon(color, mActivity.getResources().getDisplayMetrics().density));
        setDescription(mDrawerLayout.isDrawerOpen(Gravity.START));
    }

    private void setDescription(boolean open) {
        mToolbar.setNavigationContentDescription(open ? mCloseDescription : mOpenDescription);
    }

    /**
     * Empty here, so the icon never changes while sliding; AppCompat's toggle turns its bars
     * toward an arrow with the slide offset.
     */
    @Override
    public void onDrawerSlide(View drawerView, float slideOffset) {
    }

    @Override
    public void onDrawerOpened(View drawerView) {
        setDescription(true);
    }

    @Override
    public void onDrawerClosed(View drawerView) {
        setDescription(false);
    }

    @Override
    public void onDrawerStateChanged(int newState) {
    }

    /** Three horizontal bars, 18dp wide, in a 24dp square. */
    private static final class MenuIcon extends Drawable {
        private final Paint mPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
        private final float mDensity;

        MenuIcon(int color, float density) {
            mPaint.setColor(color);
            mDensity = density;
        }

        @Override
        public void draw(Canvas canvas) {
            Rect b = getBounds();
            float left = b.left + 3 * mDensity, right = b.right - 3 * mDensity;
            for (int i = 0; i < 3; i++) {
                float top = b.top + (6 + 5 * i) * mDensity;
                canvas.drawRect(left, top, right, top + 2 * mDensity, mPaint);
            }
        }

        @Override
        public int getIntrinsicWidth() {
            return Math.round(24 * mDensity);
        }

        @Override
        public int getIntrinsicHeight() {
            return Math.round(24 * mDensity);
        }

        @Override
        public void setAlpha(int alpha) {
            mPaint.setAlpha(alpha);
        }

        @Override
        public void setColorFilter(ColorFilter colorFilter) {
            mPaint.setColorFilter(colorFilter);
        }

        @Override
        public int getOpacity() {
            return PixelFormat.TRANSLUCENT;
        }
    }
}
