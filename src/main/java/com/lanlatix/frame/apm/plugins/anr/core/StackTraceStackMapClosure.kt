/*
 * Holds stack snapshots by string key in access order, so each read moves an entry to the newest
 * end.
 */
package com.lanlatix.frame.apm.plugins.anr.core

import android.os.SystemClock
import stack.StackSnapshot

/**
 * 按访问顺序排列的map，用于临时存储一段时间（180s）内的堆栈信息
 */
class StackTraceStackMapClosure : LinkedHashMap<String, StackSnapshot>(20, 0.75F, true) {

    override fun removeEldestEntry(eldest: MutableMap.MutableEntry<String, StackSnapshot>?): Boolean {
        // Checked after each insertion: removes at most the least recently accessed entry, once
        // elapsedRealtime minus its timestamp exceeds 180000 ms.
        return eldest != null && eldest.value != null && SystemClock.elapsedRealtime() - eldest.value.timestamp() > 3 * 60 * 1000
    }
}
