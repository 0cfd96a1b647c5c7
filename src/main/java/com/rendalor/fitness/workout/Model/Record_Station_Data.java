package com.rendalor.fitness.workout.Model;

/**
 * A recording row: the station name shown, and the file's base name (the recording's start time
 * in milliseconds) in the app's audio folder.
 */
public class Record_Station_Data {
    private int record_id;
    private String record_song_name;
    private String song_path;

    public int getRecord_id() {
        return record_id;
    }

    public void setRecord_id(int record_id) {
        this.record_id = record_id;
    }

    public String getRecord_song_name() {
        return record_song_name;
    }

    public void setRecord_song_name(String record_song_name) {
        this.record_song_name = record_song_name;
    }

    public String getSong_path() {
        return song_path;
    }

    public void setSong_path(String song_path) {
        this.song_path = song_path;
    }
}
