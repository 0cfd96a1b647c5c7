// Stand-in for Firebase Crashlytics (not served by any registry reachable here): logs and recorded
// exceptions are kept in the process, and getLogs()/getRecordedExceptions() let a test read them.
package com.google.firebase.crashlytics;

import java.util.ArrayList;
import java.util.List;

public class FirebaseCrashlytics {
    private static final FirebaseCrashlytics INSTANCE = new FirebaseCrashlytics();
    private static final List<String> logs = new ArrayList<>();
    private static final List<Throwable> exceptions = new ArrayList<>();

    public static FirebaseCrashlytics getInstance() { return INSTANCE; }

    public void log(String message) {
        synchronized (logs) { logs.add(message); }
    }

    public void recordException(Throwable throwable) {
        synchronized (exceptions) { exceptions.add(throwable); }
    }

    public static List<String> getLogs() {
        synchronized (logs) { return new ArrayList<>(logs); }
    }

    public static List<Throwable> getRecordedExceptions() {
        synchronized (exceptions) { return new ArrayList<>(exceptions); }
    }
}
