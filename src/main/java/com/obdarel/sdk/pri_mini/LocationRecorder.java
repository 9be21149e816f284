/*
 * Records the time and provider of location updates that come from a mock provider, keeping the
 * latest three in a ring of reusable records. The listener writes and serialize reads under the
 * same lock on the records array, and serialize formats the ring oldest first as time:provider
 * pairs.
 */
package com.obdarel.sdk.pri_mini;

import android.location.Location;
import android.location.LocationListener;
import android.os.Bundle;

public class LocationRecorder implements LocationListener {
    /**
     * Each call builds a new recorder with an empty ring.
     */
    public static final Factory<LocationRecorder> FACTORY = new Factory<LocationRecorder>() {
        @Override
        public LocationRecorder newInstance() {
            return new LocationRecorder();
        }
    };

    // 类似环形队列
    public final LocationRecord[] records = new LocationRecord[3];
    /**
     * Slot written next; once all slots are filled it is also the oldest entry, which is where
     * serialize starts.
     */
    public volatile int index = 0;

    /**
     * Walks from the oldest slot and skips empty ones. With 3 slots and index 1 the
     * order is 1, 2, 0. Returns null when nothing is recorded.
     */
    public String serialize() {
        StringBuilder sb = new StringBuilder();
        synchronized (records) {
            int i = index;
            do {
                LocationRecord that = records[i];
                if (that != null) {
                    if (sb.length() > 0) {
                        sb.append(",");
                    }
                    sb.append(that.time).append(":").append(that.provider);
                }
                int j = i + 1;
                i = j % records.length;
            } while (i != index);
        }
        return sb.length() > 0 ? sb.toString() : null;
    }

    @Override
    public void onLocationChanged(Location location) {
        if (location == null) return;
        // Locations not from a mock provider are ignored, so only mock updates are recorded.
        if (!location.isFromMockProvider()) {
            return;
        }
        synchronized (records) {
            // Existing record objects are reused, and the index advances before the fields are
            // filled; both happen inside the lock, so serialize never sees a partial write.
            LocationRecord record = records[index];
            if (record == null) {
                record = new LocationRecord();
                records[index] = record;
            }
            ++index;
            index %= records.length;

            record.time = System.currentTimeMillis();
            record.provider = location.getProvider();
        }
    }

    @Override
    public void onStatusChanged(String s, int i, Bundle bundle) {
        // ignore
    }

    @Override
    public void onProviderEnabled(String s) {
        // ignore
    }

    @Override
    public void onProviderDisabled(String s) {
        // ignore
    }

    /**
     * One ring entry holding the capture time in milliseconds and the provider name.
     */
    public static class LocationRecord {
        public long time;
        public String provider;
    }
}
