// Stand-in for FlexibleCalendar (com.p_v.flexiblecalendar, not served by any reachable registry): a picked date.
package com.p_v.flexiblecalendar.entity;

/** Month is 0-based, as in java.util.Calendar. */
public class SelectedDateItem {
    private final int year, month, day;

    public SelectedDateItem(int year, int month, int day) {
        this.year = year;
        this.month = month;
        this.day = day;
    }

    public int getYear() {
        return year;
    }

    public int getMonth() {
        return month;
    }

    public int getDay() {
        return day;
    }
}
