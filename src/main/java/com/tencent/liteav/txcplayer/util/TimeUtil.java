/*
 * Returns the current instant as milliseconds since the epoch, read from a Calendar set to UTC.
 */
package com.tencent.liteav.txcplayer.util;

import java.util.Calendar;
import java.util.TimeZone;

/**
 * 时间工具类
 */
public final class TimeUtil {

    public static long currentUtcMillis() {
        Calendar calendar = Calendar.getInstance();
        calendar.setTimeZone(TimeZone.getTimeZone("UTC"));
        return calendar.getTimeInMillis();
    }
}
