/*
 * Lazily starts one background thread and shares its Handler for periodic sampling work.
 */
package com.lanlatix.frame.debug.datasource

import android.os.Handler
import android.os.HandlerThread

val performanceHandler by lazy {
    HandlerThread("performance_handle_thread").also { it.start() }.let {
        Handler(it.looper)
    }
}
