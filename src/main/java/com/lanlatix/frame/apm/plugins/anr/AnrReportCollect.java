/*
 * Static ANR state: a wall-clock start time, a three-minute timeout and an access-ordered AnrStat
 * cache keyed by elapsed-realtime milliseconds.
 */
package com.lanlatix.frame.apm.plugins.anr;

import android.os.SystemClock;

import com.lanlatix.frame.apm.plugins.anr.item.AnrStat;

import java.util.LinkedHashMap;
import java.util.Map;

public class AnrReportCollect {

    public static long anrStartTime = -1;/** anr 开始时间 **/
    public static long anrTimeoutMillis = 3 * 60 * 1000L;
    public static LinkedHashMap<Long, AnrStat> anrStatCache = new LinkedHashMap<Long, AnrStat>(20,0.75f,true){
        @Override
        public boolean removeEldestEntry(Map.Entry<Long, AnrStat> eldest) {
            // Runs after each put and evicts at most one entry older than the timeout.
            return eldest != null && SystemClock.elapsedRealtime() - eldest.getKey() > getAnrTimeoutMillis();
        }
    };

    public static long getAnrTimeoutMillis() {
        return anrTimeoutMillis;
    }

    public static Long getAnrElapsedMillis( ) {
        // Returns -1 while no start time is set.
        if(anrStartTime != -1) {
            return System.currentTimeMillis() - anrStartTime;
        }
        return -1L;
    }
}
