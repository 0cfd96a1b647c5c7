package com.rendalor.fitness.workout.NearBy;

/**
 * A place saved for the proximity reminder; the list is stored as JSON under pref "Alarm_Data".
 * is_alarm is set once the "near by" alert for the place has fired, until the device leaves it.
 */
public class PlaceAlarmData {
    private String title;
    private double latitude;
    private double longitude;
    private boolean is_alarm;

    public String getTitle() {
        return title;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public double getLatitude() {
        return latitude;
    }

    public void setLatitude(double latitude) {
        this.latitude = latitude;
    }

    public double getLongitude() {
        return longitude;
    }

    public void setLongitude(double longitude) {
        this.longitude = longitude;
    }

    public boolean isAlarmFired() {
        return is_alarm;
    }

    public void setAlarmFired(boolean is_alarm) {
        this.is_alarm = is_alarm;
    }
}
