/*
 * Holds start and last timestamp values plus an enabled flag; reset zeroes both values but leaves
 * enabled unchanged.
 */
package com.tencent.tcmediax.tceffectplayer.codec;

public class PlaybackClock {
    public long startValue = 0;
    public long lastValue = 0;
    public boolean enabled = true;

    public void reset() {
        startValue = 0;
        lastValue = 0;
    }
}
