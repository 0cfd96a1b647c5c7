/*
 * Declares an interface with no members, so implementing it requires no methods.
 */
package com.rendalor.fitness.workout.db;

public interface DBObject {

}
