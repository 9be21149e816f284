/*
 * Opens media extractors for a source's location and answers whether the device has a decoder for
 * a MIME type. The decoder check fills a static map of lower-cased types from the codec list's
 * non-encoder entries on its first call, then answers each call by a map lookup. The map and its
 * loaded flag are static, so every caller in the process shares them.
 */
package com.tencent.tcmediax.tceffectplayer.codec;

import android.media.MediaCodecInfo;
import android.media.MediaCodecList;
import android.media.MediaExtractor;

import com.tencent.tcmediax.tceffectplayer.source.MediaSource;
import com.tencent.tcmediax.utils.Log;

import java.util.HashMap;
import java.util.Map;

public class MediaUtil {
    private static final String TAG = "TCEffect.MediaUtil";

    public static final Map<String, Boolean> supportedTypes = new HashMap<>();
    public static boolean codecsLoaded = false;

    /**
     * Returns an extractor bound to the string form of the source location, or null if creation or
     * setDataSource throws; callers must check for null and release what they get.
     */
    public static MediaExtractor createExtractor(MediaSource container) {
        MediaExtractor extractor = null;
        try {
            extractor = new MediaExtractor();
            extractor.setDataSource(container.location.toString());
            return extractor;
        } catch (Exception e) {
            // Releases a half set up extractor so the failed path does not keep its native
            // resources.
            if (extractor != null) {
                extractor.release();
            }
            Log.e(TAG, "getExtractor:" + e);
            return null;
        }
    }

    /**
     * Synchronized so only one thread fills the shared map and no caller reads it while it is half
     * built.
     */
    public static synchronized boolean isTypeSupported(String type) {
        if (!codecsLoaded) {
            // Set before the scan, so a scan that throws is never retried; later calls answer from
            // whatever the map holds, which may be empty.
            codecsLoaded = true;
            try {
                int numCodecs = MediaCodecList.getCodecCount();
                for (int i = 0; i < numCodecs; i++) {
                    MediaCodecInfo codecInfo = MediaCodecList.getCodecInfoAt(i);
                    if (!codecInfo.isEncoder()) {
                        String[] types = codecInfo.getSupportedTypes();
                        for (String typeItem : types) {
                            // Keys are lower-cased here and at lookup, so "Video/AVC" and
                            // "video/avc" match; the stored value is never read, only key presence
                            // counts.
                            supportedTypes.put(typeItem.toLowerCase(), true);
                        }
                    }
                }
                Log.i(TAG, "supportType=" + supportedTypes.keySet());
            } catch (Throwable t) {
                Log.e(TAG, "getSupportType " + t);
            }
        }
        // A null type throws NullPointerException here.
        return supportedTypes.containsKey(type.toLowerCase());
    }
}
