/*
 * Converts between millisecond durations, a timer string and a whole-number percentage of a total.
 */
package com.rendalor.fitness.workout.utils;

public class Utilities {

    /**
     * Function to convert milliseconds time to Timer Format
     * Hours:Minutes:Seconds
     * */
    public static String milliSecondsToTimer(long milliseconds){
        String finalTimerString = "";
        String secondsString = "";

        // Convert total duration into time
        int hours = (int)(milliseconds / (1000*60*60));
        int minutes = (int)(milliseconds % (1000*60*60)) / (1000*60);
        int seconds = (int)((milliseconds % (1000*60*60)) % (1000*60) / 1000);
        // Add hours if there
        if(hours > 0){
            finalTimerString = hours + ":";
        }
        if(seconds < 10) {
            secondsString = "0" + seconds;
        }else{
            secondsString = ""+seconds;
        }
        // Hours appear only when nonzero and minutes are not padded, so 3725000 ms gives 1:2:05
        // and 65000 ms gives 1:05.
        finalTimerString = finalTimerString + minutes + ":" + secondsString;
        // return timer string
        return finalTimerString;
    }
    public static int getProgressPercentage(long currentDuration, long totalDuration){
        Double percentage = (double) 0;
        // Both durations are truncated to whole seconds before dividing, so 30500 of 120000 ms
        // becomes 30/120, which gives 25.
        long currentSeconds = (int) (currentDuration / 1000);
        long totalSeconds = (int) (totalDuration / 1000);
        // calculating percentage
        percentage =(((double)currentSeconds)/totalSeconds)*100;
        // return percentage
        return percentage.intValue();
    }
    public static int progressToTimer(int progress, int totalDuration) {
        int currentDuration;
        totalDuration = totalDuration / 1000;
        // The total is cut to whole seconds and the scaled result is truncated: progress 25 of
        // 125500 ms gives 0.25 × 125 = 31, returned as 31000 ms.
        currentDuration = (int) ((((double)progress) / 100) * totalDuration);

        // return current duration in milliseconds
        return currentDuration * 1000;
    }
}
