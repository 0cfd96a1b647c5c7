package com.rendalor.fitness.workout.utils;

public final class AppTextUtils {

    private AppTextUtils() {
    }

    /** True for null, "" and text of only white space. */
    public static boolean isTextNullOrEmpty(CharSequence text) {
        return text == null || text.toString().trim().isEmpty();
    }

    public static boolean isNotNullOrEmptyText(CharSequence text) {
        return !isTextNullOrEmpty(text);
    }
}
