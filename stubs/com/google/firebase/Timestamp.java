// Stand-in for Firebase's Timestamp: a point in time as seconds and nanoseconds since the Unix
// epoch. The field names are those Gson reads and writes: {"seconds":..,"nanoseconds":..}.
package com.google.firebase;

import java.util.Date;

public class Timestamp {

    private final long seconds;
    private final int nanoseconds;

    public Timestamp(long seconds, int nanoseconds) {
        if (nanoseconds < 0 || nanoseconds > 999_999_999) {
            throw new IllegalArgumentException("nanoseconds out of range: " + nanoseconds);
        }
        this.seconds = seconds;
        this.nanoseconds = nanoseconds;
    }

    public static Timestamp now() {
        long millis = System.currentTimeMillis();
        long seconds = Math.floorDiv(millis, 1000L);
        int nanoseconds = (int) Math.floorMod(millis, 1000L) * 1_000_000;
        return new Timestamp(seconds, nanoseconds);
    }

    public long getSeconds() {
        return seconds;
    }

    public int getNanoseconds() {
        return nanoseconds;
    }

    public Date toDate() {
        return new Date(seconds * 1000L + nanoseconds / 1_000_000);
    }
}
