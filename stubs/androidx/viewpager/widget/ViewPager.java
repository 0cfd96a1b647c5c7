// Stand-in for androidx.viewpager (not served by any registry reachable here): shows one page of
// its adapter at a time, full size (only that page is instantiated); a horizontal swipe or setCurrentItem moves to another page.
package androidx.viewpager.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewConfiguration;
import android.view.ViewGroup;

/**
 * Unlike the library's ViewPager, which also keeps the neighbouring pages instantiated and
 * animates the move between pages, this stub holds only the current page and jumps to a new one
 * without animation. It reports onPageScrolled once per change, with a zero offset, after layout.
 * It never calls onPageScrollStateChanged, and it turns a swipe into a page change only when the
 * finger lifts beyond the touch slop.
 */
public class ViewPager extends ViewGroup {

    private PagerAdapter adapter;
    private int current;
    private Object currentKey;
    private OnPageChangeListener listener;
    private boolean scrollPending;
    private float downX;
    private final int touchSlop;

    public ViewPager(Context context) {
        this(context, null);
    }

    public ViewPager(Context context, AttributeSet attrs) {
        super(context, attrs);
        touchSlop = ViewConfiguration.get(context).getScaledTouchSlop();
    }

    public void setAdapter(PagerAdapter adapter) {
        if (this.adapter != null && currentKey != null) this.adapter.destroyItem(this, current, currentKey);
        currentKey = null;
        this.adapter = adapter;
        current = 0;
        if (adapter != null && adapter.getCount() > 0) currentKey = adapter.instantiateItem(this, 0);
        scrollPending = true;
        requestLayout();
    }

    public PagerAdapter getAdapter() {
        return adapter;
    }

    public int getCurrentItem() {
        return current;
    }

    public void setCurrentItem(int item) {
        if (adapter == null || adapter.getCount() == 0) return;
        item = Math.max(0, Math.min(item, adapter.getCount() - 1));
        if (item == current && currentKey != null) return;
        if (currentKey != null) adapter.destroyItem(this, current, currentKey);
        current = item;
        currentKey = adapter.instantiateItem(this, item);
        scrollPending = true;
        requestLayout();
        if (listener != null) listener.onPageSelected(item);
    }

    /** @deprecated as in the library; sets the one listener. */
    @Deprecated
    public void setOnPageChangeListener(OnPageChangeListener listener) {
        this.listener = listener;
    }

    @Override
    protected void onMeasure(int widthSpec, int heightSpec) {
        setMeasuredDimension(getDefaultSize(0, widthSpec), getDefaultSize(0, heightSpec));
        int w = MeasureSpec.makeMeasureSpec(getMeasuredWidth() - getPaddingLeft() - getPaddingRight(), MeasureSpec.EXACTLY);
        int h = MeasureSpec.makeMeasureSpec(getMeasuredHeight() - getPaddingTop() - getPaddingBottom(), MeasureSpec.EXACTLY);
        for (int i = 0; i < getChildCount(); i++) getChildAt(i).measure(w, h);
    }

    @Override
    protected void onLayout(boolean changed, int l, int t, int r, int b) {
        for (int i = 0; i < getChildCount(); i++) {
            View child = getChildAt(i);
            // A view that is not the current page's is kept off to the right.
            int x = getPaddingLeft() + (currentKey != null && adapter.isViewFromObject(child, currentKey) ? 0 : r - l);
            child.layout(x, getPaddingTop(), x + child.getMeasuredWidth(), getPaddingTop() + child.getMeasuredHeight());
        }
        if (scrollPending && currentKey != null && listener != null) {
            scrollPending = false;
            listener.onPageScrolled(current, 0f, 0);
        }
    }

    @Override
    public boolean onInterceptTouchEvent(MotionEvent ev) {
        if (ev.getActionMasked() == MotionEvent.ACTION_DOWN) downX = ev.getX();
        return ev.getActionMasked() == MotionEvent.ACTION_MOVE && Math.abs(ev.getX() - downX) > touchSlop;
    }

    @Override
    public boolean onTouchEvent(MotionEvent ev) {
        if (ev.getActionMasked() == MotionEvent.ACTION_UP) {
            float dx = ev.getX() - downX;
            if (Math.abs(dx) > touchSlop) setCurrentItem(current + (dx < 0 ? 1 : -1));
        } else if (ev.getActionMasked() == MotionEvent.ACTION_DOWN) {
            downX = ev.getX();
        }
        return true;
    }

    /** Told when the shown page changes. */
    public interface OnPageChangeListener {
        void onPageScrolled(int position, float positionOffset, int positionOffsetPixels);

        void onPageSelected(int position);

        void onPageScrollStateChanged(int state);
    }
}
