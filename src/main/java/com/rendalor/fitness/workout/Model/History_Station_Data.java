package com.rendalor.fitness.workout.Model;

/** A history station row; the same fields (and JSON names) as Stations_Data. */
public class History_Station_Data extends Stations_Data {
}
