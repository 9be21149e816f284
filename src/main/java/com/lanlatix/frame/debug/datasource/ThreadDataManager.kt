package com.lanlatix.frame.debug.datasource

import java.io.File

/**
 * Counts the threads of this process from /proc/self/task, or the live Java threads where that
 * folder cannot be read.
 */
class ThreadDataManager : PeriodicDataManager() {
    var count = 0
        private set

    override fun sample() {
        count = File("/proc/self/task").list()?.size ?: Thread.activeCount()
    }
}

/**
 * Created on first access and shared by every caller.
 */
val threadDataManager by lazy { ThreadDataManager() }
