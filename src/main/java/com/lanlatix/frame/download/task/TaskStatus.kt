/*
 * Lifecycle states a download task can be in.
 */
package com.lanlatix.frame.download.task

enum class TaskStatus {
    WAIT,
    START,
    FINISH,
    ERROR,
    REMOVE
}
