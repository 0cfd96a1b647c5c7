// Stand-in for FlexibleCalendar (com.p_v.flexiblecalendar, not served by any reachable registry): a day cell.
package com.p_v.flexiblecalendar.view;

import android.content.Context;
import android.util.AttributeSet;
import android.view.Gravity;
import android.widget.TextView;

import com.p_v.flexiblecalendar.entity.Event;

import java.util.List;

/**
 * A calendar cell. Its cell type is one of the constants below; the calendar passes the same
 * value to CalendarView.getCellView. Selected cells are also in the framework's selected state.
 */
public class BaseCellView extends TextView {
    public static final int TODAY = 0;
    public static final int SELECTED_TODAY = 1;
    public static final int REGULAR = 2;
    public static final int OUTSIDE_MONTH = 3;
    public static final int SELECTED = 4;

    private int cellType = REGULAR;

    public BaseCellView(Context context) {
        this(context, null);
    }

    public BaseCellView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public BaseCellView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        if (attrs == null || attrs.getAttributeValue("http://schemas.android.com/apk/res/android", "gravity") == null) {
            setGravity(Gravity.CENTER);
        }
    }

    public int getCellType() {
        return cellType;
    }

    public void setCellType(int cellType) {
        this.cellType = cellType;
        setSelected(cellType == SELECTED || cellType == SELECTED_TODAY);
    }

    /** The day's events from the EventDataProvider; subclasses draw them. */
    public void setEvents(List<? extends Event> events) {
    }
}
