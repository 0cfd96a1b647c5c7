/*
 * Holds one calendar event as a Realm object. The time is kept twice: as a Date, and as separate
 * year, month, day, hour and minute ints. The class has only fields with getters and setters, and
 * Realm persists each field. Because id is the primary key, each stored event needs its own id
 * value.
 */
package com.rendalor.fitness.workout.Model;

import java.util.Date;

import io.realm.RealmObject;
import io.realm.annotations.PrimaryKey;

/**
 * A calendar event stored in Realm. Field names are queried by name ("id", "year", "month",
 * "day", "date", "isSync"). month is 0-based as in Calendar; daysOfWeek holds seven '0'/'1'
 * characters, Sunday first.
 */
public class Event extends RealmObject {

    /**
     * The primary key. A new object starts with 0 here, so callers set a distinct value before
     * storing it.
     */
    @PrimaryKey
    private int id;
    private String title;
    private String description;
    /**
     * date and the separate int fields are set independently, and nothing here keeps them in step,
     * so a writer must update both.
     */
    private Date date;
    private int year;
    /**
     * Being 0-based, a March event stores 2 here; add 1 before showing it as a month number.
     */
    private int month;
    private int day;
    private int hour;
    private int minute;
    private String repeat;
    /**
     * Example: "0100010" marks Monday (index 1) and Friday (index 5), reading index 0 as Sunday.
     */
    private String daysOfWeek;
    private String displaydate;
    private String displaymonth;
    private String document_id;
    private String user_id;
    /**
     * false for a new object. The getter is isSync() and the setter is setSync(), without the
     * "is".
     */
    private boolean isSync;

    /**
     * Realm needs a public no-argument constructor so it can create managed instances.
     */
    public Event() {
    }

    public int getId() {
        return id;
    }

    public void setId(int id) {
        this.id = id;
    }

    public String getTitle() {
        return title;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public String getDescription() {
        return description;
    }

    public void setDescription(String description) {
        this.description = description;
    }

    public Date getDate() {
        return date;
    }

    public void setDate(Date date) {
        this.date = date;
    }

    public int getYear() {
        return year;
    }

    public void setYear(int year) {
        this.year = year;
    }

    public int getMonth() {
        return month;
    }

    public void setMonth(int month) {
        this.month = month;
    }

    public int getDay() {
        return day;
    }

    public void setDay(int day) {
        this.day = day;
    }

    public int getHour() {
        return hour;
    }

    public void setHour(int hour) {
        this.hour = hour;
    }

    public int getMinute() {
        return minute;
    }

    public void setMinute(int minute) {
        this.minute = minute;
    }

    public String getRepeat() {
        return repeat;
    }

    public void setRepeat(String repeat) {
        this.repeat = repeat;
    }

    public String getDaysOfWeek() {
        return daysOfWeek;
    }

    public void setDaysOfWeek(String daysOfWeek) {
        this.daysOfWeek = daysOfWeek;
    }

    public String getDisplaydate() {
        return displaydate;
    }

    public void setDisplaydate(String displaydate) {
        this.displaydate = displaydate;
    }

    public String getDisplaymonth() {
        return displaymonth;
    }

    public void setDisplaymonth(String displaymonth) {
        this.displaymonth = displaymonth;
    }

    public String getDocument_id() {
        return document_id;
    }

    public void setDocument_id(String document_id) {
        this.document_id = document_id;
    }

    public String getUser_id() {
        return user_id;
    }

    public void setUser_id(String user_id) {
        this.user_id = user_id;
    }

    public boolean isSync() {
        return isSync;
    }

    public void setSync(boolean sync) {
        isSync = sync;
    }
}
