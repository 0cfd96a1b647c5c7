// Stand-in for com.google.android.material (not served by any registry reachable here):
// NavigationView, a drawer panel that shows the layout of app:headerLayout above the items of the
// menu of app:menu (read by attribute name). Each visible item is a row with its icon and title
// (the row carries the item's id, so a host can tap it by id); a submenu shows its title and then its items. Tapping a row calls the
// OnNavigationItemSelectedListener; when that returns true a checkable item becomes checked. The
// rows follow later changes to the menu (titles, visibility, checked state).
package com.google.android.material.navigation;

import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.Color;
import android.graphics.drawable.Drawable;
import android.os.Parcelable;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.Menu;
import android.view.MenuInflater;
import android.view.MenuItem;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import com.android.internal.view.menu.MenuBuilder;
import com.android.internal.view.menu.MenuItemImpl;
import com.android.internal.view.menu.MenuPresenter;
import com.android.internal.view.menu.MenuView;
import com.android.internal.view.menu.SubMenuBuilder;

import java.util.ArrayList;

/**
 * A plain FrameLayout here; the material NavigationView extends ScrimInsetsFrameLayout, pads for
 * the system bar insets and draws a scrim under them.
 */
public class NavigationView extends FrameLayout {
    public interface OnNavigationItemSelectedListener {
        boolean onNavigationItemSelected(MenuItem item);
    }

    private final ArrayList<View> mHeaders = new ArrayList<>();
    private final LinearLayout mRows;
    private final MenuBuilder mMenu;
    private final float mDensity;
    /** Held here: a MenuBuilder keeps its presenters only weakly. */
    private final MenuPresenter mPresenter = new RowsPresenter();
    private OnNavigationItemSelectedListener mListener;

    public NavigationView(Context context) {
        this(context, null);
    }

    public NavigationView(Context context, AttributeSet attrs) {
        super(context, attrs);
        mDensity = getResources().getDisplayMetrics().density;
        if (getBackground() == null) {
            TypedArray a = context.obtainStyledAttributes(new int[]{android.R.attr.colorBackground});
            setBackgroundColor(a.getColor(0, Color.WHITE));
            a.recycle();
        }
        setClickable(true);
        LinearLayout content = new LinearLayout(context);
        content.setOrientation(LinearLayout.VERTICAL);
        ScrollView scroll = new ScrollView(context);
        scroll.addView(content, new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT));
        addView(scroll, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT));
        mRows = new LinearLayout(context);
        mRows.setOrientation(LinearLayout.VERTICAL);
        mMenu = new MenuBuilder(context);

        int headerLayout = 0, menuRes = 0;
        for (int i = 0; attrs != null && i < attrs.getAttributeCount(); i++) {
            if ("headerLayout".equals(attrs.getAttributeName(i))) headerLayout = attrs.getAttributeResourceValue(i, 0);
            if ("menu".equals(attrs.getAttributeName(i))) menuRes = attrs.getAttributeResourceValue(i, 0);
        }
        if (headerLayout != 0) {
            View header = LayoutInflater.from(context).inflate(headerLayout, content, false);
            mHeaders.add(header);
            content.addView(header);
        }
        content.addView(mRows, new LinearLayout.LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT));
        if (menuRes != 0) new MenuInflater(context).inflate(menuRes, mMenu);

        mMenu.addMenuPresenter(mPresenter);
        for (int i = 0; i < mMenu.size(); i++) {
            if (mMenu.getItem(i).hasSubMenu()) ((MenuBuilder) mMenu.getItem(i).getSubMenu()).addMenuPresenter(mPresenter);
        }
        showRows();
    }

    /** wrap_content takes the full drawer width, at most 280dp, like the real one. */
    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        int maxWidth = Math.round(280 * mDensity);
        int mode = MeasureSpec.getMode(widthMeasureSpec);
        if (mode == MeasureSpec.AT_MOST) {
            widthMeasureSpec = MeasureSpec.makeMeasureSpec(Math.min(MeasureSpec.getSize(widthMeasureSpec), maxWidth), MeasureSpec.EXACTLY);
        } else if (mode == MeasureSpec.UNSPECIFIED) {
            widthMeasureSpec = MeasureSpec.makeMeasureSpec(maxWidth, MeasureSpec.EXACTLY);
        }
        super.onMeasure(widthMeasureSpec, heightMeasureSpec);
    }

    public View getHeaderView(int index) {
        return mHeaders.get(index);
    }

    public Menu getMenu() {
        return mMenu;
    }

    public void setNavigationItemSelectedListener(OnNavigationItemSelectedListener listener) {
        mListener = listener;
    }

    private void showRows() {
        mRows.removeAllViews();
        for (int i = 0; i < mMenu.size(); i++) {
            MenuItem item = mMenu.getItem(i);
            if (!item.isVisible()) continue;
            if (item.hasSubMenu()) {
                TextView title = row(item.getTitle(), null);
                title.setTextSize(TypedValue.COMPLEX_UNIT_SP, 14);
                title.setAlpha(0.6f);
                mRows.addView(title);
                Menu sub = item.getSubMenu();
                for (int j = 0; j < sub.size(); j++) {
                    if (sub.getItem(j).isVisible()) mRows.addView(itemRow(sub.getItem(j)));
                }
            } else {
                mRows.addView(itemRow(item));
            }
        }
    }

    private TextView itemRow(MenuItem item) {
        // Icons are drawn untinted here, unlike the material NavigationView, which tints them with
        // its item icon colour list by default.
        Drawable icon = item.getIcon();
        if (icon != null) {
            int size = Math.round(24 * mDensity);
            icon.setBounds(0, 0, size, size);
        }
        TextView row = row(item.getTitle(), icon);
        row.setId(item.getItemId());
        row.setEnabled(item.isEnabled());
        // A checked row gets a fixed translucent black background here, rather than the themed
        // item background and checked text colour the material view uses.
        if (item.isChecked()) row.setBackgroundColor(0x1F000000);
        row.setOnClickListener(v -> {
            boolean handled = mListener != null && mListener.onNavigationItemSelected(item);
            if (handled && item.isCheckable()) item.setChecked(true);
        });
        return row;
    }

    private TextView row(CharSequence text, Drawable icon) {
        TextView row = new TextView(getContext());
        int padding = Math.round(16 * mDensity);
        row.setPadding(padding, 0, padding, 0);
        row.setMinHeight(Math.round(48 * mDensity));
        row.setGravity(Gravity.CENTER_VERTICAL);
        row.setTextSize(TypedValue.COMPLEX_UNIT_SP, 16);
        row.setText(text);
        row.setCompoundDrawablesRelative(icon, null, null, null);
        row.setCompoundDrawablePadding(Math.round(32 * mDensity));
        return row;
    }

    /** Rebuilds the rows whenever the menu or one of its submenus changes. */
    private final class RowsPresenter implements MenuPresenter {
        @Override
        public void updateMenuView(boolean cleared) {
            showRows();
        }

        @Override
        public void initForMenu(Context context, MenuBuilder menu) {
        }

        @Override
        public MenuView getMenuView(ViewGroup root) {
            return null;
        }

        @Override
        public void setCallback(Callback cb) {
        }

        @Override
        public boolean onSubMenuSelected(SubMenuBuilder subMenu) {
            return false;
        }

        @Override
        public void onCloseMenu(MenuBuilder menu, boolean allMenusAreClosing) {
        }

        @Override
        public boolean flagActionItems() {
            return false;
        }

        @Override
        public boolean expandItemActionView(MenuBuilder menu, MenuItemImpl item) {
            return false;
        }

        @Override
        public boolean collapseItemActionView(MenuBuilder menu, MenuItemImpl item) {
            return false;
        }

        @Override
        public int getId() {
            return 0;
        }

        @Override
        public Parcelable onSaveInstanceState() {
            return null;
        }

        @Override
        public void onRestoreInstanceState(Parcelable state) {
        }
    }
}
