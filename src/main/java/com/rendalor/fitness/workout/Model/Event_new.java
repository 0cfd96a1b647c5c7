/*
 * Carries a calendar event as read from a Firestore document, with the numeric date parts kept as
 * strings. The fields are private, there are no setters, and the only constructor takes no
 * arguments. So an instance can be filled only by a mapper that writes fields directly; code
 * elsewhere reads it through the getters.
 */
package com.rendalor.fitness.workout.Model;

import java.util.Date;

/**
 * A calendar event as stored in Firestore: numbers are written as strings. Field names are the
 * document's field names (ConstantData.ID, TITLE, ... USER_ID, IS_SYNC).
 */
public class Event_new {

    private String id;
    private String title;
    private String description;
    private Date date;
    /**
     * These five are strings here but ints in Event, so copying from one to the other needs
     * parsing. A field the document lacks stays null.
     */
    private String year;
    private String month;
    private String day;
    private String hour;
    private String minute;
    private String repeat;
    private String daysOfWeek;
    private String displaydate;
    private String displaymonth;
    private String document_id;
    /**
     * Exposed through getUser_id, a name that differs from this field's name.
     */
    private String userid;
    /**
     * A primitive, so it stays false when nothing sets it.
     */
    private boolean isSync;

    /**
     * Lets a mapper create an empty instance before it sets the fields.
     */
    public Event_new() {
    }

    public String getId() {
        return id;
    }

    public String getTitle() {
        return title;
    }

    public String getDescription() {
        return description;
    }

    public Date getDate() {
        return date;
    }

    public String getYear() {
        return year;
    }

    public String getMonth() {
        return month;
    }

    public String getDay() {
        return day;
    }

    public String getHour() {
        return hour;
    }

    public String getMinute() {
        return minute;
    }

    public String getRepeat() {
        return repeat;
    }

    public String getDaysOfWeek() {
        return daysOfWeek;
    }

    public String getDisplaydate() {
        return displaydate;
    }

    public String getDisplaymonth() {
        return displaymonth;
    }

    public String getDocument_id() {
        return document_id;
    }

    public String getUser_id() {
        return userid;
    }

    public boolean isSync() {
        return isSync;
    }
}
