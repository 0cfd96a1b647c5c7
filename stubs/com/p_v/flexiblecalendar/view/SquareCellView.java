// Stand-in for FlexibleCalendar (com.p_v.flexiblecalendar, not served by any reachable registry): a square cell.
package com.p_v.flexiblecalendar.view;

import android.content.Context;
import android.util.AttributeSet;

/** A BaseCellView whose height equals its width. */
public class SquareCellView extends BaseCellView {
    public SquareCellView(Context context) {
        super(context);
    }

    public SquareCellView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public SquareCellView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        super.onMeasure(widthMeasureSpec, widthMeasureSpec);
    }
}
