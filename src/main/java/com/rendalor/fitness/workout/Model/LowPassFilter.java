package com.rendalor.fitness.workout.Model;

/**
 * Smooths sensor readings: each call moves the previous output a fraction ALPHA of the way toward
 * the new input.
 */
public final class LowPassFilter {

    /** 0 keeps the old value, 1 takes the new one; smaller is smoother and slower. */
    private static final float ALPHA = 0.25f;

    private LowPassFilter() {
    }

    /**
     * Filters input into output and returns output. With no previous output (null) the input is
     * returned as it is.
     */
    public static float[] filter(float[] input, float[] output) {
        if (output == null) return input;
        for (int i = 0; i < input.length && i < output.length; i++) {
            output[i] = output[i] + ALPHA * (input[i] - output[i]);
        }
        return output;
    }
}
