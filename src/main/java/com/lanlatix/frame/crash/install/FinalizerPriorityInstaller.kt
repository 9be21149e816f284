/*
 * Raises the priority of threads whose name contains Finalizer. It lists the threads directly in
 * the root thread group and does this work on a background executor, away from the caller.
 */
package com.lanlatix.frame.crash.install

import com.lanlatix.frame.coroutine.dispatcher.Dispatcher

// 设置 Finalizer 线程优先级
class FinalizerPriorityInstaller : Installer {

    override fun install() {

        Dispatcher.backgroundExecutor().execute {
            scanFinalizerThreads()
        }
    }

    private fun scanFinalizerThreads() {

        var group = Thread.currentThread().threadGroup ?: return
        // Follows parent links up to the topmost group, since generateSequence stops when parent
        // returns null.
        group = generateSequence(group) { it.parent }.last()

        val estimatedSize = group.activeCount()
        // activeCount is only an estimate and threads may start before enumerate runs, so the
        // array gets 50% slack; for example, 20 active threads give room for 30.
        val slackSize = (estimatedSize * 1.5).toInt()
        val slackThreads = arrayOfNulls<Thread>(slackSize)

        // Copy into slackThreads
        val actualSize = group.enumerate(slackThreads, false)

        // Only the first actualSize slots are filled, so the non-null assertion holds for these
        // indices.
        for (i in 0..<actualSize) {
            val currentThread = slackThreads[i]!!
            val name = currentThread.name
            if (name.contains("Finalizer")) {
                // Priority 7 lies between Thread.NORM_PRIORITY (5) and Thread.MAX_PRIORITY (10).
                currentThread.priority = 7
                "Thread[${currentThread.name}] set priority to ${currentThread.priority}"
            }
        }
    }
}
