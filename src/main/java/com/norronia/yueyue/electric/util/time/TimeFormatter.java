/*
 * Formats a play position in milliseconds as mm:ss, e.g. 65000 gives 01:05.
 */
package com.norronia.yueyue.electric.util.time;

import java.util.Locale;

public class TimeFormatter {

    public static String formatTime(long millis) {
        long seconds = millis / 1000;
        return String.format(Locale.US, "%02d:%02d", seconds / 60, seconds % 60);
    }
}
