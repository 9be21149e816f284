/*
 * Base for monitoring events: on construction each one records the boot-relative elapsed time and
 * copies its title from the subclass's getTitle. The subclasses shown return fixed strings.
 */
package com.lanlatix.frame.apm.core.base;

import android.os.SystemClock;

import java.io.Serializable;

/**
 * 数据
 */
public abstract class MonitorEvent implements Serializable {
    // 触发事件的时间（SystemClock.elapsedRealtime()），值越小表示事件越早发生
    public long timestamp;
    // 事件标题
    public String title;
    // 是否发生Java崩溃
    public boolean isJavaCrashed;
    // 是否发生Native崩溃
    public boolean isNativeCrashed;

    public MonitorEvent() {
        timestamp = SystemClock.elapsedRealtime();
        title = getTitle();
    }

    public abstract String getTitle();
}
