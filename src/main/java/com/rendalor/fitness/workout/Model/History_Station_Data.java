package com.rendalor.fitness.workout.Model;

/** A history station row; same fields (and JSON names) as Stations_Data. */
public class History_Station_Data {
    private int st_id;
    private String st_name;
    private String st_logo;
    private String st_station_url;
    private int st_br;
    private int st_lc;

    public int getSt_id() {
        return st_id;
    }

    public void setSt_id(int st_id) {
        this.st_id = st_id;
    }

    public String getSt_name() {
        return st_name;
    }

    public void setSt_name(String st_name) {
        this.st_name = st_name;
    }

    public String getSt_logo() {
        return st_logo;
    }

    public void setSt_logo(String st_logo) {
        this.st_logo = st_logo;
    }

    public String getSt_station_url() {
        return st_station_url;
    }

    public void setSt_station_url(String st_station_url) {
        this.st_station_url = st_station_url;
    }

    public int getSt_br() {
        return st_br;
    }

    public void setSt_br(int st_br) {
        this.st_br = st_br;
    }

    public int getSt_lc() {
        return st_lc;
    }

    public void setSt_lc(int st_lc) {
        this.st_lc = st_lc;
    }
}
