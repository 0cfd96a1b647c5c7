// Stand-in for FlexibleCalendar (com.p_v.flexiblecalendar, not served by any reachable registry): a day's event.
package com.p_v.flexiblecalendar.entity;

public interface Event {
    /** Colour (a colour resource id or value, as the cell that draws it decides). */
    int getColor();
}
