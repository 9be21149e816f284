/*
 * Shared counter that every TaskPriority sort key decrements, starting from MAX_TASK.
 */
package com.lanlatix.frame.download.task

import java.util.concurrent.atomic.AtomicInteger

/**
 * 初始sequence
 */
object TaskSequence {
    var sequence = AtomicInteger(MAX_TASK)
}
