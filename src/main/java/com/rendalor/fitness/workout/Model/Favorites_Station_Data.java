package com.rendalor.fitness.workout.Model;

/** A favourite station row; the same fields (and JSON names) as Stations_Data. */
public class Favorites_Station_Data extends Stations_Data {
}
