/*
 * Draws a row of page dots for a ViewPager: setViewPager registers this view as the pager's page
 * listener and takes its current item, onPageSelected and setCurrentItem update currentPage and
 * redraw, and both onMeasure and onDraw read the page count from the pager's adapter each time.
 * onDraw paints each dot's background and outline when visible, then fills the dot at currentPage.
 * With no pager or no adapter the count is 0, so nothing is drawn and the measured width holds
 * only padding and stroke.
 */
package com.rendalor.fitness.workout.UI;

import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.util.AttributeSet;
import android.view.View;

import androidx.viewpager.widget.ViewPager;

import com.rendalor.fitness.workout.R;

/**
 * Draws one circle per page of a ViewPager in a horizontal row and fills the current page's
 * circle. Colours, radius and stroke come from the CirclePageIndicator attributes when set.
 */
public class CirclePageIndicator extends View implements ViewPager.OnPageChangeListener {

    private final Paint paintPageFill = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final Paint paintStroke = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final Paint paintFill = new Paint(Paint.ANTI_ALIAS_FLAG);
    private float radius;
    private boolean centered;
    private ViewPager viewPager;
    private int currentPage;

    public CirclePageIndicator(Context context) {
        this(context, null);
    }

    public CirclePageIndicator(Context context, AttributeSet attrs) {
        this(context, attrs, R.attr.vpiCirclePageIndicatorStyle);
    }

    /**
     * Attributes fall back to centred, a 3dp radius, a transparent page fill, a 1dp light-grey
     * stroke and a white fill; the TypedArray is recycled in finally even if reading throws.
     */
    public CirclePageIndicator(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        float density = getResources().getDisplayMetrics().density;
        TypedArray a = context.obtainStyledAttributes(attrs, R.styleable.CirclePageIndicator, defStyle, 0);
        try {
            centered = a.getBoolean(R.styleable.CirclePageIndicator_centered, true);
            radius = a.getDimension(R.styleable.CirclePageIndicator_cpi_radius, 3 * density);
            paintPageFill.setStyle(Paint.Style.FILL);
            paintPageFill.setColor(a.getColor(R.styleable.CirclePageIndicator_pageColor, Color.TRANSPARENT));
            paintStroke.setStyle(Paint.Style.STROKE);
            paintStroke.setColor(a.getColor(R.styleable.CirclePageIndicator_strokeColor, Color.LTGRAY));
            paintStroke.setStrokeWidth(a.getDimension(R.styleable.CirclePageIndicator_strokeWidth, density));
            paintFill.setStyle(Paint.Style.FILL);
            paintFill.setColor(a.getColor(R.styleable.CirclePageIndicator_fillColor, Color.WHITE));
        } finally {
            a.recycle();
        }
    }

    public void setViewPager(ViewPager view) {
        viewPager = view;
        // setOnPageChangeListener holds a single listener, so this replaces any set earlier
        // through the same method.
        viewPager.setOnPageChangeListener(this);
        currentPage = viewPager.getCurrentItem();
        invalidate();
    }

    public void setCurrentItem(int item) {
        if (viewPager != null) {
            viewPager.setCurrentItem(item);
        }
        currentPage = item;
        invalidate();
    }

    private int pageCount() {
        return viewPager == null || viewPager.getAdapter() == null ? 0 : viewPager.getAdapter().getCount();
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        int count = pageCount();
        if (count == 0) return;
        // Centres are three radii apart, leaving one radius of gap between circles.
        float spacing = radius * 3;
        float strokeHalf = paintStroke.getStrokeWidth() / 2f;
        float left = getPaddingLeft() + radius + strokeHalf;
        if (centered) {
            // Row width runs from the first to the last centre plus a radius and half a stroke at
            // each end; with 4 pages, radius 3 and stroke 1 it is 27 + 7 = 34, so in 100px of
            // content width the first centre lands at left padding + 33 + 3.5.
            float rowWidth = (count - 1) * spacing + 2 * (radius + strokeHalf);
            left = getPaddingLeft() + (getWidth() - getPaddingLeft() - getPaddingRight() - rowWidth) / 2f + radius + strokeHalf;
        }
        float cy = getPaddingTop() + (getHeight() - getPaddingTop() - getPaddingBottom()) / 2f;
        for (int i = 0; i < count; i++) {
            float cx = left + i * spacing;
            // Skipped when the page fill is transparent, as it is by default.
            if (paintPageFill.getAlpha() > 0) {
                canvas.drawCircle(cx, cy, radius, paintPageFill);
            }
            if (paintStroke.getStrokeWidth() > 0) {
                canvas.drawCircle(cx, cy, radius, paintStroke);
            }
        }
        // Drawn after the loop so the current page's fill sits over its outline.
        canvas.drawCircle(left + currentPage * spacing, cy, radius, paintFill);
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        float strokeWidth = paintStroke.getStrokeWidth();
        int count = pageCount();
        // Equals onDraw's row width, 3 radii per gap plus one diameter, with a whole stroke on
        // each side; 4 pages, radius 3, stroke 1 give 24 + 9 + 2 = 35 plus padding, rounded up.
        int wantWidth = (int) Math.ceil(getPaddingLeft() + getPaddingRight() + count * 2 * radius
                + Math.max(0, count - 1) * radius + 2 * strokeWidth);
        int wantHeight = (int) Math.ceil(getPaddingTop() + getPaddingBottom() + 2 * radius + 2 * strokeWidth);
        // resolveSize caps the wanted size at an AT_MOST limit and yields to an EXACTLY size.
        setMeasuredDimension(resolveSize(wantWidth, widthMeasureSpec), resolveSize(wantHeight, heightMeasureSpec));
    }

    /**
     * Scroll progress is ignored; the fill jumps only when a page is selected.
     */
    @Override
    public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {
    }

    @Override
    public void onPageSelected(int position) {
        currentPage = position;
        invalidate();
    }

    @Override
    public void onPageScrollStateChanged(int state) {
    }
}
