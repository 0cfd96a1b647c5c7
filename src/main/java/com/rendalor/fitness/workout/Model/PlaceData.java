package com.rendalor.fitness.workout.Model;

import com.google.android.gms.maps.model.LatLng;

/**
 * A place from the Places search or details answer. distance is in kilometres, as text.
 */
public class PlaceData {
    public String id;
    public String name;
    public String reference;
    public String icon;
    public String types;
    public String vicinity;
    public String address;
    public String phoneNo;
    public String internationalPhoneNo;
    public String url;
    public String website;
    public String rating;
    public String distance;
    /** Starts empty so the opening hours text is only what the details answer adds. */
    public String openingHours = "";
    public LatLng latLng;
}
