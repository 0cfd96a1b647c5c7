// Stand-in for FlexibleCalendar (com.p_v.flexiblecalendar, not served by any reachable registry): a month grid view.
package com.p_v.flexiblecalendar;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import com.p_v.flexiblecalendar.entity.Event;
import com.p_v.flexiblecalendar.entity.SelectedDateItem;
import com.p_v.flexiblecalendar.view.BaseCellView;

import java.text.DateFormatSymbols;
import java.util.Calendar;
import java.util.Collections;
import java.util.List;

/**
 * Shows one month: a row of weekday names, then one row per week starting on the chosen first
 * day of the week. Cells come from the CalendarView provider (the grid is built once it is set);
 * each day cell gets its number, its cell type (BaseCellView constants) and the provider's
 * events for that day. Months are 0-based, as in java.util.Calendar. Tapping a day selects it.
 */
public class FlexibleCalendarView extends LinearLayout {
    /** Directions passed to OnMonthChangeListener. */
    public static final int LEFT = 0;
    public static final int RIGHT = 1;

    public interface CalendarView {
        BaseCellView getCellView(int position, View convertView, ViewGroup parent, int cellType);

        BaseCellView getWeekdayCellView(int position, View convertView, ViewGroup parent);

        /** dayOfWeek is a Calendar.DAY_OF_WEEK value; null keeps the default short name. */
        String getDayOfWeekDisplayValue(int dayOfWeek, String defaultValue);
    }

    public interface EventDataProvider {
        List<? extends Event> getEventsForTheDay(int year, int month, int day);
    }

    public interface OnMonthChangeListener {
        void onMonthChange(int year, int month, int direction);
    }

    private int year, month;
    private SelectedDateItem selected;
    private int startDayOfWeek = Calendar.SUNDAY;
    private boolean showDatesOutsideMonth = true;
    private CalendarView calendarView;
    private EventDataProvider eventDataProvider;
    private OnMonthChangeListener onMonthChangeListener;
    private BaseCellView[] weekdayCells = new BaseCellView[7];
    private BaseCellView[] dayCells = new BaseCellView[42];

    public FlexibleCalendarView(Context context) {
        this(context, null);
    }

    public FlexibleCalendarView(Context context, AttributeSet attrs) {
        super(context, attrs);
        setOrientation(VERTICAL);
        Calendar today = Calendar.getInstance();
        year = today.get(Calendar.YEAR);
        month = today.get(Calendar.MONTH);
        selected = new SelectedDateItem(year, month, today.get(Calendar.DAY_OF_MONTH));
    }

    public void setStartDayOfTheWeek(int dayOfWeek) {
        startDayOfWeek = dayOfWeek;
        build();
    }

    public void setShowDatesOutsideMonth(boolean show) {
        showDatesOutsideMonth = show;
        build();
    }

    public void setCalendarView(CalendarView calendarView) {
        this.calendarView = calendarView;
        weekdayCells = new BaseCellView[7];
        dayCells = new BaseCellView[42];
        build();
    }

    public void setEventDataProvider(EventDataProvider provider) {
        eventDataProvider = provider;
        build();
    }

    public void setOnMonthChangeListener(OnMonthChangeListener listener) {
        onMonthChangeListener = listener;
    }

    public SelectedDateItem getSelectedDateItem() {
        return selected;
    }

    public void moveToNextMonth() {
        moveMonth(1, RIGHT);
    }

    public void moveToPreviousMonth() {
        moveMonth(-1, LEFT);
    }

    private void moveMonth(int by, int direction) {
        Calendar c = Calendar.getInstance();
        c.clear();
        c.set(year, month, 1);
        c.add(Calendar.MONTH, by);
        year = c.get(Calendar.YEAR);
        month = c.get(Calendar.MONTH);
        build();
        if (onMonthChangeListener != null) onMonthChangeListener.onMonthChange(year, month, direction);
    }

    /**
     * Each call removes and re-adds every row, laying out one month as nested LinearLayouts. The
     * library's calendar instead pages months in a swipeable pager of grids. In this stub there is
     * no swipe, so the month changes only through moveToNextMonth, moveToPreviousMonth or a tap on
     * a shown day of another month.
     */
    private void build() {
        if (calendarView == null) return;
        removeAllViews();
        String[] names = new DateFormatSymbols().getShortWeekdays();
        LinearLayout header = newRow();
        for (int i = 0; i < 7; i++) {
            int dayOfWeek = (startDayOfWeek - 1 + i) % 7 + 1;
            BaseCellView cell = calendarView.getWeekdayCellView(i, weekdayCells[i], header);
            String value = calendarView.getDayOfWeekDisplayValue(dayOfWeek, names[dayOfWeek]);
            cell.setText(value != null ? value : names[dayOfWeek]);
            weekdayCells[i] = cell;
            addCell(header, cell);
        }

        Calendar day = Calendar.getInstance();
        day.clear();
        day.set(year, month, 1);
        int leading = (day.get(Calendar.DAY_OF_WEEK) - startDayOfWeek + 7) % 7;
        int weeks = (leading + day.getActualMaximum(Calendar.DAY_OF_MONTH) + 6) / 7;
        day.add(Calendar.DATE, -leading);
        Calendar today = Calendar.getInstance();
        for (int w = 0; w < weeks; w++) {
            LinearLayout row = newRow();
            for (int i = 0; i < 7; i++, day.add(Calendar.DATE, 1)) {
                int position = w * 7 + i;
                int y = day.get(Calendar.YEAR), m = day.get(Calendar.MONTH), d = day.get(Calendar.DAY_OF_MONTH);
                boolean inMonth = m == month;
                boolean isToday = y == today.get(Calendar.YEAR) && m == today.get(Calendar.MONTH)
                        && d == today.get(Calendar.DAY_OF_MONTH);
                boolean isSelected = y == selected.getYear() && m == selected.getMonth() && d == selected.getDay();
                int type = !inMonth ? BaseCellView.OUTSIDE_MONTH
                        : isToday ? (isSelected ? BaseCellView.SELECTED_TODAY : BaseCellView.TODAY)
                        : isSelected ? BaseCellView.SELECTED : BaseCellView.REGULAR;
                BaseCellView cell = calendarView.getCellView(position, dayCells[position], row, type);
                dayCells[position] = cell;
                boolean shown = inMonth || showDatesOutsideMonth;
                cell.setCellType(type);
                cell.setText(shown ? String.valueOf(d) : "");
                cell.setVisibility(shown ? VISIBLE : INVISIBLE);
                List<? extends Event> events = shown && eventDataProvider != null
                        ? eventDataProvider.getEventsForTheDay(y, m, d) : null;
                cell.setEvents(events != null ? events : Collections.<Event>emptyList());
                cell.setOnClickListener(shown ? v -> selectDate(y, m, d) : null);
                cell.setClickable(shown);
                addCell(row, cell);
            }
        }
    }

    private void selectDate(int y, int m, int d) {
        selected = new SelectedDateItem(y, m, d);
        if (y == year && m == month) {
            build();
        } else {
            moveMonth((y - year) * 12 + m - month, y * 12 + m > year * 12 + month ? RIGHT : LEFT);
        }
    }

    private LinearLayout newRow() {
        LinearLayout row = new LinearLayout(getContext());
        row.setOrientation(HORIZONTAL);
        addView(row, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT));
        return row;
    }

    private static void addCell(LinearLayout row, BaseCellView cell) {
        if (cell.getParent() != null) ((ViewGroup) cell.getParent()).removeView(cell);
        row.addView(cell, new LayoutParams(0, LayoutParams.WRAP_CONTENT, 1f));
    }
}
